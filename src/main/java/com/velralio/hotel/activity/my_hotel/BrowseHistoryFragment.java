/*
 * Shows the member's hotel browsing history as a list grouped under date headers, with paging,
 * opening and deleting of entries. Page requests carry a count and an index and are tagged 0.
 * Delete requests are tagged 1, and onTaskPost routes each response by that tag. Each page of
 * tracks is grouped into historyByDate, a map keyed by track date and sorted in descending
 * collation order, and HotelAdapter flattens that map into one header row per date followed by
 * that date's tracks. A successful delete reloads from the first page, which replaces the map
 * instead of appending to it.
 */
package com.velralio.hotel.activity.my_hotel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.ProjectTagProxy;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.nativeh5.urlbridge.URLbridgeMethod;
import com.velralio.utils.MVTTools;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeMap;

/**
 * @description 浏览历史记录
 */
public class BrowseHistoryFragment extends PluginBaseNetFragment<StringResponse> implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener {
    private PullToRefreshPinnedSectionListView listView;
    public LayoutInflater inflater;
    private HotelAdapter adapter;
    private Context context;
    private TextView tipText;

    /**
     * Paging parameters sent as "count" and "index". resetPaging sets them to "20" and "0" for the
     * first page, and each page response overwrites them with the count and index it returns.
     */
    private String pageSize;
    private String pageIndex;
    /**
     * Number of the page the next response belongs to, starting at 1. onTaskPost compares it with
     * 1 to decide whether to replace or append, and increments it after each non-empty page.
     */
    private int pageNum = 1;
    /**
     * Set from the response's haveNextPage field, true only when it equals "1". Refresh action 2
     * requests another page only while this is true.
     */
    private boolean hasNextPage;
    private Button nextButton;

    private LinearLayout errorLayout;
    /**
     * Tracks grouped by their trackDate string, and each list keeps the order its tracks arrived
     * in across pages. The adapter derives every position from this map, so any change to it must
     * be followed by notifyDataSetChanged.
     */
    private TreeMap<String, ArrayList<HotelHistoryRes.HotelTrackObj>> historyByDate;
    private View contentView;
    private HotelHistoryRes.HotelTrackObj selectedTrack = null;

    public BrowseHistoryFragment() {
        super();
        // Created in the constructor so the map exists before any view or response touches it. The
        // reversed collator orders the date keys descending.
        historyByDate = new TreeMap<String, ArrayList<HotelHistoryRes.HotelTrackObj>>(new CollatorComparator<String>());
    }

    @Override
    public void initContentView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        this.inflater = inflater;
        // Inflated without a parent; the caller attaches the returned view.
        contentView = this.inflater.inflate(R.layout.ih_el_page_hotel_list_browsehistory,
                null);
        // Order matters: initViews finds listView, initAdapter needs it to set the adapter, and
        // refreshList calls adapter.notifyDataSetChanged, which would fail on a null adapter if
        // run earlier.
        initViews();
        initAdapter();
        initPlaceholder();
        refreshList();
        return contentView;
    }

    private void initPlaceholder() {

    }

    private void initViews() {
        initDialogs(getActivity());
        listView = (PullToRefreshPinnedSectionListView) contentView.findViewById(R.id.lv_hotel_history);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.rl_err);
        listView.setVisibility(View.VISIBLE);

        listView.setOnRefreshListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        nextButton = (Button) contentView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                URLbridgeMethod method = new URLbridgeMethod();
                Bundle bundle = new Bundle();
                method.dispatchWithBundle(getActivity(), bundle);
            }
        });

        tipText = (TextView) contentView.findViewById(R.id.tip_content);
        tipText.setText("您还没浏览过任何酒店，去看看吧");
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // The list stays hidden until a page response reaches finishRefresh, which shows it again.
        // Setting pageNum to 1 makes resetPaging issue the first-page request with count 20 and
        // index 0.
        listView.setVisibility(View.GONE);
        pageNum = 1;
        resetPaging();
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new HotelAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * On page 1 the paging parameters are reset to their defaults. On any later page they keep the
     * count and index the previous response stored, so calling this with pageNum above 1 fetches
     * the next page.
     */
    public void resetPaging() {
        if (pageNum == 1) {
            pageSize = "20";
            pageIndex = "0";
        }
        requestPage();
    }

    /**
     * Ends the refresh indicator and shows the list in place of the error layout. onTaskPost calls
     * it before inspecting the page, so an empty page has to hide the list again afterwards.
     */
    public void finishRefresh() {
        listView.onRefreshComplete();
        listView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * With isRefresh true, a non-empty page replaces every group; with false, it is merged into
     * the existing groups. An empty or null list with isRefresh false clears the map and shows an
     * empty list, while with isRefresh true it leaves the current data as it is. The options menu
     * is invalidated only while an activity is attached.
     */
    public void updateList(ArrayList<HotelHistoryRes.HotelTrackObj> history, boolean isRefresh) {
        if (history == null || history.isEmpty()) {
            if (!isRefresh) {
                if (!HotelUtils.isMapEmpty(historyByDate))
                    this.historyByDate.clear();
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (isRefresh) {
                this.historyByDate.clear();
            }
            this.groupByDate(history);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Tracks with an empty or null trackDate are skipped and never shown. A track whose date
     * already has a group is appended to it, so tracks from a later page land after earlier ones
     * under the same header.
     */
    private void groupByDate(ArrayList<HotelHistoryRes.HotelTrackObj> list) {
        ArrayList<HotelHistoryRes.HotelTrackObj> tmp;
        for (HotelHistoryRes.HotelTrackObj h : list) {
            if (TextUtils.isEmpty(h.trackDate)) {
                continue;
            }
            if (historyByDate.containsKey(h.trackDate)) {
                tmp = historyByDate.get(h.trackDate);
            } else {
                tmp = new ArrayList<HotelHistoryRes.HotelTrackObj>();
                historyByDate.put(h.trackDate, tmp);
            }
            tmp.add(h);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Header rows are date strings and do nothing on click.
        if (!this.isDateHeader(position)) {
            selectedTrack = (HotelHistoryRes.HotelTrackObj) adapter.getItem(position);
            openHotelDetail(selectedTrack);
        }
    }

    //跳转到酒店详情
    private void openHotelDetail(HotelHistoryRes.HotelTrackObj selectedTrack) {
        // Two project tags are recognised. The tag registered as "hotel" opens the native detail
        // screen with itemId as HotelId, and the tag registered as "gHotel" opens the track's
        // redirectUrl through the native-H5 bridge. Any other tag opens nothing but still records
        // the event, with an empty channel.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        String channel = "";
        if (TextUtils.equals(selectedTrack.projectTag, ProjectTagProxy.getProjectTag("hotel"))) {
            channel = "国内";
            // The Intent is started from context, which onAttach sets to the host activity, so the
            // later cast to Activity holds while attached.
            Intent intent = UtilHotelDetailsAbout.getHotelDetailsIntent(context);
            HotelInfoRequestParam mParam = new HotelInfoRequestParam();
            mParam.HotelId = selectedTrack.itemId;
            intent.putExtra("HotelInfoRequestParam", mParam);
            ((Activity) context).startActivity(intent);
        } else if (TextUtils.equals(selectedTrack.projectTag, ProjectTagProxy.getProjectTag("gHotel"))) {
            channel = "国际";
            URLNativeH5Imp nativeH5Imp = new URLNativeH5Imp();
            nativeH5Imp.openUrl(getActivity(), selectedTrack.redirectUrl);
        }
        // The analytics event carries the channel label (domestic, international, or empty when no
        // tag matched) and the hotel id.
        etinf.put("channel", channel);
        etinf.put("hotelid", selectedTrack.itemId);
        infoEvent.put("etinf", etinf);
        MVTTools.recordInfoEvent("myhotel", "chakankanguo", infoEvent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position,
                                   long id) {
        if (!this.isDateHeader(position)) {
            DialogUtils.showDialogWithResIds(context, null, "确定要删除？", R.string.ih_confirm,
                    R.string.ih_cancel_order_filter, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button deletes. The row position captured at
                            // long-press time is what gets passed on.
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                MVTTools.recordClickEvent("myhotel", "shanchukanguo");
                                deleteItem(position);
                            }
                        }
                    });
        }
        // Returning true for every row, headers included, consumes the long press so the item
        // click listener does not also fire.
        return true;
    }

    /**
     * Only track rows can be deleted; a header or an out-of-range position yields a String or null
     * and shows a failure toast instead. The fields are copied under other names: itemId holds dt,
     * itemName holds the track's itemId, itemType holds projectId and itemUrl holds tt.
     * requestDelete maps them back to the request keys dt, itemId and productId, so itemUrl is not
     * sent.
     */
    public void deleteItem(int position) {
        TrackDeleteObject trackDeleteObject = new TrackDeleteObject();
        Object item = adapter.getItem(position);
        if (item != null && item instanceof HotelHistoryRes.HotelTrackObj) {
            HotelHistoryRes.HotelTrackObj obj = (HotelHistoryRes.HotelTrackObj) item;
            trackDeleteObject.itemId = obj.dt;
            trackDeleteObject.itemUrl = obj.tt;
            trackDeleteObject.itemName = obj.itemId;
            trackDeleteObject.itemType = obj.projectId;
            requestDelete(trackDeleteObject);
            DeleteBrowseHistoryReq selectedOrder = new DeleteBrowseHistoryReq();
        } else {
            DialogUtils.showToast(context, "抱歉，删除失败，请稍后再试.", true);
        }
    }

    /**
     * A position is a header exactly when the adapter returns a String for it. Positions past the
     * end return null and count as non-headers.
     */
    private boolean isDateHeader(int position) {
        boolean result = false;
        Object obj = adapter.getItem(position);
        if (obj instanceof String)
            result = true;
        return result;
    }


    /**
     * Rows have type 0 for date headers, which PinnedSectionListView pins, and type 1 for tracks.
     */
    public class HotelAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        int greyColor;
        int orangeColor;

        public HotelAdapter() {
            // Colours are read through the fragment's resources, so the adapter must be created
            // while the fragment is attached.
            greyColor = getResources().getColor(R.color.ih_el_c_light_grey);
            orangeColor = getResources().getColor(R.color.ih_el_main_orange);
        }

        @Override
        public int getCount() {
            // Each date contributes one header row plus one row per track. Example: groups of 2
            // and 3 tracks give 1 + 2 + 1 + 3 = 7 rows.
            int count = 0;
            for (String key : historyByDate.keySet()) {
                count++;
                ArrayList<HotelHistoryRes.HotelTrackObj> list = historyByDate.get(key);
                count += list.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Walks the groups in map order, keeping start at the current header's position.
            // Example with group A (2 tracks) then B (3 tracks): position 0 returns "A", positions
            // 1 and 2 return A's tracks, and 3 returns "B". Position 4 leaves start at 7 after B,
            // so it returns B's track at 4 - (7 - 3) = 0. Positions past the last row return null.
            int start = 0;
            for (String key : historyByDate.keySet()) {
                if (position == start) {
                    return key;
                }
                ArrayList<HotelHistoryRes.HotelTrackObj> list = historyByDate.get(key);
                start++;
                start += list.size();
                if (position < start) {
                    return list.get(position - (start - list.size()));
                }
            }
            return null;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            int type = getItemViewType(position);
            // A recycled view is reused as is; since getViewTypeCount reports two types, the list
            // hands back only views of the same type, so only new rows are inflated.
            if (view == null)
                view = createView(type, parent);
            bindView(type, view, getItem(position));
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            Object type = getItem(position);
            // Returns -1 for a position with no item, 0 for a date header and 1 for a track.
            int viewType = -1;
            if (type == null) {
                return viewType;
            } else if (type instanceof String) {
                viewType = 0;
            } else if (type instanceof HotelHistoryRes.HotelTrackObj) {
                viewType = 1;
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Date headers stay pinned at the top while their tracks scroll beneath them.
            return viewType == 0;
        }

        private View createView(int viewType, ViewGroup parent) {
            View view = null;
            int layoutId = 0;
            switch (viewType) {
                case 0:
                    layoutId = R.layout.ih_el_hotel_history_item_date;
                    break;
                case 1:
                    layoutId = R.layout.ih_el_browse_history_item;
                    break;
            }
            // The parent supplies layout parameters only; the view is not attached here.
            view = inflater.inflate(layoutId, parent, false);
            return view;
        }

        /**
         * Types other than 0 and 1 leave the view unbound.
         */
        private void bindView(int type, View view, Object obj) {
            switch (type) {
                case 0:
                    bindDateView(view, (String) obj);
                    break;
                case 1:
                    bindHotelView(view, (HotelHistoryRes.HotelTrackObj) obj);
                    break;

                default:
                    break;
            }
        }

        private void bindDateView(View view, String date) {
            TextView dateView = ViewHolder.findView(view, R.id.item_history_date_text);
            dateView.setText(date);
        }

        private void bindHotelView(View view, HotelHistoryRes.HotelTrackObj hotelHistoryObj) {
            fillHotelView(view, hotelHistoryObj);
        }


        @SuppressWarnings("unchecked")
        private void fillHotelView(View dateView, HotelHistoryRes.HotelTrackObj hotelHistoryObj) {
            TextView tv_hotel_name = ViewHolder.findView(dateView, R.id.tv_hotel_name);
            TextView tv_hotel_price = ViewHolder.findView(dateView, R.id.tv_hotel_price);
            TextView tv_hotel_address = ViewHolder.findView(dateView, R.id.tv_hotel_address);
            TextView tv_room_score = ViewHolder.findView(dateView, R.id.tv_room_score);
            LinearLayout ll_tag = ViewHolder.findView(dateView, R.id.ll_tag);
            TextView tv_times = ViewHolder.findView(dateView, R.id.tv1);
            TextView tv_cash = ViewHolder.findView(dateView, R.id.tv_hotel_price_symbol);
            TextView tv_line = ViewHolder.findView(dateView, R.id.tv_line);
            RoundedImageView iv_hotel = ViewHolder.findView(dateView, R.id.iv_hotel);
            // Rows are recycled, so each optional field is shown when its value is present and
            // hidden otherwise, leaving nothing from a previously bound track visible.
            tv_line.setVisibility(View.VISIBLE);

            tv_hotel_name.setText(hotelHistoryObj.title);
            if (!TextUtils.isEmpty(hotelHistoryObj.labelName)) {
                tv_hotel_address.setVisibility(View.VISIBLE);
                tv_hotel_address.setText(hotelHistoryObj.labelName);
            } else {
                tv_hotel_address.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(hotelHistoryObj.upLabels)) {
                tv_room_score.setVisibility(View.VISIBLE);
                tv_room_score.setText(hotelHistoryObj.upLabels);
            } else {
                tv_room_score.setVisibility(View.GONE);
            }
            if (hotelHistoryObj.labels != null && hotelHistoryObj.labels.size() > 0) {
                // Old tag views are removed before rebuilding, since a recycled row may still hold
                // another track's tags.
                ll_tag.removeAllViews();
                ll_tag.setVisibility(View.VISIBLE);
                // Each tag is a text view with a 4 dp left margin whose stroke and text share the
                // label's colour, with the stroke at alpha 128 on a transparent fill.
                int margin = DimenUtils.dpToPx(getActivity(), 4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin,0,0,0);
                for (int i = 0; i < hotelHistoryObj.labels.size(); i++) {
                    TextView tv = new GradientTextViewBuilder(getActivity())
                            .setStrokeColorHex(hotelHistoryObj.labels.get(i).color)
                            .setTextColorHex(hotelHistoryObj.labels.get(i).color)
                            .setStrokeAlpha(128).setFillColorRes(android.R.color.transparent)
                            .setText(hotelHistoryObj.labels.get(i).name).build();
                    tv.setIncludeFontPadding(false);
                    tv.setGravity(Gravity.CENTER);
                    ll_tag.addView(tv, params);
                }
            }else{
                ll_tag.setVisibility(View.GONE);
            }
            // This text is then overwritten or hidden by the priceNewText handling below.
            tv_hotel_price.setText(hotelHistoryObj.price);
            if (!TextUtils.isEmpty(hotelHistoryObj.priceNewText)) {
                // Made visible again because a recycled row may have hidden it.
                tv_hotel_price.setVisibility(View.VISIBLE);
                // Text containing ";" is split into parts styled separately: the first as an
                // orange hint, the second large and orange, and an optional third as a hint.
                // Example: "a;120;b" gives three parts and "a;120" gives two. Any other count
                // hides the price. String.split drops trailing empty strings, so "a;120;" also
                // yields two parts.
                if (hotelHistoryObj.priceNewText.contains(";")) {
                    String[] split = hotelHistoryObj.priceNewText.split(";");
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    if (split.length == 2 || split.length == 3) {
                        //第一部分
                        SpannableString spannableString = new SpannableString(split[0]);
                        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.ih_el_tv_hint_orange_style), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        style.append(spannableString);
                        //第二部分 价格
                        spannableString = new SpannableString(split[1]);
                        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.ih_el_tv_large_orange_style), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        style.append(spannableString);
                        //第三部分
                        if (split.length == 3) {
                            spannableString = new SpannableString(split[2]);
                            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.ih_el_tv_hint_hint_style), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            style.append(spannableString);
                        }
                        tv_hotel_price.setText(style);
                    } else {
                        tv_hotel_price.setVisibility(View.GONE);
                    }

                } else {
                    // Without ";" the whole text is shown unstyled.
                    tv_hotel_price.setText(hotelHistoryObj.priceNewText);
                }
            } else {
                tv_hotel_price.setVisibility(View.GONE);
            }
            // The separate times label and currency symbol are always hidden in this row.
            tv_times.setVisibility(View.GONE);
            tv_cash.setVisibility(View.GONE);

            // Images load with a loading placeholder and a fallback drawable. Tracks without a URL
            // get the default rounded background.
            if (!TextUtils.isEmpty(hotelHistoryObj.imageUrl)) {
                ImageLoader.loadImage(hotelHistoryObj.imageUrl, R.drawable.ih_no_hotelpic_loading, R.drawable.ih_no_hotelpic, iv_hotel);
            } else {
                iv_hotel.setImageResource(R.drawable.ih_bg_hotellist_default_round);
            }

        }
    }

    /**
     * Orders keys with the default locale's Collator, reversed: compare(a, b) compares b's key
     * with a's, so a key that collates later comes first. It orders the date keys of
     * historyByDate, and keys must be non-null since toString is called on them.
     */
    public class CollatorComparator<T> implements Comparator<T> {
        Collator collator;

        private CollatorComparator() {
            collator = Collator.getInstance();
        }

        public int compare(Object lhs, Object rhs) {
            CollationKey key1 = collator.getCollationKey(lhs.toString());
            CollationKey key2 = collator.getCollationKey(rhs.toString());
            return key2.compareTo(key1);
        }
    }

    @Override
    public boolean onRefreshAction(int pullAction) {
        boolean shouldRefresh = false;
        switch (pullAction) {
            case 1:
                pageNum = 1;
                this.updateList(null, false);
                this.resetPaging();
                break;
            case 2:
                if (hasNextPage) {
                    shouldRefresh = true;
                    this.resetPaging();
                } else {
                    DialogUtils.showToast(context, "没有更多内容了哦", true);
                    listView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
        return shouldRefresh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject json = null;
        try {
            // A null response, or content that fails to parse as JSON, ends handling here; a parse
            // failure is also logged.
            json = response != null ? (JSONObject) JSONObject.parse(((StringResponse) response).getContent()) : null;
        } catch (JSONException e) {
            LogWriter.logError("BaseFragment", "", e);
            return;
        }
        if (json == null) {
            return;
        }
        // The request tag picks the handler: 0 comes from requestPage and 1 from requestDelete.
        // Other tags, and responses failing checkJSONResponse, are ignored.
        Object tag = request.getRequestOption().getTag();
        if (checkJSONResponse(json) && (tag instanceof Integer)) {
            switch ((int) tag) {
                case 0:
                    HotelHistoryRes res = JSONObject
                            .toJavaObject(json, HotelHistoryRes.class);
                    this.finishRefresh();
                    if (res != null) {
                        // The count and index returned here become the parameters of the next page
                        // request.
                        pageSize = res.count;
                        pageIndex = res.index;
                        // An empty track list on any page shows the error layout and returns
                        // early, leaving pageNum and hasNextPage unchanged.
                        if (HotelUtils.isEmpty(res.memberTrackList)) {
                            errorLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            return;
                        } else {
                            // The first page replaces the grouped data and later pages append to
                            // it; pageNum then moves on to the next page.
                            updateList(res.memberTrackList, pageNum == 1);
                            hasNextPage = TextUtils.equals("1", res.haveNextPage) ? true : false;
                            pageNum++;
                        }
                    } else {
                        updateList(null, pageNum == 1);
                    }
                    listView.setCurrentBottomAutoRefreshAble(true);
                    listView.onRefreshComplete();
                    this.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    DialogUtils.showToast(context, "删除成功", true);
                    // After a delete the whole history reloads from the first page, whose response
                    // replaces the map, so the deleted track is gone from the list.
                    pageNum = 1;
                    resetPaging();
                    break;
            }
        }
    }

    /**
     * Sends whatever count and index are current, so the caller must set them first, as
     * resetPaging does. Tag 0 routes the reply to the page branch of onTaskPost.
     */
    public void requestPage() {
        RequestOption option = new RequestOption();
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("count", pageSize);
            jsonParam.put("index", pageIndex);
            option.setTag(0);
        } catch (JSONException e) {
            LogWriter.logError("BaseFragment", "", e);
        }

        option.setJsonParam(jsonParam);
        executeRequest(option, HotelAPI.getMemberTrackListByRouter, StringResponse.class, true);
    }

    /**
     * Tag 1 routes the reply to the delete branch of onTaskPost, which reloads page 1. Any
     * exception while building or sending the request is reported and nothing else happens.
     */
    private void requestDelete(TrackDeleteObject object) {
        try {
            JSONObject json = new JSONObject();
            json.put("dt", object.itemId);
            json.put("itemId", object.itemName);
            json.put("productId", object.itemType);

            RequestOption option = new RequestOption();
            option.setJsonParam(json);
            option.setTag(1);
            executeRequest(option, HotelAPI.deleteMemberTrackByRouter, StringResponse.class,
                    false);
        } catch (Exception e) {
            LogWriter.reportException(e, 0);
        }
    }
}
