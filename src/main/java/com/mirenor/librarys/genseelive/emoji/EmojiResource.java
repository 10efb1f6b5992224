/*
 * Hands out one EmojiResource per process, created on the first getInstance call and bound to the
 * application context, so a passed-in Activity is never held by the static field.
 */
package com.mirenor.librarys.genseelive.emoji;

import android.content.Context;

/**
 * The emoji resources of the chat panels, one for the app. CommonEmojiView asks for it before it
 * reads the emoji names; the names and images themselves come from Gensee's SpanResource.
 */
public class EmojiResource {

    private static volatile EmojiResource instance;

    private final Context context;

    private EmojiResource(Context context) {
        this.context = context;
    }

    public static EmojiResource getInstance(Context context) {
        // Checked again under the lock so that two first callers cannot both build one.
        if (instance == null) {
            synchronized (EmojiResource.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new EmojiResource(app != null ? app : context);
                }
            }
        }
        return instance;
    }
}
