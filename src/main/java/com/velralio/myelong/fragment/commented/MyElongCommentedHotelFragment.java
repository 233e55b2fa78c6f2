package com.velralio.myelong.fragment.commented;

import android.widget.LinearLayout;

import com.velralio.android.myelong.R;
import com.velralio.myelong.adapter.MyElongHotelCommentedAdapter;
import com.velralio.myelong.base.PluginBaseFragment;
import com.velralio.myelong.ui.EmptyView;
import com.velralio.myelong.ui.SuperListView;

/**
 * 已点评酒店列表: the member's commented hotels, with the tip and empty view shown when there are none.
 * The views are bound by MyElongCommentedHotelFragment_ViewBinding.
 */
public class MyElongCommentedHotelFragment extends PluginBaseFragment {

    SuperListView commentSuperListView;
    LinearLayout noResultTip;
    EmptyView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.uc_fragment_commented_hotel;
    }

    @Override
    public void initView() {
        commentSuperListView.setAdapter(new MyElongHotelCommentedAdapter(getActivity(), null));
    }
}
