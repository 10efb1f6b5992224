/*
 * Builds a dark rounded box in code, holding a ProgressWheel above a TextView, with every size
 * converted from dp. The wheel is added before the text, so the vertical orientation puts the text
 * underneath it. The one-argument constructor passes the fixed default text, and setLoadingText
 * can change the text at any time after construction.
 */
package com.mirenor.librarys.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A loading box built in code: a spinning wheel above a line of text, on a dark rounded
 * background so it stays readable on a transparent dialog window.
 */
public class LoadingView extends LinearLayout {

    private static final String DEFAULT_TEXT = "加载中...";

    private TextView loadingTextView;

    public LoadingView(Context context) {
        this(context, DEFAULT_TEXT);
    }

    public LoadingView(Context context, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setMinimumWidth(dp(100));

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        setBackground(background);

        // The wheel gets a fixed 36dp square here, so the wheel's own 40dp default size never
        // applies inside this box.
        ProgressWheel wheel = new ProgressWheel(context, null);
        addView(wheel, new LayoutParams(dp(36), dp(36)));

        loadingTextView = new TextView(context);
        loadingTextView.setTextColor(Color.WHITE);
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        loadingTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        addView(loadingTextView, textParams);

        // Goes through setLoadingText so the first text and later changes take the same path;
        // loadingTextView must already be created before this call.
        setLoadingText(text);
    }

    /**
     * Replaces the text under the wheel; null shows no text.
     */
    public void setLoadingText(String text) {
        loadingTextView.setText(text);
    }

    /**
     * Truncates rather than rounds, for example 36dp at density 2.625 is 94.5 and becomes 94,
     * unlike DensityUtils.dp2px, which rounds.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
