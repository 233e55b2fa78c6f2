package com.velralio.globalhotel.entity;

/**
 * 酒店 id 映射的结果。
 */
public class MappingResEntity {
    public String hotelId;
}
