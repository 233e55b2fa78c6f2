package com.velralio.hotel.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dp.android.ui.pageradapter.FragmentCompat;

/**
 * Implementation of {@link android.support.v4.view.PagerAdapter} that
 * represents each page as a {@link Fragment} that is persistently
 * kept in the fragment manager as long as the user can return to the page.
 * 
 * <p>The fragment of each page the user visits will be kept in memory, though its
 * view hierarchy may be destroyed when not visible.  This can result in using
 * a significant amount of memory since fragment instances can hold on to an
 * arbitrary amount of state.
 * 
 * <p>When using FragmentPagerAdapter the host ViewPager must have a
 * valid ID set.</p>
 * 
 * <p>Subclasses only need to implement {@link #createItem(int)}
 * and {@link #getCount()} to have a working adapter.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
	/**
	 * This uses the framework android.app fragments, not the support library versions.
	 */
	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	private Fragment curFragment = null;

	public FragmentPagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	/**
	 * Return the Fragment associated with a specified position.
	 */
	public abstract Fragment createItem(int position);

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is opened lazily and shared by every instantiate and destroy call until
        // finishUpdate commits it.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // The tag is built from the container ID and the position, for example ID 42 and position
        // 3 give "android:switcher:42:3". The container therefore needs a stable ID for fragments
        // to be found again.
        final String name = makeSwitcherTag(container.getId(), position);

        // Do we already have this fragment?
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // Reattaching keeps the existing instance, so createItem runs only for positions with
            // no tagged fragment.
            curTransaction.attach(fragment);
        } else {
            fragment = createItem(position);
            curTransaction.add(container.getId(), fragment,
                    makeSwitcherTag(container.getId(), position));
        }
        // Pages start hidden; only setPrimaryItem turns the menu and the user-visible hint on.
        if (fragment != curFragment) {
            FragmentCompat.setMenuVisibility(fragment, false);
            FragmentCompat.setUserVisibleHint(fragment, false);
        }

        return fragment;
    }

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Detach, not remove, keeps the fragment in the manager under its tag while its view is
        // destroyed.
        curTransaction.detach((Fragment) object);
    }

	@Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
        if (fragment != curFragment) {
            if (curFragment != null) {
                FragmentCompat.setMenuVisibility(curFragment, false);
                FragmentCompat.setUserVisibleHint(curFragment, false);
            }
            if (fragment != null) {
                FragmentCompat.setMenuVisibility(fragment, true);
                FragmentCompat.setUserVisibleHint(fragment, true);
            }
            curFragment = fragment;
        }
    }

	@Override
    public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
            // This commit does not throw after the state has been saved, but such a change can be
            // lost. Pending transactions are executed right away so that fragment views exist for
            // isViewFromObject.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

	@Override
    public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
    }

	/**
	 * Nothing is saved or restored here; pages are recovered only through the fragment tags.
	 */
	@Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

	@Override
    public Parcelable saveState() {
        return null;
    }

	@Override
    public void startUpdate(ViewGroup container) {
    }

    private static String makeSwitcherTag(int viewId, int position) {
		return "android:switcher:" + viewId + ":" + position;
    }
}
