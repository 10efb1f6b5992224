/*
 * Stand-in for the Gensee SDK's SpanResource (com.gensee.chat.gif), written for this project from
 * its callers: the chat's emoji ("brow") images by file name.
 */
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's emoji images can't be had: the stand-in has its own small set, each drawn as a Unicode
 * emoji, named like image files, with "delete.png" (the delete key of an emoji panel) last.
 */
public class SpanResource {

    private static final String[][] BROWS = {
            {"smile.png", "\uD83D\uDE42"},
            {"laugh.png", "\uD83D\uDE04"},
            {"wink.png", "\uD83D\uDE09"},
            {"love.png", "\uD83D\uDE0D"},
            {"cool.png", "\uD83D\uDE0E"},
            {"think.png", "\uD83E\uDD14"},
            {"surprise.png", "\uD83D\uDE2E"},
            {"cry.png", "\uD83D\uDE22"},
            {"angry.png", "\uD83D\uDE20"},
            {"sleepy.png", "\uD83D\uDE34"},
            {"good.png", "\uD83D\uDC4D"},
            {"clap.png", "\uD83D\uDC4F"},
            {"flower.png", "\uD83C\uDF39"},
            {"heart.png", "\u2764"},
            {"delete.png", "\u232B"},
    };

    /** A new map (in a fixed order) of new drawables, so each view has its own. */
    public static Map<String, Drawable> getBrowMap(Context context) {
        Map<String, Drawable> map = new LinkedHashMap<>();
        for (String[] brow : BROWS) {
            map.put(brow[0], new GlyphDrawable(brow[1]));
        }
        return map;
    }

    private static class GlyphDrawable extends Drawable {

        private static final int SIZE = 48;
        private final String glyph;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph) {
            this.glyph = glyph;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            paint.setTextSize(b.height() * 0.8f);
            float baseline = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(glyph, b.exactCenterX(), baseline, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return SIZE;
        }

        @Override
        public int getIntrinsicHeight() {
            return SIZE;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
