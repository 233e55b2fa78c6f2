package com.velralio.globalhotel.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.velralio.globalhotel.activity.fragment.BaseGHotelNetFragmentActivity;

/**
 * 国际酒店 fragment 基类。由 BaseGHotelNetFragmentActivity.addFragment 打开时带着请求码和 intent：
 * onCreate 时把 intent 交给 handleIntent，setResult 把结果按请求码交回宿主 activity 的 onActivityResult。
 */
public abstract class BaseGHotelFragment extends Fragment implements View.OnClickListener {

    /** -1: 不是为结果打开的(页面本身的 fragment) */
    private int requestCode = -1;
    private Intent intent;

    /** 读取打开时带来的参数；在 view 创建之前调用 */
    public abstract void handleIntent(Intent intent);

    public void setRequest(int requestCode, Intent intent) {
        this.requestCode = requestCode;
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** 把结果交给打开者：宿主 activity 以打开时的请求码收到 onActivityResult */
    public void setResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity instanceof BaseGHotelNetFragmentActivity) {
            ((BaseGHotelNetFragmentActivity) activity).onFragmentResult(requestCode, resultCode, data);
        }
    }

    /** 把本 fragment 从宿主中移除 */
    public void closeFragment() {
        if (getFragmentManager() != null && isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** 为结果打开的 fragment 关闭自己；页面本身的 fragment 关闭页面 */
    public void back() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (requestCode == -1) {
            activity.finish();
        } else {
            closeFragment();
        }
    }

    /** 宿主 activity 收到按键时先问 fragment；返回 true 表示已处理 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
