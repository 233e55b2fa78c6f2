package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A picture of the big photo screen with its title and description.
 */
public class PhotosEntity implements Serializable {
    public String imgUrl;

    public String title;

    public String desc;
}
