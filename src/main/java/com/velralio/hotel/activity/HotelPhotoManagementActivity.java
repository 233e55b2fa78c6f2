/*
 * Shows a hotel's photos as a scrolling list of three-image rows grouped under category titles.
 * The screen also has a tab strip that filters by category, an optional cached ad header, a
 * rule-text footer, an upload entry and a reserve button. onCreate checks the intent extras,
 * builds the header and footer, then sends the image request and the content-resource request,
 * whose answers meet in onTaskPost. The image answer is parsed into imageTypes, merged with
 * room-group photos from the passed hotel details, and flattened into adapterItems, where each
 * category's count caps how many rows it shows. ImageAdapter draws adapterItems using the shared
 * tabNames and tabIndex; a tap either raises a category's count and rebuilds the rows, or maps the
 * tapped row and slot to a position in a flat image list for the photo viewer or video player.
 */
package com.velralio.hotel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AdapterItem;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelImage;
import com.velralio.hotel.entity.HotelImageTypeInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelUploadImageEntity;
import com.velralio.hotel.entity.HotelUploadImageTypeEntity;
import com.velralio.hotel.entity.Info;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.request.GetHotelImagesReq;
import com.velralio.hotel.ui.HorizontalScrollMenu;
import com.velralio.hotel.ui.MenuBaseAdapter;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.SharedPreferencesUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.imageselectors.MultiImageSelectorActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.video.ElongVideoPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HotelPhotoManagementActivity extends BaseVolleyActivity<IResponse<?>> {
    /**
     * Never null after onCreate: an empty extra is replaced by "", and the value is forwarded to
     * the upload screen together with hotelId.
     */
    private String hotelName = "";
    private String hotelId;
    /**
     * Tree of upload categories; its children are flattened by buildImageTypes and passed to
     * HotelUploadImageActivity. When the intent has none, onCreate builds a default tree.
     */
    private HotelUploadImageTypeEntity roomTypeEntity;
    private ListView photoList;
    private ImageView adImage;
    private ImageView adCloseButton;
    private ImageAdapter imageAdapter;
    /**
     * First cached ad entry whose page type is 31. When it is null there is no banner, and the
     * banner click handler in onClick does nothing.
     */
    private Info adInfo;
    /**
     * Categories parsed from the "Images" field of the image answer. After buildDisplayTypes it
     * points to the merged list, with room-group categories inserted before the "客房" entry, so its
     * indexes match displayTypes one to one.
     */
    private List<HotelImageTypeInfo> imageTypes;
    /**
     * One entry per drawn row of up to three images, rebuilt by refreshItems and onTabSelected.
     * onDestroy sets it to null, and onTaskPost and getCount treat null as a closed screen.
     */
    private List<AdapterItem> adapterItems;
    /**
     * Slot 0 is "全部" and slots 1..n hold the server category names in answer order. The array is
     * sized before room groups are merged, so the tabs never include the per-room categories.
     */
    private String[] tabNames;
    private HorizontalScrollMenu tabMenu;
    /**
     * Flat image list kept by openPhotoViewer and rebuilt there when the tab has changed since the
     * last tap.
     */
    private List<HotelImage> currentImages;
    private TextView ruleText;
    /**
     * Side length in pixels of every square thumbnail cell, computed once in onCreate from the
     * screen width.
     */
    private int imageSize;
    private final int imagesPerRow = 3;//每行显示图片数
    private int tabIndex = 0; // 索引为0：全部 索引为1：tabNames中第一个，以此类推
    /**
     * Tab that was selected before the latest onTabSelected call; openPhotoViewer compares it with
     * tabIndex.
     */
    private int lastTabIndex = 0;
    private View yinyingLine;
    /**
     * One synthetic category per bookable room group that has images (style 1), built by
     * buildRoomTypeImages and merged into imageTypes by buildDisplayTypes.
     */
    public List<HotelImageTypeInfo> roomImageTypes;
    /**
     * Full hotel details from the caller. They are the source of room groups, prices and sold-out
     * state, and the room rows index back into them.
     */
    private HotelDetailsResponse detailsResponse;
    /**
     * Details sent to the booking screen. setSingleRoomGroup changes this object in place so that
     * it holds only the tapped room group.
     */
    private HotelDetailsResponse hotelDetailsWithoutRoomGroup;
    private HotelOrderSubmitParam orderSubmitParam;
    private View headerView = null;
    /**
     * Per-category display copies that the adapter, the tab filter and collectImages read. Each
     * copy has its own count and style, but shares its ImageList and SubAssembly lists with the
     * imageTypes entry it came from.
     */
    private ArrayList<HotelImageTypeInfo> displayTypes;
    /**
     * buildDisplayTypes appends the merged category list here and then makes imageTypes point to
     * it. onTabSelected later replaces this field with a new list of only the categories matching
     * the chosen tab.
     */
    private List<HotelImageTypeInfo> filteredTypes = new ArrayList<HotelImageTypeInfo>();
    private TextView reserveTips;
    private Button reserveButton;
    /**
     * Title given to style-2 rows; bindImageTag, openPhotoViewer and computeImageIndex match on it
     * to spot the room summary category.
     */
    private String otherRoomsLabel = "其他客房";

    /**
     * Room-type filters passed in by the caller and forwarded unchanged to the booking screen.
     */
    private List<FastFilterIns> filterList = new ArrayList<FastFilterIns>();

    /**
     * Total number of small images across all included room groups. Every style-1 title shows this
     * total rather than the count for its own room.
     */
    private int roomImageCount = 0; //客房图片数量
    /**
     * Closes the screen when the local broadcast "hotel_book_for_login" arrives. It is registered
     * in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra read is wrapped so that an extra of the wrong type closes the screen instead
        // of throwing further down.
        try {
            hotelName = getIntent().getStringExtra("HotelName");
        } catch (ClassCastException e) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(hotelName)) {
            hotelName = "";
        }
        // A hotel id is required because every image request is keyed on it; without one the
        // screen closes before any view is set up.
        hotelId = getIntent().getStringExtra("HotelId");
        if (TextUtils.isEmpty(hotelId)) {
            this.finish();
            return;
        }

        try {
            roomTypeEntity = (HotelUploadImageTypeEntity) getIntent()
                    .getSerializableExtra("HotelRoomTypes");
        } catch (ClassCastException e) {
            finish();
            return;
        }

        // With no upload categories passed, a default root "客房" is built with one child "其他" (ids
        // "8"/"0" and "8"/"-1"). This keeps the upload flow from ever getting an empty category
        // tree.
        if (roomTypeEntity == null) {
            roomTypeEntity = new HotelUploadImageTypeEntity("客房", new ArrayList<HotelUploadImageTypeEntity>(),
                    "8", "0");
            roomTypeEntity.getTypes().add(
                    new HotelUploadImageTypeEntity("其他", new ArrayList<HotelUploadImageTypeEntity>(), "8", "-1"));
        }

        try {
            detailsResponse = (HotelDetailsResponse) getIntent().getSerializableExtra("hotelDetailsInfo");
            hotelDetailsWithoutRoomGroup = (HotelDetailsResponse) getIntent().getSerializableExtra(
                    "m_hotelDetailsInfoWithoutRoomGroup");
        } catch (ClassCastException e) {
            finish();
            return;
        }
        // Forwarded untouched to the booking screen from bindRoomInfo; it may be null when the
        // caller did not set it.
        filterList = (ArrayList<FastFilterIns>) getIntent().getSerializableExtra(
                "selectedRoomtypeFilterlist");

        try {
            orderSubmitParam = (HotelOrderSubmitParam) getIntent().getSerializableExtra(
                    "m_submitParams");
        } catch (ClassCastException e) {
            finish();
            return;
        }

        // Thumbnail side = (screen width − 2 × outer margin − 2 × gap between cells) / 3. Example:
        // width 1080, margin 30 and gap 15 give (1080 − 60 − 30) / 3 = 330 pixels per cell.
        imageSize = (int) (((getWindow().getWindowManager().getDefaultDisplay().getWidth() - (2 * getResources()
                .getDimension(R.dimen.ih_hotel_details_img_margin))) - (2 * getResources().getDimension(
                R.dimen.ih_hotel_details_img_space)))
                / 3);
        // The list must be looked up before initHeaderAdv and initFooterView, which add the header
        // and footer to it. Both are added before setAdapter runs.
        photoList = (ListView) findViewById(R.id.photo_list);
        yinyingLine = findViewById(R.id.photeo_line_yinying_2);
        imageTypes = new ArrayList<HotelImageTypeInfo>();
        adapterItems = new ArrayList<AdapterItem>();
        imageAdapter = new ImageAdapter(this);
        // The header is always added first; loadAdBanner then removes it again when there is no
        // usable cached ad.
        initHeaderAdv();
        initFooterView();
        loadAdBanner();
        photoList.setAdapter(imageAdapter);
        View back = findViewById(R.id.common_head_back);
        // Each clickable view in this screen is routed to this activity's onClick through an
        // OnClickListenerAgent wrapper.
        if (this instanceof android.view.View.OnClickListener) {
            back.setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) this));
        } else {
            back.setOnClickListener(this);
        }

        // When uploads are disabled for this environment the upload entry is hidden. Otherwise a
        // tap goes to onClick, which checks login before opening the image selector.
        if (HotelEnvironmentUtils.isUploadDisabled(getApplicationContext())) {
            findViewById(R.id.uploadpic).setVisibility(View.GONE);
        } else {
            findViewById(R.id.uploadpic).setVisibility(View.VISIBLE);
            View uploadPic = findViewById(R.id.uploadpic);
            if (this instanceof android.view.View.OnClickListener) {
                uploadPic.setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) this));
            } else {
                uploadPic.setOnClickListener(this);
            }
        }
        reserveTips = (TextView) findViewById(R.id.hotel_details_reserve_tips);
        reserveButton = (Button) findViewById(R.id.hotel_details_reserve_btn);

        // The reserve tip is optional; without it the layout's default text stays.
        String hotelrevtip = getIntent().getStringExtra("hotelreservetip");

        if (!StringUtils.isEmpty(hotelrevtip)) {
            reserveTips.setText(hotelrevtip);
        }
        // A value of 1 gives the button the disabled background and the text "满房". No listener is
        // attached, so the button does nothing when tapped.
        if (getIntent().getIntExtra("hotelFullOrUnsign", 0) == 1) {
            reserveButton.setBackgroundResource(R.drawable.ih_shape_kitsinfo_reserve_button_disabble);
            reserveButton.setText("满房");
        } else {
            View hotel_reserve_btn = reserveButton;
            if (this instanceof android.view.View.OnClickListener) {
                hotel_reserve_btn.setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) this));
            } else {
                hotel_reserve_btn.setOnClickListener(this);
            }
        }
        // Both requests are sent together. Their answers reach onTaskPost in either order and are
        // told apart by the HotelAPI value stored in the request option.
        requestHotelImages(hotelId);
        requestContentResource();
    }

    /**
     * 初始化ListView的头部广告。
     */
    private void initHeaderAdv() {
        // The header is inflated without a parent; it gets its list layout params when
        // addHeaderView attaches it.
        headerView = LayoutInflater.from(this).inflate(R.layout.ih_activity_hotel_photo_head_adv, null);
        adImage = (ImageView) headerView.findViewById(R.id.hotel_photo_manager_adv);
        adCloseButton = (ImageView) headerView.findViewById(R.id.hotel_photo_manager_close);
        View hotel_photo_manager_close = adCloseButton;
        if (this instanceof android.view.View.OnClickListener) {
            hotel_photo_manager_close
                    .setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) this));
        } else {
            hotel_photo_manager_close.setOnClickListener(this);
        }

        // Added unconditionally here. loadAdBanner, the close button and showEmptyState each call
        // removeHeaderView to take it out again.
        photoList.addHeaderView(headerView);
    }

    /**
     * 加载广告横幅。
     */
    private void loadAdBanner() {
        // Reset first so that a failed read or a list with no matching entry leaves no banner from
        // before.
        adInfo = null;
        List<Info> infos = new ArrayList<Info>();
        try {
            // The cache is a JSON array of Info objects in the file "Picture" under the app cache
            // directory. Any failure while reading or parsing hides the banner and removes the
            // header.
            infos = JSONArray.parseArray(HotelUtils.readFileContent(HotelUtils.getCacheDirPath() + "/Picture"), Info.class);
        } catch (Exception e1) {
            e1.printStackTrace();
            adImage.setVisibility(View.GONE);
            photoList.removeHeaderView(headerView);
            return;
        }

        // The first non-null entry with page type 31 wins; null entries are skipped and later
        // matches are ignored.
        if (infos != null && infos.size() >= 1) {
            for (Info info : infos) {
                if (info == null) {
                    continue;
                } else if (info.getPageType() == 31) {
                    adInfo = info;
                    break;
                }
            }
            if (adInfo != null) {
                // The default banner drawable serves as both the placeholder and the error image.
                ImageLoader.loadImage(adInfo.getPicUrl(), R.drawable.ih_hotel_list_banner_default, R.drawable.ih_hotel_list_banner_default, adImage);
                adImage.setVisibility(View.VISIBLE);
                View hotel_photo_manager_adv = adImage;
                if (this instanceof android.view.View.OnClickListener) {
                    hotel_photo_manager_adv
                            .setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) this));
                } else {
                    hotel_photo_manager_adv.setOnClickListener(this);
                }
            } else {
                adImage.setVisibility(View.GONE);
                photoList.removeHeaderView(headerView);
            }
        } else {
            // A null or empty cache list takes the same hide-and-remove path as a failed read.
            adImage.setVisibility(View.GONE);
            photoList.removeHeaderView(headerView);
        }
    }

    private void requestContentResource() {
        // The login request JSON is the base, and the fields for this page's "bottom" position are
        // added to it. In onTaskPost the first content item of the answer becomes the footer rule
        // text.
        JSONObject otherParams = JSONInterfaceManager.getLoginRequest();
        otherParams.put("isGetRequest", true);
        otherParams.put("productLine", "Android");
        otherParams.put("channel", "Hotel");
        otherParams.put("page", "newHotelPicturePage");
        otherParams.put("positionId", "bottom");


        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(otherParams);
        sendRequestOnce(requestOption, HotelAPI.contentResource,
                StringResponse.class, true);
    }

    @Override
    public void initViews() {
        // Layout holding the photo list, the tab strip, the empty-state panel and the reserve bar
        // that onCreate looks up.
        setContentView(R.layout.ih_activity_hotel_photo_management);
    }

    /**
     * Looks up the tab strip, turns off swiping for the current screen width, and binds
     * MenuAdapter. MenuAdapter reads tabNames, so this must run only after onTaskPost has built
     * that array.
     */
    public void disableAutofill() {
        tabMenu = (HorizontalScrollMenu) findViewById(R.id.hsm_container);

        tabMenu.setSwiped(false, this.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth());
        tabMenu.setAdapter(new MenuAdapter());
    }

    /**
     * Supplies tab labels to the strip and rebuilds the photo rows when the user changes tab.
     */
    public class MenuAdapter extends MenuBaseAdapter {

        MenuAdapter() {
        }

        @Override
        public List<String> getTabNames() {
            // Returns a fixed-size view over tabNames; tabNames must already be set.
            return Arrays.asList(tabNames);
        }

        @Override
        public void onTabSelected(int newPosition, boolean needScroll) {

            // The previous tab is kept so that openPhotoViewer can tell the tab has changed and
            // rebuild its cached image list.
            lastTabIndex = tabIndex;
            tabIndex = newPosition;
            // Tab 0 ("全部"), or any index past the category count, takes the else branch and shows
            // every category collapsed.
            if (newPosition != 0 && newPosition - 1 < imageTypes.size()) {

                // Every display category whose type name equals the tab label is collected. Room
                // groups also carry the name "客房", so the "客房" tab gathers all room groups plus
                // the server's room category.
                String selectedTabName = tabNames[tabIndex];

                filteredTypes = null;
                filteredTypes = new ArrayList<HotelImageTypeInfo>();
                for (int m = 0; m < displayTypes.size(); m++) {
                    if (displayTypes.get(m).getTypeName().equals(selectedTabName)) {
                        filteredTypes.add(displayTypes.get(m));
                    }
                }

                if (adapterItems != null) {
                    adapterItems.clear();
                } else {
                    adapterItems = new ArrayList<AdapterItem>();
                }

                for (int i = 0; i < filteredTypes.size(); i++) {

                    // A count of 99 lets addItemsFor build up to 99 rows (297 images) for each
                    // category, so a chosen tab shows the category fully expanded. When a category
                    // has no images of its own, its sub-categories are expanded the same way.
                    filteredTypes.get(i).count = 99;
                    if (filteredTypes.get(i).ImageList == null
                            && filteredTypes.get(i).SubAssembly != null && filteredTypes.get(i).SubAssembly.size() > 0) {
                        for (int j = 0; j < filteredTypes.get(i).SubAssembly.size(); j++) {
                            filteredTypes.get(i).SubAssembly.get(j).count = 99;
                        }
                    }

                    addItemsFor(filteredTypes.get(i));
                }
                // Jumps back to the top so the first row of the new selection is visible.
                photoList.setSelection(0);

            } else {

                // Collapses every category back to its default: room groups (style 1) show one
                // row, other categories two rows, and each sub-category two rows. initDialogs then
                // rebuilds the rows from all categories.
                for (int j = 0; j < displayTypes.size(); j++) {
                    HotelImageTypeInfo info = displayTypes.get(j);
                    if (info != null) {
                        if (info.style == 1) {
                            info.count = 1;
                        } else {
                            info.count = 2;
                        }

                        if (info.ImageList == null && info.SubAssembly != null && info.SubAssembly.size() > 0) {
                            for (int j2 = 0; j2 < info.SubAssembly.size(); j2++) {
                                if (info.SubAssembly.get(j2) != null) {
                                    info.SubAssembly.get(j2).count = 2;
                                }
                            }
                        }

                    }
                }
                initDialogs();
                photoList.setSelection(0);
            }
            // Logs a click label for each known tab name; any other name records nothing.
            if (tabNames != null && newPosition >= 0 && tabNames.length > newPosition) {
                String name = tabNames[newPosition];
                if (name.equals("全部")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "all");
                } else if (name.equals("外观")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "facade");
                } else if (name.equals("客房")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "rooms");
                } else if (name.equals("设施")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "facilities");
                } else if (name.equals("周边景点")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "scenicspot");
                } else if (name.equals("网友上传")) {
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "upload");
                }
            }

        }

    }

    /**
     * Opens the multi-image picker with the camera allowed and at most 9 selections. Request code
     * 0 sends the result to the upload branch of onActivityResult.
     */
    public void openImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);

        // max select image amount
        intent.putExtra("max_select_count", 9);

        // select mode
        intent.putExtra("select_count_mode", 1);

        intent.putExtra("isfrom", 1);
        startActivityForResult(intent, 0);
    }

    /**
     * The footer holds ruleText, which stays empty until the content-resource answer arrives. It
     * is added before setAdapter runs in onCreate.
     */
    private void initFooterView() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.ih_activity_hotel_photo_rule_text, null);
        ruleText = (TextView) view.findViewById(R.id.rule_text);
        photoList.addFooterView(view);
    }

    @Override
    public void onClick(View v) {
        // isRapidClick from the base class drops a tap that closely follows a previous one.
        if (isRapidClick()) {
            // 如果是快速点击，直接结束方法运行
            return;
        }

        int vid = v.getId();
        if (R.id.common_head_back == vid) {
            MVTTools.recordClickEvent("newHotelPicturePage", "newback");
            goBackWithAnim();
        } else if (R.id.uploadpic == vid) {
            // A user who is not logged in is sent to login with request code 1. A successful login
            // comes back to onActivityResult, which then opens the picker.
            if (!User.getInstance().isLogin()) {
                RouteCenter.openRouteWithRequestCode(this, RouteConfig.LoginActivity.getRoutePath(), 1);
            } else {
                openImageSelector();
            }
        } else if (R.id.hotel_photo_manager_adv == vid) {
            if (adInfo == null) {
                return;
            }
            String url = adInfo.getJumpLink();
            // The banner opens its link only when the jump type is 1 and the link is non-empty;
            // other types are ignored.
            if (!TextUtils.isEmpty(url) && 1 == adInfo.getJumpType()) {
                HotelUtils.openAdLink(this, adInfo, url);
            }
        } else if (R.id.hotel_photo_manager_close == vid) {
            // Only the header is removed. loadAdBanner is not run again, so the banner stays
            // hidden for the life of this screen.
            photoList.removeHeaderView(headerView);
        } else if (R.id.hotel_details_reserve_btn == vid) {
            MVTTools.recordClickEvent("newHotelPicturePage", "quyuding");
            // Result code 21 tells the caller that reserve was tapped on this screen.
            setResult(21);
            goBackWithAnim();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Cancelled picks and cancelled logins are ignored.
        if (resultCode == RESULT_OK) {
            Intent intent = null;
            switch (requestCode) {
                case 0:
                    // 获取返回的图片列表
                    List<String> select = data
                            .getStringArrayListExtra("select_result");
                    if (select != null && select.size() > 0) {
                        ArrayList<HotelUploadImageEntity> list = new ArrayList<HotelUploadImageEntity>();
                        for (int i = 0; i < select.size(); i++) {
                            HotelUploadImageEntity list_item = new HotelUploadImageEntity();
                            list_item.setUrl("file://" + select.get(i));
                            list.add(list_item);
                        }
                        // The upload screen gets the flattened category map built from
                        // roomTypeEntity's children, together with the hotel id and name.
                        HashMap<String, HotelUploadImageTypeEntity> map = HotelUploadImageTypeEntity
                                .buildImageTypes(roomTypeEntity.getTypes());
                        intent = new Intent(this, HotelUploadImageActivity.class);

                        intent.putExtra("images", list);
                        intent.putExtra("imagetypes", map);
                        intent.putExtra("HotelId", hotelId);
                        intent.putExtra("HotelName", hotelName);
                        startActivityFadeIn(intent);
                    }
                    break;
                case 1:
                    openImageSelector();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskPost(ElongRequest tag, IResponse<?> result) {
        super.onTaskPost(tag, result);
        // A null result is ignored after the base class has handled it.
        if (result == null) {
            return;
        }

        JSONObject jo;
        try {
            // The cast matches the StringResponse class passed to sendRequestOnce for both
            // requests. A body that is not valid JSON is logged and dropped.
            jo = (JSONObject) JSONObject.parse(((StringResponse) result).getContent());
        } catch (JSONException e) {
            LogWriter.logError("PluginBaseActivity", "", e);
            return;
        }
        // ErrorCode "2200", after trimming, switches the whole screen to the empty state,
        // whichever of the two requests it came from.
        String errorCode = jo.getString("ErrorCode");
        if (!HotelUtils.isEmpty((Object) errorCode) && "2200".equals(errorCode.trim())) {
            showEmptyState();
            return;
        }
        // checkResponse from the base class decides whether the answer counts as a success; when
        // it does not, nothing here changes.
        if (!checkResponse(jo)) {
            return;
        }

        // The HotelAPI value stored in the request option tells which of the two requests this
        // answer belongs to.
        HotelAPI requestHusk = (HotelAPI) tag.getRequestOption().getHusky();

        switch (requestHusk) {

            case getHotelImagesV2: {
                // adapterItems is null only after onDestroy, so a late answer closes the screen
                // instead of building rows.
                if (adapterItems == null) {
                    this.finish();
                    break;
                }
                String imageInfo = jo.getString("Images");
                if (imageInfo != null) {
                    if (this.imageTypes != null) {
                        this.imageTypes.clear();
                    }

                    // The new list replaces the old one; the clear above empties the previous list
                    // object, which may be the merged list from the last answer.
                    this.imageTypes = JSON.parseArray(imageInfo,
                            HotelImageTypeInfo.class);

                    if (this.imageTypes != null && this.imageTypes.size() > 0) {
                        findViewById(R.id.imagelist_null_layout).setVisibility(
                                View.GONE);
                        ruleText.setVisibility(View.VISIBLE);
                        // Tab labels come from the raw server categories, before room groups are
                        // merged. Example: [外观, 客房, 设施] gives tabs [全部, 外观, 客房, 设施].
                        tabNames = new String[this.imageTypes.size() + 1];
                        tabNames[0] = "全部";
                        for (int i = 0; i < this.imageTypes.size(); ++i) {
                            tabNames[i + 1] = this.imageTypes.get(i).getTypeName();
                        }
                        // Starts empty so that buildDisplayTypes produces exactly one display
                        // entry per merged category.
                        displayTypes = new ArrayList<HotelImageTypeInfo>();

                        // The order is required. Room categories must exist before the merge; the
                        // merge creates displayTypes, which fillImageLists indexes; rows are built
                        // from displayTypes; and the tab strip needs tabNames.
                        buildRoomTypeImages();
                        buildDisplayTypes();
                        fillImageLists();
                        initDialogs();
                        disableAutofill();
                        tabMenu.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
                // Called on every path so the list reflects either the new rows or the cleared
                // state.
                imageAdapter.notifyDataSetChanged();
                break;
            }

            case contentResource:
                // The whole answer is mapped to ContentResourceResult, and only the first content
                // entry's text is shown in the footer.
                ContentResourceResult contentResult = JSON.toJavaObject(jo, ContentResourceResult.class);
                if (contentResult != null) {
                    List<ResourceContent> contentList = contentResult.getContentList();
                    if (contentList != null && contentList.size() > 0) {
                        ruleText.setText(contentList.get(0).getContent().toString());
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Fills each display entry's image list. An entry that has its own images, or has no
     * sub-categories, simply shares its source list. A "客房" entry that has only sub-categories
     * gets a summary: one thumbnail per sub-category (that sub-category's first image), tagged
     * with a copy of the sub-category and styled 2 for the "其他客房" rows. Other entries with only
     * sub-categories keep a null list, and addItemsFor recurses into their children.
     */
    private void fillImageLists() {
        for (int i = 0; i < this.imageTypes.size(); ++i) {
            if (this.imageTypes.get(i).ImageList != null
                    && this.imageTypes.get(i).ImageList.size() > 0
                    || this.imageTypes.get(i).SubAssembly == null
                    || this.imageTypes.get(i).SubAssembly.size() <= 0) {
                displayTypes.get(i).ImageList = this.imageTypes.get(i).ImageList;
                continue;
            }

            // Each sub-category here is expected to hold at least one image, because its first
            // image becomes the summary thumbnail.
            if (this.imageTypes.get(i).getTypeName().equals("客房")) {
                List<HotelImageTypeInfo> itemInfo = this.imageTypes.get(i).SubAssembly;
                // The JSON round trip makes separate copies of the sub-categories, so the
                // thumbnails and their tags do not touch the original SubAssembly objects.
                // Example: sub-categories with 4, 2 and 5 images give 3 thumbnails, labelled "4张",
                // "2张" and "5张" by bindImageTag.
                List<HotelImageTypeInfo> nowInfo = JSON.parseArray(
                        JSON.toJSONString(this.imageTypes.get(i).SubAssembly),
                        HotelImageTypeInfo.class);
                displayTypes.get(i).ImageList = new ArrayList<HotelImage>();
                for (int j = 0; j < itemInfo.size(); j++) {
                    displayTypes.get(i).ImageList.add(nowInfo.get(j).ImageList
                            .get(0));
                    displayTypes.get(i).ImageList.get(j).hotelImageTypeInfo = nowInfo
                            .get(j);
                }

                displayTypes.get(i).style = 2;

            }
        }
    }

    /**
     * Hides the list, tabs, header, shadow line and footer, and shows the empty panel. tabMenu is
     * null when this runs before any tab strip was built.
     */
    private void showEmptyState() {
        findViewById(R.id.imagelist_null_layout).setVisibility(View.VISIBLE);
        photoList.removeHeaderView(headerView);
        yinyingLine.setVisibility(View.GONE);
        if (tabMenu != null) {
            tabMenu.setVisibility(View.GONE);
        }
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        photoList.setVisibility(View.GONE);
        ruleText.setVisibility(View.GONE);
    }

    /**
     * The image mode flag is 1 only when the user has turned the preference on and the device
     * supports it; otherwise it is 0.
     */
    private void requestHotelImages(String hotelId) {
        GetHotelImagesReq req = new GetHotelImagesReq();
        req.HotelId = hotelId;
        req.Size = 1;
        req.Type = 0;
        req.IsUserImageGroup = true;

        if (SharedPreferencesUtils.isImageModeOn(this)
                && HotelUtils.isImageModeSupported(this)) {
            req.imageMode = 1;
        } else {
            req.imageMode = 0;
        }

        // The answer is handled by the getHotelImagesV2 branch of onTaskPost.
        sendRequestOnce(req, HotelAPI.getHotelImagesV2, StringResponse.class, true);
    }

    /**
     * Rebuilds the rows for every display category at their current counts; used for the "全部" tab
     * and after a "more" tap.
     */
    public void initDialogs() {
        refreshItems(null);
    }

    /**
     * The list object is reused when it exists, since the adapter reads this field. A null
     * argument rebuilds every display category in order; otherwise only the given category's rows
     * are built.
     */
    public void refreshItems(HotelImageTypeInfo info) {
        if (adapterItems != null) {
            adapterItems.clear();
        } else {
            adapterItems = new ArrayList<AdapterItem>();
        }

        if (info == null) {
            for (int i = 0; i < displayTypes.size(); ++i) {
                addItemsFor(displayTypes.get(i));
            }
        } else {
            addItemsFor(info);
        }
    }

    private void buildRoomTypeImages() {
        // Without room groups this returns early and leaves roomImageTypes as it was;
        // buildDisplayTypes turns a null value into an empty list.
        if (detailsResponse == null || detailsResponse.getRoomGroups() == null
                || detailsResponse.getRoomGroups().size() <= 0) {
            return;
        }

        int count = 0;
        // The total is reset so that a repeated answer does not add to the previous sum.
        roomImageCount = 0;
        roomImageTypes = new ArrayList<HotelImageTypeInfo>();
        for (int i = 0; i < detailsResponse.getRoomGroups().size(); i++) {
            HotelImageTypeInfo item = new HotelImageTypeInfo();
            item.setTypeName("客房");
            item.ImageList = new ArrayList<HotelImage>();
            // Groups that are null, have no room info, or have a room type other than 0 are
            // skipped and get no category.
            if (detailsResponse.getRoomGroups().get(i) == null || detailsResponse.getRoomGroups().get(i).getRoomInfo() == null
                    || detailsResponse.getRoomGroups().get(i).getRoomInfo().getRoomType() != 0) {
                continue;
            }
            RoomGroup curRoomGroup = detailsResponse.getRoomGroups().get(i);
            // A room that is not available is flagged so that bindRoomInfo shows the sold-out
            // label and a gray price.
            item.isManFang = !detailsResponse.getRoomGroups().get(i).getAvailable();
            if (detailsResponse.getRoomGroups().get(i).getRoomInfo() != null) {
                // Groups with no small images are also skipped, so only rooms with pictures
                // appear.
                if (detailsResponse.getRoomGroups().get(i).getRoomInfo()
                        .getSmallImageList() != null
                        && detailsResponse.getRoomGroups().get(i)
                        .getRoomInfo().getSmallImageList().size() > 0) {

                    RoomGroupInfo roomGroupInfo = detailsResponse.getRoomGroups().get(i).getRoomInfo();
                    // Adds to the total over all included rooms that style-1 titles display.
                    roomImageCount += roomGroupInfo
                            .getSmallImageList().size();
                    item.setRoomName(roomGroupInfo.getName());

                    for (int imgi = 0; imgi < roomGroupInfo
                            .getSmallImageList().size(); imgi++) {
                        HotelImage img = new HotelImage();

                        img.setThumbImagePath(roomGroupInfo
                                .getSmallImageList().get(imgi));
                        img.setImageNameCn(roomGroupInfo
                                .getName());
                        // Room photos are marked with image type 6.
                        img.setImageType(6);
                        // The large image is used only when the large list has exactly as many
                        // entries as the small list, which keeps the two lists paired by index.
                        // Otherwise the small image also serves as the full-size path.
                        if (roomGroupInfo
                                .getImageList() != null
                                && roomGroupInfo
                                .getImageList()
                                .size() == roomGroupInfo
                                .getSmallImageList()
                                .size()) {
                            img.setImagePath(roomGroupInfo
                                    .getImageList().get(
                                            imgi));
                        } else {
                            img.setImagePath(roomGroupInfo
                                    .getSmallImageList()
                                    .get(imgi));
                        }

                        // parentName ties the photo to its room. RoomId feeds the room-photo
                        // analytics event, which is skipped for empty ids and "-1".
                        img.parentName = roomGroupInfo
                                .getName();
                        img.RoomId = roomGroupInfo
                                .getRoomId();
                        item.ImageList.add(img);
                    }
                    // count counts the included rooms so that only the first one draws the top
                    // line.
                    ++count;
                    // A room starts collapsed to one row, and its rows are drawn with the room
                    // header block (style 1).
                    item.count = 1;
                    item.jump = 1; // 能够跳转
                    item.style = 1;
                    item.setRoomArea(roomGroupInfo.getRoomArea());
                    item.setRoomBed(roomGroupInfo.getRoomBedType());
                    item.setRoomWin(roomGroupInfo.getWindow());
                    item.m_RoomGroup = curRoomGroup;
                    // The price is the sub-coupon price when the details ask for it, otherwise the
                    // minimum average RMB price. It is rounded with Math.rint (ties go to the even
                    // value) and then formatted. Examples: 299.5 becomes 300, and 298.5 becomes
                    // 298.
                    item.setRoomPrice(""
                            + HotelUtils.formatPrice(Double.valueOf(Math.rint(detailsResponse.isShowSubCouponPrice() ?
                            curRoomGroup.getShowMinAveragePriceSub() : curRoomGroup.getMinAveragePriceRmb()))));
                    // Position in the full room group list, used later to fetch this RoomGroup
                    // back when its header is tapped.
                    item.index = i;
                    if (count == 1) {
                        item.drawLine = true;
                    }
                    // Set only when this is the last group in the full list; if that last group
                    // was skipped, no room carries the flag.
                    if (i == detailsResponse.getRoomGroups()
                            .size() - 1) {
                        item.drawJianGe = true;
                    }
                    roomImageTypes.add(item);
                }
            }
        }
    }

    /**
     * Leaf categories (own images, or no sub-categories) become rows; a category with only
     * sub-categories recurses into each child in order.
     */
    private void addItemsFor(HotelImageTypeInfo info) {
        if (info.ImageList != null && info.ImageList.size() > 0
                || info.SubAssembly == null || info.SubAssembly.size() <= 0) {

            // The row count is size / 3 rounded up, at least 1 when there are images, then capped by count. Example: 8
            // images give 2 + 1 = 3 rows; with count 2, only 2 rows are built.
            int pageCount = info.ImageList.size()
                    / imagesPerRow; // 页数
            if (info.ImageList.size() % imagesPerRow > 0) { // 每页3个，如果除不尽，则有余页
                pageCount += 1;
            }
            if (info.ImageList.size() > 0 && info.ImageList.size() <= imagesPerRow) {
                pageCount = 1;
            }
            if (pageCount > info.count) {
                pageCount = info.count;
            }
            // Each row copies the category's display fields. all holds this row's up to three
            // images, and allGroup and size describe the whole category for titles and indexing.
            for (int i = 1; i <= pageCount; ++i) {
                AdapterItem item = new AdapterItem();

                List<HotelImage> pageImages = new ArrayList<HotelImage>();
                item.all = pageImages;
                item.size = info.ImageList.size();
                item.allGroup = info.ImageList;
                item.titleName = info.getTypeName();
                if (info.style == 2) {
                    item.titleName = otherRoomsLabel;
                }
                item.style = info.style;
                item.jump = info.jump;
                item.drawLine = info.drawLine;
                item.drawJianGe = info.drawJianGe;
                item.setRoomPrice(info.getRoomPrice());
                item.setRoomWin(info.getRoomWin());
                item.setRoomBed(info.getRoomBed());
                item.setRoomArea(info.getRoomArea());
                item.setRoomName(info.getRoomName());
                item.index = info.index;
                item.isManFang = info.isManFang;
                // More images than the visible rows can hold means the category is truncated. The
                // third image of the last row becomes the "more" cell and keeps a link to the
                // category so a tap can raise its count. Example: 8 images with count 2 give 2
                // rows, and 8 > 6, so image 5 is the "more" cell.
                if (info.ImageList.size() > pageCount * imagesPerRow) {
                    if (i == pageCount) {
                        for (int j = 0; j < imagesPerRow; ++j) {
                            HotelImage image = info.ImageList.get((i - 1)
                                    * imagesPerRow + j);
                            // index is the image's position inside its category; computeImageIndex
                            // adds it to the images of earlier categories.
                            image.index = (i - 1) * imagesPerRow + j;
                            if (j == 2) {
                                image.isClickNext = true;
                                image.hotelImageTypeInfoCount = info;
                                pageImages.add(image);
                            } else {
                                // The flags are reset on every rebuild because the same HotelImage
                                // objects are reused between rebuilds and a cell may have been the
                                // "more" cell before.
                                image.isClickNext = false;
                                pageImages.add(image);
                            }
                        }
                    } else {
                        for (int j = 0; j < imagesPerRow; ++j) {
                            HotelImage image = info.ImageList.get((i - 1)
                                    * imagesPerRow + j);
                            image.index = (i - 1) * imagesPerRow + j;
                            image.isClickNext = false;
                            pageImages.add(image);
                        }
                    }
                } else {
                    // Every image fits, so the last row takes the remainder. Example: 8 images
                    // give 8 % 3 = 2 images in the last row; 9 images give 0, which becomes a full
                    // row of 3.
                    if (i == pageCount) {
                        int lastRowItemCount = info.ImageList.size()
                                % imagesPerRow; // 有余页里面的图片数目
                        lastRowItemCount = lastRowItemCount == 0 ? imagesPerRow
                                : lastRowItemCount; // 如果是0个，则为3个
                        for (int j = 0; j < lastRowItemCount; ++j) {
                            HotelImage image = info.ImageList.get((i - 1)
                                    * imagesPerRow + j);
                            image.index = (i - 1) * imagesPerRow + j;
                            image.isClickNext = false;
                            pageImages.add(image);
                        }
                    } else {
                        for (int j = 0; j < imagesPerRow; ++j) {
                            HotelImage image = info.ImageList.get((i - 1)
                                    * imagesPerRow + j);
                            image.index = (i - 1) * imagesPerRow + j;
                            image.isClickNext = false;
                            pageImages.add(image);
                        }
                    }
                }

                adapterItems.add(item);
            }

            // The adapter is notified after each leaf category, so a full rebuild notifies once
            // per category.
            imageAdapter.notifyDataSetChanged();
            return;

        } else {
            for (int i = 0; i < info.SubAssembly.size(); ++i) {
                addItemsFor(info.SubAssembly.get(i));
            }
        }
    }

    private void buildDisplayTypes() {

        // Each input is made non-null so the merge below can run even when no room groups were
        // built.
        if (imageTypes == null) {
            imageTypes = new ArrayList<HotelImageTypeInfo>();
        }
        if (roomImageTypes == null) {
            roomImageTypes = new ArrayList<HotelImageTypeInfo>();
        }
        if (filteredTypes == null) {
            filteredTypes = new ArrayList<HotelImageTypeInfo>();
        }

        // Copies the server categories in order, inserting every room-group category just before
        // the "客房" entry. Example: [外观, 客房, 设施] with rooms R1 and R2 becomes [外观, R1, R2, 客房, 设施].
        // Entries are appended to filteredTypes, which is expected to be empty on the first
        // answer.
        for (int i = 0; i < imageTypes.size(); i++) {
            if (imageTypes.get(i).getTypeName().equals("客房")) {
                for (int x = 0; x < roomImageTypes.size(); x++) {
                    HotelImageTypeInfo info = roomImageTypes.get(x);
                    filteredTypes.add(info);
                }
                filteredTypes.add(imageTypes.get(i));
            } else {
                filteredTypes.add(imageTypes.get(i));
            }
        }
        // From here on imageTypes and filteredTypes are the same list object, until onTabSelected
        // replaces filteredTypes.
        imageTypes = filteredTypes;

        if (displayTypes == null) {
            displayTypes = new ArrayList<HotelImageTypeInfo>();
        }

        // Each display entry is a new object that shares its source's image and sub-category
        // lists. Count is copied only when the source has its own images.
        for (int i = 0; i < imageTypes.size(); ++i) {
            HotelImageTypeInfo info = new HotelImageTypeInfo();
            if (imageTypes.get(i).ImageList != null) {
                info.ImageList = new ArrayList<HotelImage>();
                info.ImageList = imageTypes.get(i).ImageList;
                info.count = imageTypes.get(i).count;
            }
            if (imageTypes.get(i).SubAssembly != null) {
                info.SubAssembly = new ArrayList<HotelImageTypeInfo>();
                info.SubAssembly = imageTypes.get(i).SubAssembly;
            }

            info.style = imageTypes.get(i).style;
            info.jump = imageTypes.get(i).jump;
            info.drawLine = imageTypes.get(i).drawLine;
            info.drawJianGe = imageTypes.get(i).drawJianGe;
            info.setRoomPrice(imageTypes.get(i).getRoomPrice());
            info.setRoomWin(imageTypes.get(i).getRoomWin());
            info.setRoomBed(imageTypes.get(i).getRoomBed());
            info.setRoomArea(imageTypes.get(i).getRoomArea());
            info.setRoomName(imageTypes.get(i).getRoomName());
            info.setTypeName(imageTypes.get(i).getTypeName());
            info.index = imageTypes.get(i).index;
            info.isManFang = imageTypes.get(i).isManFang;
            displayTypes.add(info);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view on every resume and registers the login receiver each time the
        // screen resumes.
        MVTTools.recordShowEvent("newHotelPicturePage");
        registerLoginReceiver();
    }

    /**
     * Retry action: requests the images again when a hotel id exists, and always requests the
     * footer text.
     */
    @Override
    public void onActionClick() {
        if (!TextUtils.isEmpty(hotelId)) {
            requestHotelImages(hotelId);
        }
        requestContentResource();
    }

    /**
     * Binds each adapter row to a view holding up to three square thumbnails, an optional section
     * title and an optional room header block.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 after onDestroy has cleared the rows.
            if (adapterItems != null) {
                return adapterItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself rather than the row object; getView reads
            // adapterItems directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Recycled views reuse their holder from the view tag, so every visibility below is
            // set explicitly on each bind.
            final AdapterItem item = adapterItems.get(position);
            final ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();

                view = LayoutInflater.from(context).inflate(
                        R.layout.ih_hotel_photo_item_new, null);
                holder.titleText = (TextView) view.findViewById(R.id.titleText);
                holder.titleBack = (RelativeLayout) view.findViewById(R.id.photo_manage_item_title_back);
                holder.image0 = (ImageView) view.findViewById(R.id.image0);
                holder.image1 = (ImageView) view.findViewById(R.id.image1);
                holder.image2 = (ImageView) view.findViewById(R.id.image2);
                holder.image0Video = (ImageView) view.findViewById(R.id.image0_video);
                holder.image1Video = (ImageView) view.findViewById(R.id.image1_video);
                holder.image2Video = (ImageView) view.findViewById(R.id.image2_video);
                holder.clickNextHint = (TextView) view.findViewById(R.id.text2);
                holder.image0Container = (RelativeLayout) view.findViewById(R.id.image0_relativelayout);
                holder.image1Container = (RelativeLayout) view.findViewById(R.id.image1_relativelayout);
                holder.image2Container = (RelativeLayout) view.findViewById(R.id.image2_relativelayout);
                holder.line0 = view.findViewById(R.id.photo_manage_item_line_0);
                holder.line2 = view.findViewById(R.id.photo_manage_item_line_2);
                holder.line3 = view.findViewById(R.id.photo_manage_item_line_3);
                holder.roomName = (TextView) view
                        .findViewById(R.id.photo_manage_item_room_name);
                holder.roomPrice = (TextView) view
                        .findViewById(R.id.photo_manage_item_room_price_txt);
                holder.roomArea = (TextView) view
                        .findViewById(R.id.photo_manage_item_room_area);
                holder.roomBed = (TextView) view
                        .findViewById(R.id.photo_manage_item_room_bed);
                holder.roomWindow = (TextView) view
                        .findViewById(R.id.photo_manage_item_room_window);
                holder.roomBack = (RelativeLayout) view
                        .findViewById(R.id.photo_manage_item_room_back);
                holder.roomAreaBack = (LinearLayout) view
                        .findViewById(R.id.photo_manage_item_room_area_back);
                holder.soldOutLabel = (TextView) view.findViewById(R.id.photo_manage_item_room_price_right_yishouwan);
                holder.priceSign = (TextView) view.findViewById(R.id.photo_manage_item_room_price_sign);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // All three cells and their images are resized to imageSize on every bind.
            setSquareSize(holder.image0Container);
            setSquareSize(holder.image1Container);
            setSquareSize(holder.image2Container);
            setSquareSize(holder.image0);
            setSquareSize(holder.image1);
            setSquareSize(holder.image2);

            // The first row always shows its title with the category's image count, except under
            // the "客房" tab, where the room headers act as titles.
            if (position == 0) { // 列表第一行
                holder.titleText.setVisibility(View.VISIBLE);

                holder.titleText.setText(item.titleName + "(" + item.size + ")"); // 设置标题，例如：“外观”，“客房”
                holder.titleBack.setVisibility(View.VISIBLE);
                holder.line3.setVisibility(View.GONE);

                if (tabNames[tabIndex].equals("客房")) {
                    holder.titleText.setVisibility(View.GONE);
                    holder.titleBack.setVisibility(View.GONE);
                }
            } else {

                // A title is shown only where the category name changes from the previous row, so
                // all rows of one category sit under a single title.
                final AdapterItem l = adapterItems.get(position);
                final AdapterItem l_1 = adapterItems.get(position - 1);

                if (l_1.titleName.equals(l.titleName)) { // 如果前一个位置与当前位置的item.titleName相同
                    holder.titleText.setVisibility(View.GONE);
                    holder.line3.setVisibility(View.GONE);
                    holder.titleBack.setVisibility(View.GONE);
                    // Continuation rows of categories other than rooms show a divider; room
                    // continuation rows do not.
                    if (item.style != 1) {
                        holder.line2.setVisibility(View.VISIBLE);
                    } else {
                        holder.line2.setVisibility(View.GONE);
                    }
                } else {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleBack.setVisibility(View.VISIBLE);
                    holder.line2.setVisibility(View.GONE);
                    // The section separator line appears only in the "全部" tab.
                    if (tabNames[tabIndex].equals("全部")) {
                        holder.line3.setVisibility(View.VISIBLE);
                    } else {
                        holder.line3.setVisibility(View.GONE);
                    }

                    // Room titles show roomImageCount, the total over all rooms.
                    if (item.style == 1) {
                        holder.titleText.setText(item.titleName + "("
                                + roomImageCount + ")");
                    } else if (item.style == 2) {

                        // The summary title counts the images of every tagged sub-category rather
                        // than the number of thumbnails. Example: sub-categories with 4, 2 and 5
                        // images show "其他客房(11)".
                        int itemSize = item.size;
                        int itemSizeAll = 0;

                        for (int iloop = 0; iloop < itemSize; iloop++) {

                            if (item.allGroup.get(iloop) != null && item.allGroup.get(iloop).hotelImageTypeInfo != null && item.allGroup.get(iloop).hotelImageTypeInfo.ImageList != null) {
                                itemSizeAll = itemSizeAll + item.allGroup.get(iloop).hotelImageTypeInfo.ImageList.size();
                            }
                        }

                        holder.titleText.setText(item.titleName + "("
                                + itemSizeAll + ")");
                    } else {
                        holder.titleText.setText(item.titleName + "("
                                + item.size + ")");
                    }
                }

            }

            // The top line marked on the first room group shows only in the "全部" tab.
            if (item.drawLine && tabNames[tabIndex].equals("全部")) {
                holder.line0.setVisibility(View.VISIBLE);
            } else {
                holder.line0.setVisibility(View.GONE);
            }
            // The room block is drawn on the first row of each room, matched by room name; later
            // rows of the same room hide it and show a divider instead.
            if (item.style == 1) {// 客房
                if (!StringUtils.isEmpty(item.getRoomName())) {
                    if (position == 0) {
                        bindRoomInfo(holder, item);
                    } else if (adapterItems.get(position - 1)
                            .getRoomName().equals(item.getRoomName())) {
                        holder.roomBack.setVisibility(View.GONE);
                        holder.roomAreaBack.setVisibility(View.GONE);
                        holder.line2.setVisibility(View.VISIBLE);
                    } else {
                        bindRoomInfo(holder, item);
                    }
                } else {
                    holder.roomBack.setVisibility(View.GONE);
                    holder.roomAreaBack.setVisibility(View.GONE);
                    holder.line2.setVisibility(View.GONE);
                }
            } else {
                holder.roomBack.setVisibility(View.GONE);
                holder.roomAreaBack.setVisibility(View.GONE);
            }

            // The slots are filled left to right from item.all. Image cells beyond the row's size
            // become INVISIBLE rather than GONE, so each row keeps its three-column layout.
            int size = item.all.size();

            if (item.all != null && size > 0) {
                if (holder.image0 != null) {
                    bindImageTag(item.all.get(0),
                            holder.image0Container, item.titleName);
                    ImageLoader.loadImage(item.all.get(0).ThumbImagePath,
                            R.drawable.ih_hotel_photo_loading,
                            R.drawable.ih_hotel_photo_loading, holder.image0);
                }

                if (item.all.get(0).itemType == 1) {
                    setVisibilityCode(View.VISIBLE, holder.image0Video);
                } else {
                    setVisibilityCode(View.GONE, holder.image0Video);
                }
            }

            if (item.all != null && size > 1) {
                bindImageTag(item.all.get(1),
                        holder.image1Container, item.titleName);
                setVisibilityCode(View.VISIBLE, holder.image1Container);
                ImageLoader.loadImage(item.all.get(1).ThumbImagePath,
                        R.drawable.ih_hotel_photo_loading,
                        R.drawable.ih_hotel_photo_loading, holder.image1);

                if (item.all.get(1).itemType == 1) {
                    setVisibilityCode(View.VISIBLE, holder.image1Video);
                } else {
                    setVisibilityCode(View.GONE, holder.image1Video);
                }
            } else {
                setVisibilityCode(View.INVISIBLE, holder.image1Container);
            }

            // The third cell shows the "more" hint when its image was marked as the click-next
            // cell by addItemsFor.
            if (item.all != null && size > 2) {
                if (item.all.get(2).isClickNext) {
                    setVisibilityCode(View.VISIBLE, holder.clickNextHint);
                } else {
                    setVisibilityCode(View.INVISIBLE, holder.clickNextHint);
                }
                bindImageTag(item.all.get(2),
                        holder.image2Container, item.titleName);
                setVisibilityCode(View.VISIBLE, holder.image2Container);
                ImageLoader.loadImage(item.all.get(2).ThumbImagePath,
                        R.drawable.ih_hotel_photo_loading,
                        R.drawable.ih_hotel_photo_loading, holder.image2);

                if (item.all.get(2).itemType == 1) {
                    setVisibilityCode(View.VISIBLE, holder.image2Video);
                } else {
                    setVisibilityCode(View.GONE, holder.image2Video);
                }
            } else {
                setVisibilityCode(View.INVISIBLE, holder.image2Container);
                setVisibilityCode(View.INVISIBLE, holder.clickNextHint);
            }

            // New listeners are attached on each bind so that a recycled view always acts on the
            // row it currently shows.
            holder.image0.setOnClickListener(new OnClickListenerAgent(new ItemOnclickListener(position,
                    item)));
            holder.image1.setOnClickListener(new OnClickListenerAgent(new ItemOnclickListener(position,
                    item)));
            holder.image2.setOnClickListener(new OnClickListenerAgent(new ItemOnclickListener(position,
                    item)));

            return view;
        }

        /**
         * Shows the room header for one room row and wires its tap. With the return-to-details
         * switch on, the room group goes back to the caller with result code 34. Otherwise the
         * booking screen opens with details trimmed to this one room group.
         */
        private void bindRoomInfo(ViewHolder holder, final AdapterItem item) {
            holder.roomBack.setVisibility(View.VISIBLE);
            final View.OnClickListener roomClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (ABTUtils.isReturnToDetailsEnabled(HotelPhotoManagementActivity.this)) {

                        if (detailsResponse == null || detailsResponse.getRoomGroups() == null) {
                            return;
                        }
                        Intent _intent = new Intent();
                        _intent.putExtra("roomTypeInfo",
                                (Serializable) detailsResponse.getRoomGroups().get(item.index));
                        setResult(34, _intent);
                        goBackWithAnim();

                    } else {

                        Intent intent = new Intent(HotelPhotoManagementActivity.this,
                                HotelBookActivity.class);
                        // item.index is the room's position in getRoomGroups, as recorded by
                        // buildRoomTypeImages.
                        RoomGroup roomGroup = detailsResponse.getRoomGroups().get(item.index);
                        setSingleRoomGroup(roomGroup, hotelDetailsWithoutRoomGroup);
                        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup",
                                hotelDetailsWithoutRoomGroup);
                        intent.putExtra("m_submitParams", orderSubmitParam);
                        intent.putExtra("selectedRoomtypeFilterlist",
                                (ArrayList<FastFilterIns>) filterList);
                        intent.putExtra("isFromRecommendDetails", false);
                        // All room groups travel as a JSON string next to the trimmed details, so
                        // the booking screen still has the full list.
                        intent.putExtra("allRoomGroups", JSON.toJSONString(detailsResponse.getRoomGroups()));
                        //直接订房
                        intent.putExtra("fromWhere", 1);

                        intent.putExtra(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHotelBookByPhoto.getStrEntraceId());
                        intent.putExtra(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHotelBookByPhoto.getStrActivityId());
                        startActivity(intent);
                    }

                }
            };
            if (roomClickListener instanceof android.view.View.OnClickListener) {
                holder.roomBack.setOnClickListener(new OnClickListenerAgent((android.view.View.OnClickListener) roomClickListener));
            } else {
                holder.roomBack.setOnClickListener(roomClickListener);
            }

            holder.roomAreaBack.setVisibility(View.VISIBLE);
            holder.roomName.setText(item.getRoomName());
            holder.roomPrice.setText(item.getRoomPrice());
            holder.roomArea.setText(item.getRoomArea());
            holder.roomBed.setText(item.getRoomBed());
            // The window label stays hidden when it is empty or reads "有窗"; any other value is
            // shown.
            if (StringUtils.isEmpty(item.getRoomWin()) || item.getRoomWin().equals("有窗")) {
                holder.roomWindow.setVisibility(View.GONE);
            } else {
                holder.roomWindow.setVisibility(View.VISIBLE);
                holder.roomWindow.setText(item.getRoomWin());
            }
            // Sold-out rooms show the label and a gray price and currency sign; available rooms
            // use the normal text color.
            if (item.isManFang) {
                holder.soldOutLabel.setVisibility(View.VISIBLE);
                holder.roomPrice.setTextColor(getResources().getColor(R.color.ih_gray_low_light));
                holder.priceSign.setTextColor(getResources().getColor(R.color.ih_gray_low_light));
            } else {
                holder.soldOutLabel.setVisibility(View.GONE);
                holder.roomPrice.setTextColor(getResources().getColor(R.color.ih_hotel_txt_color_333));
                holder.priceSign.setTextColor(getResources().getColor(R.color.ih_hotel_txt_color_333));
            }
            holder.line2.setVisibility(View.GONE);
        }

        private void setSingleRoomGroup(RoomGroup roomGroup, HotelDetailsResponse curHotelInfo) {
            // The existing list is cleared in place before the new one-element list is set, so any
            // other holder of that old list also sees it empty. curHotelInfo must not be null.
            List<RoomGroup> allRoomGroup = curHotelInfo.getRoomGroups();
            if (allRoomGroup != null) {
                allRoomGroup.clear();
            }
            List<RoomGroup> singleRoomGroup = new ArrayList<RoomGroup>();
            singleRoomGroup.add(roomGroup);
            curHotelInfo.setGroupRooms(singleRoomGroup);
        }

        private void setSquareSize(View v) {
            // Needs the view to already have layout params, which inflated views in this layout
            // have.
            ViewGroup.LayoutParams param = v.getLayoutParams();
            param.height = imageSize;
            param.width = imageSize;
            v.setLayoutParams(param);
        }

        private void bindImageTag(HotelImage image, View imgContainer, String titleName) {
            // The count and type labels are found by view tag inside the cell.
            TextView text_num = (TextView) imgContainer
                    .findViewWithTag("text_hotel_num");

            TextView text_type = (TextView) imgContainer
                    .findViewWithTag("text_hotel_type");

            HotelImageTypeInfo info = image.hotelImageTypeInfo;

            // The labels appear only on summary thumbnails that carry a tagged sub-category and
            // are not the "more" cell. Example: a sub-category of 4 images shows "4张" and its type
            // name.
            if (titleName.equals(otherRoomsLabel) && !image.isClickNext && info != null) {
                text_num.setVisibility(View.VISIBLE);
                text_num.setText(info.ImageList.size() + "张");

                text_type.setVisibility(View.VISIBLE);

                String type_tag = info.getTypeName();
                text_type.setText(type_tag);
                // On one specific device model the type label is kept to one line with an
                // ellipsis.
                if (Build.MODEL.equals("MI 4W")) {
                    text_type.setMaxLines(1);
                    text_type.setEllipsize(TextUtils.TruncateAt.END);
                }

            } else {
                text_num.setVisibility(View.GONE);
                text_type.setVisibility(View.GONE);
            }
        }

        /**
         * 仅在可见性不同时才设置。
         */
        private void setVisibilityCode(int visibility, View view) {
            // Any visibility value other than VISIBLE, INVISIBLE or GONE is ignored.
            if (visibility == View.VISIBLE) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            } else if (visibility == View.INVISIBLE) {
                if (view.getVisibility() != View.INVISIBLE) {
                    view.setVisibility(visibility);
                }
            } else if (visibility == View.GONE && view.getVisibility() != View.GONE) {
                view.setVisibility(visibility);
            }
        }

        private void recordRoomPicEvent(String roomId) {
            // Logs the hotel id and room id of a tapped room photo under the page's "roompic"
            // event.
            InfoEvent event = new InfoEvent();
            event.put("hid", hotelId);
            event.put("rid", roomId);
            MVTTools.recordInfoEvent("newHotelPicturePage", "roompic", event);
        }

        /**
         * 打开大图查看器
         */
        private void openPhotoViewer(int first, String titleName, String roomName) {
            // The cached list is rebuilt whenever the tab has changed since the previous
            // selection, or when it was never built.
            if (lastTabIndex != tabIndex) {
                if (currentImages != null) {
                    currentImages.clear();
                }
                currentImages = collectImages();
            } else {
                if (currentImages == null) {
                    currentImages = collectImages();
                }
            }
            // The viewer always receives a freshly collected list in displayTypes order, filtered
            // by the current tab, which is the order computeImageIndex assumes.
            List<HotelImage> imagesList = collectImages();
            int index = computeImageIndex(titleName, first, roomName);
            HotelImage image = null;
            // A computed index outside the list ends the tap silently.
            try {
                image = imagesList.get(index);
            } catch (Exception e) {
                return;
            }
            // Item type 1 is a video; its URL, thumbnail, file size and length go to the video
            // player, and the photo viewer is not opened.
            if (image != null && image.itemType == 1) {
                //打开视频
                Intent intent = new Intent(HotelPhotoManagementActivity.this, ElongVideoPlayerActivity.class);
                intent.putExtra("videoUrl", image.videoItem.url);
                intent.putExtra("thumbnailPictureURL", image.videoItem.thumbnailPictureURL);
                intent.putExtra("fileSize", image.videoItem.fileSize);
                intent.putExtra("length", image.videoItem.length);
                startActivityFadeIn(intent);
                return;
            }
            Intent intent = new Intent(HotelPhotoManagementActivity.this, HotelPhotosBigActivity.class);
            Bundle bundle = new Bundle();
            //过滤视频
            Iterator<HotelImage> iterator = imagesList.iterator();
            while (iterator.hasNext()) {
                HotelImage item = iterator.next();
                if (item.parentName.contains("视频")) {
                    iterator.remove();
                }
            }

            if (imagesList.contains(image)) {
                int nextIndex = imagesList.indexOf(image);
                bundle.putSerializable("HotelImageCurrentTabList", (Serializable) imagesList);
                // For the summary category the in-type index is 0; for other categories it is the
                // tapped image's position within its category.
                if (titleName.equals(otherRoomsLabel)) {
                    bundle.putInt("indexInOneType", 0);
                } else {
                    bundle.putInt("indexInOneType", first);
                }
                bundle.putInt("idx", nextIndex);
                intent.putExtras(bundle);
                startActivityFadeIn(intent);
            }

        }

        /**
         * Walks the rows in order, adding the image count of each earlier category once
         * (remembered by name, since one category spans several rows), then adds the tapped offset
         * within the matching category. Example: rows for 外观 (5 images) then 设施, with the 设施 image
         * at index 4 tapped, give 5 + 4 = 9.
         */
        private int computeImageIndex(String title, int position, String roomName) {
            int imageIndex = 0;
            String preParentName = "";
            String preCustomRoomParentName = "";
            for (int i = 0; i < adapterItems.size(); i++) {
                AdapterItem item = adapterItems.get(i);
                // Room rows are matched by room name, and their own counter keeps them separate
                // from the category title counter.
                if (item.style == 1) {
                    if (roomName.equals(item.getRoomName())) {
                        imageIndex += position;
                        break;
                    } else if (!preCustomRoomParentName.equals(item.getRoomName())) {
                        imageIndex += item.size;
                        preCustomRoomParentName = item.getRoomName();
                    }
                } else if (item.style == 2) {
                    // For the summary category the offset is the sum of the full image counts of
                    // the sub-categories before the tapped thumbnail, because collectImages
                    // expands every sub-category in place.
                    if (title.equals(item.titleName)) {
                        if (position == 0) {
                            break;
                        }
                        for (int j = 0; j < position; j++) {
                            imageIndex += item.allGroup.get(j).hotelImageTypeInfo.ImageList.size();
                        }
                        break;
                    } else if (!preParentName.equals(item.titleName)) {

                        for (int j = 0; j < item.allGroup.size(); j++) {
                            imageIndex += item.allGroup.get(j).hotelImageTypeInfo.ImageList.size();
                        }
                        preParentName = item.titleName;
                    }
                } else {
                    if (title.equals(item.titleName)) {
                        imageIndex += position;
                        break;
                    } else if (!preParentName.equals(item.titleName)) {
                        imageIndex += item.size;
                        preParentName = item.titleName;
                    }
                }
            }
            return imageIndex;
        }

        /**
         * 向大图传的图片列表。
         */
        private List<HotelImage> collectImages() {
            // Flattens the categories in display order, keeping all of them under "全部" and only
            // exact name matches under other tabs. It also sets parentName on every image, which
            // changes the shared HotelImage objects.
            List<HotelImage> imageslist = new ArrayList<HotelImage>();
            if (displayTypes == null || displayTypes.isEmpty()) {
                return imageslist;
            }
            for (HotelImageTypeInfo info : displayTypes) {
                if (tabNames[tabIndex].equals("全部")
                        || info.getTypeName().equals(tabNames[tabIndex])) {

                    // Summary images are expanded into all images of each sub-category, named by
                    // group position, for example "其他客房group0" and "其他客房group1".
                    if (info.style == 2) {
                        int iPosition = 0;
                        for (HotelImageTypeInfo tmp : info.SubAssembly) {
                            for (HotelImage im : tmp.ImageList) {
                                im.parentName = "其他客房" + "group" + iPosition;
                                imageslist.add(im);
                            }
                            iPosition++;
                        }
                    } else if (info.style == 1) {
                        for (HotelImage im : info.ImageList) {
                            im.parentName = info.getRoomName();
                            imageslist.add(im);
                        }
                    } else if (!info.isSubEmpty() && !info.isImageListNotEmpty()) {
                        for (HotelImageTypeInfo tmp : info.SubAssembly) {
                            if (tmp.isImageListNotEmpty()) {
                                for (HotelImage im : tmp.ImageList) {
                                    im.parentName = tmp.getTypeName();
                                    imageslist.add(im);
                                }
                            }
                        }
                    } else {
                        for (HotelImage im : info.ImageList) {
                            im.parentName = info.getTypeName();
                            imageslist.add(im);
                        }
                    }

                }
            }
            return imageslist;
        }

        /**
         * Handles taps on the three thumbnails of one row. The position argument is not kept; only
         * the row is used.
         */
        public class ItemOnclickListener implements View.OnClickListener {
            private AdapterItem item = null;

            public ItemOnclickListener(int position, AdapterItem item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                int vid = v.getId();

                // Opens the viewer at this image's category index and records a "pic" click. The
                // room event is logged only for room ids that are non-empty and not "-1".
                if (R.id.image0 == vid) {
                    ImageAdapter.this.openPhotoViewer(item.all.get(0).index,
                            item.titleName, item.getRoomName());
                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "pic");
                    String roomId = item.all.get(0).RoomId;
                    if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                        ImageAdapter.this.recordRoomPicEvent(item.all
                                .get(0).RoomId);
                    }
                } else if (R.id.image1 == vid) {
                    // The second and third cells check the row size first, because their views
                    // stay clickable while INVISIBLE.
                    if (item == null || item.all == null || item.all.size() <= 1) {
                        return;
                    }
                    ImageAdapter.this.openPhotoViewer(item.all.get(1).index, item.titleName, item.getRoomName());

                    MVTTools.recordClickEvent("newHotelPicturePage",
                            "pic");
                    String roomId = item.all.get(1).RoomId;
                    if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                        ImageAdapter.this.recordRoomPicEvent(item.all
                                .get(1).RoomId);
                    }
                } else if (R.id.image2 == vid) {
                    if (item == null || item.all == null || item.all.size() <= 2) {
                        return;
                    }
                    // A "more" tap grows the linked category: rows titled "客房" (rooms) by one row,
                    // all others by two. initDialogs then rebuilds the rows from all display
                    // categories.
                    if (item.all.get(2).isClickNext) {
                        MVTTools.recordClickEvent("newHotelPicturePage", "more");
                        if (item.titleName.equals("客房")) {
                            item.all.get(2).hotelImageTypeInfoCount.count = item.all.get(2).hotelImageTypeInfoCount.count
                                    + 1;
                        } else {
                            item.all.get(2).hotelImageTypeInfoCount.count = item.all.get(2).hotelImageTypeInfoCount.count
                                    + 2;
                        }
                        initDialogs();
                    } else {
                        ImageAdapter.this.openPhotoViewer(item.all.get(2).index, item.titleName, item.getRoomName());
                        MVTTools.recordClickEvent("newHotelPicturePage",
                                "pic");
                        String roomId = item.all.get(2).RoomId;
                        if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                            ImageAdapter.this.recordRoomPicEvent(item.all
                                    .get(2).RoomId);
                        }
                    }
                }
            }

        }

        /**
         * Views of one row found once on inflation and kept in the row's tag.
         */
        public class ViewHolder {

            private TextView titleText;
            private RelativeLayout titleBack;
            private ImageView image0;
            private ImageView image1;
            private ImageView image2;
            private ImageView image0Video;
            private ImageView image1Video;
            private ImageView image2Video;
            private TextView clickNextHint;
            private RelativeLayout image0Container;
            private RelativeLayout image1Container;
            private RelativeLayout image2Container;
            private View line0;// 小横线
            private View line2;
            private View line3;
            private RelativeLayout roomBack;
            private LinearLayout roomAreaBack;
            private TextView roomName;
            private TextView roomPrice;
            private TextView roomArea;
            private TextView roomBed;
            private TextView roomWindow;
            private TextView soldOutLabel;
            private TextView priceSign;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first. The lists are then set to null so that answers arriving
        // later close the screen and the adapter reports no rows.
        unregisterLoginReceiver();
        super.onDestroy();
        if (imageTypes != null) {
            imageTypes = null;
        }
        if (displayTypes != null) {
            displayTypes = null;
        }
        if (adapterItems != null) {
            adapterItems = null;
        }
    }

    private void registerLoginReceiver() {
        // Listens for the local "hotel_book_for_login" broadcast, which closes this screen.
        IntentFilter filter = new IntentFilter("hotel_book_for_login");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        // Any exception raised while unregistering is ignored, so onDestroy always goes on to
        // clear the lists.
        if (this.loginReceiver != null) {
            try {
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                lbm.unregisterReceiver(loginReceiver);
            } catch (Exception e) {
            }
        }
    }
}
