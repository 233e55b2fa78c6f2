package com.velralio.lib.monitor;

import com.velralio.base.service.BaseRemoteService;

/**
 * 监控模块访问其它模块服务的入口：发送请求等都经由 BaseRemoteService 交给已注册的服务。
 */
public class RemoteService extends BaseRemoteService {
}
