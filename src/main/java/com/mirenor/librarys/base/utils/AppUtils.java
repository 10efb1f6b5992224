/*
 * Static helpers that report facts about the running app and device: the dependency component held
 * by the App application object, package label and version, a first-launch flag kept in default
 * SharedPreferences, the current process name, and a channel value from manifest meta-data.
 * Several checks build on each other: the environment checks search the text returned by
 * getVersionName, and the package checks compare the name found by getAppProcessName against fixed
 * strings. The package lookups catch NameNotFoundException, print it, and fall back to null, 0, an
 * empty string or a resource string instead of throwing.
 */
package com.mirenor.librarys.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;

import com.mirenor.librarys.base.App;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.em.EnvironmentEnum;
import com.mirenor.librarys.base.di.component.AppComponent;

import java.util.List;

/**
 * 与App相关的工具类
 */
public final class AppUtils {

    /**
     * 得到AppComponent,拿到AppComponent后可以获取到Application和更多重要的东西
     *
     * @param context
     * @return
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Works only when the application context is the App subclass; any other Application makes
        // this cast throw ClassCastException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /**
     * 得到AppComponent,拿到AppComponent后可以获取到Application和更多重要的东西
     *
     * @param context
     * @return
     */
    public static AppComponent getAppComponent(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /**
     * Null, the empty string and strings made only of whitespace all count as blank: "" and " \t"
     * give true because the loop finds no non-whitespace char, while " a" returns false at index
     * 1.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        return getAppName(context, context.getPackageName());
    }

    /**
     * 获取应用程序名称
     *
     * @param packageName 包名
     */
    public static String getAppName(Context context, String packageName) {
        if (isSpace(packageName)) return null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取应用程序VersionCode
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so callers cannot tell a failed lookup from a
        // real version code of 0.
        int code = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取应用程序VersionName
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        String version;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = context.getString(R.string.version_unknown);
        }
        return version;
    }

    /**
     * @return 是否是第一次打开App
     */
    public static boolean isFirstOpenApp(Context context) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as a first open, so a fresh install or cleared data reads true
        // until setIsFirstOpenApp(false) stores false under the same key.
        boolean user_first = setting.getBoolean("first_int_5_6_4", true);
        if (user_first) {//第一次
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes under the same key that isFirstOpenApp reads; commit writes synchronously on the
     * calling thread and its boolean result is ignored.
     */
    public static void setIsFirstOpenApp(boolean bool, Context context) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean("first_int_5_6_4", bool);
        editor.commit();
    }

    /**
     * 重启App
     *
     * @param context
     */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is started before this process is killed, so the system already holds
        // the request for a new task when the process dies; the caller does not continue past this
        // method.
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * @param context
     * @return 判断当前App是否为开发线
     */
    public static boolean isDevelopApp(Context context) {
        // Matches when the version name contains the enum constant's name anywhere as a substring.
        return getVersionName(context).contains(EnvironmentEnum.开发线.name());
    }

    /**
     * @param context
     * @return 判断当前App是否为测试线
     */
    public static boolean isTestApp(Context context) {
        return getVersionName(context).contains(EnvironmentEnum.测试线.name());
    }

    /**
     * @param context
     * @return 判断当前App是否为预发布线
     */
    public static boolean isPreReleseApp(Context context) {
        // Same substring test as isDevelopApp; a version name carrying several environment markers
        // makes more than one of these checks true.
        return getVersionName(context).contains(EnvironmentEnum.预发布线.name());
    }

    /**
     * @param context 调用该接口的上下文 比如App,Activity
     * @return 判断当前App是否为全功能App
     * @Caution:改接口属于hack接口，若未来App的包名有变动，请及时到这里修改包名
     */
    public static boolean isFullVersionApp(Context context) {
        try {
            // Compares the process name, which equals the package name only for the main process;
            // a secondary process named with a ":suffix" does not match.
            String appProcessName = getAppProcessName(context);
            if (appProcessName.equals("com.mirenor.mjchuji.student")
                    || appProcessName.equals("com.kjcity.answer.teacher")
                    || appProcessName.equals("com.mirenor.zikao.student")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while finding the process name is treated as a full version, so a
            // failure yields true.
            return true;
        }
        return false;
    }


    /***
     * 获取App对应的包名
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Scans every running process reported by ActivityManager and picks the one whose pid
        // equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回包名
        }
        // Returns an empty string rather than null when nothing matches, so the equals checks in
        // the callers simply give false.
        return "";
    }

    /***
     * @param context 调用该接口的上下文 比如App,Activity
     * @return 判断当前App是否为会计初级
     * @Caution:改接口属于hack接口，若未来App的包名有变动，请及时到这里修改包名
     */
    public static boolean isHQACCTApp(Context context) {
        try {
            String appProcessName = getAppProcessName(context);
            if (appProcessName.equals("com.mirenor.mjchuji.student")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /***
     * @param context 调用该接口的上下文 比如App,Activity
     * @return 判断当前App的包名是否为com.hqjy.jszgz.student
     * @Caution:改接口属于hack接口，若未来App的包名有变动，请及时到这里修改包名
     */
    public static boolean isHQJSZGZApp(Context context) {
        try {
            String appProcessName = getAppProcessName(context);
            if (appProcessName.equals("com.mirenor.jszgz.student")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 判断是否在Android 8.0的平台上运行并满足targetSdkVersion不低于26
     */
    public static boolean androidO(Context context) {
        // Both conditions must hold: an app targeting below 26 gives false even on a device
        // running API 26 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O //判断是否在Android8.0的平台上
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;//判断targetVersion是否不低于26
    }


    /**
     * @return 获取当前系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 获取手机厂商
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * @return 获取手机型号
     */
    public static String getPhoneMode() {
        return Build.MODEL;
    }

    /**
     * @return 获取App渠道号
     */
    public static String getAppChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; Bundle.getString gives null when
            // the key is absent, and only a missing package reaches the empty-string return.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
