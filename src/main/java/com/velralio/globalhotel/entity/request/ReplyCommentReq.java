/*
 * Holds a reply to a hotel comment: the hotel and comment, the replying user, the comment and user
 * being answered, and the reply text, as a RequestOption subclass.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ReplyCommentReq extends RequestOption {
    /**
     * 酒店编号
     */
    public int hotelId;

    /**
     * 点评标识
     */
    public String commentId;

    public String userId;

    public String nickName;

    /**
     * 回复引用的评论
     */
    public String replyGuid;

    /**
     * 被回复评论的用户编号
     */
    public String replyUserId;

    /**
     * 被回复的评论用户昵称
     */
    public String replynickName;

    /**
     * 回复的内容
     */
    public String content;
    
}
