/*
 * A parsed reply with an error code, a message, a validity flag and writable raw content.
 */
package com.velralio.framework.netmid.response;

import java.io.Serializable;

/**
 * 接口返回结果，T 为原始内容的类型
 */
public interface IResponse<T> extends Serializable {

    String getErrorCode();

    String getErrorMessage();

    boolean isValid();

    void setContent(T content);
}
