package com.velralio.android.home.hotel.entity;

public class LastPageDataEntity {
    private String cardNo;
    private String commentDes;
    private String commentScore;
    private String hotelName;
    private String pageName;
    private String refreshParams;

    public String getCardNo() {
        return cardNo;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getRefreshParams() {
        return refreshParams;
    }
}
