/*
 * Downloads a text file from the local test server through DownLoadUtils.downloadStudyMaterials.
 * It checks where the file lands, its name, its contents and how the preview screen is opened. The
 * download type picks both the target directory and the open-in-other-app flag: type 1 goes to the
 * study-materials path with the flag false, and type 0 goes to the app data path with the flag
 * true. Storage permissions are granted first. The test then polls the main looper until a preview
 * starts or the callback reports an error.
 */
package com.mirenor.librarys.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.model.Progress;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.http.impl.IDownloadStudyMaterialsResponse;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.ui.filepre.TbsFilePreviewActivity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownLoadUtilsTest {

    /**
     * Static, but reassigned in every setUp, so each test downloads from its own server instance.
     */
    private static LocalServer server;
    private Activity activity;
    /**
     * When the download began. assertNotesFile uses it to rebuild the expected time-stamped file
     * name.
     */
    private long start;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // Grants both storage permissions on the shadow application, so any permission check the
        // download makes finds them granted.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Downloads the server's notes file; returns the intent of the preview screen it opens. */
    private Intent download(String query, int dataDownLoadType, float[] lastFraction) throws Exception {
        // One-element arrays let the anonymous callback write values that the enclosing method
        // reads after the call.
        final String[] error = new String[1];
        // Taken just before the call, so the file's timestamp can be no earlier than this.
        start = System.currentTimeMillis();
        // No second argument is passed, and the preview mode is the ordinal of 默认预览页.
        DownLoadUtils.downloadStudyMaterials(activity, null, server.url() + "files/course-notes.txt" + query,
                PrepareFileEnum.默认预览页.ordinal(), dataDownLoadType, new IDownloadStudyMaterialsResponse<File>() {
                    @Override public void onProgress(Progress progress) { lastFraction[0] = progress.fraction; }
                    @Override public void onError(String message) { error[0] = message; }
                });
        Intent started = null;
        // The loop ends on a started activity, an error, or after 10 seconds. Each pass drains the
        // main looper so the callback that opens the preview can run.
        for (long end = System.currentTimeMillis() + 10000; started == null && error[0] == null
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        // The error is checked first, so a failed download reports its message rather than "no
        // preview opened".
        assertEquals(null, error[0]);
        assertNotNull("no preview opened", started);
        assertEquals(TbsFilePreviewActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The file is named "<date to the second>_<name in the url>" and opened in the preview screen. */
    private void assertNotesFile(String dir, Intent started) throws Exception {
        File file = new File(started.getStringExtra(ARouterKey.TBSFILEPRE_FILEPATH));
        assertEquals(new File(dir), file.getParentFile());
        String name = file.getName();
        // The name is stamped to the second, and the second can tick over between start and the
        // file's creation. For example, a start at 12:00:00.900 and a file made at 12:00:01.100
        // give a name one second later, so both stamps are accepted.
        assertTrue(name, name.equals(TimeUtils.millisToStringForData(start) + "_course-notes.txt")
                || name.equals(TimeUtils.millisToStringForData(start + 1000) + "_course-notes.txt"));
        assertEquals("第一章 笔记", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void materialLandsInStudyMaterialsDirAndOpensInPreview() throws Exception {
        float[] fraction = new float[1];
        // An empty query gives the plain file URL, downloaded with type 1.
        Intent started = download("", 1, fraction);

        assertNotesFile(FileUtils.getStudyMaterialsPath(), started);
        assertFalse(started.getBooleanExtra(ARouterKey.TBSFILEPRE_OPENOTHERAPP, true));
        // The last progress report must be exactly 1, meaning the download completed.
        assertEquals(1f, fraction[0], 0f);
    }

    @Test
    public void dataTypeZeroLandsInAppDataDir() throws Exception {
        // A query string is added to the URL. assertNotesFile shows it does not appear in the
        // saved name, which still ends in _course-notes.txt.
        Intent started = download("?copy=data", 0, new float[1]);

        assertNotesFile(FileUtils.getStudyMaterialsPathForData(activity), started);
        // The default passed here is false, so the assertion needs the flag to be set to true, not
        // merely absent.
        assertTrue(started.getBooleanExtra(ARouterKey.TBSFILEPRE_OPENOTHERAPP, false));
    }
}
