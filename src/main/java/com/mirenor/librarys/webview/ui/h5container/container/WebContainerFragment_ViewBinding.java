/*
 * Binds a WebContainerFragment to views in its inflated layout. The constructor looks up each view
 * by id, casts it to the field's type and stores it on the fragment. It also gives the back button
 * a debounced click listener that calls onBackClick. unbind reverses this by nulling each field
 * and detaching the listener, and it may run only once per binding.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.tencent.smtt.sdk.WebView;

public class WebContainerFragment_ViewBinding implements Unbinder {

    private WebContainerFragment target;
    /**
     * Kept separately because unbind nulls the fragment's topBarBack field but must still reach
     * the view to remove its listener.
     */
    private View topBarBackView;

    @UiThread
    public WebContainerFragment_ViewBinding(WebContainerFragment target, View source) {
        this.target = target;

        target.slList = Utils.findRequiredViewAsType(source, R.id.webviewCore_sl, "field 'slList'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_container, "field 'topBar'", RelativeLayout.class);
        // Throws if the layout lacks this id, naming the field and method from the description
        // string. The view is looked up once and reused for both the field and the listener.
        View backView = Utils.findRequiredView(source, R.id.top_bar_rv_back, "field 'topBarBack' and method 'onBackClick'");
        target.topBarBack = Utils.castView(backView, R.id.top_bar_rv_back, "field 'topBarBack'", RelativeLayout.class);
        this.topBarBackView = backView;
        // The debouncing listener suppresses rapid repeated clicks, so onBackClick runs once per
        // burst of taps.
        topBarBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick(clickedView);
            }
        });
        target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTitle'", TextView.class);
        target.topBarRightImg = Utils.findRequiredViewAsType(source, R.id.top_bar_iv_right, "field 'topBarRightImg'", ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.webviewCore_progress, "field 'progressbar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webviewCore_webview, "field 'mWebView'", WebView.class);
        target.errorOrNull = Utils.findRequiredViewAsType(source, R.id.error_or_null, "field 'errorOrNull'", EmptyOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebContainerFragment targetView = this.target;
        // Because target is cleared just below, a second unbind call fails here instead of
        // silently nulling already-null fields.
        if (null == targetView) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        targetView.slList = null;
        targetView.topBar = null;
        targetView.topBarBack = null;
        targetView.topBarTitle = null;
        targetView.topBarRightImg = null;
        targetView.progressbar = null;
        targetView.mWebView = null;
        targetView.errorOrNull = null;
        // Removes the listener, whose closure holds the fragment, so the view no longer keeps the
        // fragment reachable.
        topBarBackView.setOnClickListener(null);
        topBarBackView = null;
    }
}
