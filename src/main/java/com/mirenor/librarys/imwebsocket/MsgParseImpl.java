/*
 * Default parser that chooses the bean from the JSON: messages with a "chat" field become
 * TopicChatMsgBean, the rest MessageBase. It holds no state, so writing it to a Parcel writes
 * nothing and reading creates a fresh parser.
 */
package com.mirenor.librarys.imwebsocket;

import android.os.Parcel;

import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.bean.TopicChatMsgBean;

import org.json.JSONObject;

public class MsgParseImpl implements MsgParse {
    @Override
    public MessageBase parseMsg(String msgJson) {
        try {
            JSONObject jsonObject = new JSONObject(msgJson);
            // If "chat" is an object, the text maps directly; if it is a string, that string is
            // parsed and put back, e.g. {"chat":"{\"id\":1}"} becomes {"chat":{"id":1}} before
            // mapping.
            if (jsonObject.has("chat")) {
                if (jsonObject.get("chat") instanceof JSONObject) {
                    return JsonUtils.jsonToBean(msgJson, TopicChatMsgBean.class);
                } else if (jsonObject.get("chat") instanceof String) {
                    String chat = (String) jsonObject.get("chat");
                    try {
                        jsonObject.put("chat", new JSONObject(chat));
                        return JsonUtils.jsonToBean(jsonObject.toString(), TopicChatMsgBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A "chat" of any other type, or a string that fails to parse, yields null.
                return null;
            }
            // Any exception during parsing or mapping ends in the null return below.
            return JsonUtils.jsonToBean(msgJson, MessageBase.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public MsgParseImpl() {
    }

    protected MsgParseImpl(Parcel in) {
    }

    public static final Creator<MsgParseImpl> CREATOR = new Creator<MsgParseImpl>() {
        @Override
        public MsgParseImpl createFromParcel(Parcel source) {
            return new MsgParseImpl(source);
        }

        @Override
        public MsgParseImpl[] newArray(int size) {
            return new MsgParseImpl[size];
        }
    };
}
