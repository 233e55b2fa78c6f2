package com.velralio.myelong.entity.response;

import com.velralio.myelong.entity.ResourceContent;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of contentResource: the contents of the positions asked for.
 */
public class ContentResourceResponse implements Serializable {
    public boolean IsError;
    public List<ResourceContent> contentList;
}
