/*
 * Holds one chat message: sender, reply content and type, timing, send state, an optional attached
 * file and fields for trial answer sheets. Instances move between Android components as
 * Parcelables and can also go through Java serialization. The parcel constructor, readFromParcel
 * and writeToParcel must handle the same fields in the same order, each after the BaseChatBean
 * state. The nested FileInfo is parcelled inside the message. Lombok generates the accessors, plus
 * equals, hashCode and toString that include the superclass state.
 */
package com.mirenor.librarys.imwebsocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.imwebsocket.util.matcher.KeyPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ChatBean extends BaseChatBean implements MultiItemEntity, Serializable {

    /**
     * Java deserialization accepts a stream only if its stored UID equals this value, so changing
     * it makes previously serialized messages unreadable.
     */
    private static final long serialVersionUID = -589733555750303922L;
    private String _id;
    private Integer user_id;                        //用户ID
    private String user_name;                       //用户名称
    private String reply_content;                   //回复内容
    private Integer reply_type;                      //回复类型
    private String user_pic;                        //用户头像
    private Integer sendState;                      //消息发送状态
    private Long reply_time;                        //回复时间戳
    private FileInfo file_info;                     //文件信息
    private String file_json;                       //图文JSON字符串
    private Long duration;                          //语音时长
    /**
     * The Lombok getter for this field serves as MultiItemEntity.getItemType, which a multi-type
     * list adapter uses to pick the row layout.
     */
    private int itemType;                           //条目类型
    private int topics_reply_first;
    /**
     * This field and the next three transient ones are skipped by Java serialization and by Lombok
     * equals/hashCode, but they are still written to and read from the parcel.
     */
    private transient int status;                   //当前语音播放状态
    private transient String msgId;
    private transient int fromId;                   //老师ID
    private transient int toId;                      //学生ID

    /**
     * Fields from here down are not parcelled. After a parcel round trip they hold defaults
     * (false, 0, null Booleans and Strings, an empty points list), while Java serialization keeps
     * them.
     */
    private boolean is_try_answer;                  //是否试答卷
    private String tip_content;
    private Boolean is_solve;
    private int try_time;
    private String title_content;                    //试答卷
    private String countdown_time;
    /**
     * Starts as an empty list, so a new instance returns a non-null list until a setter replaces
     * it.
     */
    private List<KeyPoint> points = new ArrayList<>();
    private Boolean is_qd;
    private int teach_id;                            //老师id

    public ChatBean() {
    }

    /**
     * Used by CREATOR. The superclass reads its fields first, and the remaining reads must follow
     * writeToParcel's order exactly, or every later field is read from the wrong position.
     */
    protected ChatBean(Parcel in) {
        super(in);
        _id = in.readString();
        // readValue returns null when writeValue stored null, so the boxed Integer and Long fields
        // keep a null value across the parcel.
        user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        user_name = in.readString();
        reply_content = in.readString();
        reply_type = (Integer) in.readValue(Integer.class.getClassLoader());
        user_pic = in.readString();
        sendState = (Integer) in.readValue(Integer.class.getClassLoader());
        reply_time = (Long) in.readValue(Long.class.getClassLoader());
        // The FileInfo class loader lets the parcel find FileInfo.CREATOR; a null file_info
        // written by writeParcelable comes back as null.
        file_info = in.readParcelable(FileInfo.class.getClassLoader());
        file_json = in.readString();
        duration = (Long) in.readValue(Long.class.getClassLoader());
        itemType = in.readInt();
        status = in.readInt();
        msgId = in.readString();
        fromId = in.readInt();
        toId = in.readInt();
        topics_reply_first = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written first, matching the super(in) and super.readFromParcel calls
        // that read it first.
        super.writeToParcel(dest, flags);
        dest.writeString(_id);
        dest.writeValue(user_id);
        dest.writeString(user_name);
        dest.writeString(reply_content);
        dest.writeValue(reply_type);
        dest.writeString(user_pic);
        dest.writeValue(sendState);
        dest.writeValue(reply_time);
        // The flags are passed through so the nested FileInfo receives the same write context.
        dest.writeParcelable(file_info, flags);
        dest.writeString(file_json);
        dest.writeValue(duration);
        dest.writeInt(itemType);
        dest.writeInt(status);
        dest.writeString(msgId);
        dest.writeInt(fromId);
        dest.writeInt(toId);
        dest.writeInt(topics_reply_first);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing instance from a parcel, with the same order and null handling as the
        // parcel constructor.
        super.readFromParcel(source);
        _id = source.readString();
        user_id = (Integer) source.readValue(Integer.class.getClassLoader());
        user_name = source.readString();
        reply_content = source.readString();
        reply_type = (Integer) source.readValue(Integer.class.getClassLoader());
        user_pic = source.readString();
        sendState = (Integer) source.readValue(Integer.class.getClassLoader());
        reply_time = (Long) source.readValue(Long.class.getClassLoader());
        file_info = source.readParcelable(FileInfo.class.getClassLoader());
        file_json = source.readString();
        duration = (Long) source.readValue(Long.class.getClassLoader());
        itemType = source.readInt();
        status = source.readInt();
        msgId = source.readString();
        fromId = source.readInt();
        toId = source.readInt();
        topics_reply_first = source.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Data
    public static class FileInfo implements Serializable, Parcelable {
        private static final long serialVersionUID = -4936152122114669836L;

        /**
         * Transient, so Java serialization drops the local path, but writeToParcel still includes
         * it.
         */
        private transient String localPath;             //本地文件路径

        private String original_file_name;              //原始文件名
        private String _id;
        private String url;                             //下载链接
        private long file_size;                         //文件大小
        private transient int status;                   //文件状态

        public FileInfo() {
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getOriginal_file_name() {
            return original_file_name;
        }

        public String get_id() {
            return _id;
        }

        public String getUrl() {
            return url;
        }

        public long getFile_size() {
            return file_size;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (localPath, name, id, url, size, status) must match the parcel
            // constructor below.
            dest.writeString(this.localPath);
            dest.writeString(this.original_file_name);
            dest.writeString(this._id);
            dest.writeString(this.url);
            dest.writeLong(this.file_size);
            dest.writeInt(this.status);
        }

        protected FileInfo(Parcel in) {
            this.localPath = in.readString();
            this.original_file_name = in.readString();
            this._id = in.readString();
            this.url = in.readString();
            this.file_size = in.readLong();
            this.status = in.readInt();
        }

        /**
         * Required by Parcelable to rebuild FileInfo from a parcel; newArray sizes typed arrays.
         */
        public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
            @Override
            public FileInfo createFromParcel(Parcel source) {
                return new FileInfo(source);
            }

            @Override
            public FileInfo[] newArray(int size) {
                return new FileInfo[size];
            }
        };
    }

    /**
     * Entry point used by Android to unparcel ChatBean; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<ChatBean> CREATOR = new Parcelable.Creator<ChatBean>() {
        @Override
        public ChatBean createFromParcel(Parcel in) {
            return new ChatBean(in);
        }

        @Override
        public ChatBean[] newArray(int size) {
            return new ChatBean[size];
        }
    };
}
