/*
 * Stand-in for the Gensee SDK's GenseeLog (com.gensee.utils), written for this project from its
 * callers. The Gensee log server can't be had: lines are kept in memory, and a diagnose report is
 * written with them to a file in the app's files dir, whose name is returned.
 */
package com.gensee.utils;

import android.content.Context;
import android.util.Log;

import com.gensee.common.ServiceType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GenseeLog {

    private static final StringBuilder LOG = new StringBuilder();

    public static synchronized void w(String tag, String msg) {
        Log.w(tag, msg);
        LOG.append("W/").append(tag).append(": ").append(msg).append('\n');
    }

    public static synchronized void d(String tag, String msg) {
        Log.d(tag, msg);
        LOG.append("D/").append(tag).append(": ").append(msg).append('\n');
    }

    /**
     * Writes the description and the kept log to gensee-report-TIME.log and returns its name, or
     * "REPORT_NO_FILE" when it can't be written.
     */
    public static synchronized String reportDiagonse(Context context, String desc, ServiceType type, boolean withLog) {
        File file = new File(context.getFilesDir(), "gensee-report-" + System.currentTimeMillis() + ".log");
        String report = type + "\n" + desc + "\n" + (withLog ? LOG : "");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
            return file.getName();
        } catch (IOException e) {
            return "REPORT_NO_FILE";
        }
    }
}
