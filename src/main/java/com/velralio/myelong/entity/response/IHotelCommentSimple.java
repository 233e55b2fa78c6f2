package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * 封装了部分点评信息
 *
 *
 */
public class IHotelCommentSimple implements Serializable {
    // 点评数目
    public int commentCount;
    // 点评分数
    public String commentScore;

}
