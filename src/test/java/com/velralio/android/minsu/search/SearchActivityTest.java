/*
 * Robolectric tests of SearchActivity's hot-word header and its suggestion list. Each test opens
 * the activity with a City extra under extra_key_city_info while the choreographer is paused. It
 * then calls the header's or the activity's show methods directly with hand-built response items
 * and reads back what the views hold. header() finds the SearchHeaderView by walking the view
 * tree. Suggestion rows are read by creating and binding each RecyclerView holder by hand. The
 * last two tests keep their ActivityController so the activity is destroyed in finally even when
 * an assertion fails.
 */
package com.velralio.android.minsu.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.minsu.R;
import com.velralio.android.minsu.entity.City;
import com.velralio.android.minsu.repo.search.entity.SearchSugResp;
import com.velralio.android.minsu.repo.search.entity.SuggestListItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** opened the way the home card's minsu tab opens it: with the cached city */
    private SearchActivity open() {
        // Pausing the choreographer stops frame callbacks from running on their own, so the views
        // change only through the calls each test makes.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The city passed in is the current city, and its name is what the suggestion list later
        // shows as the first title.
        intent.putExtra("extra_key_city_info", new City("0101", "北京"));
        // setup drives the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** the header the screen puts on top of its hot-area list */
    private static SearchHeaderView header(View view) {
        if (view instanceof ListView && ((ListView) view).getHeaderViewsCount() > 0) {
            // When a ListView has headers it wraps its adapter so the headers come first, so
            // position 0 is the first header view.
            View first = ((ListView) view).getAdapter().getView(0, null, (ListView) view);
            if (first instanceof SearchHeaderView) {
                return (SearchHeaderView) first;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchHeaderView found = header(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hotWordsThatOpenAPageCarryTheFireIcon() {
        SearchActivity activity = open();
        SearchHeaderView header = header(activity.getWindow().getDecorView());
        // Even before any hot words arrive, the header already shows its see-around entry.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_see_around_minsu).getVisibility());

        SearchSugResp resp = new SearchSugResp();
        // HotSearchItem is an inner class, so each item is created through a SearchSugResp
        // instance.
        SearchSugResp.HotSearchItem page = resp.new HotSearchItem();
        page.Title = "温泉民宿";
        page.Url = "https://m.travel.example/minsu/hot";
        // The first item has a Url and this one only a Title, and the fire icon is expected to
        // follow that difference.
        SearchSugResp.HotSearchItem word = resp.new HotSearchItem();
        word.Title = "故宫";
        header.showHotWords(Arrays.asList(page, word));

        ViewGroup tags = (ViewGroup) header.findViewById(R.id.tagly_hot_words);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_hot_words).getVisibility());
        // One tag per item, in list order.
        assertEquals(2, tags.getChildCount());
        assertEquals("温泉民宿", ((CheckedTextView) tags.getChildAt(0).findViewById(R.id.ctv_name)).getText().toString());
        // Only the item with a Url shows the fire icon, and the title-only item has it GONE.
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.iv_fire).getVisibility());
        assertEquals(View.GONE, tags.getChildAt(1).findViewById(R.id.iv_fire).getVisibility());
    }

    @Test
    public void suggestionsOfBothCitiesShowUnderTheirTitles() {
        SearchActivity activity = open();
        ((TextView) activity.findViewById(R.id.cet_search)).setText("故宫");
        SuggestListItem here = new SuggestListItem();
        here.Name = "故宫博物院,东城区";
        here.TypeName = "景点";
        SuggestListItem there = new SuggestListItem();
        there.Name = "故宫民宿";
        there.TypeName = "民宿";
        // Suggestions for the current city and for another city, where each group gets a title
        // row: 1 title + 1 item + 1 title + 1 item = 4 rows.
        activity.showSuggestionsWithOtherCity(Arrays.asList(here), Arrays.asList(there));

        RecyclerView list = activity.findViewById(R.id.lv_search_result);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each row is read by creating and binding a holder straight from the adapter, using
            // the view type of that position.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // A row whose whole view is a TextView is read as it is, and any other row is read
            // from its tv_label.
            View label = holder.itemView instanceof TextView ? holder.itemView : holder.itemView.findViewById(R.id.tv_label);
            shown[i] = ((TextView) label).getText().toString();
        }
        // the current city's title is its name; a comma-separated name keeps its first part as title
        assertEquals(Arrays.asList("北京", "故宫博物院", "其他城市", "故宫民宿"), Arrays.asList(shown));
    }

    @Test
    public void aSuggestionNameEndingInACommaShowsItsFirstPart() {
        // Same opening as open(), but the controller is kept so the activity can be torn down in
        // finally.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("extra_key_city_info", new City("0101", "北京"));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        try {
            SearchActivity activity = controller.get();
            ((TextView) activity.findViewById(R.id.cet_search)).setText("故宫");
            SuggestListItem here = new SuggestListItem();
            // A name that ends in a comma: only the part before the comma is expected on screen.
            here.Name = "故宫博物院,";
            here.TypeName = "景点";
            // With no other-city list there are only the current city's title and its one item, so
            // 2 rows.
            activity.showSuggestionsWithOtherCity(Arrays.asList(here), null);

            RecyclerView list = activity.findViewById(R.id.lv_search_result);
            RecyclerView.Adapter adapter = list.getAdapter();
            assertEquals(2, adapter.getItemCount());
            // Position 1 is the item, after the title at position 0.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
            adapter.onBindViewHolder(holder, 1);
            assertEquals("故宫博物院", ((TextView) holder.itemView.findViewById(R.id.tv_label)).getText().toString());
        } finally {
            // Pause, stop and destroy run even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aKeywordWithNoSuggestionsDropsThoseOfTheLastOne() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("extra_key_city_info", new City("0101", "北京"));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        try {
            SearchActivity activity = controller.get();
            ((TextView) activity.findViewById(R.id.cet_search)).setText("故宫");
            SuggestListItem here = new SuggestListItem();
            here.Name = "故宫博物院";
            // The first keyword gives one title and one item, so 2 rows.
            activity.showSuggestionsWithOtherCity(Arrays.asList(here), null);
            RecyclerView list = activity.findViewById(R.id.lv_search_result);
            assertEquals(2, list.getAdapter().getItemCount());

            ((TextView) activity.findViewById(R.id.cet_search)).setText("三里屯");
            // For the new keyword both lists are null, and the list must empty out instead of
            // keeping the earlier 2 rows.
            activity.showSuggestionsWithOtherCity(null, null);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
