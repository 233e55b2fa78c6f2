package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelCommentItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userAvatar;
    private CommentExt commentExt;
    private boolean ismarrow;
    private String userName;
    public boolean isCommentOpen;
    private com.velralio.hotel.entity.CommentScore commentScore;
    private double isDecorate;
    private String commentDateTime;
    private java.util.List<com.velralio.hotel.entity.SmallImage> smallImageInfo;
    private java.util.List<Object> replys;
    public boolean isReplyExpand;
    private String content;
    private java.util.List<com.velralio.hotel.entity.CommentTag> commentTags;
    private java.util.List<String> largeImagePath;

    public String getUserAvatar() {
        return userAvatar;
    }

    public CommentExt getCommentExt() {
        return commentExt;
    }

    public boolean isIsmarrow() {
        return ismarrow;
    }

    public String getUserName() {
        return userName;
    }

    public com.velralio.hotel.entity.CommentScore getCommentScore() {
        return commentScore;
    }

    public double getIsDecorate() {
        return isDecorate;
    }

    public String getCommentDateTime() {
        return commentDateTime;
    }

    public java.util.List<com.velralio.hotel.entity.SmallImage> getSmallImageInfo() {
        return smallImageInfo;
    }

    public java.util.List<Object> getReplys() {
        return replys;
    }

    public String getContent() {
        return content;
    }

    public java.util.List<com.velralio.hotel.entity.CommentTag> getCommentTags() {
        return commentTags;
    }

    public java.util.List<String> getLargeImagePath() {
        return largeImagePath;
    }
}
