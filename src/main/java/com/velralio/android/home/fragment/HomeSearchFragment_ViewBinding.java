/*
 * Binds the views of HomeSearchFragment's layout into its fields and wires four of them to the
 * fragment's onViewClick. The constructor finds each view by id in source. For each clickable view
 * it keeps the view in a bound field, sets the target field where one exists, and installs a
 * debouncing listener wrapped in OnClickListenerAgent. unbind nulls every target field and then
 * detaches the four listeners through the kept views, so it can succeed only once.
 */
package com.velralio.android.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.HomeSearchTabLayout;
import com.velralio.android.home.ui.MarqueeTextView;
import com.velralio.android.home.ui.MaxHeightGridView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeSearchFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeSearchFragment target;

    /**
     * The four bound views are held only so unbind can remove their click listeners. The
     * accident-close view has no target field, so this is its only reference.
     */
    private View boundNoticeMsgView;
    private View boundRedPacketMsgParentView;
    private View boundNoticeView;
    private View boundAccidentCloseView;

    @UiThread
    public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
        this.target = target;

        target.accidentTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_accident_tips, "field 'accidentTipsLayout'",
                RoundLinearLayout.class);
        target.accidentTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_accident_tips, "field 'accidentTipsTv'", MarqueeTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.hstl_search_tab_layout, "field 'tabLayout'", HomeSearchTabLayout.class);
        target.searchBgContainer = Utils.findRequiredView(source, R.id.search_card_bg_container, "field 'searchBgContainer'");
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_card_container, "field 'searchContainer'",
                LinearLayout.class);
        target.subBusLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_bus_line_layout, "field 'subBusLineLayout'",
                LinearLayout.class);
        target.childrenFuncGridView = Utils.findRequiredViewAsType(source, R.id.gv_children_func, "field 'childrenFuncGridView'",
                MaxHeightGridView.class);
        target.redPacketMsg = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_msg_parent, "field 'redPacketMsg'",
                RoundTextView.class);
        // view and listener are reused for each clickable view in turn, so each listener must be
        // installed before the next lookup overwrites them.
        View view;
        DebouncingOnClickListener listener;
        // The description names both the field and onViewClick, and it is used in the error
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.mtv_notice_msg, "field 'noticeMsgMtv' and method 'onViewClick'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.noticeMsgMtv = Utils.castView(view, R.id.mtv_notice_msg, "field 'noticeMsgMtv'", TextView.class);
        boundNoticeMsgView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread. doClick forwards the clicked view, so onViewClick must tell the four views apart
        // by the view it receives.
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Returns early when PatchProxy reports the call as supported, and in that case
                // onViewClick is not reached.
                if(PatchProxy.proxy(new Object[]{clickedView},this,changeQuickRedirect,false,5089,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                target.onViewClick(clickedView);
            }
        };
        if (listener instanceof View.OnClickListener) {
            // The debouncing listener is installed inside an OnClickListenerAgent wrapper rather
            // than directly.
            view.setOnClickListener(new OnClickListenerAgent(listener));
        } else {
            view.setOnClickListener(listener);
        }
        view = Utils.findRequiredView(source, R.id.ll_red_packet_msg_parent, "field 'redPacketMsgParent' and method 'onViewClick'");
        target.redPacketMsgParent = Utils.castView(view, R.id.ll_red_packet_msg_parent, "field 'redPacketMsgParent'",
                LinearLayout.class);
        boundRedPacketMsgParentView = view;
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if(PatchProxy.proxy(new Object[]{clickedView},this,changeQuickRedirect,false,5090,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                target.onViewClick(clickedView);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener));
        } else {
            view.setOnClickListener(listener);
        }
        // noticeMsgParentRl is bound without a click listener, unlike the notice message and
        // notice icon around it.
        target.noticeMsgParentRl = Utils.findRequiredViewAsType(source, R.id.Rl_notice_msg_parent, "field 'noticeMsgParentRl'",
                RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'noticeIv' and method 'onViewClick'");
        target.noticeIv = Utils.castView(view, R.id.iv_notice, "field 'noticeIv'", ImageView.class);
        boundNoticeView = view;
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if(PatchProxy.proxy(new Object[]{clickedView},this,changeQuickRedirect,false,5091,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                target.onViewClick(clickedView);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener));
        } else {
            view.setOnClickListener(listener);
        }
        target.liteTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_lite_search_tab, "field 'liteTabLayout'",
                RoundLinearLayout.class);
        // This view is bound only for clicks; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.iv_accident_close, "method 'onViewClick'");
        boundAccidentCloseView = view;
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if(PatchProxy.proxy(new Object[]{clickedView},this,changeQuickRedirect,false,5092,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                target.onViewClick(clickedView);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener));
        } else {
            view.setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5088,new Class[0],Void.TYPE).isSupported){
            return;
        }
        HomeSearchFragment target = this.target;
        // Throws on a second call, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accidentTipsLayout = null;
        target.accidentTipsTv = null;
        target.tabLayout = null;
        target.searchBgContainer = null;
        target.searchContainer = null;
        target.subBusLineLayout = null;
        target.childrenFuncGridView = null;
        target.redPacketMsg = null;
        target.noticeMsgMtv = null;
        target.redPacketMsgParent = null;
        target.noticeMsgParentRl = null;
        target.noticeIv = null;
        target.liteTabLayout = null;

        // The four bound views are non-null here, because the constructor either assigns all of
        // them or throws before the object exists.
        boundNoticeMsgView.setOnClickListener(null);
        boundNoticeMsgView = null;
        boundRedPacketMsgParentView.setOnClickListener(null);
        boundRedPacketMsgParentView = null;
        boundNoticeView.setOnClickListener(null);
        boundNoticeView = null;
        boundAccidentCloseView.setOnClickListener(null);
        boundAccidentCloseView = null;
    }
}
