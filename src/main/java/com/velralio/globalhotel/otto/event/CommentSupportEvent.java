package com.velralio.globalhotel.otto.event;

/**
 * 事件总线上的通知：点评被点赞。
 */
public class CommentSupportEvent {
}
