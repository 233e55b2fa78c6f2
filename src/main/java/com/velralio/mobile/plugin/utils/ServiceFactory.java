/*
 * createServiceItem derives serviceName and isTranslucent from type. ServiceItem's equals and
 * hashCode look only at pkg, name and type, so two items for the same component and type compare
 * equal whatever their other fields hold.
 */
package com.velralio.mobile.plugin.utils;

/**
 * Makes the stack entries of plugin activities and services. An entry names the plugin package,
 * the plugin's own component (its split dex) and the host placeholder class that stands for it.
 */
public class ServiceFactory {
    /**
     * These are three distinct codes compared with ==.
     */
    public static final int TYPE_ACTIVITY = 9527;
    public static final int TYPE_ACTIVITY_TRANSLUCENT = 9526;
    public static final int TYPE_SERVICE = 9528;

    public static final String BASE_ACTIVITY = "com.velralio.mobile.plugin.baseactivity";
    public static final String BASE_ACTIVITY_TRANSLUCENT = "com.velralio.mobile.plugin.baseactivity_translucent";
    public static final String BASE_SERVICE = "com.velralio.mobile.plugin.baseservice";

    public static ServiceItem createServiceItem(String pkg, String name, int type) {
        ServiceItem item = new ServiceItem();
        item.pkg = pkg;
        item.name = name;
        item.type = type;
        if (type == TYPE_SERVICE) {
            item.serviceName = BASE_SERVICE;
        } else if (type == TYPE_ACTIVITY_TRANSLUCENT) {
            item.serviceName = BASE_ACTIVITY_TRANSLUCENT;
            item.isTranslucent = true;
        } else {
            item.serviceName = BASE_ACTIVITY;
        }
        return item;
    }

    public static class ServiceItem {
        /** 插件包名 */
        public String pkg;
        /** 插件中的组件名, 也是其 dex 文件名 */
        public String name;
        /** 宿主中占位的类名 */
        public String serviceName;
        public int type;
        public boolean isTranslucent;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ServiceItem)) {
                return false;
            }
            ServiceItem other = (ServiceItem) o;
            // serviceName and isTranslucent are left out; items from createServiceItem derive both
            // from type, so equal items made there also agree on them.
            return type == other.type && eq(pkg, other.pkg) && eq(name, other.name);
        }

        private static boolean eq(String a, String b) {
            // Two nulls count as equal; a null and a non-null do not.
            return a == null ? b == null : a.equals(b);
        }

        @Override
        public int hashCode() {
            // This uses the same three fields as equals, so equal items hash alike. Example: null
            // pkg and name with TYPE_SERVICE give (0·31+0)·31+9528 = 9528.
            return ((pkg == null ? 0 : pkg.hashCode()) * 31 + (name == null ? 0 : name.hashCode())) * 31 + type;
        }

        @Override
        public String toString() {
            return "ServiceItem[pkg=" + pkg + ", name=" + name + ", serviceName=" + serviceName + ", type=" + type
                    + ", translucent=" + isTranslucent + "]";
        }
    }
}
