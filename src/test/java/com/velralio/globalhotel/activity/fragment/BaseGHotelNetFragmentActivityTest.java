/*
 * Tests the results between fragments of BaseGHotelNetFragmentActivity. The test puts two
 * containers with fresh ids into the content view. It adds a recording fragment to one with
 * request code -1 and no intent, and a provider filter fragment to the other with request code 9
 * and providers [3, 5]. Tapping the second provider row should remove the filter and call the
 * recording fragment's onActivityResult with (9, RESULT_OK, 5).
 */
package com.velralio.globalhotel.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A page made of fragments: a fragment opened for a result hands it back, under its request
 * code, to the page's other fragments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseGHotelNetFragmentActivityTest {

    /**
     * The fragment manager creates fragments through a public no-argument constructor, so the
     * class must be public and static.
     */
    public static class PageFragment extends BaseGHotelFragment {
        /**
         * Three entries are added per call, in order: request code, result code and the providerId
         * extra.
         */
        final List<Object> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode);
            results.add(resultCode);
            // -1 stands for missing data; a null intent adds null.
            results.add(data == null ? null : data.getIntExtra("providerId", -1));
        }
    }

    @Test
    public void providerPickedInTheFilterReachesThePage() {
        BaseGHotelNetFragmentActivity activity = Robolectric.buildActivity(BaseGHotelNetFragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout page = new FrameLayout(activity);
        // generateViewId gives each container its own id, so each addFragment call targets its own
        // container.
        page.setId(View.generateViewId());
        FrameLayout filter = new FrameLayout(activity);
        filter.setId(View.generateViewId());
        root.addView(page);
        root.addView(filter);
        // The containers are placed in the activity's view tree before the transactions try to put
        // fragments in them.
        activity.setContentView(root);

        PageFragment pageFragment = new PageFragment();
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        activity.addFragment(ft, page.getId(), pageFragment, "page", -1, null);
        ft.commit();
        Intent intent = new Intent();
        intent.putExtra("provider_list", new ArrayList<>(Arrays.asList(3, 5)));
        GlobalHotelDetailsFilterProviderFragment providerFragment = new GlobalHotelDetailsFilterProviderFragment();
        ft = activity.getFragmentManager().beginTransaction();
        activity.addFragment(ft, filter.getId(), providerFragment, "provider", 9, intent);
        ft.commit();
        // This runs both commits now, so the provider fragment's view exists on the next line.
        activity.getFragmentManager().executePendingTransactions();

        ViewGroup list = (ViewGroup) providerFragment.getView();
        // Row 1 is the second entry of [3, 5], the provider with id 5.
        assertEquals("供应商 5", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The first call runs the removal transaction; idling the looper then runs any delivery
        // posted to the main thread.
        ShadowLooper.idleMainLooper();

        assertFalse(providerFragment.isAdded());
        // Arrays.<Object>asList lets the int literals box into a list comparable element by
        // element with the recorded list. RESULT_OK is -1.
        assertEquals(Arrays.<Object>asList(9, android.app.Activity.RESULT_OK, 5), pageFragment.results);
    }
}
