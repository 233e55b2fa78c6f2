/*
 * Pairs a type string with its index text as two public fields, with no logic.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * 用于显示侧边快速检索的索引信息，每一个索引值都有一个对应的类型
 */
public class CollectionClassifyInfo implements Serializable {
    public String type;

    public String classifyInfo;

}
