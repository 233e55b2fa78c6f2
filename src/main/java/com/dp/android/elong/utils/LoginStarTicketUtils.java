/*
 * Builds and sends the request for the current user's star ticket, and copies the two tickets from
 * a reply into the User singleton. requestTicket only forwards to requestStarTicket, which fills
 * the login request with the user's card number and the ticket type and hands it to JSONAsyncTask.
 * storeTicketInfo separately takes a parsed reply and writes both tickets to the same User
 * singleton that the request read from. Each method with a Robust patch hook returns early when a
 * patch handles the call.
 */
package com.dp.android.elong.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.ElongTicketInfo;
import com.velralio.entity.TongChengTicketInfo;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.myelong.usermanager.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginStarTicketUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requests the star ticket of the current user.
     */
    public static void requestStarTicket(Activity activity, int posId, BaseAsyncTaskListener listener, int ticketTpe) {
        // When a Robust patch handles this call, the request is neither built nor sent.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(posId), listener, new Integer(ticketTpe)}, null, changeQuickRedirect, true, 1192, new Class[]{Activity.class, Integer.TYPE, BaseAsyncTaskListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject requestObj = JSONInterfaceManager.getLoginRequest();
        try {
            // Prefixing with an empty string turns the card number into text, so localId always
            // goes out as a string.
            requestObj.put("localId", "" + User.getInstance().getCardNo());
            requestObj.put("ticketType", ticketTpe);
        } catch (JSONException e) {
            // A failing put ends the method without sending anything, so the listener is never
            // called.
            return;
        }

        // The request goes to the user service endpoint under the getStarTicket action, and its
        // reply is delivered to listener.
        JSONAsyncTask.execute(activity, posId, AppConstants.userUrl, "getStarTicket", requestObj, listener, 0, 0);
    }

    /**
     * Stores the eLong and TongCheng tickets of the response in the current user.
     */
    public static void storeTicketInfo(JSONObject respObj) {
        if (PatchProxy.proxy(new Object[]{respObj}, null, changeQuickRedirect, true, 1194, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null reply is ignored and leaves the stored tickets unchanged.
        if (respObj != null) {
            try {
                // Each block runs on its own: a reply carrying only tcTicketInfo updates just the
                // TongCheng ticket, and a missing key gives null and skips its block.
                JSONObject jsonTicketInfo = respObj.getJSONObject("ticketInfo");
                JSONObject jsonTcTicketInfo;
                ElongTicketInfo starTicket;
                TongChengTicketInfo tongChengTicketInfo;
                User user;
                if (jsonTicketInfo != null) {
                    // Round-tripping through text maps the object onto ElongTicketInfo, from which
                    // only ticket and expirationTime are stored.
                    starTicket = JSONObject.parseObject(jsonTicketInfo.toJSONString(), ElongTicketInfo.class);
                    if (starTicket != null) {
                        user = User.getInstance();
                        user.setStarTicket(starTicket.ticket);
                        user.setStarTicketExpirationTime(starTicket.expirationTime);
                    }
                }

                jsonTcTicketInfo = respObj.getJSONObject("tcTicketInfo");
                if (jsonTcTicketInfo != null) {
                    tongChengTicketInfo = JSONObject.parseObject(jsonTcTicketInfo.toJSONString(), TongChengTicketInfo.class);
                    if (tongChengTicketInfo != null) {
                        user = User.getInstance();
                        user.setTCTicket(tongChengTicketInfo.ticket);
                        user.setTCTicketExpirationTime(tongChengTicketInfo.expirationTime);
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and stops the remaining updates, so the eLong ticket may
                // already be stored when the TongCheng part fails.
                LogWriter.logException("LoginStarTicketUtils", -2, e);
            }
        }
    }

    /**
     * Behaves exactly like requestStarTicket with the same arguments.
     */
    public static void requestTicket(Activity activity, int posId, BaseAsyncTaskListener listener, int ticketTpe) {
        requestStarTicket(activity, posId, listener, ticketTpe);
    }
}
