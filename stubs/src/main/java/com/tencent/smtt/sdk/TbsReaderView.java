// Stand-in for the tbssdk's document reader view (com.tencent.smtt.sdk.TbsReaderView), written for this project from its callers.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The served tbssdk's reader is a bridge to the X5 reader core, a document renderer that the SDK
 * downloads from its vendor at run time; that renderer is not rebuilt. This view shows a document
 * plainly as its child: a text file's text, and for the other document types a placeholder that
 * names the file. The build leaves the served class out of the tbssdk jar.
 */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TYPES = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    /** The renderer's events are not made here, so the callback is not called. */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether a document of this type (file extension) can be shown. */
    public boolean preOpen(String type, boolean isDownloadReader) {
        return type != null && TYPES.contains(type.toLowerCase());
    }

    /** Shows the document at the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        TextView text = new TextView(getContext());
        text.setTextColor(0xFF333333);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        if (file.getName().toLowerCase().endsWith(".txt")) {
            try {
                text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                text.setText(file.getName());
            }
        } else {
            text.setText(file.getName());
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text);
        removeAllViews();
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Closes the document. */
    public void onStop() {
        removeAllViews();
    }
}
