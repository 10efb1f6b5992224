// ChatBean travels through ImAidlService and SendMsgListener (ChatBean.java implements Parcelable).
package com.mirenor.librarys.imwebsocket.bean;

parcelable ChatBean;
