/*
 * Turns one received JSON message into a MessageBase; being Parcelable, a parser can travel in a
 * Parcel.
 */
package com.mirenor.librarys.imwebsocket;

import android.os.Parcelable;

import com.mirenor.librarys.imwebsocket.bean.MessageBase;

public interface MsgParse extends Parcelable {
    MessageBase parseMsg(String msgJson);
}
