package com.velralio.myelong.utils;

import com.velralio.base.utils.BasePrefUtil;

/**
 * SharedPreferences统一封装类
 */
public class MyElongPrefUtil extends BasePrefUtil {
    /**
     * 各Modulke SharedPreferences文件名常量列表
     */
    public static class PrefFileName {
    }

    /**
     * 各Modulke SharedPreferences key常量列表
     */
    public static class PrefKey {
    }
}
