/*
 * Reports, clears and formats the size of Glide's disk cache through one process-wide instance.
 * getInstance keeps the application context, so the instance cannot hold an Activity alive.
 * getCacheSize sums the cache directory recursively with getDirSize, and getFormatSize turns that
 * byte count into text. clearCacheDiskSelf chooses between a background thread and the current
 * thread, based on which thread calls it.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide磁盘缓存工具类
 */
public final class GlideCatchUtil {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile GlideCatchUtil instance;

    private final Context context;

    private GlideCatchUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static GlideCatchUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (GlideCatchUtil.class) {
                if (instance == null) {
                    instance = new GlideCatchUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * @return Glide磁盘缓存大小(字节)，目录不存在时为0
     */
    public long getCacheSize() {
        return getDirSize(Glide.getPhotoCacheDir(context));
    }

    /**
     * 清除Glide磁盘缓存
     * Glide only clears its disk cache off the main thread, so from the main thread the clear
     * runs on a new thread and true means it was started.
     *
     * @return 是否成功(开始)清除
     */
    public boolean clearCacheDiskSelf() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            // Only failures raised while starting the clear land here; an exception inside the
            // started thread does not change the return value.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 格式化大小，例如 1536 -> "1.50KB"，5242880 -> "5.00MB"
     */
    public String getFormatSize(long size) {
        // Sizes below 1024, including negative values, print as whole bytes, e.g. 512 gives
        // "512B".
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // The default locale picks the decimal separator, so 1536 may print as "1,50KB" in
            // some locales.
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        // 3221225472 gives 3221225472/1024/1024 = 3072 MB, which is at least 1024, so the result
        // is "3.00GB".
        return String.format(Locale.getDefault(), "%.2fGB", mb / 1024);
    }

    private static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read; that directory then counts as
        // 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
