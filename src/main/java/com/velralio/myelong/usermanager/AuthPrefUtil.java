/*
 * A BasePrefUtil subclass, constructible only within its package, whose nested holder classes
 * declare no members.
 */
package com.velralio.myelong.usermanager;

import com.velralio.base.utils.BasePrefUtil;

public class AuthPrefUtil extends BasePrefUtil {
    AuthPrefUtil() {
    }

    public static class PrefFileName {
    }

    public static class PrefKey {
    }
}
