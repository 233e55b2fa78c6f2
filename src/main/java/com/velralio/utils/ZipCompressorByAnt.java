package com.velralio.utils;

public class ZipCompressorByAnt {
    public static void unzip(java.io.File arg0, java.io.File arg1) {
    }
}
