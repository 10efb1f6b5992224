// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.db;

import android.app.ActivityThread;
import android.app.Application;

import com.lzy.okgo.cache.CacheEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.ByteString;

/**
 * The response cache: entries by cache key, one small file per key in the running app's cache
 * directory (the process temp directory when no app runs). The store is best effort: an entry
 * that cannot be written is not cached.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();


    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized CacheEntity get(String key) {
        if (key == null) return null;
        return readFile(key);
    }

    public synchronized void put(String key, CacheEntity entity) {
        if (key == null || entity == null) return;
        writeFile(key, entity);
    }

    public synchronized void remove(String key) {
        if (key == null) return;
        fileFor(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private CacheEntity readFile(String key) {
        File file = fileFor(key);
        if (!file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            CacheEntity entity = CacheEntity.readFrom(in);
            return key.equals(entity.getKey()) ? entity : null;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    private static File dir() {
        Application app = ActivityThread.currentApplication();
        return new File(app == null ? new File(System.getProperty("java.io.tmpdir", ".")) : app.getCacheDir(), "okgo_cache");
    }

    private void writeFile(String key, CacheEntity entity) {
        File dir = dir();
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        File file = fileFor(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            entity.writeTo(out);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) tmp.delete();
    }

    private File fileFor(String key) {
        return new File(dir(), ByteString.encodeUtf8(key).md5().hex());
    }
}
