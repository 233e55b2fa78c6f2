/*
 * Shows a full-screen dialog that lists update notes as a numbered list, with buttons to skip,
 * upgrade or close. A caller builds it with newInstance, which packs the notes, the closeable
 * flag, the target version and the download URL into the arguments bundle. These are read back
 * only in onActivityCreated, after ButterKnife has bound the views in onViewCreated, so
 * attachDataToView can set button visibility and the list adapter. All three clicks go to
 * onViewClick, which logs an event and then saves a skip choice, starts the download or just
 * dismisses. Most methods first offer their arguments to PatchProxy and, when the result is marked
 * supported, return that result instead of running their own body.
 */
package com.velralio.android.home.fragment.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dp.android.elong.UpdateControl;
import com.velralio.android.home.R;
import com.velralio.android.home.R2;
import com.velralio.android.home.ui.LimitMaxHeightListView;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and attachDataToView; renaming one side alone makes each
     * read fall back to its default (null notes, true, 0 or an empty URL).
     */
    private static final String BUNDLE_KEY_UPDATE_DESC = "UpdateDesc";
    private static final String BUNDLE_KEY_CLOSEABLE = "Closeable";
    private static final String BUNDLE_KEY_MAXVERSION = "MaxVersion";
    private static final String BUNDLE_KEY_DOWNLOADURL = "DownloadUrl";

    /**
     * Preference keys written only when the user skips: VERSIONS_UPDATE gets NOT_UPDATE_VERSION
     * and VERSION_CURRENT gets the skipped version.
     */
    public static final String VERSIONS_UPDATE = "VERSIONS_UPDATE";
    public static final String VERSION_CURRENT = "VERSION_CURRENT";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by ButterKnife in onViewCreated and still null before then, so attachDataToView must
     * not run earlier.
     */
    @BindView(R2.id.lv_content)
    LimitMaxHeightListView contentLv;
    @BindView(R2.id.rtv_not_upgrade)
    RoundTextView notUpgradeTv;
    @BindView(R2.id.rtv_upgrade)
    RoundTextView upgradeTv;
    @BindView(R2.id.iv_close)
    ImageView closeIv;

    /**
     * 不升级状态
     */
    public static final int NOT_UPDATE_VERSION = 1;
    /**
     * 升级状态
     */
    public static final int UPDATE_VERSION = 0;

    /**
     * 描述信息
     */
    private List<String> updateDesc;
    /**
     * 是否能关闭弹框
     */
    private boolean isCancelable = true;

    /**
     * 最高版本
     */
    private int maxVersion = 0;

    /**
     * 文件下载地址
     */
    private String downloadUrl;

    /**
     * Values go into the arguments bundle rather than fields, so they are still there if the
     * system recreates the fragment.
     */
    public static final AppUpdateFragment newInstance(ArrayList<String> updateDesc, boolean closeable, int maxVersion, String downloadUrl) {
        // The boolean and int are boxed as Byte and Integer to fit the Object array, while the
        // Class array keeps the primitive signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{updateDesc, new Byte(closeable ? (byte) 1 : (byte) 0),
                new Integer(maxVersion), downloadUrl}, null, changeQuickRedirect, true, 5308,
                new Class[]{ArrayList.class, boolean.class, int.class, String.class}, AppUpdateFragment.class);
        if (result.isSupported) {
            return (AppUpdateFragment) result.result;
        }
        AppUpdateFragment appUpdateFragment = new AppUpdateFragment();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList(BUNDLE_KEY_UPDATE_DESC, updateDesc);
        mBundle.putBoolean(BUNDLE_KEY_CLOSEABLE, closeable);
        mBundle.putInt(BUNDLE_KEY_MAXVERSION, maxVersion);
        mBundle.putString(BUNDLE_KEY_DOWNLOADURL, downloadUrl);
        appUpdateFragment.setArguments(mBundle);
        return appUpdateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5309,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // isCancelable is still its default true here, because arguments are read only in
        // onActivityCreated, which calls setCancelable again with the real value.
        setCancelable(isCancelable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 5310, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Touches outside never close the dialog, even when it is cancelable and the back key can
        // close it.
        getDialog().setCanceledOnTouchOutside(false);
        // A window feature must be requested before the dialog gets content, which is why this
        // comes before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.hp_fragment_app_update, container, false);

        //window的一些设计请布局对齐问题。
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT in both directions let the
        // inflated layout draw its own card over the whole screen, not inside the default dialog
        // frame.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Tags the root view with this class's full name through FragmentAgent.
        FragmentAgent fragmentAgent = new FragmentAgent();

        String fullName=this.getClass().getName();

        System.out.println(fullName);

        fragmentAgent.setFragmentName(view, fullName);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5311,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Fills contentLv, notUpgradeTv, upgradeTv and closeIv and wires their clicks to
        // onViewClick through AppUpdateFragment_ViewBinding.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5312,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the bound views exist when the arguments are applied.
        attachDataToView(getArguments());
    }

    private void attachDataToView(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5313,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // With no arguments the fields keep their initial values: null notes (an empty list),
        // cancelable true, version 0 and a null URL.
        if (null != data) {
            updateDesc = data.getStringArrayList(BUNDLE_KEY_UPDATE_DESC);
            isCancelable = data.getBoolean(BUNDLE_KEY_CLOSEABLE, true);
            maxVersion = data.getInt(BUNDLE_KEY_MAXVERSION, 0);
            downloadUrl = data.getString(BUNDLE_KEY_DOWNLOADURL,"");
        }

        // Any network type other than 2 makes the dialog non-cancelable, overriding the caller's
        // flag; for example, closeable true with type 1 still hides skip and close.
        if (NetUtils.getNetworkType() != 2) {
            isCancelable = false;
        }

        setCancelable(isCancelable);

        // Skip becomes INVISIBLE and so keeps its space in the layout, while the close icon
        // becomes GONE and takes none.
        if (isCancelable) {
            notUpgradeTv.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.VISIBLE);
        } else {
            notUpgradeTv.setVisibility(View.INVISIBLE);
            closeIv.setVisibility(View.GONE);
        }

        // A null list is accepted, because the adapter then reports zero rows.
        ContentAdapter adapter = new ContentAdapter(updateDesc);
        contentLv.setAdapter(adapter);
    }

    @OnClick({R2.id.iv_close, R2.id.rtv_not_upgrade, R2.id.rtv_upgrade})
    public void onViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5314,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int viewId = view.getId();
        // Close only logs and dismisses, so no preference changes and the prompt can appear again.
        if (viewId == R.id.iv_close) {
            MVTTools.recordClickEvent("upgradePage","close");
            dismiss();
        } else if (viewId == R.id.rtv_not_upgrade) {
            // Records that the user declined maxVersion; for example, maxVersion 120 stores 1
            // under VERSIONS_UPDATE and 120 under VERSION_CURRENT.
            PreferencesUtil.putInt(VERSIONS_UPDATE, NOT_UPDATE_VERSION);
            PreferencesUtil.putInt(VERSION_CURRENT, maxVersion);
            MVTTools.recordClickEvent("upgradePage","disregard");
            dismiss();
        } else if (viewId == R.id.rtv_upgrade) {
            MVTTools.recordClickEvent("upgradePage","update");

            // UpdateControl is obtained with the application context, and the activity is passed
            // to it separately before the download starts.
            UpdateControl.getInstance(getActivity().getApplicationContext()).setActivity(getActivity()).startDownload(downloadUrl, maxVersion);
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 5315,
                new Class[]{FragmentManager.class, String.class}, void.class).isSupported) {
            return;
        }
        // Any fragment already under the same tag is removed in the same transaction, so repeated
        // calls leave one dialog instead of stacking copies.
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // show(FragmentTransaction, String) adds this dialog to ft and commits it.
        show(ft, tag);
        MVTTools.recordShowEvent("upgradePage");
    }

    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5316,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while a dialog object exists and is currently on screen.
        return getDialog() != null && getDialog().isShowing();
    }


    /**
     * Caches a row's two TextViews in the row view's tag, so a recycled row skips findViewById.
     */
    public static class ContentHolder {
        TextView indexTv;
        TextView contentTv;

        ContentHolder() {}
    }

    public static class ContentAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> datas;

        public ContentAdapter(List<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5317,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list gives zero rows, so getView is never asked for a row and datas.get is
            // not reached.
            return null == datas ? 0 : datas.size();
        }

        @Override
        public Object getItem(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect,
                    false, 5318, new Class[]{int.class}, Object.class);
            if (result.isSupported) {
                return (Object) result.result;
            }
            return null == datas ? null : datas.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), convertView, viewGroup}, this,
                    changeQuickRedirect, false, 5319, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ContentHolder holder;
            // A row is inflated only when ListView offers no recycled view; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                // Inflating with a null parent means the item layout's root layout params are not
                // applied.
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hp_item_app_update_desc, null);
                holder = new ContentHolder();
                holder.indexTv = (TextView) convertView.findViewById(R.id.tv_index);
                holder.contentTv = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }

            // Rows are numbered from 1, so index 0 shows "1." and index 2 shows "3.".
            holder.indexTv.setText((index + 1) + ".");
            holder.contentTv.setText(datas.get(index));
            return convertView;
        }
    }
}
