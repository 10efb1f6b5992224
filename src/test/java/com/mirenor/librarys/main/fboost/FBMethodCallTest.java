/*
 * Calls the native handler of the hq.flutter.io/kj channel the way Dart would, through
 * DartExecutor.callNative, and checks each answer and its side effects on the Robolectric
 * Application and activity. setUp resets DartExecutor and then builds an AdminActivity, whose
 * engine start registers the handler, so every test has its own registration. Answers given at
 * once are read straight off the returned Reply. Answers posted later to the main looper are
 * polled for with await. KuaiDaMethodCallTest also builds its argument maps with args.
 */
package com.mirenor.librarys.main.fboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.ui.filepre.SubChannelFilePreviewActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.push.PushHelper;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/** The Dart side's calls on the app's channel hq.flutter.io/kj. */
@RunWith(RobolectricTestRunner.class)
public class FBMethodCallTest {

    private static final String KJ = "hq.flutter.io/kj";
    private Application app;
    /**
     * Starts made from this activity are read on its shadow, and starts made from the Application
     * are read on the app's shadow.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the registration that the activity triggers is the
        // one these tests call.
        DartExecutor.reset();
        app = RuntimeEnvironment.getApplication();
        // the first activity starts the engine, which registers the channel
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
    }

    /**
     * Pairs alternating keys and values: args("a", 1, "b", 2) gives {a=1, b=2}. An odd count
     * throws ArrayIndexOutOfBoundsException, a key that is not a String throws ClassCastException,
     * and a repeated key keeps its last value.
     */
    static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Idles the main looper between 20 ms sleeps for up to 10 seconds, so work the handler posted
     * there can answer. It fails with "no answer" at the deadline and returns the same reply so
     * that callers can read .value.
     */
    static Reply await(Reply reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !reply.isAnswered() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer", reply.isAnswered());
        return reply;
    }

    @Test
    public void loginUserInfoLogsInAndInitLoginTodoLogsOut() {
        // the splash's initThird starts JPush and the IM before Flutter shows
        PushHelper.getInstance().init(app);
        ImHelper.getInstance().init(app);
        // Collects each value posted under "refresh". The test expects true from the login and
        // then false from the logout, in that order.
        List<Object> refresh = new ArrayList<>();
        RxBus.getInstance().register("refresh").subscribe(refresh::add);
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-9");
        user.setUid(9);

        // Called without await, so the asserts below depend on the login being done when
        // callNative returns.
        DartExecutor.callNative(KJ, "loginUserInfo", args("setUserInfoKey", new Gson().toJson(user)));
        UserInfoHelper helper = AppUtils.getAppComponent(app).getUserInfoHelper();
        assertTrue(helper.isLogin());
        assertEquals("tok-9", helper.getAccess_token());
        assertEquals(9, helper.getSSO_id());

        // A null argument map is passed. thrown stays null unless the handler threw.
        Reply logout = DartExecutor.callNative(KJ, "init_login_todo", null);
        assertNull(logout.thrown);
        assertFalse(helper.isLogin());
        assertNull(helper.getAccess_token());
        assertEquals(Arrays.<Object>asList(true, false), refresh);
        // Runs only if every assert above passed. A failed assert leaves the subscriber
        // registered.
        RxBus.getInstance().unregister("refresh");
    }

    @Test
    public void cacheSizeLeavesOutVideosAndClearCacheKeepsThem() throws Exception {
        File other = new File(FileUtils.getAPPDIR() + "/pic/a.bin");
        File video = new File(FileUtils.getPolyvDownloaderPath(), "v.bin");
        // 3 << 20 is 3,145,728 bytes (3 MB) and 2 << 20 is 2 MB. fill sizes the files without
        // writing any data.
        fill(other, 3 << 20);
        fill(video, 2 << 20);

        // Only the 3 MB file counts, so the video folder is left out of the size. The size is
        // formatted with two decimals and an MB unit.
        assertEquals("3.00MB", await(DartExecutor.callNative(KJ, "getCacheSize", null)).value);

        // clearCache answers at once, while getCacheSize has to be awaited.
        assertEquals(true, DartExecutor.callNative(KJ, "clearCache", null).value);
        assertFalse(other.exists());
        assertTrue(video.exists());
        Reply size = await(DartExecutor.callNative(KJ, "getCacheSize", null));
        assertTrue(size.succeeded);
        // After clearing, the call still succeeds but answers null rather than a zero size.
        assertNull(size.value);
    }

    /**
     * mkdirs creates the missing folders, and setLength truncates or extends an existing file to
     * the given length.
     */
    private static void fill(File file, int length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }

    @Test
    public void dirsAnswerAppPathsAndInstallApkRefusesWrongMd5() throws Exception {
        // All three dir methods answer fixed paths: the app folder under external storage and its
        // voiceSend and kuaidaVoice children.
        String appDir = android.os.Environment.getExternalStorageDirectory() + "/HQJY/Accounting";
        assertEquals(appDir, DartExecutor.callNative(KJ, "getAppDir", null).value);
        assertEquals(appDir + "/voiceSend", DartExecutor.callNative(KJ, "getVoiceSendDir", null).value);
        assertEquals(appDir + "/kuaidaVoice", DartExecutor.callNative(KJ, "getKuaiDaVoiceDir", null).value);
        // getKuaiDaVoiceDir also creates the folder, as well as naming it.
        assertTrue(new File(appDir + "/kuaidaVoice").isDirectory());

        File apk = new File(appDir, "update.apk");
        fill(apk, 1024);
        // The given md5 does not match the 1024-byte zero-filled file, so install_apk answers
        // false and no activity is started.
        Reply install = DartExecutor.callNative(KJ, "install_apk",
                args("file_path", apk.getPath(), "md5_str", "0123456789abcdef0123456789abcdef"));
        assertEquals(false, install.value);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rsaEncryptUsesTheGivenPublicKey() throws Exception {
        // A new 1024-bit pair is made on each run. The handler gets only the public key, as JSON
        // with a decimal modulus and exponent, the Base64 X.509 encoding, the algorithm and the
        // format.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        String key = new Gson().toJson(args("modulus", pub.getModulus().toString(),
                "publicExponent", pub.getPublicExponent().toString(),
                "encoded", Base64.getEncoder().encodeToString(pub.getEncoded()),
                "algorithm", "RSA", "format", "X.509"));

        Reply reply = DartExecutor.callNative(KJ, "getRsaEncrypt",
                args("getRsaEncryptRsaKey", key, "getRsaEncryptContent", "密码Pass123"));
        // Decrypting with the private key under PKCS#1 v1.5 padding shows the handler used the
        // given key and that padding. The answer is Base64, read with the MIME decoder, which also
        // accepts line breaks, and the text must round-trip as UTF-8.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode((String) reply.value));
        assertEquals("密码Pass123", new String(plain, StandardCharsets.UTF_8));

        // the key parts in hex, not the decimal the code reads
        String hexKey = new Gson().toJson(args("modulus", pub.getModulus().toString(16),
                "publicExponent", pub.getPublicExponent().toString(16)));
        // With hex parts the call still answers, but the answer is an empty string and not a
        // ciphertext.
        assertEquals("", DartExecutor.callNative(KJ, "getRsaEncrypt",
                args("getRsaEncryptRsaKey", hexKey, "getRsaEncryptContent", "x")).value);
    }

    @Test
    public void clipboardRxbusAndUnknownMethods() {
        // The method name and its argument key are both Android_setClipboard.
        DartExecutor.callNative(KJ, "Android_setClipboard", args("Android_setClipboard", "邀请码 8848"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        List<Object> states = new ArrayList<>();
        RxBus.getInstance().register("LoginState").subscribe(states::add);
        // The string "2" arrives as the Integer 2. The post under "other" has no subscriber here,
        // so only one value is collected.
        DartExecutor.callNative(KJ, "postRxbus", args("postRxbusKey", "LoginState", "postRxbusValue", "2"));
        DartExecutor.callNative(KJ, "postRxbus", args("postRxbusKey", "other", "postRxbusValue", "3"));
        RxBus.getInstance().unregister("LoginState");
        assertEquals(Arrays.<Object>asList(2), states);

        // An unknown method name is answered as not implemented, not as an error.
        assertTrue(DartExecutor.callNative(KJ, "noSuchMethod", null).notImplemented);
    }

    @Test
    public void appChannelIsTheManifestChannel() {
        // Only checks that the answer is not empty. The failure message names the manifest
        // meta-data and shows what came back.
        Reply reply = DartExecutor.callNative(KJ, "getAppChannel", null);
        assertTrue(reply.succeeded);
        assertFalse("no BaiduMobAd_CHANNEL meta-data: " + reply.value, TextUtils.isEmpty((String) reply.value));
    }

    @Test
    public void downloadMaterialEventDownloadsFromTheServer() throws Exception {
        // Both storage permissions are granted before the call, so the download runs with them.
        LocalServer server = TestServer.fresh();
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Awaited because the answer comes later from the main looper.
        Reply reply = await(DartExecutor.callNative(KJ, "downloadMaterialEvent",
                args("url", server.url() + "files/course-notes.txt", "title", "第一章")));
        assertEquals("已下载", reply.value);
        // the reply comes with the last progress, the preview with the success after it
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview can start after the reply, so the main looper is idled for up to 10 more
        // seconds until it shows up.
        for (long end = System.currentTimeMillis() + 10000; preview == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(SubChannelFilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("第一章", preview.getStringExtra("fileTitle"));
        // An answer count of 1 shows that progress updates did not answer the same call a second
        // time.
        assertEquals("answered once", 1, reply.answerCount);
    }

    @Test
    public void settingsPagesOpenFromTheApplication() {
        // Both settings pages are started from the Application, so they are read on its shadow.
        // The notification page is started with FLAG_ACTIVITY_NEW_TASK.
        DartExecutor.callNative(KJ, "goNotifySetting", null);
        Intent notify = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertTrue((notify.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DartExecutor.callNative(KJ, "goAuthoritySetting", null);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
