package com.velralio.entity.hotel;

/**
 * 酒店详情请求参数：即首页模块的酒店详情请求参数，另带搜索联想的活动信息
 */
public class HotelInfoRequestParam extends com.velralio.android.home.entity.HotelInfoRequestParam {
    private static final long serialVersionUID = 1L;

    public String sugActInfo;
}
