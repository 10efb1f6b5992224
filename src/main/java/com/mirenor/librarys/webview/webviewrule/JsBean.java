package com.mirenor.librarys.webview.webviewrule;

import lombok.Data;

/**
 * 回给h5的默认结果：{"path":"调用的路径","code":200 成功/500 出错,"message":"出错说明"}
 */
@Data
public class JsBean {

    //h5调用的路径
    private String path;

    //200 成功，500 出错
    private int code;

    //出错说明
    private String message;
}
