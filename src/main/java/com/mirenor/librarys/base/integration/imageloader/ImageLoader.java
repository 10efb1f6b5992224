package com.mirenor.librarys.base.integration.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Image loading contract. T is any source Glide accepts, and the drawable parameters are resource
 * ids.
 */
public interface ImageLoader {
    /**
     * 加载图片
     *
     * @param imageView      目标view控件
     * @param path           图片链接地址
     * @param errRes         错误图片地址
     * @param placeholderRes 默认图片地址
     */
    <T> void loadImg(Context context, ImageView imageView, T path, @DrawableRes int errRes, @DrawableRes int placeholderRes);

    /**
     * 加载图片
     *
     * @param imageView      目标view控件
     * @param path           图片链接地址
     * @param placeholderRes 默认图片地址
     */
    <T> void loadImg(Context context, ImageView imageView, T path, @DrawableRes int placeholderRes);

    /**
     * 加载图片
     *
     * @param imageView 目标view控件
     * @param path      图片链接地址
     */
    <T> void loadImg(Context context, ImageView imageView, T path);

    /**
     * 加载圆形图片
     *
     * @param imageView      目标view控件
     * @param path           图片链接地址
     * @param errRes         错误图片地址
     * @param placeholderRes 默认图片地址
     */
    <T> void loadCircleImg(Context context, ImageView imageView, T path, @DrawableRes int errRes, @DrawableRes int placeholderRes);

    /**
     * 加载圆形图片
     *
     * @param imageView 目标view控件
     * @param path      图片链接地址
     */
    <T> void loadCircleImg(Context context, ImageView imageView, T path);

    /**
     * 加载圆角图片
     *
     * @param imageView      目标view控件
     * @param path           图片链接地址
     * @param topRadius      图片顶部圆角半径（单位是dp）
     * @param bottomRadius   图片底部圆角半径（单位是dp）
     * @param errRes         错误图片地址
     * @param placeholderRes 默认图片地址
     */
    <T> void loadRoundImg(Context context, ImageView imageView, T path, int topRadius, int bottomRadius, @DrawableRes int errRes, @DrawableRes int placeholderRes);

    /**
     * 加载圆角图片
     *
     * @param imageView      目标view控件
     * @param path           图片链接地址
     * @param scaleType      图片缩放类型
     * @param topRadius      图片顶部圆角半径（单位是dp）
     * @param bottomRadius   图片底部圆角半径（单位是dp）
     * @param errRes         错误图片地址
     * @param placeholderRes 默认图片地址
     */
    <T> void loadRoundImg(Context context, ImageView imageView, T path, ImageView.ScaleType scaleType, int topRadius, int bottomRadius, @DrawableRes int errRes, @DrawableRes int placeholderRes);

    /**
     * 根据图片uri加载长图
     *
     * @param imageView 目标view控件
     * @param uri       图片链接地址
     */
    <T> void loadImgLong(Context context, ImageView imageView, T uri);

    /**
     * 加载图片
     *
     * @param imageView 目标view控件
     * @param path      图片链接地址
     */
    <T> void loadImgNoPlace(Context context, ImageView imageView, T path);

    /**
     * 返回默认图片
     *
     * @return
     */
    @DrawableRes
    int getDefaultHolder();


    /**
     * 返回错误图片
     *
     * @return
     */
    @DrawableRes
    int getErrorHolder();

}
