package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A picture uploaded as indemnity voucher: the names of its large and small image.
 */
public class IndemnityImage implements Serializable {
    public String maxImageName;

    public String minImageName;
}
