package com.velralio.entity.hotel;

public class OrderConfirmInfo {
    private RiskDescList riskDescList;
    private RoomDescList roomDescList;
    private ProcessTimeDescList processTimeDescList;

    public RiskDescList getRiskDescList() {
        return riskDescList;
    }

    public void setRiskDescList(RiskDescList riskDescList) {
        this.riskDescList = riskDescList;
    }

    public RoomDescList getRoomDescList() {
        return roomDescList;
    }

    public void setRoomDescList(RoomDescList roomDescList) {
        this.roomDescList = roomDescList;
    }

    public ProcessTimeDescList getProcessTimeDescList() {
        return processTimeDescList;
    }

    public void setProcessTimeDescList(ProcessTimeDescList processTimeDescList) {
        this.processTimeDescList = processTimeDescList;
    }
}
