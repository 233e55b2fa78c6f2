/*
 * Opens the comment photo gallery and the supplier licence list with the extras their callers
 * pass. Network is off for the class, and app preferences are applied before each test. The open,
 * intent and text helpers build, set up and settle a page and read TextView text from it, while
 * photo builds one gallery item.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelCommentPhotoItem;
import com.velralio.hotel.entity.HotelSupplierInfoResponse;
import com.velralio.hotel.entity.SupplierInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;

/** The comment photo gallery and the supplier licence list, opened with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class HotelPhotoAndSupplierScreensTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Before
    public void setUp() {
        // Pausing the choreographer before each test keeps frame callbacks from running until
        // something advances them.
        ShadowChoreographer.setPaused(true);
        ScreenTestSetup.appPreferences();
    }

    /**
     * The page is set up, and settle runs before the caller reads its views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gallery item with a user name, room name and description; its image path is left empty.
     */
    private static HotelCommentPhotoItem photo(String user) {
        HotelCommentPhotoItem item = new HotelCommentPhotoItem();
        item.userName = user;
        item.commentRoomName = "大床房";
        item.commentDesc = "干净";
        item.setImgPath("");
        return item;
    }

    @Test
    public void commentGalleryShowsThePickedPhotoOfAll() {
        // as the comment list builds it when its second photo is tapped
        ArrayList<HotelCommentPhotoItem> photos = new ArrayList<HotelCommentPhotoItem>();
        photos.add(photo("甲"));
        photos.add(photo("乙"));
        Intent intent = intent(HotelCommentOnPhotosActivity.class);
        // idx is zero based: 1 picks the second of the two photos, which the page numbers 2 beside
        // /2.
        intent.putExtra("idx", 1);
        intent.putExtra("listCommentPhotoData", photos);

        HotelCommentOnPhotosActivity activity = open(HotelCommentOnPhotosActivity.class, intent);

        assertEquals("2", text(activity, R.id.hotel_photoview_index));
        assertEquals("/2", text(activity, R.id.hotel_photoview_index_tatal));
        // The user line follows the picked photo, so it shows 乙 and not the first photo's 甲.
        assertEquals("乙", text(activity, R.id.hotel_comment_user_name));
    }

    @Test
    public void supplierPageListsTheSuppliersHandedIn() {
        // as the details page passes its supplier answer
        SupplierInfo supplier = new SupplierInfo();
        supplier.shortName = "某某旅行社";
        supplier.licenseUrl = "";
        // One supplier with a short name and an empty licence URL, wrapped in the response the
        // page reads under hotelsupplierinfo.
        HotelSupplierInfoResponse response = new HotelSupplierInfoResponse();
        response.supplier = new ArrayList<SupplierInfo>();
        response.supplier.add(supplier);
        Intent intent = intent(HotelSupplyInfoActivity.class);
        intent.putExtra("hotelsupplierinfo", response);

        HotelSupplyInfoActivity activity = open(HotelSupplyInfoActivity.class, intent);

        // Given a supplier list, the page must not close itself right after opening.
        assertFalse(activity.isFinishing());
        assertEquals("供应商证照信息", text(activity, R.id.common_head_title_center));
        ListView list = (ListView) activity.findViewById(R.id.hotel_supplier_info_listview);
        // The adapter holds one row per supplier passed, here 1.
        assertEquals(1, list.getAdapter().getCount());
    }
}
