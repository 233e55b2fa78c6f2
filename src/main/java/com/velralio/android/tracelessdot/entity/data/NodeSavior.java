/*
 * Collects descriptive data for a tracked node: identifiers, page and fragment names, a view path,
 * a trace id, coordinates and size. It also builds two lists step by step. addParentId and
 * addPosition create their StringBuilder on the first call and after that append spit followed by
 * the value, so repeated calls give an ordered list in call order.
 */
package com.velralio.android.tracelessdot.entity.data;

import android.text.TextUtils;

/**
 * @Description: 无痕埋点扩展字段
 */

public class NodeSavior {

    /**
     * Separator between entries in parentIds and positions. An entry that itself contains this
     * character can't be told apart from two entries.
     */
    public static final String spit = "|";

    private String indentifier;


    private String viewId;

    /**
     * 以 spit 分隔的父节点ID
     */
    private StringBuilder parentIds;

    /**
     * 位置信息
     */
    private StringBuilder positions;


    private String title;

    private String pageName;


    private String fragment;


    private String viewPath;


    private String saviortraceid;

    /**
     * Boxed Integer, so the position and size fields stay null when unset instead of defaulting to
     * 0.
     */
    private Integer x;


    private Integer y;


    private Integer width;


    private Integer height;

    public String getIndentifier() {
        return indentifier;
    }

    public void setIndentifier(String indentifier) {
        this.indentifier = indentifier;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Returns the live builder, not a copy, so appending to it changes this object. It is null
     * until the first add or set call.
     */
    public StringBuilder getParentIds() {
        return parentIds;
    }

    /**
     * Replaces the whole list, and later add calls append to the builder passed in here.
     */
    public void setParentIds(StringBuilder parentIds) {
        this.parentIds = parentIds;
    }

    /**
     * Null or empty ids are skipped, so no blank segment appears; for example, adding "a", "" and
     * "b" leaves "a|b".
     */
    public void addParentId(String parentId) {
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        if (getParentIds() == null) {
            setParentIds(new StringBuilder(parentId));
        } else {
            getParentIds().append(spit);
            getParentIds().append(parentId);
        }
    }


    public StringBuilder getPositions() {
        return positions;
    }

    public void setPositions(StringBuilder positions) {
        this.positions = positions;
    }

    /**
     * Every value is kept, including zero and negatives; for example, adding 3 and then 0 gives
     * "3|0".
     */
    public void addPosition(int position) {
        if (getPositions() == null) {
            setPositions(new StringBuilder("" + position));
        } else {
            getPositions().append(spit);
            getPositions().append(position);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }

    public String getSaviortraceid() {
        return saviortraceid;
    }

    public void setSaviortraceid(String saviortraceid) {
        this.saviortraceid = saviortraceid;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

}
