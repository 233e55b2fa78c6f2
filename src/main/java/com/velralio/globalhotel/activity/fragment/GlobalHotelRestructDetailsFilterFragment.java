/*
 * Slides a filter panel up over its page, lets the user pick filter items and returns the picks to
 * the caller. handleIntent reads the filter list and the selected-item map from the intent.
 * onViewCreated builds the list adapter around them and queues the slide-in. The adapter reports
 * each change back through onSelectedFilterChanged, which toggles the clear button. Confirm puts
 * the adapter's map into the result intent under filter_result and slides the panel out, while a
 * backdrop tap or key press slides it out with no result set. The fragment closes only when the
 * slide-out animation ends.
 */
package com.velralio.globalhotel.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.globalhotel.adapter.GlobalHotelFilterListAdapter;
import com.velralio.globalhotel.entity.ProductFilter;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.utils.GlobalMVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class GlobalHotelRestructDetailsFilterFragment extends BaseGHotelFragment implements GlobalHotelFilterListAdapter.onSelectedFilterChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout filterLayout;
    private RelativeLayout filterContainer;
    private TextView confirmButton;
    private TextView clearButton;
    private TextView filterButton;
    private ListView filterList;
    private GlobalHotelFilterListAdapter adapter;
    /**
     * Read from the filter_list extra; back() is called when it is absent.
     */
    private List<ProductFilter> filters;
    /**
     * Keyed by Integer; getSelectedItems copies each key into its item's superId. The adapter is
     * given this map, and the clear button empties it in place.
     */
    private HashMap<Integer, ProductFilterItem> selectedFilters;

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11396,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // setupViews builds the adapter from the fields set here, so the intent needs to be read
        // before onViewCreated.
        readFilterFromIntent(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 11397,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Views are only looked up here; listeners and the adapter are added in setupViews, called
        // from onViewCreated.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.gh_fragment_global_hotel_filter_page, null);
        filterContainer = (RelativeLayout) layout.findViewById(R.id.global_hotel_detail_filter_container);
        filterLayout = (LinearLayout) layout.findViewById(R.id.global_hotel_detail_filter_layout);
        clearButton = (TextView) layout.findViewById(R.id.global_hotel_detail_filter_clear);
        filterList = (ListView) layout.findViewById(R.id.global_hotel_detail_filter_list);
        confirmButton = (TextView) layout.findViewById(R.id.global_hotel_detail_filter_confirm);
        filterButton = (TextView) layout.findViewById(R.id.btn_room_product_filter);
        FragmentAgent agent = new FragmentAgent();
        String name = getClass().getName();
        System.out.println(name);
        agent.onCreateView(layout, name);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11398,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11399,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Logs a page show event once per creation.
        GlobalMVTTools.recordShowEvent(getActivity(), "ihotelDetailFilterPage");
    }

    private void readFilterFromIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11400,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // Unchecked casts, so an extra of another type throws ClassCastException; a missing
        // selection map leaves selectedFilters null.
        filters = (List<ProductFilter>) intent.getSerializableExtra("filter_list");
        selectedFilters = (HashMap<Integer, ProductFilterItem>) intent.getSerializableExtra("filter_selected");
        if (filters == null) {
            back();
        }
    }

    public void refreshFilterFromIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11401,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // Requires setupViews to have run, since it uses adapter; the adapter receives the new
        // list, even a null one, before back() is called.
        filters = (List<ProductFilter>) intent.getSerializableExtra("filter_list");
        adapter.setFilters(filters);
        if (filters == null) {
            back();
        }
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11402, new Class[0],
                void.class).isSupported) {
            return;
        }
        filterButton.setBackgroundResource(R.drawable.gh_global_hotel_restruct_detail_btn_filter_circle_bg_normal);
        filterButton.setTextColor(Color.parseColor("#ffffff"));
        // Clear is enabled only if at least one selected item has a non-zero id, the same rule
        // onSelectedFilterChanged applies later.
        ArrayList<ProductFilterItem> selected = getSelectedItems(selectedFilters);
        if (selected.size() > 0) {
            clearButton.setEnabled(true);
        } else {
            clearButton.setEnabled(false);
        }
        // All three views route to this fragment's onClick through OnClickListenerAgent.
        filterContainer.setOnClickListener(new OnClickListenerAgent(this));
        clearButton.setOnClickListener(new OnClickListenerAgent(this));
        confirmButton.setOnClickListener(new OnClickListenerAgent(this));
        // The adapter is handed selectedFilters, which is still null here if the intent had no
        // selection map.
        adapter = new GlobalHotelFilterListAdapter(getActivity(), filters, selectedFilters);
        adapter.setOnSelectedFilterChangeListener(this);
        filterList.setAdapter(adapter);
        // A zero delay still posts showPanel to the list's message queue, so it runs after the
        // current call chain returns rather than inside onViewCreated.
        filterList.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11410, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                showPanel();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11403, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // super.onClick runs first for every click.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.global_hotel_detail_filter_confirm) {
            GlobalMVTTools.recordClickEvent(getActivity(), "ihotelDetailFilterPage", "detail_filter_confirm");
            Intent intent = new Intent();
            // The result carries the adapter's map, not selectedFilters; the logged etinf is the
            // list from getSelectedItems, which also writes superId into those items.
            intent.putExtra("filter_result", adapter.getSelectedFilters());
            setResult(Activity.RESULT_OK, intent);
            InfoEvent infoEvent = new InfoEvent();
            infoEvent.put("etinf", getSelectedItems(adapter.getSelectedFilters()));
            GlobalMVTTools.recordInfoEvent(getActivity(), "ihotelDetailFilterPage", "detail_filter_confirm", infoEvent);
            // setResult is called before the slide-out, and closing waits for the animation to
            // end.
            hidePanel();
        } else if (viewId == R.id.global_hotel_detail_filter_clear) {
            // The map from the intent, or a new one if none was given, is cleared in place and then
            // handed back to the adapter.
            if (selectedFilters == null) {
                selectedFilters = new HashMap<Integer, ProductFilterItem>();
            }
            selectedFilters.clear();
            clearButton.setEnabled(false);
            adapter.setSelectedFilters(selectedFilters);
            GlobalMVTTools.recordClickEvent(getActivity(), "ihotelDetailFilterPage", "detail_empty");
        } else if (viewId == R.id.global_hotel_detail_filter_container) {
            // A backdrop tap closes the panel without calling setResult.
            hidePanel();
        }
    }

    @Override
    public void onSelectedFilterChanged(HashMap<Integer, ProductFilterItem> selected) {
        if (PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 11404,
                new Class[]{HashMap.class}, void.class).isSupported) {
            return;
        }
        // Called by the adapter after each change; entries whose item id is 0 do not count as a
        // selection.
        ArrayList<ProductFilterItem> selectedList = getSelectedItems(selected);
        if (selectedList.size() > 0) {
            clearButton.setEnabled(true);
        } else {
            clearButton.setEnabled(false);
        }
    }

    private ArrayList<ProductFilterItem> getSelectedItems(HashMap<Integer, ProductFilterItem> selected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false,
                11405, new Class[]{HashMap.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<ProductFilterItem>) proxyResult.result;
        }
        // Example: {3: item with id 7, 5: item with id 0} returns one element, item 7 with superId
        // set to 3; null or empty input returns an empty list. The order follows HashMap
        // iteration.
        ArrayList<ProductFilterItem> selectedList = new ArrayList<ProductFilterItem>();
        if (selected != null && selected.size() > 0) {
            Set<Entry<Integer, ProductFilterItem>> entrys = selected.entrySet();
            for (Iterator<Entry<Integer, ProductFilterItem>> it = entrys.iterator(); it.hasNext(); ) {
                Entry<Integer, ProductFilterItem> entry = it.next();
                ProductFilterItem filterItem = entry.getValue();
                if (filterItem.id == 0) {
                    continue;
                }
                // Writes into the item object held by the map, so the change is seen through that
                // map as well.
                filterItem.superId = entry.getKey();
                selectedList.add(filterItem);
            }
        }
        return selectedList;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11406, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Logs the return event after super.onDestroy on every destroy, including one that follows
        // confirm.
        GlobalMVTTools.recordClickEvent(getActivity(), "ihotelDetailFilterPage", "detail_filter_return");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect,
                false, 11407, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // keyCode is not checked: while the fragment is visible, any key starts the slide-out and
        // is consumed; otherwise the key is left to the caller.
        if (isVisible()) {
            hidePanel();
            return true;
        }
        return false;
    }

    public void showPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11408, new Class[0],
                void.class).isSupported) {
            return;
        }
        filterLayout.setVisibility(View.VISIBLE);
        // Drops any running animation so the slide-up starts from its beginning.
        filterLayout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.gh_slide_up_in);
        filterLayout.startAnimation(animation);
    }

    public void hidePanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11409, new Class[0],
                void.class).isSupported) {
            return;
        }
        filterLayout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.gh_slide_down_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11411,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                // closeFragment is called only here, so the fragment stays in place until the
                // slide-down completes.
                closeFragment();
            }
        });
        filterLayout.startAnimation(animation);
    }

}
