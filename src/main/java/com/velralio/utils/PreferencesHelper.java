package com.velralio.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 raw/preferences 中的应用配置（key=value）
 */
public class PreferencesHelper {
    private final Properties properties = new Properties();

    public PreferencesHelper(Context context) {
    }

    public void load(InputStream arg0) throws IOException {
        properties.load(arg0);
    }

    public void loadFromStream(InputStream arg0) throws IOException {
        load(arg0);
    }

    public boolean getBoolean(String arg0) {
        return Boolean.parseBoolean(properties.getProperty(arg0));
    }
}
