/*
 * Pairs the welcome screen's view actions with the presenter's startup steps, so the activity and
 * WelcomePresenter talk only through these two interfaces, with the presenter driving navigation
 * by calling back into View.
 */
package com.mirenor.librarys.start.ui.welcome;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface WelcomeContract {

    interface View extends BaseView {


        void showPrivacyagreements();


        void h5ArouseApp();

        void showInEmulatorTips();

        void showRootTips();

        void goGuideActivity();

        void goMainTabActivity();
    }

    interface Presenter extends BasePresenter<WelcomeContract.View> {
        void initThird();

        void startCountdown(int millis);

        void checkIsFirstRunApp();

        void getADData();

        void getConstantValueData();

        void goPrivacyagreements();


        void isNeedGoGuide();


        void gouUseragreements();

        void checkIsInEmulatorEnvironment();

        void checkIsRootEnvironment();

        /**
         * WelcomePresenter stores this value and compares it with
         * ActivityLifeCycleEnum.onResume.ordinal(), so callers pass an enum ordinal.
         */
        void recordLifeCycle(int lifeCycle);

        void getUrl(int  urlType);
    }
}
