/*
 * Stand-in for the Gensee SDK's ChatEditText (com.gensee.view), written for this project from its
 * callers: the chat input, with emojis and a sensitive-word filter.
 */
package com.gensee.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.gensee.entity.SendText;

/** An emoji is written as its name in brackets (see MyTextViewEx) and shown as its image. */
public class ChatEditText extends EditText {

    public interface OnSensitiveWordFilter {

        String onFilter(String text);
    }

    private OnSensitiveWordFilter filter;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSensitiveWordFilter(OnSensitiveWordFilter filter) {
        this.filter = filter;
    }

    /**
     * Puts emoji name (a key of SpanResource.getBrowMap) in at the cursor, replacing the selection.
     * The int is taken as the app passes it (0) and not used.
     */
    public void insertAvatar(String name, int unused) {
        String token = "[" + name + "]";
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, token);
        MyTextViewEx.addBrowSpans(getContext(), text, start, start + token.length(), (int) getTextSize());
        setSelection(start + token.length());
    }

    /** The text as typed, passed through the sensitive-word filter; the rich text is the same. */
    public SendText getSendText() {
        String text = getText().toString();
        if (filter != null) {
            String filtered = filter.onFilter(text);
            text = filtered == null ? "" : filtered;
        }
        return new SendText(text, text);
    }
}
