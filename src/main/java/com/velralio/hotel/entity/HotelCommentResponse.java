package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelCommentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int totalCount;
    private java.util.List<com.velralio.hotel.entity.HotelCommentItem> comments;
    private boolean quietPlay;
    private int goodCommentCount;
    private int badCommentCount;
    private com.velralio.hotel.entity.CommentScore commentScore;
    private String commentDes;
    private java.util.List<com.velralio.hotel.entity.HotelDetailPageTag> hotelDetailPageTags;
    private String defaultComment;

    public int getTotalCount() {
        return totalCount;
    }

    public java.util.List<com.velralio.hotel.entity.HotelCommentItem> getComments() {
        return comments;
    }

    public boolean isQuietPlay() {
        return quietPlay;
    }

    public int getGoodCommentCount() {
        return goodCommentCount;
    }

    public int getBadCommentCount() {
        return badCommentCount;
    }

    public com.velralio.hotel.entity.CommentScore getCommentScore() {
        return commentScore;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public java.util.List<com.velralio.hotel.entity.HotelDetailPageTag> getHotelDetailPageTags() {
        return hotelDetailPageTags;
    }

    public String getDefaultComment() {
        return defaultComment;
    }
}
