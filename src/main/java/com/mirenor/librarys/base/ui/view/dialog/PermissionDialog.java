/*
 * A centered dialog that explains a permission with a title, a description, an image and an image
 * caption, plus a next button whose listener the caller supplies. Both constructors only store
 * values; initView writes them into the views, and initData attaches the listener. The shorter
 * constructor takes its title from the permissionTips string resource. The setters change a view
 * only once it is bound.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;

/**
 * @description 权限说明弹窗
 */

public class PermissionDialog extends BaseCenterDialog {

    @BindView(R2.id.permission_title)
    public TextView permissionTitle;

    @BindView(R2.id.permission_content)
    public TextView permissionContent;

    @BindView(R2.id.permission_image)
    public ImageView permissionImage;

    @BindView(R2.id.permission_image_tips)
    public TextView permissionImageTips;

    @BindView(R2.id.permission_container)
    public LinearLayout permissionContainer;

    @BindView(R2.id.permission_next_button)
    public TextView permissionNextButton;
    private String title;
    private String content;
    /**
     * Drawable resource id passed to setImageResource; 0 shows no image.
     */
    private int imageResourceId;
    private String imageResourceTips;
    private View.OnClickListener onNextButtonClickListener ;

    public PermissionDialog(Context context, String title, String content, int imageId, String imageResourceTips, View.OnClickListener onNextButtonClickListener) {

        super(context);
        this.title = title;
        this.content = content;
        this.imageResourceTips = imageResourceTips;
        this.imageResourceId = imageId;
        this.onNextButtonClickListener = onNextButtonClickListener;
    }
    public PermissionDialog(Context context, String content, int imageId, String imageResourceTips, View.OnClickListener onNextButtonClickListener) {
        super(context);
        // The string is read here, so the title follows the resources in effect when the dialog is
        // built.
        this.title = context.getResources().getString(R.string.permissionTips);
        this.content = content;
        this.imageResourceId = imageId;
        this.imageResourceTips = imageResourceTips;
        this.onNextButtonClickListener = onNextButtonClickListener;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_permission);
    }

    @Override
    protected void initView() {
        permissionTitle.setText(title);
        permissionContent.setText(content);
        permissionImage.setImageResource(imageResourceId);
        permissionImageTips.setText(imageResourceTips);
    }

    @Override
    protected void initData() {
        // A null listener leaves the next button without a click handler.
        permissionNextButton.setOnClickListener(onNextButtonClickListener);
    }

    @Override
    protected void initEvent() {

    }

    public void setTitle(String title){
        if(permissionTitle != null){
            permissionTitle.setText(title);
        }
    }
    public void setContent(String content){
        if(permissionContent != null){
            permissionContent.setText(content);
        }
    }
    public void setImageResourceTips(String imageResourceTips){
        if(permissionImageTips != null){
            permissionImageTips.setText(imageResourceTips);
        }
    }
    public void setImageResource(int imageResourceId){
        if(permissionImage != null){
            permissionImage.setImageResource(imageResourceId);
        }
    }
    /**
     * height is applied in raw pixels, not dp, and the cast needs the container's parent to be a
     * LinearLayout, otherwise it throws ClassCastException.
     */
    public void setPermissionContainerHeight(int height){
        if(permissionContainer!=null){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)permissionContainer.getLayoutParams(); //取容器当前的布局参数
            linearParams.height = height;// 控件的高强制设成height
            permissionContainer.setLayoutParams(linearParams); //使设置好的布局参数应用到容器
        }

    }
}
