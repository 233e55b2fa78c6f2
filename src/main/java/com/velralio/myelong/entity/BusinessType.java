package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A business a red packet can be used for, by its code (1001 hotel ...).
 */
public class BusinessType implements Serializable {
    public String code;
}
