package com.velralio.entity.hotel;

public class ProcessTimeDescList {
    private String infos;
    private String position;

    public String getInfos() {
        return infos;
    }

    public String getPosition() {
        return position;
    }
}
