/*
 * Shows one or two recommendation entries for a region and reports taps to a host callback.
 * setRegionId stores the id and starts the request. The reply reaches onTaskPost, which checks it,
 * parses it into result and hands it to showRecommendItems; onTaskError or an error reply hides
 * the whole bar instead. showRecommendItems uses the two-row layout for exactly two items and the
 * one-row layout otherwise. Each tap builds a region JSON with buildRegionJson, calls the
 * listener, then logs a click event that includes the stored regionId. Every method first asks
 * PatchProxy, with its own index, whether a replacement is registered and returns that result when
 * isSupported is true.
 */
package com.velralio.globalhotel.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.globalhotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.IHotelIndexRecommendItemResult;
import com.velralio.globalhotel.entity.request.IndexRecommendItemBarReq;
import com.velralio.globalhotel.utils.GlobalMVTTools;
import com.velralio.globalhotel.utils.MeasureUtils;
import com.velralio.globalhotel.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONException;

/**
 * <p>
 * 喜好list栏目
 *
 */
public class GlobalHotelRecommendFilterBarFragment extends BaseGHotelNetFragment<IResponse<?>> {

    /**
     * Passed to PatchProxy.proxy by every method together with a per-method index; each nested
     * listener class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 点击条目时的回调
     */
    public interface OnRecommendFilterClick {
        /**
         * regionAreaJson is the string buildRegionJson makes for the same item, which is "{}" when
         * the item is null or its dataId is 0.
         */
        void onFilterClick(String regionAreaJson, IHotelIndexRecommendItemResult.IndexRecommendItem item);
    }

    /**
     * Outer frame holding both layouts; it is hidden when there is nothing to show or the request
     * fails.
     */
    FrameLayout container;
    /**
     * One-item layout: oneTv shows the title, and the desc is drawn as an image on its right.
     */
    View containerOne;
    /**
     * Two-item layout: tvFirst/percentFirst sit in row rlFirst and tvSecond/percentSecond in row
     * rlSecond.
     */
    View containerTwo;
    TextView oneTv;
    TextView tvFirst;
    TextView tvSecond;
    TextView percentFirst;
    TextView percentSecond;
    View rlFirst;
    View rlSecond;
    View rootView;
    /**
     * Read at click time, so a listener set after rendering still receives taps; while it is null,
     * taps neither call back nor log.
     */
    OnRecommendFilterClick filterClickListener;
    /**
     * Last reply that passed the error check, kept after showRecommendItems renders it.
     */
    IHotelIndexRecommendItemResult result;
    /**
     * The raw string is kept for click events; only the request uses its int form.
     */
    private String regionId;

    public void setFilterClickListener(OnRecommendFilterClick listener) {
        this.filterClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11380,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the id and starts a new request on every call; the views change later in onTaskPost
     * or onTaskError, so they must exist by the time the reply arrives.
     */
    public void setRegionId(String regionId) {
        if (PatchProxy.proxy(new Object[]{regionId}, this, changeQuickRedirect, false, 11381,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.regionId = regionId;
        requestRecommendItems(regionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 11382,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated with no parent; initViews reads its children from rootView, so it must run
        // after this assignment.
        rootView = inflater.inflate(R.layout.gh_fragment_home_recommend_filter, null);

        initViews();
        // The root view and this class name are handed to FragmentAgent before the view is
        // returned.
        FragmentAgent agent = new FragmentAgent();
        String name = getClass().getName();
        System.out.println(name);
        agent.onCreateView(rootView, name);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11383,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Looks up every view that showRecommendItems and the click handlers touch; those methods
     * assume this has already run.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11384, new Class[0],
                void.class).isSupported) {
            return;
        }

        containerTwo = rootView.findViewById(R.id.gh_home_fragment_recommend_container_two);
        tvFirst = (TextView) rootView.findViewById(R.id.gh_home_fragment_recommend_tv_first);
        tvSecond = (TextView) rootView.findViewById(R.id.gh_home_fragment_recommend_tv_sec);
        percentSecond = (TextView) rootView.findViewById(R.id.gh_home_fragment_recommend_percent_sec);
        percentFirst = (TextView) rootView.findViewById(R.id.gh_home_fragment_recommend_percent_first);

        container = (FrameLayout) rootView.findViewById(R.id.gh_home_fragment_recommend_container);
        rlFirst = rootView.findViewById(R.id.gh_home_fragment_recommend_rl_first);
        rlSecond = rootView.findViewById(R.id.gh_home_fragment_recommend_rl_sec);

        oneTv = (TextView) rootView.findViewById(R.id.gh_home_fragment_recommend_one_tv);
        containerOne = rootView.findViewById(R.id.gh_home_fragment_recommend_container_one);

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    private void requestRecommendItems(String regionId) {
        if (PatchProxy.proxy(new Object[]{regionId}, this, changeQuickRedirect, false, 11385,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // The string id is converted to an int with 0 given as the default; the answer comes back
        // through onTaskPost or onTaskError, matched by GlobalHotelApi.indexRecommendItem.
        IndexRecommendItemBarReq req = new IndexRecommendItemBarReq();
        req.regionId = Utils.convertToInt(regionId, 0);
        requestHttp(req, GlobalHotelApi.indexRecommendItem, StringResponse.class, false);
    }

    private void showRecommendItems(IHotelIndexRecommendItemResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11386,
                new Class[]{IHotelIndexRecommendItemResult.class}, void.class).isSupported) {
            return;
        }

        // A null reply, a null list or an empty list hides the bar, so items from an earlier reply
        // do not stay visible.
        if (result == null || result.items == null || result.items.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        List<IHotelIndexRecommendItemResult.IndexRecommendItem> items = result.items;
        // Only a list of exactly two uses the two-row layout; one item, or three or more, goes to
        // the else branch, which shows only items.get(0).
        if (items.size() == 2) {
            containerOne.setVisibility(View.GONE);
            containerTwo.setVisibility(View.VISIBLE);

            // The items are captured in final locals, so each listener reports the item it was
            // bound with even if result is replaced later.
            final IHotelIndexRecommendItemResult.IndexRecommendItem b = items.get(0);
            bindText(tvFirst, b.content);
            bindText(percentFirst, b.desc);
            final IHotelIndexRecommendItemResult.IndexRecommendItem b2 = items.get(1);
            bindText(tvSecond, b2.content);
            bindText(percentSecond, b2.desc);

            // Listeners are set again on every render, replacing those from any earlier reply.
            rlFirst.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11393,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(buildRegionJson(b), b);
                        trackItemClick(b);
                    }
                }
            }));
            rlSecond.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11394,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(buildRegionJson(b2), b2);
                        trackItemClick(b2);
                    }
                }
            }));

        } else {
            containerOne.setVisibility(View.VISIBLE);
            containerTwo.setVisibility(View.GONE);

            // Caps the title width at the container's current width minus dip2px of 34 and another
            // 128 px, leaving room for the desc image; the width is read at this moment, not after
            // a later layout.
            int oneTvMax = containerOne.getWidth() - Utils.dip2px(getActivity(), 34f) - 128;
            oneTv.setMaxWidth(oneTvMax);
            final IHotelIndexRecommendItemResult.IndexRecommendItem b = items.get(0);
            oneTv.setText(b.content);
            if (!TextUtils.isEmpty(b.desc)) {
                // 描述文字绘制成图片，放在标题右侧
                TextView textView = new TextView(getActivity());
                // This TextView is never attached to the screen; it only renders desc in 11sp text
                // and the content colour so viewToBitmap can turn it into an image.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(11f);
                textView.setTextColor(getResources().getColor(R.color.gh_home_recommend_content));
                textView.setText(b.desc);
                Bitmap bitmap = viewToBitmap(textView);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first;
                // adding 2 px to both top and bottom keeps the size and moves the image 2 px down
                // against the title.
                bd.setBounds(0, 2, bitmap.getWidth(), bitmap.getHeight() + 2);
                oneTv.setCompoundDrawablePadding(Utils.dip2px(getActivity(), 2f));
                oneTv.setCompoundDrawables(null, null, bd, null);
            } else {
                // Removes a desc image left from an earlier render when the new first item has no
                // desc.
                oneTv.setCompoundDrawables(null, null, null, null);
            }
            containerOne.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11395,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }

                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(buildRegionJson(b), b);
                        trackItemClick(b);
                    }
                }
            }));

        }
    }


    /**
     * Null or empty text sets the view GONE. Non-empty text sets it back to VISIBLE.
     */
    private void bindText(TextView tv, String text) {
        // A null view is ignored; text is set only when it is non-empty, so a hidden view keeps
        // its old text.
        if (PatchProxy.proxy(new Object[]{tv, text}, this, changeQuickRedirect, false, 11387,
                new Class[]{TextView.class, String.class}, void.class).isSupported) {
            return;
        }

        if (tv == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs one click event for ihotelHomePage with spot index-recommend; etinf carries regionId as
     * given to setRegionId, which is null if it was never set, plus the item's dataId and content.
     */
    public void trackItemClick(IHotelIndexRecommendItemResult.IndexRecommendItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11388,
                new Class[]{IHotelIndexRecommendItemResult.IndexRecommendItem.class}, void.class).isSupported) {
            return;
        }

        //点击埋点
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("regionId", regionId);
        jsonObject.put("dataId", item.dataId);
        jsonObject.put("content", item.content);
        infoEvent.put("etinf", jsonObject);
        infoEvent.put("cspot", "index-recommend");
        GlobalMVTTools.recordInfoEvent(getActivity(), "ihotelHomePage", "", infoEvent);
    }


    private Bitmap viewToBitmap(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11389,
                new Class[]{View.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Measures the view, allocates an ARGB_8888 bitmap of exactly that size, lays the view out
        // to the same bounds and draws it onto a canvas backed by the bitmap; Bitmap.createBitmap
        // throws if either measured size is zero.
        Point measuredDimension = MeasureUtils.measureView(view);

        int measuredWidth = measuredDimension.x;
        int measuredHeight = measuredDimension.y;
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.layout(0, 0, measuredWidth, measuredHeight);
        view.draw(c);
        return bitmap;
    }

    /**
     * Example: dataId 12 and content "Centre" give
     * {"regionArea":{"regionAreaId":12,"regionAreaName":"Centre"}}, while a null item or dataId 0
     * gives "{}". A JSONException is only printed, and the outer object is still returned.
     */
    public String buildRegionJson(IHotelIndexRecommendItemResult.IndexRecommendItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11390,
                new Class[]{IHotelIndexRecommendItemResult.IndexRecommendItem.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        org.json.JSONObject params = new org.json.JSONObject();
        if (item != null && item.dataId != 0) {
            org.json.JSONObject park = null;
            try {
                park = new org.json.JSONObject();
                park.put("regionAreaId", item.dataId);
                park.put("regionAreaName", item.content);
                params.put("regionArea", park);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params.toString();
    }


    @Override
    public void onTaskPost(ElongRequest tag, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{tag, response}, this, changeQuickRedirect, false, 11391,
                new Class[]{ElongRequest.class, IResponse.class}, void.class).isSupported) {
            return;
        }

        // The request's husky value tells which API answered; only indexRecommendItem gets special
        // handling here.
        GlobalHotelApi api = (GlobalHotelApi) tag.getRequestOption().getHusky();
        switch (api) {
            case indexRecommendItem:
                // The body is parsed once as a generic object for checkResponseIsError and again
                // into IHotelIndexRecommendItemResult for rendering.
                if (tag != null && response != null && !checkResponseIsError(JSON.parseObject(response.toString()), false, true)) {
                    result = JSON.parseObject(response.toString(),
                            IHotelIndexRecommendItemResult.class);
                    showRecommendItems(result);
                    break;
                } else {
                    // A null or error reply hides the bar and returns without calling
                    // super.onTaskPost; a success breaks out of the switch and reaches super after
                    // rendering.
                    container.setVisibility(View.GONE);
                    return;
                }
            default:
                break;
        }
        super.onTaskPost(tag, response);
    }

    @Override
    public void onTaskError(ElongRequest tag, NetFrameworkError error) {
        if (PatchProxy.proxy(new Object[]{tag, error}, this, changeQuickRedirect, false, 11392,
                new Class[]{ElongRequest.class, NetFrameworkError.class}, void.class).isSupported) {
            return;
        }

        // super.onTaskError runs before the bar is hidden for a failed recommendation request;
        // other APIs only reach super.
        super.onTaskError(tag, error);
        GlobalHotelApi api = (GlobalHotelApi) tag.getRequestOption().getHusky();
        switch (api) {
            case indexRecommendItem:
                container.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
