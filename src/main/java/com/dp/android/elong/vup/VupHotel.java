/*
 * Holds the state of one hotel booking in progress and derives hotel, room and price details by
 * parsing the stored hotelDetail JSON text anew on each call. The room lookups go into
 * productsGroupByRoom by roomGroupIndex, then into that group's Products array by roomIndex;
 * isRoomGroupMissing checks the group index before getRoom and getRoomInfo use it. getHouseType,
 * getHousePrice and getCurrency build on those two lookups. createHotelOrderListFormatStr merges
 * the setters' values, hotelDetail fields and the priceInfoJson text into one order-list JSON
 * string, and each parsing method first returns a Robust patch result when one handles the call.
 */
package com.dp.android.elong.vup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class VupHotel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private Calendar checkindate;
    private Calendar checkoutdate;
    /**
     * Raw JSON text of the hotel; every hotel and room getter parses it again, so a new value
     * takes effect on the next call and nothing is cached.
     */
    private String hotelDetail;
    /**
     * Index into the chosen group's Products array, used by getRoom; reset puts it back to 0.
     */
    private int roomIndex = 0;
    /**
     * Multiplied with TotalPrice to give SumPrice in createHotelOrderListFormatStr; it starts at 1
     * and reset restores 1.
     */
    private int roomCount = 1;
    private String guestnames;//预订人列表
    private int payType = 0;//付款方式
    private String connectormobile;//手机
    /**
     * Holds -1 until an order number is set, and reset restores -1.
     */
    private int orderno = -1;
    private String cityName;
    private String state;
    private Calendar bookdate;
    private String ArriveTimeLate;//到店时间
    /**
     * isRoomGroupMissing accepts this only from 0 up to the group count minus one.
     */
    private int roomGroupIndex;//房型在房型列表中的序号
    private String roomTypeName;//房型名称
    private boolean isNewFlow = false;
    private double payAmount;//支付金额
    /**
     * Fallback returned by getCurrency when the selected room carries no Currency.
     */
    private String currency;
    /**
     * JSON text of the price info, from which createHotelOrderListFormatStr reads Currency,
     * TotalPrice and SumPrice.
     */
    private String priceInfoJson;
    private int delieverFeeType;//快递费类型
    private BigDecimal delieverFeeAmount;//快递费


    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public int getRoomGroupIndex() {
        return roomGroupIndex;
    }

    public void setRoomGroupIndex(int roomGroupIndex) {
        this.roomGroupIndex = roomGroupIndex;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Calendar getBookdate() {
        return bookdate;
    }

    public void setBookdate(Calendar bookdate) {
        this.bookdate = bookdate;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getConnectormobile() {
        return connectormobile;
    }

    public void setConnectormobile(String connectormobile) {
        this.connectormobile = connectormobile;
    }

    public String getGuestnames() {
        return guestnames;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGuestnames(String guestnames) {
        this.guestnames = guestnames;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public Calendar getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(Calendar checkindate) {
        this.checkindate = checkindate;
    }

    public Calendar getCheckoutdate() {
        return checkoutdate;
    }

    public void setCheckoutdate(Calendar checkoutdate) {
        this.checkoutdate = checkoutdate;
    }

    public String getHotelDetail() {
        return hotelDetail;
    }

    public void setHotelDetail(String hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public boolean isNewFlow() {
        return isNewFlow;
    }

    public void setNewFlow(boolean newFlow) {
        isNewFlow = newFlow;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getArriveTimeLate() {
        return ArriveTimeLate;
    }

    public void setArriveTimeLate(String arriveTimeLate) {
        ArriveTimeLate = arriveTimeLate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPriceInfoJson() {
        return priceInfoJson;
    }

    public void setPriceInfoJson(String priceInfoJson) {
        this.priceInfoJson = priceInfoJson;
    }

    public int getDelieverFeeType() {
        return delieverFeeType;
    }

    public void setDelieverFeeType(int delieverFeeType) {
        this.delieverFeeType = delieverFeeType;
    }

    public BigDecimal getDelieverFeeAmount() {
        return delieverFeeAmount;
    }

    public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
        this.delieverFeeAmount = delieverFeeAmount;
    }

    /**
     * Returns null when hotelDetail is blank or not valid JSON, and also when it has no HotelName
     * key.
     */
    public String getHotelName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1213, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isHotelDetailEmpty()) {
            return null;
        }
        String hotelName = null;
        try {
            // A parse failure is printed and swallowed, which leaves the result null.
            hotelName = JSONObject.parseObject(hotelDetail).getString("HotelName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotelName;
    }

    /**
     * Same lookup as getHotelName, applied to the HotelId key.
     */
    public String getHotelId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isHotelDetailEmpty()) {
            return null;
        }
        String hotelId = null;
        try {
            hotelId = JSONObject.parseObject(hotelDetail).getString("HotelId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotelId;
    }

    /**
     * Address is read as a raw value and cast, so a present value must be a string; an absent key
     * yields null.
     */
    public String getHotelAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isHotelDetailEmpty()) {
            return null;
        }
        String hotelAddress = null;
        try {
            Object value = JSONObject.parseObject(hotelDetail).get("Address");
            if (value != null) {
                hotelAddress = (String) value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotelAddress;
    }

    /**
     * Returns the product at roomIndex within the group at roomGroupIndex, or an empty object when
     * the group is missing or has no Products array. Example: with groups [A, B], roomGroupIndex 1
     * and roomIndex 0, the result is B.Products[0].
     */
    public JSONObject getRoom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1216, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // This check ensures that the group index is in range before the array access below.
        if (isRoomGroupMissing()) {
            return new JSONObject();
        }
        JSONObject room = new JSONObject();
        try {
            JSONObject hotelDetailObj = JSONObject.parseObject(hotelDetail);
            JSONArray roomGroupArray = hotelDetailObj.getJSONArray("productsGroupByRoom");

            JSONObject roomGroup = roomGroupArray.getJSONObject(getRoomGroupIndex());
            JSONArray roomArray = roomGroup.getJSONArray("Products");
            if (roomArray != null) {
                room = roomArray.getJSONObject(getRoomIndex());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return room;
    }

    /**
     * Returns the selected group's RoomInfo object, an empty object when the group is missing, or
     * null when the group has no RoomInfo.
     */
    public JSONObject getRoomInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        if (isRoomGroupMissing()) {
            return new JSONObject();
        }
        JSONObject roomInfo = new JSONObject();
        try {
            JSONObject hotelDetailObj = JSONObject.parseObject(hotelDetail);
            JSONArray roomGroupArray = hotelDetailObj.getJSONArray("productsGroupByRoom");

            JSONObject roomGroup = roomGroupArray.getJSONObject(getRoomGroupIndex());
            roomInfo = roomGroup.getJSONObject("RoomInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roomInfo;
    }

    /**
     * The room-type name comes from RoomInfo.Name; the null check covers a group that has no
     * RoomInfo.
     */
    public String getHouseType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String houseType = null;
        JSONObject roomInfo = getRoomInfo();
        if (roomInfo != null) {
            try {
                houseType = roomInfo.getString("Name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return houseType;
    }

    /**
     * Reads PriceInfo.TotalPrice of the selected room and otherwise returns 0. A missing
     * TotalPrice gives a null Double whose unboxing throws, and the broad catch turns that, like
     * any other failure, into 0.
     */
    public double getHousePrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        double price = 0;
        try {
            JSONObject room = getRoom();
            if (room != null) {
                JSONObject priceInfo = room.getJSONObject("PriceInfo");
                if (priceInfo != null) {
                    price = priceInfo.getDouble("TotalPrice");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Prefers the selected room's PriceInfo.Currency. When Utils.isEmptyString reports that value
     * empty, the value given to setCurrency is returned instead; for example, with no room
     * currency and an earlier setCurrency("HKD"), the result is "HKD".
     */
    public String getCurrency() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String currencyStr = null;
        try {
            JSONObject room = getRoom();
            if (room != null) {
                JSONObject priceInfo = room.getJSONObject("PriceInfo");
                if (priceInfo != null) {
                    currencyStr = priceInfo.getString("Currency");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Utils.isEmptyString(currencyStr)) {
            return currency;
        } else {
            return currencyStr;
        }
    }

    /**
     * Returns true when Utils.isEmptyString reports hotelDetail blank, when it parses to null, or
     * when it is malformed JSON, because the parse error is caught while isEmpty is still true.
     */
    public boolean isHotelDetailEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1221, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isEmpty = true;
        if (!Utils.isEmptyString(hotelDetail)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(hotelDetail);
                if (jsonObject != null) {
                    isEmpty = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isEmpty;
    }

    /**
     * Returns false only when hotelDetail has a productsGroupByRoom array whose entry at
     * roomGroupIndex exists and is an object. Example: with 3 groups, indexes 0 to 2 pass, while
     * -1 or 3 count as missing.
     */
    private boolean isRoomGroupMissing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isMissing = true;
        if (!Utils.isEmptyString(hotelDetail)) {
            try {
                JSONObject hotelObj = JSONObject.parseObject(hotelDetail);
                if (hotelObj != null) {
                    JSONArray roomGroupArray = hotelObj.getJSONArray("productsGroupByRoom");
                    if (roomGroupArray != null && getRoomGroupIndex() >= 0 && getRoomGroupIndex() < roomGroupArray.size()
                            && roomGroupArray.getJSONObject(getRoomGroupIndex()) != null) {
                        isMissing = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isMissing;
    }

    /**
     * Builds one order-list entry as JSON text. Dates go through Utils.toJSONDate, the guest names
     * fill both CreatorName and GuestName, and several keys get fixed values such as StateCode D
     * and a zeroed TimeEarly. A JSONException is logged, and the keys written before it are still
     * returned.
     */
    public String createHotelOrderListFormatStr() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ArriveDate", Utils.toJSONDate(getCheckindate()));
            jsonObj.put("CreateTime", Utils.toJSONDate(getBookdate()));
            jsonObj.put("CreatorName", getGuestnames());
            jsonObj.put("DoubleCredit", 0);
            jsonObj.put("GuestCount", 1);
            jsonObj.put("GuestName", getGuestnames());
            jsonObj.put("CityName", getCityName());
            jsonObj.put("connectormobile", connectormobile);
            jsonObj.put("IsConfirmed", false);
            jsonObj.put("IsSpecialPrice", false);
            jsonObj.put("LatestChangeTime", Utils.toJSONDate(getBookdate()));
            jsonObj.put("LeaveDate", Utils.toJSONDate(getCheckoutdate()));
            jsonObj.put("OrderNo", getOrderno());
            jsonObj.put("RoomCount", getRoomCount());
            jsonObj.put("RoomTypeId", "0007");
            jsonObj.put("PayType", getPayType());
            jsonObj.put("StateCode", "D");
            jsonObj.put("StateName", "已提交");
            JSONObject timeEarly = new JSONObject();
            timeEarly.put("Hour", 0);
            timeEarly.put("Minute", 0);
            timeEarly.put("IsEmpty", false);
            timeEarly.put("TotalMinutes", 0);
            jsonObj.put("TimeEarly", timeEarly);
            jsonObj.put("TimeLate", getArriveTimeLate());
            jsonObj.put("VouchSet", "Normal");
            jsonObj.put("Cancelable", false);

            jsonObj.put("isNewFlow", isNewFlow());
            jsonObj.put("payAmount", getPayAmount());

            // Price keys work like this: with TotalPrice 300 and roomCount 2, Cost is 300 and
            // SumPrice is 600. A TotalPrice that is null or not above 0 falls back to the text's
            // own SumPrice, then to 0. When the text yields no object, none of Currency, Cost or
            // SumPrice is written.
            JSONObject priceInfo = JSONObject.parseObject(getPriceInfoJson());
            if (priceInfo != null) {
                jsonObj.put("Currency", priceInfo.getString("Currency"));
                Double totalPrice = priceInfo.getDouble("TotalPrice");
                if (totalPrice != null && totalPrice > 0) {
                    jsonObj.put("Cost", totalPrice);
                    jsonObj.put("SumPrice", totalPrice * Double.parseDouble(roomCount + ""));
                } else if (priceInfo.getDouble("SumPrice") != null) {
                    jsonObj.put("SumPrice", priceInfo.getDouble("SumPrice"));
                } else {
                    jsonObj.put("SumPrice", 0);
                }
            }
            // Hotel keys are added only when hotelDetail parses; RoomTypeName comes from the
            // setter, not from the JSON.
            if (!isHotelDetailEmpty()) {
                JSONObject hotelObj = JSONObject.parseObject(hotelDetail);
                if (hotelObj != null) {
                    jsonObj.put("HotelAddress", hotelObj.getString("Address"));
                    jsonObj.put("HotelId", hotelObj.getString("HotelId"));
                    jsonObj.put("HotelName", hotelObj.getString("HotelName"));
                    jsonObj.put("Phone", hotelObj.getString("Phone"));
                    jsonObj.put("RoomTypeName", getRoomTypeName());
                }
            }
            jsonObj.put("delieverFeeType", getDelieverFeeType());
            jsonObj.put("delieverFeeAmount", getDelieverFeeAmount());
        } catch (JSONException e) {
            LogWriter.logError("VupHotel", "", (Throwable) e);
        }
        return jsonObj.toString();
    }

    /**
     * Restores the dates, hotelDetail, room index and count, guests, mobile, order number, state
     * and booking date to their starting values; fields not assigned here, such as payType, the
     * prices and roomGroupIndex, keep their values.
     */
    public void reset() {
        if (checkindate != null) {
            checkindate = null;
        }
        if (checkoutdate != null) {
            checkoutdate = null;
        }
        if (hotelDetail != null) {
            hotelDetail = null;
        }
        roomIndex = 0;
        roomCount = 1;
        guestnames = null;
        connectormobile = null;
        orderno = -1;
        state = null;
        bookdate = null;
    }

    @SuppressWarnings("unused")
    public void printAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject data = JSONObject.parseObject(hotelDetail);
            JSONArray rooms = data.getJSONArray("Rooms");
            if (rooms != null) {
                for (int i = 0, size = rooms.size(); i < size; i++) {
                    JSONObject roomObj = rooms.getJSONObject(i);
                    int ratePlanId = roomObj.getIntValue("RatePlanId");
                    String roomTypeId = roomObj.getString("RoomTypeId");
                    String roomTypeName = roomObj.getString("RoomTypeName");

                }

            }

        } catch (JSONException e) {
        }
    }

    private String elongOrderId;
    private boolean hourRoom;

    /** the order number as the order response hands it on, in text */
    public void setOrderno(String orderno) {
        // Integer.parseInt throws NumberFormatException for text that is not a plain int, such as
        // "12A", while "1024" stores 1024.
        setOrderno(Integer.parseInt(orderno));
    }

    public void setElongOrderId(String elongOrderId) {
        this.elongOrderId = elongOrderId;
    }

    public void setHourRoom(boolean hourRoom) {
        this.hourRoom = hourRoom;
    }
}
