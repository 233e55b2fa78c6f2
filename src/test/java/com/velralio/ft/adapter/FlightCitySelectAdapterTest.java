/*
 * Checks the flight city list adapter, and the sectioned wrapper that pins letter headers over it.
 * Both tests load the same five rows through setItems: two letter placeholders, each followed by
 * its cities. The first test reads section positions, enabled state and row text from the adapter
 * itself. The second wraps the adapter in BaseSectionedListAdapter and checks how the inserted
 * section rows shift positions.
 */
package com.velralio.ft.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.ft.base.adapter.BaseSectionedListAdapter;
import com.velralio.ft.entity.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightCitySelectAdapterTest {

    /**
     * A placeholder row carries only its letter and is flagged isPlaceHolder, the kind of row the
     * adapter treats as a letter header.
     */
    private static CityInfo letter(String letter) {
        CityInfo info = new CityInfo();
        info.isPlaceHolder = true;
        info.firstLatter = letter;
        return info;
    }

    private static CityInfo city(String name, String country) {
        CityInfo info = new CityInfo();
        info.setName(name);
        info.countryName = country;
        return info;
    }

    /**
     * Rows 0 and 2 are letter placeholders and rows 1, 3 and 4 are cities; the last city is
     * outside China, so the global form of the row text can be checked.
     */
    private static ArrayList<CityInfo> cities() {
        ArrayList<CityInfo> list = new ArrayList<CityInfo>();
        list.add(letter("A"));
        list.add(city("安庆", "中国"));
        list.add(letter("B"));
        list.add(city("北京", "中国"));
        list.add(city("曼谷", "泰国"));
        return list;
    }

    @Test
    public void letterRowsLocateTheirCitiesAfterTheListHeaders() {
        FlightCustomCitySelectAdapter adapter = new FlightCustomCitySelectAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(cities());
        // With two list headers, a letter's position is its row index plus 2: "A" at row 0 gives 2
        // and "B" at row 2 gives 4. The lowercase "b" shows the lookup matches either case, and a
        // letter with no placeholder gives -1.
        adapter.setmHeaderViewCount(2);
        assertEquals(2, adapter.getPositionForSection("A"));
        assertEquals(4, adapter.getPositionForSection("b"));
        assertEquals(-1, adapter.getPositionForSection("C"));
        // Row 0 is a letter placeholder and is reported disabled; row 1 is a city and is enabled.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Here getView returns a bare TextView, showing the letter for a placeholder and the plain
        // name for a city.
        assertEquals("B", ((TextView) adapter.getView(2, null, parent)).getText().toString());
        assertEquals("北京", ((TextView) adapter.getView(3, null, parent)).getText().toString());

        // The TYPE_GLOBAL adapter appends the country after a full-width comma, so row 4 reads
        // city then country.
        FlightCustomCitySelectAdapter global = new FlightCustomCitySelectAdapter(RuntimeEnvironment.getApplication(),
                FlightCustomCitySelectAdapter.TYPE_GLOBAL);
        global.setItems(cities());
        assertEquals("曼谷，泰国", ((TextView) global.getView(4, null, parent)).getText().toString());
    }

    @Test
    public void pinnedSectionsShiftTheWrappedPositions() {
        FlightCustomCitySelectAdapter adapter = new FlightCustomCitySelectAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(cities());
        // The sections are passed out of order, and the expected layout shows they end up ordered
        // by the wrapped position they sit before.
        BaseSectionedListAdapter sectioned = new BaseSectionedListAdapter(RuntimeEnvironment.getApplication(), adapter, 0, 0);
        sectioned.setSections(new BaseSectionedListAdapter.Section[]{
                new BaseSectionedListAdapter.Section(2, "B"), new BaseSectionedListAdapter.Section(0, "A")});
        // Sections sit before wrapped items 0 and 2: [A*, 0, 1, B*, 2, 3, 4].
        assertEquals(7, sectioned.getCount());
        assertTrue(sectioned.isSectionHeaderPosition(0));
        assertTrue(sectioned.isSectionHeaderPosition(3));
        // Sectioned position 2 is wrapped item 1 because one header precedes it, and position 6
        // maps back to wrapped 4. Wrapped 2 lands at 4, behind both headers.
        assertEquals(1, sectioned.sectionedPositionToPosition(2));
        assertEquals(4, sectioned.sectionedPositionToPosition(6));
        assertEquals(4, sectioned.positionToSectionedPosition(2));
        // Header rows report a pinned view type and item rows do not.
        assertTrue(sectioned.isItemViewTypePinned(sectioned.getItemViewType(3)));
        assertFalse(sectioned.isItemViewTypePinned(sectioned.getItemViewType(4)));
    }
}
