/*
 * Drives the policy holder picker without a network. It opens the page with a current holder,
 * hands the page a canned customer-list response directly, and checks that the matching saved
 * holder is checked again. Pressing OK must then return that holder as the result.
 */
package com.velralio.hotel.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.entity.CertificateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The policy holder picker: the saved holders, the current one checked again, the pick handed back. */
@RunWith(RobolectricTestRunner.class)
public class HotelPolicyHolderSelectActivityTest {

    /**
     * Drops any requests held back during the test, so none reaches a later test.
     */
    @After
    public void dropRequests() {
        HeldRequests.drop();
    }

    @Test
    public void checksTheCurrentHolderAgainAndHandsItBack() {
        // Same preference set-up as `ScreenTestSetup.appPreferences`, without the MVT config.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // The current holder has customer `c2` and the same ID number as the second saved holder
        // in the response below.
        AccidentInsured current = new AccidentInsured();
        current.setCustomerId("c2");
        CertificateInfo id = new CertificateInfo();
        id.setIdType(0);
        id.setIdNumber("110101199001011234");
        current.setCertificate(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelPolicyHolderSelectActivity.class);
        // Passed as a serializable extra under the key the page also uses for its result.
        intent.putExtra("accidentInsurance_PolicyHolder", current);
        HotelPolicyHolderSelectActivity activity = Robolectric.buildActivity(HotelPolicyHolderSelectActivity.class, intent)
                .setup().get();

        // Tagging the option with the accident-customers API makes the page treat the canned
        // response as the answer to that call.
        RequestOption option = new RequestOption();
        option.setHusky(HotelAPI.getAccidentCustomers);
        StringResponse response = new StringResponse();
        response.setContent("{\"IsError\":false,\"insureds\":["
                + "{\"customerId\":\"c1\",\"fullName\":\"甲\",\"certificate\":{\"idType\":0,\"idNumber\":\"110101198001011234\"}},"
                + "{\"customerId\":\"c2\",\"fullName\":\"乙\",\"certificate\":{\"idType\":0,\"idNumber\":\"110101199001011234\"}}]}");
        // Delivers the response straight into the page's callback, as if the network had answered.
        activity.onTaskPost(new ElongRequest(option, null), response);

        ListView list = (ListView) activity.findViewById(R.id.select_customer_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 holds `c2`, the entry that matches the holder passed in, so it comes back
        // checked.
        assertTrue(list.isItemChecked(1));
        // The no-results layout stays hidden because the list has entries.
        assertEquals(View.GONE, activity.findViewById(R.id.hotel_policyholder_noresults_layout).getVisibility());

        // Moves the clock on 800 ms, so the OK click lands that long after the page opened.
        SystemClock.sleep(800);
        activity.findViewById(R.id.hotel_policyholder_select_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AccidentInsured picked = (AccidentInsured) shadowOf(activity).getResultIntent()
                .getSerializableExtra("accidentInsurance_PolicyHolder");
        // The returned holder is the checked entry from the response, read by its full name.
        assertEquals("乙", picked.getFullName());
    }
}
