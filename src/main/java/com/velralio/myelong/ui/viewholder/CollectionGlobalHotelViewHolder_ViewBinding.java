/*
 * Links a CollectionGlobalHotelViewHolder to its views: the constructor looks up each @BindView
 * field's view by id under the given root and stores it in the holder, and unbind sets those
 * fields back to null. The ids and types match the holder's annotations, so adding or retyping a
 * bound field needs a matching line in both methods. The binding keeps the holder until it is
 * unbound, and it can be unbound only once.
 */
package com.velralio.myelong.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.velralio.myelong.ui.CheckableImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CollectionGlobalHotelViewHolder_ViewBinding implements Unbinder {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds the holder while it is bound; set to null by unbind, which is how a second unbind call
	 * is detected.
	 */
	private CollectionGlobalHotelViewHolder holder;

	@UiThread
	public CollectionGlobalHotelViewHolder_ViewBinding(CollectionGlobalHotelViewHolder holder, View view) {
		this.holder = holder;
		// Plain View fields use findRequiredView, and typed fields use findRequiredViewAsType,
		// which also checks the class. In both, the field-name string names the field in the error
		// ButterKnife throws when the id is missing or has the wrong type.
		holder.spLineView = Utils.findRequiredView(view, R.id.view_sp_line, "field 'spLineView'");
		holder.spLineItem = Utils.findRequiredView(view, R.id.view_sp_item, "field 'spLineItem'");
		holder.timeTv = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'timeTv'", TextView.class);
		holder.imageIv = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'imageIv'", ImageView.class);
		holder.busLabelTv = Utils.findRequiredViewAsType(view, R.id.rtv_bus_label, "field 'busLabelTv'", TextView.class);
		holder.hotelNameTv = Utils.findRequiredViewAsType(view, R.id.tv_hotel_name, "field 'hotelNameTv'", TextView.class);
		holder.hotelNameEnTv = Utils.findRequiredViewAsType(view, R.id.tv_hotel_name_en, "field 'hotelNameEnTv'", TextView.class);
		holder.scoreTv = Utils.findRequiredViewAsType(view, R.id.tv_hotel_score, "field 'scoreTv'", TextView.class);
		holder.commentNumTv = Utils.findRequiredViewAsType(view, R.id.tv_hotel_comment_num, "field 'commentNumTv'", TextView.class);
		holder.addressTv = Utils.findRequiredViewAsType(view, R.id.tv_hotel_address, "field 'addressTv'", TextView.class);
		holder.priceLayout = Utils.findRequiredViewAsType(view, R.id.ll_price_layout, "field 'priceLayout'",
				ConstraintLayout.class);
		holder.collectPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_price_collect_price, "field 'collectPriceTv'", TextView.class);
		holder.priceTv = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'priceTv'", TextView.class);
		holder.priceDescTv = Utils.findRequiredViewAsType(view, R.id.tv_price_desc, "field 'priceDescTv'", TextView.class);
		holder.priceGroup = Utils.findRequiredViewAsType(view, R.id.group_price, "field 'priceGroup'", ConstraintLayout.class);
		holder.noPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_no_price, "field 'noPriceTv'", TextView.class);
		holder.offLineIv = Utils.findRequiredViewAsType(view, R.id.iv_is_offline, "field 'offLineIv'", ImageView.class);
		holder.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
		holder.deleteLayout = Utils.findRequiredViewAsType(view, R.id.cl_left_delete_btn_layout, "field 'deleteLayout'",
				ConstraintLayout.class);
		holder.detailLayout = Utils.findRequiredViewAsType(view, R.id.cl_detail_layout, "field 'detailLayout'",
				ConstraintLayout.class);
		holder.selectIv = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'selectIv'", CheckableImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Same PatchProxy check as in the holder; when it reports supported, the bindings are not
		// cleared here.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30438, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		CollectionGlobalHotelViewHolder holder = this.holder;
		// A second call finds null here and throws, so callers must unbind once per binding.
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing this reference first marks the binding as spent; the nulls below drop the
		// holder's references to its views.
		this.holder = null;
		holder.spLineView = null;
		holder.spLineItem = null;
		holder.timeTv = null;
		holder.imageIv = null;
		holder.busLabelTv = null;
		holder.hotelNameTv = null;
		holder.hotelNameEnTv = null;
		holder.scoreTv = null;
		holder.commentNumTv = null;
		holder.addressTv = null;
		holder.priceLayout = null;
		holder.collectPriceTv = null;
		holder.priceTv = null;
		holder.priceDescTv = null;
		holder.priceGroup = null;
		holder.noPriceTv = null;
		holder.offLineIv = null;
		holder.swipeLayout = null;
		holder.deleteLayout = null;
		holder.detailLayout = null;
		holder.selectIv = null;
	}
}
