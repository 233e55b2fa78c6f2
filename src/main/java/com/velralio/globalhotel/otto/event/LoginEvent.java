package com.velralio.globalhotel.otto.event;

/**
 * 事件总线上的通知：登录状态变化。
 */
public class LoginEvent {
}
