/*
 * Provides one shared Gson, built lazily by getInstance, that skips every field annotated with
 * IgnoreField and writes characters such as < and & without HTML escaping. The toJson and fromJson
 * wrappers all delegate to that Gson. Each wrapper first offers the call to the Robust PatchProxy
 * hook, and returns the hook's result instead when it reports the call as supported.
 */
package com.dp.android.webapp.entity.base.cbdata;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class JsonHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Gson mGson;
    private static JsonHelper instance;
    /**
     * Gson asks this strategy about every field when writing and when reading JSON, so a field
     * marked IgnoreField is never emitted and is never filled from input.
     */
    ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean shouldSkipField(FieldAttributes f) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 1859, new Class[]{FieldAttributes.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if ((f.getAnnotation(IgnoreField.class) != null)) {
                return true;
            }
            return false;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            // Filtering is done per field only; no whole class is ever excluded.
            return false;
        }
    };

    private JsonHelper() {
        mGson = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(myExclusionStrategy).create();
    }

    /**
     * synchronized so that concurrent first calls create only one JsonHelper; every later call
     * returns that same object.
     */
    public static synchronized JsonHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1854, new Class[0], JsonHelper.class);
        if (result.isSupported) {
            return (JsonHelper) result.result;
        }
        if (instance == null) {
            instance = new JsonHelper();
        }
        return instance;
    }

    public Gson getGson() {
        return mGson;
    }

    public String toJson(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 1855, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mGson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, typeOfSrc}, this, changeQuickRedirect, false, 1856, new Class[]{Object.class, Type.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mGson.toJson(src, typeOfSrc);
    }

    /**
     * Malformed input raises JsonSyntaxException. A Class loses generic arguments, so callers need
     * the Type overload for targets such as List<Foo>.
     */
    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, classOfT}, this, changeQuickRedirect, false, 1857, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return mGson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT}, this, changeQuickRedirect, false, 1858, new Class[]{String.class, Type.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return mGson.fromJson(json, typeOfT);
    }
}
