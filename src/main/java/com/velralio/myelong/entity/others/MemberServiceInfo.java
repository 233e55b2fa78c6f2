/*
 * Holds one member-service entry: how it is displayed and styled, where a tap jumps and with which
 * H5 parameters, its tip and content text, and whether login is needed first. It has no behaviour
 * beyond its public Serializable fields.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

public class MemberServiceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String ch;

    /**
     * 展示类型
     */
    public int displayType;

    /**
     * 跳转类型
     */
    public int jumpType;

    /**
     * 跳转地址
     */
    public String targetUrl;

    /**
     * H5参数
     */
    public String params;

    /**
     * 标签提示
     */
    public String tip;

    /**
     * 是否需要登陆
     */
    public boolean needLogin;

    /**
     * 内容描述
     */
    public String content;

    /**
     * 位置
     */
    public String pointLocation;

    /**
     * 样式类型
     */
    public int styleType;

    /**
     * 服务类型
     */
    public int serviceType;

}
