package com.velralio.myelong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the address picker with the names of its areas.
 */
public class AddressCity implements Serializable {
    public String name;
    public List<String> areas;
}
