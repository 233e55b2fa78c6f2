/*
 * Holds one invoice mode as a numeric code and a display name. Equality and hashing use only the
 * code, so lists and sets match modes whatever their names.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class InvoiceModeInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * 发票模式
     */
    public int invoiceMode;
    /**
     * 发票模式名
     */
    public String invoiceModeName;

    @Override
    public boolean equals(Object o) {
        // A patch may decide equality instead. Otherwise two objects are equal when they have the
        // same class and invoiceMode, so (1, "A") equals (1, "B").
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o},
                this, changeQuickRedirect, false, 28826, new Class[]{Object.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        InvoiceModeInfo invoiceModeInfo = (InvoiceModeInfo) o;
        return invoiceMode == invoiceModeInfo.invoiceMode;
    }

    @Override
    public int hashCode() {
        // Returns the code itself, consistent with equals comparing only invoiceMode; this method
        // is not routed through PatchProxy.
        return invoiceMode;
    }
}
