/*
 * Drives the bottom input bar of the live-play screen: a text field with an emoji panel, a send
 * button, a message-view toggle and a button that opens question entry. One click handler routes
 * each tap to paired show and hide methods for the soft keyboard and the emoji panel. The show
 * methods defer their view changes by 100 ms and post them back to the UI thread. The tabType
 * field, set by showChatView and showViewType, decides what send does and how keyboard collapse is
 * handled. The two mute flags keep the last state so a tab switch can reapply it.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.view.ChatEditText;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.KeyBoardHuaiWeiUtils;
import com.mirenor.librarys.base.utils.KeyBoardUtils;
import com.mirenor.librarys.genseelive.emoji.CommonEmojiView;
import com.mirenor.librarys.live.bean.em.LivePlayTabType;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：底部输入框
 */
public class KeyBoardFragment extends BaseFragment<KeyBoardPresenter> implements KeyBoardContract.View {

    /**
     * Held so the component built in initInject stays referenced by the fragment after injection.
     */
    private KeyBoardComponent keyBoardComponent;

    /**
     * Root whose layout bottom is watched in initListener to tell when the soft keyboard opens or
     * closes.
     */
    @BindView(R.id.ll_keyboard_root)
    View llKeyBoardRoot;
    /**
     * Overlay made visible whenever a keyboard or the emoji panel is shown; tapping it closes both
     * and hides it again.
     */
    @BindView(R.id.rl_keyboard_outside)
    RelativeLayout rlKeyBoardOutside;
    @BindView(R.id.iv_keyboard_emoji)
    ImageView ivKeyBoardEmoji;
    @BindView(R.id.iv_keyboard_lookmsg)
    ImageView ivKeyboardLookmsg;
    /**
     * Supplies getSendText, insertAvatar and the sensitive-word filter hook used below.
     */
    @BindView(R.id.ed_keyboard_input)
    ChatEditText edKeyBoardInput;
    @BindView(R.id.tv_keyboard_send)
    TextView tvKeyBoardSend;
    /**
     * Edit row; showChatView shows it and hides btnKeyboardQaGo, showViewType does the reverse.
     */
    @BindView(R.id.ll_keyboard_edit)
    LinearLayout llKeyBoardEdit;
    @BindView(R.id.ev_keyboard_face_container)
    CommonEmojiView evKeyboardFaceContainer;
    @BindView(R.id.btn_keyboard_qa_go)
    Button btnKeyboardQaGo;

    /**
     * Last chat mute state given to refreshMute; showChatView reapplies it when switching back to
     * 聊天室.
     */
    private boolean rooMmute;
    /**
     * Last question mute state given to refreshQaMute; showChatView reads it for the 问答 tab.
     */
    private boolean qaRooMmute;
    /**
     * Set true by showEmojiKeyBoard, reset only when hideEmojiKeyBoard finds the panel visible,
     * and reported by isEmojiShow.
     */
    private boolean isEmojiShow;
    /**
     * Holds a LivePlayTabType ordinal. Send and keyboard-close handling only act when it matches
     * 聊天室 or 问答. Any other value makes them skip the tab-specific steps.
     */
    private int tabType = LivePlayTabType.聊天室.ordinal();

    @Override
    protected void initInject() {
        // Built from the host activity's app-wide component plus a FragmentModule wrapping this
        // fragment; inject then fills the presenter and image loader through the members injector.
        keyBoardComponent = DaggerKeyBoardComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        keyBoardComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_keyboard;
    }

    @Override
    protected void initView() {
        // Gives the field focus at start with the cursor hidden; the cursor is only turned on once
        // the keyboard or emoji panel is opened.
        edKeyBoardInput.setFocusable(true);
        edKeyBoardInput.setFocusableInTouchMode(true);
        edKeyBoardInput.requestFocus();
        edKeyBoardInput.setCursorVisible(false);
        initEmojiView();
        initListener();
    }

    @Override
    public void initData() {
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @OnClick({R.id.rl_keyboard_outside, R.id.iv_keyboard_emoji, R.id.ed_keyboard_input, R.id.tv_keyboard_send, R.id.btn_keyboard_qa_go, R.id.iv_keyboard_lookmsg})
    public void onViewClick(View v) {
        // Outside tap: hide the overlay, then close both the soft keyboard and the emoji panel.
        if (v.getId() == R.id.rl_keyboard_outside) {
            if (rlKeyBoardOutside.getVisibility() == View.VISIBLE) {
                rlKeyBoardOutside.setVisibility(View.GONE);
            }
            hideInputKeyBoard();
            hideEmojiKeyBoard();
        } else if (v.getId() == R.id.iv_keyboard_emoji) {
            showEmojiKeyBoard();
        } else if (v.getId() == R.id.ed_keyboard_input) {
            showInputKeyBoard();
        } else if (v.getId() == R.id.iv_keyboard_lookmsg) {
            // The activity flips its own message-view mode and returns the new value; the icon's
            // selected state follows it, and true picks the liveplay_look_teachermsg toast while
            // false picks liveplay_look_allmsg.
            boolean lookmsg = ((LivePlayActivity) mActivity).chanLookmsgMode();
            ivKeyboardLookmsg.setSelected(lookmsg);
            if (lookmsg) {
                showToast(getString(R.string.liveplay_look_teachermsg));
            } else {
                showToast(getString(R.string.liveplay_look_allmsg));
            }
        } else if (v.getId() == R.id.tv_keyboard_send) {
            if (rlKeyBoardOutside.getVisibility() == View.VISIBLE) {
                rlKeyBoardOutside.setVisibility(View.GONE);
            }
            // In 聊天室 both the keyboard and the emoji panel close after sending; in 问答, where
            // showChatView hides the emoji icon, only the soft keyboard is closed.
            if (tabType == LivePlayTabType.聊天室.ordinal()) {
                ((LivePlayActivity) mActivity).sendMsg(edKeyBoardInput.getSendText());
                hideInputKeyBoard();
                hideEmojiKeyBoard();
            } else if (tabType == LivePlayTabType.问答.ordinal()) {
                ((LivePlayActivity) mActivity).sendMsg(edKeyBoardInput.getSendText());
                hideInputKeyBoard();
            }
        } else if (v.getId() == R.id.btn_keyboard_qa_go) {
            // showChatView runs first so tabType is 问答 before the keyboard opens, which makes a
            // later send take the 问答 branch.
            showChatView(LivePlayTabType.问答.ordinal());
            showInputKeyBoard();
        }
    }

    /**
     * 展开输入框
     */
    @Override
    public void showInputKeyBoard() {
        // The emoji panel is closed first so only one input surface is open at a time.
        hideEmojiKeyBoard();
        // A new Timer is created on every call. After 100 ms its task posts the focus, cursor and
        // keyboard changes to the UI thread, because views may only be touched there. The delay
        // places the show 100 ms after the hide issued above.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Focusability must be restored here, because both hide methods turn it
                        // off and requestFocus does nothing on a non-focusable view.
                        edKeyBoardInput.setFocusable(true);
                        edKeyBoardInput.setFocusableInTouchMode(true);
                        edKeyBoardInput.requestFocus();
                        edKeyBoardInput.setCursorVisible(true);
                        KeyBoardUtils.showSoftInputView(mActivity, edKeyBoardInput);
                        // Showing the overlay lets an outside tap close the keyboard through
                        // onViewClick.
                        if (rlKeyBoardOutside.getVisibility() == View.GONE) {
                            rlKeyBoardOutside.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        timer.schedule(task, 100);
    }

    /**
     * 展开输入框表情
     */
    @Override
    public void showEmojiKeyBoard() {
        // Set before the hide and the delayed show, so isEmojiShow already reports true during the
        // 100 ms before the panel appears.
        isEmojiShow = true;
        // Hiding the soft keyboard also turns off focusability; the delayed task below turns it
        // back on.
        hideInputKeyBoard();
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        edKeyBoardInput.setFocusable(true);
                        edKeyBoardInput.setFocusableInTouchMode(true);
                        edKeyBoardInput.requestFocus();
                        edKeyBoardInput.setCursorVisible(true);
                        // The panel replaces the soft keyboard while the field keeps focus and a
                        // visible cursor.
                        evKeyboardFaceContainer.setVisibility(View.VISIBLE);
                        if (rlKeyBoardOutside.getVisibility() == View.GONE) {
                            rlKeyBoardOutside.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        timer.schedule(task, 100);
    }

    /**
     * 关闭输入框
     */
    @Override
    public void hideInputKeyBoard() {
        // Making the field non-focusable afterwards also takes focus from it; both show methods
        // restore focusability before asking for focus again.
        KeyBoardUtils.hideInputKeyboard(mContext, tvKeyBoardSend);
        edKeyBoardInput.setFocusable(false);
        edKeyBoardInput.setFocusableInTouchMode(false);
    }

    /**
     * 关闭输入框表情
     */
    @Override
    public void hideEmojiKeyBoard() {
        // Acts only when the panel is visible, so a repeated call changes nothing and the flag is
        // reset only on a real hide.
        if (evKeyboardFaceContainer.getVisibility() == View.VISIBLE) {
            evKeyboardFaceContainer.setVisibility(View.GONE);
            edKeyBoardInput.setFocusable(false);
            edKeyBoardInput.setFocusableInTouchMode(false);
            isEmojiShow = false;
        }
    }

    @Override
    public void clearText() {
        edKeyBoardInput.setText("");
    }

    /**
     * 加载表情
     */
    @Override
    public void initEmojiView() {
        evKeyboardFaceContainer.setOnEmojiDeletedListener(new CommonEmojiView.OnEmojiDeletedListener() {
            @Override
            public void onEmojiDeleted() {
            }
        });

        // Each selected emoji is handed to the field as its unicode string.
        evKeyboardFaceContainer.setOnEmojiSelectedListener(new CommonEmojiView.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelectd(String unicode) {
                edKeyBoardInput.insertAvatar(unicode, 0);
            }
        });
    }

    @Override
    public void initListener() {
        // Every filter request from the field is answered by the host activity's textFilter, whose
        // result is returned to the field.
        edKeyBoardInput.setOnSensitiveWordFilter(new ChatEditText.OnSensitiveWordFilter() {
            @Override
            public String onFilter(String string) {
                return ((LivePlayActivity) mActivity).textFilter(string);
            }
        });
        edKeyBoardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 获取屏幕高度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Final because the layout listener below captures it; the full display height is the base
        // for its open and close threshold.
        final int height = wm.getDefaultDisplay().getHeight();
        String brand = Build.BRAND;
        // The brand-specific helper is attached only when Build.BRAND equals the checked literal
        // exactly, case included. On those devices the close handling is registered twice: once
        // here and once in the layout listener below.
        if (!TextUtils.isEmpty(brand) && "Huawei".equals(brand)) { //判断是否为华为机型
            KeyBoardHuaiWeiUtils keyBoardHuaiWeiUtils = new KeyBoardHuaiWeiUtils(mActivity);
            keyBoardHuaiWeiUtils.observeInputlayout(llKeyBoardRoot, new KeyBoardHuaiWeiUtils.OnInputActionListener() {

                @Override
                public void onOpen() {
                }

                @Override
                public void onClose() {
                    // On close, 聊天室 just hides the cursor, while 问答 swaps the edit row back to the
                    // question button through showViewType.
                    if (tabType == LivePlayTabType.聊天室.ordinal()) {
                        edKeyBoardInput.setCursorVisible(false);
                    } else if (tabType == LivePlayTabType.问答.ordinal()) {
                        showViewType(LivePlayTabType.问答.ordinal());
                    }
                    if (rlKeyBoardOutside.getVisibility() == View.VISIBLE) {
                        rlKeyBoardOutside.setVisibility(View.GONE);
                    }
                }
            });
        }
        //根布局高度变化时回调，据此判断键盘弹出或收起
        llKeyBoardRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                // Example: display height 2000 gives a threshold of 500. The bottom moving from
                // 1800 to 1100 (700 smaller) counts as opening. Moving back from 1100 to 1800
                // counts as closing, and a change of 300 is ignored. A zero bottom on either side,
                // as at first layout, is skipped so the initial measure is not read as a change.
                if (oldb != 0 && b != 0 && oldb - b > height / 4) {
                    // 键盘弹出状态
                } else if (oldb != 0 && b != 0 && b - oldb > height / 4) {
                    //键盘隐藏状态
                    if (tabType == LivePlayTabType.聊天室.ordinal()) {
                        edKeyBoardInput.setCursorVisible(false);
                    } else if (tabType == LivePlayTabType.问答.ordinal()) {
                        // Leaving question entry returns the bar to the question button rather
                        // than keeping the edit row.
                        showViewType(LivePlayTabType.问答.ordinal());
                    }
                    if (rlKeyBoardOutside.getVisibility() == View.VISIBLE) {
                        rlKeyBoardOutside.setVisibility(View.GONE);
                    }
                } else {
                    //do nothing
                }
            }
        });
    }

    /**
     * 隐藏外部遮罩，返回表情面板是否显示
     *
     * @return
     */
    @Override
    public boolean isEmojiShow() {
        // Besides returning the flag, this hides the overlay as a side effect whatever the flag
        // is; the emoji panel itself is left as it is.
        if (rlKeyBoardOutside.getVisibility() == View.VISIBLE) {
            rlKeyBoardOutside.setVisibility(View.GONE);
        }
        return isEmojiShow;
    }

    /**
     * 刷新聊天室是否禁言数据
     *
     * @param mute true为禁言状态，false为解除禁言状态
     */
    @Override
    public void refreshMute(boolean mute) {
        // Stored before the views change so showChatView can later reapply the same state through
        // refreshMute.
        this.rooMmute = mute;
        // Muting disables the emoji icon and the field, sets the muted hint and greys the send
        // text with base_text_3; unmuting uses base_text_1.
        if (mute) {
            ivKeyBoardEmoji.setEnabled(false);
            ivKeyBoardEmoji.setClickable(false);
            edKeyBoardInput.setEnabled(false);
            edKeyBoardInput.setClickable(false);
            edKeyBoardInput.setHint("当前禁止聊天");
            tvKeyBoardSend.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_3));
        } else {
            // Unmuting restores focusability and focus but keeps the cursor hidden, the same
            // starting state initView sets.
            edKeyBoardInput.setEnabled(true);
            edKeyBoardInput.setClickable(true);
            edKeyBoardInput.setFocusable(true);
            edKeyBoardInput.setFocusableInTouchMode(true);
            edKeyBoardInput.requestFocus();
            edKeyBoardInput.setCursorVisible(false);
            ivKeyBoardEmoji.setEnabled(true);
            ivKeyBoardEmoji.setClickable(true);
            edKeyBoardInput.setHint("畅所欲言吧...");
            tvKeyBoardSend.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        }
    }

    /**
     * 刷新问答是否禁言数据
     *
     * @param mute true为禁言状态，false为解除禁言状态
     */
    @Override
    public void refreshQaMute(boolean mute) {
        // Stored for showChatView. The button is disabled or enabled, and its label and left icon
        // change, always with 6 dp padding between icon and text.
        this.qaRooMmute = mute;
        if (mute) {
            btnKeyboardQaGo.setEnabled(false);
            btnKeyboardQaGo.setClickable(false);
            btnKeyboardQaGo.setText("禁止提问");
            Drawable drawable = getResources().getDrawable(R.mipmap.liveplay_qa_prohibit_icon);
            btnKeyboardQaGo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            btnKeyboardQaGo.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 6f));
        } else {
            btnKeyboardQaGo.setEnabled(true);
            btnKeyboardQaGo.setClickable(true);
            // Only the unmuted branch sets the base_theme background color.
            btnKeyboardQaGo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_theme));
            btnKeyboardQaGo.setText("去提问");
            Drawable drawable = getResources().getDrawable(R.mipmap.liveplay_qa_unprohibit_icon);
            btnKeyboardQaGo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            btnKeyboardQaGo.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 6f));
        }
    }

    @Override
    public void showChatView(int view) {
        // The edit row is shown and the question button hidden only when the row was hidden
        // before, so a repeated call leaves visibility alone.
        this.tabType = view;
        if (llKeyBoardEdit.getVisibility() == View.GONE) {
            llKeyBoardEdit.setVisibility(View.VISIBLE);
            if (btnKeyboardQaGo.getVisibility() == View.VISIBLE) {
                btnKeyboardQaGo.setVisibility(View.GONE);
            }
        }
        // 聊天室 shows the emoji icon and reapplies the chat mute through refreshMute. 问答 hides the
        // icon and applies qaRooMmute to the field and hint directly, without touching the send
        // text color.
        if (view == LivePlayTabType.聊天室.ordinal()) {
            ivKeyBoardEmoji.setVisibility(View.VISIBLE);
            refreshMute(rooMmute);
        } else if (view == LivePlayTabType.问答.ordinal()) {
            ivKeyBoardEmoji.setVisibility(View.GONE);
            if (!qaRooMmute) {
                ivKeyBoardEmoji.setEnabled(true);
                ivKeyBoardEmoji.setClickable(true);
                edKeyBoardInput.setEnabled(true);
                edKeyBoardInput.setClickable(true);
                edKeyBoardInput.setHint("畅所欲言吧...");
            } else {
                ivKeyBoardEmoji.setEnabled(false);
                ivKeyBoardEmoji.setClickable(false);
                edKeyBoardInput.setEnabled(false);
                edKeyBoardInput.setClickable(false);
                edKeyBoardInput.setHint("当前禁止聊天");
            }
        }
    }

    @Override
    public void showViewType(int type) {
        // The reverse of showChatView: the question button is shown and the edit row hidden, but
        // the row is only hidden when the button was hidden beforehand.
        this.tabType = type;
        if (btnKeyboardQaGo.getVisibility() == View.GONE) {
            btnKeyboardQaGo.setVisibility(View.VISIBLE);
            if (llKeyBoardEdit.getVisibility() == View.VISIBLE) {
                llKeyBoardEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void rxbus() {

    }

    @Override
    public int getTabType() {
        // The ordinal from the last showChatView or showViewType call, or the 聊天室 ordinal if
        // neither has run.
        return tabType;
    }
}
