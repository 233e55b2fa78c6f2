package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A notice shown by the rolling notice view.
 */
public class ADEnity implements Serializable {
    public String content;
}
