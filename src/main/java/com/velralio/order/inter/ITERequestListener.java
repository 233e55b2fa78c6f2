package com.velralio.order.inter;

/**
 * 订单模块请求（地址列表等）的监听方，由调用方传入。
 */
public interface ITERequestListener {
}
