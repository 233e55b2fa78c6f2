/*
 * Carries the share content parsed from JSON: general title, message and links, per-channel WeChat
 * and QQ overrides, thumbnail address and mini program path.
 */
package com.velralio.sharelibrary.util;

/**
 * 网页交给分享面板的分享内容：各渠道的标题、文案、链接、缩略图和小程序路径。
 */
public class ElongShareDic {
    /**
     * Used as the QQ share title when qqShareTitle is empty.
     */
    public String desc;
    public String shareLink;
    public String shortLink;
    public String shareMessage;
    public String shareThumbImageUrl;
    public String wxShareTitle;
    public String wxShareMessage;
    public String wxFriendTitle;
    public String wxFriendMessage;
    public String qqShareTitle;
    public String qqShareMessage;
    public String miniProgramPath;
    /** 非空时分享结果要回调给网页 */
    public String needCallback;
}
