/*
 * Builds the header of the search page from one inflated layout: a search-history tag row, a
 * hot-words tag row, a hot-business label, a "see around" entry and a clear-history button. The
 * owning SearchActivity supplies the SearchPresenter, and views are bound during construction, so
 * the show methods can be called once the object exists. Each tag click ends in
 * activity.onSuggestionPicked, except for hot words with an http URL, which open a route and
 * finish the activity. History picks are saved through the presenter, and clearing history wipes
 * both the tags and the presenter's stored history.
 */
package com.velralio.android.minsu.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.minsu.R;
import com.velralio.android.minsu.repo.search.entity.SearchSugResp;
import com.velralio.android.minsu.repo.search.entity.SuggestListItem;
import com.velralio.android.minsu.utils.EventReportTools;
import com.velralio.android.minsu.utils.YouFangUtils;
import com.velralio.android.minsu.widget.flowlayout.BaseFlowLayout;
import com.velralio.android.minsu.widget.flowlayout.TagAdapter;
import com.velralio.android.minsu.widget.flowlayout.TagFlowLayout;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchHeaderView extends FrameLayout {

    public RelativeLayout historyLayout;
    public TagFlowLayout historyTagLayout;
    public TextView seeAroundMinsuView;

    public LinearLayout hotWordsLayout;
    public TagFlowLayout hotWordsTagLayout;
    public TextView hotBusinessLabel;
    public View hotBusinessView;

    private SearchActivity activity;
    private SearchPresenter presenter;
    private String sourcePage;
    /**
     * Each adapter is created on the first non-empty show call and reused afterwards, so the later
     * calls only swap its data.
     */
    private TagAdapter<SuggestListItem> historyAdapter;
    private TagAdapter<SearchSugResp.HotSearchItem> hotWordsAdapter;

    /**
     * The presenter is cast from activity.getPresenter(), so the activity must already hold a
     * SearchPresenter when this view is built.
     */
    public SearchHeaderView(SearchActivity activity) {
        super(activity);
        this.activity = activity;
        presenter = (SearchPresenter) this.activity.getPresenter();
        init();
    }

    @SuppressWarnings("unchecked")
    void init() {
        presenter = ( (SearchPresenter) activity.getPresenter());
        sourcePage = ( (SearchPresenter) activity.getPresenter()).getSourcePage();
        // Inflating with this as the root attaches the layout as children of this FrameLayout.
        // That is why bindViews, which runs next, can find the views with findViewById.
        View.inflate(activity, R.layout.ms_item_header_search_page, this);
        bindViews();
    }

    private void bindViews() {
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        historyTagLayout = (TagFlowLayout) findViewById(R.id.tagly_history);
        seeAroundMinsuView = (TextView) findViewById(R.id.tv_see_around_minsu);
        hotWordsLayout = (LinearLayout) findViewById(R.id.ll_hot_words);
        hotWordsTagLayout = (TagFlowLayout) findViewById(R.id.tagly_hot_words);
        hotBusinessLabel = (TextView) findViewById(R.id.tv_label_hot_business_area);
        hotBusinessView = findViewById(R.id.v_hot_business);

        OnClickListener lis = new OnClickListener() {

            @Override
            public void onClick(View v) {
                onSeeAroundMinsuClick();
            }

        };
        seeAroundMinsuView.setOnClickListener(lis);
        // The clear icon is only wired up here and is not kept in a field.
        findViewById(R.id.iv_clear_history).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
    }

    /**
     * A list that YouFangUtils.isEmpty reports as empty hides the whole history section and leaves
     * the adapter untouched.
     */
    public void showHistory(List<SuggestListItem> list) {
        if (YouFangUtils.isEmpty(list)) {
            historyLayout.setVisibility(View.GONE);
            return;
        }

        // The click listener indexes this same copy that the adapter receives, so a tag's position
        // maps to the item it shows, even if the caller changes its own list later.
        final List<SuggestListItem> items = new ArrayList<SuggestListItem>(list);
        historyLayout.setVisibility(View.VISIBLE);
        if (historyAdapter == null) {
            historyAdapter = new TagAdapter<SuggestListItem>(items) {

                @Override
                public View getView(BaseFlowLayout parent, int position, SuggestListItem o) {
                    FrameLayout view = (FrameLayout) inflate(activity, R.layout.ms_item_search_history, null);
                    CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.ctv_name);
                    textView.setText(o.Name);
                    return view;
                }
            };
            historyTagLayout.setAdapter(historyAdapter);
        } else {
            historyAdapter.setData(items);
        }

        // The listener is replaced on every call so that it captures the newest items list rather
        // than one from an earlier call.
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                onHistoryClick(items.get(position));
                return true;
            }
        });
    }

    private void onHistoryClick(SuggestListItem suggestionItem) {
        trackEvent("history", "youfangSearchPage");
        presenter.saveSearchHistory(suggestionItem);
        activity.onSuggestionPicked(suggestionItem);
    }

    /**
     * Works like showHistory: a null or empty list hides the section, the copy is shared by the
     * adapter and the click listener, and the listener is reset on each call.
     */
    public void showHotWords(List<SearchSugResp.HotSearchItem> list) {
        if (list == null || list.size() == 0) {
            hotWordsLayout.setVisibility(View.GONE);
            return;
        }

        final List<SearchSugResp.HotSearchItem> items = new ArrayList<>(list);
        hotWordsLayout.setVisibility(View.VISIBLE);

        if (hotWordsAdapter == null) {
            hotWordsAdapter = new TagAdapter<SearchSugResp.HotSearchItem>(items) {

                @Override
                public View getView(BaseFlowLayout parent, int position, SearchSugResp.HotSearchItem o) {
                    LinearLayout view = (LinearLayout) inflate(activity, R.layout.ms_item_search_hot_words, null);
                    CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.ctv_name);
                    textView.setText(o.Title);
                    ImageView ivFire = (ImageView) view.findViewById(R.id.iv_fire);

                    // Any Url starting with "http", including https, gets the fire icon and the
                    // bordered background. A null or empty Url, or any other scheme, gets the grey
                    // background with no icon, which matches the branch taken in onHotWordClick.
                    if (TextUtils.isEmpty(o.Url) || !o.Url.startsWith("http")) {
                        ivFire.setVisibility(View.GONE);
                        textView.setBackgroundResource(R.drawable.ms_btn_bg_grey_f6f6f6_and_orange_selector);
                    } else {
                        ivFire.setVisibility(View.VISIBLE);
                        textView.setBackgroundResource(R.drawable.ms_btn_bg_grey_rect_and_orange_border_selector);
                    }

                    return view;
                }
            };
            hotWordsTagLayout.setAdapter(hotWordsAdapter);
        } else {
            hotWordsAdapter.setData(items);
        }

        hotWordsTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                // The click is reported before it is handled, because handling it may finish the
                // activity.
                SearchSugResp.HotSearchItem data = items.get(position);
                reportHotSearchClick(position, data.Title);
                onHotWordClick(data);
                return true;
            }
        });
    }

    // 设置热门商圈的可见性
    public void setHotBusinessVisible(boolean visible) {
        hotBusinessLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        hotBusinessView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onHotWordClick(SearchSugResp.HotSearchItem data) {
        // This uses the same http test as the tag styling, so tags with a fire icon open a route
        // and the others search by title.
        if (!TextUtils.isEmpty(data.Url) && data.Url.startsWith("http")) {
            // 打开对应的h5页面
            try {
                ExtRouteCenter.startRoute(activity, data.Url);
                // Finish only runs if startRoute returns normally. If it throws, the exception is
                // printed and the search page stays open.
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 换个关键词搜索
            SuggestListItem temp = new SuggestListItem();
            // The synthetic item carries the hot word's title with Type 999 and an empty Id, and
            // it follows the same save-then-pick path as a history click.
            temp.Name = data.Title;
            temp.Type = 999;
            temp.Id = "";
            presenter.saveSearchHistory(temp);
            activity.onSuggestionPicked(temp);
        }
    }

    /**
     * 点击热门词汇上报埋点
     */
    private void reportHotSearchClick(int position, String hotTitle) {
        // {"etinf":{"click":[{"r":"0", "i":"十三陵"}]}}
        // "r": 排序
        // "i": 热搜词
        JSONArray clickArray = new JSONArray();
        JSONObject itemObject = new JSONObject();
        // The position is sent as a string. For example, the third tag gives {"r":"2","i":title},
        // which is wrapped in a one-element click array under etinf.
        itemObject.put("r", position + "");
        itemObject.put("i", hotTitle);
        clickArray.add(itemObject);

        InfoEvent event = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("click", clickArray);
        event.put("etinf", etinf);
        trackEvent("hotsearch", "youfangSearchPage");
        EventReportTools.recordClickWithInfo("youfangSearchPage", "hotsearch", event);

    }

    public void clearHistory() {
        // The tags are cleared and the section hidden locally before the presenter is asked to
        // clear its stored history.
        historyTagLayout.clearTags();
        historyLayout.setVisibility(View.GONE);
        presenter.clearSearchHistory();
        trackEvent("cleanhistory", "youfangSearchPage");
    }

    public void onSeeAroundMinsuClick() {
        // Only Type is set, to 998. Name and Id keep whatever defaults SuggestListItem gives them.
        SuggestListItem item = new SuggestListItem();
        item.Type = 998;
        activity.onSuggestionPicked(item);
    }

    private void trackEvent(String action, String curpage) {
    }

}
