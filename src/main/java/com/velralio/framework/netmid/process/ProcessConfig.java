package com.velralio.framework.netmid.process;

/**
 * 网络配置类，主要用于生成网络接口Url前缀、压缩类型
 */
public class ProcessConfig {

    /**
     * 压缩类型
     */
    public interface CompressType {

    }

    /**
     * 默认前缀
     */
    public static String defaultPrefix = "";

    /**
     * 网络压缩策略开关
     */
    public static boolean compressEnabled = true;

    /**
     * 压缩类型
     */
    public static String compressType = "gzip";

    /**
     * 哨兵Id
     */
    public static String saviorTraceId ;

}
