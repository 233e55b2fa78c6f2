package com.velralio.myelong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the address picker with its name and cities.
 */
public class AddressProvince implements Serializable {
    public String name;
    public List<AddressCity> cities;
}
