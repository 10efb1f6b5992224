/*
 * Extends the socket envelope with a chat item, its topic id and a timestamp, appended after
 * MessageBase's fields in the Parcel; Lombok's callSuper settings make equals, hashCode and
 * toString cover the inherited fields too.
 */
package com.mirenor.librarys.imwebsocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A socket message of a topic (问答) that carries one chat item: "chat" for a new reply,
 * "topic_sys_recall" for a recalled one, "chat_timeout_resubmit" for a resubmitted topic.
 * MsgParseImpl picks this class for any frame with a "chat" object; the JSON keys are chat,
 * topic_id and timestamp besides those of MessageBase.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TopicChatMsgBean extends MessageBase {

    private static final long serialVersionUID = 6953184419457706611L;

    /**
     * Written as a nested Parcelable, so ChatBean must be Parcelable too.
     */
    private ChatBean chat;
    private String topic_id;
    /**
     * Boxed, so a missing JSON key or parcel value stays null instead of 0.
     */
    private Long timestamp;

    public TopicChatMsgBean() {
    }

    /**
     * Reads MessageBase's fields first, in the order writeToParcel writes them.
     */
    protected TopicChatMsgBean(Parcel in) {
        super(in);
        chat = in.readParcelable(ChatBean.class.getClassLoader());
        topic_id = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super first, matching the super(in) call that starts the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(chat, flags);
        dest.writeString(topic_id);
        dest.writeValue(timestamp);
    }

    /**
     * Needed here because MessageBase's CREATOR would rebuild only the base fields, as a
     * MessageBase.
     */
    public static final Parcelable.Creator<TopicChatMsgBean> CREATOR = new Parcelable.Creator<TopicChatMsgBean>() {
        @Override
        public TopicChatMsgBean createFromParcel(Parcel in) {
            return new TopicChatMsgBean(in);
        }

        @Override
        public TopicChatMsgBean[] newArray(int size) {
            return new TopicChatMsgBean[size];
        }
    };
}
