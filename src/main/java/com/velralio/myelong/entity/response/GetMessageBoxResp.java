/*
 * Holds a page of message-box entries: error fields, a list of Message records, the previous
 * request time, two next-page message ids and a next-page flag. Each Message wraps a MsgItem,
 * which may carry a PublicNumberCustomKeyValue. That object's internalMap is a List of Entry
 * left/right pairs, so order is kept and duplicate names are allowed.
 */
package com.velralio.myelong.entity.response;

import java.io.Serializable;
import java.util.List;

public class GetMessageBoxResp implements Serializable {

    /**
     * Each nested class has its own fixed serialVersionUID, so each class's serialized form stays
     * compatible as long as its own value is kept.
     */
    private static final long serialVersionUID = -5486202755343786380L;

    // 返回码
    public String ErrorCode;

    public String ErrorMessage;

    public boolean IsError;

    // 消息列表
    public List<Message> messageList;

    // 上次请求时间
    public String prevTime;

    /**
     * The two next-page message ids are separate plain strings; nothing here relates either of
     * them to isNextPage.
     */
    public String cardNoNextPageMsgId;

    public String deviceIdNextPageMsgId;

    public boolean isNextPage;

    /**
     * @description 消息
     */
    public static class Message implements Serializable {

        private static final long serialVersionUID = 8538475119126911622L;

        /** 产品线 */
        public String productLine;

        /** 消息模版id */
        public String templateId;

        /** 消息类型 */
        public String msgType;

        /** 消息ID */
        public String msgId;

        /** 消息已读/未读状态 */
        public String msgReaderStatus;

        /** 推送时间 */
        public String pushTime;

        /** 推送id */
        public String pushId;

        /**
         * Stays null unless filled, so readers check it before reaching content or url.
         */
        public MsgItem msgItem;
    }

    /**
     * @description 消息实体
     */
    public static class MsgItem implements Serializable {

        private static final long serialVersionUID = 4686090317350904615L;

        /** 消息内容 */
        public String content;

        /** 端内页面链接 */
        public String url;

        /** 显示在个人中心的标题 */
        public String title;

        /** 消息过期状态 */
        public int msgExpireStatus;

        /** 头像图标 */
        public String icon;

        /**
         * 公众号推送自定义信息
         */
        public PublicNumberCustomKeyValue publicNumberCustomKeyValue;

        /**
         * customKeyValue is a raw string held alongside the structured publicNumberCustomKeyValue;
         * nothing here converts one into the other.
         */
        public String customKeyValue;
    }

    /**
     * @description 公众号推送自定义信息
     */
    public static class PublicNumberCustomKeyValue implements Serializable {

        private static final long serialVersionUID = 7462973141589037711L;

        public String pageSkipUrl;

        /** 标题 */
        public String notifyContent;

        /** 图片链接 */
        public String picture;

        /** h5页面自定义标题 */
        public String internalTitle;

        /** 对应 h5页面自定义标题名称 */
        public List<Entry> internalMap;

        /** 提示文本 */
        public String tipContent;

        /** 提示文本字体颜色 */
        public String tipContentFontColor;
    }

    /**
     * @description 消息实体中的属性
     */
    public static class Entry implements Serializable {

        private static final long serialVersionUID = 910767748166381693L;

        /** 名称 */
        public String leftValue;

        /** 内容 */
        public String rightValue;
    }

}
