/*
 * A process-wide registry of activities. getInstance lazily creates the single instance, callers
 * register activities with addActivity and drop them with delActivity, and finishAllActivity
 * finishes every registered one. Every access to the list is synchronized on the instance.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录需要统一关闭的Activity
 * Only activities passed to addActivity are kept (for example the web pages that open the order
 * pages); finishAllActivity closes those at once.
 */
public final class ActivityUtils {

    /**
     * 进入方式，默认为0；replied to Flutter as is.
     */
    public static int ENTER_TYPE = 0;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ActivityUtils instance;

    private final List<Activity> activityList = new ArrayList<>();

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityUtils.class) {
                if (instance == null) {
                    instance = new ActivityUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 记录Activity，同一个只记录一次
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除Activity的记录，不会关闭它
     */
    public synchronized void delActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有记录的Activity并清空记录
     */
    public synchronized void finishAllActivity() {
        // A copy is walked because finish() can lead to onDestroy calling delActivity.
        List<Activity> activities = new ArrayList<>(activityList);
        // The record is emptied before any finish call, so later delActivity calls for these
        // activities find nothing to remove.
        activityList.clear();
        for (Activity activity : activities) {
            // Activities already finishing are skipped, so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
