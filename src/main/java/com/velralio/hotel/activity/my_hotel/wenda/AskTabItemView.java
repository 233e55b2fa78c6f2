/*
 * A single clickable tab label for the Q&A tab strip. The constructor inflates the label and
 * installs a click handler on the whole view, `setData` supplies the title and divider visibility,
 * and `setSelected` restyles the title. A click forwards this tab's position and title to the
 * registered `TabItemClickLister` and records an analytics event. With no listener set, a click
 * does nothing. The position is fixed at construction, so the owner creates one view per index.
 */
package com.velralio.hotel.activity.my_hotel.wenda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.my_hotel.wenda.GetHotelQaSummaryInfoResBody.QAListItem;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskTabItemView extends LinearLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	/**
	 * Fixed in the constructor and reported unchanged on every click, so it must match the tab's
	 * index in the owner's arrays.
	 */
	private int position;
	private QAListItem listItem;
	private TextView titleView;
	private View rightLine;
	private View tabView;
    private TabItemClickLister clickListener;

	public void setTabItemClickLister(TabItemClickLister clickLister){
		this.clickListener = clickLister;
	}

	public interface  TabItemClickLister{
        void onTabItemClick(int position, String tabTitle);
    }

	/**
	 * Set by `setData`; a click before `setData` reports and logs null.
	 */
	private String tabTitle;

	public AskTabItemView(Context context, int position) {
		super(context);
		this.context = context;
		this.position = position;
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19640, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// Inflated without a parent and attached with `addView` at the end of this method, after
		// the click handler is installed on this outer view.
		tabView = LayoutInflater.from(context).inflate(R.layout.ih_el_page_hotel_list_ask_tab_item, null);
        titleView = (TextView) tabView.findViewById(R.id.tv_title);
        rightLine = tabView.findViewById(R.id.line_right);

		OnClickListener onClickListener = new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19643, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// The analytics event is recorded only when a listener is present, and after the
				// listener has handled the click.
				if(clickListener != null){
					clickListener.onTabItemClick(position,tabTitle);
					InfoEvent event = new InfoEvent();
					JSONObject eventLable = new JSONObject();
					eventLable.put("tabneme", tabTitle);
					event.put("etinf", eventLable);
					MVTTools.recordInfoEvent("myhotel","wendatab",event);
				}
			}
		};
		if (onClickListener instanceof OnClickListener) {
			this.setOnClickListener(new OnClickListenerAgent(onClickListener));
		} else {
			this.setOnClickListener(onClickListener);
		}
		addView(tabView);
	}

    /**
     * @param listItem 标签数据
     * @param showRightLine 是否显示右侧分隔线
     */
    public void setData(QAListItem listItem, boolean showRightLine) {
		if (PatchProxy.proxy(new Object[]{listItem, new Byte(showRightLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19641, new Class[]{QAListItem.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		this.listItem = listItem;
		this.tabTitle = listItem.tabTitle;
        this.titleView.setText(listItem.tabTitle);
        // `INVISIBLE` rather than `GONE` keeps the divider's space, so the last tab is laid out
        // the same as the others.
        rightLine.setVisibility(showRightLine ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
		if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19642, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Both states use a bold typeface; only the text color marks the selected tab.
		if (selected) {
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setTextColor(Color.parseColor("#ff23beae"));
		} else {
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setTextColor(Color.parseColor("#ff666666"));
		}
    }
}
