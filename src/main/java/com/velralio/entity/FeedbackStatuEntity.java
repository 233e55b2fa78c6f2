package com.velralio.entity;

public class FeedbackStatuEntity {
    private String orderId;
    private String feedbackStatus;
    private String statusDesc;

    public String getOrderId() {
        return orderId;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
