package com.velralio.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static ChangeQuickRedirect patchRedirect;
    public static String TAG = "StringUtils";


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlankString(String paramString) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramString}, null, patchRedirect, true, 35116, new Class[]{String.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean) localPatchProxyResult.result;
        }
        return (paramString == null) || (("null".equals(paramString.trim()))) || (paramString.trim().length() == 0);
    }

    public static final boolean isEmptyObject(Object paramObject) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramObject}, null, patchRedirect, true, 35117, new Class[]{Object.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean) localPatchProxyResult.result;
        }
        if (paramObject == null) {
            return true;
        }
        if ("null".equals(paramObject)) {
            return true;
        }
        if ("".equals(paramObject.toString().trim())) {
            return true;
        }
        return false;
    }

    public static final boolean isUndefinedOrEmpty(Object paramObject) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramObject}, null, patchRedirect, true, 35118, new Class[]{Object.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean) localPatchProxyResult.result;
        }
        return (paramObject == null) || (TextUtils.isEmpty(paramObject.toString())) || ("null".equals(paramObject)) || ("undefined".equals(paramObject));
    }

    public static boolean isNotBlankString(String paramString) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramString}, null, patchRedirect, true, 35119, new Class[]{String.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean) localPatchProxyResult.result;
        }
        return (paramString != null) && (!"null".equals(paramString.trim())) && (paramString.trim().length() > 0);
    }

    // Names other screens use for the checks above
    public static boolean isBlank(String s) {
        return isBlankString(s);
    }

    public static boolean isNotBlank(String s) {
        return isNotBlankString(s);
    }

    public static String normalizeColon(String paramString) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramString}, null, patchRedirect, true, 35120, new Class[]{String.class}, String.class);
        if (localPatchProxyResult.isSupported) {
            return (String) localPatchProxyResult.result;
        }
        if (paramString.contains("：")) {
            return paramString.replace("：", ":");
        }
        return paramString;
    }

    public static final String join(String paramString, Object... paramVarArgs) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramString, paramVarArgs}, null, patchRedirect, true, 35121, new Class[]{String.class, Object[].class}, String.class);
        if (localPatchProxyResult.isSupported) {
            return (String) localPatchProxyResult.result;
        }
        if ((paramVarArgs == null) || (paramVarArgs.length <= 0)) {
            return null;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int i = paramVarArgs.length;
        int j = 0;
        boolean first = true;
        while (j < i) {
            Object localObject = paramVarArgs[j];
            if (localObject != null) {
                if (!first) {
                    localStringBuilder.append(paramString);
                }
                localStringBuilder.append(localObject.toString());
                first = false;
            }
            j += 1;
        }
        return localStringBuilder.toString();
    }

    public static final boolean isEmail(String paramString) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramString}, null, patchRedirect, true, 35122, new Class[]{String.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean) localPatchProxyResult.result;
        }
        return Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$").matcher(paramString).matches();
    }

    public static String addUrlParam(String url, String name, String value) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{url, name, value}, null, patchRedirect, true, 35126, new Class[]{String.class, String.class, String.class}, String.class);
        if (localPatchProxyResult.isSupported) {
            return (String) localPatchProxyResult.result;
        }
        if ((isNotBlankString(url)) && (isNotBlankString(value))) {
            if (Pattern.compile("[?&]" + Pattern.quote(name) + "=").matcher(url).find()) {
                // 参数名与参数值按字面量处理，不作为正则解释
                url = url.replaceAll("([?&])" + Pattern.quote(name) + "=[^&^#]*", "$1" + Matcher.quoteReplacement(name + "=" + value));
            } else if (url.contains("?")) {
                url = url.concat("&").concat(name).concat("=").concat(value);
            } else {
                url = url.concat("?").concat(name).concat("=").concat(value);
            }
        }
        return url;
    }
}
