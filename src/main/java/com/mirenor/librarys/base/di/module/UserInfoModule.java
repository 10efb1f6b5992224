/*
 * Binds the UserInfoHelper interface to UserInfoHelperImpl, so any injection site asking for the
 * interface gets that implementation.
 */
package com.mirenor.librarys.base.di.module;

import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.helper.UserInfoHelperImpl;

import dagger.Binds;

@dagger.Module
public abstract class UserInfoModule {

    @Binds
    abstract UserInfoHelper provideUserInfoHelper(UserInfoHelperImpl helper);
}
