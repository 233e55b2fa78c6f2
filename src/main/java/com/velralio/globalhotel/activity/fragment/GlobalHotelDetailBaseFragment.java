package com.velralio.globalhotel.activity.fragment;

import android.content.Intent;

import com.velralio.framework.netmid.response.IResponse;
import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.base.BaseGHotelNetFragment;

/**
 * 国际酒店详情页 fragment 的基类：打开时的 intent 交给 setLaunchIntent，详情各行经 IGlobalHotelRestructDetail 回调它。
 */
public abstract class GlobalHotelDetailBaseFragment extends BaseGHotelNetFragment<IResponse<?>>
        implements IGlobalHotelRestructDetail {

    /** 打开详情页的 intent；须在 view 创建前给出 */
    public abstract void setLaunchIntent(Intent intent);

    /** 关闭详情页 */
    public abstract void finishPage();

    @Override
    public void handleIntent(Intent intent) {
        setLaunchIntent(intent);
    }
}
