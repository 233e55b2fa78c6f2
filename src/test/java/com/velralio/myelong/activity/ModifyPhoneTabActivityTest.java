/*
 * Follows the bind-phone path that starts in the hotel comment form. The form opens a dialog for a
 * member with no bound phone; confirming it starts the phone screen, which shows a bind title. The
 * number typed there goes out in a modify-mobile request that has no old number.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity;
import com.velralio.myelong.entity.CommentHotelInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTabActivityTest extends ScreenTestSupport {

    @Test
    public void bindPhoneFromTheCommentFormSendsTheNewNumber() {
        // The order travels to the form as JSON under commentData, the same extra the comment form
        // reads.
        CommentHotelInfo order = new CommentHotelInfo();
        order.HotelName = "湖畔酒店";
        order.OrderID = "5566";
        // a member with no bound phone is asked to bind one when the comment form opens
        MyElongHotelCommentFillinActivity form = open(MyElongHotelCommentFillinActivity.class,
                new Intent(from, MyElongHotelCommentFillinActivity.class).putExtra("commentData", JSON.toJSONString(order)));
        // Confirming the form's latest dialog is what starts the phone screen, so that screen is
        // the next activity the form started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        ModifyPhoneTabActivity page = open(ModifyPhoneTabActivity.class, shadowOf(form).getNextStartedActivity());
        assertTitle("绑定手机", page);

        ((EditText) page.findViewById(R.id.cet_right_clear)).setText("13812345678");
        // Tapping next puts the request in the page's runningList; the test reads it there and
        // does not answer it.
        page.findViewById(R.id.tv_modify_phone_next).performClick();
        // the binding's debouncer takes taps again once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
        // The modify-mobile request is the first entry, so nothing else was sent before it.
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        assertEquals(MyElongAPI.modifyMobile, sent.get(0).getRequestOption().getHusky());
        JSONObject param = sent.get(0).getRequestOption().getJsonParam();
        assertEquals("13812345678", param.getString("newMobile"));
        // A binding has no previous number, so oldMobile is absent and fastjson's getString
        // returns null for a missing key.
        assertNull(param.getString("oldMobile"));
    }
}
