package com.mirenor.librarys.base.ui.filepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirenor.librarys.base.R;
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

        activity.findViewById(R.id.top_bar_tv_right).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.mirenor.mjchuji.student.fileprovider/files/notes.pdf", view.getData().toString());
    }
}
