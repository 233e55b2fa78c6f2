package com.velralio.common.route.interfaces;

/**
 * 注册对象 标识接口
 */
public interface RouteRegister {
}
