/*
 * Hidden screen for switching the server environment. Tapping one of four options records its
 * EnvironmentEnum ordinal in choose and highlights that option. The confirm button applies the
 * choice through IPHelper only after the typed password passes a Base64 comparison, and the back
 * button simply finishes the activity. View fields and the click handler are wired by
 * AdminActivity_ViewBinding.
 */
package com.mirenor.librarys.base.ui.admin;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.EnvironmentEnum;
import com.mirenor.librarys.base.http.ip.IPHelper;
import com.mirenor.librarys.base.utils.Base64Utils;

/**
 * Registered with ARouter under this path, so the screen is opened by route rather than by a
 * direct intent.
 */
@Route(path = "/base/AdminActivity")
public class AdminActivity extends BaseActivity {

    @BindView(R2.id.top_bar_tv_title)
    TextView topBarTvTitle;
    @BindView(R2.id.admin_tv_develop)
    TextView adminTvDevelop;
    @BindView(R2.id.admin_tv_test)
    TextView adminTvTest;
    @BindView(R2.id.admin_tv_pre)
    TextView adminTvPre;
    @BindView(R2.id.admin_tv_production)
    TextView adminTvProduction;
    @BindView(R2.id.admin_edt_production)
    EditText adminEdtProduction;

    /**
     * Starts at the 未设置 ordinal, which the confirm branch treats as nothing picked yet. It is kept
     * as an int because IPHelper.setEnvironment receives the ordinal.
     */
    private int choose = EnvironmentEnum.未设置.ordinal();


    @Override
    protected void initInject() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.base_act_admin);

    }

    @Override
    protected void initView() {
        topBarTvTitle.setText("开发者模式");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @OnClick({R2.id.admin_tv_develop, R2.id.admin_tv_test, R2.id.admin_tv_pre, R2.id.admin_tv_production,
            R2.id.top_bar_rv_back, R2.id.admin_tv_ok})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Each option branch sets choose and repaints all four labels, the chosen one in
        // base_theme and the other three in base_text_1, so exactly one appears selected.
        if (i == R.id.admin_tv_develop) {
            choose = EnvironmentEnum.开发线.ordinal();
            adminTvDevelop.setTextColor(ContextCompat.getColor(mContext, R.color.base_theme));
            adminTvTest.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvPre.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvProduction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        } else if (i == R.id.admin_tv_test) {
            choose = EnvironmentEnum.测试线.ordinal();
            adminTvTest.setTextColor(ContextCompat.getColor(mContext, R.color.base_theme));
            adminTvDevelop.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvPre.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvProduction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        } else if (i == R.id.admin_tv_pre) {
            choose = EnvironmentEnum.预发布线.ordinal();
            adminTvPre.setTextColor(ContextCompat.getColor(mContext, R.color.base_theme));
            adminTvDevelop.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvTest.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvProduction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        } else if (i == R.id.admin_tv_production) {
            choose = EnvironmentEnum.正式线.ordinal();
            adminTvProduction.setTextColor(ContextCompat.getColor(mContext, R.color.base_theme));
            adminTvDevelop.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvTest.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
            adminTvPre.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_1));
        } else if (i == R.id.top_bar_rv_back) {
            finish();
        } else if (i == R.id.admin_tv_ok) {
            // Confirming without picking an option shows a toast and returns before the password
            // is checked.
            if (choose == EnvironmentEnum.未设置.ordinal()) {
                showToast("请选择线路");
                return;
            }

            // The entered text is Base64-encoded and compared with a fixed encoded value, and only
            // a match applies the environment. For example, picking the test option and entering a
            // matching password passes the 测试线 ordinal to IPHelper.
            if (Base64Utils.getBase64(adminEdtProduction.getText().toString()).equals("SFFKWeW8gOWPkeiAhQ==")) {
                IPHelper.getInstance().setEnvironment(choose, mContext);
            } else {
                showToast("密码错误");
            }

        }
    }
}
