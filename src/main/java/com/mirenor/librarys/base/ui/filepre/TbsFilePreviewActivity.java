/*
 * Activity that previews a local file in a TbsReaderView filling a frame layout, with a top bar
 * title taken from the intent or a default string. Its right bar text offers to open the same path
 * in another app, unless the openFileOtherApp extra is true, which hides it. The reader receives
 * the file path and a temp directory on external storage, and opens the file only when preOpen
 * accepts its type; onDestroy stops it.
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
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文件预览页面(tbs服务)
 */
@Route(path = "/base/TbsFilePreviewActivity")
public class TbsFilePreviewActivity extends FixBaseActivity {

    private FrameLayout flTbsFileParent;

    private RelativeLayout topBarBack;

    private TextView topBarRight;

    private TextView topBarTitle;

    /**
     * Set in initView during onCreate; onDestroy calls onStop on it.
     */
    private TbsReaderView tbsReaderView;

    private String title;

    /**
     * Read from the filePath extra; the other-app button reads it at click time, after initView
     * has set it.
     */
    private String path;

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

        topBarRight.setText(getString(R.string.tbs_file_otherAppOpenFile));

        // The extra defaults to false, so without it the button is visible.
        if (getIntent().getBooleanExtra("openFileOtherApp", false)) {
            topBarRight.setVisibility(View.GONE);
        } else {
            topBarRight.setVisibility(View.VISIBLE);
        }

        topBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hands the stored path to FileUtils.openFileOtherApp, with this activity as the context.
        topBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用第三方应用打开文件
                FileUtils.openFileOtherApp(TbsFilePreviewActivity.this, path);
            }
        });

        flTbsFileParent = (FrameLayout) findViewById(R.id.fl_tbs_file_parent);
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                // Reader actions are only logged with their code.
                LogUtils.e("TbsReaderView+" + integer);
            }
        });
        flTbsFileParent.addView(tbsReaderView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));


        path = getIntent().getStringExtra("filePath");
        title = getIntent().getStringExtra("fileTitle");
        LogUtils.e("path="+path);
        LogUtils.e("title="+title);
        LogUtils.e("FileUtils.getFileType(path)="+FileUtils.getFileType(path));
        LogUtils.e("tbsReaderView.preOpen(FileUtils.getFileType(path), false)="+tbsReaderView.preOpen(FileUtils.getFileType(path), false));
        // A null or empty title falls back to the default preview title.
        topBarTitle.setText(TextUtils.isEmpty(title)?getString(R.string.tbs_file_preview_title):title);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // mkdir is tried when the path is missing or is not a directory; the path is passed as
        // tempPath either way.
        File tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator + "TBS-HQJY");
        if (!tmpFile.exists() || !tmpFile.isDirectory()) {
            tmpFile.mkdir();
        }
        bundle.putString("tempPath", tmpFile.getAbsolutePath());
        // When preOpen rejects the type from FileUtils.getFileType, openFile is skipped and the
        // reader shows no file.
        boolean preOpen = tbsReaderView.preOpen(FileUtils.getFileType(path), false);
        if (preOpen) {
            tbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped after the activity's own teardown.
        tbsReaderView.onStop();
    }
}
