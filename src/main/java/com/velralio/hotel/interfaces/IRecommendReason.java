package com.velralio.hotel.interfaces;

/**
 * 理由接口
 */
public interface IRecommendReason {
}
