/*
 * A list item of type 25 for one activity code, with a checked flag, a click listener and a
 * cash-back tip string.
 */
package com.velralio.globalhotel.entity.item;

import android.view.View;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.ActivityCode;
import com.meituan.robust.ChangeQuickRedirect;

public class RedPaperItem extends BaseItem {
	public static ChangeQuickRedirect changeQuickRedirect;
	public ActivityCode activityCode;
	public boolean isChecked = false;
	public View.OnClickListener checkListener;
	/**
	 * Defaults to 0 unless the code that builds the item sets another value.
	 */
	public int promotionType = 0;
	public String offerCashBackTip;
	
	@Override
	public int getItemType() {
		return 25;
	}

}
