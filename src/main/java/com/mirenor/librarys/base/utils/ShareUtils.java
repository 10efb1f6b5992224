/*
 * Shares a web page link to WeChat through the Tencent open SDK, either to a chat or to the
 * moments feed. The public share method checks on the calling thread that WeChat is installed,
 * then hands the slow work to a new background thread. That thread downloads or loads a thumbnail,
 * scales it, turns it into PNG bytes with bmpToByteArray, and sends a request whose transaction id
 * comes from buildTransaction. Errors on either thread are only printed, so the caller gets no
 * result and no failure signal.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * @des 分享相关
 */
public final class ShareUtils {

    private ShareUtils() {

    }

    /**
     * 微信分享
     *
     * @param platform
     * @param shareBean
     * @param activity
     */
    public static void share(final String platform, final ShareBean shareBean, final Activity activity) {
        LogUtils.e("ShareUtils", "img url = " + shareBean.getImgUrl());
        try {
            // The API object is created before the thread starts and is captured by the Runnable,
            // so the install check and the send use the same instance.
            final IWXAPI mApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false); // 初始化微信api;
            // When WeChat is missing, a toast is shown and the background thread is never started,
            // so nothing else runs.
            if (!mApi.isWXAppInstalled()) {
                ToastUtils.showToast(activity, "您还没有安装微信");
                return;
            }
            // The image download cannot run on the Android main thread, which is why the message
            // is built here rather than on the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any platform string other than "WEIXIN_CIRCLE", including null, falls
                        // back to scene 0, the chat target.
                        int mTargetScene = 0; // 获取分享目标 0 会话 1 朋友圈
                        if ("WEIXIN_CIRCLE".equals(platform)) {
                            mTargetScene = 1;
                        }
                        // Empty or null bean fields become empty strings, so the message never
                        // carries a null url, title or description.
                        String url = "";
                        if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                            url = shareBean.getShareUrl();
                        }

                        String title = "";
                        if (!TextUtils.isEmpty(shareBean.getTitle())) {
                            title = shareBean.getTitle();
                        }

                        String description = "";
                        if (!TextUtils.isEmpty(shareBean.getDescription())) {
                            description = shareBean.getDescription();
                        }

                        Bitmap bitmap;
                        // With no image URL, the bundled logo resource is used as the thumbnail
                        // source.
                        if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
                            URL url1 = new URL(shareBean.getImgUrl());
                            bitmap = BitmapFactory.decodeStream(url1.openStream());
                        } else {
                            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo_s);
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;
                        // The source is scaled to a fixed 150 by 150 before encoding, and the
                        // full-size bitmap is recycled right after, so it must not be used past
                        // this point.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        bitmap.recycle();
                        // Passing needRecycle as true means the scaled bitmap is also freed inside
                        // bmpToByteArray once its bytes are taken.
                        msg.thumbData = bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = mTargetScene;
                        mApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" at 12345 ms gives
     * "webpage12345"; a null type yields only the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * bitmap转byte[]
     *
     * @param image
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap image, final boolean needRecycle) {
        // The output is a square whose side is the shorter side of the input: 150x200 gives
        // 150x150, and 300x200 gives 200x200; the catch falls back to the height.
        int orginWidth, orginHeight;
        try {
            if (image.getHeight() > image.getWidth()) {
                orginWidth = image.getWidth();
                orginHeight = image.getWidth();
            } else {
                orginWidth = image.getHeight();
                orginHeight = image.getHeight();
            }
        } catch (Exception e) {
            orginWidth = image.getHeight();
            orginHeight = image.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(orginWidth, orginHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, orginWidth, orginHeight);
        // Using the same rect as source and destination copies the top-left square region without
        // scaling, cutting off the rest of the longer side.
        canvas.drawBitmap(image, rect, rect, null);
        // Recycling the input is the caller's choice; share passes true because it no longer needs
        // the scaled thumbnail.
        if (needRecycle) {
            image.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the result; the array holds
        // the whole square image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
