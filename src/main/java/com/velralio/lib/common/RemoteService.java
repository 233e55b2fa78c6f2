/*
 * Static facade that lets common code reach optional SDK services: packer, MVT event tracking,
 * savior, user manager, component routing, A/B test and crash. Each call looks the service up by
 * its "ELong_SDK_..." name in ServiceCenter, except the packer lookup, which goes through
 * ServiceManager. When a service is not registered, void calls do nothing and value calls return a
 * fixed fallback: null for lists and intents, "" for MVT values, 0, false, "melong" or "Z".
 * Callers must therefore handle null from the list and intent getters.
 */
package com.velralio.lib.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velralio.base.interfaces.IAbtService;
import com.velralio.base.interfaces.ICompService;
import com.velralio.base.interfaces.ICrashService;
import com.velralio.base.interfaces.IMvtService;
import com.velralio.base.interfaces.IPackerService;
import com.velralio.base.interfaces.ISaviorService;
import com.velralio.base.interfaces.IUserManagerService;
import com.velralio.base.service.ServiceCenter;
import com.velralio.base.service.ServiceManager;
import com.velralio.comp_service.interfaces.OnJumpPreLisener;
import com.velralio.comp_service.router.ui.IComponentRouter;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
    /**
     * 获取Packer名称，服务不存在时返回默认值
     */
    public static String getPackerName() {
        // Unlike the other lookups here, the packer service comes from
        // ServiceManager.getPackerService rather than a ServiceCenter key; a null result yields
        // the default "melong".
        IPackerService packerService = ServiceManager.getPackerService();
        if (packerService == null) {
            return "melong";
        }
        return packerService.getPackerName();
    }

    /**
     * 上报事件
     */
    public static void recordEvent(Event event) {
        // Every MVT wrapper below repeats this guard on "ELong_SDK_Mvt", so events passed while
        // that service is unregistered are dropped, not queued.
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).addEvent(event);
        }
    }

    /**
     * 移除事件
     */
    public static void cacheEvent(Event event) {
        // Forwards to the MVT service's removeEvent.
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).removeEvent(event);
        }
    }

    /**
     * 发送事件
     */
    public static void flushEvent(Event event) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).sendEvent(event);
        }
    }

    /**
     * 上报启动事件
     */
    public static void recordLaunchEvent(LanchEvent event) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).addLaunchEvent(event);
        }
    }

    /**
     * 移除启动事件
     */
    public static void cacheLaunchEvent(LanchEvent event) {
        // Like cacheEvent, this forwards to a remove method, here removeLaunchEvent.
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).removeLaunchEvent(event);
        }
    }

    /**
     * 上报带key的事件
     */
    public static void recordEventWithKey(String key, Event event) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).addEventForKey(key,event);
        }
    }

    /**
     * 获取事件列表
     */
    public static ArrayList<Event> getEventList() {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            return ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).getEvents();
        }
        // Null, not an empty list, when the MVT service is absent; callers must check before
        // iterating.
        return null;
    }

    /**
     * 获取Mvt配置列表
     */
    public static List<MvtConfigResp.MvtConfigItem> getMvtConfigItems() {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            return ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).getConfigItems();
        }
        return null;
    }

    /**
     * 获取指定key的Mvt值
     */
    public static String getMvtValue(String key) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            return ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).getMvtValue(key);
        }
        // Empty string is the fallback for a missing MVT service, so it cannot be told apart from
        // a service that returns "" for the key.
        return "";
    }

    /**
     * 获取指定key的Mvt配置列表
     */
    public static List<MvtConfigResp.MvtConfigItem> getMvtConfigItemsByKey(String key) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            return ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).getConfigItemsByKey(key);
        }
        return null;
    }

    /**
     * 设置Mvt等级
     */
    public static void setMvtLevel(int errorLevel) {
        // The value is passed to the MVT service's setEventLimit, so it acts as the event limit
        // there.
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).setEventLimit(errorLevel);
        }
    }

    /**
     * 清除指定key的Mvt配置
     */
    public static void removeMvtKey(String key) {
        if(ServiceCenter.getService("ELong_SDK_Mvt")!=null){
            ((IMvtService)ServiceCenter.getService("ELong_SDK_Mvt")).clearConfig(key);
        }
    }


    /**
     * 触发Savior服务
     */
    public static void triggerSavior(){
        // Calls release on the savior service when one is registered; otherwise nothing happens.
        if(ServiceCenter.getService("ELong_SDK_Savior")!=null){
            ((ISaviorService)ServiceCenter.getService("ELong_SDK_Savior")).release();
        }
    }


    /**
     * 获取用户ID
     */
    public static long getUserId() {
        // Returns 0 as the user ID when no user-manager service is registered.
        return ServiceCenter.getService("ELong_SDK_User_Manager") != null ? ((IUserManagerService) ServiceCenter.getService("ELong_SDK_User_Manager")).getUserId() : 0;
    }

    /**
     * 获取用户登录状态
     */
    public static boolean isUserLogin() {
        // Login state comes from isLogin2; an absent service reads as logged out.
        return ServiceCenter.getService("ELong_SDK_User_Manager") != null ?
                ((IUserManagerService) ServiceCenter.getService("ELong_SDK_User_Manager")).isLogin2() : false;
    }

    /**
     * 获取跳转Compent的Intent
     */
    public static Intent buildCompIntent(Object fromObj, Uri uri) {
        // May return null when the component service is missing, so the caller must check before
        // starting the intent.
        return ServiceCenter.getService("ELong_SDK_Comp_Service") != null ?
                ((ICompService) ServiceCenter.getService("ELong_SDK_Comp_Service")).buildIntent(fromObj, uri) : null;
    }

    /**
     * 跳转Compent
     */
    public static void openComponent(String url) {
        if (ServiceCenter.getService("ELong_SDK_Comp_Service") != null) {
            ((ICompService) ServiceCenter.getService("ELong_SDK_Comp_Service")).openUrl(url);
        }
    }

    /**
     * 跳转Compent
     */
    public static boolean routeComponent(Object context, String path, Bundle args, Integer reqCode, List<IComponentRouter.IntentDecor> intentDecors) {
        // False means either no component service or a false result from startJump; reqCode and
        // intentDecors are passed straight through.
        return ServiceCenter.getService("ELong_SDK_Comp_Service") != null ?
                ((ICompService) ServiceCenter.getService("ELong_SDK_Comp_Service")).startJump(context, path, args, reqCode, intentDecors) : false;
    }

    /**
     * 设置跳转监听
     */
    public static void setJumpPreListener(OnJumpPreLisener listener) {
        // The listener is handed to addJumpPreListener only if the service exists; one set before
        // the service is registered is not kept.
        if (ServiceCenter.getService("ELong_SDK_Comp_Service") != null) {
            ((ICompService) ServiceCenter.getService("ELong_SDK_Comp_Service")).addJumpPreListener(listener);
        }
    }

    /**
     * 获取abtest值
     */
    public static String getAbtTestValue(String key){
        // "Z" is returned when nothing is registered under "ELong_SDK_Abt"; once LibAppLike has
        // registered AbtServiceImpl, the value is the name from ABTTools.resolveAndReport.
        return ServiceCenter.getService("ELong_SDK_Abt") != null?((IAbtService)ServiceCenter.getService("ELong_SDK_Abt")).getAbtValue(key):"Z";
    }

    /**
     * 发送异常信息
     */
    public static void reportCrash(String key, Exception error) {
        // Same as the cloud module's reportCrash: logError on "ELong_SDK_Crash", skipped when
        // unregistered.
        if (ServiceCenter.getService("ELong_SDK_Crash") != null) {
            ((ICrashService) ServiceCenter.getService("ELong_SDK_Crash")).logError(key, error);
        }
    }
}
