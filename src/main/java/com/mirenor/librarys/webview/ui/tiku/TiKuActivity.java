/*
 * Hosts a single web fragment, found through ARouter, in a container view and passes it the
 * launching intent's "url" extra. Injection fills the base class's image loader and presenter from
 * the AppComponent.
 */
package com.mirenor.librarys.webview.ui.tiku;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.utils.AppUtils;

@Route(path = "/base/base")
public class TiKuActivity extends BaseActivity<TiKuPresenter> implements TiKuContract.View {

    public final static String TAG_TIKU = "tikuFrag";

    private Fragment tikuFrag;

    TiKuComponent tiKuComponent;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.webview_act_tiku);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initView() {

        // Using replace with a tag lets getFragment find an existing fragment after recreation
        // instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tiku_container, getFragment(), TAG_TIKU).commit();

    }

    @Override
    protected void initInject() {

        tiKuComponent = DaggerTiKuComponent.builder()
                .appComponent(AppUtils.getAppComponent(mContext))
                .build();

        tiKuComponent.inject(this);
    }

    private Fragment getFragment() {
        // Reuses a fragment the FragmentManager already holds under TAG_TIKU, for example one
        // restored after rotation. Only when none exists is a new one built through ARouter with
        // the url extra, which is null if the intent lacks it.
        tikuFrag = getSupportFragmentManager().findFragmentByTag(TAG_TIKU);
        if (tikuFrag == null) {
            tikuFrag = (Fragment) ARouter.getInstance()
                    .build("/base/HomeQsBankX5Fragment")
                    .withString("url", getIntent().getStringExtra("url"))
                    .navigation();
        }
        return tikuFrag;
    }

    @Override
    protected void initData() {

    }
}
