package com.velralio.comp_service.router;

public class Router {
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
