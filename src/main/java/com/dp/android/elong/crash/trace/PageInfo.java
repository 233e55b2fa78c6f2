/*
 * Records one page visit: the page's class name, the lifecycle method seen last and a creation
 * timestamp. PageTrackUtils builds these records and dedupes them with equals and hashCode, both
 * based on the class name alone. It also serializes them through toJson, which shortens the class
 * name to its simple form.
 */
package com.dp.android.elong.crash.trace;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PageInfo {

    private String className;

    private String methodName;

    private String date;

    /**
     * One formatter shared by all instances; timestamps have second precision, for example
     * 2020-01-02 03:04:05.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * The date is fixed when the object is built; the method name stays null until setMethodName
     * is called.
     */
    public PageInfo(String activityName) {
        setClassName(activityName);

        long date = System.currentTimeMillis();

        Date curDate = new Date(date);
        setDate(dateFormat.format(curDate));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on className, so two visits to the same page at different times or
        // in different methods compare equal. An instance with a null className equals only
        // itself.
        if (this == o) return true;
        if (this.className == null) return false;
        if (o instanceof PageInfo) {
            PageInfo another = (PageInfo) o;
            return this.className.equals(another.getClassName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Hashes the same field that equals compares, so equal objects always get equal hash
        // codes; a null class name contributes 0.
        hashCode = 31 * hashCode + (getClassName() == null ? 0 : getClassName().hashCode());
        return hashCode;
    }

    /**
     * Builds the same three-key JSON as toJson but returns its string form; it returns null if
     * building fails.
     */
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("class", simpleClassName(getClassName()));
            json.put("method", getMethodName());
            json.put("date", getDate());
            return json.toString();
        } catch (Throwable e) {
            e.toString();
        }
        return null;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("class", simpleClassName(getClassName()));
            json.put("method", getMethodName());
            json.put("date", getDate());
            return json;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回简要名字的方法
     * <br>
     */
    private String simpleClassName(String className) {
        if (className != null) {
            int lastIndexOfPoint = className.lastIndexOf(".");
            if (lastIndexOfPoint > 0) {
                return className.substring(lastIndexOfPoint + 1);
            }
        }
        return className;
    }
}
