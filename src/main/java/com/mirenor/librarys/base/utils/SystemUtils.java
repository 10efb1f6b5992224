/*
 * Reads facts about the running device: whether /proc/cpuinfo names an aarch64 processor, single
 * fields from that file, and a text summary built from android.os.Build values. isCPU64 builds on
 * getFieldFromCpuinfo and treats any read error there as not 64-bit.
 */
package com.mirenor.librarys.base.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @des 系统相关信息
 */

public class SystemUtils {

    /**
     * Returns true only when a "Processor" line exists and its value contains "aarch64". A missing
     * line, an unreadable file or any other text gives false.
     */
    public static boolean isCPU64() {
        String mProcessor = null;
        try {
            mProcessor = getFieldFromCpuinfo("Processor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mProcessor != null) {
            LogUtils.e("isCPU64 mProcessor = " + mProcessor);
            if (mProcessor.contains("aarch64")) {
                return true;
            }
        }

        return false;
    }

    /**
     * The field name goes into the regex unescaped, so characters such as dots or brackets in it
     * act as regex syntax.
     */
    public static String getFieldFromCpuinfo(final String field) throws IOException {
        BufferedReader localBufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));

        // Matches a whole line made of the name, optional spaces, a colon, optional spaces and a
        // value; with field "Hardware", the line "Hardware : abc" captures "abc".
        Pattern localPattern = Pattern.compile(field + "\\s*:\\s*(.*)");
        try {
            String str2;
            // Only the first matching line is returned, and the finally block closes the reader
            // whether the method returns early or the loop ends.
            while ((str2 = localBufferedReader.readLine()) != null) {

                Matcher matcher = localPattern.matcher(str2);

                if (matcher.matches()) {
                    return matcher.group(1);
                }
            }

        } finally {
            localBufferedReader.close();
        }

        // Null means no line in the file matched.
        return null;
    }





    /**
     * 获取设备信息
     *
     * @return
     */
    public static String getDeviceInfo() {
        // Each Build value is appended after a fixed label, one per line, and the lines are joined
        // into a single string for display or logging.
        return new StringBuffer()
                .append("主板： " + Build.BOARD)
                .append("\n系统启动程序版本号： " + Build.BOOTLOADER)
                .append("\n系统定制商： " + Build.BRAND)
                .append("\ncpu指令集： " + Build.CPU_ABI)
                .append("\ncpu指令集2 " + Build.CPU_ABI2)
                .append("\n设置参数： " + Build.DEVICE)
                .append("\n显示屏参数：" + Build.DISPLAY)
                .append("\n无线电固件版本：" + Build.getRadioVersion())
                .append("\n硬件识别码： " + Build.FINGERPRINT)
                .append("\n硬件名称： " + Build.HARDWARE)
                .append("\nHOST: " + Build.HOST)
                .append("\nBuild.ID);" + Build.ID)
                .append("\n硬件制造商： " + Build.MANUFACTURER)
                .append("\n版本： " + Build.MODEL)
                .append("\n硬件序列号： " + Build.SERIAL)
                .append("\n手机制造商： " + Build.PRODUCT)
                .append("\n  描述Build的标签： " + Build.TAGS)
                .append("\nTIME: " + Build.TIME)
                .append("\nbuilder类型" + Build.TYPE)
                .append("\nUSER: " + Build.USER)
                .toString();
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getPhoneInfo() {
        return Build.MODEL;
    }



    /**
     * 获取系统版本
     *
     * @return
     */
    public static String getPhoneVersionName() {
        return Build.VERSION.RELEASE;
    }
}
