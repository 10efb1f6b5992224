/*
 * Connects KeyBoardFragment's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view by id under the source view, casts it to the field's type
 * and assigns it. The six clickable views also get a debouncing listener that forwards to
 * onViewClick, and a reference to each is kept so unbind can detach it. unbind may run only once:
 * it nulls the target, every bound field and every listener.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.ChatEditText;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.genseelive.emoji.CommonEmojiView;

/**
 * Provides unbinding capabilities for <code>com.mirenor.librarys.live.ui.liveplay.keyboardfragment.KeyBoardFragment</code>.
 */
public class KeyBoardFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private KeyBoardFragment target;

  /**
   * The six view fields hold only the views that received click listeners, so unbind can remove
   * those listeners after the target's own fields are cleared.
   */
  private View rlKeyBoardOutsideView;

  private View ivKeyBoardEmojiView;

  private View ivKeyboardLookmsgView;

  private View edKeyBoardInputView;

  private View tvKeyBoardSendView;

  private View btnKeyboardQaGoView;

  @UiThread
  public KeyBoardFragment_ViewBinding(final KeyBoardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the described field
    // in the message.
    target.llKeyBoardRoot = Utils.findRequiredView(source, R.id.ll_keyboard_root, "field 'llKeyBoardRoot'");
    view = Utils.findRequiredView(source, R.id.rl_keyboard_outside, "field 'rlKeyBoardOutside' and method 'onViewClick'");
    target.rlKeyBoardOutside = Utils.castView(view, R.id.rl_keyboard_outside, "field 'rlKeyBoardOutside'", RelativeLayout.class);
    rlKeyBoardOutsideView = view;
    // The debouncing listener ignores a click that arrives right after one it just handled, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard_emoji, "field 'ivKeyBoardEmoji' and method 'onViewClick'");
    target.ivKeyBoardEmoji = Utils.castView(view, R.id.iv_keyboard_emoji, "field 'ivKeyBoardEmoji'", ImageView.class);
    ivKeyBoardEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard_lookmsg, "field 'ivKeyboardLookmsg' and method 'onViewClick'");
    target.ivKeyboardLookmsg = Utils.castView(view, R.id.iv_keyboard_lookmsg, "field 'ivKeyboardLookmsg'", ImageView.class);
    ivKeyboardLookmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_keyboard_input, "field 'edKeyBoardInput' and method 'onViewClick'");
    target.edKeyBoardInput = Utils.castView(view, R.id.ed_keyboard_input, "field 'edKeyBoardInput'", ChatEditText.class);
    edKeyBoardInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyboard_send, "field 'tvKeyBoardSend' and method 'onViewClick'");
    target.tvKeyBoardSend = Utils.castView(view, R.id.tv_keyboard_send, "field 'tvKeyBoardSend'", TextView.class);
    tvKeyBoardSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The edit row and emoji panel need no listener, so each is found and cast in one step.
    target.llKeyBoardEdit = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_edit, "field 'llKeyBoardEdit'", LinearLayout.class);
    target.evKeyboardFaceContainer = Utils.findRequiredViewAsType(source, R.id.ev_keyboard_face_container, "field 'evKeyboardFaceContainer'", CommonEmojiView.class);
    view = Utils.findRequiredView(source, R.id.btn_keyboard_qa_go, "field 'btnKeyboardQaGo' and method 'onViewClick'");
    target.btnKeyboardQaGo = Utils.castView(view, R.id.btn_keyboard_qa_go, "field 'btnKeyboardQaGo'", Button.class);
    btnKeyboardQaGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyBoardFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKeyBoardRoot = null;
    target.rlKeyBoardOutside = null;
    target.ivKeyBoardEmoji = null;
    target.ivKeyboardLookmsg = null;
    target.edKeyBoardInput = null;
    target.tvKeyBoardSend = null;
    target.llKeyBoardEdit = null;
    target.evKeyboardFaceContainer = null;
    target.btnKeyboardQaGo = null;

    // Detaching the listeners stops the views from still pointing at the fragment's click handler
    // once the bindings are cleared.
    rlKeyBoardOutsideView.setOnClickListener(null);
    rlKeyBoardOutsideView = null;
    ivKeyBoardEmojiView.setOnClickListener(null);
    ivKeyBoardEmojiView = null;
    ivKeyboardLookmsgView.setOnClickListener(null);
    ivKeyboardLookmsgView = null;
    edKeyBoardInputView.setOnClickListener(null);
    edKeyBoardInputView = null;
    tvKeyBoardSendView.setOnClickListener(null);
    tvKeyBoardSendView = null;
    btnKeyboardQaGoView.setOnClickListener(null);
    btnKeyboardQaGoView = null;
  }
}
