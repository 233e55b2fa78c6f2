/*
 * Holds a city or station entry with a Chinese name, a short pinyin key and a station code, and
 * orders entries only by the upper-cased first letter of that key.
 */
package com.velralio.myelong.entity.response;

import android.support.annotation.NonNull;

import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 城市实体类
 */
public class City implements Serializable, Comparable<City> {

    public String chineseName;      //  中文名称
    /**
     * 简拼
     */
    public String simplePin;

    public String stationTelecode;//车站字段

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compareTo(@NonNull City anotherCity) {
        // A patch from PatchProxy that supports this method with a City argument wins; otherwise
        // the letter comparison below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{anotherCity}, this, changeQuickRedirect, false, 28832, new Class[]{City.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            String otherLetter = anotherCity.simplePin;
            // When either key fails isNotBlank: a blank key here against a filled other gives -1,
            // the reverse gives 1, and two blank keys give 0, so entries without a key sort first.
            if (!StringUtils.isNotBlank(this.simplePin) || !StringUtils.isNotBlank(otherLetter)) {
                return StringUtils.isBlank(this.simplePin) && StringUtils.isNotBlank(otherLetter) ? -1 : (StringUtils.isNotBlank(this.simplePin) && StringUtils.isBlank(otherLetter) ? 1 : 0);
            } else {
                // Only the first character counts: "bj" against "Sh" compares "B" with "S" and is
                // negative, while "bj" against "BD" returns 0 and the two tie.
                return this.simplePin.substring(0, 1).toUpperCase().compareTo(otherLetter.substring(0, 1).toUpperCase());
            }
        }
    }
}
