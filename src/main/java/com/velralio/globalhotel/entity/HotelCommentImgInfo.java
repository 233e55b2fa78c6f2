/*
 * Serializable type with no fields of its own besides serialVersionUID.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 点评中已上传的一张图片（上传接口返回的 ImgInfo，随点评提交）。
 */
public class HotelCommentImgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
