package com.velralio.entity;

public class MessageBoxItem {
    private static boolean newMessage;
    private String urlstr;
    private String title;
    private String content;
    private String activeId;
    private String msgid;
    private String pushId;
    private String mDate;
    private long elongCardNo;
    private String channel;

    public static void setNewMessage(boolean arg0) {
        newMessage = arg0;
    }

    public String geturlstr() {
        return urlstr;
    }

    public void seturlstr(String arg0) {
        this.urlstr = arg0;
    }

    public String getTitle() {
        return title;
    }

    public String getPushId() {
        return pushId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getContent() {
        return content;
    }

    public String getChannel() {
        return channel;
    }

    public void setTitle(String arg0) {
        this.title = arg0;
    }

    public void setContent(String arg0) {
        this.content = arg0;
    }

    public void setActiveId(String arg0) {
        this.activeId = arg0;
    }

    public void setMsgid(String arg0) {
        this.msgid = arg0;
    }

    public void setPushId(String arg0) {
        this.pushId = arg0;
    }

    public void setmDate(String arg0) {
        this.mDate = arg0;
    }

    public void setElongCardNo(long arg0) {
        this.elongCardNo = arg0;
    }

    public void setChannel(String arg0) {
        this.channel = arg0;
    }
}
