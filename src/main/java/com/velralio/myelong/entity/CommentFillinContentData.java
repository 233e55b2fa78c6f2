package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One item of the comment writing tips: a heading and what to write about.
 */
public class CommentFillinContentData implements Serializable {
    public String title;

    public String content;
}
