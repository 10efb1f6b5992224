/*
 * Builds the logback logger that is injected into ImService. It stops the current logging context,
 * then assembles a logcat appender and a size-rolled file appender, each with its own pattern
 * encoder. It attaches the file appender to a logger named by LOGGER_PATH_NAME. Each part is given
 * the context and started before use.
 */
package com.mirenor.librarys.imwebsocket;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import com.mirenor.librarys.base.di.ServicetScope;
import com.mirenor.librarys.base.utils.FileUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Module
public class ImServiceModule {
    public static final String LOGGER_PATH_NAME = "KuaiDaLogger";
    /**
     * Service-scoped, so a component builds this logger once.
     */
    @ServicetScope
    @Provides
    Logger provideLogger() {
        // Logs go under a hidden .log folder in the app directory from FileUtils.
        String LOG_FILE_PATH = FileUtils.getAPPDIR() + File.separator + ".log" + File.separator;
        String loggerName = LOGGER_PATH_NAME;
        LoggerContext logbackContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Stopping the context resets its earlier configuration before the new appenders are
        // added.
        logbackContext.stop();
        final PatternLayoutEncoder logcatEncoder = new PatternLayoutEncoder();
        logcatEncoder.setContext(logbackContext);
        // Time with milliseconds, thread in braces, level padded to five characters, logger name
        // shortened to 36 characters, then the message.
        logcatEncoder.setPattern("%d{HH:mm:ss.SSS} {%thread} %-5level %logger{36} - %msg%n");
        logcatEncoder.start();

        final LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(logbackContext);
        logcatAppender.setName("logcatAppender");
        logcatAppender.setEncoder(logcatEncoder);
        logcatAppender.start();

        final RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<ILoggingEvent>();
        fileAppender.setName("fileAppender");
        fileAppender.setContext(logbackContext);
        fileAppender.setFile(LOG_FILE_PATH + loggerName + ".log");
        fileAppender.setAppend(true);


        final FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
        // The .zip suffix makes each roll compress the file. Indexes run from 1 to setMaxIndex(3),
        // so at most three archives are kept beside the active file.
        rollingPolicy.setFileNamePattern(LOG_FILE_PATH + loggerName + ".%i.log" + ".zip");
        rollingPolicy.setContext(logbackContext);
        rollingPolicy.setMaxIndex(3);
        //绑定 fileAppender
        rollingPolicy.setParent(fileAppender);
        rollingPolicy.start();
//设置文件创建时的触发事件
        final SizeBasedTriggeringPolicy<ILoggingEvent> triggeringPolicy = new SizeBasedTriggeringPolicy<ILoggingEvent>();
        // The active file rolls over once it passes 2 * 1024 * 1024 = 2,097,152 bytes.
        triggeringPolicy.setMaxFileSize(new FileSize(2 * 1024 * 1024));
        triggeringPolicy.start();

        final PatternLayoutEncoder fileEncoder = new PatternLayoutEncoder();
        fileEncoder.setContext(logbackContext);
        fileEncoder.setPattern("%d{HH:mm:ss.SSS} {%thread} %-5level %logger{36} - %msg%n");
        fileEncoder.start();


        // The policies and the encoder are set before start, because the appender reads them when
        // it starts.
        fileAppender.setRollingPolicy(rollingPolicy);
        fileAppender.setTriggeringPolicy(triggeringPolicy);
        fileAppender.setEncoder(fileEncoder);
        fileAppender.start();

        final ch.qos.logback.classic.Logger logger = logbackContext.getLogger(loggerName);
        ((ch.qos.logback.classic.Logger) logger).addAppender(fileAppender);

        return logger;
    }
}
