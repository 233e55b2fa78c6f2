/*
 * Tests strings for blankness; whitespace-only strings also count as empty.
 */
package com.velralio.sharelibrary.util;

/**
 * 分享模块的通用判断。
 */
public class ElongUtils {

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
