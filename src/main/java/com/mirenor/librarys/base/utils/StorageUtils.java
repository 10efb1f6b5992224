/*
 * Reports free space on the external storage directory and formats byte counts as text with two
 * decimals and a K, M or G suffix. The AUTO unit picks a unit by size, then calls the formatter
 * again with that unit.
 */
package com.mirenor.librarys.base.utils;

import android.os.Environment;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * @des  SD卡存储信息
 */

public class StorageUtils {


    //查询剩余空间
    public static long getStorageSize() {
        File path = Environment.getExternalStorageDirectory();
        return path.getFreeSpace();
    }


    public static String getFormatSDFreeSpace() {
        return getFormatSDFreeSpace(StorageUnit.AUTO);
    }

    public static String getFormatSDFreeSpace(@StorageUnit String unit) {
        return getSizeFormat(getStorageSize(), unit);
    }

    public static String getSizeFormat(long blockSize) {
        return getSizeFormat(blockSize, StorageUnit.AUTO);
    }

    /**
     * With AUTO, a size under 1024 KB gives K, under 1024 MB gives M, and anything larger gives G;
     * 5,242,880 bytes is 5120 KB, so the result is M, printed as "5.00M".
     */
    public static String getSizeFormat(double blockSize, @StorageUnit String unit) {
        switch (unit) {
            case StorageUnit.AUTO:
                double kb = blockSize / 1024;

                if (kb < 1024) {
                    return getSizeFormat(blockSize, StorageUnit.KB);
                } else {
                    double mb = kb / 1024;

                    if (mb < 1024) {
                        return getSizeFormat(blockSize, StorageUnit.MB);
                    } else {
                        return getSizeFormat(blockSize, StorageUnit.GB);
                    }
                }

            // The cases have no break, so GB divides by 1024 three times in total, MB twice, and
            // KB once through the final division.
            case StorageUnit.GB:
                blockSize = blockSize / 1024;

            case StorageUnit.MB:
                blockSize = blockSize / 1024;

            default:
                break;
        }

        double result = blockSize / 1024;
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", result) + unit;
    }

    /**
     * Values for the unit argument, each also used as the suffix after the number; AUTO is always
     * resolved to another unit before anything is printed.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface StorageUnit {
        String KB = "K";
        String MB = "M";
        String GB = "G";
        String AUTO = "AUTO";
    }
}
