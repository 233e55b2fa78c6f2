package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.myelong.activity.ocr.CertificateScanActivity;
import com.velralio.myelong.activity.preference.MyElongHomePreferenceActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and settings screens, opened as the account tab opens them, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ScreenTestSupport {

    @Test
    public void aboutShowsItsTitleAndTheManifestsVersion() {
        AboutElongActivity about = direct(AboutElongActivity.class);
        assertTitle("关于", about);
        assertEquals("V6.4.0", ((TextView) about.findViewById(R.id.tv_setting_version)).getText().toString());
    }

    @Test
    public void settingsFromTheAccountTabShowsItsTitle() {
        assertTitle("设置", direct(SettingActivity.class));
    }

    @Test
    public void messageCenterByRouteShowsItsTitle() {
        assertTitle("消息中心", route(RouteConfig.MessageCenterActivity, MessageCenterActivity.class));
    }

    @Test
    public void collectionByRouteShowsItsTitle() {
        assertTitle("我的收藏", route(RouteConfig.MyCollectionActivity, MyCollectionActivity.class));
    }

    @Test
    public void favoritesByRouteShowsItsTitle() {
        assertTitle("我的收藏", route(RouteConfig.MyFavoritesActivity, MyFavoritesActivity.class));
    }

    @Test
    public void userHomePageShowsItsTitle() {
        assertTitle("个人信息", direct(UserHomePageActivity.class));
    }

    @Test
    public void userHomePageRouteOpensTheNewHomePageWithItsTitle() {
        // the account tab's avatar opens the same page by class
        assertTitle("个人信息", route(RouteConfig.UserNewHomePageActivity, UserNewHomePageActivity.class));
    }

    @Test
    public void certificateScanByRouteShowsItsTwoDocumentTabs() {
        CertificateScanActivity activity = route(RouteConfig.CertificateScanActivity, CertificateScanActivity.class);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("身份证") && texts.contains("护照"));
    }

    @Test
    public void homePreferenceByRouteAsksForTheTravelType() {
        MyElongHomePreferenceActivity activity = route(RouteConfig.MyElongHomePreferenceActivity,
                MyElongHomePreferenceActivity.class);
        assertEquals("选择出行类型",
                ((TextView) activity.findViewById(R.id.tv_home_preference_top_title)).getText().toString());
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
