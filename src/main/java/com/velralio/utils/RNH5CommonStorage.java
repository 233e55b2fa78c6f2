/*
 * Holds one process-wide String-to-String map shared by all callers; the private constructor keeps
 * the class from being instantiated.
 */
package com.velralio.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 类似于web里面的local storage，主要用来存放一些公共的键值对
 *
 */

public class RNH5CommonStorage {

	private RNH5CommonStorage() {
	}

	public static HashMap<String, String> getStorage() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 35020, new Class[]{}, HashMap.class);
		if (proxy.isSupported) {
			return (HashMap<String, String>) proxy.result;
		}
		// Returns the live map itself, so one caller's writes are seen by every later caller.
		return innerHolder.storage;
	}

	public static class innerHolder {
		private static HashMap<String, String> storage = new HashMap<>();
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
