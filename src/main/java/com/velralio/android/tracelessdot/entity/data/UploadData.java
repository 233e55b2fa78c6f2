/*
 * One log record to upload. It holds a local time string, a server time as a long, and five nested
 * sections (base, user, device, savior extension and page), each kept by reference.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * Description: 日志上传对象
 */


public class UploadData {

    /**
     * 本地实时时间戳
     */
    private String localtime;

    /**
     * 服务器当前时间
     */
    private long cin;

    /**
     * 基础字段
     */
    private NodeBase base;

    /**
     * user，用户字段
     */
    private NodeUser user;

    /**
     * device，设备字段
     */
    private NodeDevice device;


    /**
     * saviorExtension，无痕埋点的扩展字段
     */
    private NodeSavior saviorExtension;

    /**
     * page，本次事件所在的页面数据
     */
    private NodePage page;


    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    /**
     * cin is a primitive long, so an unset value reads as 0 rather than null, unlike the other
     * fields.
     */
    public long getCin() {
        return cin;
    }

    public void setCin(long cin) {
        this.cin = cin;
    }

    public NodeBase getBase() {
        return base;
    }

    public void setBase(NodeBase base) {
        this.base = base;
    }

    public NodeUser getUser() {
        return user;
    }

    public void setUser(NodeUser user) {
        this.user = user;
    }

    public NodeDevice getDevice() {
        return device;
    }

    public void setDevice(NodeDevice device) {
        this.device = device;
    }

    /**
     * Returns the stored NodeSavior itself, so later appends to its builders show up in this
     * record.
     */
    public NodeSavior getSaviorExtension() {
        return saviorExtension;
    }

    public void setSaviorExtension(NodeSavior saviorExtension) {
        this.saviorExtension = saviorExtension;
    }

    public NodePage getPage() {
        return page;
    }

    public void setPage(NodePage page) {
        this.page = page;
    }
}
