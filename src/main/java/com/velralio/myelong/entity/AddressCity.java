package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A city of the address picker.
 */
public class AddressCity implements Serializable {
    public String name;
}
