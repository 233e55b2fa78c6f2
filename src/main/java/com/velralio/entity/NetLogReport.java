package com.velralio.entity;

public class NetLogReport {
    private String url;
    private String action;
    private long timeDifference;
    private String result;
    public static final String NET_LOG_REPORT = "NET_LOG_REPORT";
    private String netLogReport;

    public void setUrl(String arg0) {
        this.url = arg0;
    }

    public void setAction(String arg0) {
        this.action = arg0;
    }

    public void setTimeDifference(long arg0) {
        this.timeDifference = arg0;
    }

    public void setResult(String arg0) {
        this.result = arg0;
    }

    public String getNetLogReport() {
        return netLogReport;
    }
}
