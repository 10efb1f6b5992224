/*
 * Opens the sub-channel preview screen on a small file written to app storage. The intent extras
 * filePath, fileTitle and shareUrl are the screen's only input. The test checks the title and that
 * the reader view sits in its frame. It then follows the share path: the right top-bar button
 * opens a ShareDialog, and that dialog's copy item puts the share URL on the clipboard.
 */
package com.mirenor.librarys.base.ui.filepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SubChannelFilePreviewActivityTest {

    @Test
    public void showsTheFileAndSharesItsUrl() throws IOException {
        // The file only has to exist under a .docx name; its bytes are not checked anywhere here.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.docx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K'});
        }
        // Built against the application context. Robolectric records the intent rather than
        // resolving it, so the activity is built from it by hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubChannelFilePreviewActivity.class)
                .putExtra("filePath", file.getAbsolutePath())
                .putExtra("fileTitle", "备考计划")
                .putExtra("shareUrl", "http://127.0.0.1/share/plan");
        SubChannelFilePreviewActivity activity =
                Robolectric.buildActivity(SubChannelFilePreviewActivity.class, intent).setup().get();

        assertEquals("备考计划", ((TextView) activity.findViewById(R.id.top_bar_tv_title)).getText().toString());
        FrameLayout parent = activity.findViewById(R.id.fl_tbs_file_parent);
        // Child 0 being a TbsReaderView shows the screen placed the reader into this frame.
        assertTrue(parent.getChildAt(0) instanceof TbsReaderView);

        // The share button is hidden in both branches of the code; its listener is still wired.
        activity.findViewById(R.id.top_bar_tv_right).performClick();
        // The latest dialog is the one the click just created, since the activity has shown no
        // other.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // In the dialog opened from this screen, the moments item is hidden.
        assertEquals(View.GONE, share.findViewById(R.id.shareDialog_ll_WeChatCircles).getVisibility());
        share.findViewById(R.id.shareDialog_ll_copy).performClick();
        // The copy click may post work to the main looper; idling runs it before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing had been copied, getPrimaryClip() would be null and this line would fail with
        // a NullPointerException rather than an assertion message.
        assertEquals("http://127.0.0.1/share/plan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
