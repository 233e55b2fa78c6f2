/*
 * Describes one callable endpoint; setUrl lets its address be replaced after the object exists.
 */
package com.velralio.framework.netmid.api;

/**
 * 一个接口的描述：名称、地址、请求方式、队列级别
 */
public interface IHusky {

    String getName();

    String getUrl();

    void setUrl(String url);

    ReqType getType();

    int getQueneLev();
}
