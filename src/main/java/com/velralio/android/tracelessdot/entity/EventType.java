package com.velralio.android.tracelessdot.entity;

/**
 * name() and valueOf() use these lowercase names as written, so renaming a constant changes that
 * text.
 */
public enum EventType {
    //点击事件
    click,

    //展示事件
    show,

    //进入应用事件
    startup,

    //记录滑动
    //如针对ListView/GridView/ScrollView等
    //mvt: saviorMvt url
    saviormvt,

    //进入后台
    background,

    //进入前台
    foreground,

    //按下返回按钮
    close,

    //记录事件
    //of: onfocus
    recordof,

    //记录事件
    //if: infocus
    recordif,

    //保存用户token信息
    token,

    info,

    //自定义的页面加载完成
    pagerender;
}
