/*
 * Storage helpers shared across the app. Folder getters build paths under the app root and create
 * each folder on the fly. getAutoFileName strips the query and fragment from a url and decodes its
 * last segment, getFileType takes the lowercase extension, and the type lists decide what is
 * previewable or which image extension is kept. Files open in preview pages through ARouter or in
 * other apps through intents. APKs install only after an MD5 check, and bitmaps and web images are
 * saved to disk. Only saveWebviewImgUrl moves work off the calling thread.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.arouter.ARouterPath;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.constants.Constants;
import com.mirenor.librarys.base.constants.Keys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件相关工具类
 * The app's own files live under {external storage}/HQJY/Accounting (getAPPDIR); the folders
 * below it are named by the PATH_ values of Constants. Path getters return paths without a
 * trailing separator and create the folder when missing.
 */
public final class FileUtils {

    /**
     * Must match the authority of the FileProvider declared in the manifest.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 可以下载后预览的学习资料类型
     */
    private static final List<String> STUDY_MATERIALS_TYPES = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    /**
     * A saved web image keeps its url extension only when it is in this list; any other extension,
     * or none, saves as jpg.
     */
    private static final List<String> IMAGE_TYPES = Arrays.asList(
            "jpg", "jpeg", "png", "gif", "webp", "bmp");

    private FileUtils() {
    }

    /*-------------------------------- 目录 --------------------------------*/

    /**
     * @return App根目录 {external storage}/HQJY/Accounting
     */
    public static String getAPPDIR() {
        // Every folder getter below goes through this root, so the root folder is checked and
        // created again on each call.
        return mkdirs(Environment.getExternalStorageDirectory() + File.separator
                + Keys.PATH_APP_BASE_DIR + File.separator + Keys.PATH_APP_DIR);
    }

    /**
     * @return 录播(保利威视)下载目录
     */
    public static String getPolyvDownloaderPath() {
        // The PATH_ value is appended with no separator added, so it has to start with one for the
        // result to be a subfolder rather than a longer folder name.
        return mkdirs(getAPPDIR() + Constants.PATH_POLYVDOWNLOADER);
    }

    /**
     * @return 回放(Gensee)下载目录
     */
    public static String getGenseeDownloaderPath() {
        return mkdirs(getAPPDIR() + Constants.PATH_GENSEEDOWNLOADER);
    }

    /**
     * @return 学习资料下载目录
     */
    public static String getStudyMaterialsPath() {
        return mkdirs(getAPPDIR() + Constants.PATH_STUDYMATERIALS);
    }

    /**
     * @return 应用数据目录(files)下的学习资料目录，其他应用无法读取
     */
    public static String getStudyMaterialsPathForData(Context context) {
        // getFilesDir is the app's internal storage, so this path needs no storage permission,
        // unlike the external getters above.
        return mkdirs(context.getFilesDir().getAbsolutePath() + Constants.PATH_STUDYMATERIALS);
    }

    /**
     * @return 待发送聊天图片目录
     */
    public static String getSendPicPath() {
        return mkdirs(getAPPDIR() + Constants.PATH_SEND_PIC);
    }

    /**
     * @return 待发送聊天语音目录
     */
    public static String getSendVoicePath() {
        return mkdirs(getAPPDIR() + Constants.PATH_SEND_VOICE);
    }

    /**
     * @return 快答语音下载目录
     */
    public static String getKuaiDaVoicePath() {
        return mkdirs(getAPPDIR() + Constants.PATH_KUAIDA_VOICE);
    }

    /**
     * mkdirs failing (no storage permission) is ignored; the path is returned anyway.
     */
    private static String mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /*-------------------------------- 文件信息 --------------------------------*/

    public static boolean isFileExists(File file) {
        // Null-safe, so a null file gives false instead of throwing.
        return file != null && file.exists();
    }

    /**
     * 从url中取文件名，去掉参数并解码，例如 http://a.com/x/%E8%B5%84%E6%96%99.pdf?t=1 -> 资料.pdf
     * Falls back to the current time in milliseconds when the url has no name.
     */
    public static String getAutoFileName(String url) {
        // A null url goes on as an empty name and so ends in the time fallback below.
        String name = url == null ? "" : url;
        // The query is cut first and then the fragment, so "a.pdf#p?x" becomes "a.pdf#p" and then
        // "a.pdf".
        int end = name.indexOf('?');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        end = name.indexOf('#');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        // lastIndexOf gives -1 when there is no slash, so adding 1 keeps the whole string; a url
        // ending in "/" leaves "" and so falls back to the time.
        name = name.substring(name.lastIndexOf('/') + 1);
        try {
            // URLDecoder also turns '+' into a space, so "a+b.pdf" becomes "a b.pdf"; a bad escape
            // such as "%zz" throws, and the undecoded name is kept.
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A decoded "%2F" must not turn into a folder.
        name = name.replace('/', '_');
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
    }

    /**
     * @return 小写的扩展名(不带点)，例如 "pdf"；没有扩展名时为""
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment is searched, so a dot in a folder name, as in "v1.2/readme",
        // still gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // For example, "Report.PDF" gives "pdf", and a name ending in a dot, such as "a.", gives
        // "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * @return url指向的是否为可预览的学习资料(doc/xls/ppt/pdf/txt)
     */
    public static boolean isStudyMaterialsType(String url) {
        return STUDY_MATERIALS_TYPES.contains(getFileType(getAutoFileName(url)));
    }

    /**
     * @return 文件或目录(含子目录)的总大小，单位字节
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, and that directory then counts
        // as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /*-------------------------------- 删除 --------------------------------*/

    /**
     * 删除目录下的内容，目录本身和keepNames中的直接子项保留
     *
     * @param keepNames 要保留的子文件(夹)名，例如 "record_vedio"
     * @return 是否全部删除成功；目录不存在时为true
     */
    public static boolean deleteDirectoryNoDir(String dirPath, List<String> keepNames) {
        // The directory itself is never removed; a path that names a file, or nothing, also yields
        // null here and returns true.
        File[] children = new File(dirPath).listFiles();
        if (children == null) {
            return true;
        }
        boolean success = true;
        for (File child : children) {
            // Names are matched only against direct children, so a kept name deeper in the tree is
            // still deleted with its parent.
            if (keepNames != null && keepNames.contains(child.getName())) {
                continue;
            }
            // &= always evaluates deleteFile, so one failure does not stop the rest; for example,
            // one locked file gives false while everything else is still removed.
            success &= deleteFile(child);
        }
        return success;
    }

    private static boolean deleteFile(File file) {
        // Children are deleted first because File.delete fails on a directory that is not empty; a
        // child that stays makes the final delete fail, so the failure still shows in the result.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /*-------------------------------- 打开文件 --------------------------------*/

    /**
     * 用预览页打开文件，标题为默认标题
     *
     * @param type PrepareFileEnum的ordinal，决定打开哪个预览页
     */
    public static void openFile(Activity activity, String path, int type) {
        // Passes isData false, so the preview page does not hide its option to open the file in
        // another app.
        openFile(activity, path, "", false, type);
    }

    /**
     * 用预览页打开文件
     *
     * @param isData 文件是否在应用数据目录，是则隐藏"其他应用打开"(其他应用读不到该目录)
     * @param type   PrepareFileEnum的ordinal，决定打开哪个预览页
     */
    public static void openFile(Activity activity, String path, String fileTitle, boolean isData, int type) {
        // Passes a null share url; only openSubChannelFile supplies one.
        openPreview(activity, path, fileTitle, null, isData, type);
    }

    /**
     * 用预览页打开子频道资料，url作为分享链接带给预览页
     */
    public static void openSubChannelFile(Activity activity, String path, String fileTitle, String url, boolean isData, int type) {
        openPreview(activity, path, fileTitle, url, isData, type);
    }

    private static void openPreview(Activity activity, String path, String fileTitle, String shareUrl, boolean isData, int type) {
        // Only the sub-channel ordinal gets its own page; every other value, including unknown
        // ones, opens the general preview page.
        String route = type == PrepareFileEnum.子频道资料预览页.ordinal()
                ? ARouterPath.SUBCHANNELFILEPREVIEWACTIVITY_PATH : ARouterPath.TBSFILEPREVIEWACTIVITY_PATH;
        // All four extras are always put, even when the title is empty or the share url is null.
        ARouter.getInstance().build(route)
                .withString(ARouterKey.TBSFILEPRE_FILEPATH, path)
                .withString(ARouterKey.TBSFILEPRE_FILETITLE, fileTitle)
                .withString(ARouterKey.TBSFILEPRE_SHAREURL, shareUrl)
                .withBoolean(ARouterKey.TBSFILEPRE_OPENOTHERAPP, isData)
                .navigation(activity);
    }

    /**
     * 调用其他应用打开文件
     */
    public static void openFileOtherApp(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showToast(context, "文件不存在");
            return;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getUri(context, file), mimeType == null ? "*/*" : mimeType);
            // Gives the chosen app read access to this uri for this intent only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, null);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // and it is the chooser that gets started.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * 校验MD5后安装APK
     *
     * @param md5 期望的MD5(不区分大小写)
     * @return 文件存在且MD5一致(已拉起安装)时为true
     */
    public static boolean installApk(String md5, File file, Context context) {
        // The cheap checks come before reading the whole file for its digest; a null digest from a
        // read failure never equals md5, so the install is refused.
        if (TextUtils.isEmpty(md5) || !isFileExists(file) || !md5.equalsIgnoreCase(getFileMD5(file))) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getUri(context, file), "application/vnd.android.package-archive");
            // NEW_TASK is always added because the context can be any Context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Android 7.0+ needs a content:// uri from the FileProvider to share a file with other apps.
     */
    private static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name followed by ".fileprovider", and getUriForFile
            // needs it to match the provider in the manifest.
            return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * @return 小写十六进制MD5，读取失败时为null
     */
    private static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks, so even a large APK is hashed without loading it all into
            // memory.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xFF reads the byte as unsigned, so -1 prints as "ff"; %02x pads, so 0x0a
                // gives "0a", and the result always has 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike; closeQuietly accepts the null that remains
            // when opening the stream threw.
            closeQuietly(in);
        }
    }

    /*-------------------------------- 图片 --------------------------------*/

    /**
     * 截取View当前显示的内容(例如网页的可见区域)
     *
     * @return 截图；View还没有尺寸时为null
     */
    public static Bitmap captureWebView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and its children as they are now scrolled, and only what fits
        // inside the view's own width and height.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把图片按JPEG保存到指定路径，父目录不存在时创建
     *
     * @return 保存的文件；bitmap为空或保存失败时为null
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A mkdirs failure is not checked here; it shows up as the FileOutputStream exception
        // below, which returns null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG keeps no alpha channel; quality 100 is the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The finally block still runs after this return, so the stream is closed before the
            // caller gets the file.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 保存网页中长按的图片到 App目录/camera，并通知相册扫描
     * Works for http(s) urls (downloaded through Glide) and for base64 "data:image/..." urls. The
     * work runs on an io thread; the result is shown as a toast.
     */
    public static void saveWebviewImgUrl(Context context, final String imgUrl) {
        // The application context is used for the toasts and the work, so no activity reference is
        // held while the background save runs.
        final Context appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast(appContext, "图片保存失败");
            return;
        }
        // call() runs on the io scheduler chosen below, and the result comes back on the main
        // thread for the toasts; any exception thrown inside call(), such as a failed download,
        // ends in the error consumer. The returned Disposable is not kept, so the save always runs
        // to its end.
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // A data: url is recognised by its prefix; the base64 payload taken below is
                // everything after the first comma.
                boolean isBase64 = imgUrl.startsWith("data:");
                // Base64 images always get "" here, so they save as jpg whatever image type the
                // data url declares.
                String type = isBase64 ? "" : getFileType(getAutoFileName(imgUrl));
                String dir = mkdirs(getAPPDIR() + Constants.PATH_SAVE_PIC);
                File target = new File(dir, "img_" + System.currentTimeMillis() + "."
                        + (IMAGE_TYPES.contains(type) ? type : "jpg"));
                if (isBase64) {
                    // A malformed payload makes Base64.decode throw IllegalArgumentException,
                    // which reaches the error consumer and shows the failure toast.
                    byte[] bytes = Base64.decode(imgUrl.substring(imgUrl.indexOf(',') + 1), Base64.DEFAULT);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        out.write(bytes);
                    } finally {
                        closeQuietly(out);
                    }
                } else {
                    // submit().get() blocks this io thread until Glide has the file; the File
                    // returned belongs to Glide's disk cache, so it is copied out rather than
                    // moved.
                    File source = Glide.with(appContext).downloadOnly().load(imgUrl).submit().get();
                    copyFile(source, target);
                }
                // The media scan makes the picture appear in gallery apps; with no callback, it is
                // started but not waited for.
                MediaScannerConnection.scanFile(appContext, new String[]{target.getAbsolutePath()}, null, null);
                return target;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        ToastUtils.showToast(appContext, "图片已保存至" + file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showToast(appContext, "图片保存失败");
                    }
                });
    }

    /**
     * Copies bytes in 8 KB chunks, creating the target or overwriting an existing one.
     */
    private static void copyFile(File source, File target) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The input stream is closed first; closeQuietly swallows each close error, so the
            // output stream is still closed.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /*-------------------------------- 其他 --------------------------------*/

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text becomes an empty string; "text" is only the clip's label, not its
            // content.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Close errors are printed and swallowed, so cleanup in a finally block never throws over the
     * real result or exception.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
