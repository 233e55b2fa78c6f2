/*
 * Keeps hotel review drafts in one static in-memory list and mirrors it as a fastjson array string
 * in private SharedPreferences. getInstance stores the application context; on its first call it
 * builds the single instance and loads the list, and a missing or unparseable value yields an
 * empty list. The instance methods look drafts up by order id or card number, and add, remove or
 * prune them. Each change rewrites the whole list to storage through saveDrafts. All state is
 * static, so every caller shares the same list.
 */
package com.velralio.myelong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.myelong.entity.CommentHotelInfo;
import com.velralio.myelong.entity.HotelCommentDraftEntity;
import com.velralio.myelong.usermanager.log.MyElongLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 将酒店点评草稿以JSON形式保存到本地SharedPreferences中，并在需要时读取
 */


public class HotelCommentDraftUtils implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	//当前类的使用方式为单例模式
	private static HotelCommentDraftUtils instance;
	
	/**
	 * Used both as the log tag and as the preferences key that holds the draft JSON, so changing
	 * it makes drafts saved earlier unreachable.
	 */
	public static String TAG = "HotelCommentDraftUtils";
	
	/**
	 * Lets the static storage helpers open preferences; it is reassigned on every getInstance
	 * call.
	 */
	private static Context context;
	
	/**
	 * 保存在本地的草稿列表
	 */
	private static List<HotelCommentDraftEntity> draftList;
	
	/**
	 * 单例模式得到HotelCommentDraftUtils的实例对象
	 * 
	 * @param cx
	 */
	
	public static HotelCommentDraftUtils getInstance(Context cx) {
		// When a Robust patch is loaded for this method, the proxy reports it as supported and the
		// patched result is returned without running the body; the same guard opens the other
		// methods.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cx }, null, changeQuickRedirect, true, 30960, new Class[] { Context.class }, HotelCommentDraftUtils.class);
		if (result.isSupported) {
			return (HotelCommentDraftUtils) result.result;
		}
		// Must be set before loadDrafts, which reaches preferences through it; using the
		// application context means an activity passed as cx is not kept in this static field.
		context = cx.getApplicationContext();
		if (instance == null) {
			instance = new HotelCommentDraftUtils();
			HotelCommentDraftUtils.loadDrafts();
			// loadDrafts leaves the list null when nothing is stored or when parsing throws on
			// first load; either way it starts empty, so later methods can iterate it.
			if (draftList == null) {
				draftList = new ArrayList<HotelCommentDraftEntity>();
			}
		}
		
		return instance;
	}
	
	/**
	 * 删除当前卡号下订单号不在hotelInfos列表中的草稿
	 * 
	 * @param hotelInfos 未点评的订单
	 * @param cardNo 当前的卡号
	 */
	public void UpdateDraftInfos(List<CommentHotelInfo> hotelInfos, String cardNo){
		if (PatchProxy.proxy(new Object[] { hotelInfos, cardNo }, this, changeQuickRedirect, false, 30961, new Class[] { List.class, String.class }, Void.TYPE).isSupported) {
			return;
		}
		// Only drafts of the given card are examined and other cards' drafts stay untouched.
		// Example: drafts for orders 1 and 2 with hotelInfos holding only order 2 removes the
		// order 1 draft, and an empty hotelInfos removes every draft of that card.
		for (Iterator<HotelCommentDraftEntity> iterator = draftList.iterator() ; iterator.hasNext();) {
			HotelCommentDraftEntity entity = iterator.next();
			if(entity.getHotelComment().CardNo.equalsIgnoreCase(cardNo)){
				boolean isHaveUnSubmit = false;
				
				for (CommentHotelInfo commentHotelInfo : hotelInfos) {
					// Order ids match ignoring case, and a blank id on either side never matches,
					// so a draft without an order id is always pruned.
					if (!StringUtils.isBlank(commentHotelInfo.OrderID) 
							&& entity.getHotelComment() != null
							&& !StringUtils.isBlank(entity.getHotelComment().OrderId)
							&& entity.getHotelComment().OrderId.equalsIgnoreCase(commentHotelInfo.OrderID)) {
						isHaveUnSubmit = true;
						break;
					}
				}
				
				if (!isHaveUnSubmit) {
					iterator.remove();
				}
			}
		}
		// The list is rewritten even when nothing was removed.
		saveDrafts();
	}
	
	/**
	 * 移除草稿箱内的信息
	 * 
	 * @param orderId 移除OrderIds的字段
	 * @return 是否移除了草稿
	 */
	public boolean remove(String orderId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { orderId }, this, changeQuickRedirect, false, 30962, new Class[] { String.class }, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		
		// Returns without writing to storage for a blank id or an empty list.
		if(StringUtils.isBlank(orderId) || draftList == null || draftList.size() < 1){
			return false;
		}
		boolean isRemove = false;
		for (Iterator<HotelCommentDraftEntity> iterator = draftList.iterator(); iterator.hasNext();) {
			HotelCommentDraftEntity hotelCommentCacheInfo = iterator.next();
			
			// Unlike UpdateDraftInfos, this match is case-sensitive, and every matching draft is
			// removed, not just the first.
			if(!StringUtils.isBlank(hotelCommentCacheInfo.getHotelComment().OrderId) && hotelCommentCacheInfo.getHotelComment().OrderId.equals(orderId)){
				iterator.remove();
				isRemove = true;
			}
		}
		
		saveDrafts();
		return isRemove;
	}
	
	/**
	 * 添加草稿箱到列表
	 * 
	 * @param entity 需要添加草稿箱的条目
	 * @return 是否成功
	 */
	public boolean add(HotelCommentDraftEntity entity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { entity }, this, changeQuickRedirect, false, 30963, new Class[] { HotelCommentDraftEntity.class }, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if(draftList == null){
			return false;
		}else{
			// Dropping any draft with the same order id first keeps at most one draft per order;
			// remove already persists once, and the list is written again below with the new draft
			// appended at its end.
			remove(entity.getHotelComment().OrderId);
			boolean b = draftList.add(entity);
			saveDrafts();
			return b;
		}
	}

	/**
	 * 获取当前orderId对应的评论
	 * 
	 * @param orderId 需要得到评论的orderId
	 * @return 得到的评论
	 */
	public HotelCommentDraftEntity get(String orderId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { orderId }, this, changeQuickRedirect, false, 30964, new Class[] { String.class }, HotelCommentDraftEntity.class);
		if (result.isSupported) {
			return (HotelCommentDraftEntity) result.result;
		}
		
		if (draftList != null) {
			for (HotelCommentDraftEntity entity : draftList) {
				// Exact, case-sensitive order id match; the first hit wins, and null is returned
				// when none matches or orderId is null.
				if (entity.getHotelComment() != null
						&& !StringUtils.isBlank(entity.getHotelComment().OrderId)
						&& entity.getHotelComment().OrderId.equals(orderId)) {
					return entity;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 获取缓存在草稿箱中的评论列表
	 * @param cardNo
	 */
	public List<HotelCommentDraftEntity> getCommentHotelInfos(String cardNo) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cardNo }, this, changeQuickRedirect, false, 30965, new Class[] { String.class }, List.class);
		if (result.isSupported) {
			return (List<HotelCommentDraftEntity>) result.result;
		}
		// Builds a new list holding the same draft objects in stored order, matched by card number
		// ignoring case; edits to those objects change the cached drafts but reach storage only on
		// the next save.
		List<HotelCommentDraftEntity> list = new ArrayList<HotelCommentDraftEntity>();
		for (HotelCommentDraftEntity entity : draftList) {
			if(entity.getHotelComment().CardNo.equalsIgnoreCase(cardNo)){
				list.add(entity);
			}
		}
		return list;
	}
	
	/**
	 * 得到保存在当前地址的草稿箱列表
	 */
	private static void loadDrafts() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30966, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		SharedPreferences preferences = getPreferences();
		try {
			String json = preferences.getString(TAG, "");

			if (!TextUtils.isEmpty(json)) {
				// A parse failure jumps to the catch and leaves draftList as it was.
				draftList = JSONArray.parseArray(json, HotelCommentDraftEntity.class);
			} else {
				draftList = null;
			}
		} catch (Exception e) {
			MyElongLog.logError(TAG, e.getMessage(), e);
		}
	}
	
	private static SharedPreferences getPreferences() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30967, new Class[0], SharedPreferences.class);
		if (result.isSupported) {
			return (SharedPreferences) result.result;
		}
		return context.getSharedPreferences(getPreferencesName(), getPreferencesMode());
	}
	
	private static String getPreferencesName() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30968, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Package name plus "_preferences" is the file Android uses for the app's default shared
		// preferences, so drafts live in that same file.
		return context.getPackageName() + "_preferences";
	}
	
	private static int getPreferencesMode() {
		return Context.MODE_PRIVATE;
	}
	
	private void saveDrafts() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30969, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		SharedPreferences preferences = getPreferences();
		try {
			String json = JSONObject.toJSONString(draftList);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(TAG, json);
			// commit writes synchronously on the calling thread; if serializing or writing throws,
			// the error is only logged and the in-memory list keeps the change.
			editor.commit();
		} catch (Exception e) {
			LogWriter.logError(TAG, "", (Throwable) e);
		}
	}

}
