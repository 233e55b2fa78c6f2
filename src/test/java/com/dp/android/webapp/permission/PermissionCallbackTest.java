/*
 * Feeds one grant-result array to a PermissionCallback and records which hooks fire, with which
 * names and in what order.
 */
package com.dp.android.webapp.permission;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The system's grant results, and the dispatcher's own never-ask mark, reach the right hooks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCallbackTest {

    @Test
    public void systemResultsAreSortedIntoGrantedDeniedAndRationale() {
        // Each hook appends its name and the list it got, so both the order and the contents are
        // checked.
        final List<String> calls = new ArrayList<String>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, ArrayList<String> names) {
                calls.add("granted" + names);
            }

            @Override
            public void onPermissionsDenied(int requestCode, ArrayList<String> names) {
                calls.add("denied" + names);
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, ArrayList<String> names) {
                calls.add("rationale" + names);
            }
        };
        // Request code 7 has three plain names: one granted, one denied, and one marked with the
        // dispatcher's never-ask value.
        callback.onRequestPermissionsResult(7,
                new String[]{"camera", "location", "contacts"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                        PermissionConfig.PERMISSION_NEVERASK});
        // The never-ask name appears in both the denied list and the rationale list, so it counts
        // as denied and also gets a rationale. The hooks run in the order granted, denied,
        // rationale.
        assertEquals(Arrays.asList("granted[camera]", "denied[location, contacts]", "rationale[contacts]"), calls);
    }
}
