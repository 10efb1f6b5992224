/*
 * Downloads study material files and opens them once they are saved. The public methods fill in
 * toast texts from string resources and a file name derived from the URL, then pass to one of two
 * core methods, downloadFile or downloadSubChannelFile, which differ only in the FileUtils open
 * method they call. Each core method checks the URL, sends non-material links to a web container
 * route, requires external storage permission, allows one download at a time, and fetches through
 * OkGo using the URL as a never-expiring cache key. Two static fields are shared by every call:
 * isDownloadNow guards against concurrent downloads and dataDownLoadType picks the save folder.
 */
package com.mirenor.librarys.base.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.http.impl.IDownloadStudyMaterialsResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class DownLoadUtils {
    /**
     * Set true before a request starts and reset in onSuccess, onCacheSuccess and onError; because
     * it is static and used by both core methods, a running download of either kind blocks the
     * other.
     */
    private static boolean isDownloadNow = false;//正在下载的标志
    /**
     * Only the six-argument downloadStudyMaterials assigns this, and every other entry point
     * reuses the last value. It starts as null, which "0".equals treats as not 0, so the shared
     * study materials folder is used until "0" is stored.
     */
    private static String dataDownLoadType;// 下载类型

    /**
     * 下载学习资料 附带类型
     *
     * @param activity             上下文
     * @param service              WebView服务
     * @param url                  下载地址
     * @param type                 对应的资料类型
     * @param dataDownLoadTypeTemp 对应的下载类型，0：保存到应用数据目录，其他：保存到学习资料目录
     * @param myResponse           下载回复接口
     */
    public static void downloadStudyMaterials(Activity activity, WebviewService service, String url, int type, int dataDownLoadTypeTemp, IDownloadStudyMaterialsResponse<File> myResponse) {
        // Stored as text, so 0 becomes "0" and selects the app data folder both for the save path
        // and for the flag passed to the open step; any other number selects the study materials
        // folder.
        dataDownLoadType = String.valueOf(dataDownLoadTypeTemp);
        downloadFile(activity, service, url, type, FileUtils.getAutoFileName(url),
                activity.getString(R.string.download_StudyMaterials_loadNull),
                activity.getString(R.string.download_StudyMaterials_loadLoading),
                activity.getString(R.string.download_StudyMaterials_loadStart),
                activity.getString(R.string.download_StudyMaterials_loadSuccess),
                activity.getString(R.string.download_StudyMaterials_loadError), myResponse);
    }

    /**
     * 下载学习资料
     *
     * @param activity   上下文
     * @param service    WebView服务
     * @param url        下载地址
     * @param type       对应的资料类型
     * @param myResponse 回调接口
     */
    public static void downloadStudyMaterials(Activity activity, WebviewService service, String url, int type, IDownloadStudyMaterialsResponse<File> myResponse) {
        // Leaves dataDownLoadType untouched, so the save folder follows whatever an earlier typed
        // call stored.
        downloadFile(activity, service, url, type, FileUtils.getAutoFileName(url),
                activity.getString(R.string.download_StudyMaterials_loadNull),
                activity.getString(R.string.download_StudyMaterials_loadLoading),
                activity.getString(R.string.download_StudyMaterials_loadStart),
                activity.getString(R.string.download_StudyMaterials_loadSuccess),
                activity.getString(R.string.download_StudyMaterials_loadError), myResponse);
    }

    /**
     * 下载子频道资料
     *
     * @param activity   上下文
     * @param service    WebView服务
     * @param url        下载地址
     * @param type       对应的资料类型
     * @param fileTitle  文件名称
     * @param myResponse 回调接口
     */
    public static void downloadSubChannelMaterials(Activity activity, WebviewService service, String url, int type, String fileTitle, IDownloadStudyMaterialsResponse<File> myResponse) {
        // The only entry point that goes through downloadSubChannelFile, which also hands the URL
        // to the open step.
        downloadSubChannelFile(activity, service, url, type, FileUtils.getAutoFileName(url),
                activity.getString(R.string.download_StudyMaterials_loadNull),
                activity.getString(R.string.download_StudyMaterials_loadLoading),
                activity.getString(R.string.download_StudyMaterials_loadStart),
                activity.getString(R.string.download_StudyMaterials_loadSuccess),
                activity.getString(R.string.download_StudyMaterials_loadError), fileTitle, myResponse);
    }


    /**
     * 下载协议
     *
     * @param activity   上下文
     * @param service    WebView服务
     * @param url        下载地址
     * @param type       对应的资料类型
     * @param fileTitle  文件名称
     * @param myResponse 回调接口
     */
    public static void downloadProtocol(Activity activity, WebviewService service, String url, int type, String fileTitle, IDownloadStudyMaterialsResponse<File> myResponse) {
        // Uses the protocol message strings but the same core flow as study materials, forwarding
        // the caller's fileTitle.
        downloadFile(activity, service, url, type, FileUtils.getAutoFileName(url),
                activity.getString(R.string.download_Protocol_loadNull),
                activity.getString(R.string.download_Protocol_loadLoading),
                activity.getString(R.string.download_Protocol_loadStart),
                activity.getString(R.string.download_Protocol_loadSuccess),
                activity.getString(R.string.download_Protocol_loadError), fileTitle, myResponse);
    }

    private static void downloadFile(Activity activity, WebviewService service, String url, int type, String contenttype,
                                     String loadNull, String loadLoading, String loadStart, String loadSuccess, String loadError, IDownloadStudyMaterialsResponse<File> myResponse) {
        // Forwards an empty fileTitle to the open step for downloads started without a title.
        downloadFile(activity, service, url, type, contenttype, loadNull, loadLoading, loadStart, loadSuccess, loadError, "", myResponse);
    }

    /**
     * 下载的核心方法
     *
     * @param activityContext 上下文
     * @param service         WebView服务
     * @param url             下载地址
     * @param type            对应的资料类型
     * @param contenttype     文件名
     * @param loadNull        地址为空
     * @param loadLoading     正在加载
     * @param loadStart       开始加载
     * @param loadSuccess     加载成功
     * @param loadError       加载失败
     * @param fileTitle       文件名称
     * @param myResponse      回调接口
     */
    private static void downloadFile(final Activity activityContext, final WebviewService service, final String url, final int type, String contenttype,
                                     String loadNull, String loadLoading, String loadStart, final String loadSuccess, final String loadError, final String fileTitle, final IDownloadStudyMaterialsResponse<File> myResponse) {
        LogUtils.e("downloadFile--path=" + url);
        // The literal text "null" is handled like a null or empty URL and only shows the loadNull
        // toast.
        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
            // URLs that FileUtils does not recognise as material files open in the web container
            // and never touch isDownloadNow.
            if (!FileUtils.isStudyMaterialsType(url)) {
                //不是资料类型则用网页打开
                ARouter.getInstance().build("/base/WebContainerActivity")
                        .withString("url", url)
                        .navigation();
                return;
            }
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (!EasyPermissions.hasPermissions(activityContext, perms)) {
                // Asks for both permissions with request code 0 and returns without downloading;
                // nothing here resumes the download after they are granted, so the caller has to
                // start it again.
                EasyPermissions.requestPermissions(activityContext, activityContext.getString(R.string.permissions_download), 0, perms);
                return;
            }
            // A second request while one is running only shows loadLoading; it is neither queued
            // nor retried.
            if (isDownloadNow) {
                ToastUtils.showToast(activityContext, loadLoading);
                return;
            }
            isDownloadNow = true;
            ToastUtils.showToast(activityContext, loadStart);

            // Prefixes the name with a time string so repeated saves of the same URL get distinct
            // file names; an auto name of report.pdf becomes the time string, an underscore, then
            // report.pdf.
            contenttype = TimeUtils.millisToStringForData(System.currentTimeMillis()) + "_" + contenttype;
            // Chooses the app data folder when the stored type is "0" and the shared study
            // materials folder otherwise.
            final String savePath = "0".equals(dataDownLoadType) ? FileUtils.getStudyMaterialsPathForData(activityContext) : FileUtils.getStudyMaterialsPath();

            // Tagged with the activity so the request can be cancelled by tag.
            // IF_NONE_CACHE_REQUEST serves a cached file when one exists for the key and goes to
            // the network otherwise, and cacheTime -1 keeps entries forever, which is why the
            // failure paths below remove the entry.
            OkGo.<File>get(url).tag(activityContext)//
                    .cacheKey(url)           //由于该字段是缓存的 key,如果不指定将使用 url 做为缓存 key,当请求不同的参数,但是又需要做 url 缓存时,切记要使用 cacheKey
                    .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)  //缓存模式
                    .cacheTime(-1)//缓存时间，-1表示永不过期
                    .execute(new FileCallback(savePath, contenttype) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // Clears the busy flag first, so a later call can start even if
                            // opening the file throws.
                            isDownloadNow = false;
                            if (myResponse != null) {
                                // A missing or zero-length file drops its cache entry so the next
                                // call downloads again instead of reusing the bad result; nothing
                                // is opened or reported when myResponse is null.
                                if (FileUtils.isFileExists(response.body()) && response.body().length() > 0) {
                                    FileUtils.openFile(activityContext, response.body().getPath(), fileTitle, "0".equals(dataDownLoadType), type);
                                } else {
                                    CacheManager.getInstance().remove(url);
                                    myResponse.onError(loadError);
                                }
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<File> response) {
                            // Cache-hit path: unlike onSuccess, it shows loadSuccess before
                            // opening the file.
                            isDownloadNow = false;
                            if (FileUtils.isFileExists(response.body())) {
                                if (myResponse != null) {
                                    if (FileUtils.isFileExists(response.body()) && response.body().length() > 0) {
                                        ToastUtils.showToast(activityContext, loadSuccess);
                                        FileUtils.openFile(activityContext, response.body().getPath(), fileTitle, "0".equals(dataDownLoadType), type);
                                        if (myResponse != null) {
                                            // Sends a fraction of 1 so the caller sees progress
                                            // complete for a file served from the cache.
                                            Progress progress = new Progress();
                                            progress.fraction = 1F;
                                            myResponse.onProgress(progress);
                                        }
                                    } else {
                                        CacheManager.getInstance().remove(url);
                                        myResponse.onError(loadError);
                                    }
                                }
                            } else {
                                // A cache entry pointing at a file that no longer exists is
                                // removed, so the next call fetches from the network.
                                CacheManager.getInstance().remove(url);
                                if (myResponse != null) {
                                    myResponse.onError(loadError);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            isDownloadNow = false;
                            if (myResponse != null) {
                                //移除所有URL对应缓存
                                CacheManager.getInstance().remove(url);
                                // The message is built by ThrowableUtils from the failed response;
                                // the cache entry is removed only when a callback is present.
                                myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            if (myResponse != null) {
                                // Forwards each progress update unchanged to the caller.
                                myResponse.onProgress(progress);
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(activityContext, loadNull);
        }
    }

    /**
     * 下载子频道资料
     *
     * @param activityContext 上下文
     * @param service         WebView服务
     * @param url             下载链接
     * @param type            对应的资料类型
     * @param contenttype     文件名
     * @param loadNull        地址为空
     * @param loadLoading     正在加载
     * @param loadStart       开始加载
     * @param loadSuccess     加载成功
     * @param loadError       加载失败
     * @param fileTitle       文件名称
     * @param myResponse      回调接口
     */
    private static void downloadSubChannelFile(final Activity activityContext, final WebviewService service, final String url, final int type, String contenttype, String loadNull, String loadLoading, String loadStart, final String loadSuccess, final String loadError, final String fileTitle, final IDownloadStudyMaterialsResponse<File> myResponse) {
        LogUtils.e("downloadFile--path=" + url);
        // Runs the same checks in the same order as downloadFile, and shares isDownloadNow with
        // it, so only one download of either kind runs at a time.
        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
            if (!FileUtils.isStudyMaterialsType(url)) {
                //不是资料类型则用网页打开
                ARouter.getInstance().build("/base/WebContainerActivity")
                        .withString("url", url)
                        .navigation();
                return;
            }
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (!EasyPermissions.hasPermissions(activityContext, perms)) {
                EasyPermissions.requestPermissions(activityContext, activityContext.getString(R.string.permissions_download), 0, perms);
                return;
            }
            if (isDownloadNow) {
                ToastUtils.showToast(activityContext, loadLoading);
                return;
            }
            isDownloadNow = true;
            ToastUtils.showToast(activityContext, loadStart);

            contenttype = TimeUtils.millisToStringForData(System.currentTimeMillis()) + "_" + contenttype;
            // Reads the same static type as downloadFile, although no sub-channel entry point sets
            // it.
            final String savePath = "0".equals(dataDownLoadType) ? FileUtils.getStudyMaterialsPathForData(activityContext) : FileUtils.getStudyMaterialsPath();

            OkGo.<File>get(url).tag(activityContext)//
                    .cacheKey(url)           //由于该字段是缓存的 key,如果不指定将使用 url 做为缓存 key,当请求不同的参数,但是又需要做 url 缓存时,切记要使用 cacheKey
                    .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)  //缓存模式
                    .cacheTime(-1)//缓存时间，-1表示永不过期
                    .execute(new FileCallback(savePath, contenttype) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            isDownloadNow = false;
                            if (myResponse != null) {
                                if (FileUtils.isFileExists(response.body()) && response.body().length() > 0) {
                                    // Also passes the source URL to openSubChannelFile, the one
                                    // difference from the success path in downloadFile.
                                    FileUtils.openSubChannelFile(activityContext, response.body().getPath(), fileTitle, url, "0".equals(dataDownLoadType), type);
                                } else {
                                    CacheManager.getInstance().remove(url);
                                    myResponse.onError(loadError);
                                }
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<File> response) {
                            // Cache hit: shows loadSuccess, opens the file and reports full
                            // progress, as downloadFile does.
                            isDownloadNow = false;
                            if (FileUtils.isFileExists(response.body())) {
                                if (myResponse != null) {
                                    if (FileUtils.isFileExists(response.body()) && response.body().length() > 0) {
                                        ToastUtils.showToast(activityContext, loadSuccess);
                                        FileUtils.openSubChannelFile(activityContext, response.body().getPath(), fileTitle, url, "0".equals(dataDownLoadType), type);
                                        if (myResponse != null) {
                                            Progress progress = new Progress();
                                            progress.fraction = 1F;
                                            myResponse.onProgress(progress);
                                        }
                                    } else {
                                        CacheManager.getInstance().remove(url);
                                        myResponse.onError(loadError);
                                    }
                                }
                            } else {
                                // Removes a stale entry whose file is gone, so the next call goes
                                // to the network.
                                CacheManager.getInstance().remove(url);
                                if (myResponse != null) {
                                    myResponse.onError(loadError);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            isDownloadNow = false;
                            if (myResponse != null) {//移除所有URL对应缓存
                                CacheManager.getInstance().remove(url);
                                myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            if (myResponse != null) {
                                myResponse.onProgress(progress);
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(activityContext, loadNull);
        }
    }
}
