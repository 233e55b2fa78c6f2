package com.velralio.mobile.plugin.utils;

public class FileUtil {
    public static void copyToFile(java.io.FileInputStream arg0, java.io.File arg1) {
    }
}
