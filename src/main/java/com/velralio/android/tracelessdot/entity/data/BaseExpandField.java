/*
 * Base class holding the single tc_userlvl string, which AdExpandField and HotelExpandField
 * inherit.
 */
package com.velralio.android.tracelessdot.entity.data;

public class BaseExpandField {
    /**
     * 会员级别
     */
    private String tc_userlvl;

    public String getTc_userlvl() {
        return tc_userlvl;
    }

    public void setTc_userlvl(String tc_userlvl) {
        this.tc_userlvl = tc_userlvl;
    }
}
