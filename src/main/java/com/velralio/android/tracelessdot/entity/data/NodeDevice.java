package com.velralio.android.tracelessdot.entity.data;

public class NodeDevice {
    private String brand;
    private String carrie;
    private String imei;
    private String mac;
    private String model;
    private String network;
    private String osroot;
    private String osversion;
    private String osversion_a;
    private String pixelRatio;
    private String screensize;
    private String token;
    private String windowsize;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarrie(String carrie) {
        this.carrie = carrie;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOsroot(String osroot) {
        this.osroot = osroot;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setOsversion_a(String osversion_a) {
        this.osversion_a = osversion_a;
    }

    public void setPixelRatio(String pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    public void setScreensize(String screensize) {
        this.screensize = screensize;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWindowsize(String windowsize) {
        this.windowsize = windowsize;
    }
}
