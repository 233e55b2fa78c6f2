package com.velralio.comp_service.router.ui;

public class UIRouter {
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
