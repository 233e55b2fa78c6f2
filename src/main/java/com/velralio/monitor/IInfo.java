/*
 * When toJsonString returns null, BaseModule.upload drops the record instead of posting it.
 */
package com.velralio.monitor;

/**
 * 一条监控记录
 */
public interface IInfo {
    String toJsonString();
}
