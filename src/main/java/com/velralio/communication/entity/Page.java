/*
 * A named page with candidate actions, one of which is resolved as current. The current one is the
 * explicitly selected index if set, else the first action marked default, else the first action.
 * Plugin finds pages with matchesName and reads values and params through getSelectedAction.
 */
package com.velralio.communication.entity;

import java.util.ArrayList;
import java.util.List;

public class Page {
    public Mode mode = Mode.defaultMode;
    public String pageName;//页面名称
    public List<Action> actions = new ArrayList();//页面对应的Action列表
    public int selectedIndex = -1;//AB测试选择内容,-1表示没有选中

    public void selectAction(String actionName){
        // A null or unknown name leaves selectedIndex unchanged; the first action with that name
        // wins.
        if(actionName == null) {
            return;
        }
        for (int index = 0; index < actions.size(); ++index) {
            Action values = actions.get(index);
            if(values.name.equals(actionName)){
                selectedIndex = index;
                return;
            }
        }
    }

    public Action getSelectedAction(){
        // With no selection, the first action with isDefault set is used, and isDefault starts
        // true on every new Action; the list must be non-empty or get(0) throws.
        if(selectedIndex == -1) {
            for (Action action : actions) {
                if (action.isDefault) {
                    return action;
                }
            }
            return actions.get(0);
        }
        return actions.get(selectedIndex);
    }

    /**
     * 是否是这个类型的page
     * @param name
     * @return
     */
    public boolean matchesName(String name){
        if(name == null) {
            return false;
        }
        // Calling equals on the argument means a null pageName simply yields false.
        if(name.equals(pageName)){
            return true;
        }
        return false;
    }

    /**
     * 获取参数的值
     * @param key
     * @return
     */
    public String getParamValue(String key){
        return getSelectedAction().getParamValue(key);
    }
    public Params.Type getParamType(String key){
        return getSelectedAction().getParamType(key);
    }
}
