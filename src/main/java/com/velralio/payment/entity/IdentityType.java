/*
 * Maps three identity kinds to the string codes 1, 2 and 3, which getValue returns.
 */
package com.velralio.payment.entity;

public enum IdentityType {

    ID_CARD("1"), PASSPORT("2"), OTHER("3");

    private String value;

    IdentityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
