/*
 * Adds the client's query parameters to an H5 page address, putting them before any fragment so
 * the page's hash route keeps its own path.
 */
package com.mirenor.librarys.webview.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mirenor.librarys.base.constants.Constants;
import com.mirenor.librarys.base.utils.AppUtils;

/**
 * 网页地址处理
 */
public class URLUtils {

    /**
     * 给h5地址拼上客户端参数：clientType、versionCode，已登录时再拼 token；参数放在 # 之前
     * 例：https://h5.example/tiku?id=1#/list → https://h5.example/tiku?id=1&clientType=android&versionCode=10&token=xx#/list
     *
     * @param url   原地址，为空时原样返回
     * @param token 用户token，为空时不拼
     */
    public static String appendWebUrl(Context context, String url, String token) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String hash = "";
        // Only the first '#' splits the address; everything from it on, including any later '#',
        // is set aside and put back unchanged at the end.
        int hashIndex = url.indexOf('#');
        if (hashIndex >= 0) {
            hash = url.substring(hashIndex);
            url = url.substring(0, hashIndex);
        }
        StringBuilder builder = new StringBuilder(url);
        // Picks the joiner from the address without its fragment: 'a' gets '?', 'a?x=1' gets '&',
        // and 'a?' or 'a?x=1&' get nothing, so no empty or doubled separator appears.
        if (!url.contains("?")) {
            builder.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append('&');
        }
        builder.append("clientType=").append(Constants.CLIENTTYPE);
        builder.append("&versionCode=").append(AppUtils.getVersionCode(context));
        if (!TextUtils.isEmpty(token)) {
            // Only the token is percent-encoded with Uri.encode, so characters such as '&' or '='
            // in it cannot break the query; clientType and versionCode are appended as they are.
            builder.append("&token=").append(Uri.encode(token));
        }
        return builder.append(hash).toString();
    }
}
