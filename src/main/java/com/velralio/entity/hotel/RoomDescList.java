package com.velralio.entity.hotel;

public class RoomDescList {
    private String infos;

    public String getInfos() {
        return infos;
    }
}
