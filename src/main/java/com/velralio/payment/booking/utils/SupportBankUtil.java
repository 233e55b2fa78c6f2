/*
 * Fetches, parses, caches and displays the supported bank card types for the booking payment flow.
 * requestSupportBankList only fires the network request through the activity; the JSON result is
 * turned into entity lists by parseBankCardTypeList and parseBtnMessageList. A list can be written
 * to, and read back from, a file in the app cache directory whose name carries the app version
 * name. Each file access runs on an AsyncTask, and a read result reaches a listener on the main
 * thread. findBankCardTypeById and the two icon methods then look up one type and show its image
 * through Universal Image Loader.
 */
package com.velralio.payment.booking.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.BtnMessageInfo;
import com.velralio.payment.entity.GetBankCardTypeListResp;
import com.velralio.payment.entity.PayResp;
import com.velralio.payment.entity.request.GetBankCardTypeListReq;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @功能描述 支持银行工具类
 */
public class SupportBankUtil {

    /**
     * Receives the list read from the cache file, or whatever null the read yields, and is called
     * from onPostExecute, so on the main thread.
     */
    public interface OnSupprotBankCallbackListener {
        public void onBankCardTypesLoaded(List<BankCardTypeInfo> list);
    }

    /**
     * 请求获取可用支持银行列表
     */
    public static void requestSupportBankList(BaseNetActivity activity) {
        GetBankCardTypeListReq req = new GetBankCardTypeListReq();
        // Nothing is returned here; the reply reaches the activity's own response handling, which
        // is expected to pass it to the parse methods below.
        activity.requestHttp(req, PaymentApi.getBankCardTypeList, StringResponse.class, true);
    }

    public static List<BankCardTypeInfo> parseBankCardTypeList(JSONObject result) {
        if (result != null) {
            try {
                // The JSONObject is serialized back to text and parsed again into the response
                // class, so fields are mapped by fastjson's rules for GetBankCardTypeListResp.
                GetBankCardTypeListResp getBankCardTypeListResp = JSONObject
                        .parseObject(result.toString(), GetBankCardTypeListResp.class);
                // Null, not an empty list, comes back when result is null, when the response is
                // flagged IsError or when parsing throws, so callers must null-check.
                if (getBankCardTypeListResp != null && !getBankCardTypeListResp.IsError) {
                    return getBankCardTypeListResp.bankCardTypeList;
                }
            } catch (Exception e) {
                // Parse exceptions are logged and swallowed, so a malformed response degrades to a
                // null return.
                PaymentLogWriter.logException("SupportBankUtil", "", e);
            }
        }
        return null;
    }

    public static List<BtnMessageInfo> parseBtnMessageList(JSONObject result) {
        if (result != null) {
            try {
                PayResp payResp = JSONObject.parseObject(result.toString(), PayResp.class);
                // Null is also returned when PaymentUtil.isEmpty treats the response or its button
                // list as empty.
                if (!PaymentUtil.isEmpty(payResp) && !PaymentUtil.isEmpty(payResp.getBtnList())) {
                    return payResp.getBtnList();
                }
            } catch (Exception e) {
                PaymentLogWriter.logException("SupportBankUtil", "", e);
            }
        }
        return null;
    }

    /**
     * 异步获取本地缓存的支持银行列表信息
     */
    @SuppressLint("StaticFieldLeak")
    public static void loadBankCardTypesFromCache(final BaseNetActivity activity,
            final OnSupprotBankCallbackListener listener) {
        try {
            // The path is keyed by versionName, so a versionName V gives cacheDir +
            // "/SupportBankPayment" + V. After an app update the loader reads a different file and
            // does not see a list cached by the older version.
            String versionName = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).versionName;
            final String cachePath = activity.getCacheDir() + "/SupportBankPayment"
                    + versionName;
            new AsyncTask<Void, Void, List<BankCardTypeInfo>>() {

                @Override
                protected List<BankCardTypeInfo> doInBackground(Void... params) {
                    // The file read runs on the background thread, off the main thread.
                    return loadCachedBankCardTypes();
                }

                @Override
                protected void onPostExecute(List<BankCardTypeInfo> bankCardTypes) {
                    // onPostExecute runs on the main thread, so the listener may update views
                    // directly.
                    deliverBankCardTypes(bankCardTypes);
                }

                public List<BankCardTypeInfo> loadCachedBankCardTypes() {
                    // The cast checks only that the object is a List; element types are not
                    // checked until the listener reads the entries.
                    return (List<BankCardTypeInfo>) PaymentUtil.readObjectFromFile(cachePath);
                }

                public void deliverBankCardTypes(List<BankCardTypeInfo> bankCardTypes) {
                    // With a null listener the file is still read, but the result is dropped.
                    if (listener != null) {
                        listener.onBankCardTypesLoaded(bankCardTypes);
                    }
                }
            }.execute();
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package lookup fails, no task starts and the listener is never
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 异步向本地缓存写入最新的支持银行列表信息
     */
    @SuppressLint("StaticFieldLeak")
    public static void saveBankCardTypesToCache(final BaseNetActivity activity,
            final List<BankCardTypeInfo> bankCardTypeList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return saveInBackground();
            }

            public Void saveInBackground() {
                String versionName = "";
                try {
                    // Here the lookup runs inside the background task, and on failure versionName
                    // stays empty, so the write still happens under the unsuffixed file name.
                    versionName = activity.getPackageManager().getPackageInfo(
                            activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String cachePath = activity.getCacheDir() + "/SupportBankPayment"
                        + versionName;
                // Null or empty lists are not written, so an existing cache file is left as it is
                // rather than replaced by nothing.
                if (bankCardTypeList != null && bankCardTypeList.size() > 0) {
                    PaymentUtil.writeObjectToFile(cachePath, bankCardTypeList);
                }
                return null;
            }

        }.execute();
    }

    public static BankCardTypeInfo findBankCardTypeById(String id,
            List<BankCardTypeInfo> bankCardTypeList) {
        // Linear scan that returns the first entry whose id equals the given id, so with duplicate
        // ids the earliest wins. Null entries are skipped. A null or empty id, a null or empty
        // list, or no match gives null.
        if (bankCardTypeList != null && bankCardTypeList.size() > 0) {
            for (BankCardTypeInfo bankCardTypeInfo : bankCardTypeList) {
                if (bankCardTypeInfo != null && !TextUtils.isEmpty(id) && id.equals(bankCardTypeInfo.id)) {
                    return bankCardTypeInfo;
                }
            }
        }
        return null;
    }

    public static void showBankCardIcon(ImageView iv_bank_icon, BankCardTypeInfo bankCardTypeInfo) {
        // A null bankCardTypeInfo leaves the ImageView untouched.
        if (bankCardTypeInfo != null) {
            try {
                // The loading, empty-URI and failure images are all the default bank icon, and
                // loaded images are cached both in memory and on disk.
                DisplayImageOptions option = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.payment_ci_defaultbank)
                        .cacheInMemory(true)
                        .showImageForEmptyUri(R.drawable.payment_ci_defaultbank)
                        .showImageOnFail(R.drawable.payment_ci_defaultbank)
                        .considerExifParams(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(bankCardTypeInfo.imgUrl, iv_bank_icon, option);
            } catch (Exception e) {
                // Only an exception thrown synchronously by the image loader lands here; the
                // default icon is then set directly.
                iv_bank_icon.setImageResource(R.drawable.payment_ci_defaultbank);
            }
        }
    }

    /**
     * 显示银行卡的图标
     */
    public static void showBankIconFromUrl(ImageView iv_bank_icon, String imgPath) {
        // Same options as showBankCardIcon but taking the raw URL with no null guard; a null or
        // empty imgPath shows the default icon through showImageForEmptyUri.
        try {
            DisplayImageOptions option = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.payment_ci_defaultbank)
                    .cacheInMemory(true)
                    .showImageForEmptyUri(R.drawable.payment_ci_defaultbank)
                    .showImageOnFail(R.drawable.payment_ci_defaultbank)
                    .considerExifParams(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(imgPath, iv_bank_icon, option);
        } catch (Exception e) {
            iv_bank_icon.setImageResource(R.drawable.payment_ci_defaultbank);
        }
    }

}
