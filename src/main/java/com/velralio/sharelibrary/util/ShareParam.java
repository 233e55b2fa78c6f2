package com.velralio.sharelibrary.util;

/**
 * 网页调起分享的参数：platformType 为分享渠道（"0" 微信好友，"1"～"3" 分享面板），shareDic 为分享内容。
 */
public class ShareParam {
    public String platformType;
    public Object shareDic;
    public String mvtPageName;
}
