/*
 * Wraps one named SharedPreferences file and its single Editor behind typed get and put calls,
 * with the Java type of the value choosing the call at run time. It also holds the key and
 * file-name constants that other code uses with it. Each put commits right away. remove and clear
 * only stage changes on the shared editor, so a later put or commit writes those staged changes
 * along with it.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * @des SP工具类
 */
public class SharepreferenceUtils {

    /**
     * The preference store for the file named in the constructor; reads go straight to it.
     */
    private SharedPreferences mKV;
    /**
     * One editor is created once and reused for every write, so all staged changes share it.
     */
    private SharedPreferences.Editor mEditor;

    // SharedPreferences相关key值

    // isFirst是否第一次进入app
    public final static String KEY_FIRSTINTO = "first_int_5_6_4";

    public final static String NAME_USERINFO = "userInfo";  //用户
    // 刷新引导降权之前的数据
    public final static String KEY_GUIDE_REFRESH = "4_0_0";
    public final static String NAME_OLDUSERINFO = "login";  //用户

    //错题本相关
    public final static String KEY_TIKU = "tiKuSave";

    //播放器相关
    public final static String SP_BG_PLAY = "bgplay";  //是否开启后台播放
    public final static String KEY_BGPLAY = "bgplayKey";  //是否开启后台播放
    public final static String SP_AUTO_PLAY = "autoplay";  //是否自动播放
    public final static String KEY_AUTOPLAY = "autoplayKey";
    public final static String KEY_POLYVLASTPOS = "polyv_lastPosition";  //保存保利威断点的key
    public final static String KEY_GENSEELASTPOS = "gensee_lastPosition";  //保存gensee断点的key
    public final static String SP_GENSEE_VODSTARTTIME = "vodStartTime"; //是否是第一次观看该点播
    public final static String SP_RECORDID = "recordId";
    public final static String KEY_LAST_RECORD = "recordKey";
    public final static String KEY_IP_TYPE = "ip_type";

    public final static String KEY_RECORD_BITRATE = "RecordBitrate";

    public final static String KEY_BASEUSERINFO = "baseUserInfo";


    /**
     * name picks the preference file, and mode is passed unchanged to getSharedPreferences.
     */
    public SharepreferenceUtils(Context context, String name, int mode) {
        mKV = context.getSharedPreferences(name, mode);
        mEditor = mKV.edit();
    }

    /**
     * The type of defaultObject decides which getter runs, so the default must match the stored
     * type: getObject("k", 0) reads an int, and getObject("k", 0L) reads a long.
     */
    public Object getObject(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return mKV.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer || defaultObject instanceof Byte) {
            // A Byte default is widened through its string form, so a stored Byte comes back as an
            // Integer.
            return mKV.getInt(key, Integer.parseInt(defaultObject + ""));
        } else if (defaultObject instanceof Long) {
            return mKV.getLong(key, Long.valueOf(defaultObject + ""));
        } else if (defaultObject instanceof Float) {
            return mKV.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Double) {
            // put stores a Double as a string, so a string entry is parsed and returned as a
            // Float, not a Double; otherwise a float entry is read, with the default narrowed to
            // float.
            Object stored = mKV.getAll().get(key);
            if (stored instanceof String) {
                return Float.parseFloat((String) stored);
            }
            return mKV.getFloat(key, ((Double) defaultObject).floatValue());
        } else if (defaultObject instanceof String) {
            return mKV.getString(key, (String) defaultObject);
        }

        // Any other default type ends here and is cast to String; a null default also ends here
        // and reads a string with null as the fallback.
        return mKV.getString(key, (String) defaultObject);
    }


    public Map<String, ?> getAll() {
        return mKV.getAll();
    }

    /**
     * A null value writes nothing. Each branch commits synchronously on the calling thread, and
     * the same instance is returned so calls can be chained.
     */
    public SharepreferenceUtils put(String key, Object value) {
        if (value == null) {
            return this;
        }
        if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer || value instanceof Byte) {
            // A Byte is stored as an int, which matches how getObject reads it back.
            mEditor.putInt(key, ((Number) value).intValue()).commit();
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value).commit();
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value).commit();
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value).commit();
        } else {
            // Double and any other object are stored through toString(); getObject parses a Double
            // stored this way back as a float.
            mEditor.putString(key, value.toString()).commit();
        }
        return this;
    }

    /**
     * Only stages the removal; it reaches storage at the next commit or the next put.
     */
    public SharepreferenceUtils remove(String key) {
        mEditor.remove(key);
        return this;
    }

    public SharepreferenceUtils clear() {
        mEditor.clear();
        return this;
    }

    /**
     * Reads the committed store, so a staged but uncommitted removal still reports true.
     */
    public boolean contains(String key) {
        return mKV.contains(key);
    }

    /**
     * Returns the editor's commit result, which is true when the write succeeded.
     */
    public boolean commit() {
        return mEditor.commit();
    }
}
