package com.velralio.entity.hotel;

public class RiskDescList {
    private String infos;

    public String getInfos() {
        return infos;
    }
}
