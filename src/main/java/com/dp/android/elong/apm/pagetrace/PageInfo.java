/*
 * Describes one visited page: its class name, the local time the record was made, and the
 * lifecycle method last seen for it. PageTrackUtils keeps these in its history. equals and
 * hashCode use only the name, so two records of the same page compare equal whatever their time or
 * method. toString and toJsonObj produce the same three fields, with the class name cut to its
 * simple name.
 */
package com.dp.android.elong.apm.pagetrace;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; gives local time to the second.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 页面名
     */
    private String name;
    /**
     * 页面设置时的时间戳
     */
    private String date;
    /**
     * 页面生命周期方法
     */
    private String method;

    public PageInfo(String name) {
        setName(name);
        // The time is fixed at construction, so a later setMethod changes the method but never
        // when the page was recorded.
        long timetick = System.currentTimeMillis();
        Date date = new Date(timetick);
        setDate(format.format(date));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 711,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        //如果是自身，则认为重复
        if (this == obj) {
            return true;
        }
        //如果名称为空，则认为不重复
        if (name == null) {
            return false;
        }
        //如果是同类，且名称相同，则认为重复
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pi2 = (PageInfo) obj;
        return name.equals(pi2.getName());
    }

    //重写hashCode方法
    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 712, new Class[0],
                int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Starts at 17, then adds 31 times that plus the name hash, matching equals; a null name
        // gives 31 * 17 = 527.
        int result = 17;
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JSONObject object = new JSONObject();
            // The class field shows only the part after the last dot, while method and date are
            // copied as they are.
            object.put("class", getLastName(getName()));
            object.put("method", getMethod());
            object.put("date", getDate());
            return object.toString();
        } catch (Throwable e) {
            e.toString();
        }
        // Reached only when building the JSON throws, and in that case the result is null.
        return null;
    }

    public JSONObject toJsonObj() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0],
                JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("class", getLastName(getName()));
            object.put("method", getMethod());
            object.put("date", getDate());
            return object;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // As with toString, any failure while building yields null rather than a partial object.
        return null;
    }

    private String getLastName(String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 715,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Examples: a.b.MainActivity gives MainActivity; Main has no dot and comes back unchanged,
        // as does .Main, whose only dot is at index 0; null returns null.
        if (className != null) {
            int index = className.lastIndexOf(".");
            if (index > 0) {
                return className.substring(index + 1);
            }
        }
        return className;
    }
}
