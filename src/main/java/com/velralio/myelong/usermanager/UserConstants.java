package com.velralio.myelong.usermanager;

/**
 * 用户常量
 */
public interface UserConstants {
}
