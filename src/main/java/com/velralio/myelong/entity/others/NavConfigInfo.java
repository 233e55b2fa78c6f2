/*
 * Plain Serializable holder for a navigation entry's titles, image URL, link type and target,
 * click parameters and code.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

public class NavConfigInfo implements Serializable {
    public String mainTitle;
    public String subTitle;
    public String imgUrl;
    public String linkType;
    public String link;
    public String click; // 点击参数
    public String navCode;
    public String ch;
}
