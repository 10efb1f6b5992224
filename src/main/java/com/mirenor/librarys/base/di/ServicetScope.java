package com.mirenor.librarys.base.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * <p>文件描述：自定义服务生命周期<p>
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServicetScope {
}
