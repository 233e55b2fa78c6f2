/*
 * Drives the international hotel comment screens with no network. Pages are opened with
 * Robolectric, their outgoing requests are held and read back, and server answers are handed
 * straight to each page's onTaskPost. One test goes from the hotel detail to its comment list and
 * replies to a comment. The other opens my comments from the user center, fills in the comment
 * form a push opens, and sees my comments asked for again. Every page opened is destroyed after
 * the test, before the held requests are dropped.
 */
package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dp.android.elong.route.PushReceiverRouter;
import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.activity.fragment.GlobalHotelDetailFragment2;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelListToDetailInfo;
import com.velralio.globalhotel.entity.request.CreateiHotelCommentReq;
import com.velralio.globalhotel.entity.request.ICommentBaseInfoReq;
import com.velralio.globalhotel.entity.request.ReplyCommentReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** International hotel comments: the hotel's comment list, the comment form a push opens, my comments. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelCommentScreensTest {

    /**
     * This bare activity starts pages and receives the push; it is rebuilt for each test, because
     * JUnit makes one instance per test.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        HeldRequests.hold();
        // A preference id is written and committed before init re-reads the preferences, so the
        // pages opened later find it.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    /**
     * open adds every controller it builds here, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // the pages leave the shared event bus
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
        HeldRequests.drop();
    }

    /**
     * Builds and sets up the page, then records its controller for teardown and returns the
     * activity.
     */
    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Fakes a server reply on one page. The option is tagged with the api so the page can tell
     * which call is being answered, since the same page gets answers for different apis. The JSON
     * goes in as the response body.
     */
    private static void answer(IResponseCallback page, GlobalHotelApi api, String json) {
        RequestOption option = new RequestOption();
        option.setHusky(api);
        StringResponse response = new StringResponse();
        response.setContent(json);
        page.onTaskPost(new ElongRequest(option, page), response);
    }

    /**
     * Takes the intent the caller started, checks that it targets the expected page, and opens
     * that page with it, so the extras are the ones the caller really set.
     */
    private <T extends Activity> T openStarted(Activity caller, Class<T> page) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return open(page, intent);
    }

    /**
     * count is the total number of comment requests expected since setup, not the new ones: a
     * later call with 2 means one more was sent. The size check fails if fewer arrived.
     */
    private static List<ICommentBaseInfoReq> commentRequests(int count) {
        List<ICommentBaseInfoReq> requests = HeldRequests.await(ICommentBaseInfoReq.class, count);
        assertEquals(count, requests.size());
        return requests;
    }

    @Test
    public void theDetailsCommentListAsksTheHotelsCommentsAndRepliesToOne() {
        Calendar checkIn = Calendar.getInstance();
        Calendar checkOut = Calendar.getInstance();
        // Check-out is one day after check-in, giving the detail page a one-night stay.
        checkOut.add(Calendar.DATE, 1);
        Intent detailIntent = new Intent(from, GlobalHotelRestructDetailsActivity.class).putExtra("globalHotelListToDetailInfo",
                new GlobalHotelListToDetailInfo(1234, checkIn, checkOut, new ArrayList<>()));
        GlobalHotelRestructDetailsActivity detail = open(GlobalHotelRestructDetailsActivity.class, detailIntent);
        ((GlobalHotelDetailFragment2) detail.getFragmentManager().findFragmentByTag("detail")).onCommentClick();
        GlobalHotelUserCommentListActivity page = openStarted(detail, GlobalHotelUserCommentListActivity.class);
        // The list's first request carries the hotel id the detail page was opened with, and the
        // count reads zero until an answer arrives.
        assertEquals(1234, commentRequests(1).get(0).hotelId);
        assertEquals("共0条点评", ((TextView) page.findViewById(R.id.gh_comment_count)).getText().toString());

        // One comment in the answer fills one row: the title is the user name, two spaces and the
        // score with 分, and the description is the content.
        answer(page, GlobalHotelApi.getCommentBaseInfo, "{\"IsError\":false,\"commentList\":[{\"commentId\":\"c1\",\"userId\":\"u1\","
                + "\"userName\":\"小王\",\"commentScore\":\"4.8\",\"content\":\"早餐很好\"}]}");
        ListView list = (ListView) page.findViewById(R.id.gh_comment_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小王  4.8分", ((TextView) row.findViewById(R.id.gh_row_title)).getText().toString());
        assertEquals("早餐很好", ((TextView) row.findViewById(R.id.gh_row_desc)).getText().toString());

        // The row's action opens a dialog whose view is an EditText. Confirming sends a reply
        // request with the comment's id, its author's user id and the typed text.
        row.findViewById(R.id.gh_row_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("谢谢");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReplyCommentReq reply = HeldRequests.await(ReplyCommentReq.class, 1).get(0);
        assertEquals("c1", reply.commentId);
        assertEquals("u1", reply.replyUserId);
        assertEquals("谢谢", reply.content);

        // a reply made is told through the bus: the list asks again
        answer(page, GlobalHotelApi.replyComment, "{\"IsError\":false}");
        // A second comment request in total means the list asked again after the reply's answer.
        commentRequests(2);
    }

    @Test
    public void aCommentWrittenFromItsPushReloadsMyComments() {
        // my comments, as the user center hosts them
        GlobalHotelUserMyCommentListActivity mine = open(GlobalHotelUserMyCommentListActivity.class,
                new Intent(from, GlobalHotelUserMyCommentListActivity.class).putExtra("isfromusercenter", true));
        // Opened from the user center, the page hides its own title.
        assertEquals(View.GONE, mine.findViewById(R.id.gh_comment_title).getVisibility());
        ICommentBaseInfoReq myRequest = commentRequests(1).get(0);
        // My comments are queried by the user's own card number.
        assertEquals(myRequest.userCardNo, myRequest.queryCardNo);

        // The part of the push payload after the colon is the order id, which turns up later in
        // the create request.
        PushReceiverRouter.routePushMessage(from, "gotoihotelcomment:5566", "title", "", "", true, 0);
        GlobalHotelCommentFillinActivity form = openStarted(from, GlobalHotelCommentFillinActivity.class);
        ((RatingBar) form.findViewById(R.id.gh_comment_score_facility)).setRating(5);
        // With only one score set, submit shows the toast asking for every score. With all four
        // set but no text, the toast asks for content, and only then does the request go out.
        form.findViewById(R.id.gh_comment_submit).performClick();
        assertEquals("请为每一项打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.gh_comment_score_service)).setRating(4);
        ((RatingBar) form.findViewById(R.id.gh_comment_score_sanitation)).setRating(4);
        ((RatingBar) form.findViewById(R.id.gh_comment_score_env)).setRating(3);
        form.findViewById(R.id.gh_comment_submit).performClick();
        assertEquals("请填写点评内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.gh_comment_content)).setText("位置方便");
        form.findViewById(R.id.gh_comment_submit).performClick();
        CreateiHotelCommentReq comment = HeldRequests.await(CreateiHotelCommentReq.class, 1).get(0);
        // The order id comes from the push, and the environment score is the rating of 3 given to
        // that bar.
        assertEquals("5566", comment.orderId);
        assertEquals(3, comment.commentScore.envScore);

        // A success answer finishes the form with RESULT_OK. My comments, still open, then sends a
        // second comment request.
        answer(form, GlobalHotelApi.createComment, "{\"IsError\":false}");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        commentRequests(2);
    }
}
