package com.velralio.globalhotel.otto.event;

/**
 * 事件总线上的通知：点评提交成功。
 */
public class CommentSuccessEvent {
}
