package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 网络请求接口，process主要针对每个接口进行URL拼装,参数编码，header添加
 */
public interface IProcess {

    /**
     * 网络请求数据封装
     *
     * @param object 请求项
     */
    void process(RequestOption object);
}
