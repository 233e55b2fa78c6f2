package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One item of the comment writing tips.
 */
public class CommentFillinContentData implements Serializable {

}
