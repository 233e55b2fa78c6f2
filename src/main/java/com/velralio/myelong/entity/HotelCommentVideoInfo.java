package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * The video of a hotel comment: the video and its cover picture.
 */
public class HotelCommentVideoInfo implements Serializable {
    public String videoUrl;

    public String imageUrl;
}
