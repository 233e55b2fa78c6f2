package com.velralio.utils;

public class PreferencesHelper {
    public void load(java.io.InputStream arg0) {
    }

    public void loadFromStream(java.io.InputStream arg0) {
    }

    public static void getBoolean(String arg0) {
    }
}
