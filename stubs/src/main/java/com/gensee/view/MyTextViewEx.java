/*
 * Stand-in for the Gensee SDK's MyTextViewEx (com.gensee.view), written for this project from its
 * callers: a text view for chat messages with emojis.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;

import java.util.Map;

/**
 * Rich text is plain text in which an emoji is its name in brackets, e.g. "hi [smile.png]" (what
 * ChatEditText.insertAvatar writes); a bracketed name of SpanResource.getBrowMap shows as its image.
 */
public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String richText) {
        SpannableString text = new SpannableString(richText == null ? "" : richText);
        addBrowSpans(getContext(), text, 0, text.length(), (int) getTextSize());
        setText(text);
    }

    /** Puts emoji images on the bracketed emoji names within start..end of text. */
    static void addBrowSpans(Context context, Spannable text, int start, int end, int size) {
        Map<String, Drawable> brows = SpanResource.getBrowMap(context);
        String s = text.toString();
        int open = s.indexOf('[', start);
        while (open >= 0 && open < end) {
            int close = s.indexOf(']', open);
            if (close < 0 || close >= end) {
                break;
            }
            Drawable brow = brows.get(s.substring(open + 1, close));
            if (brow != null) {
                brow.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(brow, ImageSpan.ALIGN_BOTTOM), open, close + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                open = s.indexOf('[', close + 1);
            } else {
                open = s.indexOf('[', open + 1);
            }
        }
    }
}
