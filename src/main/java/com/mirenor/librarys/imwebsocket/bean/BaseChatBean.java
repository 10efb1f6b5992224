/*
 * Holds the topic id and timestamp of an answer and carries them between components either by Java
 * serialization or as an Android Parcel. The Parcel round trip depends on writeToParcel, the
 * Parcel constructor and readFromParcel all handling the fields in the same order.
 */
package com.mirenor.librarys.imwebsocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 *       作答的基本信息
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BaseChatBean implements Serializable,Parcelable {

    private static final long serialVersionUID = 3233477424751147620L;

    public String topic_id;
    public Long timestamp;

    public BaseChatBean() {
    }

    /**
     * Reads topic_id and then timestamp, the order writeToParcel writes them, so swapping either
     * side would misread the parcel.
     */
    protected BaseChatBean(Parcel in) {
        topic_id = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<BaseChatBean> CREATOR = new Creator<BaseChatBean>() {
        @Override
        public BaseChatBean createFromParcel(Parcel in) {
            return new BaseChatBean(in);
        }

        @Override
        public BaseChatBean[] newArray(int size) {
            return new BaseChatBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic_id);
        // writeValue is used instead of writeLong so that a null timestamp survives the round trip
        // and comes back as null through readValue.
        dest.writeValue(timestamp);
    }

    /**
     * Refills this existing instance rather than creating one, using the same field order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel in){
        topic_id = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }
}
