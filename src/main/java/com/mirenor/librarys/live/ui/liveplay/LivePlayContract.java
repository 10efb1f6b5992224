/*
 * Pairs the operations the live-play screen must offer with those its presenter must offer, so the
 * activity and the presenter each depend on an interface rather than on the other's class.
 */
package com.mirenor.librarys.live.ui.liveplay;

import com.gensee.entity.SendText;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.live.bean.QaBean;

public interface LivePlayContract {
    /**
     * Almost every method is a void UI action or setup step. textFilter is the only one that
     * returns a value, giving back a processed string.
     */
    interface View extends BaseView{
        //初始化窗口
        void initDialog();
        //显示聊天对话框
        void showKeyBoardFragment();
        //隐藏主要操作按钮
        void hideButtonsView();
        //初始化仿滑动Tab
        void initIndicatorTabView();
        //初始化ViewPager
        void initViewPageListener();
        //初始化资源选择窗口
        void showChooseLine();
        //恢复所有键盘状态
        void hideAllKeyboards();
        //刷新聊天免打扰
        void refreshChatMute(boolean isSelect);
        //刷新问答免打扰
        void refreshQaMute(boolean isSelect);
        //设置是否可以评价
        void setHasEvalaute(boolean haseVaLuate);
        //显示任务dialog
        void showTaskDiglog();
        //文本过滤
        String textFilter(String str);
        //初始化播放器信息
        void initPlayer(boolean delayJoin);
        //打开视频
        void openVideo();
        //发送消息
        void sendMsg(SendText sendText);
        //关闭视频
        void closeVideo();
        //检查网络
        void checkNetWork();
        //初始化聊天内容点击事件
        void initOnChatListener();
        //初始化问答内容点击事件
        void initOnQaListener();
    }
    /**
     * Adds two calls to BasePresenter's, and both take the same pair: a question bean and an id
     * string.
     */
    interface Presenter extends BasePresenter<View>{
        void sendIMQuestion(QaBean qaBean, String qaID);

        void getSysUserInfoData(QaBean qaBean, String qaID);
    }
}
