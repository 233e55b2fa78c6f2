package com.velralio.myelong.activity.order.activity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;
import com.velralio.myelong.entity.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的订单: The member's orders by state, one tab each; the caller names the tab to show by its
 * label (bundle_key_4_myelong_order_type), else all orders show.
 */
public class MyElongOrderListActivity extends PluginBaseActivity {
    private static final String[] ORDER_TYPES = {"全部订单", "待付款", "未出行", "待点评"};

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_order_list;
    }

    @Override
    public void initViews() {
        setTitleText("我的订单");
        CommonTabLayout tabs = (CommonTabLayout) findViewById(R.id.uc_order_list_tabs);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String orderType : ORDER_TYPES) {
            entities.add(new TabEntity(orderType, 0, 0));
        }
        tabs.setTabData(entities);
        tabs.setCurrentTab(Math.max(0, Arrays.asList(ORDER_TYPES).indexOf(extras.getString("bundle_key_4_myelong_order_type"))));
    }
}
