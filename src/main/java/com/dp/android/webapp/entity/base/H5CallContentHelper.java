/*
 * Turns H5 parameter JSON into an H5CallTObject<T>. It builds the generic type by hand so that the
 * JsonHelper singleton knows the payload class at runtime.
 */
package com.dp.android.webapp.entity.base;

import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class H5CallContentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> H5CallTObject<T> fromJson(String json, Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, classOfT}, null, changeQuickRedirect, true, 1852,
                new Class[]{String.class, Class.class}, H5CallTObject.class);
        if (result.isSupported) {
            return (H5CallTObject<T>) result.result;
        }
        // Example: classOfT = Foo.class gives the type H5CallTObject<Foo>. Passing only the raw
        // H5CallTObject class would leave the JSON parser without the type of the payload.
        ParameterizedType type = buildType(H5CallTObject.class, classOfT);
        return (H5CallTObject<T>) JsonHelper.getInstance().fromJson(json, type);
    }

    private static ParameterizedType buildType(final Class<?> raw, final Type... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{raw, args}, null, changeQuickRedirect, true, 1853,
                new Class[]{Class.class, Type[].class}, ParameterizedType.class);
        if (result.isSupported) {
            return (ParameterizedType) result.result;
        }
        // Builds a minimal ParameterizedType from the raw class, the given argument array and no
        // owner type, which suits a top-level generic class like H5CallTObject.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

}
