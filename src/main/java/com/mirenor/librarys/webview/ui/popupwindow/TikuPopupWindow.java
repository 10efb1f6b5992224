/*
 * Wraps a full-screen PopupWindow that holds a vertical RecyclerView of TikuMoreBean rows. The
 * constructor inflates the layout, connects the list to a TikuPopAdapter and to the caller's click
 * listener, and makes a tap on the root layout dismiss the window. showPopupWindow then anchors
 * the window below a given view, and isShowing and dismiss pass straight through to the
 * PopupWindow.
 */
package com.mirenor.librarys.webview.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.webview.bean.http.TikuMoreBean;

import java.util.List;

public class TikuPopupWindow {
    private Context mContext;
    private PopupWindow popupWindow = new PopupWindow();
    private RecyclerView popRcv;
    private RelativeLayout rvPopRootview;
    private OnItemClickListener onItemClickListener;




    /**
     * The listener is added to the list as an item touch listener, so item clicks reach the caller
     * without passing through the adapter.
     */
    public TikuPopupWindow(Context context, List<TikuMoreBean> data, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener =onItemClickListener;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.webview_pop_more_contextlist, null);
        popRcv = (RecyclerView) contentView.findViewById(R.id.pop_canlendar_rcv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        popRcv.setLayoutManager(linearLayoutManager);
        rvPopRootview =  (RelativeLayout)contentView.findViewById(R.id.rv_pop_rootview);
        // The popup is match_parent in both directions and outside touches are turned off, so a
        // tap on this root view is the touch that closes it.
        rvPopRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        // Focusable lets the popup take key input, such as the back key, while it is shown.
        popupWindow.setFocusable(true);
        TikuPopAdapter adapter = new TikuPopAdapter(R.layout.webview_pop_more_item_contextlist,data);
        popRcv.setAdapter(adapter);
        popRcv.addOnItemTouchListener(onItemClickListener);
    }


    public void showPopupWindow(View view) {
        // The guard makes repeated calls do nothing while the popup is already visible.
        if(!popupWindow.isShowing()){

            popupWindow.showAsDropDown(view);
            //刷新状态
            popupWindow.update();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * 判断当前的popupwindow是否显示状态
     * @return 是显示状态：true
     */
    public boolean isShowing()
    {
        return popupWindow.isShowing();
    }

    /**
     * 关闭popupwindow
     */
    public void dismiss()
    {
        popupWindow.dismiss();
    }

}
