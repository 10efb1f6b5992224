/*
 * Shows chat messages in a list with one row layout per item type, teacher or student. Both types
 * are bound the same way from a PlayBackChatMsg: avatar, sender name, time as hours and minutes,
 * and rich text content. The item type and avatar are set on each message before it reaches the
 * adapter, and the load-more footer uses the playback-style view.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.view.MyTextViewEx;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.playback.bean.http.PlayBackChatMsg;
import com.mirenor.librarys.playback.view.PlayBackLoadMoreView;

import java.util.Date;
import java.util.List;

public class PlayBackChatLogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public PlayBackChatLogAdapter(Activity activity, List<MultiItemEntity> list) {
        super(list);
        setLoadMoreView(new PlayBackLoadMoreView());
        // Type 0 uses the teacher layout and type 1 the student layout; both layouts must contain
        // every view id read in convert.
        addItemType(LIVECHATITEM_TYPE_LEVEL_TEACHER, R.layout.playback_item_chat_left_teacher);
        addItemType(LIVECHATITEM_TYPE_LEVEL_STUDENT, R.layout.playback_item_chat_left_student);
    }

    public static final int LIVECHATITEM_TYPE_LEVEL_TEACHER = 0;
    public static final int LIVECHATITEM_TYPE_LEVEL_STUDENT = 1;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Both registered types fall through to the same binding, so every item must be a
        // PlayBackChatMsg or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case LIVECHATITEM_TYPE_LEVEL_TEACHER:
            case LIVECHATITEM_TYPE_LEVEL_STUDENT:
                PlayBackChatMsg chatMsg = (PlayBackChatMsg) item;
                ((ImageView) helper.getView(R.id.iv_chatlog_item_icon)).setImageResource(chatMsg.getDrawable());
                helper.setText(R.id.tv_chatlog_item_name, chatMsg.getSender());
                // The stored timestamp is read as milliseconds for Date, and only the hour and
                // minute are shown, so messages from different days can display the same time.
                Date date = new Date(chatMsg.getTimeStamp());
                helper.setText(R.id.tv_chatlog_item_time, TimeUtils.dateFormatToString(date, "HH:mm"));
                MyTextViewEx textView1 = helper.getView(R.id.tv_chatlog_item_content);
                // Gravity is requested before the text is set, but the listener runs at the next
                // pre-draw, after the new text has been laid out, so the line count it checks
                // belongs to this message.
                setTextViewGravity(textView1);
                textView1.setRichText(((PlayBackChatMsg) item).getRichText());
                break;
        }
    }


    /**
     * Line count is only known after layout, so gravity is set in a pre-draw listener. A single
     * line is centred and several lines are left aligned. Each call adds a listener that removes
     * itself after its first run.
     */
    public void setTextViewGravity(final TextView tv) {
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv.getLineCount() == 1) {
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
                }
                return true;
            }

        });
    }

}
