package com.velralio.entity;

public class FeedbackStatuEntity {
    private String orderId;
    private int feedbackStatus;
    private String statusDesc;

    public String getOrderId() {
        return orderId;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
