package com.velralio.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use in field, indicate a field is used for dependency injection.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    // Mark param's name or service name.  标记参数的名称或服务名称
    String name() default "";
    /*** The param is required or not. 参数是否需要 */
    boolean required() default false;
    /*** Whether an unresolved value should throw, default value is false. */
    boolean throwOnNull() default false;
    /*** Description of the field 字段描述*/
    String desc() default "none desc.";
}
