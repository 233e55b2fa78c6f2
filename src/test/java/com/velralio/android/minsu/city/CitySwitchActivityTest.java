/*
 * Checks the homestay city switch lists: the search history and hot city grids show the right name
 * in each cell, and an empty history hides both the grid and its label. The activity is fed its
 * lists directly, and cells are built through each grid's adapter instead of through layout.
 */
package com.velralio.android.minsu.city;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velralio.android.minsu.R;
import com.velralio.android.minsu.entity.CachedCity;
import com.velralio.android.minsu.entity.CityItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    @Test
    public void historyAndHotCitiesShowTheirNames() {
        // Pausing the choreographer holds back frame callbacks, so no frame-driven work runs
        // during the test.
        ShadowChoreographer.setPaused(true);
        // the home card's minsu tab opens the city switch with a plain intent
        CitySwitchActivity activity = Robolectric.buildActivity(CitySwitchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySwitchActivity.class)).setup().get();

        CachedCity translated = new CachedCity("0901", "三亚");
        // With a destination name set, the history cell shows it instead of the city name; the
        // second entry has none and shows its city.
        translated.DestinationName = "三亚湾";
        activity.showSearchHistory(Arrays.asList(translated, new CachedCity("0101", "北京")));
        GridView history = activity.findViewById(R.id.gv_search_history);
        View historyLabel = activity.findViewById(R.id.tv_label_search_history);
        assertEquals(View.VISIBLE, historyLabel.getVisibility());
        assertEquals("三亚湾", text(history, 0, R.id.tv_history));
        assertEquals("北京", text(history, 1, R.id.tv_history));

        CityItem area = new CityItem();
        // A hot item with an item name shows that instead of its city name; the item without one
        // shows its city.
        area.ItemName = "鼓浪屿";
        area.CityName = "厦门";
        CityItem city = new CityItem();
        city.CityName = "成都";
        activity.showHotCities(Arrays.asList(area, city));
        GridView hot = activity.findViewById(R.id.gv_hot_city);
        assertEquals("鼓浪屿", text(hot, 0, R.id.tv_hot_city_name));
        assertEquals("成都", text(hot, 1, R.id.tv_hot_city_name));

        // An empty list hides both the label and the grid instead of just leaving them empty.
        activity.showSearchHistory(Collections.<CachedCity>emptyList());
        assertEquals(View.GONE, historyLabel.getVisibility());
        assertEquals(View.GONE, history.getVisibility());
    }

    private static String text(GridView grid, int position, int id) {
        // Builds a fresh cell from the adapter, so the bound text can be checked without measuring
        // or laying out the grid.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
