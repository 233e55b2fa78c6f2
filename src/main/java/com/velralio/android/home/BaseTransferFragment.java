/*
 * Base for fragments that read and write data carried on the host activity's Intent. onAttach,
 * onResume and setCurSelected each fetch that Intent and pass it to an overridable hook only when
 * it exists and has extras; the hooks do nothing by default. setFragmentResult merges extras back
 * into the same Intent, so later hook calls and getTransferIntent see them.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 中转Fragment
 *  只添加一些getTransferIntent获取中转数据
 */
public abstract class BaseTransferFragment extends BaseFragment implements
        ITransferFragment {
	public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4448, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {

        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4449, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}

        // The framework attach always runs first; the checks below only decide whether the
        // subclass hook is called.
        super.onAttach(activity);

        if (activity == null) {
            return;
        }

        final Intent intent = activity.getIntent();
        // An Intent without extras is treated as carrying no transfer data, and the hook is
        // skipped.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        onAttachGetFragmentBundle(intent);
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4450, new Class[0], Void.TYPE).isSupported) {
			return;
		}

        super.onResume();

        // getActivity returns null once the fragment is detached; then no hook runs.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Intent intent = activity.getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        onResumeGetFragmentBundle(intent);
    }

    /**
     * 子类重写此方法，
     * 通过intent获取传递过来的数据
     */
    public void onAttachGetFragmentBundle(Intent intent) {
    }

    /**
     * 子类重写此方法，
     * 通过intent获取传递过来的数据
     */
    public void onResumeGetFragmentBundle(Intent intent) {
    }

    /**
     * 子类重写此方法，将Fragment置为选中状态，
     * 通过intent获取传递过来的数据
     */
    public void onSelectedGetFragmentBundle(Intent intent) {
    }

    /**
     * 置当前选中的tab的时候调用此方法
     */
    public void setCurSelected() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4451, new Class[0], Void.TYPE).isSupported) {
			return;
		}

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Intent intent = activity.getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // Lets a tab container hand the current transfer data to the fragment it selects,
        // separately from the attach and resume hooks.
        onSelectedGetFragmentBundle(intent);
    }

    /**
     * 设置Fragment操作后的结果值
     */
    public void setFragmentResult(Intent it) {

        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 4452, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}

        // Needs an attached activity, since getActivity() is used without a check; keys in it
        // replace same-named extras already on the activity's Intent.
        getActivity().getIntent().putExtras(it);
    }

    /**
     * 获取中转数据
     */
    public Intent getTransferIntent() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4453, new Class[0], Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }

        // Returns the Intent that setFragmentResult writes to; it also needs an attached activity.
        return getActivity().getIntent();
    }

}
