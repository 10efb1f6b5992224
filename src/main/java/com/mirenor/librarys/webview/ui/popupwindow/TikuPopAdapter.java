/*
 * Binds each TikuMoreBean to a row of the popup list: it sets the title text and loads the icon
 * through the app component's image loader, with a loading placeholder. Each row's background
 * depends on its position, so the first and last rows get their own edge drawables.
 */
package com.mirenor.librarys.webview.ui.popupwindow;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.webview.bean.http.TikuMoreBean;

import java.util.List;

public class TikuPopAdapter extends BaseQuickAdapter<TikuMoreBean,BaseViewHolder>{

    public TikuPopAdapter(@LayoutRes int layoutResId, @Nullable List<TikuMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuMoreBean item) {
        helper.setText(R.id.pop_item_tv,item.getTitle());
        AppUtils.getAppComponent(mContext).getImageLoader().loadImg(mContext,(ImageView) helper.getView(R.id.pop_item_iv),item.getTitleIcon(), R.mipmap.base_loading_pic);
        // Position 0 is tested first, so a one-item list gets the top background; with three
        // items, rows 0, 1 and 2 get top, middle and bottom.
        if(helper.getAdapterPosition()==0){
            helper.itemView.setBackgroundResource(R.drawable.webiew_slt_more_pop_top);
        }else if(helper.getAdapterPosition()==getData().size()-1){
            helper.itemView.setBackgroundResource(R.drawable.webiew_slt_more_pop_bottom);
        }else {
            helper.itemView.setBackgroundResource(R.drawable.webiew_slt_more_pop_bg);
        }
    }
}
