/*
 * Drives the OSS channel the way the Dart side would: it calls native methods through
 * DartExecutor, then watches the invocations the native side sends back on the same channel. Every
 * test starts from a reset executor and a fresh local server. It then starts the admin activity,
 * initialises OSSHelper with the FTP host and logs in user 5 over the kj channel, so object keys
 * are built for that user. Uploads finish asynchronously, so awaitEvent polls the recorded
 * invocations while idling the main looper. assertStored checks the reported status, the remote
 * path and the bytes the server actually received.
 */
package com.mirenor.librarys.main.fboost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.http.ip.IPHelper;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.librarys.oss.UploadStatus;
import com.mirenor.librarys.oss.bean.UploadFile;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Dart side's uploads on hq.flutter.io/oss, through OSSHelper and the OSS SDK to the local bucket. */
@RunWith(RobolectricTestRunner.class)
public class OSSMethodCallTest {

    /**
     * One channel name serves both directions: native calls go in on it and upload events come
     * back on it, which is what awaitEvent filters by.
     */
    private static final String OSS = "hq.flutter.io/oss";
    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the invocations recorded by earlier tests, so awaitEvent can only match events
        // from the current test.
        DartExecutor.reset();
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // The Polyv test notes that the first activity starts the engine that registers the
        // channels, so this runs before any channel call below.
        Robolectric.buildActivity(AdminActivity.class).setup();
        // as the splash's initThird does
        OSSHelper.getInstance().init(app, IPHelper.getInstance().getFTPHost());
        // The uid set here, 5, is what the single-file test later expects as the object key prefix
        // "5/".
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-5");
        user.setUid(5);
        // The user is passed as a Gson JSON string under setUserInfoKey, through the kj channel
        // rather than the OSS one.
        DartExecutor.callNative("hq.flutter.io/kj", "loginUserInfo", FBMethodCallTest.args("setUserInfoKey", new Gson().toJson(user)));
    }

    /**
     * Writes the text as UTF-8 into the cache directory, overwriting any file of that name. The
     * file is returned so its absolute path can be sent and its bytes compared later.
     */
    private File file(String name, String text) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Polls for up to 20 seconds, idling the main looper each round so posted callbacks run, and
     * sleeps 20 ms between rounds. It returns the first recorded call with the given method name.
     * Older events stay in the list, so waiting for an event that arrived earlier still succeeds
     * at once. On timeout the error lists every invocation that did arrive.
     */
    private MethodCall awaitEvent(String method) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            for (MethodCall call : DartExecutor.getInvocations(OSS)) {
                if (call.method.equals(method)) {
                    return call;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + method + " in " + DartExecutor.getInvocations(OSS));
    }

    /**
     * For a key such as "5/x.jpg", the remote path must be the mirenor.oss property plus
     * "/5/x.jpg", and the server must hold the file's exact bytes at "/5/x.jpg".
     */
    private void assertStored(UploadFile upload, File file) throws Exception {
        assertEquals(UploadStatus.SUCCESS, upload.getUploadStatus());
        assertEquals(System.getProperty("mirenor.oss") + "/" + upload.getObjectKey(), upload.getRemotePath());
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.upload("/" + upload.getObjectKey()));
    }

    @Test
    public void singleFileIsUploadedUnderTheUsersModuleWithProgress() throws Exception {
        File file = file("answer.jpg", "picture bytes");

        DartExecutor.Reply reply = DartExecutor.callNative(OSS, OSSMethodCall.OSS_UPLOAD_SINGLE_FILE, FBMethodCallTest.args(
                OSSMethodCall.OSS_PARAM_BUCKET_NAME, "bucket", OSSMethodCall.OSS_PARAM_UPLOAD_FILE, file.getAbsolutePath()));
        // A reply of true only means the call was accepted; the result arrives later as events.
        assertEquals(true, reply.value);

        MethodCall success = awaitEvent(OSSMethodCall.OSS_UPLOAD_SUCCESS);
        // The finished upload comes back as a JSON string argument, not as a map.
        UploadFile upload = new Gson().fromJson((String) success.argument(OSSMethodCall.OSS_PARAM_UPLOAD_FILE), UploadFile.class);
        // The key keeps the file's ".jpg" extension and is prefixed with the logged-in uid 5.
        assertTrue(upload.getObjectKey().startsWith("5/") && upload.getObjectKey().endsWith(".jpg"));
        assertStored(upload, file);
        // The status travels as the enum's ordinal int.
        assertEquals(UploadStatus.SUCCESS.ordinal(), (int) success.<Integer>argument(OSSMethodCall.OSS_PARAM_STATUS));
        // Awaited after success on purpose: awaitEvent scans all recorded calls, so a progress
        // event sent before the success event is still found.
        MethodCall progress = awaitEvent(OSSMethodCall.OSS_PROGRESS);
        // The total is the file length, 13 bytes for "picture bytes".
        assertEquals(file.length(), (long) progress.<Long>argument(OSSMethodCall.OSS_PARAM_PROGRESS_TOTAL));
    }

    @Test
    public void fileListIsUploadedOneAfterAnotherSkippingEmptyPaths() throws Exception {
        File first = file("a.mp3", "voice one");
        File second = file("b.mp3", "voice two, longer");

        // The empty path between the two files is expected to be skipped rather than fail the
        // group.
        DartExecutor.callNative(OSS, OSSMethodCall.OSS_UPLOAD_FILES, FBMethodCallTest.args(OSSMethodCall.OSS_PARAM_BUCKET_NAME, "bucket",
                OSSMethodCall.OSS_PARAM_UPLOAD_FILE, new ArrayList<>(Arrays.asList(first.getAbsolutePath(), "", second.getAbsolutePath()))));

        // The group reports once, with all uploads in a single JSON list.
        MethodCall done = awaitEvent(OSSMethodCall.OSS_GROUP_UPLOAD_SUCCESS);
        List<UploadFile> uploads = new Gson().fromJson((String) done.argument(OSSMethodCall.OSS_PARAM_UPLOAD_FILE),
                new TypeToken<List<UploadFile>>() { }.getType());
        // Three paths yield two uploads: the empty one is dropped and the order of the rest is
        // kept.
        assertEquals(2, uploads.size());
        assertStored(uploads.get(0), first);
        assertStored(uploads.get(1), second);
        MethodCall groupProgress = awaitEvent(OSSMethodCall.OSS_GROUP_PROGRESS);
        // The group total is the sum of both files: 9 bytes for "voice one" plus 17 for "voice
        // two, longer" gives 26.
        assertEquals(first.length() + second.length(), (long) groupProgress.<Long>argument(OSSMethodCall.OSS_PARAM_PROGRESS_TOTAL));
    }

    @Test
    public void refusedTokenAfterLogoutFailsTheUpload() throws Exception {
        // This kj call runs first so the upload that follows happens after it.
        DartExecutor.callNative("hq.flutter.io/kj", "init_login_todo", null);
        // The STS signing route now answers code 401, so no upload credentials can be obtained.
        server.put("/api/stsSign", "{\"code\": 401, \"message\": \"not logged in\"}");
        File file = file("c.jpg", "picture");

        DartExecutor.callNative(OSS, OSSMethodCall.OSS_UPLOAD_SINGLE_FILE, FBMethodCallTest.args(
                OSSMethodCall.OSS_PARAM_BUCKET_NAME, "bucket", OSSMethodCall.OSS_PARAM_UPLOAD_FILE, file.getAbsolutePath()));

        // Even this single-file upload reports its failure through the group-failed event.
        MethodCall failed = awaitEvent(OSSMethodCall.OSS_GROUP_UPLOAD_FAILED);
        assertEquals(UploadStatus.ERROR.ordinal(), (int) failed.<Integer>argument(OSSMethodCall.OSS_PARAM_STATUS));
        assertNotNull(failed.argument(OSSMethodCall.OSS_PARAM_MSG));
        UploadFile upload = new Gson().fromJson((String) failed.argument(OSSMethodCall.OSS_PARAM_UPLOAD_FILE), UploadFile.class);
        // The object key the failed upload reports must have received nothing on the server.
        assertEquals(null, server.upload("/" + upload.getObjectKey()));
    }
}
