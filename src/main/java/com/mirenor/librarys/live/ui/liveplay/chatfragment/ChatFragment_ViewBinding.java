/*
 * Binds ChatFragment's list and jump button from the inflated layout and sends button taps to
 * onViewClicked. The constructor fails if either view id is missing or has the wrong type. unbind
 * clears those fields and the click listener, and can run only once.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View btnLivechatMsgTagView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.rvLiveChatMsg = Utils.findRequiredViewAsType(source, R.id.rv_livechat_msg, "field 'rvLiveChatMsg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_livechat_msg_tag, "field 'btnLivechatMsgTag' and method 'onViewClicked'");
    target.btnLivechatMsgTag = Utils.castView(view, R.id.btn_livechat_msg_tag, "field 'btnLivechatMsgTag'", Button.class);
    btnLivechatMsgTagView = view;
    // Butter Knife's debouncing listener drops clicks that come too soon after one still being
    // handled, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveChatMsg = null;
    target.btnLivechatMsgTag = null;

    btnLivechatMsgTagView.setOnClickListener(null);
    btnLivechatMsgTagView = null;
  }
}
