package com.velralio.globalhotel.utils;

/**
 * 国际酒店沿用通用的字符串工具。
 */
public class StringUtils extends com.velralio.utils.StringUtils {
}
