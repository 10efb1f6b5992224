/*
 * A bottom dialog offering four actions: share to a WeChat friend, share to WeChat circle, copy a
 * link, and cancel. The ButterKnife click binding routes all four to onViewClicked. Share data
 * must be supplied first through setJson or setShareBean; until then, any click shows an error
 * toast and closes the dialog. The two WeChat actions share through ShareUtils only when WXUtils
 * reports WeChat as installed, and otherwise leave the dialog open. An optional listener set
 * through setViewItemClickListener runs after a successful share or copy.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseBottomDialog;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.ShareUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.base.utils.WXUtils;

/**
 * 描述：分享
 * <p>
 */

public class ShareDialog extends BaseBottomDialog {

    /**
     * hideWeChatCircles and showCopyLink use these bound views directly, so calling them before
     * binding throws NullPointerException.
     */
    @BindView(R2.id.shareDialog_ll_WeChatCircles)
    LinearLayout weChatCircles;
    @BindView(R2.id.shareDialog_ll_WeChatFriend)
    LinearLayout weChatFriend;
    @BindView(R2.id.shareDialog_ll_copy)
    LinearLayout copyLink;

    /**
     * Null until setJson parses data or setShareBean is called. onViewClicked refuses every action
     * while it is null.
     */
    private ShareBean shareBean;

    //第三方自定义监听器
    private View.OnClickListener onItemClickListener;


    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_share);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R2.id.shareDialog_ll_WeChatFriend, R2.id.shareDialog_ll_WeChatCircles, R2.id.shareDialog_ll_copy, R2.id.shareDialog_tv_cencel})
    public void onViewClicked(View view) {
        if (shareBean == null) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.share_dataError));
            dismiss();
            return;
        }
        int viewId
                = view.getId();
        if (viewId == R.id.shareDialog_ll_WeChatFriend) {//   微信好友
            if (WXUtils.isWxAppInstalled(mContext)) {
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context for this branch to work.
                ShareUtils.share("WEIXIN", shareBean, (Activity) mContext);
                // In the share branches the item listener runs after dismiss. In the copy branch
                // it runs before dismiss.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view);
                }
            }

        } else if (viewId == R.id.shareDialog_ll_WeChatCircles) {//  微信朋友圈
            if (WXUtils.isWxAppInstalled(mContext)) {
                ShareUtils.share("WEIXIN_CIRCLE", shareBean, (Activity) mContext);
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view);
                }
            }

        } else if (viewId == R.id.shareDialog_ll_copy) {//复制链接

            // Takes the first non-empty URL, in the order share, music, video. For example, a bean
            // with only a music URL copies that URL, and a bean with none of them still passes an
            // empty text to copyText.
            String copyUrl = "";
            //复制链接
            if (!TextUtils.isEmpty(shareBean.getShareUrl())){//网页
                copyUrl = shareBean.getShareUrl();
            }else if (!TextUtils.isEmpty(shareBean.getMusicUrl())){//音乐
                copyUrl = shareBean.getMusicUrl();
            }else if (!TextUtils.isEmpty(shareBean.getVidioUrl())){//视频
                copyUrl = shareBean.getVidioUrl();
            }

            FileUtils.copyText(mContext, copyUrl);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view);
            }
            dismiss();
        } else if (viewId == R.id.shareDialog_tv_cencel) {
            dismiss();
        }
    }


    public void setJson(String dataJson) {
        try {
            // Clears the old bean first so that invalid JSON leaves it null instead of keeping
            // earlier data. Gson also returns null for null input.
            shareBean = null;
            shareBean = new Gson().fromJson(dataJson, ShareBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShareBean(ShareBean shareBean){
        this.shareBean = shareBean;
    }

    public void setViewItemClickListener(View.OnClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    public void hideWeChatCircles() {
        weChatCircles.setVisibility(View.GONE);
    }

    /**
     * 显示复制链接
     */
    public void showCopyLink(){
        copyLink.setVisibility(View.VISIBLE);
    }
}
