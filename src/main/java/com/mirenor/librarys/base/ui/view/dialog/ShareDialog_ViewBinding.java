/*
 * Wires ShareDialog's three LinearLayout fields and four click targets to views found by id under
 * a source view, which defaults to the dialog window's decor view. Each of the four views, cancel
 * included, gets a DebouncingOnClickListener that forwards the clicked view to onViewClicked,
 * where the view id selects the action. The views are also kept here so unbind can remove their
 * listeners. unbind then nulls the fields and views, and throws IllegalStateException if called a
 * second time.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept so unbind can detach the listeners. The cancel view has no dialog field, so cancelView is
   * its only reference.
   */
  private View weChatFriendView;

  private View weChatCirclesView;

  private View copyLinkView;

  private View cancelView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The lookup and the type check are separate steps, so one view both fills the field and
    // receives the listener. A failing lookup names both the field and the method in its message.
    view = Utils.findRequiredView(source, R.id.shareDialog_ll_WeChatFriend, "field 'weChatFriend' and method 'onViewClicked'");
    target.weChatFriend = Utils.castView(view, R.id.shareDialog_ll_WeChatFriend, "field 'weChatFriend'", LinearLayout.class);
    weChatFriendView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareDialog_ll_WeChatCircles, "field 'weChatCircles' and method 'onViewClicked'");
    target.weChatCircles = Utils.castView(view, R.id.shareDialog_ll_WeChatCircles, "field 'weChatCircles'", LinearLayout.class);
    weChatCirclesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareDialog_ll_copy, "field 'copyLink' and method 'onViewClicked'");
    target.copyLink = Utils.castView(view, R.id.shareDialog_ll_copy, "field 'copyLink'", LinearLayout.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is bound for shareDialog_tv_cencel, so the dialog has no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.shareDialog_tv_cencel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weChatFriend = null;
    target.weChatCircles = null;
    target.copyLink = null;

    // Each anonymous listener holds the final target, so removing the listeners stops clicks from
    // reaching the dialog after unbind.
    weChatFriendView.setOnClickListener(null);
    weChatFriendView = null;
    weChatCirclesView.setOnClickListener(null);
    weChatCirclesView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
