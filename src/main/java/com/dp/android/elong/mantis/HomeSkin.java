/*
 * Replaces each bottom tab's top icon with a drawable looked up by tab index in the loaded skin
 * package's resources.
 */
package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.velralio.cloud.homeskin.PluginSkinManager;

/**
 * 首页底部 Tab 换肤：从已加载的皮肤包中取 home_tab_0..n 图片换到各 Tab 上；没有皮肤包时不变。
 */
public class HomeSkin {

    public static void applyTabSkin(RadioButton[] tabButtons, Context context) {
        PluginSkinManager skin = PluginSkinManager.getInstance();
        Resources res = skin.getResources();
        if (tabButtons == null || res == null || skin.getPackageInfo() == null) {
            return;
        }
        String pkg = skin.getPackageInfo().packageName;
        for (int i = 0; i < tabButtons.length; i++) {
            // getIdentifier returns 0 when the skin has no such drawable. For example, with five
            // tabs it looks up home_tab_0 to home_tab_4 and leaves any tab without a drawable
            // unchanged.
            int id = res.getIdentifier("home_tab_" + i, "drawable", pkg);
            if (id == 0 || tabButtons[i] == null) {
                continue;
            }
            Drawable top = res.getDrawable(id);
            // Only the top drawable is set, at its intrinsic size; the other three sides are
            // cleared to null.
            tabButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        }
    }
}
