/*
 * Looks up pages by name and forwards value and parameter queries to the first matching page's
 * selected action. Every lookup is a linear scan that stops at the first match, so a later page
 * with the same name is never reached. When nothing matches, the result is null or false.
 */
package com.velralio.communication.entity;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    public List<Page> pages = new ArrayList();//插件支持的页面列表


    public String getActionValue(String pageName){
        // A null pageName matches nothing, because matchesName rejects null, so the result is
        // null.
        for (Page page : pages) {
            if(page.matchesName(pageName)){
                return page.getSelectedAction().value;
            }
        }
        return null;
    }

    /**
     * 跟据页面名称获取命中的Page
     * @param pageName
     * @return
     */
    public Page getPage(String pageName){
        for (Page page : pages) {
            if(page.matchesName(pageName)){
                return page;
            }
        }
        return null;
    }

    public boolean hasPage(String pageName){
        if(pageName == null) {
            return false;
        }
        for (Page page : pages) {
            if(page.matchesName(pageName)){
                return true;
            }
        }
        return false;
    }

    public String getParamValue(String pageName, String paramName){
        for (Page page : pages) {
            if(page.matchesName(pageName)){
                // A null result can mean either that no page matched or that the selected action
                // lacks this param.
                return page.getParamValue(paramName);
            }
        }
        return null;
    }

    public Params.Type getParamType(String pageName, String paramName){
        for (Page page : pages) {
            if(page.matchesName(pageName)){
                return page.getParamType(paramName);
            }
        }
        return null;
    }
}
