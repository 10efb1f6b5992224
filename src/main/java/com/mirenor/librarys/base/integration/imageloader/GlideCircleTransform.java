/*
 * Glide bitmap transformation that crops the centred square of a bitmap and paints it as a circle
 * onto a bitmap taken from the pool. equals, hashCode and updateDiskCacheKey all derive from one
 * fixed ID. As a result, every instance counts as the same transformation for both memory and disk
 * caching.
 */
package com.mirenor.librarys.base.integration.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts the largest centred circle out of the image; the corners stay transparent.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.mirenor.librarys.base.integration.imageloader.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("utf-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, keeping the middle 200x200;
        // outWidth and outHeight are not used.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // ARGB_8888 with alpha lets the area outside the drawn circle stay transparent.
        Bitmap output = pool.get(size, size, Bitmap.Config.ARGB_8888);
        output.setHasAlpha(true);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP never shows, because the circle lies entirely inside the size-by-size square the
        // shader covers.
        BitmapShader shader = new BitmapShader(Bitmap.createBitmap(source, x, y, size, size), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return output;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Every instance writes the same bytes, so cached results are shared between all circle
     * transforms.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
