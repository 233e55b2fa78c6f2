package com.velralio.globalhotel.utils;

/**
 * 港澳台(GAT)酒店的城市 id。
 */
public class GATIdUtils {

    /** 收藏等接口所用的城市 id。这里没有港澳台城市 id 的对照表，id 原样使用 */
    public static int convertRegionId(int regionId, int isGAT) {
        return regionId;
    }
}
