/*
 * A centered dialog with a tip, a body text and optional second text, plus a left button that is
 * always shown and a right button with a divider that appear only when right text is given. The
 * constructor only stores text, listeners and a height. initView writes those values into the
 * views bound from the R2 ids, and initData attaches the listeners. The public setters change one
 * view after construction and do nothing while that view is still null, so a call made before
 * binding is lost rather than kept for later.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.LayoutUtils;

/**
 * @description 协议弹窗
 */

public class AgreementsDialog extends BaseCenterDialog {


    @BindView(R2.id.sampleDialog_rv_parent)
    public RelativeLayout sampleDialogRvParent;

    @BindView(R2.id.sampleDialog_tv_tip)
    public TextView sampleDialogTvTip;

    @BindView(R2.id.sampleDialog_tv_content)
    public TextView sampleDialogTvContent;

    @BindView(R2.id.sampleDialog_other_content)
    public TextView sampleDialogOtherContent;

    @BindView(R2.id.sampleDialog_tv_left)
    public TextView sampleDialogTvLeft;

    @BindView(R2.id.sampleDialog_tv_right)
    public TextView sampleDialogTvRight;

    @BindView(R2.id.sampleDialog_view_fengexian)
    public View sampleDialogViewFengexian;

    /**
     * Constructor values that initView reads; a null or empty tip leaves the layout's own tip text
     * and style untouched.
     */
    private String tip, content, otherContent, leftStr, rightStr;
    /**
     * Height in dp for the parent container; 0 means keep the layout's height, because initView
     * then skips the resize.
     */
    private int parentHeightDp;
    /**
     * The left listener is attached as given, even if null, while the right and content listeners
     * are attached only when non-null.
     */
    private View.OnClickListener onClickListenerLeft, onClickListenerRight, onClickListenerContent;

    public AgreementsDialog(Context context, int parentHeightDp, String tip, String content, String otherContent, String leftStr, View.OnClickListener onClickListenerLeft, String rightStr, View.OnClickListener onClickListenerRight,
                            View.OnClickListener onClickListenerContent) {

        super(context);
        this.parentHeightDp = parentHeightDp;
        this.tip = tip;
        this.content = content;
        this.otherContent = otherContent;
        this.leftStr = leftStr;
        this.rightStr = rightStr;

        this.onClickListenerLeft = onClickListenerLeft;
        this.onClickListenerRight = onClickListenerRight;
        this.onClickListenerContent = onClickListenerContent;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_sample);
    }

    @Override
    protected void initView() {
        if (parentHeightDp != 0) {
            LayoutUtils.setParamsRVHeight(mContext, sampleDialogRvParent, parentHeightDp);
        }
        if (!TextUtils.isEmpty(tip)) {
            sampleDialogTvTip.setText(tip);
            sampleDialogTvTip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        }
        // Adds 5 dp of extra space between lines, converted to pixels, with a multiplier of 1 so
        // the font's own line height is kept.
        sampleDialogTvContent.setLineSpacing(DensityUtils.dp2px(mContext, 5), 1);
        sampleDialogTvContent.setText(content);
        sampleDialogTvLeft.setText(leftStr);
        // A null or empty right label hides both the right button and the divider, leaving the
        // left button alone; for example rightStr "" sets both views to GONE.
        if (!TextUtils.isEmpty(rightStr)) {
            sampleDialogTvRight.setVisibility(View.VISIBLE);
            sampleDialogViewFengexian.setVisibility(View.VISIBLE);
            sampleDialogTvRight.setText(rightStr);
        } else {
            sampleDialogTvRight.setVisibility(View.GONE);
            sampleDialogViewFengexian.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Passing null here removes any click handling from the left button.
        sampleDialogTvLeft.setOnClickListener(onClickListenerLeft);
        if (null != onClickListenerRight) {
            sampleDialogTvRight.setOnClickListener(onClickListenerRight);
        }
        if (onClickListenerContent != null) {
            sampleDialogTvContent.setOnClickListener(onClickListenerContent);
        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 设置中间内空部分高度
     */
    public void setParentHeight(int height) {
        // Unlike initView there is no zero check here, so the height is always passed on once the
        // view is bound.
        if (sampleDialogRvParent != null) {
            LayoutUtils.setParamsRVHeight(mContext, sampleDialogRvParent, height);
        }
    }

    /**
     * 设置提示文字
     */
    public void setTvTipString(String str) {
        if (sampleDialogTvTip != null) {
            sampleDialogTvTip.setText(str);
        }
    }

    /**
     * 设置内容textview文案
     */
    public void setTvContentString(SpannableString str) {
        if (sampleDialogTvContent != null) {
            // LinkMovementMethod lets clickable spans in the SpannableString react to taps, and
            // the highlight color tints the pressed link. The text is also forced to left
            // alignment, which the String overload does not do.
            sampleDialogTvContent.setGravity(Gravity.LEFT);
            sampleDialogTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            sampleDialogTvContent.setHighlightColor(ContextCompat.getColor(mContext, R.color.base_bg_8));
            sampleDialogTvContent.setText(str);
            sampleDialogTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        }
    }

    /**
     * 设置第二段textview文案
     */
    public void setOtherContentString(SpannableString str) {
        if (sampleDialogOtherContent != null) {
            // Forces the second text visible, since initView never shows it, and gives it the same
            // line spacing, link handling and colors as the spannable main text.
            sampleDialogOtherContent.setVisibility(View.VISIBLE);
            sampleDialogOtherContent.setGravity(Gravity.LEFT);
            sampleDialogOtherContent.setLineSpacing(DensityUtils.dp2px(mContext, 5), 1);
            sampleDialogOtherContent.setMovementMethod(LinkMovementMethod.getInstance());
            sampleDialogOtherContent.setHighlightColor(ContextCompat.getColor(mContext, R.color.base_bg_8));
            sampleDialogOtherContent.setText(str);
            sampleDialogOtherContent.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        }
    }

    /**
     * 设置内容textview文案
     */
    public void setTvContentString(String str) {
        // Plain-string overload that only replaces the text, so gravity, color and any movement
        // method set by the spannable overload stay in place.
        if (sampleDialogTvContent != null) {
            sampleDialogTvContent.setText(str);
        }
    }

    /**
     * 设置第二段textview文案
     */
    public void setOtherContentString(String str) {
        if (sampleDialogOtherContent != null) {
            // Shows the second text but, unlike the spannable overload, sets no gravity, line
            // spacing or link handling.
            sampleDialogOtherContent.setVisibility(View.VISIBLE);
            sampleDialogOtherContent.setText(str);
            sampleDialogOtherContent.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        }
    }

    /**
     * 设置右边textview文案
     */
    public void setTvRightString(String str) {
        if (sampleDialogTvRight != null) {
            sampleDialogTvRight.setText(str);
        }
    }

    /**
     * 设置左边textview文案
     */
    public void setTvLeftString(String str) {
        if (sampleDialogTvLeft != null) {
            sampleDialogTvLeft.setText(str);
        }
    }

    /**
     * 设置右边textview颜色
     */
    public void setTvRightColor(int color) {
        if (sampleDialogTvRight != null) {
            // color is a color resource id resolved through ContextCompat, not an ARGB value; a
            // raw color int fails the lookup with Resources.NotFoundException.
            sampleDialogTvRight.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    /**
     * 设置左边textview颜色
     */
    public void setTvLeftColor(int color) {
        if (sampleDialogTvLeft != null) {
            sampleDialogTvLeft.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }
}
