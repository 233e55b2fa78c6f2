/*
 * Applies an area keyword to a search parameter and checks that clone carries the keyword's name
 * and id into AreaName and AreaId. AreaType is expected to be AppConstants.statusThree, not the
 * keyword's own type value 6.
 */
package com.velralio.myelong.entity.others;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dp.android.elong.AppConstants;
import com.velralio.hotel.entity.HotelKeyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A copy of a search keeps the area keyword that was applied to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelSearchParamTest {

    @Test
    public void cloneKeepsTheChosenArea() {
        HotelKeyword keyword = new HotelKeyword();
        keyword.setType(6);
        keyword.setId("2001");
        keyword.setName("三里屯");
        HotelSearchParam param = new HotelSearchParam();
        param.setKeywordPara(keyword);

        // The assertions read the Area fields from the copy only, so they hold only if
        // setKeywordPara filled them and clone kept them.
        HotelSearchParam copy = param.clone();

        assertEquals("三里屯", copy.AreaName);
        assertEquals("2001", copy.AreaId);
        assertEquals(AppConstants.statusThree, copy.AreaType);
    }
}
