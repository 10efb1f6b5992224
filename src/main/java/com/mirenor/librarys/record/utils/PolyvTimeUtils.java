// The app's own time formatter for the Polyv player, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.utils;

import java.util.Locale;

/**
 * Formats player times.
 */
public class PolyvTimeUtils {

    private PolyvTimeUtils() {
    }

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from one hour on; e.g. 65432 gives "01:05" and
     * 3723000 gives "01:02:03". A negative time counts as 0.
     */
    public static String generateTime(long millis) {
        // Clamping comes before the division, so any negative input gives 00:00. Integer division
        // then drops the milliseconds, so 65432 becomes 65 s.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        // Minutes within the hour. For example, 3723 s gives 3723 % 3600 = 123, then 123 / 60 = 2.
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Hours are not capped, and %02d only pads to at least two digits, so 100 hours prints
            // as "100:00:00".
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
