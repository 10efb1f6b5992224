/*
 * BaseAdapter that shows each string in its list as an icon looked up by that string in
 * SpanResource's brow map, with the string itself as the label. CommonEmojiView creates one for
 * each grid page. Row views are recycled, and their child views are cached in a ViewHolder stored
 * as the view's tag.
 */
package com.mirenor.librarys.genseelive.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;
import com.mirenor.librarys.gensee.R;

import java.util.List;
import java.util.Map;

public class EmojiItemAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;

    public EmojiItemAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * 清空内存
     */
    public void clear() {
        // Only drops the context reference; the list stays.
        mContext = null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row view is inflated only when none is offered for reuse; otherwise the cached
        // holder saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.liveplay_face_adapter_item, null);
            holder.iv = ((ImageView) convertView.findViewById(R.id._liveplay_face_adapter_icon));
            holder.tv = (TextView) convertView.findViewById(R.id.liveplay_face_adapter_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The map is fetched on every getView call. A key missing from it yields a null drawable,
        // which clears any icon left on a reused view.
        Map<String, Drawable> browMap = SpanResource.getBrowMap(mContext);
        try {
            Drawable drawable = browMap.get(list.get(position));
            holder.iv.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CommonEmojiView.onItemClick reads this text back to tell an emoji tap from a delete tap.
        holder.tv.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
