/*
 * Serializable holder of four public tip strings, each null until assigned. serialVersionUID is
 * fixed at 1.
 */
package com.velralio.myelong.entity;

import java.io.Serializable;

public class MineTipsContent implements Serializable{
    private static final long serialVersionUID = 1l;
    public String liChengShangChengTip;
    public String xianJinJieKuanTip;
    public String touZiLiCaiTip;
    public String huiYuanZhongXinTip;
}
