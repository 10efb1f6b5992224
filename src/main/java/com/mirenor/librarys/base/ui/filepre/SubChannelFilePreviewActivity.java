/*
 * Activity that previews a local file inside a TbsReaderView added under a frame layout. It reads
 * the file path, title and share link from intent extras and shows the title, or a default string,
 * in the top bar. It also wires the back button and a share icon that opens a ShareDialog with the
 * title and link. The reader gets a temp directory on external storage and opens the file only
 * when preOpen accepts its type, and it is stopped in onDestroy.
 */
package com.mirenor.librarys.base.ui.filepre;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.FixBaseActivity;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文件预览页面(tbs服务)
 */
@Route(path = "/base/SubChannelFilePreviewActivity")
public class SubChannelFilePreviewActivity extends FixBaseActivity {

    private FrameLayout flTbsFileParent;

    private RelativeLayout topBarBack;

    private TextView topBarRight;

    private TextView topBarTitle;

    /**
     * Created in initView during onCreate; onDestroy relies on it being set.
     */
    private TbsReaderView tbsReaderView;

    private String title;

    private String path;

    /**
     * Share link from the shareUrl extra, placed into the ShareBean when the share icon is tapped.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act_tbsfilepre);
        SystemBarUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_1));

        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        topBarBack = (RelativeLayout) findViewById(R.id.top_bar_rv_back);
        topBarTitle = (TextView) findViewById(R.id.top_bar_tv_title);
        topBarRight = (TextView) findViewById(R.id.top_bar_tv_right);
        // The right text view is turned into a square share icon, dp2px of 20 on each side,
        // vertically centred in the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarRight.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(this, 20);
        layoutParams.height = DensityUtils.dp2px(this, 20);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        topBarRight.setBackgroundResource(R.mipmap.base_share_icon);
        topBarRight.setLayoutParams(layoutParams);

        // One dialog instance is created here and reused for every share tap.
        final ShareDialog dialog = new ShareDialog(this);

        if (getIntent().getBooleanExtra("openFileOtherApp", false)) {
            topBarRight.setVisibility(View.GONE);
        } else {
            topBarRight.setVisibility(View.GONE);
        }

        topBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the ShareBean is set. Title and shareUrl are read at
                // tap time, so they hold the values loaded later in initView.
                dialog.show();
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(title);
                shareBean.setShareUrl(shareUrl);
                dialog.setShareBean(shareBean);
                dialog.hideWeChatCircles();
            }
        });

        flTbsFileParent = (FrameLayout) findViewById(R.id.fl_tbs_file_parent);
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                // Reader callbacks are only logged with their action code.
                LogUtils.e("TbsReaderView+" + integer);
            }
        });
        flTbsFileParent.addView(tbsReaderView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));


        // Missing extras leave these fields null; a null title falls back to the default preview
        // title string.
        path = getIntent().getStringExtra("filePath");
        title = getIntent().getStringExtra("fileTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        LogUtils.e("path="+path);
        LogUtils.e("title="+title);
        LogUtils.e("FileUtils.getFileType(path)="+FileUtils.getFileType(path));
        LogUtils.e("tbsReaderView.preOpen(FileUtils.getFileType(path), false)="+tbsReaderView.preOpen(FileUtils.getFileType(path), false));
        topBarTitle.setText(TextUtils.isEmpty(title)?getString(R.string.tbs_file_preview_title):title);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // mkdir is attempted when the path is missing or is not a directory, and the temp path is
        // passed on either way.
        File tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator + "TBS-HQJY");
        if (!tmpFile.exists() || !tmpFile.isDirectory()) {
            tmpFile.mkdir();
        }
        bundle.putString("tempPath", tmpFile.getAbsolutePath());
        // The type comes from FileUtils.getFileType; when preOpen returns false, openFile is
        // skipped and the reader holds no file.
        boolean preOpen = tbsReaderView.preOpen(FileUtils.getFileType(path), false);
        if (preOpen) {
            tbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader after the activity's own teardown.
        tbsReaderView.onStop();
    }
}
