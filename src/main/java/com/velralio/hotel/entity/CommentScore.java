package com.velralio.hotel.entity;

import java.io.Serializable;

public class CommentScore implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.math.BigDecimal sanitationScore;
    private java.math.BigDecimal serviceScore;
    private java.math.BigDecimal facilityScore;
    private java.math.BigDecimal positionScore;
    private java.math.BigDecimal score;
    private String commentDes;

    public java.math.BigDecimal getSanitationScore() {
        return sanitationScore;
    }

    public java.math.BigDecimal getServiceScore() {
        return serviceScore;
    }

    public java.math.BigDecimal getFacilityScore() {
        return facilityScore;
    }

    public java.math.BigDecimal getPositionScore() {
        return positionScore;
    }

    public java.math.BigDecimal getScore() {
        return score;
    }

    public String getCommentDes() {
        return commentDes;
    }
}
