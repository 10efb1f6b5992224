/*
 * Reports when the soft keyboard opens or closes by comparing the window's visible frame with the
 * decor view's height on each global layout pass. The shared isOpen field holds the last reported
 * state, so only real changes reach the listener.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 华为机型软键盘弹出/收起监听
 * Watches the window's visible frame instead of the root view's layout changes, because on these
 * devices the root layout does not always resize when the keyboard or the navigation bar moves.
 */
public class KeyBoardHuaiWeiUtils {

    private final Activity activity;

    /**
     * Last reported state, so each change is reported once.
     */
    private boolean isOpen = false;

    public KeyBoardHuaiWeiUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 监听软键盘状态
     * The keyboard counts as open when it covers more than a quarter of the window height.
     *
     * @param rootView 输入区域所在的布局
     * @param listener 弹出/收起回调，在主线程回调
     */
    public void observeInputlayout(final View rootView, final OnInputActionListener listener) {
        // The listener is never removed. A second call adds another one; both share isOpen, so
        // after a change only the one that runs first reports it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int windowHeight = activity.getWindow().getDecorView().getHeight();
                // The decor view has height 0 before its first layout, and a quarter of 0 would
                // make any gap count as open.
                if (windowHeight == 0) {
                    return;
                }
                // Example: height 2000 and visible bottom 1200 leave a gap of 800, more than 500,
                // so the keyboard is open; a 100px navigation bar stays below 500 and counts as
                // closed.
                boolean open = windowHeight - rect.bottom > windowHeight / 4;
                if (open == isOpen) {
                    return;
                }
                // The state is saved even when listener is null, so it stays current for later
                // layout passes.
                isOpen = open;
                if (listener == null) {
                    return;
                }
                if (open) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * 软键盘状态回调
     */
    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }
}
