package com.velralio.infrastructure.entity;

import java.util.ArrayList;

/**
 * 一组同类数据
 */
public class Group<T> extends ArrayList<T> {
}
