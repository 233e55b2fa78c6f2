package com.velralio.entity.hotel;

public class OrderConfirmInfo {
    private String riskDescList;
    private String roomDescList;
    private String processTimeDescList;

    public String getRiskDescList() {
        return riskDescList;
    }

    public String getRoomDescList() {
        return roomDescList;
    }

    public String getProcessTimeDescList() {
        return processTimeDescList;
    }
}
