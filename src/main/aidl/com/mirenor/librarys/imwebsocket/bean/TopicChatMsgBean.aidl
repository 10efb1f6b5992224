// TopicChatMsgBean travels through ImAidlService.sendTopicChatMsg (implements Parcelable).
package com.mirenor.librarys.imwebsocket.bean;

parcelable TopicChatMsgBean;
