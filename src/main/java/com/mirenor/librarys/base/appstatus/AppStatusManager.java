/*
 * Keeps one process-wide app status int behind a lazily created instance. getInstance is
 * synchronized, so concurrent first calls still share one object, and setAppStatus simply
 * overwrites the value.
 */
package com.mirenor.librarys.base.appstatus;

/**
 * description：holds the App status (see {@link AppStatusConstant}); it starts as force killed
 * until the welcome screen sets it to normal.
 */
public class AppStatusManager {

    private static AppStatusManager instance;

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
