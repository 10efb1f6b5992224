// Stand-in for EasyProtector (com.lahm.library), written for this project from how its code calls the library.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Device checks, decided from the running system in the plain way:
 * <ul>
 * <li>root: the build is signed with test keys (Build.TAGS), or an su binary is in one of the
 * Android system's binary folders;</li>
 * <li>emulator: Build.FINGERPRINT starts with "generic" or holds "emulator", Build.MODEL holds
 * "Emulator" or "Android SDK built for", or Build.HARDWARE is "goldfish" or "ranchu" (the
 * emulator's boards).</li>
 * </ul>
 * The host's own folders such as /usr/bin are not looked at.
 */
public class EasyProtectorLib {

    private static final String[] SU_DIRS = {
            "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/",
            "/su/bin/", "/data/local/bin/", "/data/local/xbin/"
    };

    public static boolean checkIsRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the device looks like an emulator; the callback, when given, is then told which
     * value showed it.
     */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        // This stub never reads the context. EasyProtector uses it for device feature checks
        // beyond these Build fields.
        String found = null;
        String fingerprint = valueOf(Build.FINGERPRINT);
        String model = valueOf(Build.MODEL);
        String hardware = valueOf(Build.HARDWARE);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            found = "fingerprint=" + fingerprint;
        } else if (model.contains("Emulator") || model.contains("Android SDK built for")) {
            found = "model=" + model;
        } else if (hardware.equals("goldfish") || hardware.equals("ranchu")) {
            found = "hardware=" + hardware;
        }
        if (found != null && callback != null) {
            callback.findEmulator(found);
        }
        return found != null;
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
