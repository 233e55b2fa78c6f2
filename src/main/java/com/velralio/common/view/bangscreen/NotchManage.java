package com.velralio.common.view.bangscreen;

public class NotchManage {
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
