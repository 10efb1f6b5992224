// MessageBase travels through ImAidlService.sendMsg (MessageBase.java implements Parcelable).
package com.mirenor.librarys.imwebsocket.bean;

parcelable MessageBase;
