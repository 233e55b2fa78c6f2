/*
 * Binds a recent hotel order to a RecentOrderHotelViewHolder, taps its numbered action buttons and
 * checks which listener methods were reached, by name and in order. The listener is a dynamic
 * proxy that answers isClickLocked with the flag passed to bind and records every other call. One
 * listener therefore serves both the locked and the unlocked case without a hand-written method
 * for each callback. Another test binds the same holder twice to check that the second order's
 * room type replaces the first.
 */
package com.velralio.myelong.ui.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.RecentHotelOrderInfo;
import com.velralio.myelong.entity.RecentHotelOrderStatus;
import com.velralio.myelong.entity.RecentHotelOrderStatusAction;
import com.velralio.myelong.entity.RecentOrderAndPayStatus;
import com.velralio.myelong.interfaces.RecentOrderClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The action buttons of a recent hotel order card reach the listener method that the action id
 * stands for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentOrderHotelViewHolderTest {

    /**
     * Method names in call order; isClickLocked queries are answered but never added, so only
     * action handlers appear here.
     */
    private final List<String> calls = new ArrayList<>();

    private RecentOrderClickListener recordingListener(final boolean locked) {
        return (RecentOrderClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RecentOrderClickListener.class}, (proxy, method, args) -> {
                    // The lock flag is the proxy's only return value; the last test expects true
                    // here to stop every handler.
                    if (method.getName().equals("isClickLocked")) {
                        return locked;
                    }
                    // Recording by method name lets each test assert the mapping from action id to
                    // handler without knowing the listener's full interface.
                    calls.add(method.getName());
                    return null;
                });
    }

    /**
     * Only the id and the name are set; the tests tie each id to the handler it reaches.
     */
    private static RecentHotelOrderStatusAction action(int id, String name) {
        RecentHotelOrderStatusAction action = new RecentHotelOrderStatusAction();
        action.ActionId = id;
        action.ActionName = name;
        return action;
    }

    /**
     * Actions go into hotelOrderStatus.Actions in the order given, and button_0, button_1 and
     * button_2 are expected to follow that order.
     */
    private RecentOrderHotelViewHolder bind(boolean locked, RecentHotelOrderStatusAction... actions) {
        RecentOrderHotelViewHolder holder = new RecentOrderHotelViewHolder(RuntimeEnvironment.getApplication());
        RecentHotelOrderInfo order = new RecentHotelOrderInfo();
        order.orderId = "1001";
        order.hotelName = "测试酒店";
        order.arriveDate = new Date(1700000000000L);
        // 86400000 ms is one day, so the stay is one night from the fixed start date.
        order.leaveDate = new Date(1700000000000L + 86400000L);
        order.orderAndPayStatus = new RecentOrderAndPayStatus();
        order.hotelOrderStatus = new RecentHotelOrderStatus();
        order.hotelOrderStatus.Actions = new ArrayList<>();
        for (RecentHotelOrderStatusAction a : actions) {
            order.hotelOrderStatus.Actions.add(a);
        }
        holder.setClickListener(recordingListener(locked));
        holder.setDataAttachToView(order, 2);
        return holder;
    }

    @Test
    public void actionIdsReachPayCommentAndDelete() {
        // Expected mapping: id 3 reaches onPay, 12 reaches onComment and 18 reaches onDeleteOrder.
        RecentOrderHotelViewHolder holder = bind(false, action(3, "去支付"), action(12, "去点评"), action(18, "删除"));
        holder.findViewById(R.id.recent_order_hotel_button_0).performClick();
        holder.findViewById(R.id.recent_order_hotel_button_1).performClick();
        holder.findViewById(R.id.recent_order_hotel_button_2).performClick();
        assertEquals(java.util.Arrays.asList("onPay", "onComment", "onDeleteOrder"), calls);
    }

    @Test
    public void guaranteeAndTransferShareTheirHandlers() {
        // Expected mapping: id 4 reaches onGuarantee, 23 reaches onTransferRoom and 26 reaches
        // onContinueGuarantee.
        RecentOrderHotelViewHolder holder = bind(false, action(4, "去担保"), action(23, "转让"), action(26, "继续担保"));
        holder.findViewById(R.id.recent_order_hotel_button_0).performClick();
        holder.findViewById(R.id.recent_order_hotel_button_1).performClick();
        holder.findViewById(R.id.recent_order_hotel_button_2).performClick();
        assertEquals(java.util.Arrays.asList("onGuarantee", "onTransferRoom", "onContinueGuarantee"), calls);
    }

    @Test
    public void aReusedCardShowsThePackageOrdersOwnRoomType() {
        // Binding with no actions gives a holder that has already shown one order, so the binds
        // below reuse a filled card.
        RecentOrderHotelViewHolder holder = bind(false);
        RecentHotelOrderInfo order = new RecentHotelOrderInfo();
        order.hotelName = "测试酒店";
        order.arriveDate = new Date(1700000000000L);
        order.leaveDate = new Date(1700000000000L + 86400000L);
        order.orderAndPayStatus = new RecentOrderAndPayStatus();
        order.isHotelTicketOrder = true;
        order.roomTypeName = "大床房";
        order.ticketDesc = "含双早";
        // The first bind shows a package order with a room type and a ticket description.
        holder.setDataAttachToView(order, 0);
        order.roomTypeName = "双床房";
        order.ticketDesc = "";
        // The same object is bound again with a new room type and an empty description; the view
        // must show the new room type and nothing left from the first bind.
        holder.setDataAttachToView(order, 1);
        assertEquals("双床房", ((TextView) holder.findViewById(R.id.recent_order_hotel_room_type)).getText().toString());
    }

    @Test
    public void aLockedListenerGetsNoAction() {
        RecentOrderHotelViewHolder holder = bind(true, action(3, "去支付"));
        View button = holder.findViewById(R.id.recent_order_hotel_button_0);
        // With isClickLocked answering true, the click is expected to reach no handler at all, so
        // the log stays empty.
        button.performClick();
        assertEquals(0, calls.size());
    }
}
