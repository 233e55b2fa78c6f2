package com.velralio.lib.share.entity;

import java.io.Serializable;

/**
 * default* fields start empty and per-channel fields start null; the share UI runs the
 * apply*Defaults helpers on the entity before showing anything. An empty weixinMiniProgramPath
 * counts as unset, the same as null.
 */
public class ElongShareCommonEntity implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after fields change.
     */
    private static final long serialVersionUID = 1L;

    // 默认标题
    public String defaultTitle                    = "";
    // 默认描述内容
    public String defaultDescription              = "";
    // 默认Url
    public String defaultUrl                      = "";
    // 默认缩略图URL
    public String defaultThumbnailImageUrl        = "";

    // 朋友圈 start ============================
    // 微信 朋友圈标题
    public String weixinTimelineTitle             = null;
    // 微信 朋友圈描述内容
    public String weixinTimelineDescription       = null;
    // 微信 朋友圈 Url
    public String weixinTimelineUrl               = null;
    // 微信 朋友圈 缩略图URL
    public String weixinTimelineThumbnailImageUrl = null;
    // 朋友圈 end ============================

    // 微信小程序 start ============================
    // 微信好友会话, 是否为小程序, 有值就是true. 没值就为false
    public String weixinMiniProgramPath           = null;
    // 微信好友会话 小程序web url
    public String weixinMiniProgramWebPageUrl     = null;
    // 微信好友会话 小程序标题
    public String weixinMiniProgramTitle          = null;
    // 微信好友会话 小程序描述内容
    public String weixinMiniProgramDescription    = null;
    // 微信好友会话 小程序图片
    public String weixinMiniProgramThumbnailImageUrl = null;
    // 微信小程序 end ============================

    // 微信好友会话, 非小程序 start ============================
    // 微信好友会话 标题
    public String weixinSessionTitle              = null;
    // 微信好友会话 描述内容
    public String weixinSessionDescription        = null;
    // 微信好友会话 Url
    public String weixinSessionUrl                = null;
    // 微信好友会话 缩略图URL
    public String weixinSessionThumbnailImageUrl  = null;
    // 微信好友会话 非小程序 end ============================

    // 短信
    public String messageContent                  = null;

    // 复制内容
    public String copyContent                     = null;
}
