/*
 * Serializable pair of strings: a video address and its cover image address.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 点评中的视频：视频地址与封面图地址。
 */
public class HotelCommentVideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String videoUrl;
    public String imageUrl;
}
