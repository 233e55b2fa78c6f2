package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A province of the address picker with its name.
 */
public class AddressProvince implements Serializable {
    public String name;
}
