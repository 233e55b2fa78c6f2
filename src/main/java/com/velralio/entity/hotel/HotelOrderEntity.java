package com.velralio.entity.hotel;

public class HotelOrderEntity {
    private static String orderNo;
    private int feedbackStatus;

    public static String getOrderNo() {
        return orderNo;
    }

    public void setFeedbackStatus(int arg0) {
        this.feedbackStatus = arg0;
    }
}
