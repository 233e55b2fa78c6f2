/*
 * Builds a RecyclerView screen from three MultiItem entries of type 1, shown through
 * HoteldetailsAdapterTestBr in a vertical linear layout. Three header views and one footer view
 * are added around the items. Each header and footer getter inflates its view once and returns the
 * cached field on later calls. onCreate must inflate the views before they are handed to the
 * adapter.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HoteldetailsAdapterTestBr;
import com.velralio.hotel.entity.MultiItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TestBrActiivity extends Activity{
    public static ChangeQuickRedirect changeQuickRedirect;

    RecyclerView recyclerView = null;
    HoteldetailsAdapterTestBr adapter = null;

    private View headerView;
    private View secondHeaderView;
    private View thirdHeaderView;
    private View footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18249, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih_test_br_activity);

        recyclerView = (RecyclerView) findViewById(R.id.test_br_recyclerview);

        // 测试数据
        List<MultiItem> list = new ArrayList<>();

        new MultiItem(0);
        // All three list items use type 1.
        MultiItem mi1 = new MultiItem(1);
        MultiItem mi2 = new MultiItem(1);
        MultiItem mi3 = new MultiItem(1);

        list.add(mi1);
        list.add(mi2);
        list.add(mi3);

        // The fields are still null here, so each getter inflates a new view and stores it in its
        // field.
        headerView = getHeaderView();
        secondHeaderView = getSecondHeaderView();
        thirdHeaderView = getThirdHeaderView();
        footerView = getFooterView();

        adapter = new HoteldetailsAdapterTestBr(list);

        // Headers are added in this order, so they appear first, second and third above the items,
        // with the footer after them.
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(secondHeaderView);
        adapter.addHeaderView(thirdHeaderView);
        adapter.addFooterView(footerView);

        // A vertical, non-reversed layout manager is set before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }


    private View getHeaderView() {
        // When the patch proxy handles the call, its result is returned as the view and the
        // inflation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18250, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (headerView == null) {
            // Inflated with a null parent because the adapter, not a layout, will attach the view.
            headerView = LayoutInflater.from(this).inflate(R.layout.ih_ht_details_header_new, null);
        }
        return headerView;
    }

    private View getSecondHeaderView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18251, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (secondHeaderView == null) {
            // Inflates the same layout as the first header, giving a separate instance of the same
            // view tree.
            secondHeaderView = LayoutInflater.from(this).inflate(R.layout.ih_ht_details_header_new, null);
        }
        return secondHeaderView;
    }

    private View getThirdHeaderView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18252, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (thirdHeaderView == null) {
            thirdHeaderView = LayoutInflater.from(this).inflate(R.layout.ih_ht_details_header_new, null);
        }
        return thirdHeaderView;
    }

    private View getFooterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18253, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (footerView == null) {
            // The footer uses its own layout, distinct from the three headers.
            footerView = LayoutInflater.from(this).inflate(R.layout.ih_ht_details_footer_new, null);
        }
        return footerView;
    }
}
