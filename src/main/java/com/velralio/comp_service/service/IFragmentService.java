package com.velralio.comp_service.service;

public class IFragmentService {
    private static String fragment;

    public void getFragment(String arg0) {
    }

    public static String getFragment() {
        return fragment;
    }
}
