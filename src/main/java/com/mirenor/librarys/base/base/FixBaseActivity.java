package com.mirenor.librarys.base.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * <p>文件描述：不走注入和Presenter的简单Activity基类<p>
 */
public class FixBaseActivity extends AppCompatActivity {
}
