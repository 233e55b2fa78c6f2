/*
 * Binds the header view holder's single TextView from an inflated row view and clears it again on
 * unbind. The constructor looks up tv_city_item by id and casts it, and ButterKnife's required
 * lookup throws if that view is absent. unbind drops both the target and that field, unless a
 * Robust patch redirect handles the call first.
 */
package com.velralio.ft.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.ft.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CitySearchHeaderAdapter$CitySearchHeaderViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CitySearchHeaderAdapter.CitySearchHeaderViewHolder target;

    @UiThread
    public CitySearchHeaderAdapter$CitySearchHeaderViewHolder_ViewBinding(CitySearchHeaderAdapter.CitySearchHeaderViewHolder citySearchHeaderViewHolder, View view) {
        this.target = citySearchHeaderViewHolder;
        citySearchHeaderViewHolder.tv_city_item = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_city_item, "field 'tv_city_item'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // If the patch proxy reports the call as supported, unbind returns here without clearing
        // the target or the field.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CitySearchHeaderAdapter.CitySearchHeaderViewHolder citySearchHeaderViewHolder = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (citySearchHeaderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            citySearchHeaderViewHolder.tv_city_item = null;
        }
    }
}
