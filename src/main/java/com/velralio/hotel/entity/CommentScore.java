package com.velralio.hotel.entity;

import java.io.Serializable;

public class CommentScore implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sanitationScore;
    private String serviceScore;
    private String facilityScore;
    private String positionScore;
    private String score;
    private String commentDes;

    public String getSanitationScore() {
        return sanitationScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public String getFacilityScore() {
        return facilityScore;
    }

    public String getPositionScore() {
        return positionScore;
    }

    public String getScore() {
        return score;
    }

    public String getCommentDes() {
        return commentDes;
    }
}
