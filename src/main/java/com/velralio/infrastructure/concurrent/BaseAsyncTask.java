package com.velralio.infrastructure.concurrent;

public class BaseAsyncTask {
    private String taskType;
    private String taskId;
    private String status;
    private String flags;
    private String tag;
    private String resultCode;
    private String requestCode;
    private String errorCode;
    private String taskCode;
    private String type;
    private String state;
    private String resultType;

    public static void cancel(boolean arg0) {
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }

    public String getFlags() {
        return flags;
    }

    public String getTag() {
        return tag;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getResultType() {
        return resultType;
    }
}
