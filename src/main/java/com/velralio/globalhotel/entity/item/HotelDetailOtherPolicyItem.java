/*
 * A list item of type 40 whose only data is the otherPolicy text.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;

public class HotelDetailOtherPolicyItem extends BaseItem {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getItemType() {
		return 40;
	}
	
	public String otherPolicy;
}
