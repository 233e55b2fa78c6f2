package com.velralio.hotel.activity.fillin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单填写页，升级房型推荐: looks up the hotel's products for an upgrade of the booked room
 * and tells what the upgrade changes (price, cancellation, guarantee).
 */
public class HotelOrderFillinUpgradeRecommendFunction extends HotelOrderFillinFunctionModel {

    private List<Room> upgradeRooms = new ArrayList<Room>();
    private Room recommendRoom;
    private int upgradeOption = -1;
    private String recommendContent = "";
    private int recommendType;
    private int showCancelType;
    private int showNoGuaranteeType;

    public HotelOrderFillinUpgradeRecommendFunction(HotelOrderActivity activity) {
        super(activity);
    }

    public void initViews(boolean isRestored) {
    }

    public void setListeners() {
    }

    /** Asks for the hotel's products to find an upgrade of the booked room. */
    public void refresh() {
        HotelOrderSubmitParam param = activity.submitParam;
        JSONObject json = new JSONObject();
        json.put("hotelId", param.HotelId);
        json.put("checkInDate", param.getArriveDate());
        json.put("checkOutDate", param.getLeaveDate());
        RequestOption option = new RequestOption();
        option.setJsonParam(json);
        activity.sendRequestOnce(option, HotelAPI.getHotelDetailWithoutProduct, StringResponse.class, false);
    }

    /**
     * Keeps the upgrade rooms among the products (the room's own product excluded) and picks the
     * first as the recommendation.
     */
    public void onHotelDetailLoaded(HotelOrderSubmitParam param, JSONObject jsonObject) {
        upgradeRooms = new ArrayList<Room>();
        recommendRoom = null;
        upgradeOption = -1;
        recommendType = 0;
        showCancelType = 0;
        showNoGuaranteeType = 0;
        JSONArray products = jsonObject == null ? null : jsonObject.getJSONArray("products");
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                Room room = JSON.toJavaObject(products.getJSONObject(i), Room.class);
                if (room != null && room.isIsUpgradeRoom() && room.ProductId != null
                        && !room.ProductId.equals(param.RoomInfo.ProductId)) {
                    upgradeRooms.add(room);
                }
            }
        }
        if (!upgradeRooms.isEmpty()) {
            upgradeOption = 0;
            recommendRoom = upgradeRooms.get(0);
            Room current = param.RoomInfo;
            int count = param.RoomCount;
            recommendType = recommendRoom.getRoomUpgradeRecInfo() != null
                    ? recommendRoom.getRoomUpgradeRecInfo().getRoomUpgradeType() : 0;
            // 1: the upgrade can be cancelled for free where the booked room cannot.
            showCancelType = recommendRoom.getCancelType() == 0 && current.getCancelType() != 0 ? 1 : 0;
            // 1: the upgrade needs no guarantee where the booked room does.
            showNoGuaranteeType = HotelOrderFillinUtils.isNeedVouch(current, activity.getSelectedIndex(), count, 0)
                    && !HotelOrderFillinUtils.isNeedVouch(recommendRoom, -1, count, 0) ? 1 : 0;
        }
    }

    public void setRecommendContent(String content) {
        recommendContent = content == null ? "" : content;
    }

    /** Shows the recommendation text while an upgrade is on offer. */
    public void showUpgradeRecommend() {
        if (recommendRoom != null && !TextUtils.isEmpty(recommendContent)) {
            HotelUtils.showToast(activity, recommendContent, true);
        }
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getShowCancelType() {
        return showCancelType;
    }

    public int getShowNoGuaranteeType() {
        return showNoGuaranteeType;
    }

    public int getUpgradeCount() {
        return upgradeRooms.size();
    }

    public int getUpgradeOption() {
        return upgradeOption;
    }

    public int getUpgradeLevel() {
        return recommendType;
    }

    public Room getUpgradeRoom() {
        return upgradeOption >= 0 && upgradeOption < upgradeRooms.size() ? upgradeRooms.get(upgradeOption) : null;
    }

    public Room getRecommendRoom() {
        return recommendRoom;
    }

    /** What the upgrade costs on top of the booked room for the booked rooms. */
    public double getUpgradePrice() {
        Room upgrade = getUpgradeRoom();
        Room current = activity.submitParam.RoomInfo;
        if (upgrade == null || upgrade.PriceInfo == null || current.PriceInfo == null) {
            return 0;
        }
        int count = activity.getRoomCount();
        return upgrade.getRoomTotalPrice(count) - current.getRoomTotalPrice(count);
    }
}
