// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One cached result: either the raw body of a response (converted again when read) or the path
 * of a downloaded file.
 */
public class CacheEntity {

    private final String key;
    private final long saveTime;
    private final int code;
    private final String message;
    private final String contentType;
    private final byte[] data;
    private final String filePath;

    private CacheEntity(String key, long saveTime, int code, String message, String contentType, byte[] data, String filePath) {
        this.key = key;
        this.saveTime = saveTime;
        this.code = code;
        this.message = message;
        this.contentType = contentType;
        this.data = data;
        this.filePath = filePath;
    }

    public static CacheEntity ofBody(String key, int code, String message, String contentType, byte[] data) {
        return new CacheEntity(key, System.currentTimeMillis(), code, message, contentType, data, null);
    }

    public static CacheEntity ofFile(String key, String filePath) {
        return new CacheEntity(key, System.currentTimeMillis(), 200, "OK", null, null, filePath);
    }

    /** cacheTime in milliseconds; a negative value never expires. */
    public boolean isExpired(long cacheTime) {
        return cacheTime >= 0 && System.currentTimeMillis() - saveTime > cacheTime;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Fields go out in the stub's own order, and readFrom reads them back in that same order. OkGo
     * itself keeps cache entries in an SQLite table rather than in this stream format.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(key);
        out.writeLong(saveTime);
        out.writeInt(code);
        out.writeUTF(message == null ? "" : message);
        out.writeUTF(contentType == null ? "" : contentType);
        out.writeUTF(filePath == null ? "" : filePath);
        out.writeInt(data == null ? -1 : data.length);
        if (data != null) out.write(data);
    }

    public static CacheEntity readFrom(DataInputStream in) throws IOException {
        String key = in.readUTF();
        long saveTime = in.readLong();
        int code = in.readInt();
        String message = in.readUTF();
        String contentType = in.readUTF();
        String filePath = in.readUTF();
        int length = in.readInt();
        byte[] data = null;
        if (length >= 0) {
            data = new byte[length];
            in.readFully(data);
        }
        return new CacheEntity(key, saveTime, code, message,
                contentType.isEmpty() ? null : contentType, data, filePath.isEmpty() ? null : filePath);
    }
}
