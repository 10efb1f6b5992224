/*
 * Watches device tilt through an OrientationEventListener and can rotate the activity between
 * portrait and landscape to match it. The listener reaches the activity only through a weak
 * reference, so it ignores events once the activity is gone. It reports nothing until enable() is
 * called, and disable() stops it. isLandscape changes only when the tilt band and the screen's
 * current orientation agree.
 */
package com.mirenor.librarys.record.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class PolyvSensorHelper {
    private OrientationEventListener eventListener;
    /**
     * 是否为横屏
     */
    private boolean isLandscape = false;
    /**
     * 开启或关闭横竖屏切换功能
     */
    private boolean switchFlag = false;

    public PolyvSensorHelper(Activity activity) {
        final WeakReference<Activity> wr_activity = new WeakReference<Activity>(activity);
        // The listener takes the application context, so it holds no strong reference to the
        // activity.
        eventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                Activity currentActivity = wr_activity.get();
                if (currentActivity != null) {
                    // 检测当前是否为竖屏
                    boolean isCurrentPortrait = PolyvScreenUtils.isPortrait(currentActivity);

                    // Angles within 10 degrees of 0 or 180 count as upright, and angles within 10
                    // degrees of 90 or 270 count as sideways. Angles between these bands, such as
                    // 45, change nothing, and -1 (no orientation known) is excluded here.
                    if ((orientation > -1 && orientation <= 10) || orientation >= 350 ||
                            (orientation <= 190 && orientation >= 170)) {// 向上0 or 向下180度
                        if (!isCurrentPortrait && switchFlag && !isLandscape) {// 切换到竖屏
                            PolyvScreenUtils.setPortrait(currentActivity);
                        }
                        if (isCurrentPortrait && !isLandscape) {
                            isLandscape = !isLandscape;
                        }
                    } else if ((orientation <= 100 && orientation >= 80) ||
                            (orientation <= 280 && orientation >= 260)) {// 向左90 or 向右270
                        if (isCurrentPortrait && switchFlag && isLandscape) {// 切换到横屏
                            PolyvScreenUtils.setLandscape(currentActivity);
                        }
                        if (!isCurrentPortrait && isLandscape) {
                            isLandscape = !isLandscape;
                        }
                    }
                }
            }
        };
    }

    public void enable() {
        eventListener.enable();
    }

    public void disable() {
        eventListener.disable();
    }

    public void toggle(boolean isSwitch, boolean isLandscape) {
    }
}
