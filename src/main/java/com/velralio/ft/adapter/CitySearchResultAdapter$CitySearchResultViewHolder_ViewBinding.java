/*
 * Wires the search result view holder to its inflated row. The constructor resolves three
 * TextViews, the nested list container and the clickable item area by id, casting where a concrete
 * type is needed, and ButterKnife's required lookup throws if any of them is absent. unbind
 * reverses this by nulling the target and every bound field, unless a Robust patch redirect
 * handles the call first. A second unbind throws because target is already null.
 */
package com.velralio.ft.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.ft.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CitySearchResultAdapter$CitySearchResultViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CitySearchResultAdapter.CitySearchResultViewHolder target;

    @UiThread
    public CitySearchResultAdapter$CitySearchResultViewHolder_ViewBinding(CitySearchResultAdapter.CitySearchResultViewHolder citySearchResultViewHolder, View view) {
        this.target = citySearchResultViewHolder;
        citySearchResultViewHolder.cityselect_item_name = (TextView) Utils.findRequiredViewAsType(view, R.id.cityselect_item_name, "field 'cityselect_item_name'", TextView.class);
        citySearchResultViewHolder.code = (TextView) Utils.findRequiredViewAsType(view, R.id.code, "field 'code'", TextView.class);
        citySearchResultViewHolder.tag = (TextView) Utils.findRequiredViewAsType(view, R.id.tag, "field 'tag'", TextView.class);
        citySearchResultViewHolder.cityListHolder = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.city_list_holder, "field 'cityListHolder'", LinearLayout.class);
        // cityItemHolder is kept as a plain View, so no cast is needed; the adapter only sets a
        // click listener and a background color on it.
        citySearchResultViewHolder.cityItemHolder = Utils.findRequiredView(view, R.id.city_item_holder, "field 'cityItemHolder'");
    }

    @CallSuper
    public void unbind() {
        // When the patch proxy reports the call as supported, nothing below runs and the fields
        // stay bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CitySearchResultAdapter.CitySearchResultViewHolder citySearchResultViewHolder = this.target;
        if (citySearchResultViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            citySearchResultViewHolder.cityselect_item_name = null;
            citySearchResultViewHolder.code = null;
            citySearchResultViewHolder.tag = null;
            citySearchResultViewHolder.cityListHolder = null;
            citySearchResultViewHolder.cityItemHolder = null;
        }
    }
}
