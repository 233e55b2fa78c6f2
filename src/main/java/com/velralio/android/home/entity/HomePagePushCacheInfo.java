package com.velralio.android.home.entity;

public class HomePagePushCacheInfo {
    private String activityId;
    private int activityPushTimes;
    private String activityTemplate;
    private String activityTemplateType;
    private String frequencyType;
    private String jumpPath;
    private String jumpType;
    private boolean updateCacheTime;
    private String activityLatestTime;
    public String needLogin;

    public String getActivityId() {
        return activityId;
    }

    public int getActivityPushTimes() {
        return activityPushTimes;
    }

    public String getActivityTemplate() {
        return activityTemplate;
    }

    public String getActivityTemplateType() {
        return activityTemplateType;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public String getJumpType() {
        return jumpType;
    }

    public boolean isUpdateCacheTime() {
        return updateCacheTime;
    }

    public void setActivityLatestTime(String activityLatestTime) {
        this.activityLatestTime = activityLatestTime;
    }

    public void setActivityPushTimes(int activityPushTimes) {
        this.activityPushTimes = activityPushTimes;
    }
}
