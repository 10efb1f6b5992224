/*
 * A centered dialog that shows a content text with one or two buttons. The constructors only store
 * texts and listeners. The overridden hooks then set the dialog_sample layout (loadViewLayout),
 * copy the stored values into the bound views (initView) and attach the listeners (initData), so
 * they need the view fields bound first. The public setters change views directly and do nothing
 * while a view field is still null.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;

public class SampleDialog extends BaseCenterDialog {


    /**
     * Bound from the dialog_sample layout by the ButterKnife binding. These fields stay null until
     * binding runs, which is why each setter checks for null.
     */
    @BindView(R2.id.sampleDialog_tv_content)
    public TextView sampleDialogTvContent;
    @BindView(R2.id.sampleDialog_tv_left)
    public TextView sampleDialogTvLeft;
    @BindView(R2.id.sampleDialog_tv_right)
    public TextView sampleDialogTvRight;
    @BindView(R2.id.sampleDialog_tv_tip)
    public TextView sampleDialogTvTip;

    @BindView(R2.id.sampleDialog_view_fengexian)
    public View sampleDialogViewFengexian;

    /**
     * 提示文本
     */
    private String tip;

    /**
     * 文本内容
     */
    private String content;

    /**
     * 左侧文本内容
     */
    private String leftStr;
    /**
     * 左侧按钮点击事件
     */
    private View.OnClickListener onClickListenerLeft;


    /**
     * 右侧文本内容
     */
    private String rightStr;
    /**
     * 右侧按钮点击事件
     */
    private View.OnClickListener onClickListenerRight;


    /**
     * 自定义创建单按钮Dialog
     *
     * @param context               上下文
     * @param content               文本内容
     * @param leftStr               左侧按钮文本内容
     * @param onClickListenerLeft   左侧按钮点击事件
     */
    public SampleDialog(@NonNull Context context, String content, String leftStr, View.OnClickListener onClickListenerLeft) {
        // rightStr and onClickListenerRight stay null here, so initView hides the right button and
        // the sampleDialogViewFengexian view, and initData attaches no right listener.
        super(context);
        this.content = content;
        this.leftStr = leftStr;
        this.onClickListenerLeft = onClickListenerLeft;
    }


    /**
     * 自定义创建双按钮Dialog
     *
     * @param context               上下文
     * @param content               文本内容
     * @param leftStr               左侧按钮文本内容
     * @param onClickListenerLeft   左侧按钮点击事件
     * @param rightStr              右侧按钮文本内容
     * @param onClickListenerRight  右侧按钮点击事件
     */
    public SampleDialog(@NonNull Context context, String content, String leftStr, View.OnClickListener onClickListenerLeft, String rightStr, View.OnClickListener onClickListenerRight) {
        // A null or zero-length rightStr still gives the one-button form, because initView checks
        // only the text.
        super(context);
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.onClickListenerLeft = onClickListenerLeft;
        this.onClickListenerRight = onClickListenerRight;
    }


    @Override
    protected void loadViewLayout() {
        // The layout must contain every id bound above, since each binding lookup is required.
        setContentView(R.layout.dialog_sample);
    }

    @Override
    protected void initView() {
        // A null content or leftStr is passed as is, and the TextView then shows empty text.
        sampleDialogTvContent.setText(content);
        sampleDialogTvLeft.setText(leftStr);

        // TextUtils.isEmpty treats null and zero-length alike. The right button and the
        // sampleDialogViewFengexian view are shown or hidden together.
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
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The left listener is set even when it is null, which leaves the left button with no
        // action. The right one is set only when given, since its button may be hidden.
        sampleDialogTvLeft.setOnClickListener(onClickListenerLeft);
        if (onClickListenerRight != null) {
            sampleDialogTvRight.setOnClickListener(onClickListenerRight);
        }
    }

    public void setTvTipString(String str){
        if (sampleDialogTvTip!=null){
            sampleDialogTvTip.setText(str);
        }
    }

    public void setTvContentString(String str){
        if (sampleDialogTvContent!=null){
            sampleDialogTvContent.setText(str);
        }
    }

    public void setTvContentString(SpannableStringBuilder stringBuilder){
        if (sampleDialogTvContent!=null){
            sampleDialogTvContent.setText(stringBuilder);
        }
    }

    public void setTvRightString(String str){
        if (sampleDialogTvRight!=null){
            sampleDialogTvRight.setText(str);
        }
    }

    /**
     * Unlike the other setters, this one also stores the text, so a later initView call shows it
     * instead of the constructor's value.
     */
    public void setTvLeftString(String content) {
        this.leftStr = content;
        if (sampleDialogTvLeft!=null){
            sampleDialogTvLeft.setText(content);
        }
    }

    /**
     * Resolves the color resource through mContext, so pass an R.color id, not a packed ARGB
     * value.
     */
    public void setTvRightColor(@ColorRes int color){
        if (sampleDialogTvRight!=null){
            sampleDialogTvRight.setTextColor(ContextCompat.getColor(mContext,color));
        }
    }

    public void setTvLeftColor(@ColorRes int color){
        if (sampleDialogTvLeft!=null){
            sampleDialogTvLeft.setTextColor(ContextCompat.getColor(mContext,color));
        }
    }
}
