package com.velralio.hotel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelHongbaoItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKanJiaVerifyInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.tchotel.order.entity.res.GetTCRedPackageInfoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel detail shown inside HotelDetailsActivity: the hotel's name, address and dates, and
 * its room groups; tapping a room group opens its booking page. The activity hands it the detail
 * response and forwards its results to it.
 */
public class HotelDetailsFragmentNormal extends Fragment implements AdapterView.OnItemClickListener {

    /** True while the coupon tip over the page is shown. */
    public boolean isCouponTipShowing;
    /** The strip asking to sign in for member prices. */
    public LoginTipView loginTipView;

    private HotelDetailsResponse detailsResponse;
    private HotelDetailsResponse detailsWithoutRoomGroup;
    private HotelOrderSubmitParam orderParam;
    private CouponPopupResp couponPopup;
    private GetTCRedPackageInfoResp redPackageInfo;
    private final List<FastFilterIns> selectedFastFilters = new ArrayList<FastFilterIns>();
    private final List<RoomGroup> roomGroups = new ArrayList<RoomGroup>();

    private View rootView;
    private ListView roomList;

    public void initData(HotelDetailsResponse detailsResponse, HotelOrderSubmitParam orderParam,
                         HotelInfoRequestParam requestParam, RelativeLayout activityRoot) {
        this.detailsResponse = detailsResponse;
        this.orderParam = orderParam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ih_fragment_hotel_details_normal, container, false);
        roomList = (ListView) rootView.findViewById(R.id.hotel_details_normal_rooms);
        roomList.setOnItemClickListener(this);
        loginTipView = new LoginTipView(rootView.findViewById(R.id.hotel_details_normal_login_tip));
        showDetails();
        return rootView;
    }

    public void bindData(HotelDetailsResponse detailsResponse, JSONObject data,
                         HotelDetailsResponse detailsWithoutRoomGroup, HotelKanJiaVerifyInfo kanJiaVerifyInfo) {
        this.detailsResponse = detailsResponse;
        this.detailsWithoutRoomGroup = detailsWithoutRoomGroup;
        showDetails();
    }

    private void showDetails() {
        if (rootView == null || detailsResponse == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.hotel_details_normal_name)).setText(detailsResponse.getHotelName());
        ((TextView) rootView.findViewById(R.id.hotel_details_normal_address)).setText(detailsResponse.getAddress());
        roomGroups.clear();
        if (detailsResponse.getRoomGroups() != null) {
            roomGroups.addAll(detailsResponse.getRoomGroups());
        }
        List<String> names = new ArrayList<String>();
        for (RoomGroup group : roomGroups) {
            names.add(group.getName());
        }
        roomList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        rootView.findViewById(R.id.hotel_details_normal_no_rooms).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (orderParam == null || position >= roomGroups.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), HotelBookActivity.class);
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup",
                detailsWithoutRoomGroup != null ? detailsWithoutRoomGroup : detailsResponse);
        intent.putExtra("allRoomGroups", JSON.toJSONString(roomGroups));
        intent.putExtra("m_submitParams", orderParam);
        intent.putExtra("position", position);
        getActivity().startActivityForResult(intent, 3);
    }

    /** The room list is shown again from the detail held. */
    public void refreshRoomList() {
        showDetails();
    }

    /** A booking page came back: the room list is shown again. */
    public void handleRoomResult(Intent data) {
        showDetails();
    }

    public void onRoomBooked() {
        showDetails();
    }

    public void onFlightHotelResult() {
        showDetails();
    }

    /** After signing in, member prices apply: the sign-in strip goes and the rooms are shown again. */
    public void onLoginSuccess() {
        loginTipView.setShowing(false);
        showDetails();
    }

    public void scrollToPosition(int position) {
        if (roomList != null && position >= 0 && position < roomGroups.size()) {
            roomList.setSelection(position);
        }
    }

    public void updateDatePicker(HotelDatepickerParam param) {
        if (orderParam != null) {
            orderParam.ArriveDate = param.checkInDate;
            orderParam.LeaveDate = param.checkOutDate;
        }
    }

    public void setCouponPopup(CouponPopupResp couponPopup) {
        this.couponPopup = couponPopup;
        refreshCouponState();
    }

    /** The coupon tip shows while a coupon pop-up answer is held. */
    public void refreshCouponState() {
        isCouponTipShowing = couponPopup != null;
        if (rootView != null) {
            rootView.findViewById(R.id.hotel_details_normal_coupon_tip)
                    .setVisibility(isCouponTipShowing ? View.VISIBLE : View.GONE);
        }
    }

    public void setRedPackageInfo(GetTCRedPackageInfoResp redPackageInfo) {
        this.redPackageInfo = redPackageInfo;
    }

    /** A red packet picked in the list is confirmed to the user. */
    public void onHongbaoItemSelected(HotelHongbaoItem item, int position) {
        Activity activity = getActivity();
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.ih_hotel_details_hongbao_selected)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public List<FastFilterIns> getSelectedFastFilters() {
        return selectedFastFilters;
    }

    /** Share data of the page: none is loaded by this page. */
    public HotelResponseShareInfo getShareInfo() {
        return null;
    }

    public void handleScreenshotFinished() {
        refreshCouponState();
    }

    /** Back closes the coupon tip first, then the page. */
    public void handleBackPressed() {
        if (isCouponTipShowing) {
            couponPopup = null;
            refreshCouponState();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** A strip that can be shown or hidden. */
    public static class LoginTipView {
        private final View view;

        LoginTipView(View view) {
            this.view = view;
        }

        public void setShowing(boolean showing) {
            view.setVisibility(showing ? View.VISIBLE : View.GONE);
        }
    }

    /** What the fragment may ask of the activity that holds it. */
    public interface FragmentWithActivityMeghodListener {
        long initDialogs();

        long getRequestDuration();

        long getParseDuration();

        long getDetailsLoadedTime();

        void showCouponDialog();

        void refreshRequestParams();

        String getSearchTraceId();

        void refreshAllData();

        void refreshDetail();

        void requestRedPacketInfo();
    }
}
