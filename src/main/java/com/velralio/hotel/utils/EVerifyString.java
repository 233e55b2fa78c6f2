package com.velralio.hotel.utils;

import java.util.regex.Pattern;

/**
 * 输入内容的格式校验 (names, phones, e-mail addresses), shared by EVerify and the fill-in screens.
 */
public class EVerifyString {

    private static final Pattern ENGLISH_NAME = Pattern.compile("^[a-zA-Z]+([ ][a-zA-Z]+)*$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z·\\s/]+$");
    private static final Pattern ILLEGAL_NAME_CHARS = Pattern.compile("[0-9~!@#$%^&*()_+=<>?:\"{}|,.;'\\[\\]\\\\]");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** letters only, words separated by single spaces */
    public static boolean isEnglishName(String name) {
        return name != null && ENGLISH_NAME.matcher(name.trim()).matches();
    }

    /** Chinese characters or letters, with · / and spaces between them */
    public static boolean isChineseName(String name) {
        return name != null && CHINESE_NAME.matcher(name.trim()).matches();
    }

    /** no digits or punctuation */
    public static boolean isLegalName(String name) {
        return name != null && !ILLEGAL_NAME_CHARS.matcher(name).find();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean matches(String value, String regex) {
        return value != null && regex != null && Pattern.compile(regex).matcher(value.trim()).matches();
    }
}
