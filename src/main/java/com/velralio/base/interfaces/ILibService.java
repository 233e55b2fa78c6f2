package com.velralio.base.interfaces;

/**
 * 由 ServiceCenter 按名称登记和查找的模块服务
 */
public interface ILibService {
}
