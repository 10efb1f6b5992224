/*
 * Gson-serialized holder for the cached questions handed to the page. Lombok @Data generates the
 * getters and setters the presenter fills in.
 */
package com.mirenor.librarys.webview.bean.http;

import java.util.List;

import lombok.Data;

/**
 * 本地缓存的试题，交给h5：{"count":条数,"data":[{"key":"试题key","detail":"试题内容"}]}
 */
@Data
public class TiKuSaveBean {

    //缓存的试题条数
    private int count;

    private List<DataEntity> data;

    @Data
    public static class DataEntity {
        //试题key
        private String key;

        //试题内容(h5存入时的原样json)
        private String detail;
    }
}
