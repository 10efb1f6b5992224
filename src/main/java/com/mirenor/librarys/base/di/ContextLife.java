/*
 * Qualifier that tells Context bindings apart by a string; leaving out the value is the same as
 * "Application".
 */
package com.mirenor.librarys.base.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * <p>文件描述：Dagger2 用于指定上下文获取<p>
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
