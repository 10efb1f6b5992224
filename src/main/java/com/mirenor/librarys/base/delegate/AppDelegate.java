/*
 * Drives application start-up for an Application that forwards its lifecycle calls here. The
 * constructor creates every ConfigModule named in the manifest meta-data and collects the app and
 * activity lifecycle hooks those modules contribute. attachBaseContext forwards to those hooks.
 * onCreate sets up the host helper, builds the Dagger component, injects this object's logger and
 * user helper, starts routing, wires the auth listeners with the current login state, then
 * registers the activity callbacks and runs the app hooks. The calls must come in order
 * (constructor, attachBaseContext, onCreate), because each step reads lists that an earlier step
 * filled.
 */
package com.mirenor.librarys.base.delegate;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.RouteTables;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.component.DaggerAppComponent;
import com.mirenor.librarys.base.di.module.AppModule;
import com.mirenor.librarys.base.helper.AuthListener;
import com.mirenor.librarys.base.helper.BaseAuthListenerImpl;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.ip.IPHelper;
import com.mirenor.librarys.base.integration.ConfigModule;

import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>文件描述：Application的代理，读取清单中登记的{@link ConfigModule}(meta-data 值为 "ConfigModule")，
 * 创建AppComponent并完成启动时的初始化<p>
 */
public class AppDelegate implements AppLifecycles {

    /**
     * Meta-data entries whose value equals this string are treated as ConfigModule class names,
     * and all other meta-data is ignored.
     */
    private static final String MODULE_VALUE = "ConfigModule";

    @Inject
    Logger logger;
    @Inject
    UserInfoHelper userHelper;

    private Application mApplication;
    private AppComponent mAppComponent;
    private List<ConfigModule> mModules;
    private List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private List<AuthListener> mAuthListeners = new ArrayList<>();

    /**
     * Runs parseModules, so a bad entry throws here; the hook lists the modules fill are only read
     * by the later lifecycle calls.
     */
    public AppDelegate(@NonNull Context context) {
        mModules = parseModules(context);
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        // 域名须在任何请求地址类加载之前确定
        IPHelper.getInstance().init(application);

        mAppComponent = DaggerAppComponent.builder().setAppModule(new AppModule(application)).build();
        // Fills the @Inject fields logger and userHelper; both are null until this line, so
        // nothing above it may use them.
        mAppComponent.inject(this);

        ARouter.init(application);
        RouteTables.register();

        // 登录状态监听
        mAuthListeners.add(new BaseAuthListenerImpl(application));
        for (ConfigModule module : mModules) {
            module.injectAuthListener(application, mAuthListeners);
        }
        // The login state is read once, so every listener starts from the same value; the base
        // listener comes first in the list, and the modules' listeners follow in the order they
        // were added.
        boolean isLogin = userHelper.isLogin();
        for (AuthListener authListener : mAuthListeners) {
            userHelper.registerAuthListener(authListener);
            authListener.init(isLogin);
        }

        // Activity callbacks are registered only after injection and routing are ready, and the
        // modules' own onCreate hooks run last.
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
        logger.info("App onCreate");
    }

    /**
     * Unregisters the same callbacks onCreate registered, then forwards to the app hooks;
     * mAppComponent is kept, so getAppComponent still returns it.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        this.mApplication = null;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * 读取清单 application 节点下值为 "ConfigModule" 的 meta-data，name 为实现类的全名
     */
    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        // Uses the class's no-argument constructor, so each named class needs an
                        // accessible one, and a class that is not a ConfigModule fails the cast.
                        modules.add((ConfigModule) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing class or a failed cast, is rethrown unchecked, so a
            // bad entry stops start-up instead of being skipped.
            throw new RuntimeException("Unable to parse ConfigModule", e);
        }
        return modules;
    }
}
