/*
 * Pairs the chat keyboard view with its presenter. View switches between emoji and text input
 * panels, clears text, refreshes mute state and handles the chat tab, while Presenter adds nothing
 * beyond BasePresenter.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

/**
 * 聊天键盘框Contract
 *
 */
public interface KeyBoardContract {

    interface View extends BaseView {

        void initListener();

        void initEmojiView();

        void showViewType(int type);

        void showEmojiKeyBoard();

        void showInputKeyBoard();

        boolean isEmojiShow();

        void hideEmojiKeyBoard();

        void hideInputKeyBoard();

        void clearText();

        void refreshMute(boolean mute);
        void refreshQaMute(boolean mute);
        int getTabType();
        void showChatView(int tabType);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
