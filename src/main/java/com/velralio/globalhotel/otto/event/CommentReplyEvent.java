package com.velralio.globalhotel.otto.event;

/**
 * 事件总线上的通知：点评被回复。
 */
public class CommentReplyEvent {
}
