/*
 * Library network service contract: it builds an IRequest from a request and an IProcess from a
 * RequestOption, parses response bytes into an IResponse for a given class, sends a BaseRequest
 * with a ResponseCallBack, and cancels or removes requests by tag.
 */
package com.velralio.base.interfaces;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.process.IProcess;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;

public interface INetService extends ILibService {
    IRequest createRequest(ElongRequest request);

    IProcess createProcess(RequestOption option);

    IResponse parseResponse(Class<?> type, byte[] body);

    void sendRequest(BaseRequest request, ResponseCallBack callback);

    void cancelRequest(String tag);

    void removeTag(String tag);
}
