package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The requests an account screen made (held back: no network here) and the answers fed to it. */
public final class AccountRequests {
    private AccountRequests() {
    }

    /** a signed-in member, as the login leaves one */
    public static void signIn(long cardNo) {
        User.getInstance().setSessionToken("token");
        User.getInstance().setCardNo(cardNo);
    }

    public static void signOut() {
        User.getInstance().logout();
    }

    /** the last request the screen made, which must be the given call */
    public static ElongRequest last(BaseVolleyActivity<?> page, MyElongAPI api) {
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        ElongRequest request = sent.get(sent.size() - 1);
        assertEquals(api, request.getRequestOption().getHusky());
        return request;
    }

    public static void answer(BaseVolleyActivity<?> page, ElongRequest request, String body) {
        StringResponse response = new StringResponse();
        response.setContent(body);
        page.onTaskPost(request, response);
    }

    /** the server's refusal shows its message */
    public static void assertRefusalShown(BaseVolleyActivity<?> page, ElongRequest request) {
        answer(page, request, "{\"IsError\":true,\"ErrorMessage\":\"服务繁忙\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "服务繁忙", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
