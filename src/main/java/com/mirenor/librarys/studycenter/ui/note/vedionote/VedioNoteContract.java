/*
 * The list lives in the presenter and the view only renders it. bindData hands that list to the
 * view through gotoBindData, loadData and deleteNote change it, and refreshData tells the view
 * which empty state to show before it redraws.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.studycenter.bean.http.VedioNoteBean;

import java.util.List;

/**
 * desc: 视频笔记列表契约类；列表由 Presenter 持有，View 绑定一次后按 refreshData 刷新。
 */
public interface VedioNoteContract {

    interface View extends BaseView {

        /**
         * 绑定笔记列表（Presenter 之后只改这个列表）
         */
        void gotoBindData(List<VedioNoteBean> list);

        /**
         * refreshType 为 RefreshDataEnum 的序号：普通、为空页、初始化加载失败
         */
        void refreshData(int refreshType);
    }

    interface Presenter extends BasePresenter<View> {

        void bindData();

        /**
         * 按视频（录制件id或直播id）加载笔记
         */
        void loadData(String topicId);

        /**
         * 底部按钮，NoteListBtnEunm 的序号，经 RxBus "noteList" 通知宿主页
         */
        void back(int position);

        /**
         * ids is a string. The fragment passes one note's id, converted with + "".
         */
        void deleteNote(String ids);

        /**
         * 去记笔记前告诉播放页保持播放
         */
        void setVedioPlayType();
    }
}
