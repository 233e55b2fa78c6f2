package com.velralio.payment.newbooking;

/**
 * @Package: com.velralio.payment.newbooking
 * @Description: 新预订，提交支付界面
 */

public class BookingPaymentActivity extends AbsBookingPaymentActivity {
}
