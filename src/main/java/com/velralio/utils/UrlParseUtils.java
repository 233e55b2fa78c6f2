package com.velralio.utils;

public class UrlParseUtils {
    public static void parseParams(String arg0) {
    }
}
