package com.velralio.entity.hotel;

public class FastFilterIns {
    public String TypeId;
    private String id;
    private String keyWord_cn;

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setKeyWord_cn(String arg0) {
        this.keyWord_cn = arg0;
    }
}
