/*
 * Supplies app-wide singletons to a Dagger component built from one Application. It provides the
 * application and its context, plus notification, database, shared-preference and image-loading
 * helpers, and a logback logger. The providers that take a Context receive the value from
 * provideApplicationContext, so they share the application context rather than an activity's. The
 * logger provider rebuilds the logback configuration in place and returns a logger that writes to
 * a size-rolled file.
 */
package com.mirenor.librarys.base.di.module;

import android.app.Application;
import android.content.Context;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.integration.imageloader.AppImageLoader;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc:App模块
 */
@dagger.Module
public class AppModule {

    /**
     * Held for the module's lifetime. It is both the provided Application and the context handed
     * directly to the preference helper.
     */
    private final Application app;

    public AppModule(Application app) {
        this.app = app;
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return app;
    }

    @Singleton
    @Provides
    Context provideApplicationContext() {
        return app.getApplicationContext();
    }

    @Singleton
    @Provides
    NotifyUtils provideNotifyUtils(Context context) {
        return new NotifyUtils(context, R.mipmap.logo_s);
    }


    /**
     * 数据库操作
     */
    @Singleton
    @Provides
    DbMethods provideDbMethods(Context context) {
        return new DbMethods(context);
    }

    @Singleton
    @Provides
    SharepreferenceUtils providesSharepreferenceUtil() {
        // Opens the preference store named "userInfo" through the Application itself. Because the
        // binding is a singleton, every injection site shares this one helper.
        return new SharepreferenceUtils(app, "userInfo", Context.MODE_APPEND);
    }

    /**
     * 初始化ImageLoader框架
     */
    @Singleton
    @Provides
    ImageLoader provideImageLoader() {
        // The anonymous subclass only fixes the placeholder resources. Loading and error use the
        // same mipmap, so a failed load looks the same as one still in progress.
        return new AppImageLoader() {

            @Override
            public int getDefaultHolder() {
                return R.mipmap.base_loading_pic;
            }

            @Override
            public int getErrorHolder() {
                return R.mipmap.base_loading_pic;
            }
        };
    }

    /**
     * 初始化日志框架
     *
     * @return 返回框架对象
     */
    @Singleton
    @Provides
    Logger provideLogger() {

        //---------------log----------------------------
        String logDirPath = FileUtils.getAPPDIR() + File.separator + ".log" + File.separator;

        // The cast only holds while logback is the SLF4J binding; with any other binding it throws
        // ClassCastException.
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Clearing earlier appenders keeps a second configuration pass from writing each event
        // twice.
        loggerContext.stop();//重置之前的配置

        //---------------logcat----------------------------
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(loggerContext);
        encoder.setPattern("%d{HH:mm:ss.SSS} {%thread} %-5level %logger{36} - %msg%n");
        encoder.start();

        LogcatAppender logcatAppender = new LogcatAppender();// logcat console output
        logcatAppender.setContext(loggerContext);
        logcatAppender.setName("logcatAppender");
        logcatAppender.setEncoder(encoder);
        logcatAppender.start();


        //---------------file----------------------------
        RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<>();
        fileAppender.setName("fileAppender");
        fileAppender.setContext(loggerContext);
        // The active file is logDirPath plus a fixed name and ".log"; rolled archives land in the
        // same directory.
        fileAppender.setFile(logDirPath + "KuaiJiApp" + ".log");

        // make sure the previous content is not overwritten
        fileAppender.setAppend(true);

        FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
        // The %i token receives the window index, and the .zip suffix makes logback compress each
        // rolled file.
        rollingPolicy.setFileNamePattern(logDirPath+ "KuaiJiApp"+ ".%i.log.zip");
        rollingPolicy.setContext(loggerContext);
        // With the default minimum index 1 and maximum 3, at most three archives exist. On
        // rollover .2 moves to .3 (the old .3 is dropped), .1 moves to .2, and the active file
        // becomes .1.log.zip.
        rollingPolicy.setMaxIndex(3);
        rollingPolicy.setParent(fileAppender);
        rollingPolicy.start();

        SizeBasedTriggeringPolicy<ILoggingEvent> triggeringPolicy = new SizeBasedTriggeringPolicy<>();
        // 2 * 1024 * 1024 = 2,097,152 bytes, so the active file rolls once it grows past 2 MiB.
        triggeringPolicy.setMaxFileSize(new FileSize(2 * 1024 * 1024));
        triggeringPolicy.start();

        // A second encoder is needed because a logback encoder is bound to the output stream of
        // the single appender it is started with.
        PatternLayoutEncoder encoder2 = new PatternLayoutEncoder();
        encoder2.setContext(loggerContext);
        encoder2.setPattern("%d{HH:mm:ss.SSS} {%thread} %-5level %logger{36} - %msg%n");
        encoder2.start();

        fileAppender.setRollingPolicy(rollingPolicy);
        fileAppender.setTriggeringPolicy(triggeringPolicy);
        fileAppender.setEncoder(encoder2);
        // The policies and the encoder must be set before start, which opens the file for writing.
        fileAppender.start();


        //---------------set logger----------------------------
        ch.qos.logback.classic.Logger logger = loggerContext.getLogger("KuaiJiApp");
        logger.addAppender(fileAppender);

        return logger;
    }

}
