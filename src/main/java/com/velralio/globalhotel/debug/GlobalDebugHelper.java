/*
 * Holds one mutable static debug flag, false until some code sets it.
 */
package com.velralio.globalhotel.debug;

/**
 * 国际酒店调试开关：打开时输出请求内容、标注 searchId 等调试信息。默认关闭。
 */
public class GlobalDebugHelper {

    public static boolean isDebugMode = false;
}
