/*
 * Exposes the mileage shopping recommendation screen through the shared fragment service,
 * returning a new MileageShoppingRecommendFragment on every getFragment call so callers never
 * share an instance.
 */
package com.velralio.myelong.serviceimpl;

import android.app.Fragment;

import com.velralio.comp_service.serviceadapter.FragmentServiceAdapter;
import com.velralio.myelong.fragment.MileageShoppingRecommendFragment;

public class MileageShoppingFragmentServiceImpl extends FragmentServiceAdapter {
    @Override
    public Fragment getFragment() {
        return new MileageShoppingRecommendFragment();
    }
}
