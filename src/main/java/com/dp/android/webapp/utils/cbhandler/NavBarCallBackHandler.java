/*
 * Handles the H5 navigation bar calls: hiding the bar, configuring its left, center and right
 * items, stepping back in the web view, and opening a share panel. subHandler dispatches those
 * four API names and hands any other name to the parent plugin. set_navbar stores the callback
 * plugin name, the callback tag name and the last non-empty tagname in instance fields, which
 * later calls overwrite. set_navbar_hidden instead uses locals and replies to H5 at once. Share
 * data goes straight into a share panel built from the H5 parameters, with no reply to H5.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.navbar.NavbarLeftObject;
import com.dp.android.webapp.entity.navbar.NavbarShareH5Object;
import com.dp.android.webapp.entity.navbar.NavbarTagObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.base.utils.LogUtil;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * @Description: 标题栏
 */
public class NavBarCallBackHandler extends ServiceWebappPlugin {
	
	public NavBarCallBackHandler(IWebapp iWebapp) {
		super(iWebapp);
	}

	/**
	 * Written by set_navbar, and each call overwrites them. Within one call, tagname ends as the
	 * last non-empty tagname found across the left, then center, then right items.
	 */
	String tagname=null;
	String cbPluginName;
	String cbTagName;

	/**
	 * Adds nothing to the parent's handling; no request code is checked here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void subHandler(H5CallContent h5CallContent) {
		if("set_navbar_hidden".equals(h5CallContent.jsApiName)){
			set_navbar_hidden(h5CallContent);
		}else if("set_navbar".equals(h5CallContent.jsApiName)){
			set_navbar(h5CallContent);
		}else if("set_webview_back".equals(h5CallContent.jsApiName)){
			set_webview_back(h5CallContent);
		}else if("shareInfoFromH5".equals(h5CallContent.jsApiName)){
			shareInfoFromH5(h5CallContent);
		}
		else{
			super.subHandler(h5CallContent);
		}
	}
	

	/**
	 * Maps the four H5 share fields onto every channel. tcsharetxt feeds the qq and wx titles;
	 * tcsharedesc feeds every message plus desc; tcshareimg feeds the thumbnail; tcshareurl feeds
	 * the link. Any exception while building or showing the panel is logged and swallowed.
	 */
	private void shareInfoFromH5(	H5CallContent h5CallContent) {
		final H5CallTObject<NavbarShareH5Object> shareObject = h5CallContent.getH5CallContentObject(NavbarShareH5Object.class);
		if(shareObject == null || shareObject.param == null){
			return ;
		}	
		
		try {
			ElongShareDic sharedInfo = new ElongShareDic();
			sharedInfo.qqShareTitle=shareObject.param.tcsharetxt;
			sharedInfo.qqShareMessage=shareObject.param.tcsharedesc;
			sharedInfo.wxShareTitle=shareObject.param.tcsharetxt;
			sharedInfo.wxShareMessage=shareObject.param.tcsharedesc;
			sharedInfo.wxFriendTitle=shareObject.param.tcsharetxt;
			sharedInfo.wxFriendMessage=shareObject.param.tcsharedesc;
			sharedInfo.shareThumbImageUrl=shareObject.param.tcshareimg;
			sharedInfo.shareMessage=shareObject.param.tcsharedesc;
			sharedInfo.shareLink=shareObject.param.tcshareurl;
			sharedInfo.desc=shareObject.param.tcsharedesc;
			// The panel receives the share data as a Gson JSON string. QQ is disabled on the panel
			// while session, copy and SMS are enabled, though the qq fields are still filled in
			// the JSON.
			ElongShareLinkAddMsgUI sharetUI = new ElongShareLinkAddMsgUI(iWebapp.getWebappActivity(), new Gson().toJson(sharedInfo));
			sharetUI.setSessionEnabled(true);
			sharetUI.setQqEnabled(false);
			sharetUI.setCopyEnabled(true);
			sharetUI.setSmsEnabled(true);
			sharetUI.showSharePanel();
		} catch (Exception ignored) {
			LogWriter.logException("", "", ignored);
		}
	}

	/**
	 * Acts like a back key: it steps back in web history when there is any and finishes the
	 * hosting activity only on the first page. No callback is sent to H5.
	 */
	private void set_webview_back(H5CallContent h5CallContent) {
		if(iWebapp.getWebView().canGoBack()){
			iWebapp.getWebView().goBack();
		}else{
			iWebapp.getWebappActivity().finish();
		}	
	}

	private void set_navbar(H5CallContent h5CallContent) {
		// The callback names are saved whenever the object parsed, even if param is null and
		// nothing else happens.
		H5CallTObject<NavBarParamsObject> navbarObject=h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
		if(navbarObject!=null){
			cbPluginName = navbarObject.CBPluginName;
			cbTagName = navbarObject.CBTagName;
		}
		if(navbarObject==null||navbarObject.param==null){
			return ;
		}else{
			
			// Left items only update tagname; nothing in them changes the bar.
			if(navbarObject.param.left!=null){
				
				LogUtil.logDebugWithTag("jsbridget", "=left="+navbarObject.toString());
				
				ArrayList<NavbarLeftObject>  mNavTagClick_lefts=navbarObject.param.left;
				for (int i = 0; i < mNavTagClick_lefts.size(); i++) {
					NavbarLeftObject mNavTagClick=mNavTagClick_lefts.get(i);
					if(!TextUtils.isEmpty(mNavTagClick.tagname))
					{
						tagname=mNavTagClick.tagname;
					}
				}
			}
			
			if(navbarObject.param.center!=null){
				
				LogUtil.logDebugWithTag("jsbridget", "=center="+navbarObject.toString());
				
				ArrayList<NavbarTagObject> mTagObjects=navbarObject.param.center;
				for (int i = 0; i < mTagObjects.size(); i++) {
					NavbarTagObject mTagObject=mTagObjects.get(i);

					if(!TextUtils.isEmpty(mTagObject.tagname))
					{
						tagname=mTagObject.tagname;
					}
					
					// Each center item with a non-empty value is passed to setNavbarFromH5 in list
					// order.
					if(!TextUtils.isEmpty(mTagObject.value))
					{
						iWebapp.setNavbarFromH5(mTagObject.value);
					}
				}
			}
			
			if(navbarObject.param.right!=null){
				LogUtil.logDebugWithTag("jsbridget", "=right="+navbarObject.toString());
				ArrayList<NavbarTagObject> right=navbarObject.param.right;
				for (int i = 0; i < right.size(); i++) {
					final NavbarTagObject mTagObject=right.get(i);
					if(!TextUtils.isEmpty(mTagObject.tagname))
					{
						tagname=mTagObject.tagname;
					}
					// Only a right item tagged tag_click_wxshare has an effect. On a
					// WebViewActivity host it shows the share button and hands over the whole
					// navbar object as the callback; on other hosts it does nothing.
					if("tag_click_wxshare".equals(mTagObject.tagname)){
						if(iWebapp.getWebappActivity() instanceof WebViewActivity){
							Activity wa = iWebapp.getWebappActivity();
							((WebViewActivity)wa).showShareButton();
						}
						if(iWebapp.getWebappActivity() instanceof WebViewActivity){
							Activity wa = iWebapp.getWebappActivity();
							((WebViewActivity) wa).setNavBarCallback(navbarObject);
						}
				
					}

				}
			}
		}
	}

	/**
	 * Toggles bar visibility and echoes the flag back to H5 as a NavBarParamsObject whose only set
	 * field is isNavbarHidden. For example, isNavbarHidden true hides the bar and replies with
	 * true.
	 */
	private void set_navbar_hidden(H5CallContent h5CallContent) {
		H5CallTObject<NavBarParamsObject> navbarObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
		if(navbarObject == null || navbarObject.param == null){
			return ;
		}
		if(navbarObject.param.isNavbarHidden){
			iWebapp.setNavBarVisible(false);
		}else{
			iWebapp.setNavBarVisible(true);
		}
        NavBarParamsObject navBarParamsObject =  new NavBarParamsObject();
        navBarParamsObject.isNavbarHidden  = navbarObject.param.isNavbarHidden;
        String cbData = JsonHelper.getInstance().toJson(navBarParamsObject);
		// These locals shadow the fields of the same names, so the reply goes to this call's
		// callback target and the fields keep the values from the last set_navbar.
		String cbPluginName = navbarObject.CBPluginName;
		String cbTagName = navbarObject.CBTagName;
		String tagname = navbarObject.param.tagname;
		iWebapp.getWebappCallBackHandler().cbToH5(cbPluginName,cbTagName,tagname,cbData);
		
	}
}
