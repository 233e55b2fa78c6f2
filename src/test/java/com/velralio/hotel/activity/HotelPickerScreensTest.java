/*
 * Drives the ticket traveller picker and the upload photo sorter through their own click handlers,
 * then checks what they list and what they hand back. Unlike the other screen tests, network is
 * switched off and preferences applied before each test, and the network is handed back after each
 * one. Server answers go straight into the picker's onTaskPost with a request option routed to
 * customerV2_get. The simulated clock is moved 800 ms before each click, and the sorter's results
 * are read from the activity shadow's result code and intent.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.entity.HotelUploadImageEntity;
import com.velralio.hotel.entity.ItemTemplate;
import com.velralio.hotel.entity.HotelUploadImageTypeEntity;
import com.velralio.hotel.entity.TicketContactInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

/** The traveller picker and the upload photo sorter: what they show and what they hand back. */
@RunWith(RobolectricTestRunner.class)
public class HotelPickerScreensTest {

    /**
     * Network is switched off per test here rather than per class, and tearDown hands it back.
     */
    @Before
    public void setUp() {
        ScreenTestSetup.noNetwork();
        ScreenTestSetup.appPreferences();
    }

    @After
    public void tearDown() {
        ScreenTestSetup.restoreNetwork();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    /**
     * The file name and the type id both come from typeId; for example, 8 gives /sdcard/DCIM/8.jpg
     * with type 8.
     */
    private static HotelUploadImageEntity image(String typeId) {
        HotelUploadImageEntity image = new HotelUploadImageEntity();
        image.setUrl("/sdcard/DCIM/" + typeId + ".jpg");
        image.setTypeId(typeId);
        return image;
    }

    @Test
    public void travellerPickerChecksTheTravellersAlreadyChosenAndReturnsThem() {
        // 乙 is passed as already chosen, with room for two travellers.
        TicketContactInfo chosen = new TicketContactInfo();
        chosen.setName("乙");
        ArrayList<TicketContactInfo> selected = new ArrayList<TicketContactInfo>();
        selected.add(chosen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
        intent.putExtra("customer_personcount", 2);
        intent.putExtra("customer_selsecteds", selected);
        HotelSelectTicketCustomerActivity activity = open(HotelSelectTicketCustomerActivity.class, intent);

        RequestOption option = new RequestOption();
        // setHusky names the customer list call, so the page takes the response as its traveller
        // list.
        option.setHusky(HotelAPI.customerV2_get);
        StringResponse response = new StringResponse();
        // Three customers come back, and the last one has an empty full name.
        response.setContent("{\"IsError\":false,\"customers\":[{\"fullName\":\"甲\"},{\"fullName\":\"乙\"},{\"fullName\":\"\"}]}");
        activity.onTaskPost(new ElongRequest(option, null), response);

        ListView list = (ListView) activity.findViewById(R.id.select_customer_list);
        // Only two rows appear, so the nameless customer is left out; 甲 stays unchecked and 乙,
        // chosen earlier, is checked.
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(list.isItemChecked(0));
        assertTrue(list.isItemChecked(1));
        // With two places and one traveller chosen, the label reads 1个.
        assertEquals("1个", ((TextView) activity.findViewById(R.id.select_customer_left)).getText().toString());

        // one of two travellers chosen: the page stays
        SystemClock.sleep(800);
        activity.findViewById(R.id.hotel_select_ok).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void travellerPickerListsATravellerAddedWhenTheListDidNotLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
        // Only a person count of 1 is passed, and no traveller list is ever fed to the page.
        intent.putExtra("customer_personcount", 1);
        ActivityController<HotelSelectTicketCustomerActivity> controller =
                Robolectric.buildActivity(HotelSelectTicketCustomerActivity.class, intent).setup();
        HotelSelectTicketCustomerActivity activity = controller.get();
        ScreenTestSetup.settle();

        SystemClock.sleep(800);
        // The test opens the add form, types 丙 and confirms, with an 800 ms clock step before each
        // click.
        activity.findViewById(R.id.add_customer_button_hotel_tv).performClick();
        ((EditText) activity.findViewById(R.id.add_customer_username)).setText("丙");
        SystemClock.sleep(800);
        activity.findViewById(R.id.add_customer_button_hotel).performClick();

        ListView list = (ListView) activity.findViewById(R.id.select_customer_list);
        // The added traveller becomes row 0 and is checked at once.
        assertEquals("丙", ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
        assertTrue(list.isItemChecked(0));
        // Destroying the controller ends the activity before the next test starts.
        controller.destroy();
    }

    @Test
    public void travellerPickerListsTravellersWithAnAcceptedIdFirst() {
        // the page is told which id types count: type 1 only
        ArrayList<ItemTemplate> idTypes = new ArrayList<ItemTemplate>();
        // SupportNonPublicField lets fastjson fill the template's non-public fields from the JSON.
        idTypes.add(JSON.parseObject("{\"type\":\"1\",\"name\":\"护照\"}", ItemTemplate.class, Feature.SupportNonPublicField));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
        intent.putExtra("idCardType", idTypes);
        intent.putExtra("isShowIdType", true);
        HotelSelectTicketCustomerActivity activity = open(HotelSelectTicketCustomerActivity.class, intent);

        RequestOption option = new RequestOption();
        option.setHusky(HotelAPI.customerV2_get);
        StringResponse response = new StringResponse();
        // 甲 has the accepted type 1 but no number, 乙 has a number under type 0, and 丙 has type 1
        // with a number.
        response.setContent("{\"IsError\":false,\"customers\":["
                + "{\"fullName\":\"甲\",\"certificates\":[{\"idType\":1}]},"
                + "{\"fullName\":\"乙\",\"certificates\":[{\"idType\":0,\"idNumber\":\"E1\"}]},"
                + "{\"fullName\":\"丙\",\"certificates\":[{\"idType\":1,\"idNumber\":\"E2\"}]}]}");
        activity.onTaskPost(new ElongRequest(option, null), response);

        ListView list = (ListView) activity.findViewById(R.id.select_customer_list);
        // 丙 must come first and 甲 second; where 乙 ends up is not checked.
        assertEquals("丙", ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
        assertEquals("甲", ((Map<?, ?>) list.getAdapter().getItem(1)).get("name"));
        // The id type label shows the name of the accepted type, 护照.
        assertEquals("护照", ((TextView) activity.findViewById(R.id.add_tickte_customer_id_type)).getText().toString());
    }

    @Test
    public void photoSorterFilesThePickedPhotoUnderFacadeAndSavesAll() {
        // as the upload page opens it when its second photo is tapped
        ArrayList<HotelUploadImageEntity> images = new ArrayList<HotelUploadImageEntity>();
        // Two photos, typed 8 and 10.
        images.add(image("8"));
        images.add(image("10"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelUploadImageEditActivity.class);
        intent.putExtra("images", images);
        // The type list comes from buildImageTypes over an empty list, and the test relies on it
        // holding the 外观 type with id 5.
        intent.putExtra("imagetypes", HotelUploadImageTypeEntity.buildImageTypes(new ArrayList<HotelUploadImageTypeEntity>()));
        // selectDefault 1 opens the pager on the second photo; the strip below must still hold
        // both photos.
        intent.putExtra("selectDefault", 1);
        HotelUploadImageEditActivity activity = open(HotelUploadImageEditActivity.class, intent);

        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.imageslayout)).getChildCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.image_vp)).getCurrentItem());

        SystemClock.sleep(800);
        // Tapping waiguan files the current photo, the second one, under 外观, and save then returns
        // the list.
        activity.findViewById(R.id.waiguan).performClick();
        SystemClock.sleep(800);
        activity.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<?> saved = (ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra("images");
        HotelUploadImageEntity second = (HotelUploadImageEntity) saved.get(1);
        assertEquals("外观", second.getTypeName());
        // The second photo now carries type 外观 with id 5 and is no longer marked selected, while
        // the first keeps type 8.
        assertEquals("5", second.getTypeId());
        assertFalse(second.isSelected());
        assertEquals("8", ((HotelUploadImageEntity) saved.get(0)).getTypeId());
    }

    @Test
    public void deletingTheOnlyPhotoEndsTheSorterWithNoPhotos() {
        ArrayList<HotelUploadImageEntity> images = new ArrayList<HotelUploadImageEntity>();
        // A single photo, so deleting it leaves nothing.
        images.add(image("8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelUploadImageEditActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("imagetypes", HotelUploadImageTypeEntity.buildImageTypes(new ArrayList<HotelUploadImageTypeEntity>()));
        HotelUploadImageEditActivity activity = open(HotelUploadImageEditActivity.class, intent);

        SystemClock.sleep(800);
        activity.findViewById(R.id.image_del).performClick();
        // Deleting asks for confirmation in a dialog, and its positive button from the UI library
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(com.velralio.lib.ui.view.R.id.dialog_positive_button).performClick();

        // With no photo left, the sorter finishes itself, still returning RESULT_OK with an empty
        // images list.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(((ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra("images")).isEmpty());
    }
}
