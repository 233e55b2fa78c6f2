/*
 * Plain bean holding two strings, a log type and the log body, with a getter and setter for each
 * and no other logic.
 */
package com.dp.android.elong.apm.request;

/**
 * APM 上报请求体：日志类型与日志内容，由 NetWorkTask 序列化为 JSON 发送。
 */
public class ElongApmRequestBase {
    private String logType;
    private String log;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
