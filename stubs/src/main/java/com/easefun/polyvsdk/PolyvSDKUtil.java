// Stand-in for the Polyv video SDK's PolyvSDKUtil (com.easefun.polyvsdk), written for this project from its callers.
package com.easefun.polyvsdk;

/**
 * Helpers of the SDK that the app uses.
 */
public class PolyvSDKUtil {

    private PolyvSDKUtil() {
    }

    /**
     * The exception's text with its stack, one frame a line; maxLines limits the frames, and a
     * negative value keeps them all. Causes follow, each under "Caused by: ".
     */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringBuilder sb = new StringBuilder();
        Throwable t = e;
        while (t != null) {
            if (t != e) {
                sb.append("Caused by: ");
            }
            sb.append(t.toString()).append('\n');
            StackTraceElement[] trace = t.getStackTrace();
            int n = maxLines < 0 ? trace.length : Math.min(maxLines, trace.length);
            for (int i = 0; i < n; i++) {
                sb.append("\tat ").append(trace[i]).append('\n');
            }
            t = t.getCause() == t ? null : t.getCause();
        }
        return sb.toString();
    }
}
