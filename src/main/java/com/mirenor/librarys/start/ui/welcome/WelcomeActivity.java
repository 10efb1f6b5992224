/*
 * The concrete launch screen: it adds deep-link handling to the base startup and shows the consent
 * and risk dialogs on request. The dialogs form a chain driven by their continue buttons. The root
 * warning leads to the emulator check, and the emulator warning leads to the first-run check.
 * Accepting the privacy text marks the app as opened and checks whether a guide is needed.
 * goGuideActivity skips any guide and goes through third-party setup to the main tab. Each exit
 * button calls finish on mContext.
 */
package com.mirenor.librarys.start.ui.welcome;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.view.dialog.AgreementsDialog;
import com.mirenor.librarys.base.utils.AppUtils;

/**
 * <h3>欢迎页</h3>
 */
//创建路由
@Route(path = "/base/WelcomeActivity")
public class WelcomeActivity extends BaseWelcomeActivity {


    /**
     * Goes through getPermission, which requests third-party initialisation before leaving.
     */
    @Override//不展示指导页，直接进入主页
    public void goGuideActivity() {
        getPermission();
    }

    @Override
    protected void initData() {
        // h5ArouseApp runs even when the base method returned early for a non-root instance,
        // because it checks only the intent.
        super.initData();
        h5ArouseApp();
    }

    @Override
    public void h5ArouseApp() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a VIEW intent carrying data is inspected; other launches leave arouseType null. For
        // a link whose h5arousetype query is abc, arouseType becomes abc and 3abc is posted to the
        // Maintab topic. An empty or missing parameter posts nothing.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                arouseType = uri.getQueryParameter("h5arousetype");
                if (!TextUtils.isEmpty(arouseType)) {
                    RxBus.getInstance().post("Maintab", "3" + arouseType);
                }
            }
        }
    }

    private void getPermission() {
        // Third-party setup is requested before the jump to the main tab.
        mPresenter.initThird();
        goMainTabActivity();
        finish();
    }

    /**
     * 隐私政策对话框
     */
    @Override
    public void showPrivacyagreements() {
        // A dialog already on screen is left alone, so repeated calls do not stack dialogs.
        if (privacyagreementsDialog != null && privacyagreementsDialog.isShowing()) {
            return;
        }
        String appName = getString(R.string.app_name);
        // The text must hold exactly two 《》 pairs, because the spans below find them by first and
        // last index. Adding or removing a pair would shift which titles are coloured and
        // clickable.
        String text = "欢迎使用" + appName + "！我们非常重视您的隐私保护和个人信息保护，我们特别提醒您在使用" + appName + "服务前，仔细阅读并确认：\n" +
                "《" + appName + "服务条款》\n" +
                "《" + appName + "用户隐私权保护政策》\n" +
                "在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的android_id、Mac地址、IMEI、IMSI和应用安装列表，以保障App正常数据统计和安全风控\n" +
                "我们将严格按照政策内容使用和保护您的个人信息，感谢您的信任。";

        String content = getString(R.string.privacyagreements_tips);
        SpannableString spannableString = new SpannableString(text);
        // Example: the range runs from the first 《 to one past the first 》, so the coloured span
        // covers the service-terms title with both brackets, since the end index is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_theme)),
                text.indexOf("《"), text.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_theme)),
                text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色

        // The first title calls the presenter's user-agreement method and the second its privacy
        // method. The underline is removed so each link reads as coloured text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                mPresenter.gouUseragreements();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去除下划线
            }
        }, text.indexOf("《"), text.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                mPresenter.goPrivacyagreements();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去除下划线
            }
        }, text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The resource text must contain a “ and a ” quote. The part between the first of each is
        // coloured and bolded; without them indexOf returns -1 and the range is invalid.
        SpannableString spannableString2 = new SpannableString(getString(R.string.privacyagreements_tips));
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_text_1)),
                content.indexOf("“"), content.indexOf("”") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf("“"), content.indexOf("”") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体

        // AgreementsDialog takes positional arguments: a number, the title, two empty strings, the
        // exit label and listener, the confirm label and listener, and a last listener that does
        // nothing.
        privacyagreementsDialog = new AgreementsDialog(WelcomeActivity.this,
                470,
                "服务协议与用户隐私政策",
                "", "",
                "退出", new View.OnClickListener() {//监听退出对话框
            @Override
            public void onClick(View view) {
                //这是退出应用操作
                mContext.finish();
            }
        },
                "同意并继续", new View.OnClickListener() {//监听对话框中的同意并继续
                    @Override
                    public void onClick(View view) {
                        // The first-open flag is cleared before the guide check, so later reads
                        // through AppUtils see the app as already opened.
                        AppUtils.setIsFirstOpenApp(false, mContext);
                        privacyagreementsDialog.dismiss();

                        //第一次进入
                        mPresenter.isNeedGoGuide();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Content is set after show. The dialog is made non-cancelable, so the back key or an
        // outside tap cannot bypass the choice.
        privacyagreementsDialog.show();
        privacyagreementsDialog.setTvContentString(spannableString);
        privacyagreementsDialog.setOtherContentString(spannableString2);
        privacyagreementsDialog.setCancelable(false);
    }

    @Override
    public void showRootTips() {
        if (rootTipsDialog != null && rootTipsDialog.isShowing()) {
            return;
        }
        rootTipsDialog = new AgreementsDialog(WelcomeActivity.this,
                155,
                "风险提示",
                "当前检测App处于Root环境，是否继续使用?",
                "",
                "退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        },
                "继续使用", new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Continuing closes the root warning and moves on to the emulator check, the next
                // step in the chain.
                rootTipsDialog.dismiss();
                mPresenter.checkIsInEmulatorEnvironment();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rootTipsDialog.show();
        rootTipsDialog.setCancelable(false);
    }

    @Override
    public void showInEmulatorTips() {
        if (inEmulatorDialog != null && inEmulatorDialog.isShowing()) {
            return;
        }
        inEmulatorDialog = new AgreementsDialog(WelcomeActivity.this,
                155,
                "风险提示",
                "当前检测App处于模拟器环境，是否继续使用?",
                "",
                "退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        },
                "继续使用", new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                inEmulatorDialog.dismiss();
                // Accepting the emulator warning moves on to the first-run check.
                mPresenter.checkIsFirstRunApp();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        inEmulatorDialog.show();
        inEmulatorDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
