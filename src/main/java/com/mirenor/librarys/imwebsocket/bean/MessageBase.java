/*
 * Carries the common socket-message fields both as Gson JSON, through Lombok's generated
 * accessors, and through Android Parcels; the Parcel constructor and writeToParcel must list the
 * fields in the same order, and subclasses such as TopicChatMsgBean append theirs after these.
 */
package com.mirenor.librarys.imwebsocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirenor.librarys.imwebsocket.MsgAction;
import com.mirenor.librarys.imwebsocket.MsgModule;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The envelope of a socket message. Gson binds the frames MsgParseImpl receives and writes the
 * ones sent, so the field names are the JSON keys: module (e.g. "topics", also the RxBus tag
 * MsgReceiver posts under), action (a MsgAction value), msg_id (the id the full content is
 * fetched by), text, create_time, from_user, to_user and is_confirm.
 */
@Data
public class MessageBase implements Serializable, Parcelable {

    private static final long serialVersionUID = -2270531694893206374L;

    private String module;
    private String action;
    private String msg_id;
    private String text;
    /**
     * Primitive, so a frame without create_time binds as 0.
     */
    private long create_time;
    private String from_user;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through as null.
     */
    private List<String> to_user;
    /**
     * Boxed, so Lombok names the accessors getIs_confirm/setIs_confirm.
     */
    private Boolean is_confirm;

    public MessageBase() {
    }

    /**
     * 设置 module 和 action
     */
    public void initMA(@MsgModule String module, @MsgAction String action) {
        this.module = module;
        this.action = action;
    }

    /**
     * Reads in the order writeToParcel writes; subclasses read their own fields after these.
     */
    protected MessageBase(Parcel in) {
        module = in.readString();
        action = in.readString();
        msg_id = in.readString();
        text = in.readString();
        create_time = in.readLong();
        from_user = in.readString();
        to_user = in.createStringArrayList();
        // readValue and writeValue keep a null is_confirm null, which a primitive boolean write
        // could not.
        is_confirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(module);
        dest.writeString(action);
        dest.writeString(msg_id);
        dest.writeString(text);
        dest.writeLong(create_time);
        dest.writeString(from_user);
        dest.writeStringList(to_user);
        dest.writeValue(is_confirm);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Builds only a plain MessageBase, so each subclass needs its own CREATOR to be unparceled as
     * itself.
     */
    public static final Creator<MessageBase> CREATOR = new Creator<MessageBase>() {
        @Override
        public MessageBase createFromParcel(Parcel in) {
            return new MessageBase(in);
        }

        @Override
        public MessageBase[] newArray(int size) {
            return new MessageBase[size];
        }
    };
}
