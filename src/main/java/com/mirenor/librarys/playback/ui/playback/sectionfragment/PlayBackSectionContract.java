/*
 * Pairs the section-list view with its presenter; the presenter adds nothing beyond the base
 * presenter contract.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import com.gensee.entity.DocInfo;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

import java.util.List;

public interface PlayBackSectionContract {

    interface View extends BaseView {
        void setDocInfoList(List<DocInfo> docInfoList);

        /**
         * Takes a playback time in the same units as the pages' timestamps.
         */
        void scrollToItem(int time);
    }


    interface Presenter extends BasePresenter<PlayBackSectionContract.View> {

    }

}
