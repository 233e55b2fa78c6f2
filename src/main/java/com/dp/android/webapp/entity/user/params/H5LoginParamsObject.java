package com.dp.android.webapp.entity.user.params;

import com.dp.android.webapp.entity.base.BaseParamsObject;

/**
 * H5 请求登录的参数。
 */
public class H5LoginParamsObject extends BaseParamsObject {
}
