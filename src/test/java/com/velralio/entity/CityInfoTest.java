/*
 * Checks that a list of CityInfo sorts by the initials given as the fourth constructor argument,
 * whatever their case. It also checks that a CityInfo works as a SearchDataInterface whose id is
 * the fifth argument and whose simple letter is the fourth.
 */
package com.velralio.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityInfoTest {

    @Test
    public void cityListSortsByInitialIgnoringCase() {
        List<CityInfo> cities = new ArrayList<CityInfo>();
        // Added out of order and with mixed-case initials, so the sort has to reorder them to BJ,
        // gz, sh.
        cities.add(new CityInfo("上海", "Shanghai", "shanghai", "sh", "0201", "CN"));
        cities.add(new CityInfo("北京", "Beijing", "beijing", "BJ", "0101", "CN"));
        cities.add(new CityInfo("广州", "Guangzhou", "guangzhou", "gz", "2001", "CN"));

        Collections.sort(cities);

        assertEquals("北京", cities.get(0).getName());
        assertEquals("广州", cities.get(1).getName());
        assertEquals("上海", cities.get(2).getName());
        // the city list reads it as a search item too
        SearchDataInterface item = cities.get(0);
        assertEquals("0101", item.getId());
        assertEquals("BJ", item.getSimpleLetter());
    }
}
