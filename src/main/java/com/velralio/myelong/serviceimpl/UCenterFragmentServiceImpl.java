/*
 * Provides the user center screen to the fragment service layer; each getFragment call creates a
 * fresh UserCenterFragment.
 */
package com.velralio.myelong.serviceimpl;

import android.app.Fragment;

import com.velralio.comp_service.serviceadapter.FragmentServiceAdapter;
import com.velralio.myelong.fragment.UserCenterFragment;

public class UCenterFragmentServiceImpl extends FragmentServiceAdapter {
    @Override
    public Fragment getFragment() {
        return new UserCenterFragment();
    }
}
