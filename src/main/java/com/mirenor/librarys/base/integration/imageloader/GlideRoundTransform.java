/*
 * Rounds a bitmap's corners for Glide, using one radius for both top corners and another for both
 * bottom corners. transform paints the source through a clamped BitmapShader into a same-size
 * ARGB_8888 bitmap taken from the pool, and drawRoundRect decides which shapes get filled.
 * updateDiskCacheKey folds both radii into the key, so results with different radii are cached
 * separately.
 */
package com.mirenor.librarys.base.integration.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.mirenor.librarys.base.integration.imageloader.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("utf-8"));

    private int topRadius = 0;
    private int bottomRadius = 0;


    public GlideRoundTransform(int topRadius, int bottomRadius) {
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
        output.setHasAlpha(true);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        drawRoundRect(canvas, paint, width, height);
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For topRadius 8 and bottomRadius 0, the hashed text is the ID followed by 80.
        messageDigest.update((ID + this.topRadius + this.bottomRadius).getBytes(Charset.forName("utf-8")));
    }

    private void drawRoundRect(Canvas canvas, Paint paint, int width, int height) {
        // Equal radii need only a single rounded rectangle. Otherwise, four corner squares with
        // sides of twice the radius are drawn rounded, then top and bottom strips between them and
        // a full-width middle band fill the rest. Example: for a 100x80 bitmap with top 10 and
        // bottom 0, the top corner squares span 0 to 20, and the top strip spans x 10 to 90, y 0
        // to 10. The bottom shapes collapse to zero size, and the middle band (y 10 to 80) leaves
        // the bottom corners square.
        if (this.topRadius == this.bottomRadius) {
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, this.topRadius, this.topRadius, paint);
        } else {
            // 左上
            RectF rectF = new RectF(0, 0, this.topRadius * 2, this.topRadius * 2);
            canvas.drawRoundRect(rectF, this.topRadius, this.topRadius, paint);
            // 右上
            rectF = new RectF(width - this.topRadius * 2, 0, width, this.topRadius * 2);
            canvas.drawRoundRect(rectF, this.topRadius, this.topRadius, paint);

            // 右下
            rectF = new RectF(width - this.bottomRadius * 2, height - this.bottomRadius * 2, width, height);
            canvas.drawRoundRect(rectF, this.bottomRadius, this.bottomRadius, paint);
            // 左下
            rectF = new RectF(0, height - this.bottomRadius * 2, this.bottomRadius * 2, height);
            canvas.drawRoundRect(rectF, this.bottomRadius, this.bottomRadius, paint);

            // 顶部
            rectF = new RectF(this.topRadius, 0, width - this.topRadius, this.topRadius);
            canvas.drawRect(rectF, paint);
            // 底部
            rectF = new RectF(this.bottomRadius, height - this.bottomRadius, width - this.bottomRadius, height);
            canvas.drawRect(rectF, paint);
            // 中间
            rectF = new RectF(0, this.topRadius, width, height - this.bottomRadius);
            canvas.drawRect(rectF, paint);
        }
    }
}
