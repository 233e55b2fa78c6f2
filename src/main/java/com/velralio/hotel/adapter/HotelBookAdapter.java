/*
 * Binds one room rate row per Room in the rooms list for a list view on the hotel booking page,
 * and routes each row's taps to detail screens, the order fill-in flow, share callbacks or a
 * promotion window. getView inflates or reuses a row layout picked by the mode (0, 1 or 2, the
 * values tested by isNormalMode, isHourMode and isPackageMode) and caches its views in a
 * ViewHolder. It then sets the shared sharedPrice flag for the row, runs bindItem to fill text,
 * colors and visibility, and only then runs bindClickListeners, which reads visibility that
 * bindItem has just set. Several fields carry state from row to row: roomGroup is re-resolved from
 * roomGroups by each row's mroom id outside normal mode, priceColor keeps the last supplier color,
 * and packageShown latches once set. Each method first asks Robust's PatchProxy whether a
 * replacement is registered for its numeric id and, if so, returns that result instead of running
 * its own body.
 */
package com.velralio.hotel.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.dialogutil.HotelYouHuiWindowNew;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelActivityTag;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionDescriptionInfo;
import com.velralio.hotel.entity.PromotionSummaryShow;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RpSideTags;
import com.velralio.hotel.entity.Share.CallPromotionShareListener;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelTagHelper;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.hotel.vup.VupManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotelBookAdapter extends BaseAdapter {
    /**
     * Robust hot-patch hook: every PatchProxy.proxy call in this class passes this field together
     * with a per-method numeric id, and when the returned result reports isSupported the method
     * returns that result (or simply returns) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String tag = HotelBookAdapter.class.getSimpleName();

    /**
     * Host activity: inflates the rows, resolves resources and strings, starts the photo, detail
     * and web activities, and guards most click handlers through isRapidClick so a tap coming too
     * soon after another is ignored.
     */
    private BaseVolleyActivity activity;
    /**
     * Supplies the temp query value in buildOrderUrl, so two URLs built for the same room still
     * differ.
     */
    private Random random;
    private Resources resources;

    /**
     * All room groups of the hotel; findRoomGroup searches this list by mroom id whenever a row
     * outside normal mode needs its own group. It starts as an empty list until setRoomGroups
     * replaces it with the caller's list.
     */
    private List<RoomGroupInfo> roomGroups = new ArrayList();

    /**
     * The rows of the list, one Room per row; getCount reports 0 while this is null, so no row is
     * bound before setRooms.
     */
    private List<Room> rooms;
    /**
     * Current room group. The constructor sets it, then updateRoomGroup overwrites it whenever a
     * row outside normal mode is bound or tapped, so after a pass of binding it holds the group of
     * the last row bound. The detail and book handlers re-resolve it for their own row outside
     * normal mode before attaching it to a room; a room with an empty mroom id keeps whatever
     * group was current.
     */
    private RoomGroupInfo roomGroup;
    /**
     * Order parameters shared with the fill-in flow; the book handlers write IsPrimeRoom into it
     * and bookRoom writes commentPoint before passing it on, so these values reflect the latest
     * booking tap.
     */
    private HotelOrderSubmitParam orderParam;
    /**
     * Hotel details: provide the name and address for the photo screen, the comment point for
     * booking, the coupon-subtraction flag used by getRoomPrice, and are serialized to JSON for
     * VupManager when a room is booked.
     */
    private HotelDetailsResponse hotelDetails;

    /**
     * Only index 2 is read, by getCloseBgRes, as the book-button background for an available hour
     * room whose info reports closing.
     */
    private int[] statusResIds = new int[]{R.color.ih_hotel_book_rijun_color, R.drawable.ih_hotel_book_all_gray,
            R.drawable.ih_hotel_book_dayang_gray};
    private int blackColor;
    private int redColor;
    /**
     * Text color of supplierText on available rows, applied in setAvailableStyle. bindRoomInfo
     * replaces it with the color getCancelColor gives for the row's supplier name, and the new
     * value stays for later rows until another row with a supplier name replaces it.
     */
    private int priceColor;
    /**
     * Grey used for every text of sold-out rows, for cancel text of unavailable rooms, and for
     * subtitles of available rows.
     */
    private int greyColor;
    private int giftBgColor;
    private int titleColor;
    /**
     * Label backgrounds: listRedColor on available rows and dayangBgColor on unavailable ones, for
     * both the activity label and the side tag label.
     */
    private int listRedColor;
    private int dayangBgColor;
    private int whiteColor;

    private int lightGrayColor;

    /**
     * Base of the web order page used for hour rows when native hour booking is off; buildOrderUrl
     * appends the query string to it.
     */
    private String orderUrl = "https://m.hotel.example/clockhotel/createorder/?";
    /**
     * Last URL built by buildOrderUrl; the book handler reads it right after building it for the
     * tapped room, so it matches that room.
     */
    private String orderUrlWithParams = "";
    /**
     * Row mode 0, 1 or 2; it indexes itemLayouts and selects the binding and click paths. getMode
     * folds values above 2 back to 0, while a negative value would index itemLayouts out of range,
     * so callers keep it in 0..2.
     */
    private int mode = 0;
    /**
     * When true and the row's price info carries a non-empty min-price cutdown description,
     * bindPriceSection uses the strike-price and promotion layout even in normal mode.
     */
    private boolean cutdownVisible;
    /**
     * Window of the latest youhui tag tap; a new one is built on each tap, and its confirm
     * callback dismisses it after booking or sharing.
     */
    private HotelYouHuiWindowNew promotionWindow;
    /**
     * Row layout per mode; modes 1 and 2 share one layout. findViewById returns null for ids a
     * layout lacks, which is why many bind steps check a holder field for null before touching it.
     */
    private int[] itemLayouts = new int[]{R.layout.ih_hotel_display_item, R.layout.ih_hotel_display_hour_nroom_item,
            R.layout.ih_hotel_display_hour_nroom_item};
    /**
     * Passed through unchanged to showProductDetail when hour or package rows open their detail.
     */
    private GetHotelProductsByRoomTypeResp productsResp;
    /**
     * When 1, rows get a separate background in getView and detail screens are opened with market
     * 5 instead of 1.
     */
    private int specialMode = 0;

    /**
     * Accumulates the font-tagged promotion HTML of one row; bindPromotionText clears it before
     * building each row's text.
     */
    private String htmlBuffer = "";
    /**
     * When true, bindRatePlanName and bindSubtitle build titles and subtitles from the rate plan's
     * hecheng fields instead of the plain structure name and subtitle.
     */
    private boolean hechengEnabled = false;

    /**
     * Prefix for the youhui tag label; when non-empty it replaces the login and tag-based labels,
     * suppresses bindNewMemberLogin, and makes a tag tap by a logged-out user ask for login
     * instead of opening the window.
     */
    private String youhuiText = "";

    /**
     * Message shown for youhui taps by a logged-out user; when empty, those taps call
     * loginListener instead.
     */
    private String loginTipText = "";
    /**
     * Ellipsized character count of the last promotion line, written by the one-shot layout
     * listener of the most recently laid out row.
     */
    private int ellipsisCount;
    /**
     * Set to true once any row shows a cancel-insurance or price-claim block; nothing in this
     * class sets it back, so isPackageTagShown keeps returning true afterwards.
     */
    private boolean packageShown = false;
    /**
     * Allows the supplier tag, taken from the first other tag of type 2, in bindCancelInsurance,
     * but only when no price-claim block is shown for the row.
     */
    private boolean showOtherTags = false;

    /**
     * Applies to shared-price rows: true shows the share button text, the unshare layout and
     * routes booking to the share callback; false shows the already-shared state and books the row
     * normally.
     */
    private boolean shareEnabled = true;
    /**
     * Per-row flag assigned in getView from isLoginWithSourceRp just before bindItem;
     * bindShareButtons, bindFeatureTips and bindBookButtons read it, so they depend on that
     * assignment coming first.
     */
    private boolean sharedPrice = false;
    /**
     * Receives the mroom id when a shared-price row is booked with sharing enabled, and
     * onPromotionShare when the share text is tapped while no share description is set.
     */
    CallPromotionShareListener shareListener;
    /**
     * When non-empty, a tap on the share text shows this text in a popup instead of calling
     * onPromotionShare.
     */
    private String shareDescription = "";

    /**
     * Callback for a youhui tag tap by a logged-out user when youhuiText is set but no
     * loginTipText is.
     */
    public interface HotelCallerListener {
        void onLoginRequired();
    }


    private HotelCallerListener loginListener;

    /**
     * Wall-clock milliseconds of the latest getView call.
     */
    long lastRenderTime = 0;

    /**
     * Resolves the color resources once and keeps the caller's objects; rooms stays null until
     * setRooms, so the list shows no rows before that.
     */
    public HotelBookAdapter(BaseVolleyActivity activity, HotelOrderSubmitParam orderParam, RoomGroupInfo roomGroup,
                            HotelDetailsResponse hotelDetails, GetHotelProductsByRoomTypeResp productsResp) {
        super();
        this.activity = activity;
        this.roomGroup = roomGroup;
        this.orderParam = orderParam;
        this.hotelDetails = hotelDetails;
        this.random = new Random();
        this.resources = activity.getResources();
        this.redColor = resources.getColor(R.color.ih_hotel_detail_header_red);
        this.blackColor = resources.getColor(R.color.ih_hotel_detail_header_black);
        this.giftBgColor = resources.getColor(R.color.ih_hotel_book_gift_bg_color);
        this.greyColor = resources.getColor(R.color.ih_hotel_book_fan_xian);
        this.listRedColor = resources.getColor(R.color.ih_hotel_list_red);
        this.dayangBgColor = resources.getColor(R.color.ih_hotel_book_dayang_bg_color);
        // priceColor starts as the same grey resource as greyColor and only changes in
        // bindRoomInfo.
        this.priceColor = resources.getColor(R.color.ih_hotel_book_fan_xian);

        this.whiteColor = Color.parseColor("#ffffff");
        this.titleColor = Color.parseColor("#3b4057");
        this.lightGrayColor = Color.parseColor("#a0a2aa");
        this.productsResp = productsResp;
    }

    /**
     * Keeps the caller's list reference; findRoomGroup sees later changes to that list.
     */
    public void setRoomGroups(List<RoomGroupInfo> roomGroups) {
        this.roomGroups = roomGroups;
    }

    /**
     * Stores the description for later share-text taps and also shows it at once through
     * showSharePopup, which does nothing for an empty text.
     */
    public void setShareDescription(String description) {
        if (PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 20179,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.shareDescription = description;
        showSharePopup(description);
    }

    public void setYouhuiText(String youhuiText) {

        // Takes effect the next time each row is bound, both for the tag label and for the tap
        // behavior.
        this.youhuiText = youhuiText;


    }

    public void setShowOtherTags(boolean showOtherTags) {

        this.showOtherTags = showOtherTags;

    }

    /**
     * Stores the tip for later logged-out youhui taps and shows it right away in an info dialog
     * when it is non-empty and the activity exists.
     */
    public void showLoginTip(String loginTipText) {
        if (PatchProxy.proxy(new Object[]{loginTipText}, this, changeQuickRedirect, false, 20180,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loginTipText = loginTipText;
        if (StringUtils.isNotEmpty(loginTipText) && activity != null) {
            DialogUtils.showInfo(activity, null, loginTipText);
        }
    }

    public void setLoginListener(HotelCallerListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setShareListener(CallPromotionShareListener shareListener) {
        this.shareListener = shareListener;
    }


    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;

    }

    /**
     * Keeps the caller's list; nothing in this class calls notifyDataSetChanged, so the caller
     * does that after replacing rows.
     */
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * Replaces both responses used by later binding and taps; rows already bound keep their
     * content until they are rebound.
     */
    public void setDetails(HotelDetailsResponse hotelDetails, GetHotelProductsByRoomTypeResp productsResp) {
        this.hotelDetails = hotelDetails;
        this.productsResp = productsResp;
    }

    /**
     * Affects titles and subtitles on the next bind only.
     */
    public void setHechengEnabled(boolean hechengEnabled) {
        this.hechengEnabled = hechengEnabled;
    }

    /**
     * Row count equals the rooms list size, 0 while no list is set.
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20181,
                new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (rooms == null) {
            return 0;
        }
        return rooms.size();
    }

    /**
     * Returns the Room at the position, or the position itself boxed as an Integer when no list is
     * set.
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 20182, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        if (rooms == null) {
            return position;
        }
        return rooms.get(position);
    }

    /**
     * Ids are positions, so they do not stay with a room when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds the query string for the web order page from the hotel id, the room's RoomId and
     * RatePlanId, the stay dates, channel values from MVTTools, the session token and a random
     * temp value, then stores base plus query in orderUrlWithParams for the book handler to read.
     */
    private void buildOrderUrl(Room r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 20183,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }
        // Query fields in order: hotelid, roomid, rateplanid, checkindate, checkoutdate,
        // productid, ch, chid, from, token, temp, if, of.
        StringBuilder stringBuilder = new StringBuilder("hotelid=");
        stringBuilder.append(orderParam.HotelId);
        stringBuilder.append("&roomid=");
        stringBuilder.append(r.RoomId);
        stringBuilder.append("&rateplanid=");
        stringBuilder.append(r.RatePlanId);
        stringBuilder.append("&checkindate=");
        // Both stay dates are formatted as yyyy-MM-dd from the order parameters.
        stringBuilder.append(HotelUtils.formatDate("yyyy-MM-dd", orderParam.getArriveDate()));
        stringBuilder.append("&checkoutdate=");
        stringBuilder.append(HotelUtils.formatDate("yyyy-MM-dd", orderParam.getLeaveDate()));

        // productid is sent with an empty value and ch follows directly.
        stringBuilder.append("&productid=");
        stringBuilder.append("&ch=");
        stringBuilder.append(MVTTools.getCH());
        stringBuilder.append("&chid=");
        stringBuilder.append(MVTTools.getChid());
        stringBuilder.append("&from=android");

        stringBuilder.append("&token=");
        stringBuilder.append(User.getInstance().getSessionToken());
        stringBuilder.append("&temp=");
        // A fresh random int per build, so each URL differs even for the same room.
        stringBuilder.append(random.nextInt());
        stringBuilder.append("&if=");
        stringBuilder.append(MVTTools.getIF());
        stringBuilder.append("&of=");
        stringBuilder.append(MVTTools.getOF());
        orderUrlWithParams = orderUrl + stringBuilder.toString();
    }

    /**
     * Records a bookhotel info event with hotel id, row position as hsn, star, promotion type,
     * stay dates, product id and name, room id, room type name, room count and city.
     */
    private void trackBookClick(int position, Room r) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), r}, this, changeQuickRedirect, false, 20184,
                new Class[]{int.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        event.put("hid", orderParam.HotelId);
        event.put("hsn", position);
        event.put("hstr", orderParam.star);
        event.put("prmt", orderParam.promotionType);

        // rvt encodes the payment kind as 1 prepay, 2 vouch, 3 otherwise; the checks run in that
        // order, so a prepay room that also vouches reports 1.
        if (r.isPrepayRoom()) {
            event.put("rvt", 1);
        } else if (r.isVouch()) {
            event.put("rvt", 2);
        } else {
            event.put("rvt", 3);
        }
        event.put("ocit", orderParam.ArriveDate);
        event.put("ocot", orderParam.LeaveDate);
        event.put("rpid", r.getProductId());
        event.put("rpnm", r.getProductName());
        event.put("rid", r.getRoomId());
        event.put("rnm", orderParam.getRoomTypeName());
        event.put("rnum", orderParam.getRoomCount());
        event.put("hcty", orderParam.cityId);
        MVTTools.recordInfoEvent("bookhotelPage", "bookhotel", event);
    }


    /**
     * Delegates the lookup in roomGroups to HotelProductHelper; callers treat a null result as no
     * group and stop before using it.
     */
    private RoomGroupInfo findRoomGroup(String mroomid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mroomid}, this, changeQuickRedirect, false, 20185,
                new Class[]{String.class}, RoomGroupInfo.class);
        if (result.isSupported) {
            return (RoomGroupInfo) result.result;
        }
        return HotelProductHelper.getRoomGroupById(roomGroups, mroomid);
    }

    /**
     * Reuses the ViewHolder stored in a recycled row's tag, otherwise inflates the layout for the
     * current mode and stores a new holder. BaseAdapter reports a single view type by default, so
     * a row inflated under one mode can be reused after the mode changes; the mode is best set
     * before rows exist. Binding runs before listener setup because bindClickListeners attaches
     * the unshare listener only when bindShareButtons has made that layout visible.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 20186, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        lastRenderTime = System.currentTimeMillis();
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout params from the row XML are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(itemLayouts[getMode()], null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, which is 0 while rooms is null, so
        // this lookup has a list to read.
        final Room room = rooms.get(position);

        // The name depends on the mode and feeds both the title fallback and the photo screen's
        // group name.
        String name = getRoomDisplayName(room);


        // Only sets the background; a recycled row keeps its earlier background when specialMode
        // is not 1.
        if (specialMode == 1) {
            convertView.setBackground(activity.getResources().getDrawable(R.drawable.ih_item_rp_back_fcfcfc_6px));
        }

        // Must come before bindItem, which reads sharedPrice through several bind steps.
        sharedPrice = isLoginWithSourceRp(room);
        bindItem(holder, room, name);
        bindClickListeners(holder, room, position, name);

        // Hides the divider under the last row only; for example with 4 rooms, position 3 has no
        // divider and positions 0 to 2 show it.
        if (rooms != null) {
            if (position == (rooms.size() - 1)) {
                if (holder.divider != null) {
                    holder.divider.setVisibility(View.GONE);
                }
            } else {
                if (holder.divider != null) {
                    holder.divider.setVisibility(View.VISIBLE);
                }

            }

        }

        return convertView;
    }

    /**
     * True when the user is logged in and the room carries a source rate plan, whose price
     * bindShareButtons shows as the unshared alternative; false for a null room.
     */
    public boolean isLoginWithSourceRp(Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20187,
                new Class[]{Room.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (room == null) {
            return false;
        }
        return User.getInstance().isLogin() && room.getSrcRp() != null;
    }

    /**
     * Attaches fresh listeners on every bind, replacing those a recycled row had, so each listener
     * captures this row's room, position and display name. The unshare listener is the one
     * exception: it is attached only when its layout is visible.
     */
    private void bindClickListeners(final ViewHolder holder, final Room room, final int position, final String name) {
        if (PatchProxy.proxy(new Object[]{holder, room, new Integer(position), name}, this,
                changeQuickRedirect, false, 20188, new Class[]{ViewHolder.class, Room.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.image != null) {
            holder.image.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20240,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Ignores a tap that the activity judges to come too soon after the previous
                    // one.
                    if (activity.isRapidClick()) return;

                    Intent intent = new Intent(activity, HotelDetailPopPhotoActivity.class);
                    // Builds a minimal order param carrying only hotel name, address and a copy of
                    // the group's images, name and addition info for the photo screen.
                    HotelOrderSubmitParam param = new HotelOrderSubmitParam();
                    param.Header = null;
                    param.setCanBeExtendedInfo(null);
                    param.HotelName = hotelDetails.getHotelName();
                    param.HotelAdress = hotelDetails.getAddress();
                    // Unlike the detail handlers, this re-resolves the group in every mode; a room
                    // with an empty mroom id keeps whatever group is current.
                    updateRoomGroup(room);
                    if (roomGroup == null) return;
                    // Renames the shared group to this row's display name before copying it, so
                    // later users of roomGroup see that name too.
                    roomGroup.setName(name);
                    RoomGroupInfo newGroup = new RoomGroupInfo();
                    newGroup.setImageList(roomGroup.getImageList());
                    newGroup.setName(roomGroup.getName());
                    newGroup.setAdditionInfoList(roomGroup.getAdditionInfoList());
                    param.RoomGroupInfo = newGroup;


                    List<String> imageList = null;
                    if (roomGroup != null) {
                        imageList = roomGroup.getImageList();
                    }
                    // The photo screen opens only when the group has at least one image; otherwise
                    // the tap does nothing.
                    if (imageList != null && imageList.size() > 0) {
                        intent.putExtra("HotelOrderPhotoParam", param);
                        activity.startActivity(intent);
                    }
                }
            }));
        }


        // Opens the detail screen for the row, choosing the screen by mode, and records roomdetail
        // afterwards.
        holder.popLayout.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20241,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Records wfdj before the rapid-click check, so a last-minute row counts the tap
                // even when it is then ignored.
                if (!TextUtils.isEmpty(room.getLastMinutesRoomDes())) {
                    MVTTools.recordClickEvent("bookhotelPage", "wfdj");
                }

                if (activity.isRapidClick()) return;


                // In normal mode the constructor's group serves every row; other modes look up the
                // row's own group first.
                if (!isNormalMode()) {
                    updateRoomGroup(room);
                }

                if (roomGroup == null) {
                    return;
                }
                // Reads the room again by position; it is the same object as the captured room
                // unless the list was replaced since binding.
                Room realRoom = rooms.get(position);
                realRoom.setRoomGroupInfo(roomGroup);

                // market is 1, or 5 when specialMode is 1; the detail helpers receive it together
                // with the mode.
                int market = 1;
                if (specialMode == 1) {
                    market = 5;
                }
                // Hour rows set their group type to 1 and open the product detail with
                // productsResp; package rows use type 2; normal rows open the room detail, with
                // the book-flag variant for shared-price rows while sharing is enabled.
                if (isHourMode()) {
                    // setRoomType changes the group object itself, which other rooms attached to
                    // the same group also reference.
                    realRoom.getRoomGroupInfo().setRoomType(1);
                    HotelProductHelper.showProductDetail(activity, realRoom,
                            orderParam, hotelDetails,
                            getMode(), market,
                            4, productsResp);

                } else if (getMode() == 2) {
                    realRoom.getRoomGroupInfo().setRoomType(2);
                    trackCheckRp(room);
                    HotelProductHelper.showProductDetail(activity, realRoom, orderParam, hotelDetails,
                            getMode(), market, 4, productsResp);
                } else {
                    trackCheckRp(room);
                    if (isLoginWithSourceRp(room) && shareEnabled) {
                        HotelProductHelper.showRoomDetailWithBookFlag(activity, realRoom, orderParam, hotelDetails, getMode(), market, 1, false);
                    } else {
                        HotelProductHelper.showRoomDetail(activity, realRoom, orderParam, hotelDetails, getMode(), market, 1);
                    }
                }
                // Only this handler records roomdetail, after the detail screen has been
                // requested; it reads roomGroup, known to be non-null here.
                trackRoomDetail(realRoom);


            }
        }));


        // Same routing as the popLayout handler, without the wfdj and roomdetail events.
        holder.promotionLayout.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20242,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity.isRapidClick()) return;

                if (!isNormalMode()) {
                    updateRoomGroup(room);
                }

                if (roomGroup == null) {
                    return;
                }

                Room realRoom = rooms.get(position);
                realRoom.setRoomGroupInfo(roomGroup);
                int market = 1;
                if (specialMode == 1) {
                    market = 5;
                }
                if (isHourMode()) {
                    realRoom.getRoomGroupInfo().setRoomType(1);
                    HotelProductHelper.showProductDetail(activity, realRoom, orderParam, hotelDetails,
                            getMode(), market,
                            4, productsResp);

                } else if (getMode() == 2) {
                    realRoom.getRoomGroupInfo().setRoomType(2);
                    trackCheckRp(room);
                    HotelProductHelper.showProductDetail(activity, realRoom, orderParam, hotelDetails,
                            getMode(), market, 4, productsResp);
                } else {
                    trackCheckRp(room);
                    if (isLoginWithSourceRp(room) && shareEnabled) {
                        HotelProductHelper.showRoomDetailWithBookFlag(activity, realRoom, orderParam, hotelDetails, getMode(), market, 1, false);
                    } else {
                        HotelProductHelper.showRoomDetail(activity, realRoom, orderParam, hotelDetails, getMode(), market, 1);
                    }
                }
            }
        }));

        // Book button: hour rows go to the web order page unless native hour rooms are enabled;
        // otherwise a banned room only gets a notice, a shared-price row with sharing enabled
        // hands its mroom id to shareListener, and any other row resolves its group, sets the hour
        // flag and goes to bookRoom.
        holder.bookLayout.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20243,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity.isRapidClick()) return;
                // Recorded for every tap that passes the rapid-click check, before any branch is
                // chosen.
                MVTTools.recordClickEvent("bookhotelPage", "bookhotel");


                if (!TextUtils.isEmpty(room.getLastMinutesRoomDes())) {
                    MVTTools.recordClickEvent("bookhotelPage", "wfdj");
                }

                // Both conditions are needed: with native hour rooms enabled, hour rows fall
                // through to the native booking path below.
                if (!HotelUtils.isNativeHourRoomEnabled(activity) && isHourMode()) {
                    buildOrderUrl(room);
                    Intent hourBookIntent = new Intent(activity,
                            WebViewActivity.class);
                    hourBookIntent.putExtra("url",
                            orderUrlWithParams.toString());
                    // The web page is opened without the native header and with isFromClockHotel
                    // set.
                    hourBookIntent.putExtra("isNeedHead", false);
                    hourBookIntent.putExtra("isFromClockHotel", true);
                    activity.startActivity(hourBookIntent);
                    // Saves the current page as the last one before leaving for the web flow.
                    HotelLastPagePreferencesUtils.saveLastPage(activity);
                } else {
                    // A banned room gets a notice dialog whose only action dismisses it; nothing
                    // is booked.
                    if (room.isOrderBanned()) {
                        DialogUtils.showConfirm(activity, activity.getString(R.string.ih_notice_fillin),
                                R.string.ih_hotel_book_arrivetime_over_tip,
                                R.string.ih_hotel_fillin_iknow, 0, false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20244,
                                                new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // Sharing replaces booking here: the listener gets the mroom id, and the
                        // method returns even when no listener is set.
                        if (isLoginWithSourceRp(room) && shareEnabled) {
                            if (shareListener != null) {
                                shareListener.onPromotionShareResult(room.getMroomId());
                            }
                            return;
                        }
                        Room realRoom = rooms.get(position);

                        // Marks the order as prime only for the row at position 0.
                        orderParam.IsPrimeRoom = (0 == position);
                        // Package rows need their own group; if none is found the tap ends without
                        // booking or feedback.
                        if (isPackageMode()) {
                            updateRoomGroup(realRoom);
                            if (roomGroup == null) {
                                return;
                            }
                            // Type 2 is set on the shared group before the hour check, which would
                            // set type 1 instead in hour mode.
                            roomGroup.setRoomType(2);
                        }
                        // setHourRoom is written on every native booking, true only in hour mode,
                        // so a flag left on the room from an earlier tap is overwritten.
                        if (isHourMode()) {
                            updateRoomGroup(realRoom);
                            realRoom.setHourRoom(true);
                            if (roomGroup == null) {
                                return;
                            }
                            roomGroup.setRoomType(1);
                        } else {
                            realRoom.setHourRoom(false);
                        }

                        // Covers normal mode, where roomGroup comes from the constructor and may
                        // be null.
                        if (roomGroup == null) {
                            return;
                        }
                        realRoom.setRoomGroupInfo(roomGroup);

                        // Hands the serialized hotel details to VupManager before the fill-in
                        // screen starts.
                        VupManager.instance.setHotelDetail(JSON.toJSONString(hotelDetails));

                        // Recorded with the row position as hsn, then bookRoom records its own
                        // events.
                        trackBookClick(position, realRoom);
                        bookRoom(realRoom, position);
                    }
                }
            }
        }));

        // Attached only when bindShareButtons left the unshare layout visible for this row; a
        // layout that is gone cannot receive taps anyway.
        if (holder.unshareLayout != null && holder.unshareLayout.getVisibility() == View.VISIBLE) {
            holder.unshareLayout.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20245,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity.isRapidClick()) return;
                    MVTTools.recordClickEvent("bookhotelPage", "bookhotel");

                    {
                        if (room.isOrderBanned()) {
                            DialogUtils.showConfirm(activity, activity.getString(R.string.ih_notice_fillin),
                                    R.string.ih_hotel_book_arrivetime_over_tip,
                                    R.string.ih_hotel_fillin_iknow, 0, false,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20246,
                                                    new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            // Books the source rate plan, the unshared price, instead of the row's
                            // own room, with the current roomGroup and the hour flag cleared.
                            Room srcRp = rooms.get(position).getSrcRp();
                            if (srcRp == null) {
                                return;
                            }
                            // IsPrimeRoom follows the row position here too, 0 meaning prime.
                            orderParam.IsPrimeRoom = (0 == position);
                            srcRp.setHourRoom(false);
                            if (roomGroup == null) {
                                return;
                            }
                            srcRp.setRoomGroupInfo(roomGroup);
                            trackBookClick(position, srcRp);
                            bookRoom(srcRp, position);
                        }
                    }
                }
            }));
        }

        // No rapid-click guard; the tap does nothing unless the row is a shared-price row with
        // sharing enabled.
        if (holder.shareText != null) {
            holder.shareText.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20247,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isLoginWithSourceRp(room) && shareEnabled) {
                        if (com.velralio.hotel.utils.StringUtils.isNotEmpty(shareDescription)) {
                            showSharePopup(shareDescription);
                        } else {
                            if (shareListener != null) {
                                shareListener.onPromotionShare();
                            }
                        }
                    }
                }
            }));
        }


        // Tap on the youhui tag: a logged-out user with youhuiText set is sent to login; anyone
        // else gets the promotion window when the room has promotion summaries.
        if (holder.youhuiTagText != null) {
            holder.youhuiTagText.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20248,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity.isRapidClick()) return;

                    // A logged-out user with youhuiText set gets the login tip dialog, or
                    // loginListener when no tip is set, and no window opens.
                    if (com.velralio.hotel.utils.StringUtils.isNotEmpty(youhuiText) && activity != null && !User.getInstance().isLogin()) {
                        if (StringUtils.isNotEmpty(loginTipText)) {
                            DialogUtils.showInfo(activity, null, loginTipText);
                        } else {
                            if (loginListener != null) {
                                loginListener.onLoginRequired();
                            }
                        }

                        return;
                    } else {

                        // Rooms without promotion summaries open no window, and no offerdetails
                        // event is recorded.
                        if (room == null) return;
                        if (room.getPromotionSummaryShow() == null || room.getPromotionSummaryShow().size() <= 0)
                            return;

                        MVTTools.recordClickEvent("bookhotelPage", "offerdetails");

                        // A new window is built on each tap and replaces the previous reference.
                        if (promotionWindow != null) {
                            promotionWindow = null;
                        }
                        promotionWindow = new HotelYouHuiWindowNew(activity);
                        promotionWindow.setPageType(2);
                        promotionWindow.setCallBack(new HotelYouHuiWindowNew.CallBackYouHui() {

                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20249,
                                        new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The confirm path repeats the banned, sharing and booking rules
                                // of the book button for this row.
                                if (room == null) {
                                    return;
                                }
                                MVTTools.recordClickEvent("bookhotelPage", "offerdetails_button");

                                if (room.isOrderBanned()) {
                                    DialogUtils.showConfirm(activity, activity.getString(R.string.ih_notice_fillin),
                                            R.string.ih_hotel_book_arrivetime_over_tip,
                                            R.string.ih_hotel_fillin_iknow, 0, false,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 20250,
                                                            new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {

                                    // Shared-price rows with sharing enabled hand the mroom id to
                                    // shareListener and close the window instead of booking.
                                    if (isLoginWithSourceRp(room) && shareEnabled) {
                                        if (shareListener != null) {
                                            shareListener.onPromotionShareResult(room.getMroomId());
                                        }
                                        promotionWindow.dismiss();
                                        return;
                                    }
                                    // Unlike the book button, this path does not re-resolve the
                                    // group, does not call trackBookClick and books the room as a
                                    // non-hour room.
                                    Room realRoom = rooms.get(position);
                                    orderParam.IsPrimeRoom = (0 == position);
                                    realRoom.setHourRoom(false);
                                    if (roomGroup == null) {
                                        return;
                                    }
                                    realRoom.setRoomGroupInfo(roomGroup);
                                    bookRoom(realRoom, position);
                                    promotionWindow.dismiss();
                                }
                            }
                        });
                        // Passes the room's availability to the window before binding its data.
                        promotionWindow.setBookable(room.isRoomAvailable());

                        // Both prices are passed as formatted strings: the original total from
                        // HotelProductHelper and the shown price from getRoomPrice.
                        String origin = MathUtils.formatPrice(HotelProductHelper.getOriginalTotalPrice(room));
                        String discount = MathUtils.formatPrice(getRoomPrice(room));
                        HotelInfoRequestParam param = new HotelInfoRequestParam();
                        if (orderParam != null) {
                            param.CheckInDate = orderParam.ArriveDate;
                            param.CheckOutDate = orderParam.LeaveDate;
                        }
                        // tempRoomName was set by bindRatePlanName while the row was bound, so the
                        // window shows the name built for this row.
                        promotionWindow.bindData(room.getPromotionSummaryShow(), param, room.getTempRoomName(), origin, discount);
                        // Anchored at the bottom of the activity's decor view; when that view is
                        // null nothing is shown.
                        View parent = activity.getWindow().getDecorView();
                        if (parent != null) {
                            promotionWindow.showAt(parent, Gravity.BOTTOM, 0, 0);
                        }


                    }
                }
            }));


        }


    }


    /**
     * Returns without recording when the activity is gone or finishing; otherwise records the
     * bookhotel_product_book event.
     */
    private void reportBookProduct(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20189,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) return;

        // Default type literal; prepay replaces it first, then need-vouch, so a prepay room that
        // needs vouching keeps the prepay literal.
        String ractivityType = "\u5230\u5e97\u4ed8";
        if (room.isPrepayRoom()) {
            ractivityType = "\u9884\u4ed8";
        } else if (room.isNeedVouch()) {
            ractivityType = "\u62c5\u4fdd";
        }
        JSONObject extend = new JSONObject();
        extend.put("type", ractivityType);

        UtilHotelDetailsAbout.trackEvent(activity, null, "bookhotel_product_book");
    }


    /**
     * Stores the group found for the room's mroom id in roomGroup, which may be null. An empty id
     * returns early and leaves the previous group in place, so callers may then see another row's
     * group.
     */
    private void updateRoomGroup(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20190,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }
        String mroomId = HotelProductHelper.getMroomId(room);
        if (HotelUtils.isEmpty((Object) mroomId)) return;
        roomGroup = findRoomGroup(mroomId);
    }

    /**
     * Records roomdetail with the hotel id, roomGroup's room id and the product id; it reads
     * roomGroup, so it needs a non-null group, which its caller ensures.
     */
    private void trackRoomDetail(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20191,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        event.put("hid", orderParam.HotelId);
        event.put("rid", roomGroup.getRoomId());
        event.put("rpid", room.getProductId());
        MVTTools.recordInfoEvent("bookhotelPage", "roomdetail", event);
    }

    /**
     * Hour rows with hour-room info use the hour-room name; package rows append a pay-online or
     * pay-at-arrival string to the room type name, chosen by isPrepayRoom; every other row uses
     * the product name.
     */
    private String getRoomDisplayName(Room r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 20192,
                new Class[]{Room.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = "";
        if (isHourMode() && !HotelUtils.isEmpty(r.getHourRoomInfo())) {
            name = r.getHourRoomInfo().getHourRoomName();
        } else {
            if (isPackageMode()) {
                name = r.getRoomTypeName();
                if (r.isPrepayRoom()) {
                    name += activity.getString(R.string.ih_hotel_book_rp_name_join_pay_online);
                } else {
                    name += activity.getString(R.string.ih_hotel_book_rp_name_join_pay_arrive);
                }
            } else {
                name = r.getProductName();
            }
        }
        return name;
    }

    /**
     * Records bookrp, copies the hotel's comment point into orderParam before startFillinOrder
     * receives it, starts the fill-in flow with the row position, then records the product book
     * event.
     */
    private void bookRoom(Room room, int position) {
        if (PatchProxy.proxy(new Object[]{room, new Integer(position)}, this, changeQuickRedirect, false, 20193,
                new Class[]{Room.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        trackBookRp(room);
        orderParam.commentPoint = hotelDetails.getCommentPoint();
        HotelProductHelper.startFillinOrder(activity, room, orderParam, position, 0);
        reportBookProduct(room);
    }

    /**
     * Returns the name of the first activity tag, or an empty string when the list is null, empty
     * or starts with a null entry; the result only decides whether activityLabel shows,
     * HotelTagHelper fills its content.
     */
    private String getActivityTagName(Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20194,
                new Class[]{Room.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ractivityType = "";
        if (room.getActivityTags() != null && room.getActivityTags().size() > 0) {
            HotelActivityTag tag = room.getActivityTags().get(0);
            if (tag != null) {
                ractivityType = tag.getTagName();
            }
        }

        return ractivityType;
    }

    /**
     * Fills the row in a set order: image, price block, discount rate (not in hour mode), price
     * text, labels, room info, stock tags, time or count, subtitle (normal mode), feature tips and
     * share buttons (mode 0), book button, hour closing, left tags, insurance and claim blocks,
     * and finally container visibility. Later steps override earlier ones, for example
     * bindHourClosing rewrites the book button, and updateContainerVisibility runs last because it
     * reads the child visibility the others set.
     */
    public void bindItem(ViewHolder holder, Room room, String subtitle) {
        if (PatchProxy.proxy(new Object[]{holder, room, subtitle}, this, changeQuickRedirect, false, 20195,
                new Class[]{ViewHolder.class, Room.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Computed from availability and passed only to bindPriceSection; bindAvailability
        // computes its own value.
        boolean greyOut = false;
        greyOut = !room.isRoomAvailable();

        bindRoomImage(holder, room);
        bindPriceSection(holder, room, greyOut);

        if (!isHourMode()) {
            bindDiscountRate(holder, room);
        }


        bindPriceText(holder, room);
        bindLabels(holder, room, subtitle);
        bindRoomInfo(holder, room);
        bindStockTags(holder, room);
        bindTimeOrNum(holder, room);

        if (isNormalMode()) {
            bindSubtitle(holder, room);
        }
        if (getMode() == 0) {
            bindFeatureTips(holder, room);
            bindShareButtons(holder, room);
        }
        bindBookButtons(holder, room);
        bindHourClosing(holder, room);
        bindAvailability(holder, room);
        bindCancelInsurance(holder, room);


        updateContainerVisibility(holder);
    }


    /**
     * Runs only in mode 0 and first hides both share views, so rows without a shared price show
     * neither. For a shared-price row the share text shows; with sharing enabled the unshare
     * layout also shows the source plan's price, otherwise the share text shows the shared state.
     */
    private void bindShareButtons(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20196,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        if (holder.shareText != null) {
            holder.shareText.setVisibility(View.GONE);
        }
        if (holder.unshareLayout != null) {
            holder.unshareLayout.setVisibility(View.GONE);
        }

        if (sharedPrice) {

            holder.shareText.setVisibility(View.VISIBLE);

            // feature tips hold the shared and the unshared text separated by "##"
            String[] splits = null;
            // Splits only when the tips contain a '#'; for example 'A##B' gives ['A', 'B'], A
            // shown while sharing is enabled and B otherwise. Fewer than two parts falls back to a
            // literal text in each case.
            if (!com.velralio.hotel.utils.StringUtils.isEmpty(room.getProductFeatureTips())) {
                if (room.getProductFeatureTips().contains("#")) {
                    splits = room.getProductFeatureTips().split("##");
                }
            }


            if (shareEnabled) {
                holder.unshareLayout.setVisibility(View.VISIBLE);
                if (resources != null) {
                    Drawable drawable = resources.getDrawable(R.drawable.ih_icon_details_rp_share);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.shareText.setCompoundDrawables(null, null, drawable, null);
                }
                if (splits != null && splits.length >= 2) {
                    holder.shareText.setText(splits[0]);
                } else {
                    holder.shareText.setText("\u5206\u4eab\u4e00\u6b21\u5373\u53ef\u4eab\u53d7");
                }
                List<ProductTagInfo> otherTags = null;

                // Other tags come from the source plan's rate plan info, not from the row's own
                // plan.
                if (room.getSrcRp() != null && room.getSrcRp().getRatePlanInfo() != null) {
                    otherTags = room.getSrcRp().getRatePlanInfo().getOtherTags();
                }
                String discountDes = "";

                // The first source-plan other tag of type 4 supplies the unshare label; without
                // one, a literal label is used.
                if (otherTags != null && otherTags.size() > 0) {
                    for (int i = 0; i < otherTags.size(); i++) {
                        ProductTagInfo productTagInfo = otherTags.get(i);
                        if (productTagInfo != null && productTagInfo.getType() == 4) {
                            discountDes = productTagInfo.getName();
                            break;
                        }
                    }
                }

                if (com.velralio.hotel.utils.StringUtils.isNotEmpty(discountDes)) {
                    holder.unshareLabel.setText(discountDes);
                } else {
                    holder.unshareLabel.setText("\u4e0d\u5206\u4eab\u597d\u53cb\uff0c\u5355\u72ec\u9884\u8ba2");
                }
                // The unshare price is the source plan's shown price, formatted like the row
                // price.
                String val = MathUtils.formatPrice(getRoomPrice(room.getSrcRp()));
                holder.unsharePrice.setText(val);
            } else {
                holder.unshareLayout.setVisibility(View.GONE);
                holder.shareText.setCompoundDrawables(null, null, null, null);
                if (splits != null && splits.length >= 2) {
                    holder.shareText.setText(splits[1]);
                } else {
                    holder.shareText.setText("\u5206\u4eab\u6210\u529f\u5df2\u4eab\u4f18\u60e0");
                }

            }


        }

    }

    /**
     * Mode 0 only. Shared-price rows hide the tips; otherwise the tips show unless they are empty
     * or contain the same literal the share button displays.
     */
    private void bindFeatureTips(ViewHolder holder, Room room) {

        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20197,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (room == null) return;

        if (sharedPrice) {
            if (holder.rpTipsText != null) {
                holder.rpTipsText.setVisibility(View.GONE);
            }
            return;
        }


        if (!com.velralio.hotel.utils.StringUtils.isEmpty(room.getProductFeatureTips())) {
            if (holder.rpTipsText != null) {
                if (room.getProductFeatureTips().contains("\u5206\u4eab")) {
                    if (holder.rpTipsText != null) {
                        holder.rpTipsText.setVisibility(View.GONE);
                    }
                } else {
                    holder.rpTipsText.setVisibility(View.VISIBLE);
                    holder.rpTipsText.setText(room.getProductFeatureTips());
                }
            }
        } else {
            if (holder.rpTipsText != null) {
                holder.rpTipsText.setVisibility(View.GONE);
            }
        }


    }


    private void bindHourClosing(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20198,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        // Applies only to available hour rooms with hour-room info; unavailable ones already got
        // the sold-out button from bindBookButtons.
        if (isHourMode() && room.isRoomAvailable() && room.getHourRoomInfo() != null) {
            // A closing hour room gets an 18 sp closing text, the statusResIds[2] background and
            // the sold-out styling, which also disables bookLayout.
            if (room.getHourRoomInfo().isClosing()) {
                if (holder.bookButtonText != null) {
                    holder.bookButtonText.setTextSize(18);
                    holder.bookButtonText.setText(activity.getString(R.string.ih_hotel_book_bt_close));
                    holder.bookButtonText.setBackgroundResource(getCloseBgRes());
                }
                setSoldOutStyle(holder, room);
            }
        }
    }

    /**
     * Available rows get an enabled book button and a pay-type label chosen by payment kind,
     * checked as prepay, then need-vouch, then pay at arrival. Shared-price rows use the unshare
     * backgrounds and, with sharing enabled, a 15 sp share literal instead of the 18 sp book
     * literal. Unavailable rows get an empty 22 sp button with the sold-out background and the
     * sold-out style.
     */
    private void bindBookButtons(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20199,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        // vouchText is hidden first and shown again only for need-vouch rooms, so a recycled row
        // does not keep it.
        holder.vouchText.setVisibility(View.GONE);
        if (room.isRoomAvailable()) {
            holder.bookLayout.setEnabled(true);
            holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_bg);
            holder.payTypeText.setVisibility(View.VISIBLE);
            holder.bookButtonText.setText(activity.getString(R.string.ih_hotel_book_bt_book));

            if (room.isPrepayRoom()) {
                holder.payTypeText.setText(activity.getString(R.string.ih_hotel_book_bt_pay_online));
                if (resources != null) {
                    if (sharedPrice) {
                        holder.payTypeText.setTextColor(resources.getColor(R.color.ih_color_ff783b));
                    } else {
                        holder.payTypeText.setTextColor(resources.getColor(R.color.ih_hotel_details_rp_book_yufu_text));
                    }
                }
                // The pay-online label and button background switch to the unshare variants for
                // shared-price rows.
                if (sharedPrice) {
                    holder.payTypeText.setBackgroundResource(R.drawable.ih_hotel_book_yufu_unshare);
                    if (shareEnabled) {
                        holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        holder.bookButtonText.setText("\u5206\u4eab");
                    } else {
                        holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        holder.bookButtonText.setText("\u8ba2");
                    }
                    holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_unshare);

                } else {
                    holder.payTypeText.setBackgroundResource(R.drawable.ih_hotel_book_notmanfang_yufu_bg);
                    holder.bookButtonText.setText("\u8ba2");
                    holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_bg_rp);

                }

            } else {

                // Need-vouch rows use the pay-at-arrival label and, unless shared, the
                // pay-at-arrival button background.
                if (room.isNeedVouch()) {
                    if (sharedPrice) {

                        holder.payTypeText.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                        if (activity == null || resources == null) {
                            holder.payTypeText.setTextColor(Color.parseColor("#ff5555"));
                        } else {
                            holder.payTypeText.setTextColor(resources.getColor(R.color.ih_color_ff783b));
                        }
                        holder.payTypeText.setBackgroundResource(R.drawable.ih_hotel_book_yufu_unshare);

                        if (shareEnabled) {
                            holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            holder.bookButtonText.setText("\u5206\u4eab");
                        } else {
                            // setTextSize without a unit uses sp, so this equals the 18 sp set
                            // elsewhere.
                            holder.bookButtonText.setTextSize(18);
                            holder.bookButtonText.setText("\u8ba2");
                        }
                        holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_unshare);

                    } else {
                        holder.payTypeText.setBackgroundResource(
                                R.drawable.ih_hotel_book_notmanfang_daodianfu_bg);
                        holder.payTypeText.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));

                        if (activity == null || resources == null) {
                            holder.payTypeText.setTextColor(Color.parseColor("#ff5555"));
                        } else {
                            holder.payTypeText.setTextColor(
                                    resources.getColor(R.color.ih_hotel_details_rp_book_daodianfu_text));
                        }
                        holder.bookButtonText.setText("\u8ba2");
                        holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_daodianfu_rp);

                    }
                    // Need-vouch rows show the vouch text in the main color whether or not the
                    // price is shared.
                    holder.vouchText.setVisibility(View.VISIBLE);
                    holder.vouchText.setTextColor(resources.getColor(R.color.ih_main_color));
                } else {
                    // Pay-at-arrival rows without vouching; the shared branch uses the same
                    // unshare backgrounds as above.
                    if (sharedPrice) {
                        holder.payTypeText.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                        if (activity == null || resources == null) {
                            holder.payTypeText.setTextColor(Color.parseColor("#ff5555"));
                        } else {
                            holder.payTypeText.setTextColor(resources.getColor(R.color.ih_color_ff783b));
                        }

                        holder.payTypeText.setBackgroundResource(R.drawable.ih_hotel_book_yufu_unshare);


                        if (shareEnabled) {
                            holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            holder.bookButtonText.setText("\u5206\u4eab");
                        } else {
                            holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            holder.bookButtonText.setText("\u8ba2");
                        }

                        holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_unshare);
                    } else {
                        holder.bookButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        holder.payTypeText.setText(activity.getString(R.string.ih_hotel_book_bt_pay_arrive));
                        if (activity != null) {
                            holder.payTypeText.setTextColor(
                                    resources.getColor(R.color.ih_hotel_details_rp_book_daodianfu_text));
                        } else {
                            holder.payTypeText.setTextColor(resources.getColor(R.color.ih_hotel_detail_header_red));
                        }
                        holder.payTypeText.setBackgroundResource(R.drawable.ih_hotel_book_notmanfang_daodianfu_bg);
                        holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_book_ding_daodianfu_rp);
                    }
                }

            }
            // Restores the available colors a sold-out row may have left on this recycled view.
            setAvailableStyle(holder);
        } else {
            // Sold-out rows show no text on the button, only the sold-out background.
            holder.bookButtonText.setText("");
            holder.bookButtonText.setTextSize(22);
            holder.bookButtonText.setBackgroundResource(R.drawable.ih_hotel_details_sell_out);

            setSoldOutStyle(holder, room);
        }

    }

    /**
     * Hour rows show the early and late times joined by '-' plus a literal when both are set, for
     * example '12:00' and '18:00' give '12:00-18:00' followed by the literal; package rows show
     * the minimum room count plus a literal; normal rows hide the view.
     */
    private void bindTimeOrNum(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20200,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.timeOrNumText != null) {
            HourRoomInfo hourRoomInfo = room.getHourRoomInfo();
            if (isHourMode()) {
                if (hourRoomInfo != null && !HotelUtils.isEmpty((Object) hourRoomInfo.getEarlyArriveDate()) &&
                        !HotelUtils.isEmpty((Object) hourRoomInfo.getLateCheckInTime())) {
                    holder.timeOrNumText.setText(room.getHourRoomInfo().getEarlyArriveDate() +
                            "-" + room.getHourRoomInfo().getLateCheckInTime() + "\u53ef\u7528");
                    holder.timeOrNumText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeOrNumText.setVisibility(View.GONE);
                }
            } else if (isPackageMode()) {
                if (!HotelUtils.isEmpty(Integer.valueOf(room.getMinCheckInRooms()))) {
                    holder.timeOrNumText.setText(room.getMinCheckInRooms() + "\u95f4\u8d77\u8ba2");
                    holder.timeOrNumText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeOrNumText.setVisibility(View.GONE);
                }
            } else {
                holder.timeOrNumText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hour rows with a current group reuse supplierText for the room area and cancelRuleText for
     * the bed type. Other rows show the supplier name in the test environment or when
     * AppConstants.showSupplierName is set, and the cancel rule taken from the parallel
     * newCancelType and newCancelDesc lists.
     */
    private void bindRoomInfo(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20201,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }


        // Hour mode takes this branch only when a group is current; with none, hour rows go
        // through the supplier and cancel-rule branch.
        if (isHourMode() && roomGroup != null) {
            if (!HotelUtils.isEmpty((Object) room.getRoomArea())) {
                holder.supplierText.setText(room.getRoomArea());
                holder.supplierText.setVisibility(View.VISIBLE);
            } else {
                holder.supplierText.setVisibility(View.GONE);
            }
            if (!HotelUtils.isEmpty((Object) room.getRoomBedType())) {
                holder.cancelRuleText.setText(room.getRoomBedType());
                holder.cancelRuleText.setVisibility(View.VISIBLE);
            } else {
                holder.cancelRuleText.setVisibility(View.GONE);
            }
        } else {

            if (HotelEnvironmentUtils.isTestEnvironment(activity)) {
                if (!HotelUtils.isEmpty((Object) room.getSupplierName())) {
                    holder.supplierText.setText(room.getSupplierName());
                    holder.supplierText.setVisibility(View.VISIBLE);
                    // Also changes the shared priceColor that setAvailableStyle later applies to
                    // supplierText, for this row and the rows after it.
                    priceColor = Color.parseColor(getCancelColor(room.getSupplierName()));
                } else {
                    holder.supplierText.setVisibility(View.GONE);
                }
            } else {
                if (AppConstants.showSupplierName) {
                    if (!HotelUtils.isEmpty((Object) room.getSupplierName())) {
                        holder.supplierText.setText(room.getSupplierName());
                        holder.supplierText.setVisibility(View.VISIBLE);
                        priceColor = Color.parseColor(getCancelColor(room.getSupplierName()));
                    } else {
                        holder.supplierText.setVisibility(View.GONE);
                    }
                } else {
                    holder.supplierText.setVisibility(View.GONE);
                }
            }


            List<Integer> newCancelType = room.getNewCancelType();
            List<String> newCancelDesc = room.getNewCancelDesc();
            if (newCancelType != null && newCancelType.size() > 0
                    && newCancelDesc != null && newCancelDesc.size() > 0) {
                // With at least two entries in both lists, need-vouch rooms use entry 1 and others
                // entry 0; with one entry, entry 0 is used. For example types [2, 0] on a
                // need-vouch room pick type 0, which setCancelTextColor shows in the 43C19E color.
                if (newCancelType.size() > 1 && newCancelDesc.size() > 1) {
                    if (room.isNeedVouch()) {
                        setCancelTextColor(newCancelType.get(1), holder.cancelRuleText, room);
                        holder.cancelRuleText.setText(newCancelDesc.get(1));
                    } else {
                        setCancelTextColor(newCancelType.get(0), holder.cancelRuleText, room);
                        holder.cancelRuleText.setText(newCancelDesc.get(0));
                    }
                } else {
                    setCancelTextColor(newCancelType.get(0), holder.cancelRuleText, room);
                    holder.cancelRuleText.setText(newCancelDesc.get(0));
                }

                holder.cancelRuleText.setVisibility(View.VISIBLE);


                // Runs only when the layout has freeCancelText and the rate plan has a cancel
                // visualization. When the first cancel type is 3 and a free-cancel description
                // exists, freeCancelText replaces the rule text; the check uses entry 0 even when
                // entry 1 was shown.
                if (holder.freeCancelText != null && room.getRatePlanInfo().getCancelRuleVisualization() != null) {
                    String cancelDes = room.getRatePlanInfo().getCancelRuleVisualization().getFreeCancelRuleShowDesc();
                    if (newCancelType.get(0) != 3 || com.velralio.hotel.utils.StringUtils.isEmpty(cancelDes)) {
                        holder.freeCancelText.setVisibility(View.GONE);
                        holder.cancelRuleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.freeCancelText.setVisibility(View.VISIBLE);
                        holder.cancelRuleText.setVisibility(View.GONE);
                        holder.freeCancelText.setText(cancelDes);
                    }
                }

            } else {
                holder.cancelRuleText.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Type 0 gets the ih_hotel_color_43C19E color, any other or null type the fan_xian grey; an
     * unavailable room uses greyColor whatever the type.
     */
    private void setCancelTextColor(Integer cancelType, TextView cancelTv, Room r) {

        if (PatchProxy.proxy(new Object[]{cancelType, cancelTv, r}, this, changeQuickRedirect, false, 20202,
                new Class[]{Integer.class, TextView.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        int grayColor = activity.getResources().getColor(R.color.ih_hotel_book_fan_xian);
        int tempColor = grayColor;
        if (cancelType != null && cancelType == 0) {
            tempColor = activity.getResources().getColor(R.color.ih_hotel_color_43C19E);
        }
        cancelTv.setTextColor(r.isRoomAvailable() ? tempColor : greyColor);
    }

    /**
     * Returns the label color for a supplier name.
     */
    private String getCancelColor(String supplierName) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{supplierName}, this, changeQuickRedirect, false, 20203,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Maps five supplier-name literals to ids 0 to 4, each of which yields #ff43C19E; any
        // other name yields #ff888888. Both callers check the name is non-empty first, which
        // matters because a switch on a null String throws NullPointerException.
        int colorId = 1;
        switch (supplierName) {
            case "\u514d\u8d39\u53d6\u6d88":
                colorId = 1;
                break;
            case "\u827a\u9f99":
                colorId = 0;
                break;
            case "\u827a\u9f99\u81ea\u8425":
                colorId = 2;
                break;
            case "\u540c\u7a0b\u827a\u9f99":
                colorId = 4;
                break;
            case "\u540c\u7a0b\u827a\u9f99\u81ea\u8425":
                colorId = 3;
                break;
            default:
                colorId = -1;
        }
        switch (colorId) {
            case 0:
                return "#ff43C19E";
            case 1:
                return "#ff43C19E";
            case 2:
                return "#ff43C19E";
            case 3:
                return "#ff43C19E";
            case 4:
                return "#ff43C19E";
            default:
                return "#ff888888";
        }
    }

    /**
     * Normal mode only; other modes hide the room count and leave the resale and last-minute views
     * as they were.
     */
    private void bindStockTags(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20204,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isNormalMode()) {
            // The count shows for a minimum stock from 0 to 3, -1 excluded; for example 2 fills
            // the ih_hotel_min_room_num format with 2.
            if (room.getMinStocks() != -1 && room.getMinStocks() <= 3) {
                String des = String.format(activity.getResources().getString(R.string.ih_hotel_min_room_num), room.getMinStocks());
                holder.roomNumberText.setText(des);
                holder.roomNumberText.setVisibility(View.VISIBLE);
            } else {
                holder.roomNumberText.setVisibility(View.GONE);
            }
            if (room.getIsResaleProduct()) {
                holder.resaleLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(room.getResaleTips())) {
                    holder.resaleTipText.setVisibility(View.GONE);
                } else {
                    holder.resaleTipText.setVisibility(View.VISIBLE);
                    holder.resaleTipText.setText(room.getResaleTips());
                }
                // Resale rooms override the count: 1 shows a literal, 5 fills the
                // ih_hotel_must_min_room_num format with 5, and 0 or less hides it.
                if (room.getMinStocks() > 0 && room.getMinStocks() <= 1) {
                    holder.roomNumberText.setText("\u4ec5\u52691\u95f4");
                    holder.roomNumberText.setVisibility(View.VISIBLE);
                } else if (room.getMinStocks() > 1) {
                    String des = String.format(activity.getResources().getString(R.string.ih_hotel_must_min_room_num), room.getMinStocks());
                    holder.roomNumberText.setText(des);
                    holder.roomNumberText.setVisibility(View.VISIBLE);
                } else {
                    holder.roomNumberText.setVisibility(View.GONE);
                }
            } else {
                holder.resaleLayout.setVisibility(View.GONE);
            }

            // The last-minute layout shows whenever the room has a last-minute description, the
            // same condition that makes taps record wfdj.
            if (!TextUtils.isEmpty(room.getLastMinutesRoomDes())) {
                holder.lastMinuteLayout.setVisibility(View.VISIBLE);
                holder.lastMinuteText.setText(room.getLastMinutesRoomDes());
            } else {
                holder.lastMinuteLayout.setVisibility(View.GONE);
            }
        } else {
            holder.roomNumberText.setVisibility(View.GONE);
        }
    }

    /**
     * With hecheng on and a rate plan, the second part is the hecheng subtitle text, else the room
     * subtitle name, and the bed-type property is joined in front with ' | ', for example 'King'
     * and 'Wifi' give 'King | Wifi'; with no second part only the property shows, or nothing.
     * Without hecheng the room subtitle shows only when it is available and named.
     */
    private void bindSubtitle(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20205,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.subtitleText != null) {
            if (hechengEnabled && room.getRatePlanInfo() != null) {
                String rpMainTitle = room.getRatePlanInfo().getHeChengRpBedTypeProperty();
                if (room.getRatePlanInfo().getHeChengSubTitle() == null ||
                        HotelUtils.isEmpty((Object) HotelUtils.getSubTitleText(room.getRatePlanInfo().getHeChengSubTitle()))) {
                    if (room.getSubtitle() == null || HotelUtils.isEmpty((Object) room.getSubtitle().getName())) {
                        if (!HotelUtils.isEmpty((Object) rpMainTitle)) {
                            holder.subtitleText.setVisibility(View.VISIBLE);
                            holder.subtitleText.setText(rpMainTitle);
                        } else {
                            holder.subtitleText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        String txt = null;
                        if (HotelUtils.isEmpty((Object) rpMainTitle)) {
                            txt = room.getSubtitle().getName();
                        } else {
                            txt = rpMainTitle + " | " + room.getSubtitle().getName();
                        }
                        holder.subtitleText.setText(txt);
                    }
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    String txt = null;
                    if (HotelUtils.isEmpty((Object) rpMainTitle)) {
                        txt = HotelUtils.getSubTitleText(room.getRatePlanInfo().getHeChengSubTitle());
                    } else {
                        txt = rpMainTitle + " | " + HotelUtils.getSubTitleText(room.getRatePlanInfo().getHeChengSubTitle());
                    }
                    holder.subtitleText.setText(txt);
                }
            } else {
                if (room.getSubtitle() == null || !room.getSubtitle().isAvailable()
                        || HotelUtils.isEmpty((Object) room.getSubtitle().getName())) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setText(room.getSubtitle().getName());
                    holder.subtitleText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindLabels(ViewHolder holder, Room room, String subtitle) {
        if (PatchProxy.proxy(new Object[]{holder, room, subtitle}, this, changeQuickRedirect, false, 20206,
                new Class[]{ViewHolder.class, Room.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs first because it attaches the row's group to the room and sets tempRoomName.
        bindRatePlanName(holder, subtitle, room);


        if (isMinPriceShown(room)) {
            holder.lowestLabel.setVisibility(View.VISIBLE);
            bindMinPrice(holder, room);
        } else {
            if (holder.lowestLabel != null) {
                holder.lowestLabel.setVisibility(View.GONE);
            }
        }

        // The background set here follows availability; setAvailableStyle or setSoldOutStyle sets
        // it again later in bindItem's order.
        final String activityName = getActivityTagName(room);
        if (!HotelUtils.isEmpty((Object) activityName)) {
            holder.activityLabel.setVisibility(View.VISIBLE);
            if (!room.isRoomAvailable()) {
                holder.activityLabel.setBackgroundColor(dayangBgColor);
            } else {
                holder.activityLabel.setBackgroundColor(listRedColor);
            }

            bindActivityTags(holder, room);


        } else {
            if (holder.activityLabel != null) {
                holder.activityLabel.setVisibility(View.GONE);
            }
        }

        // The side tag shows the first rp side tag name with the same availability-based
        // background.
        final String rpSideTagName = getRpSideTagName(room);
        if (!HotelUtils.isEmpty((Object) rpSideTagName)) {
            holder.sideTagLabel.setVisibility(View.VISIBLE);
            if (!room.isRoomAvailable()) {
                holder.sideTagLabel.setBackgroundColor(dayangBgColor);
            } else {
                holder.sideTagLabel.setBackgroundColor(listRedColor);
            }
            holder.sideTagLabel.setText(rpSideTagName);
        } else {
            if (holder.sideTagLabel != null) {
                holder.sideTagLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after the book button steps so bindLeftTags measures bookLayout with its final text;
     * greyOut counts a closing hour room as grey.
     */
    private void bindAvailability(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20207,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        boolean greyOut = false;
        if (!room.isRoomAvailable() || (room.getHourRoomInfo() != null && room.getHourRoomInfo().isClosing())) {
            greyOut = true;
        }
        bindLeftTags(holder, greyOut, room);
    }


    /**
     * True outside hour mode for a min-price product with a non-empty description.
     */
    public boolean isMinPriceShown(Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20208,
                new Class[]{Room.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !isHourMode() && room.isMinPriceProduct() &&
                com.velralio.hotel.utils.StringUtils.isNotEmpty(room.getMinPriceProductDes());
    }

    /**
     * Returns the first side tag's name, or an empty string when the list is null, empty or starts
     * with a null entry.
     */
    public String getRpSideTagName(Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20209,
                new Class[]{Room.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<RpSideTags> rpSideTags = room.getRpSideTags();
        if (rpSideTags != null && rpSideTags.size() > 0) {
            RpSideTags tag = rpSideTags.get(0);
            if (tag != null) {
                return tag.getTagName();
            }
        }

        return "";
    }

    /**
     * Its condition matches isMinPriceShown, so when called from bindLabels it takes the visible
     * branch and sets the description.
     */
    private void bindMinPrice(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20210,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.lowestLabel != null) {
            if (!isHourMode() && room.isMinPriceProduct() &&
                    com.velralio.hotel.utils.StringUtils.isNotEmpty(room.getMinPriceProductDes())) {
                holder.lowestLabel.setVisibility(View.VISIBLE);
                holder.lowestLabel.setText(room.getMinPriceProductDes());
            } else {
                holder.lowestLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the row title and the room's tempRoomName, which the promotion window shows. With
     * hecheng on, a breakfast name (modes 0 and 2) shows in breakfastText and is highlighted in
     * the title, otherwise the hecheng main title is used. Without hecheng the title is the
     * rate-plan structure name, prefixed by the room type in package mode and blank in hour mode.
     * When neither part is set the title falls back to the subtitle argument.
     */
    private void bindRatePlanName(ViewHolder holder, String subtitle, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, subtitle, room}, this, changeQuickRedirect, false, 20211,
                new Class[]{ViewHolder.class, String.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isNormalMode()) {
            updateRoomGroup(room);
        }
        // Attaches the current group in every mode; in normal mode that is the constructor's
        // group.
        room.setRoomGroupInfo(roomGroup);

        String otherInfo = "";
        // Empty when the room has no rate plan info.
        String breakfor = room.getRatePlanInfo() != null ? room.getRatePlanInfo().getRatePlanBreakFastName() : "";

        String des = subtitle;
        if (hechengEnabled && room.getRatePlanInfo() != null) {


            // Mode 1 hides the breakfast text and clears the name, so tempRoomName and the title
            // skip it.
            if (HotelUtils.isEmpty((Object) breakfor) || holder.breakfastText == null || getMode() == 1) {
                breakfor = "";
                holder.breakfastText.setVisibility(View.GONE);
                if (getMode() == 0) {
                    otherInfo = room.getRatePlanInfo().getHeChengMainTitle();
                } else if (getMode() == 2) {
                    otherInfo = room.getRoomTypeName() + "-" + room.getRatePlanInfo().getHeChengMainTitle();
                }
            } else {
                holder.breakfastText.setVisibility(View.VISIBLE);
                holder.breakfastText.setText(breakfor);
                // Breakfast names containing a literal are colored #333333, all others #21a983.
                if (breakfor.contains("\u4e0d\u542b")) {
                    holder.breakfastText.setTextColor(Color.parseColor("#333333"));
                } else {
                    holder.breakfastText.setTextColor(Color.parseColor("#21a983"));
                }


                if (!HotelUtils.isEmpty((Object) room.getRatePlanInfo().getHeChengMainTitle())) {
                    otherInfo += "-" + room.getRatePlanInfo().getHeChengMainTitle();
                }

                // Package mode puts the room type first and a trailing '-'; for example 'Deluxe'
                // and main title 'Room only' give 'Deluxe-Room only-'.
                if (getMode() == 2) {
                    otherInfo = room.getRoomTypeName() + otherInfo + "-";
                }


            }
            // A non-empty hecheng hour-room property replaces the fallback title with the room
            // type followed by that property.
            if (!HotelUtils.isEmpty((Object) room.getRatePlanInfo().getHeChengRpHourRoomProperty())) {
                des = room.getRoomTypeName() + room.getRatePlanInfo().getHeChengRpHourRoomProperty();
            }
            // Package mode also gives the fallback title a trailing '-'.
            if (getMode() == 2) {
                des = des + "-";
            }


        } else {
            breakfor = "";
            otherInfo = room.getRateplanStructureNameCn();
            // For example package mode with room type 'Deluxe' and structure name 'Room only'
            // gives 'Deluxe-Room only'; the prefix is added only when the room has a group.
            if (isPackageMode() &&
                    !HotelUtils.isEmpty((Object) otherInfo) && room.getRoomGroupInfo() != null) {
                otherInfo = room.getRoomTypeName() + "-" + otherInfo;
            } else if (isHourMode()) {
                otherInfo = "";
            }
        }

        // tempRoomName is the group name plus '-' and the breakfast name, or the other info when
        // there is no breakfast; for example 'Twin' and 'Two breakfasts' give 'Twin-Two
        // breakfasts'.
        String tempRoomName = roomGroup != null ? roomGroup.getName() : "";
        if (com.velralio.hotel.utils.StringUtils.isNotEmpty(breakfor)) {
            tempRoomName += "-" + breakfor;
        } else if (com.velralio.hotel.utils.StringUtils.isNotEmpty(otherInfo)) {
            tempRoomName += "-" + otherInfo;
        }

        room.setTempRoomName(tempRoomName);
        // With both parts empty the title falls back to des, the display name or the hour-room
        // variant built above.
        if (HotelUtils.isEmpty((Object) otherInfo) && HotelUtils.isEmpty((Object) breakfor)) {
            setHighlightText(holder.titleText, des, breakfor);
        } else {
            setHighlightText(holder.titleText, otherInfo, breakfor);
        }
    }

    /**
     * Colors the first occurrence of the breakfast name in des with #43c19e; the text stays plain
     * when the name is absent from des or contains a literal. For example des 'Deluxe-Breakfast'
     * and breakfor 'Breakfast' color indices 7 to 16.
     */
    private void setHighlightText(TextView tv, String des, String breakfor) {
        if (PatchProxy.proxy(new Object[]{tv, des, breakfor}, this, changeQuickRedirect, false, 20212,
                new Class[]{TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SpannableString spannableString = new SpannableString(des);
        if (!HotelUtils.isEmpty((Object) breakfor)) {
            int index = des.indexOf(breakfor);
            if (index == -1 || breakfor.contains("\u4e0d\u542b")) {
                tv.setText(spannableString);
            } else {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#43c19e"));
                spannableString.setSpan(span, index, index + breakfor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            }
        } else {
            tv.setText(spannableString);
        }
    }

    /**
     * Normal mode returns at once; other modes resolve the row's group and load its cover image
     * with loading and fallback placeholders. When no group is found the image view keeps what the
     * recycled row showed.
     */
    private void bindRoomImage(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20213,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isNormalMode()) {
            return;
        }
        if (holder.image != null) {
            updateRoomGroup(room);
            if (roomGroup != null) {

                ImageLoader.displayImage(roomGroup.getCoverImageUrl(),
                        R.drawable.ih_no_hotelpic_loading,
                        R.drawable.ih_no_hotelpic, holder.image);

            }
        }
    }

    /**
     * Normal mode, read from the mode field directly, gets the discounted-total layout; other
     * modes get the strike price, new-member line and promotion area. cutdownVisible with a
     * non-empty cutdown description forces the second layout in any mode.
     */
    private void bindPriceSection(ViewHolder holder, Room room, boolean greyOut) {
        if (PatchProxy.proxy(new Object[]{holder, room, new Byte(greyOut ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 20214, new Class[]{ViewHolder.class, Room.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (cutdownVisible && !com.velralio.hotel.utils.StringUtils.isEmpty(room.getPriceInfo().getMinPriceCutdownDes())) {
            bindOriginalPrice(holder, room);
            bindNewMemberLogin(holder, room);
            bindPromotionSection(holder, room, greyOut);
        } else if (mode == 0) {
            bindDiscountedPrice(holder, room);
        } else {
            bindOriginalPrice(holder, room);
            bindNewMemberLogin(holder, room);
            bindPromotionSection(holder, room, greyOut);
        }
    }

    /**
     * Shows the struck-through original price and the discount tag ("login for discount" when logged out).
     */
    private void bindDiscountedPrice(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20215,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        // Hides the strike, login and promotion views, then shows the struck original total and,
        // when the integer rebate is above 0, a youhui label: youhuiText when set, else a literal
        // for logged-out users, else the name of the first type-5 other tag or a default literal,
        // each followed by the symbol and amount. An empty formatted price hides both and returns.
        String symbol = null;
        // Falls back to a literal symbol when no activity or resources are available.
        if (activity == null || activity.getResources() == null) {
            symbol = "\u00a5";
        } else {
            symbol = activity.getResources().getString(R.string.ih_price_symbol);
        }
        if (holder.youhuiTagText != null) {
            holder.youhuiTagText.setVisibility(View.GONE);
        }
        if (holder.loginLowerText != null) {
            holder.loginLowerText.setVisibility(View.GONE);
        }
        if (holder.strikePriceText != null) {
            holder.strikePriceText.setVisibility(View.GONE);
        }
        if (holder.promotionLayout != null) {
            holder.promotionLayout.setVisibility(View.GONE);
        }


        int youhuiPrice = 0;
        if (holder.originalTotalPriceText != null) {
            holder.originalTotalPriceText.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            holder.originalTotalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String price = MathUtils.formatPrice(HotelProductHelper.getOriginalTotalPrice(room));
            if (com.velralio.hotel.utils.StringUtils.isNotEmpty(price)) {
                holder.originalTotalPriceText.setText(symbol + price);
            } else {
                holder.originalTotalPriceText.setVisibility(View.GONE);
                if (holder.youhuiTagText != null) {
                    holder.youhuiTagText.setVisibility(View.GONE);
                }
                return;
            }


            if (room.getRebateTotalPrice() != null) {
                // The rebate is truncated toward zero, for example 35.9 becomes 35; a rebate of 0
                // or less hides the original price as well as the tag.
                youhuiPrice = (int) room.getRebateTotalPrice().doubleValue();
            }
            if (youhuiPrice > 0) {
                if (holder.youhuiTagText != null) {
                    holder.youhuiTagText.setVisibility(View.VISIBLE);

                    if (com.velralio.hotel.utils.StringUtils.isEmpty(youhuiText)) {

                        if (!User.getInstance().isLogin()) {
                            holder.youhuiTagText.setText("\u767b\u5f55\u53ef\u4f18\u60e0 " + symbol + youhuiPrice);
                        } else {
                            String oText = "\u4f18\u60e0 " + symbol + youhuiPrice;
                            if (room != null
                                    && room.getRatePlanInfo() != null
                                    && room.getRatePlanInfo().getOtherTags() != null
                                    && room.getRatePlanInfo().getOtherTags().size() >= 1) {

                                for (int i = 0; i < room.getRatePlanInfo().getOtherTags().size(); i++) {
                                    ProductTagInfo info = room.getRatePlanInfo().getOtherTags().get(i);
                                    if (info != null && info.getType() == 5) {
                                        oText = info.getName() + " " + symbol + youhuiPrice;
                                        break;
                                    }
                                }
                            }
                            holder.youhuiTagText.setText(oText);
                        }
                    } else {
                        holder.youhuiTagText.setText(youhuiText + " " + symbol + youhuiPrice);
                    }
                }
            } else {

                holder.originalTotalPriceText.setVisibility(View.GONE);
                if (holder.youhuiTagText != null) {
                    holder.youhuiTagText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Content of the activity label comes from HotelTagHelper; bindLabels has already set its
     * visibility and background.
     */
    private void bindActivityTags(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20216,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.activityLabel != null) {
            HotelTagHelper.setActivityTag(holder.activityLabel, room.getActivityTags());
        }
    }


    /**
     * All three mode tests go through getMode, so a stored value above 2 counts as normal mode.
     */
    private boolean isNormalMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20217,
                new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getMode() == 0;
    }

    private boolean isPackageMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20218,
                new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getMode() == 2;
    }

    private boolean isHourMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20219,
                new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getMode() == 1;
    }

    /**
     * Restores available colors on a recycled row: supplier text in priceColor, price, currency
     * and timeOrNum in red, title in black, and set hex colors for free-cancel, lowest label and
     * tips.
     */
    private void setAvailableStyle(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 20220,
                new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        int black = blackColor;
        int red = redColor;
        holder.supplierText.setTextColor(priceColor);
        if (holder.subtitleText != null) {
            holder.subtitleText.setTextColor(greyColor);
        }
        holder.priceText.setTextColor(red);
        holder.currencyText.setTextColor(red);
        if (holder.freeCancelText != null) {
            holder.freeCancelText.setTextColor(Color.parseColor("#43c19e"));
        }
        holder.titleText.setTextColor(black);
        if (holder.timeOrNumText != null) {
            holder.timeOrNumText.setTextColor(red);
        }
        if (holder.activityLabel != null) {
            holder.activityLabel.setBackgroundColor(listRedColor);
        }
        if (holder.lowestLabel != null) {
            holder.lowestLabel.setBackgroundColor(Color.parseColor("#01c775"));
        }
        if (holder.rpTipsText != null) {
            holder.rpTipsText.setTextColor(Color.parseColor("#FEA01D"));
        }
    }

    /**
     * Greys the texts, disables bookLayout and hides pay type, room count, strike price, average
     * price, side tag and share views. Called for unavailable rows from bindBookButtons and for
     * closing hour rows from bindHourClosing.
     */
    private void setSoldOutStyle(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20221,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.payTypeText.setVisibility(View.GONE);
        holder.roomNumberText.setVisibility(View.GONE);
        holder.bookLayout.setEnabled(false);
        int grey = greyColor;
        holder.priceText.setTextColor(grey);
        holder.titleText.setTextColor(grey);
        holder.breakfastText.setTextColor(grey);
        holder.supplierText.setTextColor(grey);
        holder.currencyText.setTextColor(grey);
        // Need-vouch rooms keep the vouch text visible, in grey.
        if (room.isNeedVouch()) {
            holder.vouchText.setTextColor(grey);
            holder.vouchText.setVisibility(View.VISIBLE);
        }
        if (holder.timeOrNumText != null) {
            holder.timeOrNumText.setTextColor(grey);
        }
        if (holder.activityLabel != null) {
            holder.activityLabel.setBackgroundColor(dayangBgColor);
        }
        if (holder.subtitleText != null) {
            holder.subtitleText.setTextColor(grey);
        }
        if (holder.lowestLabel != null) {
            holder.lowestLabel.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        if (holder.rpTipsText != null) {
            holder.rpTipsText.setTextColor(grey);
        }
        if (holder.strikePriceText != null) {
            holder.strikePriceText.setVisibility(View.GONE);
        }
        if (holder.averagePriceText != null) {
            holder.averagePriceText.setVisibility(View.GONE);
        }
        if (holder.sideTagLabel != null) {
            holder.sideTagLabel.setVisibility(View.GONE);
        }
        if (holder.cancelRuleText != null) {
            holder.cancelRuleText.setTextColor(grey);
        }
        if (holder.freeCancelText != null) {
            holder.freeCancelText.setTextColor(grey);
        }
        if (holder.unshareLayout != null) {
            holder.unshareLayout.setVisibility(View.GONE);
        }
        if (holder.shareText != null) {
            holder.shareText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the formatted shown price with the fractional part at size 11, for example '328.5'
     * spans indices 3 to 5.
     */
    private void bindPriceText(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20222,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        String price = MathUtils.formatPrice(getRoomPrice(room));
        holder.priceText.setText(price);
        if (price.contains(".")) {
            HotelUtils.setTextSizeSpan(holder.priceText, price.indexOf("."), price.length(), 11);
        }
        // The average-price label shows when there is more than one day price, for example a
        // two-night stay.
        if (room.getDayPrices().size() > 1) {
            holder.averagePriceText.setVisibility(View.VISIBLE);
        } else {
            holder.averagePriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the total-price views, sets the RMB symbol and shows the struck original price when
     * the room asks for it.
     */
    private void bindOriginalPrice(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20223,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.originalTotalPriceText != null) {
            holder.originalTotalPriceText.setVisibility(View.GONE);
        }
        if (holder.youhuiTagText != null) {
            holder.youhuiTagText.setVisibility(View.GONE);
        }
        holder.currencyText.setText(getCurrencySymbol("RMB"));
        if (room.isDrawPrice() && room.getPriceInfo() != null) {
            holder.strikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The original price is rounded to a whole number, for example 412.6 shows as 413
            // after the symbol and a space.
            holder.strikePriceText.setText(getCurrencySymbol("RMB") + " "
                    + Math.round(room.getPriceInfo().getOriginalPriceRmb()));
            holder.strikePriceText.setVisibility(View.VISIBLE);
        } else {
            holder.strikePriceText.setText("");
            holder.strikePriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rate followed by a literal when a rate exists and no discount-room tag is set; the
     * text is white either way, with a light background on available rooms and a gray one
     * otherwise.
     */
    private void bindDiscountRate(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20224,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!HotelUtils.isEmpty((Object) room.getnDiscountRate()) && room.getDiscountRoomTag() == null) {
            if (room.isRoomAvailable()) {
                holder.discountText.setTextColor(resources.getColor(R.color.ih_common_white));
                holder.discountText.setBackgroundResource(R.drawable.ih_new_hotel_zhe_light_bg);
            } else {
                holder.discountText.setTextColor(resources.getColor(R.color.ih_common_white));
                holder.discountText.setBackgroundResource(R.drawable.ih_new_hotel_zhe_gray_bg);
            }
            holder.discountText.setText(room.getnDiscountRate() + "\u6298");
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountText.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the product tags between a left and a right offset. Rate-plan app left-side tags
     * take priority over the room's show tags, and greying depends on availability only.
     */
    private void bindLeftTags(ViewHolder holder, boolean greyOut, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, new Byte(greyOut ? (byte) 1 : (byte) 0), room}, this,
                changeQuickRedirect, false, 20225, new Class[]{ViewHolder.class, boolean.class, Room.class},
                Void.TYPE).isSupported) {
            return;
        }
        // space reserved on the right for the book button
        int rightOffset;
        if (holder.bookLayout != null) {
            // Measures unconstrained so a width is known even before the row has been laid out.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.bookLayout.measure(measureSpec, measureSpec);
            rightOffset = holder.bookLayout.getMeasuredWidth()
                    + (int) activity.getResources().getDimension(R.dimen.ih_dimens_24_dp);
        } else {
            rightOffset = (int) activity.getResources().getDimension(R.dimen.ih_dimens_115_dp);
        }
        int leftOffset;
        // Normal mode uses the ih_dimens_12_dp left offset; modes 1 and 2 use ih_dimens_120_dp
        // beside the image layout, or ih_dimens_12_dp when the layout has none.
        if (getMode() != 1 && getMode() != 2) {
            leftOffset = (int) activity.getResources().getDimension(R.dimen.ih_dimens_12_dp);
        } else if (holder.imageLayout != null) {
            leftOffset = (int) activity.getResources().getDimension(R.dimen.ih_dimens_120_dp);
        } else {
            leftOffset = (int) activity.getResources().getDimension(R.dimen.ih_dimens_12_dp);
        }
        HotelTagUtils tagUtils = new HotelTagUtils(activity);
        if (room.getRatePlanInfo() != null && room.getRatePlanInfo().getAppLeftSideTags() != null
                && room.getRatePlanInfo().getAppLeftSideTags().size() > 0) {
            tagUtils.layoutProductTags(holder.tagLayout, room.getRatePlanInfo().getAppLeftSideTags(), leftOffset,
                    rightOffset, !room.isRoomAvailable());
        } else {
            tagUtils.layoutProductTags(holder.tagLayout, room.getShowTags(), leftOffset, rightOffset,
                    !room.isRoomAvailable());
        }
    }

    private String appendColoredText(String text, String color, boolean isLast) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, color, new Byte(isLast ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 20226, new Class[]{String.class, String.class, boolean.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty color falls back to #ff000000; the text is placed inside the font tag as given.
        String html = "<font color='" + (com.velralio.hotel.utils.StringUtils.isEmpty(color) ? "#ff000000" : color)
                + "'>" + text + "</font>";
        htmlBuffer = htmlBuffer + html;
        return htmlBuffer;
    }

    /**
     * Joins every description of every summary into one HTML string, for example summaries with 1
     * and 2 descriptions give three font tags in order. Grey rows force #888888 for all of them.
     */
    private void bindPromotionText(final TextView textView, List<PromotionSummaryShow> list, boolean greyOut) {
        if (PatchProxy.proxy(new Object[]{textView, list, new Byte(greyOut ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 20227, new Class[]{TextView.class, List.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        htmlBuffer = "";
        // list must be non-null; bindPromotionSection checks that before calling.
        for (int i = 0; i < list.size(); i++) {
            List<PromotionDescriptionInfo> promotionSummary = list.get(i).getPromotionSummary();
            if (promotionSummary != null && promotionSummary.size() > 0) {
                int size = promotionSummary.size();
                for (int j = 0; j < size; j++) {
                    PromotionDescriptionInfo info = promotionSummary.get(j);
                    htmlBuffer = appendColoredText(info.getDes(), greyOut ? "#888888" : info.getColor(),
                            j == size - 1);
                }
            }
        }
        // Html.fromHtml turns the font tags into colored spans.
        textView.setText(Html.fromHtml(htmlBuffer));
        // The arrow can only be decided after layout, once the TextView knows its lines and
        // ellipsis.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20251,
                        new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // Removes itself first so it runs once per bind instead of on every later layout
                // pass.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (textView.getLayout() != null) {
                    // show an arrow when the last line is ellipsized
                    ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                    // A positive count shows the arrow drawable on the right; otherwise any arrow
                    // left by a recycled row is cleared.
                    if (ellipsisCount > 0) {
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.ih_promotiondes_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        });
    }

    /**
     * Shows the promotion area only when the room has at least one summary, and hides it
     * otherwise.
     */
    private void bindPromotionSection(ViewHolder holder, Room room, boolean greyOut) {
        if (PatchProxy.proxy(new Object[]{holder, room, new Byte(greyOut ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 20228, new Class[]{ViewHolder.class, Room.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (room.getPromotionSummaryShow() != null && room.getPromotionSummaryShow().size() > 0) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
            bindPromotionText(holder.promotionText, room.getPromotionSummaryShow(), greyOut);
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 'HKD' maps to a string resource, any other code that is not RMB ignoring case is returned as
     * is, for example 'usd' returns 'usd', and RMB or no argument returns a literal symbol. Both
     * callers pass 'RMB'.
     */
    private String getCurrencySymbol(Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 20231,
                new Class[]{Object[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (args.length > 0) {
            String currency = (String) args[0];
            if ("HKD".equals(currency)) {
                return activity.getResources().getString(R.string.ih_price_symbol_hkd);
            }
            // toUpperCase makes the RMB check case-insensitive, while the HKD check above is
            // case-sensitive.
            if (!"RMB".equals(currency.toUpperCase())) {
                return currency;
            }
        }
        return "\u00a5";
    }


    /**
     * Views of one row, found once in bindViews and kept in the row's tag; fields for views
     * missing from the inflated layout stay null.
     */
    public class ViewHolder {
        public LinearLayout popLayout;

        public TextView titleText;
        public TextView breakfastText;
        public TextView supplierText;
        public TextView cancelRuleText;
        public TextView freeCancelText;
        public TextView roomNumberText;
        public LinearLayout tagLayout;
        public LinearLayout titleLayout;
        public TextView timeOrNumText;
        public TextView lowestLabel;
        public TextView activityLabel;
        public TextView sideTagLabel;
        public TextView currencyText;
        public TextView strikePriceText;

        public LinearLayout promotionLayout;
        public TextView promotionText;

        public LinearLayout bookLayout;
        public TextView bookButtonText;
        public TextView payTypeText;
        public TextView vouchText;


        public TextView averagePriceText;

        public LinearLayout imageLayout;
        public ImageView image;
        public TextView priceText;
        public TextView subtitleText;
        public TextView discountText;

        public RelativeLayout resaleLayout;
        public TextView resaleTipText;
        public RelativeLayout lastMinuteLayout;
        public TextView lastMinuteText;

        public TextView loginLowerText;
        public TextView rpTipsText;
        public View divider;

        public TextView youhuiTagText;
        public TextView originalTotalPriceText;

        public RelativeLayout topTagLayout;
        public LinearLayout bottomTagLayout;
        public TextView priceClaimTitle;
        public TextView priceClaimTip;
        public LinearLayout priceClaimLayout;

        public TextView cancelInsuranceText;
        public LinearLayout cancelInsuranceLayout;

        public LinearLayout supplierTagLayout = null;
        public TextView supplierTagText = null;

        public TextView shareText = null;
        public RelativeLayout unshareLayout = null;
        public TextView unshareLabel = null;
        public TextView unsharePrice = null;

        /**
         * Only this adapter creates holders, in getView.
         */
        private ViewHolder() {
        }
    }

    /**
     * Background for the closing state of an hour room's book button.
     */
    private int getCloseBgRes() {
        return statusResIds[2];
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Folds a value above 2 back to 0 and stores that, so for example 3 becomes normal mode.
     */
    public int getMode() {
        if (mode > 2) {
            mode = 0;
        }
        return mode;
    }


    /**
     * Affects the price layout choice on the next bind.
     */
    public void setCutdownVisible(boolean visible) {

        this.cutdownVisible = visible;
    }


    /**
     * Looks up each view by id once per inflated row; ids the layout lacks give null fields, and
     * bind steps that use a field without a check rely on that view being present.
     */
    public void bindViews(ViewHolder holder, View convertView) {

        if (PatchProxy.proxy(new Object[]{holder, convertView}, this, changeQuickRedirect, false, 20232,
                new Class[]{ViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.popLayout = (LinearLayout) convertView
                .findViewById(R.id.hotel_detail_room_pop);
        //		房间日均
        holder.averagePriceText = (TextView) convertView.findViewById(R.id.hotel_detail_room_rijun);

        // The title view is the one with the hotel_room_breakfast id; breakfastText is a separate
        // view.
        holder.titleText = (TextView) convertView
                .findViewById(R.id.hotel_room_breakfast);

        holder.breakfastText = (TextView) convertView
                .findViewById(R.id.hotel_book_breakFast_text);

        holder.supplierText = (TextView) convertView
                .findViewById(R.id.hotel_detail_supplyname);
        holder.cancelRuleText = (TextView) convertView
                .findViewById(R.id.hotel_detail_cancel_rule);
        holder.freeCancelText = (TextView) convertView
                .findViewById(R.id.hotel_detail_cancel_rule_text);
        holder.roomNumberText = (TextView) convertView
                .findViewById(R.id.hotel_detail_room_number_content);
        holder.discountText = (TextView) convertView
                .findViewById(R.id.hotel_detail_room_price_discount);

        holder.tagLayout = (LinearLayout) convertView
                .findViewById(R.id.hotel_detail_room_tag_layout);
        holder.titleLayout = (LinearLayout) convertView
                .findViewById(R.id.hotel_detail_room_title_layout);

        holder.currencyText = (TextView) convertView
                .findViewById(R.id.hotel_detail_room_price_currency);

        holder.strikePriceText = (TextView) convertView
                .findViewById(R.id.hotel_detail_room_huajia);

        holder.promotionLayout = (LinearLayout) convertView
                .findViewById(R.id.promotiondes_layout);
        holder.promotionText = (TextView) convertView
                .findViewById(R.id.promotiondes_text);
        holder.bookLayout = (LinearLayout) convertView
                .findViewById(R.id.hotel_detail_yuding);
        holder.bookButtonText = (TextView) convertView
                .findViewById(R.id.hotel_detail_ding_or_man);
        holder.payTypeText = (TextView) convertView
                .findViewById(R.id.hotel_detail_yufu_or_danbao);
        holder.vouchText = (TextView) convertView
                .findViewById(R.id.hotel_detail_danbao);

        holder.priceText = (TextView) convertView
                .findViewById(R.id.hotel_detail_room_price);

        holder.timeOrNumText = (TextView) convertView
                .findViewById(R.id.hotel_room_time_or_num);

        holder.image = (ImageView) convertView.findViewById(R.id.hotel_book_item_image);

        holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hotel_book_item_image_layout);

        holder.lowestLabel = (TextView) convertView.findViewById(R.id.hotel_room_lowest_label);
        holder.activityLabel = (TextView) convertView.findViewById(R.id.hotel_detail_room_activity_label);
        holder.sideTagLabel = (TextView) convertView.findViewById(R.id.hotel_detail_room_qiren_label);
        holder.subtitleText = (TextView) convertView.findViewById(R.id.hotel_book_subtitle);

        holder.resaleLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_room_zhuanrang_tag_back);
        holder.resaleTipText = (TextView) convertView.findViewById(R.id.hotel_room_zhuanrang_tip);

        holder.lastMinuteLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_room_shuaimai_back);
        holder.lastMinuteText = (TextView) convertView.findViewById(R.id.hotel_room_shuaimai_tip_time);


        holder.loginLowerText = (TextView) convertView.findViewById(R.id.hotel_detail_room_login_lower);
        holder.rpTipsText = (TextView) convertView.findViewById(R.id.hotel_book_rp_tips);
        holder.divider = convertView.findViewById(R.id.hotel_book_item_sp);
        holder.youhuiTagText = (TextView) convertView.findViewById(R.id.hotel_details_item_youhui_ptimize);
        holder.originalTotalPriceText = (TextView) convertView.findViewById(R.id.hotel_details_item_youhui_yuanjia);

        holder.topTagLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_room_top_tag_layout);
        holder.bottomTagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_room_bottom_tag_layout);

        holder.priceClaimTitle = (TextView) convertView.findViewById(R.id.hotel_room_price_claim_title);
        holder.priceClaimTip = (TextView) convertView.findViewById(R.id.hotel_room_price_claim_tip);
        holder.priceClaimLayout = (LinearLayout) convertView.findViewById(R.id.hotel_room_price_claim_tag_back);


        holder.cancelInsuranceText = (TextView) convertView.findViewById(R.id.hotel_room_cancel_insurance_text);
        holder.cancelInsuranceLayout = (LinearLayout) convertView.findViewById(R.id.hotel_room_cancel_insurance_tag_back);


        holder.supplierTagLayout = (LinearLayout) convertView.findViewById(R.id.hotel_room_youzhi_gongyingshang_tag);
        holder.supplierTagText = (TextView) convertView.findViewById(R.id.hotel_room_gongyingshang_tag_tip);


        // Share views used by bindShareButtons and the share and unshare listeners.
        holder.shareText = (TextView) convertView.findViewById(R.id.hotel_room_share_lijian);
        holder.unshareLayout = (RelativeLayout) convertView.findViewById(R.id.ht_room_unshare_back);
        holder.unshareLabel = (TextView) convertView.findViewById(R.id.ht_details_rec_unshare_label);

        holder.unsharePrice = (TextView) convertView.findViewById(R.id.ht_details_rec_unshare_price);


    }

    /**
     * Shown price from HotelProductHelper with the hotel's coupon-subtraction flag; used for the
     * row price, the unshare price and the promotion window.
     */
    private double getRoomPrice(Room r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 20233,
                new Class[]{Room.class}, Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        }
        return HotelProductHelper.getShowPrice(r, hotelDetails.isShowSubCouponPrice());
    }

    /**
     * Mode 0 only, and skipped while youhuiText is set. A non-empty description colors
     * loginLowerText #888888 or #FF9A33 by availability, while its text and visibility are set
     * only in the test environment; without a description the view is hidden.
     */
    private void bindNewMemberLogin(ViewHolder holder, Room room) {
        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20234,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!isNormalMode()) {
            return;
        }

        if (holder.loginLowerText == null) return;
        if (com.velralio.hotel.utils.StringUtils.isNotEmpty(youhuiText)) return;
        String appNewMemberLoginDes = room.appNewMemberLoginDes;

        if (!HotelUtils.isEmpty((Object) appNewMemberLoginDes)) {
            if (HotelEnvironmentUtils.isTestEnvironment(activity)) {
                holder.loginLowerText.setText(appNewMemberLoginDes);
                holder.loginLowerText.setVisibility(View.VISIBLE);
            }
            if (!room.isRoomAvailable()) {
                holder.loginLowerText.setTextColor(Color.parseColor("#888888"));
            } else {
                holder.loginLowerText.setTextColor(Color.parseColor("#FF9A33"));
            }
        } else {
            holder.loginLowerText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both blocks, then shows the cancel-insurance line, highlighted in ih_color_FF5555, and
     * the price-claim title and tip when the room has those packs and texts. When no price-claim
     * block shows and showOtherTags is on, the first other tag of type 2 shows in the supplier
     * tag.
     */
    private void bindCancelInsurance(ViewHolder holder, Room room) {

        if (PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 20235,
                new Class[]{ViewHolder.class, Room.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both blocks must exist in the layout, otherwise the method does nothing at all.
        if (holder.cancelInsuranceLayout == null) return;
        if (holder.priceClaimLayout == null) return;
        holder.cancelInsuranceLayout.setVisibility(View.GONE);
        holder.priceClaimLayout.setVisibility(View.GONE);

        boolean isShow = false;

        if (room != null && room.getRatePlanInfo() != null) {
            AttachRpPackInfo packInfo = room.getRatePlanInfo().getAttachRpPackInfo();
            if (packInfo != null) {
                if (room.isPackageCancelInsurance() && HotelUtils.isNotEmpty(packInfo.getUnderTitle())) {
                    SpannableStringBuilder ssb = HotelUtils.highlightText(packInfo.getUnderTitle(),
                            packInfo.getUnderHighLightStr(), activity.getResources().getColor(R.color.ih_color_FF5555));
                    holder.cancelInsuranceLayout.setVisibility(View.VISIBLE);

                    holder.cancelInsuranceText.setText(ssb);

                    // Latches packageShown; see isPackageTagShown.
                    packageShown = true;


                }
                if (room.isPackagePriceClaim()
                        && HotelUtils.isNotEmpty(packInfo.getTopTitle()) && HotelUtils.isNotEmpty(packInfo.getTopTip())) {
                    holder.priceClaimLayout.setVisibility(View.VISIBLE);
                    holder.priceClaimTitle.setText(packInfo.getTopTitle());
                    holder.priceClaimTip.setText(packInfo.getTopTip());

                    isShow = true;
                    packageShown = true;
                }
            }
        }

        // A layout without the supplier tag ends here, before that tag is hidden.
        if (holder.supplierTagLayout == null) {
            return;
        }

        holder.supplierTagLayout.setVisibility(View.GONE);
        // A shown price-claim block or showOtherTags off leaves the supplier tag hidden.
        if (isShow || !showOtherTags) {
            return;
        }


        if (room != null && room.getRatePlanInfo() != null && room.getRatePlanInfo().getOtherTags() != null
                && room.getRatePlanInfo().getOtherTags().size() >= 1) {
            for (int i = 0; i < room.getRatePlanInfo().getOtherTags().size(); i++) {
                ProductTagInfo info = room.getRatePlanInfo().getOtherTags().get(i);
                if (info != null && info.getType() == 2) {

                    holder.supplierTagLayout.setVisibility(View.VISIBLE);

                    holder.supplierTagText.setText(info.getName());
                    break;

                }
            }
        }


    }


    /**
     * Shows each tag container only if at least one direct child is visible; a container with no
     * children or only hidden ones is hidden.
     */
    private void updateContainerVisibility(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 20236,
                new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        if (holder.topTagLayout != null) {
            int childCount = holder.topTagLayout.getChildCount();
            boolean visible = false;
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = holder.topTagLayout.getChildAt(i);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        visible = true;
                        break;
                    }
                }
            }
            if (visible) {
                holder.topTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.topTagLayout.setVisibility(View.GONE);
            }
        }


        if (holder.bottomTagLayout != null) {
            int childCount2 = holder.bottomTagLayout.getChildCount();
            boolean visible = false;
            if (childCount2 > 0) {
                for (int i = 0; i < childCount2; i++) {
                    View child = holder.bottomTagLayout.getChildAt(i);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        visible = true;
                        break;
                    }
                }
            }
            if (visible) {
                holder.bottomTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomTagLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True once any bound row has shown a cancel-insurance or price-claim block.
     */
    public boolean isPackageTagShown() {
        return packageShown;
    }


    /**
     * Records checkrp with the attach flag of the room's attached pack nested as checkrptype
     * inside etinf; the flag is 0 when the room, its rate plan info or the pack is missing.
     */
    private void trackCheckRp(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20237,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }

        int type = 0;
        if (room != null && room.getRatePlanInfo() != null
                && room.getRatePlanInfo().getAttachRpPackInfo() != null) {

            type = room.getRatePlanInfo().getAttachRpPackInfo().getAttachFlag();
        }

        InfoEvent event = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkrptype", type);
        event.put("etinf", jsonObject);

        MVTTools.recordInfoEvent("bookhotelPage", "checkrp", event);
    }

    /**
     * Same as trackCheckRp but records bookrp with the flag under bookrptype; bookRoom calls it
     * before the fill-in screen starts.
     */
    private void trackBookRp(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 20238,
                new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }

        int type = 0;
        if (room != null && room.getRatePlanInfo() != null
                && room.getRatePlanInfo().getAttachRpPackInfo() != null) {

            type = room.getRatePlanInfo().getAttachRpPackInfo().getAttachFlag();
        }

        InfoEvent event = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookrptype", type);
        event.put("etinf", jsonObject);

        MVTTools.recordInfoEvent("bookhotelPage", "bookrp", event);
    }


    /**
     * Shows the text in a centered popup with a literal title and the close button id, only when
     * the text is non-empty and the activity exists.
     */
    public void showSharePopup(String des) {
        if (PatchProxy.proxy(new Object[]{des}, this, changeQuickRedirect, false, 20239,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (com.velralio.hotel.utils.StringUtils.isNotEmpty(des) && activity != null) {
            PopupWindowUtils.showCenterTextPopup(activity, R.layout.ih_hotel_rp_share_des, "\u5206\u4eab\u8bf4\u660e", des, R.id.hotel_popup_center_close);
        }

    }

    /** the page's header: 0 normal, 1 hour rooms, 2 packages; picks the row layout */
    public void setHeader(int header) {
        // Writes the same field as setMode; getMode later folds values above 2 to 0.
        this.mode = header;
    }
}
