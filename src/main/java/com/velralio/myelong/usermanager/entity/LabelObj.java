/*
 * Serializable label record whose equality and hash depend only on labelId, so labels sharing an
 * id but differing in name, image, type or remark collapse in sets and match in list lookups.
 */
package com.velralio.myelong.usermanager.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class LabelObj implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public int labelId;
    public String labelImg;
    public String labelName;
    public int labelType;
    public String remark;

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 30869, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else {
            // The getClass comparison makes a subclass instance unequal to a LabelObj with the
            // same id.
            if (o == null || getClass() != o.getClass() || this.labelId != ((LabelObj) o).labelId) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which compares labelId alone.
        return this.labelId;
    }
}
