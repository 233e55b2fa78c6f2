/*
 * Signs in card 8888, opens the certification page and plays back its requests to go through a
 * failed certification, a new submission and a pending state. The page asks for the certification
 * info on open. A failed status shows the form, the submission sends name and ID number with the
 * card, and a success answer makes the page ask for the info again. Once the new status is
 * answered, the form hides and the status line shows the name and the masked ID number.
 */
package com.velralio.myelong.activity.auth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.AccountRequests;
import com.velralio.myelong.activity.ScreenTestSupport;
import com.velralio.myelong.entity.request.CertificationInfoReq;
import com.velralio.myelong.entity.request.CertificationReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthFillActivityTest extends ScreenTestSupport {

    @Before
    public void signIn() {
        // Requests are held before sign-in and before the page opens, so the first info request
        // can be read and answered by the test.
        HeldRequests.hold();
        AccountRequests.signIn(8888L);
    }

    @After
    public void signOut() {
        AccountRequests.signOut();
    }

    @Test
    public void aFailedCertificationIsFilledInAgainAndTheNewStateShown() {
        // the account tab opens it once the cash password is verified
        AuthFillActivity page = open(AuthFillActivity.class, new Intent(from, AuthFillActivity.class));
        ElongRequest info = AccountRequests.last(page, MyElongAPI.getCertificationInfo);
        // The card number goes out as a string, although sign-in took a long.
        assertEquals("8888", ((CertificationInfoReq) info.getRequestOption()).getCardNo());
        // AuthStatus 2 with a failure description keeps the form visible for a new attempt.
        AccountRequests.answer(page, info, "{\"AuthStatus\":2,\"AuthDesc\":\"认证失败\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.uc_auth_form).getVisibility());

        ((EditText) page.findViewById(R.id.uc_auth_name)).setText("张三");
        ((EditText) page.findViewById(R.id.uc_auth_id_number)).setText("110101199001011234");
        // Submitting reads both fields at the moment of the click, so they are filled first.
        page.findViewById(R.id.uc_auth_submit).performClick();
        ElongRequest submit = AccountRequests.last(page, MyElongAPI.certification);
        CertificationReq req = (CertificationReq) submit.getRequestOption();
        assertEquals("8888", req.getCardNo());
        assertEquals("张三", req.getName());
        assertEquals("110101199001011234", req.getIdNumber());

        // Answering the submission with success triggers a fresh info request, taken as the latest
        // one on the next line.
        AccountRequests.answer(page, submit, "{\"IsError\":false}");
        AccountRequests.answer(page, AccountRequests.last(page, MyElongAPI.getCertificationInfo),
                "{\"AuthStatus\":0,\"AuthDesc\":\"认证中\",\"Name\":\"张三\",\"IdNumber\":\"110101199001011234\"}");
        assertEquals(View.GONE, page.findViewById(R.id.uc_auth_form).getVisibility());
        // The status line is the description, a newline, the name, two spaces and the ID masked
        // after its tenth character: 110101199001011234 keeps 1101011990, shows **** for 0101, and
        // keeps 1234.
        assertEquals("认证中\n张三  1101011990****1234", ((TextView) page.findViewById(R.id.uc_auth_status)).getText().toString());
    }
}
