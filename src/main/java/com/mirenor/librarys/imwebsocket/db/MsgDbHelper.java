/*
 * Stores chat data for one user in an SQLite file named after the userId. The file holds one
 * topics table and one message table per topic. The topics table is made on first open; a topic's
 * message table is made on demand by each write and by insertTopic. Every public read or write
 * opens and closes through a shared reference counter. That counter starts at 1, so a balanced
 * open/close pair leaves the connection open until close() or resetDataBase is called. Rows map
 * back to ChatBean and ChatAllBean through two cursor readers, and a topic's evaluation and tiku
 * map are kept as JSON text.
 */
package com.mirenor.librarys.imwebsocket.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.imwebsocket.bean.ChatAllBean;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.EvaluationBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class MsgDbHelper extends SQLiteOpenHelper {

    /**
     * Holds the bean's _id in the chat table; that column is not the key, since msgId is the
     * primary key.
     */
    static final String COLUMN_ID = "_id";
    static final String COLUMN_REPLAY_CONTENT = "reply_content";
    static final String COLUMN_REPLAY_TYPE = "reply_type";
    static final String COLUMN_USERNAME = "user_name";
    static final String COLUMN_USER_PIC = "user_pic";
    static final String COLUMN_SEND_STATE = "send_state";
    static final String COLUMN_REPLY_TIME = "reply_time";
    static final String COLUMN_FILE_JSON = "file_json";
    static final String COLUMN_DURATION = "duration";
    static final String COLUMN_ITEM_TYPE = "item_type";
    static final String COLUMN_STATUS = "status";
    /**
     * fromId values are written to the column named to_id, and toId values to from_id; reads use
     * the same constants, so values come back unchanged.
     */
    static final String COLUMN_FROM_ID = "to_id";
    static final String COLUMN_TO_ID = "from_id";
    static final String COLUMN_ATTACH_LOCAL_PATH = "attach_localPath";
    static final String COLUMN_ATTACH_ORIGINAL_FILE_NAME = "attach_original_file_name";
    static final String COLUMN_ATTACH_ID = "attach_id";
    static final String COLUMN_ATTACH_URL = "attach_url";
    static final String COLUMN_ATTACH_FILE_SIZE = "attach_file_size";
    static final String COLUMN_ATTACH_STATUS = "attach_status";
    static final String COLUMN_TOPIC_ID = "topic_id";
    static final String COLUMN_MSG_ID = "msgId";
    static final String COLUMN_TIMESTAMP = "timestamp";
    static final String COLUMN_USER_ID = "user_id";

    public static final String TABLE_TOPIC = "tb_topics";
    public static final String COLUMN_TOPICS_ID = "_id";
    public static final String COLUMN_TOPICS_TEACHER_ID = "teach_id";
    public static final String COLUMN_TOPICS_AUTHOR_ID = "author_id";
    public static final String COLUMN_TOPICS_EVALUATION_TYPE = "evaluation_type";
    public static final String COLUMN_TOPICS_BUNS_STATUES = "buns_states";
    public static final String COLUMN_TOPICS_TEACHER_SHOW_TYPE = "teacher_show_type";
    public static final String COLUMN_TOPICS_END_TYPE = "end_type";
    public static final String COLUMN_TOPICS_TYPE = "type";
    public static final String COLUMN_TOPICS_UPDATE_AT = "update_at";
    public static final String COLUMN_TOPICS_COLLECTION_ID = "collection_id";
    public static final String COLUMN_TOPICS_TEACHER_PIC = "teach_pic";
    public static final String COLUMN_TOPICS_AUTHOR_NAME = "author_name";
    public static final String COLUMN_TOPICS_TEACHER_NAME = "teach_name";
    public static final String COLUMN_TOPICS_EVALUATION = "evaluation";
    public static final String COLUMN_TOPICS_UNREAD_NUM = "unread_num";
    public static final String COLUMN_TOPICS_TIKU_MAP = "tikuMap";

    /**
     * For example userId 42 gives "42_hq_topics.db"; formatted in the root locale, larger numbers
     * get the same grouping separator in every device language, such as "1,234_hq_topics.db".
     */
    public static final String DB_NAME_FORMATTER = "{0}_hq_topics.db";
    public static final int DB_VERSION = 2;
    /**
     * getTableName fills {0} with the topic id. For example, topic "abc" gives tb_abc_chat, and a
     * null topic gives tb_null_chat.
     */
    public static final String TABLE_CHATMSG = "tb_{0}_chat";

    /**
     * Open-reference counter for the shared connection; it is 1 at rest, so a paired
     * openDataBase/closeDataBase never drops it to zero.
     */
    private AtomicInteger index = new AtomicInteger(1);
    /**
     * Read only by the one-argument queryChatBeanById, so setTopicId must be called before that
     * method.
     */
    private String topicId;

    public MsgDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MsgDbHelper(Context context, int userId) {
        this(context, new MessageFormat(DB_NAME_FORMATTER, Locale.ROOT).format(new Object[]{userId}), null, DB_VERSION);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Wraps the name in single quotes and doubles any quote inside it so that odd topic ids stay
     * one identifier. For example, a'b becomes 'tb_a''b_chat'.
     */
    private String getTableName(String topicId){
        String name = MessageFormat.format(TABLE_CHATMSG, topicId);
        return "'"+name.replace("'", "''")+"'";
    }

    /**
     * _id is a TEXT primary key, so replacing a topic with the same id overwrites its row.
     */
    private void createTopicTable(SQLiteDatabase db){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append("'")
                .append(TABLE_TOPIC).append("'").append(" (");
        sql.append("'").append(COLUMN_TOPICS_ID).append("' TEXT NOT NULL PRIMARY KEY");
        sql.append(",'").append(COLUMN_TOPICS_TEACHER_ID).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_AUTHOR_ID).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_EVALUATION_TYPE).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_BUNS_STATUES).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_TEACHER_SHOW_TYPE).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_END_TYPE).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_TYPE).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_UPDATE_AT).append("' INTEGER");
        sql.append(",'").append(COLUMN_TOPICS_COLLECTION_ID).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_TEACHER_PIC).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_AUTHOR_NAME).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_TEACHER_NAME).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_EVALUATION).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_UNREAD_NUM).append("' TEXT");
        sql.append(",'").append(COLUMN_TOPICS_TIKU_MAP).append("' TEXT");
        sql.append(")");
        db.execSQL(sql.toString());
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS before every write so callers need no setup step for a new
     * topic. It uses its own open/close pair, which leaves the counter where it was. msgId is the
     * primary key, so each message id occurs at most once per topic table.
     */
    private void createChatTable(String topicId) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName(topicId))
                .append(" (");
        sql.append("'").append(COLUMN_MSG_ID).append("' TEXT NOT NULL PRIMARY KEY");
        sql.append(" ,'").append(COLUMN_TOPIC_ID).append("' TEXT");
        sql.append(", '").append(COLUMN_TIMESTAMP).append("' INTEGER");
        sql.append(", '").append(COLUMN_ID).append("' TEXT");
        sql.append(", '").append(COLUMN_USER_ID).append("' INTEGER");
        sql.append(", '").append(COLUMN_USERNAME).append("' TEXT");
        sql.append(", '").append(COLUMN_REPLAY_CONTENT).append("' TEXT");
        sql.append(", '").append(COLUMN_REPLAY_TYPE).append("' INTEGER");
        sql.append(", '").append(COLUMN_USER_PIC).append("' TEXT");
        sql.append(", '").append(COLUMN_SEND_STATE).append("' INTEGER");
        sql.append(", '").append(COLUMN_REPLY_TIME).append("' INTEGER");
        sql.append(", '").append(COLUMN_FILE_JSON).append("' TEXT");
        sql.append(", '").append(COLUMN_DURATION).append("' INTEGER");
        sql.append(", '").append(COLUMN_ITEM_TYPE).append("' INTEGER");
        sql.append(", '").append(COLUMN_STATUS).append("' INTEGER");
        sql.append(", '").append(COLUMN_FROM_ID).append("' INTEGER");
        sql.append(", '").append(COLUMN_TO_ID).append("' INTEGER");
        //加入文件的附加属性
        sql.append(", '").append(COLUMN_ATTACH_LOCAL_PATH).append("' TEXT");
        sql.append(", '").append(COLUMN_ATTACH_ORIGINAL_FILE_NAME).append("' TEXT");
        sql.append(", '").append(COLUMN_ATTACH_ID).append("' TEXT");
        sql.append(", '").append(COLUMN_ATTACH_URL).append("' TEXT");
        sql.append(", '").append(COLUMN_ATTACH_FILE_SIZE).append("' INTEGER");
        sql.append(", '").append(COLUMN_ATTACH_STATUS).append("' INTEGER");
        sql.append(")");
        openDataBase().execSQL(sql.toString());
        closeDataBase();
    }

    /**
     * Only the topics table exists up front; per-topic chat tables are created on demand.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTopicTable(db);
    }

    /**
     * The only upgrade step is from version 1, which lacked the tikuMap column. Databases created
     * at version 2 already have that column from createTopicTable.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion == 1){
            db.execSQL("ALTER TABLE tb_topics ADD tikuMap TEXT");
        }
    }

    /**
     * Synchronized together with closeDataBase, so the count and the open state change as one
     * step; getWritableDatabase reopens the connection if close() ran earlier.
     */
    private synchronized SQLiteDatabase openDataBase() {
        index.incrementAndGet();
        return getWritableDatabase();
    }

    private synchronized void closeDataBase() {
        // With the resting count of 1 this is reached only after close() has reset the count to 0.
        // For example, 0 goes to 1 on open and back to 0 here, so each call then closes the file.
        if (index.decrementAndGet() == 0) {
            close();
        }
    }

    @Override
    public synchronized void close() {
        // A count of 0 makes every later open/close pair close the connection until resetDataBase
        // restores the count to 1.
        index.set(0);
        super.close();
    }

    /**
     * 重置并关闭DB
     */
    public void resetDataBase(){
        // Any exception from closing is printed and swallowed, so the reset always runs.
        try{
            close();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Restores the resting count, so later operations keep the connection open again.
        index.set(1);
    }

    /**
     * Uses a plain insert. A row whose msgId already exists conflicts with the primary key, so
     * Android's insert returns -1 and the stored row stays. Attachment columns stay null when
     * there is no file info, and getBeanFromCursor then reads the row back without an attachment.
     */
    public void insertChatBean(ChatBean chatBean) {
        createChatTable(chatBean.getTopic_id());
        ChatBean.FileInfo fileInfo = chatBean.getFile_info();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MSG_ID, chatBean.getMsgId());
        values.put(COLUMN_TOPIC_ID, chatBean.getTopic_id());
        values.put(COLUMN_TIMESTAMP, chatBean.getTimestamp());
        values.put(COLUMN_ID, chatBean.get_id());
        values.put(COLUMN_USER_ID, chatBean.getUser_id());
        values.put(COLUMN_USERNAME, chatBean.getUser_name());
        values.put(COLUMN_REPLAY_CONTENT, chatBean.getReply_content());
        values.put(COLUMN_REPLAY_TYPE, chatBean.getReply_type());
        values.put(COLUMN_USER_PIC, chatBean.getUser_pic());
        values.put(COLUMN_SEND_STATE, chatBean.getSendState());
        values.put(COLUMN_REPLY_TIME, chatBean.getReply_time());
        values.put(COLUMN_FILE_JSON, chatBean.getFile_json());
        values.put(COLUMN_DURATION, chatBean.getDuration());
        values.put(COLUMN_ITEM_TYPE, chatBean.getItemType());
        values.put(COLUMN_STATUS, chatBean.getStatus());
        values.put(COLUMN_FROM_ID, chatBean.getFromId());
        values.put(COLUMN_TO_ID, chatBean.getToId());
        if (fileInfo != null) {
            values.put(COLUMN_ATTACH_LOCAL_PATH, fileInfo.getLocalPath());
            values.put(COLUMN_ATTACH_ORIGINAL_FILE_NAME, fileInfo.getOriginal_file_name());
            values.put(COLUMN_ATTACH_ID, fileInfo.get_id());
            values.put(COLUMN_ATTACH_URL, fileInfo.getUrl());
            values.put(COLUMN_ATTACH_FILE_SIZE, fileInfo.getFile_size());
            values.put(COLUMN_ATTACH_STATUS, fileInfo.getStatus());
        }
        openDataBase().insert(getTableName(chatBean.getTopic_id()), null, values);
        closeDataBase();
    }

    /**
     * Delegates to a full-row replace, so any field the new bean leaves null also becomes null in
     * the stored row.
     */
    public void updateChatBean(ChatBean chatBean) {
        replaceChatBean(chatBean);
    }

    public void replaceChatBean(ChatBean chatBean) {
        createChatTable(chatBean.getTopic_id());
        ChatBean.FileInfo fileInfo = chatBean.getFile_info();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MSG_ID, chatBean.getMsgId());
        values.put(COLUMN_TOPIC_ID, chatBean.getTopic_id());
        values.put(COLUMN_TIMESTAMP, chatBean.getTimestamp());
        values.put(COLUMN_ID, chatBean.get_id());
        values.put(COLUMN_USER_ID, chatBean.getUser_id());
        values.put(COLUMN_USERNAME, chatBean.getUser_name());
        values.put(COLUMN_REPLAY_CONTENT, chatBean.getReply_content());
        values.put(COLUMN_REPLAY_TYPE, chatBean.getReply_type());
        values.put(COLUMN_USER_PIC, chatBean.getUser_pic());
        values.put(COLUMN_SEND_STATE, chatBean.getSendState());
        values.put(COLUMN_REPLY_TIME, chatBean.getReply_time());
        values.put(COLUMN_FILE_JSON, chatBean.getFile_json());
        values.put(COLUMN_DURATION, chatBean.getDuration());
        values.put(COLUMN_ITEM_TYPE, chatBean.getItemType());
        values.put(COLUMN_STATUS, chatBean.getStatus());
        values.put(COLUMN_FROM_ID, chatBean.getFromId());
        values.put(COLUMN_TO_ID, chatBean.getToId());
        if (fileInfo != null) {
            values.put(COLUMN_ATTACH_LOCAL_PATH, fileInfo.getLocalPath());
            values.put(COLUMN_ATTACH_ORIGINAL_FILE_NAME, fileInfo.getOriginal_file_name());
            values.put(COLUMN_ATTACH_ID, fileInfo.get_id());
            values.put(COLUMN_ATTACH_URL, fileInfo.getUrl());
            values.put(COLUMN_ATTACH_FILE_SIZE, fileInfo.getFile_size());
            values.put(COLUMN_ATTACH_STATUS, fileInfo.getStatus());
        }
        // SQLite REPLACE removes any row with the same msgId and inserts this one, which handles
        // both new and existing messages.
        openDataBase().replace(getTableName(chatBean.getTopic_id()), null, values);
        closeDataBase();
    }

    /**
     * Delegates to replace, so a duplicate msgId overwrites the stored row instead of being
     * rejected.
     */
    public void insertChatBeanList(List<ChatBean> chatBeanList) {
        replaceChatBeanList(chatBeanList);
    }

    /**
     * A null or empty list does nothing. All rows are written in one transaction, and they all go
     * into the table of the first bean's topic, whatever topic id each bean carries.
     */
    public void replaceChatBeanList(List<ChatBean> chatBeanList) {
        if(chatBeanList == null || chatBeanList.isEmpty())
            return;
        createChatTable(chatBeanList.get(0).getTopic_id());
        SQLiteDatabase db = openDataBase();

        db.beginTransaction();
        for (ChatBean chatBean : chatBeanList) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, chatBean.get_id());
            values.put(COLUMN_MSG_ID, chatBean.getMsgId());
            values.put(COLUMN_TOPIC_ID, chatBean.getTopic_id());
            values.put(COLUMN_TIMESTAMP, chatBean.getTimestamp());
            values.put(COLUMN_USER_ID, chatBean.getUser_id());
            values.put(COLUMN_USERNAME, chatBean.getUser_name());
            values.put(COLUMN_REPLAY_CONTENT, chatBean.getReply_content());
            values.put(COLUMN_REPLAY_TYPE, chatBean.getReply_type());
            values.put(COLUMN_USER_PIC, chatBean.getUser_pic());
            values.put(COLUMN_SEND_STATE, chatBean.getSendState());
            values.put(COLUMN_REPLY_TIME, chatBean.getReply_time());
            values.put(COLUMN_FILE_JSON, chatBean.getFile_json());
            values.put(COLUMN_DURATION, chatBean.getDuration());
            values.put(COLUMN_ITEM_TYPE, chatBean.getItemType());
            values.put(COLUMN_STATUS, chatBean.getStatus());
            values.put(COLUMN_FROM_ID, chatBean.getFromId());
            values.put(COLUMN_TO_ID, chatBean.getToId());
            ChatBean.FileInfo fileInfo = chatBean.getFile_info();
            if (fileInfo != null) {
                values.put(COLUMN_ATTACH_ID, fileInfo.get_id());
                values.put(COLUMN_ATTACH_FILE_SIZE, fileInfo.getFile_size());
                values.put(COLUMN_ATTACH_LOCAL_PATH, fileInfo.getLocalPath());
                values.put(COLUMN_ATTACH_ORIGINAL_FILE_NAME, fileInfo.getOriginal_file_name());
                values.put(COLUMN_ATTACH_STATUS, fileInfo.getStatus());
                values.put(COLUMN_ATTACH_URL, fileInfo.getUrl());
            }
            db.replace(getTableName(chatBeanList.get(0).getTopic_id()), null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        closeDataBase();
    }

    /**
     * Looks up by the msgId key and returns the first match ordered by timestamp, or null if there
     * is none.
     */
    private ChatBean queryChatBeanByMsgId(String topicId, String msgId) {
        Cursor cursor = openDataBase().query(getTableName(topicId), null, "msgId=?", new String[]{msgId}, null, null, COLUMN_TIMESTAMP);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ChatBean chatBean = getBeanFromCursor(cursor);
                cursor.close();
                closeDataBase();
                return chatBean;
            }
        }
        cursor.close();
        closeDataBase();
        return null;
    }


    /**
     * Reads each column by name, so the column order in the table does not matter. NULL integer
     * columns come back as 0 from getInt and getLong.
     */
    private ChatBean getBeanFromCursor(Cursor cursor) {
        ChatBean chatBean = new ChatBean();
        chatBean.setMsgId(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
        chatBean.setTopic_id(cursor.getString(cursor.getColumnIndex(COLUMN_TOPIC_ID)));
        chatBean.setTimestamp(cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP)));
        chatBean.set_id(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
        chatBean.setUser_id(cursor.getInt(cursor.getColumnIndex(COLUMN_USER_ID)));
        chatBean.setUser_name(cursor.getString(cursor.getColumnIndex(COLUMN_USERNAME)));
        chatBean.setReply_content(cursor.getString(cursor.getColumnIndex(COLUMN_REPLAY_CONTENT)));
        chatBean.setReply_type(cursor.getInt(cursor.getColumnIndex(COLUMN_REPLAY_TYPE)));
        chatBean.setUser_pic(cursor.getString(cursor.getColumnIndex(COLUMN_USER_PIC)));
        chatBean.setSendState(cursor.getInt(cursor.getColumnIndex(COLUMN_SEND_STATE)));
        chatBean.setReply_time(cursor.getLong(cursor.getColumnIndex(COLUMN_REPLY_TIME)));
        chatBean.setFile_json(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_JSON)));
        chatBean.setDuration(cursor.getLong(cursor.getColumnIndex(COLUMN_DURATION)));
        chatBean.setItemType(cursor.getInt(cursor.getColumnIndex(COLUMN_ITEM_TYPE)));
        chatBean.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
        chatBean.setFromId(cursor.getInt(cursor.getColumnIndex(COLUMN_FROM_ID)));
        chatBean.setToId(cursor.getInt(cursor.getColumnIndex(COLUMN_TO_ID)));
        String id = cursor.getString(cursor.getColumnIndex(COLUMN_ATTACH_ID));
        String path = cursor.getString(cursor.getColumnIndex(COLUMN_ATTACH_LOCAL_PATH));
        long filesize = cursor.getLong(cursor.getColumnIndex(COLUMN_ATTACH_FILE_SIZE));
        String filename = cursor.getString(cursor.getColumnIndex(COLUMN_ATTACH_ORIGINAL_FILE_NAME));
        String url = cursor.getString(cursor.getColumnIndex(COLUMN_ATTACH_URL));
        int statue = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTACH_STATUS));

        // A FileInfo is attached only when the row has an attachment id or a local path. For
        // example, a row with a path but no id still gets one, while a row with neither gets none.
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(path)) {
            ChatBean.FileInfo fileInfo = new ChatBean.FileInfo();
            fileInfo.set_id(id);
            fileInfo.setFile_size(filesize);
            fileInfo.setLocalPath(path);
            fileInfo.setUrl(url);
            fileInfo.setOriginal_file_name(filename);
            fileInfo.setStatus(statue);
            chatBean.setFile_info(fileInfo);
        }
        return chatBean;
    }

    /**
     * Uses the topic set by setTopicId.
     */
    public ChatBean queryChatBeanById( String id) {
        return queryChatBeanById(topicId, id);
    }

    private ChatBean queryChatBeanById(String topicId, String id) {
        // A null or empty id returns null without opening the database.
        if (TextUtils.isEmpty(id))
            return null;
        // Matches the _id column, not the msgId key, and takes the earliest row by timestamp if
        // several share that id.
        Cursor cursor = openDataBase().query(getTableName(topicId), null, "_id=?", new String[]{id}, null, null, COLUMN_TIMESTAMP);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ChatBean chatBean = getBeanFromCursor(cursor);
                cursor.close();
                closeDataBase();
                return chatBean;
            }
        }
        cursor.close();
        closeDataBase();
        return null;
    }

    /**
     * 查询发送失败的消息
     */
    public List<ChatBean> queryFailedChatBean(String topic_id) {
        // Selects rows whose status column equals 5, oldest first. The method returns null rather
        // than an empty list when there are none.
        Cursor cursor = openDataBase().query(getTableName(topic_id), null, COLUMN_STATUS + " =5", null, null, null, COLUMN_TIMESTAMP);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                List<ChatBean> chatBeanList = new ArrayList<>();
                do {
                    ChatBean chatBean = getBeanFromCursor(cursor);
                    chatBeanList.add(chatBean);
                } while (cursor.moveToNext());
                cursor.close();
                closeDataBase();
                return chatBeanList;
            }
            cursor.close();
        }
        closeDataBase();
        return null;
    }

    /**
     * 查询聊天列表信息
     */
    public List<ChatBean> queryChatList(String topicId) {
        // Returns every message of the topic ordered by timestamp, or null when the table is
        // empty. The topic's table must already exist, created by a write or by insertTopic, or
        // the query fails.
        Cursor cursor = openDataBase().query(getTableName(topicId), null, null, null, null, null, COLUMN_TIMESTAMP);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                List<ChatBean> chatBeanList = new ArrayList<>();
                do {
                    ChatBean chatBean = getBeanFromCursor(cursor);
                    chatBeanList.add(chatBean);
                } while (cursor.moveToNext());
                cursor.close();
                closeDataBase();
                return chatBeanList;
            }
            cursor.close();
        }
        closeDataBase();
        return null;
    }

    /* 以下是话题TABLE_TOPIC的相关操作*/
    public void insertTopic(ChatAllBean bean){
        if(bean == null)
            return;
        SQLiteDatabase db = openDataBase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TOPICS_ID,bean.get_id());
        values.put(COLUMN_TOPICS_TEACHER_ID,bean.getTeach_id());
        values.put(COLUMN_TOPICS_AUTHOR_ID,bean.getAuthor_id());
        values.put(COLUMN_TOPICS_EVALUATION_TYPE,bean.getEvaluation_type());
        values.put(COLUMN_TOPICS_BUNS_STATUES,bean.getBuns_states());
        values.put(COLUMN_TOPICS_TEACHER_SHOW_TYPE,bean.getTeacher_show_type());
        values.put(COLUMN_TOPICS_END_TYPE,bean.getEnd_type());
        values.put(COLUMN_TOPICS_TYPE,bean.getType());
        values.put(COLUMN_TOPICS_UPDATE_AT,bean.getUpdate_at());
        values.put(COLUMN_TOPICS_COLLECTION_ID,bean.getCollection_id());
        values.put(COLUMN_TOPICS_TEACHER_PIC,bean.getTeach_pic());
        values.put(COLUMN_TOPICS_AUTHOR_NAME,bean.getAuthor_name());
        values.put(COLUMN_TOPICS_TEACHER_NAME,bean.getTeach_name());
        values.put(COLUMN_TOPICS_UNREAD_NUM,bean.getUnread_num());

        if(bean.getEvaluation() != null)
            values.put(COLUMN_TOPICS_EVALUATION, JsonUtils.BeanTojson(bean.getEvaluation(),EvaluationBean.class));
        if(bean.getTiku_map() != null)
            values.put(COLUMN_TOPICS_TIKU_MAP,JsonUtils.BeanTojson(bean.getTiku_map(), ChatAllBean.TiKuMapInfo.class));
        db.replace(TABLE_TOPIC,null,values);
        createChatTable(bean.get_id());
        closeDataBase();
    }

    /**
     * Writes the stored unread count into the caller's bean before saving, so the bean passed in
     * is changed. When the topic is not stored yet, the incoming count is kept.
     */
    public void updateTopicSaveUnReadNum(ChatAllBean bean){
        //保留未读数
        ChatAllBean stored = queryTopicById(bean.get_id());
        if (stored != null) {
            bean.setUnread_num(stored.getUnread_num());
        }
        insertTopic(bean);
    }

    /**
     * Returns null when no topic has this id.
     */
    public ChatAllBean queryTopicById(String id) {
        Cursor cursor = openDataBase().query(TABLE_TOPIC, null, "_id=?", new String[]{id}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ChatAllBean bean = getTopicFormCursor(cursor);
                cursor.close();
                closeDataBase();
                return bean;
            }
        }
        cursor.close();
        closeDataBase();
        return null;
    }

    /**
     * Reverses insertTopic. The JSON columns are parsed only when non-empty, so a null column
     * leaves evaluation or tiku map unset on the bean.
     */
    private ChatAllBean getTopicFormCursor(Cursor cursor){
        ChatAllBean bean = new ChatAllBean();
        bean.set_id(cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_ID)));
        bean.setTeach_id(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_TEACHER_ID)));
        bean.setAuthor_id(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_AUTHOR_ID)));
        bean.setEvaluation_type(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_EVALUATION_TYPE)));
        bean.setBuns_states(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_BUNS_STATUES)));
        bean.setTeacher_show_type(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_TEACHER_SHOW_TYPE)));
        bean.setEnd_type(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_END_TYPE)));
        bean.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_TYPE)));
        bean.setUpdate_at(cursor.getLong(cursor.getColumnIndex(COLUMN_TOPICS_UPDATE_AT)));
        bean.setCollection_id(cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_COLLECTION_ID)));
        bean.setTeach_pic(cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_TEACHER_PIC)));
        bean.setAuthor_name(cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_AUTHOR_NAME)));
        bean.setTeach_name(cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_TEACHER_NAME)));
        bean.setUnread_num(cursor.getInt(cursor.getColumnIndex(COLUMN_TOPICS_UNREAD_NUM)));
        String evaluation = cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_EVALUATION));
        if(!TextUtils.isEmpty(evaluation)){
            bean.setEvaluation(JsonUtils.jsonToBean(evaluation,EvaluationBean.class));
        }
        String map = cursor.getString(cursor.getColumnIndex(COLUMN_TOPICS_TIKU_MAP));
        if(!TextUtils.isEmpty(map)){
            bean.setTiku_map(JsonUtils.jsonToBean(map, ChatAllBean.TiKuMapInfo.class));
        }
        return bean;
    }
}
