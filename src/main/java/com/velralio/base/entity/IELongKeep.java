package com.velralio.base.entity;

/**
 * 标记接口：实现类按原样保留（序列化、JS 交互用）
 */
public interface IELongKeep {
}
