/*
 * Integer send states for a message, checked by IntDef in source only: 0 is the default, 1 is in
 * progress, 2 and 3 are plain success and failure, then come success/failure pairs for replies (4,
 * 5) and posts (6, 7).
 */
package com.mirenor.librarys.imwebsocket;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SendStatus.DEFAULT, SendStatus.ING, SendStatus.SUCCESS, SendStatus.FAILED, SendStatus.SUCCESS_REPLY,
        SendStatus.FAILED_REPLY, SendStatus.SUCCESS_POST, SendStatus.FAILED_POST})
public @interface SendStatus {
    int DEFAULT = 0;
    int ING = 1;
    int SUCCESS = 2;
    int FAILED = 3;

    int SUCCESS_REPLY = 4;
    int FAILED_REPLY = 5;
    int SUCCESS_POST = 6;
    int FAILED_POST = 7;
}
