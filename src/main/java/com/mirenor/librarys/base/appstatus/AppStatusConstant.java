package com.mirenor.librarys.base.appstatus;

/**
 * description：App status and the action taken after the application is destroyed
 */

public class AppStatusConstant {

    /**
     * Force killed state, that is, killed in the background
     */
    public static final int STATUS_FORCE_KILLED = -1;

    /**
     * state of normal
     */
    public static final int STATUS_NORMAL = 0;

    /**
     * After the application is destroyed, it is returned to the home page.
     */
    public static final int ACTION_BACK_TO_HOME = 11;

    /**
     * After the application is destroyed, restart the application.
     */
    public static final int ACTION_RESTART_APP = 12;

    /**
     * Key for the action set when the application is destroyed.
     */
    public static final String KEY_HOME_ACTION = "key_home_action";

}
