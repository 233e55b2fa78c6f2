/*
 * Drives the general-info screen's address list in two ways. In select mode, opened for the web
 * page, tapping an address returns it as an invoice address in the result intent. Opened by route,
 * the addresses tab leads to an edit form, where a region picked through three lists is saved.
 * Requests are answered through a local helper that finds each one by its API.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.MyElongInvoiceAddressEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongGeneralInfoActivityTest extends ScreenTestSupport {

    /**
     * One address with id 31, split into province, city, area, street and door number, so tests
     * can check how the pieces are put back together.
     */
    private static final String ADDRESSES = "{\"IsError\":false,\"addresses\":[{\"addressId\":31,\"name\":\"李四\","
            + "\"phoneNo\":\"13812345678\",\"province\":\"北京\",\"city\":\"北京\",\"area\":\"朝阳区\","
            + "\"addressContent\":\"酒仙桥路\",\"addressNumber\":\"10号\"}]}";

    /**
     * Walks runningList and answers the first request whose API matches by wrapping the JSON in a
     * StringResponse and passing it to onTaskPost. It returns that request, or fails with
     * AssertionError when the page never asked.
     */
    private static ElongRequest answer(MyElongGeneralInfoActivity page, MyElongAPI api, String json) {
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        for (ElongRequest request : sent) {
            if (request.getRequestOption().getHusky() == api) {
                StringResponse response = new StringResponse();
                response.setContent(json);
                page.onTaskPost(request, response);
                return request;
            }
        }
        throw new AssertionError(api + " not asked");
    }

    @Test
    public void addressPickedForTheWebPageIsAnsweredAsInvoiceAddress() throws Exception {
        // the web bridge's selectAddress
        Intent intent = Mantis.createIntent(from, RouteConfig.MyElongGeneralInfoActivity.getPackageName(),
                RouteConfig.MyElongGeneralInfoActivity.getAction());
        // PageType 2 and SelectPage true make a tap on an address finish the screen with that
        // address instead of opening it for editing.
        intent.putExtra("PageType", 2);
        intent.putExtra("SelectPage", true);
        MyElongGeneralInfoActivity page = open(MyElongGeneralInfoActivity.class, intent);
        answer(page, MyElongAPI.getAddresses, ADDRESSES);
        ListView list = page.findViewById(R.id.lv_general_info);
        // Position 0 is the only address in the answer.
        list.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(page);
        // The result is RESULT_OK with the address as JSON under invoiceAddresses.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MyElongInvoiceAddressEntity picked = JSON.parseObject(shadow.getResultIntent().getStringExtra("invoiceAddresses"),
                MyElongInvoiceAddressEntity.class);
        assertEquals("李四", picked.getName());
        assertEquals("13812345678", picked.getPhoneNumber());
        // City, area, street and door number are joined without the province, so one of the two
        // identical province and city values appears only once.
        assertEquals("北京朝阳区酒仙桥路10号", picked.getCity() + picked.addressArea + picked.getAddressContent() + picked.addressDoorNum);
    }

    @Test
    public void editedAddressIsSavedWithTheRegionPickedProvinceCityArea() {
        // Opened by route with no extras, the screen starts on the travellers tab, so the
        // addresses tab has to be tapped before addresses are asked for.
        MyElongGeneralInfoActivity page = route(RouteConfig.MyElongGeneralInfoActivity, MyElongGeneralInfoActivity.class);
        // the web bridge's MyElongCommonInfo opens the travellers; the member taps the addresses tab
        ((ViewGroup) page.findViewById(R.id.uc_general_info_tabs)).getChildAt(1).performClick();
        answer(page, MyElongAPI.getAddresses, ADDRESSES);
        ((ListView) page.findViewById(R.id.lv_general_info)).performItemClick(null, 0, 0);
        // Tapping the region asks for the area list, which is answered next.
        page.findViewById(R.id.tv_general_info_region).performClick();
        // One province with one city and two areas; the picks that follow, 0, 0 and 1, select the
        // second area.
        answer(page, MyElongAPI.getAreaList, "{\"IsError\":false,\"provinces\":[{\"name\":\"上海\",\"cities\":"
                + "[{\"name\":\"上海\",\"areas\":[\"黄浦区\",\"徐汇区\"]}]}]}");
        ((ListView) page.findViewById(R.id.lv_general_info_province)).performItemClick(null, 0, 0);
        ((ListView) page.findViewById(R.id.lv_general_info_city)).performItemClick(null, 0, 0);
        ((ListView) page.findViewById(R.id.lv_general_info_area)).performItemClick(null, 1, 1);
        // Saving sends modifyAddress, and it is the last request in runningList.
        page.findViewById(R.id.tv_general_info_save).performClick();

        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        RequestOption saved = sent.get(sent.size() - 1).getRequestOption();
        assertEquals(MyElongAPI.modifyAddress, saved.getHusky());
        JSONObject address = saved.getJsonParam();
        // The addressId 31 from the list answer is kept, so the save updates that address instead
        // of adding one.
        assertEquals(31, address.getIntValue("addressId"));
        assertEquals("上海上海徐汇区", address.getString("province") + address.getString("city") + address.getString("area"));
    }
}
