// Stand-in for the Polyv video SDK's play error reasons (com.easefun.polyvsdk.video), written for this project from its callers.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Why playback failed. The reasons are plain int codes (20003 no network, 20014 wrong vid, 30002
 * not downloaded, ...; the app's error listeners list the ones they know); PlayErrorReason marks
 * an int that holds one.
 */
public class PolyvPlayErrorReason {

    /** Video id empty or not right. */
    static final int VID_ERROR = 20014;

    private PolyvPlayErrorReason() {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface PlayErrorReason {
    }
}
