/*
 * Uploads local files to Alibaba Cloud OSS through its Android SDK, using temporary STS
 * credentials fetched from the app's own server. init builds the single OSS client with a
 * credential provider that calls host + "api/stsSign" with the current user's token each time the
 * SDK needs credentials; setUserInfo swaps the user and the module. Every upload works on an
 * UploadFile kept per local path in a shared map, and its status (DEFAULT, ING, SUCCESS, ERROR)
 * decides whether a call starts, skips or replays a success. The group methods wrap a per-file
 * listener that sums progress across the list, either starting all files at once or chaining them
 * one after another. init must run before any upload or request, since oss is null until then.
 */
package com.mirenor.librarys.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirenor.librarys.oss.bean.STSResult;
import com.mirenor.librarys.oss.bean.UploadFile;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OSSHelper
 * MainApplication：
 *  OSSHelper.getInstance().init(this, BuildConfig.API_HOST);
 * 提供回调接口
 */
public class OSSHelper {

    private static final String TAG = "OSSHelper";
    // The system property mirenor.oss points uploads at a local OSS server (see IPHelper.init).
    public static final String END_POINT = System.getProperty("mirenor.oss", "https://oss-cn-shenzhen.aliyuncs.com");
    private static OSSHelper ourInstance;
    /**
     * Set only after the client is built, so an init that throws leaves it false and a later init
     * runs again.
     */
    private boolean initialized;
    private Context context;
    /**
     * Null until init; every upload and head request dereferences it.
     */
    OSS oss;
    OSSUserInfo userInfo;
    private String host;
    /**
     * Keyed by local path; entries carry upload status between calls, so a path already uploaded
     * is not resent until init or a module change clears the map.
     */
    private Map<String, UploadFile> uploadFileMap = Collections.synchronizedMap(new HashMap<String, UploadFile>());
    /**
     * Id of the latest non-null user; it is kept when the user is set to null, and it is stamped
     * on each file before an async or sync upload.
     */
    private String defaultModule;

    private OSSHelper() {
    }

    /**
     * Double-checked creation: once the instance exists, the outer check skips the lock, and all
     * callers share one client, map and user.
     */
    public static OSSHelper getInstance() {
        if (ourInstance == null) {
            synchronized (OSSHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new OSSHelper();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 初始化OSS方法
     */
    public void init(Context context, String host) {
        // A repeat init is ignored once a host is set; with an empty host, getOSSTokenProvider
        // throws, so initialized never becomes true.
        if (initialized && !TextUtils.isEmpty(this.host)) {
            return;
        }
        uploadFileMap.clear();
        // The application context is stored, while the client below is built with the context
        // passed in.
        this.context = context.getApplicationContext();
        this.host = host;
        oss = new OSSClient(context, END_POINT, getOSSTokenProvider(), getOSSConfig());
        initialized = true;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(OSSUserInfo userInfo) {
        // Before init (which runs on a background thread at start) only the user is kept; the
        // provider that init builds reads it when a token is needed.
        Log.i(TAG, "setUserInfo: userInfo=" + (userInfo == null ? "null" : "set"));
        this.userInfo = userInfo;
        String lastDefaultModule = defaultModule;
        // Example: with module "1", setUserInfo(null) keeps "1" and clears nothing; a user with id
        // "2" clears the map, so SUCCESS entries from "1" are not replayed.
        defaultModule = userInfo == null ? defaultModule : userInfo.getId();
        if (defaultModule != null && !defaultModule.equals(lastDefaultModule)) {
            //如果Default Module发生变化，清空map。
            clearUploadFileMap();
        }
        // Before init, oss is null and only the fields change; after init, the client's provider
        // is replaced.
        if (oss != null) {
            oss.updateCredentialProvider(getOSSTokenProvider());
        }
    }

    private void clearUploadFileMap() {
        uploadFileMap.clear();
    }

    /**
     * OSSConfig
     */
    private ClientConfiguration getOSSConfig() {
        ClientConfiguration conf = new ClientConfiguration();
        //设置网络连接超时时间
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return conf;
    }

    private OSSFederationCredentialProvider getOSSTokenProvider() {
        // Fails fast while host is empty; init sets host before calling this, so a non-empty host
        // passes.
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("OSSHelper not init yet.");
        }
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // userInfo is read at call time, so a user set after init is picked up; with no
                // user, an empty token header is sent.
                String token = userInfo == null ? "" : userInfo.getToken();
                OSSFederationToken ossFederationToken = null;
                try {
                    // host is joined with no separator, so it must end with a slash for the
                    // request to reach api/stsSign under it.
                    GetRequest getRequest = OkGo.get(host + "api/stsSign").headers("token", token);
                    Response response = getRequest.execute();
                    // Any status other than 200, and any exception caught below, leaves the
                    // returned token null.
                    if (response.code() == 200) {
                        String res = response.body().string();
                        JSONObject jobj = new JSONObject(res);
                        // Credentials are expected inside a data object; a missing field throws
                        // JSONException, which is caught and yields null.
                        jobj = jobj.getJSONObject("data");
                        STSResult stsResult = new STSResult();
                        stsResult.setStatus(jobj.getString("status"));
                        stsResult.setAccessKeyId(jobj.getString("AccessKeyId"));
                        stsResult.setAccessKeySecret(jobj.getString("AccessKeySecret"));
                        stsResult.setSecurityToken(jobj.getString("SecurityToken"));
                        stsResult.setExpiration(jobj.getString("Expiration"));
                        ossFederationToken = new OSSFederationToken(stsResult.getAccessKeyId(),
                                stsResult.getAccessKeySecret(), stsResult.getSecurityToken(),
                                stsResult.getExpiration());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ossFederationToken;
            }
        };
    }

    public synchronized void asyncUploadFile(String bucketName, File file, UploadListener listener) {
        // Delegates by absolute path, so File and String callers share one map entry.
        asyncUploadFile(bucketName, file.getAbsolutePath(), listener);
    }

    public synchronized void asyncUploadFile(String bucketName, String localPath, UploadListener listener) {
        // Reusing the entry lets the status checks in the next overload skip a running upload or
        // replay a finished one.
        UploadFile uploadFile = uploadFileMap.get(localPath);
        if (uploadFile == null) {
            uploadFile = new UploadFile.Builder().setLocalPath(localPath).setModule(defaultModule).build();
            uploadFileMap.put(localPath, uploadFile);
        }
        asyncUploadFile(bucketName, uploadFile, listener);
    }

    public synchronized void asyncUploadFile(String bucketName, final UploadFile uploadFile, final UploadListener listener) {
        // A running upload returns without calling this listener, so a second caller's listener
        // gets no callbacks.
        if (uploadFile.getUploadStatus() == UploadStatus.ING) {
            return;
        } else if (uploadFile.getUploadStatus() == UploadStatus.SUCCESS) {
            if (listener != null) {
                listener.onSuccess(uploadFile);
            }
            return;
        }
        // The module is refreshed on every attempt, so a retried file takes the current
        // defaultModule.
        uploadFile.setModule(defaultModule);
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadFile.getObjectKey(), uploadFile.getLocalPath());
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        try {
            // If the file can't be read for the MD5, the error is only printed and the upload goes
            // on without that metadata.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFile.getLocalPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        //可以在上传回调中直接使用outUrl
        uploadFile.setRemotePath(oss.presignPublicObjectURL(bucketName, uploadFile.getObjectKey()));
        // Marked ING before the async call, so a repeat call during the upload stops at the first
        // check.
        uploadFile.setUploadStatus(UploadStatus.ING);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // The size is stored here, before the main-thread post, so group listeners summing
                // getCurrentSize already see it.
                uploadFile.setCurrentSize(currentSize);
                if (listener != null) {
                    // observeOn(AndroidSchedulers.mainThread()) moves the listener call onto the
                    // Android main thread.
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    listener.onProgress(uploadFile, currentSize, totalSize);
                                }
                            });
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Status changes before the post, so the group check that runs on the main thread
                // sees SUCCESS.
                uploadFile.setUploadStatus(UploadStatus.SUCCESS);
                Log.i(TAG, "asyncPutObject onSuccess: remotePath=" + uploadFile.getRemotePath() + "   || local=" + uploadFile.getLocalPath());
                if (listener != null) {
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    listener.onSuccess(uploadFile);
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                uploadFile.setUploadStatus(UploadStatus.ERROR);
                // ERROR is neither ING nor SUCCESS, so calling asyncUploadFile again with this
                // file retries it.
                if (listener != null) {
                    Log.i(TAG, "onFailure: ");
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // A service error's message takes priority; otherwise the
                                    // client exception's message is used.
                                    String message = serviceException == null ? clientExcepion.getMessage() : serviceException.getMessage();
                                    listener.onError(uploadFile, message);
                                }
                            });
                }
            }
        });
    }

    public synchronized void asyncUploadFileStringListQueue(String bucketName, List<String> fileStringList,
                                                            GroupUploadListener listener) {
        List<UploadFile> list = new ArrayList<>();
        for (String localPath : fileStringList) {
            // Empty paths are dropped; if none remain, the queue reports a group error with a null
            // list.
            if (!localPath.isEmpty()) {
                // Entries are shared with single uploads, so paths already uploaded are replayed
                // as successes.
                UploadFile uploadFile = uploadFileMap.get(localPath);
                if (uploadFile == null) {
                    uploadFile = new UploadFile.Builder().setLocalPath(localPath).setModule(defaultModule).build();
                    uploadFileMap.put(localPath, uploadFile);
                }
                list.add(uploadFile);
            }
        }
        asyncUploadFileListQueue(bucketName, list, listener);
    }

    /**
     * 批量上传UploadFile文件 + 上传进度解析
     */
    public synchronized void asyncUploadFileList(String bucketName, final List<UploadFile> list, final GroupUploadListener listener) {
        // Empty input is reported through onGroupError, passing the list as given, which may be
        // null.
        if (list == null || list.isEmpty()) {
            if (listener != null) {
                listener.onGroupError(list, "UploadFile list is null or empty.");
            }
            return;
        }

        // The group total is taken once from getTotalSize, before any upload starts.
        long totalSizeSum = 0;
        for (UploadFile uploadFile : list) {
            totalSizeSum += uploadFile.getTotalSize();
        }

        final long groupTotal =totalSizeSum;
        UploadListener singleListener = new UploadListener() {

            @Override
            public synchronized void onProgress(UploadFile uploadFile, long currentSize, long totalSize) {
                if (listener == null) {
                    return;
                }
                // Example: files of 100 and 300 bytes with 50 and 0 sent give onGroupProgress(50,
                // 400).
                long singleTotalSum = 0;
                for (UploadFile file : list) {
                    singleTotalSum += file.getCurrentSize();
                }
                listener.onGroupProgress(singleTotalSum, groupTotal);
                listener.onProgress(uploadFile, currentSize, totalSize);
            }

            @Override
            public synchronized void onSuccess(UploadFile uploadFile) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess(uploadFile);
                // Group success fires only when every file in the list is SUCCESS, counting files
                // finished by earlier calls.
                boolean allFinish = true;
                for (UploadFile uf : list) {
                    if (uf.getUploadStatus() != UploadStatus.SUCCESS) {
                        allFinish = false;
                        break;
                    }
                }
                if (allFinish) {
                    listener.onGroupSuccess(list);
                }
            }

            @Override
            public synchronized void onError(UploadFile uploadFile, String message) {
                // Each failed file reports a group error; the other files keep uploading.
                if (listener != null) {
                    listener.onError(uploadFile, message);
                    listener.onGroupError(list, message);
                }
            }
        };
        // All files start at once; the client configuration allows at most 5 concurrent requests.
        for (UploadFile uploadFile : list) {
            asyncUploadFile(bucketName, uploadFile, singleListener);
        }
    }

    /**
     * 队列化上传UploadFile文件 + 上传进度解析
     */
    public synchronized void asyncUploadFileListQueue(String bucketName, final List<UploadFile> list, final GroupUploadListener listener) {
        if (list == null || list.isEmpty()) {
            if (listener != null) {
                // Unlike asyncUploadFileList, this group error always passes null as the list.
                listener.onGroupError(null, "UploadFile list is null or empty.");
            }
            return;
        }

        long totalSizeSum = 0;
        for (UploadFile uploadFile : list) {
            totalSizeSum += uploadFile.getTotalSize();
        }

        final long groupTotal = totalSizeSum;
        UploadListener singleListener = new UploadListener() {
            @Override
            public void onProgress(UploadFile uploadFile, long currentSize, long totalSize) {
                if (listener == null) {
                    return;
                }
                listener.onProgress(uploadFile, currentSize, totalSize);
                long groupCurrentSize = 0;
                for (UploadFile file : list) {
                    groupCurrentSize += file.getCurrentSize();
                }
                listener.onGroupProgress(groupCurrentSize, groupTotal);
            }

            @Override
            public void onSuccess(UploadFile uploadFile) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess(uploadFile);
                boolean allFinish = true;
                for (UploadFile uf : list) {
                    if (uf.getUploadStatus() != UploadStatus.SUCCESS) {
                        allFinish = false;
                        break;
                    }
                }
                if (allFinish) {
                    listener.onGroupSuccess(list);
                } else {
                    // The next file is the first one still DEFAULT; ERROR and STOP files are
                    // skipped, and if none is DEFAULT while some aren't SUCCESS, the queue ends
                    // with no group callback.
                    UploadFile nextFile = null;
                    for (UploadFile uf : list) {
                        if (uf.getUploadStatus() == UploadStatus.DEFAULT) {
                            nextFile = uf;
                            break;
                        }
                    }
                    if (nextFile != null) {
                        // Passing this keeps the same listener, so each success starts the
                        // following file.
                        asyncUploadFile(bucketName, nextFile, this);
                    }
                }
            }

            @Override
            public void onError(UploadFile uploadFile, String message) {
                // No further file is started after an error, so the queue stops at the failed
                // file.
                if (listener != null) {
                    listener.onError(uploadFile, message);
                    listener.onGroupError(list, message);
                }
            }
        };
        // Only the first file starts here; if it is already ING, no callback comes and the rest
        // never start.
        asyncUploadFile(bucketName, list.get(0), singleListener);
    }

    /**
     * OSS同步上传调用，单纯上传方法，不做线程控制，如需要在子线程中执行，请执行者手动转成子线程
     */
    public synchronized String syncUploadFile(String bucketName, @NonNull String absolutePath) {
        // Shares the map with async uploads but ignores status, so an entry already uploaded is
        // sent again.
        UploadFile uploadFile = uploadFileMap.get(absolutePath);
        if (uploadFile == null) {
            uploadFile = new UploadFile.Builder().setLocalPath(absolutePath).build();
            uploadFileMap.put(absolutePath, uploadFile);
        }
        return syncUploadFile(bucketName, uploadFile);
    }

    /**
     * OSS同步上传调用，单纯上传方法，不做线程控制，如需要在子线程中执行，请执行者手动转成子线程
     */
    public synchronized String syncUploadFile(String bucketName, @NonNull File file) {
        // A new UploadFile is built on every call and is not stored in the map.
        UploadFile uploadFile = new UploadFile.Builder().setFile(file).build();
        return syncUploadFile(bucketName, uploadFile);
    }

    /**
     * OSS同步上传调用，单纯上传方法，不做线程控制，如需要在子线程中执行，请执行者手动转成子线程
     */
    public synchronized String syncUploadFile(String bucketName, UploadFile uploadFile) {
        // Sync uploads never set status and send no MD5 or content type; the lock is held during
        // the blocking putObject, so other synchronized calls wait.
        uploadFile.setModule(defaultModule);
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadFile.getObjectKey(), uploadFile.getLocalPath());
        uploadFile.setRemotePath(oss.presignPublicObjectURL(bucketName, uploadFile.getObjectKey()));
        try {
            oss.putObject(put);
            // Returns the presigned public URL on success; a client or service error is printed
            // and null is returned.
            return uploadFile.getRemotePath();
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only logs the object's size and content type, or the error; nothing reaches the caller.
     */
    public void requestFileInfo(String bucketName, String objectName) {
        // 创建HeadObjectRequest对象，填写Bucket名称和Object名称
        HeadObjectRequest head = new HeadObjectRequest(bucketName, objectName);
        oss.asyncHeadObject(head, new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
            @Override
            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                Log.d("headObject", "object Size: " + result.getMetadata().getContentLength());
                Log.d("headObject", "object Content Type: " + result.getMetadata().getContentType());
            }

            @Override
            public void onFailure(HeadObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

}
