/*
 * One selectable action of a Page: a configured value, a name used to select it, and extra
 * parameters looked up by key.
 */
package com.velralio.communication.entity;

import java.util.ArrayList;
import java.util.List;

public class Action {
    public String value;//action配置的值
    public String name;//action名称
    public String key;//AB测试时action的key
    public List<Params> params = new ArrayList();//action额外参数提供
    public boolean isDefault = true;//true：默认走这个action
    /**
     * 获取参数的值
     * @param key
     * @return
     */

    public String getParamValue(String key){
        if(key == null) {
            return null;
        }
        // Linear scan returns the first param whose key matches, so a duplicate key never wins; a
        // null key or no match gives null.
        for (Params item : params) {
            if (item.key.equals(key)) {
                return item.value;
            }
        }
        return null;
    }

    public Params.Type getParamType(String key){
        if(key == null) {
            return null;
        }
        // Same lookup as getParamValue, but returns the matching param's type instead of its
        // value.
        for (Params item : params) {
            if (item.key.equals(key)) {
                return item.type;
            }
        }
        return null;
    }
}
