/*
 * Builds a centred vertical stack of an image, a title and a description in code rather than from
 * XML, then fills it through setData. Both constructors call init before setData, because setData
 * writes to the three child views that init creates. setData can be called again to switch
 * content, for example from an empty state to a network error.
 */
package com.mirenor.librarys.base.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirenor.librarys.base.R;

/**
 * The empty or error state of a page: a picture, a title and an optional description, centred.
 * When a click listener is given (for example a retry after a network error) the whole view is
 * the click target.
 */
public class EmptyOrErrorView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * For layouts: the view shows the network error until setData is called.
     */
    public EmptyOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The layout constructor starts with the library's network-error picture and texts, and
        // with no click listener.
        setData(R.mipmap.base_net_error, context.getString(R.string.base_net_error_title),
                context.getString(R.string.base_net_error_introduce), null);
    }

    /**
     * For code, as the empty view of an adapter.
     *
     * @param imageRes    drawable shown on top
     * @param title       main line
     * @param description second line; hidden when empty
     * @param listener    click on the whole view, or null for none
     */
    public EmptyOrErrorView(Context context, int imageRes, String title, String description,
                            View.OnClickListener listener) {
        super(context);
        init(context);
        setData(imageRes, title, description, listener);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // CENTER places the stack in the middle both ways, inside whatever size the parent gives
        // this view.
        setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the title and description get a top margin, which separates the three children; a
        // child set to GONE takes no space, so its margin disappears with it.
        titleParams.topMargin = dp(16);
        addView(titleView, titleParams);

        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xFF999999);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionView.setGravity(Gravity.CENTER);
        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = dp(8);
        addView(descriptionView, descriptionParams);
    }

    /**
     * Shows new content. A null listener also makes the view non-clickable again, so it no longer
     * swallows touches meant for what lies under it.
     */
    public void setData(int imageRes, String title, String description, View.OnClickListener listener) {
        imageView.setImageResource(imageRes);
        titleView.setText(title);
        // An empty or null title is set to GONE, so the description moves up directly under the
        // image.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        // A non-null listener makes the view clickable through setOnClickListener itself.
        setOnClickListener(listener);
        if (listener == null) {
            setClickable(false);
        }
    }

    /**
     * Converts dp to pixels with the current density and truncates the result; for example, 16 dp
     * on a density-3 screen gives 48 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
