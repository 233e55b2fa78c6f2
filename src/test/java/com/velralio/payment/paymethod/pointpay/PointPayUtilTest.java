package com.velralio.payment.paymethod.pointpay;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velralio.payment.entity.OrderPointConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointPayUtilTest {

    /** Orders from 100, 10 off per full 100, at most 20 per order, at least 5, 50 per member. */
    private static OrderPointConfigResponse config(long points, int alreadyDeducted) {
        OrderPointConfigResponse c = new OrderPointConfigResponse();
        c.order_lower_limit = 100;
        c.order_deduct_range = 100;
        c.order_deduct_money = 10;
        c.order_deduct_upper_limit = 20;
        c.order_deduct_lower_limit = 5;
        c.deduct_amount = new BigDecimal(alreadyDeducted);
        c.deduct_upper_limit = 50;
        c.point_amount = points;
        c.ratio = 100;
        return c;
    }

    @Test
    public void deductionIsTheSmallestOfTierCapQuotaAndPoints() {
        // 300 gives 3 tiers = 30, capped at 20; quota 50 - 40 = 10; points 2000 / 100 = 20.
        assertEquals(10, PointPayUtil.calculatePointDeduction(config(2000, 40), 300).intValue());
        // Quota left 50: the per-order cap of 20 applies.
        assertEquals(20, PointPayUtil.calculatePointDeduction(config(5000, 0), 300).intValue());
        // Only 700 points: they are worth 7.
        assertEquals(7, PointPayUtil.calculatePointDeduction(config(700, 0), 300).intValue());
    }

    @Test
    public void nothingIsDeductedBelowTheLimits() {
        // Order below the lower limit.
        assertEquals(0, PointPayUtil.calculatePointDeduction(config(5000, 0), 99).intValue());
        // Fewer points than the smallest deduction needs (5 * 100).
        assertEquals(0, PointPayUtil.calculatePointDeduction(config(499, 0), 300).intValue());
        // Remaining quota 50 - 46 = 4 is below the smallest deduction.
        assertEquals(0, PointPayUtil.calculatePointDeduction(config(5000, 46), 300).intValue());
        // No configuration or no ratio.
        assertEquals(0, PointPayUtil.calculatePointDeduction(null, 300).intValue());
        OrderPointConfigResponse noRatio = config(5000, 0);
        noRatio.ratio = null;
        assertEquals(0, PointPayUtil.calculatePointDeduction(noRatio, 300).intValue());
    }
}
