/*
 * Binds chat messages into a RecyclerView list that uses two row layouts. The constructor maps
 * each item type to its layout, and convert fills in the avatar, sender, time and rich-text
 * content for either type. The items come from the presenter's shared list, so the adapter shows
 * whatever the presenter has added or removed once the fragment asks it to refresh. The content
 * text's gravity is chosen after layout, on each bind, by setTextViewGravity.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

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
import com.mirenor.librarys.live.bean.LiveChatMsg;

import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must match what the presenter sets through setItemType. Any other value falls
     * through the switch in convert and binds nothing.
     */
    public static final int LIVECHATITEM_TYPE_LEVEL_TEACHER = 0;
    public static final int LIVECHATITEM_TYPE_LEVEL_STUDENT = 1;


    public ChatAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(LIVECHATITEM_TYPE_LEVEL_TEACHER, R.layout.liveplay_chat_item_left_teacher);
        addItemType(LIVECHATITEM_TYPE_LEVEL_STUDENT, R.layout.liveplay_chat_item_left_student );
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case LIVECHATITEM_TYPE_LEVEL_STUDENT:
            case LIVECHATITEM_TYPE_LEVEL_TEACHER:
                // Both layouts use the same view ids, so one branch fills either of them. The cast
                // assumes every item is a LiveChatMsg.
                final LiveChatMsg msg = (LiveChatMsg) item;
                ImageView iv = helper.getView(R.id.iv_liveplay_item_user);
                iv.setImageResource(msg.getDrawable());
                helper.setText(R.id.tv_liveplay_item_name, msg.getSender());
                // The timestamp is read as epoch milliseconds and shown as hours and minutes, for
                // example 14:05.
                helper.setText(R.id.tv_liveplay_item_time, TimeUtils.dateFormatToString(new Date(msg.getTimeStamp()), "HH:mm"));

                MyTextViewEx tvContent = helper.getView(R.id.tvex_liveplay_content);

                setTextViewGravity(tvContent);
                tvContent.setRichText(msg.getRichText());

                break;
        }
    }

    //设置Text的对齐
    public void setTextViewGravity(final TextView tv) {
        // Line count is only known after layout, so gravity is chosen in a pre-draw pass. Each
        // listener removes itself after it has run once.
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv.getLineCount() == 1) {
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                return true;
            }
        });
    }

}
