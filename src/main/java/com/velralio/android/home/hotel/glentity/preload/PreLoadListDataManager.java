/*
 * Routes the outcome of list preload requests. A finished request's result is stored in the
 * database for home-page requests and broadcast within the app's own package. PreLoadListReceiver
 * passes such broadcasts on to the listener's onDataReceived. A failed or cancelled request marks
 * the home-page row expired and calls onStatusChanged. In both paths the page type becomes 0 for
 * HomePage and 1 for List.
 */
package com.velralio.android.home.hotel.glentity.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PreLoadListDataManager {

    public enum TYPE {
        HomePage, List
    }

    private IPreLoadListRep listener;

    private DatabaseHelper databaseHelper;

    private Context context;

    final void notifyLoadStatus(TYPE pageType, PreLoadListV2Req request) {
        // Only HomePage requests touch the database; List requests only notify the listener.
        if (pageType == TYPE.HomePage && databaseHelper != null) {
            databaseHelper.markRequestExpired(request);
        }
        if (listener == null) {
            return;
        }
        listener.onStatusChanged(pageType != TYPE.HomePage ? 1 : 0);
    }

    final void saveAndBroadcastResult(TYPE pageType, PreLoadListV2Req request, String result) {
        if (pageType == TYPE.HomePage && databaseHelper != null) {
            databaseHelper.saveRequestResult(request, result);
        }
        Intent intent = new Intent();
        intent.putExtra("type", pageType != TYPE.HomePage ? 1 : 0);
        intent.putExtra("preLoadListData", result);
        intent.setAction("com.velralio.preloadlist");
        // setPackage limits delivery to receivers in this app. context must be non-null here, or
        // the call throws.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public interface IPreLoadListRep {
        void onDataReceived(int type, String result);

        void onStatusChanged(int type);
    }

    public class PreLoadListReceiver extends BroadcastReceiver {
        PreLoadListDataManager manager;

        @Override
        public void onReceive(Context context, Intent intent) {
            // manager must be set before a broadcast arrives. Missing extras default to type 0 and
            // a null result.
            if (manager.listener != null) {
                int type = intent.getIntExtra("type", 0);
                String result = intent.getStringExtra("preLoadListData");
                manager.listener.onDataReceived(type, result);
            }
        }
    }

    public class PreLoadTask {
        PreLoadListDataManager manager;
        TYPE type;
        PreLoadListV2Req request;
    }
}
