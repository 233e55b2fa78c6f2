package com.velralio.android.tracelessdot.entity.data;

public class PageData {
    public String enterTime;
    public String orgPageName;
    public String pageName;
}
