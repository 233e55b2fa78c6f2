package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One operated content of a page position: its text and the link it opens.
 */
public class ResourceContent implements Serializable {
    public String positionId;
    public String content;
    public String jumpLink;
}
