package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A picture uploaded for a hotel comment, as the upload service describes it.
 */
public class HotelCommentImgInfo implements Serializable {

}
