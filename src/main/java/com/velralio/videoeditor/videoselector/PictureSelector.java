/*
 * Entry point for a media picker: of() wraps an Activity in weak references, chooseMode() hands
 * the selector to a new PictureSelectionModel, and the package-private getActivity and getFragment
 * let that model reach the host later. Static helpers move the selected LocalMedia list through
 * Intents and Bundles under fixed string keys. Every method first calls PatchProxy with
 * changeQuickRedirect and, when the result reports isSupported, returns that result instead of
 * running its own body.
 */
package com.velralio.videoeditor.videoselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velralio.videoeditor.videoselector.entity.LocalMedia;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so a selector kept past its screen does not keep the Activity alive; get() can
     * then return null.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    /**
     * PictureSelector bound to an Activity only
     */
    private PictureSelector(Activity activity) {
        // The fragment reference wraps null, so getFragment returns null for every selector built
        // through of().
        this(activity, null);
    }

    /**
     * PictureSelector bound to an Activity and a Fragment
     */
    private PictureSelector(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Creates a new PictureSelector for the given activity
     *
     * @return PictureSelector
     */
    public static PictureSelector of(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 35916, new Class[]{Activity.class}, PictureSelector.class);
        if (result.isSupported) {
            return (PictureSelector) result.result;
        }
        return new PictureSelector(activity);
    }

    /**
     * Creates a selection model for the given choose mode
     *
     * @return PictureSelectionModel
     */
    public PictureSelectionModel chooseMode(int chooseMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(chooseMode)}, this, changeQuickRedirect, false, 35918, new Class[]{Integer.TYPE}, PictureSelectionModel.class);
        if (result.isSupported) {
            return (PictureSelectionModel) result.result;
        }
        // The selector itself is passed on, which is how the model later reaches getActivity and
        // getFragment.
        return new PictureSelectionModel(this, chooseMode);
    }

    /**
     * Result intent carrying the selected media
     */
    public static Intent buildResultIntent(List<LocalMedia> mediaList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaList}, null, changeQuickRedirect, true, 35922, new Class[]{List.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The list must be a Serializable implementation such as ArrayList, otherwise the cast
        // throws ClassCastException; note this key differs from the "selectList" key used for
        // saved state.
        return new Intent().putExtra("extra_result_media", (Serializable) mediaList);
    }

    /**
     * Restores the list written by putSelectList: a null bundle yields a new empty ArrayList,
     * while a bundle without the "selectList" key yields null from getSerializable.
     */
    public static List<LocalMedia> getSelectList(Bundle savedInstanceState) {
        List<LocalMedia> mediaList;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, null, changeQuickRedirect, true, 35923, new Class[]{Bundle.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (savedInstanceState != null) {
            mediaList = (List<LocalMedia>) savedInstanceState.getSerializable("selectList");
        } else {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }

    public static void putSelectList(Bundle bundle, List<LocalMedia> mediaList) {
        if (PatchProxy.proxy(new Object[]{bundle, mediaList}, null, changeQuickRedirect, true, 35924, new Class[]{Bundle.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same key that getSelectList reads back, and the same Serializable rule as
        // buildResultIntent applies to the list.
        bundle.putSerializable("selectList", (Serializable) mediaList);
    }

    @Nullable
    Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35928, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // Null once the Activity has been garbage collected, so callers must check before using
        // it.
        return activityRef.get();
    }

    @Nullable
    Fragment getFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35929, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return fragmentRef != null ? fragmentRef.get() : null;
    }

}
