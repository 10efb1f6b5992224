/*
 * Receives the outcome of an IM login: the user on success, a string on failure.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ImUser;

public interface OnImLoginListener {
    void onLoginSuccess(ImUser s);

    void onLoginFailed(String str);
}
