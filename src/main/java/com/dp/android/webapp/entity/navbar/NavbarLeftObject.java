package com.dp.android.webapp.entity.navbar;

/**
 * 导航栏左侧按钮。
 */
public class NavbarLeftObject extends NavbarTagObject {
}
