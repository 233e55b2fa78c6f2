/*
 * One named parameter of an Action: a string value, a type tag, and a class name for object-typed
 * values.
 */
package com.velralio.communication.entity;

public class Params {

    public String key;//参数的名字
    public String value;//参数的值
    public Type type;//参数的类型，0：string，1：object
    public String className;//object类型参数的类名

    public enum Type{
        string,
        object,
    }
}
