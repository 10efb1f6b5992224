/*
 * Contract between the bitrate picker view and its presenter. The view must build its choices from
 * a video view, and the presenter adds nothing to BasePresenter.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface DefinitionContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
    void initDefinitionView(PolyvVideoView polyvVideoView);
    }

    //Presenter定义接口
    interface Presenter extends BasePresenter<View> {
    }
}
