/*
 * Holds a feedback status reply: an IsError flag, an error code and message, and a list of
 * FeedbackStatuEntity items. Each sits behind a plain getter and setter with no annotations or
 * defaults, so the strings and the list stay null and IsError stays false until set.
 */
package com.velralio.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FeedbackStatusListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ErrorCode;
    private String ErrorMessage;
    private List<FeedbackStatuEntity> FeedbackStatus;
    private boolean IsError;

    public String getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorCode(String str) {
        this.ErrorCode = str;
    }

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String str) {
        this.ErrorMessage = str;
    }

    public List<FeedbackStatuEntity> getFeedbackStatus() {
        return this.FeedbackStatus;
    }

    public void setFeedbackStatus(List<FeedbackStatuEntity> list) {
        this.FeedbackStatus = list;
    }

    public boolean getIsError() {
        return this.IsError;
    }

    public void setIsError(boolean isError) {
        this.IsError = isError;
    }
}
