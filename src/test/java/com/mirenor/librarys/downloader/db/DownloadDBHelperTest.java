/*
 * Checks that DownloadDBHelper stores a download request's record and finds it again from a new
 * request that carries only the same URL and downloader class; the stored status, point and JSON
 * extension must come back.
 */
package com.mirenor.librarys.downloader.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.mirenor.librarys.downloader.DefaultDownloader;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDBHelperTest {

    @Test
    public void savedRecordIsFoundAgainByUrlAndClass() {
        DownloadDBHelper helper = DownloadDBHelper.getInstance(RuntimeEnvironment.getApplication());
        DownloadRequest request = new DownloadRequest.Builder().url("http://127.0.0.1/a.pdf")
                .downloaderClass(DefaultDownloader.class).downloadStatus(DownloadStatus.STOP)
                .jsonExtension("{\"id\":1}").build();
        helper.saveRecordItem(request);
        // The point changes between the two saves; finding 42 shows the lookup returns what the
        // later save wrote.
        request.getRecord().setPoint(42);
        helper.saveRecordItem(request);

        // The lookup request sets no status or extension, so the asserted values can only come
        // from the saved row.
        DownloadRequest again = new DownloadRequest.Builder().url("http://127.0.0.1/a.pdf")
                .downloaderClass(DefaultDownloader.class).build();
        DownloadResponse record = helper.findDownloadRecord(again).getRecord();
        assertEquals(DownloadStatus.STOP, record.getDownloadStatus());
        assertEquals(42, record.getPoint());
        assertEquals("{\"id\":1}", record.getJsonExtension());
    }
}
