package com.velralio.common.http;

import com.velralio.framework.netmid.response.BaseResponse;

public abstract class ElongReponseCallBack<T extends BaseResponse> {

}
