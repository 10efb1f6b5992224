/*
 * Holds one chat record with its replies, its evaluations and its question-bank mapping, and moves
 * through Java serialization only, not as a Parcel. The class-level @Setter gives every field a
 * setter, while getters come from each field's own @Getter.
 */
package com.mirenor.librarys.imwebsocket.bean;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@EqualsAndHashCode
public class ChatAllBean implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from being deserialized.
     */
    private static final long serialVersionUID = -6433280302692961573L;
    @Getter
    private String _id;
    @Getter
    private Integer teach_id;
    @Getter
    private Integer author_id;
    @Getter
    private Integer evaluation_type;
    @Getter
    private Integer buns_states;
    @Getter
    private Integer teacher_show_type;
    @Getter
    private Integer end_type;
    @Getter
    private Integer type;
    @Getter
    private Long update_at;
    @Getter
    private String collection_id;
    @Getter
    private String teach_pic;
    @Getter
    private String author_name;
    @Getter
    private String teach_name;
    /**
     * Serializing a ChatAllBean also serializes these lists and objects, so their element types
     * must be Serializable or writing fails at runtime.
     */
    @Getter
    private List<ChatEvalutionUnsatisfyBean> evaluation_bumanyi;
    @Getter
    private List<ChatBean> topic_replay;
    @Getter
    private EvaluationBean evaluation;
    /**
     * Being transient, the unread count is left out of Java serialization and comes back as 0, and
     * Lombok's equals and hashCode ignore it.
     */
    @Getter
    private transient int unread_num;

    @Getter
    private TiKuMapInfo tiku_map;

    /**
     * Unlike the Integer fields, this primitive defaults to 0 rather than null when it is never
     * set.
     */
    @Getter
    private int topic_type;

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class TiKuMapInfo implements Serializable {

        private String _id;
        private String tk_chapter_id;
        private String tk_com_id;
        private String tk_id;
        private String tk_kind_id;
        private String tk_remark;
        private String tk_timestamp;
        private String tk_name;

        /**
         * Lombok skips generating a setter when a method with that name already exists, so these
         * hand-written setters are the ones callers use.
         */
        public void set_id(String _id) {
            this._id = _id;
        }

        public void setTk_chapter_id(String tk_chapter_id) {
            this.tk_chapter_id = tk_chapter_id;
        }

        public void setTk_com_id(String tk_com_id) {
            this.tk_com_id = tk_com_id;
        }

        public void setTk_id(String tk_id) {
            this.tk_id = tk_id;
        }

        public void setTk_kind_id(String tk_kind_id) {
            this.tk_kind_id = tk_kind_id;
        }

        public void setTk_remark(String tk_remark) {
            this.tk_remark = tk_remark;
        }

        public void setTk_timestamp(String tk_timestamp) {
            this.tk_timestamp = tk_timestamp;
        }

        public void setTk_name(String tk_name) {
            this.tk_name = tk_name;
        }
    }
}
