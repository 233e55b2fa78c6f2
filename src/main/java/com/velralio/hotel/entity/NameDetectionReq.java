/*
 * Carries the guest names to be checked in a single fastjson-mapped list under the key guestNames.
 * The setter stores the given list reference as it is.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NameDetectionReq implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "guestNames")
    private List<String> guestNames;

    @JSONField(name = "guestNames")
    public List<String> getGuestNames() {
        return guestNames;
    }

    @JSONField(name = "guestNames")
    public void setGuestNames(List<String> guestNames) {
        this.guestNames = guestNames;
    }
}
