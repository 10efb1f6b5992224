// The app's own screen helper for the Polyv player, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Orientation and status bar of the player's activity.
 */
public class PolyvScreenUtils {

    /**
     * The private constructor leaves only the static helpers usable.
     */
    private PolyvScreenUtils() {
    }

    /**
     * Reads the current configuration, so it reflects the orientation already applied, not one
     * just requested with setLandscape.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * With ORIENTATION_UNDEFINED, both isLandscape and isPortrait return false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setLandscape(Activity activity) {
        // Only requests the orientation. The rotation and its configuration change come later,
        // after this call returns.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void hideStatusBar(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar for this window until the flag is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Status bar as the orientation wants it: hidden in landscape, shown in portrait.
     */
    public static void reSetStatusBar(Activity activity) {
        // Decided from the current configuration, so a call made right after setLandscape still
        // sees the old orientation.
        if (isLandscape(activity)) {
            hideStatusBar(activity);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The screen's size in landscape, {width, height} in px: the long side, then the short one.
     * It does not depend on the orientation at the time of the call, since the controller asks
     * for it right after requesting landscape, before the rotation has happened.
     */
    public static int[] getNormalWH(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // For example, a 1080×2340 screen held upright gives {2340, 1080}, the same as when held
        // sideways.
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return new int[]{longSide, shortSide};
    }
}
