package com.velralio.hotel.ui.banner;

/**
 * 轮播图回调: a tap on a page; the page shown; the "more" page reached; the pager at rest.
 */
public interface OnBannerListener {
    void onBannerClick(int position);

    default void onPageSelected(int position) {
    }

    /** the banner layouts report the page shown under this name */
    default void onBannerSelected(int position) {
        onPageSelected(position);
    }

    default void onShowMore() {
    }

    default void onBannerIdle() {
    }
}
