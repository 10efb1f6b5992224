/*
 * Checks the general file preview screen opened two ways. The first test opens it directly with
 * filePath, fileTitle and openFileOtherApp. It checks the title and the reader view, then checks
 * the right top-bar button: it starts a chooser wrapping an ACTION_VIEW intent for the file's
 * content URI from the app's file provider. The second test opens it through FileUtils.openFile
 * from a host activity and checks that a .txt file's contents appear as text. shownText digs the
 * displayed string out of the reader view's nested children.
 */
package com.mirenor.librarys.base.ui.filepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TbsFilePreviewActivityTest {

    @Test
    public void showsTheFileAndOpensItInAnotherApp() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.pdf");
        // Only the file's existence and .pdf name matter to the checks below; the content is a
        // short header string.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TbsFilePreviewActivity.class)
                .putExtra("filePath", file.getAbsolutePath())
                .putExtra("fileTitle", "第一章讲义")
                .putExtra("openFileOtherApp", false);
        TbsFilePreviewActivity activity = Robolectric.buildActivity(TbsFilePreviewActivity.class, intent).setup().get();

        assertEquals("第一章讲义", ((TextView) activity.findViewById(R.id.top_bar_tv_title)).getText().toString());
        FrameLayout parent = activity.findViewById(R.id.fl_tbs_file_parent);
        assertTrue(parent.getChildAt(0) instanceof TbsReaderView);
        assertEquals("notes.pdf", shownText(activity)); // the placeholder names the file

        activity.findViewById(R.id.top_bar_tv_right).performClick();
        // Robolectric records started activities instead of launching them, so the chooser is read
        // from the activity's shadow.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent under EXTRA_INTENT. Its data is a content URI, not
        // the raw file path.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The provider maps getFilesDir() to its "files" path, so notes.pdf in that directory
        // becomes files/notes.pdf under the provider authority.
        assertEquals("content://com.mirenor.mjchuji.student.fileprovider/files/notes.pdf", view.getData().toString());
    }

    @Test
    public void aTextFileShowsItsText() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The text is encoded as UTF-8 explicitly, not with the platform default, so the shown
            // text can equal the literal in the assertion.
            out.write("第一章 笔记".getBytes("UTF-8"));
        }
        // Any started activity serves as host. openFile starts the preview from it, and the test
        // takes the intent openFile built and runs it by hand.
        AdminActivity host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // The preview mode is the ordinal of 默认预览页, the same mode the download tests use.
        FileUtils.openFile(host, file.getAbsolutePath(), PrepareFileEnum.默认预览页.ordinal());
        Intent intent = shadowOf(host).getNextStartedActivity();
        TbsFilePreviewActivity activity = Robolectric.buildActivity(TbsFilePreviewActivity.class, intent).setup().get();

        assertEquals("第一章 笔记", shownText(activity));
    }

    /** The text the reader view shows: its one child scrolls one text. */
    private static String shownText(TbsFilePreviewActivity activity) {
        // Depends on the reader's layout: frame child 0 is the reader, its child 0 is a ViewGroup,
        // and that group's child 0 must be the TextView, or a ClassCastException ends the test.
        ViewGroup reader = (ViewGroup) ((FrameLayout) activity.findViewById(R.id.fl_tbs_file_parent)).getChildAt(0);
        return ((TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
