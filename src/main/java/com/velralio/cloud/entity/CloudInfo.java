/*
 * Serializable description of one cloud-delivered command: the app and business line it targets,
 * its types and order, the allowed app version range, and an ActionParam that carries the download
 * details. It is a plain bean with a getter and a setter per field. SkinManager reads the version
 * range and the ActionParam from it.
 */
package com.velralio.cloud.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CloudInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标识
     */
    private int id;

    /**
     * app 名称
     */
    private String appName;

    /**
     * 业务条线
     */
    private String busiLine;

    /**
     * 业务类型
     */
    private int bizType;

    /**
     * 指令类型
     */
    private int commandType;

    /**
     * Ordering value with no comment; the shown code only sets it and returns it.
     */
    private int orderId;

    /**
     * 允许的 app 最高版本号
     */
    private String appMaxVersion;

    /**
     * 允许的 app 最低版本号
     */
    private String appMinVersion;

    /**
     * 执行命令参数
     */
    private ActionParam actionParam;


    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBusiLine() {
        return busiLine;
    }

    public void setBusiLine(String busiLine) {
        this.busiLine = busiLine;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public ActionParam getActionParam() {
        return actionParam;
    }

    public void setActionParam(ActionParam actionParam) {
        this.actionParam = actionParam;
    }

    /**
     * Dotted version string such as "8.2.1". SkinManager compares it with the app version segment
     * by segment, so its format must suit compareVersion.
     */
    public String getAppMaxVersion() {
        return appMaxVersion;
    }

    public void setAppMaxVersion(String appMaxVersion) {
        this.appMaxVersion = appMaxVersion;
    }

    public String getAppMinVersion() {
        return appMinVersion;
    }

    public void setAppMinVersion(String appMinVersion) {
        this.appMinVersion = appMinVersion;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
