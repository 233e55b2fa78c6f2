/*
 * Static registry from service names to ILibService instances. initServices loads each app-like
 * class listed by ServiceSource and runs its init, and ServiceManager reads services back from
 * this map by name.
 */
package com.velralio.base.service;

import com.velralio.base.config.ServiceSource;
import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.interfaces.ILibService;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenter {
    public static Map<String, ILibService> services = new HashMap<>();

    public static void initServices()
    {
        // A null class list skips loading entirely.
        if(ServiceSource.getAppLikeClasses() != null)
        for (String appLike : ServiceSource.getAppLikeClasses()){
            loadAppLike(appLike);
        }
    }


    public static boolean hasService(String serviceName) {
        return services.containsKey(serviceName);
    }

    public static void registerService(String serviceName, ILibService service) {
        // Registering a name that is already present replaces the earlier service.
        services.put(serviceName, service);
    }

    public static ILibService getService(String serviceName) {
        return services.get(serviceName);
    }

    private static void loadAppLike(String className)
    {

        // A class that cannot be found, lacks a public no-arg constructor, is not an ILibAppLike
        // or throws in init is only logged; the remaining classes still load.
        try {
            Class cls = Class.forName(className);
            ILibAppLike libAppLike = (ILibAppLike)cls.newInstance();
            libAppLike.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
