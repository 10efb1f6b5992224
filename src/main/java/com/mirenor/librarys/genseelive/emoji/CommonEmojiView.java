/*
 * Compound view that shows every key of SpanResource's brow map except delete.png as paged emoji
 * grids, with one dot indicator per page. Each constructor calls init, which inflates
 * view_common_emoji and loads the keys. It then builds one GridView page and one dot for each
 * block of columns*rows-1 keys, and each page ends in a delete.png cell. Taps reach the selected
 * or deleted listener through onItemClick, and page changes move the selected dot through
 * onPageSelected.
 */
package com.mirenor.librarys.genseelive.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gensee.chat.gif.SpanResource;
import com.mirenor.librarys.gensee.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公共表情解析view
 */

public class CommonEmojiView extends RelativeLayout implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener{

    /**
     * Both fields are looked up from the inflated layout in initEmojiViewPager, so they are set by
     * the time any constructor returns.
     */
    LinearLayout indexView;
    ViewPager emojiViewPager;
    /**
     * Keys in the brow map's iteration order; this order decides which page each emoji lands on.
     */
    private ArrayList<String> staticFacesList;
    private OnEmojiSelectedListener onEmojiSelectedListener;
    private OnEmojiDeletedListener onEmojiDeletedListener;
    private static final int DEFAULT_COLUMN = 6;
    private static final int DEFAULT_ROW = 4;

    public CommonEmojiView(Context context) {
        super(context);
        init();
    }

    public CommonEmojiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public CommonEmojiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Page views in pager order; filled once during construction and handed to EmojiPagerAdapter
     * as the same list.
     */
    private List<View> views = new ArrayList<View>();

    /**
     * These initializers run after super() but before the constructor body calls init, so pages
     * are always built with 6 columns and 4 rows.
     */
    private int columns = DEFAULT_COLUMN;
    private int rows = DEFAULT_ROW;

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_emoji, this, true);

        initEmojiViewPager();
    }

    public LinearLayout getIndexView() {
        return indexView;
    }

    public ViewPager getEmojiViewPager() {
        return emojiViewPager;
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener onEmojiSelectedListener) {
        this.onEmojiSelectedListener = onEmojiSelectedListener;
    }

    public void setOnEmojiDeletedListener(OnEmojiDeletedListener onEmojiDeletedListener) {
        this.onEmojiDeletedListener = onEmojiDeletedListener;
    }

    /**
     * 设置表情行列数
     * @param column
     * @param row
     */
    public void setColumnAndRow(int column, int row){
        // Non-positive values fall back to the defaults, e.g. setColumnAndRow(0, 5) gives 6
        // columns and 5 rows. The pages already exist when this runs and nothing here rebuilds
        // them, so only getColumns and getRows see the new values.
        this.columns = column<=0?DEFAULT_COLUMN:column;
        this.rows = row<=0?DEFAULT_ROW:row;
    }

    public int getColumns(){
        return columns;
    }

    public int getRows(){
        return rows;
    }

    /**
     * Divides by display density and rounds half up, e.g. 60 at density 3.0 gives 60/3+0.5 = 20.5,
     * cast to 20.
     */
    public int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /* 获取静态表情 */
    private void initStaticFaces() {
        // Called outside the try, so an exception from it escapes init and the constructor.
        EmojiResource.getInstance(getContext());
        try {
            staticFacesList = new ArrayList<String>();
            Map<String, Drawable> browMap = SpanResource.getBrowMap(getContext());
            for (Map.Entry<String, Drawable> entry : browMap.entrySet()) {
                String key = entry.getKey();
                staticFacesList.add(key);
            }
            //删除图标
            staticFacesList.remove("delete.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 表情 */
    private void initEmojiViewPager() {
        // Must run after init inflates the layout, since both ids live in that layout.
        emojiViewPager = (ViewPager) this.findViewById(R.id.liveplay_viewpager_face);
        indexView = (LinearLayout) this.findViewById(R.id.liveplay_ll_dots_face);
        initStaticFaces();

        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
            // Each dot is sized and left-margined by passing fixed values through px2dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px2dp(getContext(), 60),
                    px2dp(getContext(), 60));
            params.setMargins(px2dp(getContext(), 27), 0, 0, 0);
            indexView.addView(dotsItem(i), params);
        }

        EmojiPagerAdapter mVpAdapter = new EmojiPagerAdapter(views);
        emojiViewPager.setAdapter(mVpAdapter);
        emojiViewPager.addOnPageChangeListener(this);
        // The pager opens on page 0, so the first dot starts selected; onPageSelected keeps it in
        // step afterwards.
        indexView.getChildAt(0).setSelected(true);
    }

    /* 给表情选择器的indexWidget添加indexItem */
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.liveplay_face_dot, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.liveplay_iv_dot);
        // The dot's id equals its page index.
        iv.setId(position);
        return iv;
    }

    /* 获取PagerView的个数 */
    private int getPagerCount() {
        // Each page holds columns*rows-1 emojis because one cell is kept for delete, so this is a
        // ceiling division. With 6x4 that is 23 per page, and 50 keys give 50/23 = 2 with
        // remainder 4, so 3 pages.
        int count = staticFacesList.size();
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) : count / (columns * rows - 1) + 1;
    }

    /* 表情页界面 */
    private View viewPagerItem(int position) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.liveplay_face_gridview, null);// 表情布局
        GridView gridview = (GridView) layout.findViewById(R.id.liveplay_gridview_face);
        /* 临时List */
        List<String> subList = new ArrayList<>();
        // Copies the range [23*p, min(23*(p+1), size)) for the default 6x4 grid, e.g. page 2 of 50
        // keys takes 46 to 49. The copy matters because adding delete.png to a subList view would
        // insert it into staticFacesList itself.
        subList.addAll(staticFacesList.subList((columns * rows - 1) * position,
                (columns * rows - 1) * (position + 1) > staticFacesList.size() ? staticFacesList.size() : (columns * rows - 1)
                        * (position + 1)));
        /*
         * 末尾添加删除图标
         */
        subList.add("delete.png");
        EmojiItemAdapter mGvAdapter = new EmojiItemAdapter(subList, getContext());
        gridview.setAdapter(mGvAdapter);
        // A full page then has 24 cells, which makes 4 rows of 6.
        gridview.setNumColumns(columns);
        // 单击表情执行的操作
        gridview.setOnItemClickListener(this);

        return gridview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // Relies on each item view being a LinearLayout whose second child is the TextView
            // that EmojiItemAdapter filled with the key; a failed cast is caught below.
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) linearLayout.getChildAt(1);
            String text = textView.getText().toString();
            // Any key containing "delete" is treated as the delete cell, not only delete.png.
            if(!text.contains("delete")) {
                if (null != onEmojiSelectedListener)
                    onEmojiSelectedListener.onEmojiSelectd(text);
            }
            else{
                if (onEmojiDeletedListener != null) {
                    onEmojiDeletedListener.onEmojiDeleted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnEmojiSelectedListener {
        void onEmojiSelectd(String str);
    }

    public interface OnEmojiDeletedListener {
        void onEmojiDeleted();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Clears every dot, then selects the one at the page index, since dot i was added for page
        // i.
        for (int j = 0; j < indexView.getChildCount(); j++) {
            indexView.getChildAt(j).setSelected(false);
        }
        indexView.getChildAt(i).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
