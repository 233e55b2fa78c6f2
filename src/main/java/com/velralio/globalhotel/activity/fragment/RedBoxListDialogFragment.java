/*
 * Declares only the click callback that a host implements for the red-packet dialog's view-all
 * action.
 */
package com.velralio.globalhotel.activity.fragment;

import android.app.DialogFragment;

/**
 * 详情页红包列表弹窗。
 */
public class RedBoxListDialogFragment extends DialogFragment {

    public interface IRedBoxListDialogFragmentClickListener {
        /** 点“查看全部红包” */
        void onRedBoxAllClick();
    }
}
