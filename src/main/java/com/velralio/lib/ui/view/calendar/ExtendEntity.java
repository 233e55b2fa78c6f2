/*
 * Plain mutable holder with two public fields; text may be null and textColor is 0 until set.
 */
package com.velralio.lib.ui.view.calendar;

/**
 * 日历某天下方显示的扩展文字（如价格）及其颜色。
 */
public class ExtendEntity {
    public String text;
    public int textColor;
}
