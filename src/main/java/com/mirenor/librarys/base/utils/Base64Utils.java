/*
 * Converts between values and Base64 text: Java-serialized objects in saveObjectToXml and
 * readObjectFromXml, UTF-8 strings in getBase64 and getFromBase64. Every encode and decode uses
 * NO_WRAP, so output is a single line without newlines that the matching method reads back;
 * failures print a stack trace and return null.
 */
package com.mirenor.librarys.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;

public class Base64Utils {

    /**
     * 将obj转换成字符串
     *
     * @param obj
     * @return
     */
    public static String saveObjectToXml(Object obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // writeObject needs obj to be Serializable; otherwise NotSerializableException, an
            // IOException, sends the method to the null return.
            oos.writeObject(obj);
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将字符串转换成对应的Obj
     *
     * @param objectVal
     * @return
     */
    public static Object readObjectFromXml(String objectVal) {
        if (TextUtils.isEmpty(objectVal))
            return null;
        // Null or empty input has already returned null above; the default charset of getBytes
        // does not matter here because Base64 text is ASCII.
        byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.NO_WRAP);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois;
        Object obj = null;
        try {
            ois = new ObjectInputStream(bais);
            // Any failure, including a class whose serialized form no longer matches, leaves obj
            // null.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public static String getBase64(String str) {
        byte[] bytes = null;
        try {
            // Example: "ab" becomes the bytes 0x61 0x62, which encode to "YWI=".
            bytes = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : null;
    }

    public static String getFromBase64(String str) {
        if (str != null) {
            try {
                // Malformed Base64 throws IllegalArgumentException, which is caught below and
                // turned into null.
                byte[] data = Base64.decode(str, Base64.NO_WRAP);
                return new String(data, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
