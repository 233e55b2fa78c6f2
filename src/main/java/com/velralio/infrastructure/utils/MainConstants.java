package com.velralio.infrastructure.utils;

/**
 * 应用全局的一些设置
 */
public class MainConstants {
}
