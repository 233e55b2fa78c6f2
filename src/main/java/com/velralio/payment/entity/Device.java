/*
 * Gathers device and environment details as public fields with no checks, such as identifiers, OS,
 * memory, screen, IP and local time. CreditCardPayData carries an instance in its device field.
 * The class implements Serializable but declares no serialVersionUID, so Java derives the id from
 * the class shape, and changing the fields changes that id.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 设备信息
 *
 */
public class Device implements Serializable {

    /**
     * 设备类型
     */
    public int type;
    /**
     * 设备号
     */
    public String no;
    /**
     * 客户端程序编号
     */
    public String Client_NO;
    /**
     * 系统名称
     */
    public String OS_NAME;
    /**
     * 系统版本号
     */
    public String OS_Ver;
    /**
     * 是否越狱/是否取得root权限
     */
    public boolean IS_ROOT;
    /**
     * CPU性能
     */
    public float SOC;
    /**
     * 可用内存
     */
    public int Free_RAM;
    /**
     * APP内存
     */
    public int APP_AMT;
    /**
     * imei码
     */
    public String imei;
    /**
     * ICCID设备唯一标识
     */
    public String iccid;
    /**
     * Imsi码
     */
    public String imsi;
    /**
     * 屏幕像素
     */
    public String Screen_Size;
    /**
     * 该次请求的ip
     */
    public String ip;
    /**
     * 系统所在时区
     */
    public String System_Timezone;
    /**
     * 系统时间
     */
    public String System_Time;
    /**
     * 系统日期
     */
    public String System_Date;

    /**
     * Prints every field on one line. String fields are wrapped in single quotes, so a null ip
     * appears as ip='null', while numbers and IS_ROOT print bare, for example SOC=1.5.
     */
    @Override
    public String
    toString() {
        return "Device{" +
                "type=" + type +
                ", no='" + no + '\'' +
                ", Client_NO='" + Client_NO + '\'' +
                ", OS_NAME='" + OS_NAME + '\'' +
                ", OS_Ver='" + OS_Ver + '\'' +
                ", IS_ROOT=" + IS_ROOT +
                ", SOC=" + SOC +
                ", Free_RAM=" + Free_RAM +
                ", APP_AMT=" + APP_AMT +
                ", imei='" + imei + '\'' +
                ", iccid='" + iccid + '\'' +
                ", imsi='" + imsi + '\'' +
                ", Screen_Size='" + Screen_Size + '\'' +
                ", ip='" + ip + '\'' +
                ", System_Timezone='" + System_Timezone + '\'' +
                ", System_Time='" + System_Time + '\'' +
                ", System_Date='" + System_Date + '\'' +
                '}';
    }
}
