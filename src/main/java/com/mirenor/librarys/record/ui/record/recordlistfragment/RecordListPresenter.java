/*
 * Turns the record list returned by RecordService into a two-level list for the view and tracks
 * which playable records come next. loadData fetches records with the user's access token, and on
 * a non-empty result generateData rebuilds the shared mList and Lv1List, then asks the view to
 * refresh. bindData hands mList to the view, and getItemData searches the last fetched recordList
 * for an id, so it needs generateData to have run first. onRxManage listens for play-finish events
 * and walks forward through Lv1List.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.record.http.RecordListBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class RecordListPresenter extends BaseRxPresenterImpl<RecorddListContract.View> implements RecorddListContract.Presenter {


   /**
    * Last list passed to generateData; null until then, and getItemData reads it.
    */
   private List<RecordListBean> recordList;
    private Application app;
    private Activity activityContext;
    private UserInfoHelper userInfoHelper;
    /**
     * Adapter data holding only top-level entries, with children attached as sub-items; the view
     * gets this same object from bindData, so generateData clears and refills it in place instead
     * of replacing it.
     */
    private List<MultiItemEntity> mList;

    //辅助选择播放集合的数据集
    private List<RecordListBean>Lv1List;

    /**
     * Index in Lv1List of the last finished record; it keeps its earlier value when a finished id
     * is not found.
     */
    private int lastIndex = -1;

    @Autowired(name = "/record/RecordService")
    RecordService recordService;

    private SharepreferenceUtils recordIdSp;



    @Inject
    @SuppressLint("WrongConstant")
    public RecordListPresenter(Application app, Activity activity, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activity;
        this.userInfoHelper=userInfoHelper;
        mList = new ArrayList<>();
        Lv1List = new ArrayList<>();
        recordIdSp =new SharepreferenceUtils(activityContext,"recordId",32768);
        // Sets recordService, which is null before this call, so loadData only works after
        // construction has finished.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void bindData() {
        mView.gotoBindData(mList);
    }

    @Override
    public void loadData(String recordId,boolean isPaly) {

        recordService.getRecordInfo(activityContext, userInfoHelper.getAccess_token(), recordId, new IBaseResponse<List<RecordListBean>>() {
            @Override
            public void onSuccess(List<RecordListBean> recordListBeans) {
                // An empty result leaves recordList, mList and the view unchanged.
                if(recordListBeans.size()>0){
                    generateData(recordListBeans,isPaly);
                }
            }

            @Override
            public void onError(String error) {
                mView.showToast(error);

            }
        });

    }

    /**
     * 在这里处理分层数据
     */
    @Override
    public void generateData(List<RecordListBean> recordListBeans,boolean isPaly) {
        this.recordList=recordListBeans;
        mList.clear();
        Lv1List.clear();
        // An entry with a non-empty child list becomes a level-0 header holding its children as
        // level-1 sub-items, and any other entry is itself a level-1 row. Only level-1 entries
        // with a non-empty vid enter Lv1List, in display order: headers A{a1,a2} and leaf B give
        // mList [A,B] and Lv1List [a1,a2,B] when all have vids.
        for (RecordListBean bean : recordListBeans) {
            List<RecordListBean> list2 =bean.getList();
            if (list2!=null&&list2.size()>0){
                for (RecordListBean bean2 : list2) {
                    bean.addSubItem(bean2);
                    bean2.setItemType(RecordListAdapter.RECORD_TYPE_LEVEL_1);
                    bean2.setLevel(1);
                    if(!TextUtils.isEmpty(bean2.getVid())){
                        Lv1List.add(bean2);
                    }
                }
                bean.setItemType(RecordListAdapter.RECORD_TYPE_LEVEL_0);
                bean.setLevel(0);
            }else {
                bean.setItemType(RecordListAdapter.RECORD_TYPE_LEVEL_1);
                bean.setLevel(1);
                if(!TextUtils.isEmpty(bean.getVid())){
                    Lv1List.add(bean);
                }
            }
            mList.add(bean);
        }

        mView.refreshData(RefreshDataEnum.普通.ordinal(),isPaly);
    }

    /**
     * The scan stops at the first top-level entry that decides the outcome. An entry with a
     * non-null empty child list is matched by its own id, like an entry without children.
     */
    @Override
    public void getItemData(String pauseRecordId, boolean showlast, boolean refreshData) {
        // Results reach the view as (bean, pos, posChild). A header matched by its own id gives
        // (null, i, i), a child gives (child, i, j), and an entry without children gives (entry,
        // -1, i). With no match, setCurrentPos is never called.
        for (int i = 0; i < recordList.size(); i++) {
            if(recordList.get(i).getList()!=null&&
                    recordList.get(i).getList().size()>0&&
                    recordList.get(i).getRecordId().equals(pauseRecordId)){
                mView.setCurrentPos(null,i,i,showlast,refreshData);
                return;
            }else if (recordList.get(i).getList()!=null&&recordList.get(i).getList().size()==0){
                if(recordList.get(i).getRecordId().equals(pauseRecordId)){
                    mView.setCurrentPos(recordList.get(i),-1,i,showlast,refreshData);
                    return;
                }
            }else {
                // Reached when the entry has children but its own id differs, or when its list is
                // null.
                if (recordList.get(i).getList()!=null&&recordList.get(i).getList().size()>0){
                    List<RecordListBean> list = recordList.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        RecordListBean recordListBean = list.get(j);
                        if (recordListBean.getRecordId().equals(pauseRecordId)) {
                            mView.setCurrentPos(recordListBean,i,j,showlast,refreshData);
                            return;
                        }
                    }
                }else {
                    RecordListBean recordListBean1 = recordList.get(i);
                    if(recordListBean1.getRecordId().equals(pauseRecordId)){
                        mView.setCurrentPos(recordListBean1,-1,i,showlast,refreshData);
                        return;
                    }

                }
            }

          
        }
    }

    @Override
    public String getRecordKey() {
        // Returns the given default when nothing is stored under recordKey.
        return (String) recordIdSp.getObject("recordKey","");
    }

    public void onRxManage() {

        // Only active once onRxManage is called. Example with Lv1List [a1,a2,B]: finishing a2 sets
        // lastIndex to 1, so B at index 2 plays; finishing B gives nextIndex 3, past the end, so
        // nothing plays. nextIndex>0 rules out the case where no id has ever matched and lastIndex
        // is still -1.
        rxManage.on("record_play_finish", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                for (int i = 0; i < Lv1List.size(); i++) {
                    if (Lv1List.get(i).getRecordId().equals(s)){
                        lastIndex=i;
                        break;
                    }
                }
                int nextIndex =lastIndex+1;
                if (nextIndex>0&&nextIndex<=Lv1List.size()-1){
                    RecordListBean nextRecord = Lv1List.get(nextIndex);
                    mView.playNext(nextRecord);
                }
            }

        });
    }
}
