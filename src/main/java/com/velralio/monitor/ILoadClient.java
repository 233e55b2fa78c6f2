/*
 * Only the two end calls take a log name and a business name; reportLocalLoad and startBizLoad
 * take no arguments.
 */
package com.velralio.monitor;

/**
 * 页面加载耗时的采集：本地阶段和业务阶段各有开始、结束
 */
public interface ILoadClient {
    void reportLocalLoad();

    void endLocalLoad(String logName, String bizName);

    void startBizLoad();

    void endBizLoad(String logName, String bizName);
}
