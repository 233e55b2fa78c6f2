package com.velralio.android.home.entity;

public class Info {
    private String adGroup;
    private String adId;
    private String adName;
    private String adType;
    private String channelId;
    private String dimension;
    private String isDefault;
    private String jumpLink;
    private int jumpType;
    private int pageType;
    private com.velralio.android.home.entity.PersonalInfo personaltrait;
    private String picUrl;
    private String putEndDate;
    private String putStartDate;
    private String skinTemplate;
    private String sort;
    private String version;
    public boolean needsession;

    public String getAdGroup() {
        return adGroup;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdType() {
        return adType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDimension() {
        return dimension;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getPageType() {
        return pageType;
    }

    public com.velralio.android.home.entity.PersonalInfo getPersonaltrait() {
        return personaltrait;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPutEndDate() {
        return putEndDate;
    }

    public String getPutStartDate() {
        return putStartDate;
    }

    public String getSkinTemplate() {
        return skinTemplate;
    }

    public String getSort() {
        return sort;
    }

    public String getVersion() {
        return version;
    }
}
