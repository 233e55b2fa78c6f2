/*
 * Checks strings for null or empty and validates identity card numbers. checkIdCard trims and
 * upper-cases the input, checks the 18- or 15-digit format, parses the embedded birth date
 * strictly and rejects future dates, then, for 18 digits, compares the last character with a
 * weighted mod-11 check code. It returns an empty string on success and a message on the first
 * failed check.
 */
package com.velralio.payment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付模块的字符串工具。
 */
public class StringUtils {

    /**
     * Weight i applies to digit i; the weighted sum mod 11 indexes ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 校验身份证号（15位或18位）：出生日期和18位的校验码。
     *
     * @return 通过时为空串，否则为错误提示
     */
    public static String checkIdCard(String idCard) {
        if (isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        String id = idCard.trim().toUpperCase();
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
                return "身份证格式不正确";
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return "身份证格式不正确";
            }
            // The 15-digit form stores a six-digit yyMMdd birth date, which is read as a 19xx
            // year.
            birth = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing makes a date such as 19990230 fail instead of rolling over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date())) {
                return "身份证生日无效";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // A remainder of 2, for example, requires the last character to be 'X', which is why
            // the input was upper-cased.
            if (ID_CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
