/*
 * Holds one sort option as a serializable bean: a title, content text, a selected flag, an integer
 * rank type and a cspot string, each with a getter and setter. Equality is decided by rankType
 * alone, and hashCode matches it, so options can be matched in collections by rank type even when
 * their titles or flags differ.
 */
package com.velralio.globalhotel.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SortType implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortType(String title, String content, boolean isSelected, int rankType, String cspot) {
        this.title = title;
        this.content = content;
        this.isSelected = isSelected;
        this.rankType = rankType;
        this.cspot = cspot;
    }

    public String title;

    public String content;

    /**
     * The only constructor always assigns this, so the false initializer never survives
     * construction.
     */
    public boolean isSelected = false;

    public int rankType;

    public String cspot;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String getCspot() {
        return cspot;
    }

    public void setCspot(String cspot) {
        this.cspot = cspot;
    }

    @Override
    public boolean equals(Object o) {
        // When the patch proxy reports isSupported, its boxed result is returned and the
        // comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12925,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SortType sortType = (SortType) o;

        // Only rankType counts: two options that both have rankType 2 but different titles compare
        // equal.
        if (rankType != sortType.rankType)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returning rankType keeps hashCode consistent with equals, because equal objects must
        // share a rankType.
        return rankType;
    }
}
