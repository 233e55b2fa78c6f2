/*
 * Builds a nav-bar call content the way an H5 page sends it and checks how WebappNavBarTools turns
 * it into buttons. The left button gets a tag type from its tagname or from fallbacks, and right
 * buttons with neither icon nor value are dropped.
 */
package com.dp.android.webapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.navbar.NavbarLeftObject;
import com.dp.android.webapp.entity.navbar.NavbarTagObject;
import com.dp.android.webapp.jsinterface.WebappCallHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;

/** The nav bar an H5 page sends (URL-encoded JSON) becomes the left and right buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebappNavBarToolsTest {

    private static H5CallTObject<NavBarParamsObject> fromH5(String json) throws Exception {
        // The JSON is URL-encoded in UTF-8 and wrapped with the bar API and the "set_navbar" tag.
        // stringFormat() is applied before the content is parsed as a NavBarParamsObject.
        H5CallContent content = H5CallContent.createH5CallContent(WebappCallHandler.EJsInterfaceApi._js_bar,
                "set_navbar", URLEncoder.encode(json, "UTF-8")).stringFormat();
        return content.getH5CallContentObject(NavBarParamsObject.class);
    }

    @Test
    public void h5ButtonsBecomeNavBarButtons() throws Exception {
        // The constructor argument is null because these getters only read the navBar field, which
        // is set directly.
        WebappNavBarTools tools = new WebappNavBarTools(null);
        // The left side has one button. The right side has three: one with an icon, one with
        // neither icon nor value, and one with only a value.
        tools.navBar = fromH5("{\"CBPluginName\":\"_tc_ntv_bar\",\"CBTagName\":\"set_navbar\","
                + "\"param\":{\"tagname\":\"t1\",\"left\":[{\"tagname\":\"tag_click_back\"}],"
                + "\"right\":[{\"tagname\":\"tag_share\",\"icon\":\"i_share\"},{\"tagname\":\"tag_empty\"},"
                + "{\"tagname\":\"tag_more\",\"value\":\"更多\"}]}}");

        // The left button keeps its tagname, maps tag_click_back to "wvBackH5", and copies the
        // top-level callback plugin and tag names.
        NavbarLeftObject left = tools.getNavBarLeftInfo();
        assertEquals("tag_click_back", left.tagname);
        assertEquals("wvBackH5", left.tagType);
        assertEquals("_tc_ntv_bar", left.cbPluginName);
        assertEquals("set_navbar", left.cbTagName);

        ArrayList<NavbarTagObject> right = tools.getNavBarRightInfo();
        // The three right buttons become two, because tag_empty has neither an icon nor a value
        // and is left out.
        assertEquals(2, right.size());
        // tag_share maps to "wvShare". tag_more has no mapped type, so its tagType stays null and
        // only its value carries over.
        assertEquals("wvShare", right.get(0).tagType);
        assertEquals("更多", right.get(1).value);
        assertNull(right.get(1).tagType);
    }

    @Test
    public void leftButtonWithoutClickTagFallsBackToBackOrClose() throws Exception {
        WebappNavBarTools tools = new WebappNavBarTools(null);
        // The left tagname "other" has no mapping, and the JSON has no callback names.
        tools.navBar = fromH5("{\"param\":{\"left\":[{\"tagname\":\"other\"}]}}");
        // With isNoBack at its initial value the fallback is "wvBack"; once it is false, the
        // fallback becomes "wvClose".
        assertEquals("wvBack", tools.getNavBarLeftInfo().tagType);
        tools.isNoBack = false;
        assertEquals("wvClose", tools.getNavBarLeftInfo().tagType);
    }
}
