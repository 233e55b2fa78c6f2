/*
 * Runs the city picker screen: a header view and an alphabetical city list with a letter side bar,
 * plus a search box whose results replace that list while text is entered. onCreate binds the
 * views, builds the header and list adapter, wires the scroll listener, then asks the presenter to
 * loadAll; the presenter answers through the show* and refreshIndexBar callbacks. Choosing a row
 * in the full list or the search results builds a CachedCity, records it in search history through
 * the presenter, and finishes with it as the result. Each method first offers its call to
 * PatchProxy and returns the patched result instead of running its own body when isSupported is
 * true.
 */
package com.velralio.android.minsu.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.android.minsu.R;
import com.velralio.android.minsu.adapter.BaseViewHolder;
import com.velralio.android.minsu.adapter.MultiItemType;
import com.velralio.android.minsu.adapter.PowerAdapter;
import com.velralio.android.minsu.base.BaseMvpActivity;
import com.velralio.android.minsu.entity.AreaItem;
import com.velralio.android.minsu.entity.CachedCity;
import com.velralio.android.minsu.entity.CityItem;
import com.velralio.android.minsu.interactor.CityInteractor;
import com.velralio.android.minsu.interactor.repo.CityRepositoryImp;
import com.velralio.android.minsu.interactor.repo.CityStoreFactory;
import com.velralio.android.minsu.response.SearchCityResp;
import com.velralio.android.minsu.widget.ClearableEditText;
import com.velralio.android.minsu.widget.SideBar;
import com.velralio.android.minsu.widget.observable.ObservableListView;
import com.velralio.android.minsu.widget.observable.ObservableScrollViewCallbacks;
import com.velralio.android.minsu.widget.observable.ScrollState;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CitySwitchActivity extends BaseMvpActivity<CitySwitchPresenter> implements ICitySwitchView {
    /**
     * Handed to every PatchProxy.proxy call in this class together with a per-method number; when
     * the proxy reports isSupported for that number, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClearableEditText searchEditText;
    public TextView floatingSeparatorView;
    public SideBar sideBar;
    public TextView overlapTextView;
    ObservableListView cityListView;
    public ObservableListView searchResultListView;
    public TextView noResultView;
    public FrameLayout citySwitchContainer;
    /**
     * Built in onCreate before the list adapter, because initListAdapter adds it as the list
     * header and the view callbacks and permission results are forwarded to it.
     */
    private CitySwitchHeaderView headerView;
    private CityListAdapter cityAdapter;
    /**
     * Stays null until the first non-null search results arrive; showSearchResults then creates it
     * once and later calls only replace its data.
     */
    private PowerAdapter<SearchCityResp.SearchCityRespItem> searchResultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,6516,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        // The order below matters: initViews fills the view fields that the later steps use, the
        // header must exist before initListAdapter adds it, and loadAll runs last so its show*
        // callbacks find the adapter and header ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_act_city_switch);
        initViews();
        initHeaderView();
        initListAdapter();
        initListViewScroll();
        getPresenter().loadAll();

    }

    private void initListViewScroll() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6517,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Keeps a floating section label over the top of the city list, filled from the nearest
        // separator row as the list scrolls.
        cityListView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChanged(int scrollY, boolean first, boolean dragging) {
                if(PatchProxy.proxy(new Object[]{new Integer(scrollY),new Byte(first?(byte)1:(byte)0),new Byte(dragging?(byte)1:(byte)0)},this,changeQuickRedirect,false,6540,new Class[]{int.class,boolean.class,boolean.class},Void.TYPE).isSupported){
                    return;
                }
                // While the list itself is being dragged, the side bar's touch flag is cleared so
                // the check below does not keep the floating label hidden.
                if (dragging) {
                    //列表被拖动时把SideBar的触摸锁打开，让左侧sideBar与右侧listView共存
                    sideBar.setBeingTouch(false);
                }
                // The header view occupies list position 0, so list position p shows adapter item
                // p-1; the lookups below rely on that offset.
                int position = cityListView.getFirstVisiblePosition();

                if (cityAdapter == null)
                    return;

                //有分类节点，listview滚动不在最顶部时才显示节点悬浮
                if (position > 0 && !sideBar.isBeingTouch()) {
                    // Reached only when the first visible row is past the header and the side bar
                    // is not being touched; at position 0 the header is on top and the label is
                    // hidden.
                    floatingSeparatorView.setVisibility(View.VISIBLE);
                    // Example for this branch: first visible position 5 means adapter item 4 is on
                    // top; if item 5, the next row, is a separator, findSeparatorName(5) scans
                    // items 4, 3, … and shows the section that the top row belongs to.
                    if (cityListView.getScrollState() == ScrollState.DOWN) {
                        if (cityAdapter.getItem(position).isSeparator()) {
                            floatingSeparatorView.setText(findSeparatorName(position));
                        }
                    } else if (cityListView.getScrollState() == ScrollState.UP) {
                        // Here position - 1 is the adapter index of the top visible row itself, so
                        // when that row is a separator its own name goes into the floating label.
                        CityItem item = cityAdapter.getItem(position - 1);
                        if (item.isSeparator()) {
                            floatingSeparatorView.setText(item.getSeparatorName());
                        }
                    }
                } else {
                    floatingSeparatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp(ScrollState scrollState) {

            }
        });
    }

    /**
     * 从所在位置上往前遍历找出分类名称
     *
     * @param position listView中的当前index
     * @return 对应的分类名称
     */
    private String findSeparatorName(int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,6518,new Class[]{int.class},String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        // Walks backwards from the item just above the given index; for position 0 the loop does
        // not run at all.
        for (int i = position - 1; i >= 0; i--) {
            CityItem item = cityAdapter.getItem(i);
            if (item.isSeparator())
                return item.getSeparatorName();
        }
        // Returned when no separator lies above the index, which leaves the floating label showing
        // an empty string.
        return "";
    }

    private void initHeaderView() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6519,new Class[0],Void.TYPE).isSupported){
            return;
        }
        headerView = new CitySwitchHeaderView(this);
    }

    private void initListAdapter() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6520,new Class[0],Void.TYPE).isSupported){
            return;
        }
        cityAdapter = createCityAdapter();
        // The header is added before the adapter is set, so it sits at list position 0 and every
        // adapter row is shifted down by one list position.
        cityListView.addHeaderView(headerView);
        cityListView.setAdapter(cityAdapter);
    }

    private CityListAdapter createCityAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6521,new Class[0],CityListAdapter.class);
        if(proxyResult.isSupported){
            return (CityListAdapter)proxyResult.result;
        }
        // Starts from whatever getAllCities holds at creation; showAllCities later replaces the
        // data once loading finishes.
        CityListAdapter adapter = new CityListAdapter(this, getPresenter().getAllCities(), createMultiItemType()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getPositionForSection(String section) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section},this,changeQuickRedirect,false,6541,new Class[]{String.class},Integer.TYPE);
                if(proxyResult.isSupported){
                    return (Integer)proxyResult.result;
                }
                //“当前”和“热门”两个分类在头部，直接定位到顶部
                if (!"当前".equals(section) && !"热门".equals(section)) {
                    // Returns a list position, hence i + 1 to skip the header: a separator "B" at
                    // adapter index 10 maps to list position 11.
                    for (int i = 0; i < getCount(); i++) {
                        if (getItem(i).isSeparator() && section.equals(getItem(i).getSeparatorName())) {
                            return i + 1;
                        }
                    }
                    // -1 means the requested letter has no separator row in the current data.
                    return -1;
                }
                // Position 0 is the header view itself, which holds those two header sections.
                return 0;
            }

            @Override
            public void convert(BaseViewHolder holder, final CityItem item) {
                if(PatchProxy.proxy(new Object[]{holder,item},this,changeQuickRedirect,false,6542,new Class[]{BaseViewHolder.class,CityItem.class},Void.TYPE).isSupported){
                    return;
                }
                // Separator rows use the letter layout and only set the section name; name rows
                // get the text built below.
                if (holder.layoutId == R.layout.ms_item_city_switch_name) {
                    if(!TextUtils.isEmpty(item.ItemName)){

                        StringBuilder builder = new StringBuilder(item.ItemName);
                        // With an ItemName, a non-zero ItemType appends the city after a
                        // full-width comma, e.g. "ItemName，CityName"; type 0 or an empty CityName
                        // shows ItemName alone.
                        if(item.ItemType != 0){

                            if(!TextUtils.isEmpty(item.CityName)){
                                builder.append("，");
                                builder.append(item.CityName);
                            }
                        }
                        holder.setText2(R.id.tv_city_name, builder.toString());
                    }else {
                        // With no ItemName the row falls back to the bare city name.
                        holder.setText2(R.id.tv_city_name, item.CityName);
                    }
                } else {
                    holder.setText2(R.id.tv_city_separator, item.getSeparatorName());
                }
                View v = holder.getRootView();
                View.OnClickListener clickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,6543,new Class[]{View.class},Void.TYPE).isSupported){
                            return;
                        }
                        // Position 0 and separator rows are ignored, so only real city rows
                        // produce a result.
                        if (holder.getPosition() > 0 && !item.isSeparator()) {
                            CachedCity result = new CachedCity(item.CityId, item.CityName);

                            // Destination fields are filled only when both ItemId and ItemName are
                            // present; otherwise the result carries just CityId and CityName.
                            if (!TextUtils.isEmpty(item.ItemId)
                                    && !TextUtils.isEmpty(item.ItemName)) {
                                result.DestinationId = item.ItemId;
                                result.DestinationType = item.ItemType;
                                result.DestinationName = item.ItemName;
                            }

                            onCityChosen(result);
                        }
                    }
                };
                if (clickListener instanceof View.OnClickListener) {
                    v.setOnClickListener(new OnClickListenerAgent(clickListener));
                } else {
                    v.setOnClickListener(clickListener);
                }
            }
        };
        return adapter;
    }

    private PowerAdapter<SearchCityResp.SearchCityRespItem> createSearchAdapter(List<SearchCityResp.SearchCityRespItem> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,6522,new Class[]{List.class},PowerAdapter.class);
        if(proxyResult.isSupported){
            return (PowerAdapter)proxyResult.result;
        }
        PowerAdapter<SearchCityResp.SearchCityRespItem> adapter = new PowerAdapter<SearchCityResp.SearchCityRespItem>(this, R.layout.ms_item_city_switch_search_result_list, items) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void convert(BaseViewHolder holder, final SearchCityResp.SearchCityRespItem item) {
                if(PatchProxy.proxy(new Object[]{holder,item},this,changeQuickRedirect,false,6544,new Class[]{BaseViewHolder.class,SearchCityResp.SearchCityRespItem.class},Void.TYPE).isSupported){
                    return;
                }
                // Rows with no item or no ComposedName are left without any text set.
                if (item == null || TextUtils.isEmpty(item.ComposedName))
                    return;

                // ComposedName is "city,province"; names[0] goes to the city line and names[1],
                // when present, to the province line. A value like "," splits to an empty array,
                // which the length check stops.
                String[] names = item.ComposedName.split(",");
                if (names.length < 1)
                    return;

                // The trimmed search text is passed to the presenter's highlightKeyword so the
                // matching part of each name can be marked.
                String keyword = searchEditText.getText().toString().trim();

                holder.setText2(R.id.tv_city, CitySwitchActivity.this.presenter.highlightKeyword(keyword, names[0]));
                if (names.length == 1) {
                    holder.setVisibility2(R.id.tv_province, View.GONE);
                } else {
                    holder.setVisibility2(R.id.tv_province, View.VISIBLE);
                    holder.setText2(R.id.tv_province, CitySwitchActivity.this.presenter.highlightKeyword(keyword, names[1]));
                }
                // Destinations are labelled by DestinationType and other results by RegionType; 1
                // shows the area label and icon, 2 the business label, and any other value the
                // city label.
                int type = item.IsDestination ? item.DestinationType : item.RegionType;
                switch (type) {
                    case 1:
                        holder.setText2(R.id.tv_type, getString(R.string.ms_city_switch_label_area));
                        holder.setImageResource2(R.id.iv_type, R.drawable.ms_icon_search_area);
                        break;
                    case 2:
                        holder.setText2(R.id.tv_type, getString(R.string.ms_city_switch_label_business));
                        holder.setImageResource2(R.id.iv_type, R.drawable.ms_icon_search_business);
                        break;
                    default:
                        holder.setText2(R.id.tv_type, getString(R.string.ms_city_switch_label_city));
                        holder.setImageResource2(R.id.iv_type, R.drawable.ms_icon_search_city);
                        break;
                }
                View v = holder.getRootView();
                View.OnClickListener clickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,6545,new Class[]{View.class},Void.TYPE).isSupported){
                            return;
                        }
                        // The chosen city is the result's parent city; the destination fields are
                        // copied whatever IsDestination says.
                        CachedCity result =
                                new CachedCity(item.ParentId, item.ParentNameCn);


                        result.DestinationName = item.DestinationName;
                        result.DestinationId = item.DestinationId;
                        result.DestinationType = item.DestinationType;

                        // A non-destination result is a region inside the parent city, so it
                        // travels as a location filter: region name, region id, and the region
                        // type turned into a string for ItemId.
                        if (!item.IsDestination) {
                            AreaItem local = new AreaItem();
                            local.Name = item.RegionNameCn;
                            local.Value = item.RegionId;
                            local.ItemId = item.RegionType + "";
                            result.LocationFilter = local;
                        }

                        onSearchCityChosen(result);
                    }
                };
                if (clickListener instanceof View.OnClickListener) {
                    v.setOnClickListener(new OnClickListenerAgent(clickListener));
                } else {
                    v.setOnClickListener(clickListener);
                }
            }
        };

        return adapter;
    }

    /**
     * Records the city in search history before finishing, so it can appear in the header's
     * history next time.
     */
    public void onCityChosen(CachedCity city) {
        if(PatchProxy.proxy(new Object[]{city},this,changeQuickRedirect,false,6523,new Class[]{CachedCity.class},Void.TYPE).isSupported){
            return;
        }
        getPresenter().addSearchHistory(city);

        finishWithCity(city);
    }

    /**
     * 多个type和layout的关联器
     */
    private MultiItemType<CityItem> createMultiItemType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6524,new Class[0],MultiItemType.class);
        if(proxyResult.isSupported){
            return (MultiItemType)proxyResult.result;
        }
        // Maps list rows to the two row layouts; convert checks holder.layoutId against the same
        // name layout that getItemType returns for non-separator items.
        return new MultiItemType<CityItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getItemType(int position, CityItem cityItem) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), cityItem},this,changeQuickRedirect,false,6547,new Class[]{int.class,CityItem.class},Integer.TYPE);
                if(proxyResult.isSupported){
                    return (Integer)proxyResult.result;
                }
                // Separator rows use the letter layout; every other row uses the city name layout.
                if (cityItem.isSeparator()) {
                    return R.layout.ms_item_city_switch_seciton_letter;
                }

                return R.layout.ms_item_city_switch_name;
            }

            @Override
            public int getItemLayout(int type, CityItem item) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type),item},this,changeQuickRedirect,false,6546,new Class[]{int.class,CityItem.class},Integer.TYPE);
                if(proxyResult.isSupported){
                    return (Integer)proxyResult.result;
                }
                // Returns 1 for name rows and 2 for separator rows, within the two types reported
                // by getTypeCount.
                if (!item.isSeparator())
                    return 1;

                return 2;
            }

            @Override
            public int getTypeCount() {
                return 2;
            }
        };
    }

    @Override
    public CitySwitchPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6525,new Class[0],CitySwitchPresenter.class);
        if(proxyResult.isSupported){
            return (CitySwitchPresenter)proxyResult.result;
        }
        // The presenter is built from the city repository instance, which is given this context
        // and a store factory, wrapped in a CityInteractor.
        CityRepositoryImp repo = CityRepositoryImp.getInstance(this, new CityStoreFactory(this));

        CityInteractor interactor = new CityInteractor(repo);

        return new CitySwitchPresenter(interactor);
    }

    @Override
    public void showPage() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6526,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Called by the presenter; it starts the header's location lookup.
        headerView.requestLocation();
    }

    @Override
    public void showMessage(String msg) {
        if(PatchProxy.proxy(new Object[]{msg},this,changeQuickRedirect,false,6527,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Presenter messages appear in the header's location text rather than as a separate popup.
        headerView.setLocationText(msg);
    }

    @Override
    public void showCurrentCity(CachedCity city) {
        if(PatchProxy.proxy(new Object[]{city},this,changeQuickRedirect,false,6528,new Class[]{CachedCity.class},Void.TYPE).isSupported){
            return;
        }
        headerView.setSelectedCityText(city);
    }

    @Override
    public void showSearchHistory(List<CachedCity> history) {
        if(PatchProxy.proxy(new Object[]{history},this,changeQuickRedirect,false,6529,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        headerView.showSearchHistory(history);
    }

    @Override
    public void showHotCities(List<CityItem> hots) {
        if(PatchProxy.proxy(new Object[]{hots},this,changeQuickRedirect,false,6530,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        headerView.showHotCities(hots);
    }

    @Override
    public void showAllCities(List<CityItem> cityList) {
        if(PatchProxy.proxy(new Object[]{cityList},this,changeQuickRedirect,false,6531,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        // Separator and name rows carry their own spacing, so list dividers are turned off before
        // the adapter's data is replaced.
        cityListView.setDividerHeight(0);
        cityAdapter.setData(cityList);
    }

    @Override
    public void showError(Exception exception) {

    }

    @Override
    public void refreshIndexBar() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6532,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Links the side bar to the list and its adapter so that picking a letter can scroll the
        // list, and gives it the overlay text view.
        sideBar.setListView(cityListView, cityAdapter);
        sideBar.setTextView(overlapTextView);
    }

    @Override
    public void showSearchResults(List<SearchCityResp.SearchCityRespItem> items) {
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,6533,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        // Results hide the whole city list container and the floating label; afterTextChanged and
        // the back key bring them back.
        citySwitchContainer.setVisibility(View.GONE);
        floatingSeparatorView.setVisibility(View.GONE);

        // Only a null list shows the no-result view; a non-null empty list shows the empty results
        // list instead.
        if (items == null) {
            noResultView.setVisibility(View.VISIBLE);
            searchResultListView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            searchResultListView.setVisibility(View.VISIBLE);

            // The first results create and attach the adapter; later results reuse it.
            if (searchResultAdapter == null) {
                searchResultAdapter = createSearchAdapter(items);
                searchResultListView.setAdapter(searchResultAdapter);
            } else {
                searchResultAdapter.setData(items);
            }
        }
    }

    /**
     * Search picks follow the same path as list picks: save them to history, then return them as
     * the screen's result.
     */
    public void onSearchCityChosen(CachedCity city) {
        if(PatchProxy.proxy(new Object[]{city},this,changeQuickRedirect,false,6534,new Class[]{CachedCity.class},Void.TYPE).isSupported){
            return;
        }
        //保存搜索记录
        getPresenter().addSearchHistory(city);

        //finish 当前页
        finishWithCity(city);
    }

    /**
     * 初始化一些界面上的组件
     */
    private void initViews() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6535,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Binds the view fields that every other method here uses, so it must run before anything
        // else in onCreate.
        cityListView = (ObservableListView) findViewById(R.id.olv_city);
        searchEditText = (ClearableEditText) findViewById(R.id.cet_search_city);
        floatingSeparatorView = (TextView) findViewById(R.id.tv_city_separator_float);
        sideBar = (SideBar) findViewById(R.id.sb_letter);
        overlapTextView = (TextView) findViewById(R.id.tv_overlaps);
        searchResultListView = (ObservableListView) findViewById(R.id.olv_search_result);
        noResultView = (TextView) findViewById(R.id.tv_search_no_result);
        citySwitchContainer = (FrameLayout) findViewById(R.id.fl_city_switch);
        View.OnClickListener backClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,6548,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                closeActivity();
            }
        };
        if (backClickListener instanceof View.OnClickListener) {
            findViewById(R.id.iv_back).setOnClickListener(new OnClickListenerAgent(backClickListener));
        } else {
            findViewById(R.id.iv_back).setOnClickListener(backClickListener);
        }
        // Only afterTextChanged acts: each change with non-empty text starts a new presenter
        // search, and clearing the box restores the city list.
        searchEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(PatchProxy.proxy(new Object[]{s},this,changeQuickRedirect,false,6549,new Class[]{Editable.class},Void.TYPE).isSupported){
                    return;
                }
                boolean flag = s != null;
                // Any non-empty text, even a single space, is sent to searchCity unchanged; the
                // adapter trims it only for highlighting.
                if (flag & !TextUtils.isEmpty(s.toString())) {
                    getPresenter().searchCity(s.toString());
                } else {
                    // An emptied box clears old results so they do not show the next time the
                    // results list appears.
                    if (searchResultAdapter != null)
                        searchResultAdapter.clear();
                    //让左侧的cityListView完全显示，search的listView和没有结果的view隐藏
                    citySwitchContainer.setVisibility(View.VISIBLE);
                    searchResultListView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                }

            }
        });
    }

    public void finishWithCity(CachedCity city) {
        if(PatchProxy.proxy(new Object[]{city},this,changeQuickRedirect,false,6536,new Class[]{CachedCity.class},Void.TYPE).isSupported){
            return;
        }
        // The caller reads the chosen city from the "keySelectedCity" extra with RESULT_OK; no
        // result is set when the screen is closed with the back button or back key.
        setResult(Activity.RESULT_OK, new Intent().putExtra("keySelectedCity", city));
        finish();
    }

    public void closeActivity() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6537,new Class[0],Void.TYPE).isSupported){
            return;
        }
        //隐藏输入法
        InputMethodManager mgr = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        finish();
        // Plays the fade-in and slide-down exit animation instead of the default transition.
        overridePendingTransition(R.anim.ms_fade_in, R.anim.ms_slide_down_out);
    }

    /**
     * back按键的监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode),event},this,changeQuickRedirect,false,6538,new Class[]{int.class,KeyEvent.class},Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean)proxyResult.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            // While search results or the no-result view are shown, back leaves search mode and
            // shows the city list again, keeping the screen open; the search text is left as it
            // is.
            if (searchResultListView.getVisibility() == View.VISIBLE || noResultView.getVisibility() == View.VISIBLE) {
                searchResultListView.setVisibility(View.GONE);
                noResultView.setVisibility(View.GONE);
                citySwitchContainer.setVisibility(View.VISIBLE);
            } else {
                closeActivity();
            }
            // The back key is always consumed here, so the base class never handles it.
            return true;
        }
        // All other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取权限的请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(PatchProxy.proxy(new Object[]{new Integer(requestCode),permissions,grantResults},this,changeQuickRedirect,false,6539,new Class[]{int.class,String[].class,int[].class},Void.TYPE).isSupported){
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理回调结果
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, headerView);


    }
}
