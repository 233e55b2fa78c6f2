/*
 * Marks a page class with its route path and an optional description. Class-file retention keeps
 * the annotation for build-time processing, while runtime reflection does not see it.
 */
package com.velralio.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面在模块路由表中的路径（gen/router 下的 *UiRouter 表按它登记页面）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteNode {
    String path();

    String desc() default "";
}
