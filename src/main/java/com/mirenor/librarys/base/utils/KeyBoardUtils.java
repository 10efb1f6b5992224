/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public final class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public static void showSoftInputView(Context context, View view) {
        // The view takes focus first because the input method serves only the focused view;
        // without focus showSoftInput has no effect.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made by the user directly.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     * Any attached view of the same window works, since only its window token is used.
     */
    public static void hideInputKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view that is not attached has a null window token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
