package com.dp.android.push;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务，由 ElongMessageManager.initPush 注册。
 */
public class ElongPushService extends PushService {
}
