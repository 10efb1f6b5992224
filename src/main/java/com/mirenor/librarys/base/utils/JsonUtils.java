/*
 * Converts between objects and JSON text through one shared Gson instance.
 */
package com.mirenor.librarys.base.utils;

import com.google.gson.Gson;

/**
 * Json与实体类互转(Gson)
 */
public final class JsonUtils {

    /**
     * Gson is thread-safe, so one instance is shared.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * 实体类转Json
     *
     * @param bean  实体对象
     * @param clazz 按该类型序列化
     */
    public static String BeanTojson(Object bean, Class<?> clazz) {
        return GSON.toJson(bean, clazz);
    }

    /**
     * Json转实体类
     * A null or empty json gives null; malformed json throws JsonSyntaxException.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
