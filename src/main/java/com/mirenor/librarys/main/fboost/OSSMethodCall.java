/*
 * Bridges a Flutter method channel to OSSHelper uploads. A shared singleton registers a handler
 * that takes single-file or multi-file upload requests from Dart and starts them asynchronously.
 * It then forwards each progress, success and failure callback back to Dart as method calls on the
 * same channel name. The incoming call is answered with true as soon as the upload starts, so Dart
 * learns the outcome only through those later calls. initOSS must run before any request can
 * arrive, and it needs the FlutterBoost engine to exist because it reads the binary messenger from
 * it.
 */
package com.mirenor.librarys.main.fboost;

import com.google.gson.Gson;
import com.mirenor.librarys.oss.GroupUploadListener;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.librarys.oss.UploadListener;
import com.mirenor.librarys.oss.UploadStatus;
import com.mirenor.librarys.oss.bean.UploadFile;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OSSMethodCall {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object;
     * without it another thread could see a non-null reference before the constructor has
     * finished.
     */
    private static volatile OSSMethodCall instance;
    /**
     * Used by every upload listener to push events to Dart. The handler itself is registered on a
     * second MethodChannel object, built at the end of initOSS on the same messenger and name, so
     * Dart sees a single channel.
     */
    MethodChannel OSSMethodChannel;
    MethodChannel.MethodCallHandler OSSHandler;
    private static final String OSS_CHANNEL_NAME = "hq.flutter.io/oss";

    public static OSSMethodCall getInstance() {
        // 只有在instance == null的情况下，才会进入下一步的加锁初始化代码
        if (instance == null) {
            // 类级别加锁
            synchronized (OSSMethodCall.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new OSSMethodCall();
                }
            }
        }
        return instance;
    }

    private OSSMethodCall() {

    }


    /**
     * Each call builds a fresh channel and handler; setting a handler for the same channel name
     * replaces the one registered before.
     */
    public void initOSS() {
        // 注册插件调用
        OSSMethodChannel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), OSS_CHANNEL_NAME);
        OSSHandler = new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Set only for the two known methods, so an unknown method gets notImplemented
                // alone and never a second success reply; a Flutter Result must be answered only
                // once.
                boolean handleResult = false;
                switch (call.method) {
                    case OSS_UPLOAD_SINGLE_FILE:
                        handleResult = true;
                        String bucketName = call.argument(OSS_PARAM_BUCKET_NAME);
                        // For a single upload the file key carries one path string; both arguments
                        // are read from the Dart call's argument map.
                        String filePath = call.argument(OSS_PARAM_UPLOAD_FILE);
                        OSSHelper.getInstance().asyncUploadFile(bucketName, filePath, new UploadListener() {
                            @Override
                            public void onProgress(UploadFile uploadFile, long currentSize, long totalSize) {
                                Map<String, Object> params = new HashMap<>();
                                // UploadFile is turned into a JSON string with Gson because the
                                // channel codec carries only standard types such as strings,
                                // numbers, lists and maps.
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                params.put(OSS_PARAM_PROGRESS_CURRENT, currentSize);
                                params.put(OSS_PARAM_PROGRESS_TOTAL, totalSize);
                                OSSMethodChannel.invokeMethod(OSS_PROGRESS, params);

                            }

                            @Override
                            public void onSuccess(UploadFile uploadFile) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                // Status is sent as the enum ordinal, so the Dart side depends on
                                // UploadStatus keeping its constant order; reordering the enum
                                // changes these numbers.
                                params.put(OSS_PARAM_STATUS, UploadStatus.SUCCESS.ordinal());
                                OSSMethodChannel.invokeMethod(OSS_UPLOAD_SUCCESS, params);
                            }

                            @Override
                            public void onError(UploadFile uploadFile, String errMsg) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                params.put(OSS_PARAM_STATUS, UploadStatus.ERROR.ordinal());
                                params.put(OSS_PARAM_MSG, errMsg);
                                // A single-file failure goes out under the group-failure method
                                // name with one file's JSON. OSS_UPLOAD_FAILED holds the same
                                // string, so Dart cannot tell the two cases apart by method name
                                // alone.
                                OSSMethodChannel.invokeMethod(OSS_GROUP_UPLOAD_FAILED, params);
                            }
                        });
                        break;
                    case OSS_UPLOAD_FILES:
                        handleResult = true;
                        String bucketName2 = call.argument(OSS_PARAM_BUCKET_NAME);
                        // For a group upload the same file key carries a list of path strings
                        // instead of one path.
                        List<String> filePathList = call.argument(OSS_PARAM_UPLOAD_FILE);
                        // Per-file callbacks (onProgress, onSuccess, onError) are forwarded under
                        // the same method names as a single upload, while the group callbacks use
                        // the group names, so one request can produce both kinds of event in Dart.
                        OSSHelper.getInstance().asyncUploadFileStringListQueue(bucketName2, filePathList, new GroupUploadListener() {
                            @Override
                            public void onGroupSuccess(List<UploadFile> successList) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(successList));
                                params.put(OSS_PARAM_STATUS, UploadStatus.SUCCESS.ordinal());
                                OSSMethodChannel.invokeMethod(OSS_GROUP_UPLOAD_SUCCESS, params);
                            }

                            @Override
                            public void onGroupError(List<UploadFile> errorList, String errMsg) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(errorList));
                                params.put(OSS_PARAM_STATUS, UploadStatus.ERROR.ordinal());
                                params.put(OSS_PARAM_MSG, errMsg);
                                OSSMethodChannel.invokeMethod(OSS_GROUP_UPLOAD_FAILED, params);
                            }

                            @Override
                            public void onGroupProgress(long currentSize, long totalSize) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_PROGRESS_CURRENT, currentSize);
                                params.put(OSS_PARAM_PROGRESS_TOTAL, totalSize);
                                // Group progress is the only event that sends the raw list of
                                // requested paths rather than Gson JSON under the file key.
                                params.put(OSS_PARAM_UPLOAD_FILE, filePathList);
                                OSSMethodChannel.invokeMethod(OSS_GROUP_PROGRESS, params);

                            }

                            @Override
                            public void onProgress(UploadFile uploadFile, long currentSize, long totalSize) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                params.put(OSS_PARAM_PROGRESS_CURRENT, currentSize);
                                params.put(OSS_PARAM_PROGRESS_TOTAL, totalSize);
                                OSSMethodChannel.invokeMethod(OSS_PROGRESS, params);
                            }

                            @Override
                            public void onSuccess(UploadFile uploadFile) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                params.put(OSS_PARAM_STATUS, UploadStatus.SUCCESS.ordinal());
                                OSSMethodChannel.invokeMethod(OSS_UPLOAD_SUCCESS, params);
                            }

                            @Override
                            public void onError(UploadFile uploadFile, String errMsg) {
                                Map<String, Object> params = new HashMap<>();
                                params.put(OSS_PARAM_UPLOAD_FILE, new Gson().toJson(uploadFile));
                                params.put(OSS_PARAM_STATUS, UploadStatus.ERROR.ordinal());
                                params.put(OSS_PARAM_MSG, errMsg);
                                OSSMethodChannel.invokeMethod(OSS_GROUP_UPLOAD_FAILED, params);
                            }
                        });
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
                if (handleResult) {
                    // This reply only confirms that the upload was started; it is sent before any
                    // listener has fired.
                    result.success(true);
                }

            }
        };

        // Registers the handler on a new channel object with the same messenger and name as
        // OSSMethodChannel, so incoming calls and outgoing events share one channel name.
        new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), OSS_CHANNEL_NAME).setMethodCallHandler(OSSHandler);
    }

    /**
     * Method names and argument keys shared with the Dart side; changing a value here without
     * changing the Dart code breaks the exchange.
     */
    public static final String OSS_PROGRESS = "oss_progress";
    public static final String OSS_UPLOAD_FAILED = "oss_group_upload_failed";
    public static final String OSS_UPLOAD_SUCCESS = "oss_upload_success";
    public static final String OSS_GROUP_PROGRESS = "oss_group_progress";
    public static final String OSS_GROUP_UPLOAD_SUCCESS = "oss_group_upload_success";
    public static final String OSS_GROUP_UPLOAD_FAILED = "oss_group_upload_failed";
    public static final String OSS_UPLOAD_SINGLE_FILE = "oss_upload_single_file";
    public static final String OSS_UPLOAD_FILES = "oss_upload_files";
    /**
     * Argument keys used both for reading Dart's requests and for building the event maps sent
     * back.
     */
    public static final String OSS_PARAM_PROGRESS_CURRENT = "oss_param_progress_current";
    public static final String OSS_PARAM_PROGRESS_TOTAL = "oss_param_progress_total";
    public static final String OSS_PARAM_STATUS = "oss_param_status";
    public static final String OSS_PARAM_BUCKET_NAME = "oss_param_bucket_name";
    public static final String OSS_PARAM_UPLOAD_FILE = "oss_param_upload_file";
    public static final String OSS_PARAM_MSG = "oss_param_msg";
}
