package com.velralio.android.home.fragment;

/**
 * 首页机票搜索卡片 (新版入口)
 */
public class SearchFlightFragmentNew extends SearchFlightFragment {
}
