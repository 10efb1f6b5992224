/*
 * Routes all JSON parsing and writing through one shared Gson instance: each static method fetches
 * it via create() and calls the matching Gson overload. The holder class builds that instance on
 * first use, so every caller gets the same configuration.
 */
package com.mirenor.librarys.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * <p>描述：对Gson操作，共用同一个Gson实例</p>
 */

public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * No throws clause is declared here, but Gson raises the same unchecked parse exceptions as
     * the other overloads.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader body, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(body, classOfT);
    }

    public static <T> T fromJson(Reader body, Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(body, type);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * The JVM initializes this class, and with it the Gson, only when create() first touches it,
     * and class initialization runs once even under concurrent first calls.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
