/*
 * Pairs the record playback screen's view and presenter interfaces, both extending the base view
 * and presenter types. The View side lists UI operations the presenter can call: fragment
 * switching, definition dialog handling, playback level and speed, subject list refresh and note
 * list display. The Presenter side lists calls made by the screen, several taking a PolyvVideoView
 * for playback position handling.
 */
package com.mirenor.librarys.record.ui.record;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.record.http.RecordSubjectBean;
import com.mirenor.librarys.record.ui.record.recordlistfragment.RecordListAdapter;

import java.util.List;

public interface RecordContract {
    /**
     * Only the signatures are fixed here. Implementations decide threading and how parameters such
     * as level, dur or dFlag are interpreted.
     */
    interface View extends BaseView{

        void showFragment(String className);

        void hideAllFragment();

        void showDefinitionDialog();

        void cancelDefinitionDialog();

        void definitionPlay(int level);

        void multiplePlay(float dur);

        void setHasEvalaute(boolean hasEvalaute);

        void checkNetWork(RecordListAdapter mAdapter, String url, DownloadRecord downloadRecord, boolean dFlag);

        void downloadVod(Integer vodId);

        void dismissAddDownloadDialog();

        void refreshSubjectData(int count, List<RecordSubjectBean>  list, String title);

        void showNoteList( String id, int currPosition);

        void hideNoteList();

        void gotoBindSubjectData( List<RecordSubjectBean>  list);
    }
    /**
     * Bound to RecordContract.View through the BasePresenter type parameter, so implementations
     * work only with this screen's view.
     */
    interface  Presenter extends BasePresenter<RecordContract.View>{
        void rxManageOn();

        void bindSubjectData();

        String getRecordKey();

        void sendPlayFlag(String path);

        void setBitrate(int level);

        int getBitrate();

        void putCurrentPosition(int position, PolyvVideoView polyvVideoView);

        void postOffLineVodDedail(int cid);

        /**
         * Takes the same cid and video view pair as the playback position calls, with cid as an
         * int here while loadSubjectData takes a String.
         */
        int getLastPosition(int cid, PolyvVideoView polyvVideoView);

        void loadSubjectData(String cid);
    }


}
