/*
 * Declares the process-wide singleton graph built from AppModule and UserInfoModule: the
 * Application and its Context, plus notification, database, preference, user-info, image-loading
 * and logging services. The Activity, Fragment and Service components each list it as a dependency
 * to reach these objects.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Application;
import android.content.Context;

import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.delegate.AppDelegate;
import com.mirenor.librarys.base.di.module.AppModule;
import com.mirenor.librarys.base.di.module.UserInfoModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.Component;

import javax.inject.Singleton;

import org.slf4j.Logger;

/**
 * <p>文件描述：进程级别控制的Component(Application上下文,通用工具,数据库,用户相关信息等)<p>
 */
@Singleton
@Component(modules = {AppModule.class, UserInfoModule.class})
public interface AppComponent {
    // The builder takes only an AppModule, and build fails if setAppModule was never called.
    @Component.Builder
    interface Builder {
        AppComponent build();

        Builder setAppModule(AppModule appModule);
    }

    Application app();

    Context getContext();

    NotifyUtils notifyUtils();

    DbMethods dbMethods();

    SharepreferenceUtils sharedPreferencesUtil();

    UserInfoHelper getUserInfoHelper();

    ImageLoader getImageLoader();

    Logger getLogger();

    // Fills the AppDelegate's injectable fields with the same singleton logger and user helper
    // that this component hands out.
    void inject(AppDelegate appDelegate);
}
