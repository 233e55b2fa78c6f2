/*
 * Holds a packing list entry: a name, three int fields isAlwaysUsed, isFix and color that default
 * to 0, and a list of PackinglistCategory. An instance can be built empty, from individual values,
 * or from a fastjson JSONObject whose categoryList array is turned into PackinglistCategory
 * objects one element at a time. deepClone copies the whole object graph through Java
 * serialization, so the copy shares no lists or categories with the source.
 */
package com.velralio.android.home.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.entity.PackinglistCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackingListItem implements Serializable, Cloneable {
	public static final String TAG = "PackingListItem";
	public static ChangeQuickRedirect changeQuickRedirect;
	private int color;
	private int isAlwaysUsed;
	private int isFix;
	private String name;

	/**
	 * Never null after any constructor, but setCategoryList can replace it with any list,
	 * including null.
	 */
	private List<PackinglistCategory> categoryList;

	public PackingListItem() {
		this.isAlwaysUsed = 0;
		this.isFix = 0;
		this.color = 0;
		this.categoryList = new ArrayList();
	}

	/**
	 * Missing or blank isAlwaysUsed, isFix or color keep 0. Non-numeric text throws
	 * NumberFormatException, which is not caught. A JSONException is only logged, leaving the
	 * fields read so far and possibly an empty categoryList.
	 */
	public PackingListItem(JSONObject jsobj) {
		isAlwaysUsed = 0;
		isFix = 0;
		color = 0;
		categoryList = new ArrayList<PackinglistCategory>();

		try {
			name = jsobj.getString("name");
			// fastjson's getString returns null for a missing key, which the null check turns into
			// the default of 0.
			String temp = jsobj.getString("isAlwaysUsed");
			if (temp != null && !temp.trim().equals("")) {
				this.isAlwaysUsed = Integer.parseInt(temp);
			}

			temp = jsobj.getString("isFix");
			if (temp != null && !temp.trim().equals("")) {
				this.isFix = Integer.parseInt(temp);
			}

			temp = jsobj.getString("color");
			if (temp != null && !temp.trim().equals("")) {
				this.color = Integer.parseInt(temp);
			}

			JSONArray jarray = jsobj.getJSONArray("categoryList");

			// A missing categoryList array yields length 0 and leaves the empty list.
			int length = jarray == null ? 0 : jarray.size();
			categoryList = new ArrayList<PackinglistCategory>();
			for (int i = 0; i < length; i++) {
				// Each array element must be an object, since getJSONObject is used to build each
				// PackinglistCategory.
				PackinglistCategory category = new PackinglistCategory(jarray.getJSONObject(i));

				categoryList.add(category);
			}
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", (Throwable) e);
		}
	}

	/**
	 * Sets every field from the arguments and starts with an empty category list.
	 */
	public PackingListItem(String name, int isAlwaysUsed, int isFix, int color) {
		this.isAlwaysUsed = 0;
		this.isFix = 0;
		this.color = 0;
		this.name = name;
		this.isAlwaysUsed = isAlwaysUsed;
		this.isFix = isFix;
		this.color = color;
		this.categoryList = new ArrayList();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsAlwaysUsed() {
		return this.isAlwaysUsed;
	}

	public void setIsAlwaysUsed(int isAlwaysUsed) {
		this.isAlwaysUsed = isAlwaysUsed;
	}

	public int getIsFix() {
		return this.isFix;
	}

	public void setIsFix(int isFix) {
		this.isFix = isFix;
	}

	public int getColor() {
		return this.color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void addCategory(PackinglistCategory category) {
		if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 6083, new Class[]{PackinglistCategory.class}, Void.TYPE).isSupported) {
			return;
		}
		// Appends to whatever list is current, so after setCategoryList this changes the caller's
		// list.
		this.categoryList.add(category);
	}

	public void addCategories(List<PackinglistCategory> categories) {
		if (PatchProxy.proxy(new Object[]{categories}, this, changeQuickRedirect, false, 6084, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		this.categoryList.addAll(categories);
	}

	public List<PackinglistCategory> getCategoryList() {
		// Returns the live list, so changes made through it change this item.
		return this.categoryList;
	}

	public void setCategoryList(List<PackinglistCategory> categoryList) {
		this.categoryList = categoryList;
	}

	public Object deepClone() throws IOException, ClassNotFoundException {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6085, new Class[0], Object.class);
		if (result.isSupported) {
			return (Object) result.result;
		}
		// Every object reachable from this item, including each PackinglistCategory, must be
		// Serializable, or writeObject throws NotSerializableException.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bao);
		oos.writeObject(this);

		ByteArrayInputStream bai = new ByteArrayInputStream(bao.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bai);
		// The result is a new PackingListItem typed as Object, so callers cast it. The static
		// changeQuickRedirect is not serialized.
		return ois.readObject();
	}
}
