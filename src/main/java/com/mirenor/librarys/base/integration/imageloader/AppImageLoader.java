/*
 * Loads images into ImageViews through Glide, with plain, circular and rounded-corner variants.
 * Every path except loadImgLong sets DiskCacheStrategy.ALL. The shorter overloads fill in
 * placeholder and error drawables from getDefaultHolder and getErrorHolder, which this abstract
 * class leaves for a subclass to supply. Rounded loads pair an optional resize transformation with
 * GlideRoundTransform, and their radii pass through DensityUtils.dp2px first. loadImgLong hands
 * Glide's downloaded file to the view, while loadImgSoft decodes a full-size bitmap off the main
 * thread and switches large results to a software layer.
 */
package com.mirenor.librarys.base.integration.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mirenor.librarys.base.utils.DensityUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class AppImageLoader implements ImageLoader {

    @Override
    public <T> void loadImg(Context context, ImageView imageView, T path, @DrawableRes int errRes, @DrawableRes int placeholderRes) {
        // dontAnimate skips Glide's transition, so the loaded image replaces the placeholder
        // directly; placeholderRes shows while loading and errRes shows if the load fails.
        Glide.with(context).load(path).dontAnimate().placeholder(placeholderRes).error(errRes).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public <T> void loadImg(Context context, ImageView imageView, T path, @DrawableRes int placeholderRes) {
        // Only the error drawable is defaulted here; the caller's placeholder is kept.
        loadImg(context, imageView, path, getErrorHolder(), placeholderRes);
    }

    @Override
    public <T> void loadImg(Context context, ImageView imageView, T path) {
        loadImg(context, imageView, path, getErrorHolder(), getDefaultHolder());
    }

    @Override
    public <T> void loadCircleImg(Context context, ImageView imageView, T path, @DrawableRes int errRes, @DrawableRes int placeholderRes) {
        // CenterCrop runs before GlideCircleTransform, so the circle is cut from the already
        // cropped bitmap.
        Glide.with(context).load(path).dontAnimate().placeholder(placeholderRes).error(errRes).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new GlideCircleTransform()).into(imageView);
    }

    @Override
    public <T> void loadCircleImg(Context context, ImageView imageView, T path) {
        // Same chain as the five-argument overload, with the subclass's default and error holders
        // filled in.
        Glide.with(context).load(path).dontAnimate().placeholder(getDefaultHolder()).error(getErrorHolder()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new GlideCircleTransform()).into(imageView);
    }

    @Override
    public <T> void loadRoundImg(Context context, ImageView imageView, T path, int topRadius, int bottomRadius, @DrawableRes int errRes, @DrawableRes int placeholderRes) {
        // topRadius and bottomRadius arrive in dp and pass through DensityUtils.dp2px before
        // GlideRoundTransform sees them; CenterCrop runs first, so the corners are drawn on the
        // cropped bitmap.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new GlideRoundTransform(DensityUtils.dp2px(context, topRadius), DensityUtils.dp2px(context, bottomRadius)))
                .placeholder(placeholderRes).error(errRes).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asDrawable().load(path).apply(requestOptions).into(imageView);
    }

    @Override
    public <T> void loadRoundImg(Context context, ImageView imageView, T path, ImageView.ScaleType scaleType, int topRadius, int bottomRadius, @DrawableRes int errRes, @DrawableRes int placeholderRes) {
        BitmapTransformation resizeImg;
        // Maps the view's scale type to a Glide resize step. CENTER is treated like CENTER_CROP,
        // and any type without a case, such as FIT_XY or MATRIX, gets no resize step, only
        // rounding. scaleType must be non-null, because a switch on a null enum throws
        // NullPointerException.
        switch (scaleType) {
            case CENTER:
            case CENTER_CROP: {
                resizeImg = new CenterCrop();
                break;
            }
            case FIT_CENTER: {
                resizeImg = new FitCenter();
                break;
            }
            case CENTER_INSIDE: {
                resizeImg = new CenterInside();
                break;
            }
            default:
                resizeImg = null;
        }

        RequestOptions requestOptions = null;
        // Without a resize step, the rounding applies to the bitmap at whatever size Glide decoded
        // it.
        if (resizeImg == null) {
            requestOptions = new RequestOptions().transform(new GlideRoundTransform(DensityUtils.dp2px(context, topRadius), DensityUtils.dp2px(context, bottomRadius)))
                    .placeholder(placeholderRes).error(errRes).diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            requestOptions = new RequestOptions().transform(resizeImg, new GlideRoundTransform(DensityUtils.dp2px(context, topRadius), DensityUtils.dp2px(context, bottomRadius)))
                    .placeholder(placeholderRes).error(errRes).diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        Glide.with(context).asDrawable().load(path).apply(requestOptions).into(imageView);
    }

    @Override
    public <T> void loadImgLong(Context context, ImageView imageView, T uri) {
        // downloadOnly fetches the source as a File without decoding it, and the view then decodes
        // the file itself through setImageURI. Because of this, no placeholder, error or
        // transformation options apply on this path.
        Glide.with(context).load(uri).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                Uri destUri = Uri.fromFile(file);
                imageView.setImageURI(destUri);
            }
        });
    }

    public <T> void loadImgSoft(Context context, ImageView imageView, T uri) {
        // Weak references let the Activity and the view be collected while the blocking fetch is
        // pending; each is rechecked in onSuccess before use.
        WeakReference<Context> contextWeakReference = new WeakReference(context);
        WeakReference<ImageView> imageViewWeakReference = new WeakReference(imageView);
        // SIZE_ORIGINAL for both dimensions asks for the full-resolution bitmap, with no
        // downsampling to the view's size.
        FutureTarget<Bitmap> target = Glide.with(context)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // target.get() blocks until the bitmap is ready, which is why it runs on Schedulers.io().
        // observeOn moves onSuccess back to the main thread before the view is touched.
        Single.fromCallable(() -> {
            return target.get();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        try {
                            int maxSide;
                            // maxSide is the longer edge: a 4000x2000 bitmap gives 4000, and a
                            // 2000x3000 one gives 3000.
                            if (bitmap.getHeight() > bitmap.getWidth()) {
                                maxSide = bitmap.getHeight();
                            } else {
                                maxSide = bitmap.getWidth();
                            }
                            // Drops the result if the context was collected or is a finishing
                            // Activity, or if the view itself is gone.
                            if (contextWeakReference.get() == null) {
                                return;
                            }
                            if (contextWeakReference.get() instanceof Activity
                                    && ((Activity) contextWeakReference.get()).isFinishing()) {
                                return;
                            }
                            if (imageViewWeakReference.get() == null) {
                                return;
                            }

                            // Only a longer side strictly above 3000 px switches the view to a
                            // software layer: 4000 does, 3000 does not.
                            if (maxSide > 3000) {
                                imageViewWeakReference.get().setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
                            }
                            imageViewWeakReference.get().setImageBitmap(bitmap);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }


    @Override
    public <T> void loadImgNoPlace(Context context, ImageView imageView, T path) {
        // Unlike loadImg, no placeholder or error drawable is configured for this load.
        Glide.with(context).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
