/*
 * Completes a hotel id mapping synchronously. request() hands the callback an entity whose hotelId
 * is the one passed to the constructor; request never calls onFailure.
 */
package com.velralio.globalhotel.utils;

import com.velralio.globalhotel.entity.MappingResEntity;

/**
 * 港澳台酒店的 id 映射。这里没有映射接口，映射结果就是传入的 hotelId。
 */
public class MappingUtil {

    private final String regionId;
    private final String hotelId;
    private final MappingCallBack callBack;

    public MappingUtil(String regionId, String hotelId, MappingCallBack callBack) {
        this.regionId = regionId;
        this.hotelId = hotelId;
        this.callBack = callBack;
    }

    public void request() {
        // With no callback there is nothing to deliver, so no entity is built.
        if (callBack == null) {
            return;
        }
        MappingResEntity entity = new MappingResEntity();
        entity.hotelId = hotelId;
        callBack.onSuccess(entity);
    }

    public interface MappingCallBack {
        void onSuccess(MappingResEntity entity);

        void onFailure();
    }
}
