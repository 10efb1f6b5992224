/*
 * Holds the note list for one video and drives its view. loadData fetches notes over HTTP into
 * mList and tells the view which refresh state to show. deleteNote removes a note on the server,
 * then from mList. bindData hands that same list instance to the view. back and setVedioPlayType
 * only post events through rxManage for other subscribers. Every callback reaches the view through
 * mView, so a view must be attached.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.VedioPlayTypeEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.studycenter.bean.http.VedioNoteBean;
import com.mirenor.librarys.studycenter.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class VedioNotePresenter extends BaseRxPresenterImpl<VedioNoteContract.View> implements VedioNoteContract.Presenter {
    /**
     * This single list instance is shared with the view by bindData. It is cleared and refilled in
     * place, never replaced, so the view's reference always shows current data.
     */
    private List<VedioNoteBean> mList;
    private UserInfoHelper userInfoHelper;
    private Activity activityContext;

    @Inject
    public VedioNotePresenter(Activity activityContext, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
        mList = new ArrayList<>();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void bindData() {
        mView.gotoBindData(mList);
    }

    @Override
    public void loadData(String vedioId) {
        HttpUtils.getVedioNoteData(activityContext, userInfoHelper.getAccess_token(), vedioId, new IBaseResponse<List<VedioNoteBean>>() {
            @Override
            public void onSuccess(List<VedioNoteBean> result) {
                // Clearing before adding makes each successful load replace the notes rather than
                // append. A null result leaves the list empty and leads to the 为空页 state.
                mList.clear();
                if (result != null) {
                    mList.addAll(result);
                }
                if (mList.isEmpty()) {
                    mView.refreshData(RefreshDataEnum.为空页.ordinal());
                } else {
                    mView.refreshData(RefreshDataEnum.普通.ordinal());
                }
            }

            @Override
            public void onError(String error) {
                mView.showToast(error);
                // The 初始化加载失败 state is shown only when nothing was loaded before. Notes already on
                // screen stay visible, and only the toast reports the error.
                if (mList.isEmpty()) {
                    mView.refreshData(RefreshDataEnum.初始化加载失败.ordinal());
                }
            }
        });

    }

    @Override
    public void back(int position) {
        rxManage.post("noteList", position);
    }

    @Override
    public void deleteNote(String ids) {
        HttpUtils.getDeleteNote(activityContext, userInfoHelper.getAccess_token(), ids, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String result) {
                for (VedioNoteBean vedioNoteBean : mList) {
                    // Matching is by string form, so a note whose id is 42 matches ids "42".
                    if (ids.equals(vedioNoteBean.getId() + "")) {
                        mList.remove(vedioNoteBean);
                        activityContext.setResult(Activity.RESULT_OK);
                        if (mList.isEmpty()) {
                            mView.refreshData(RefreshDataEnum.为空页.ordinal());
                        } else {
                            mView.refreshData(RefreshDataEnum.普通.ordinal());
                        }
                        // Leaving the loop right after remove stops the for-each before it
                        // iterates a list it just modified. Without it, the next step would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                mView.showToast(error);
            }
        });

    }

    @Override
    public void setVedioPlayType() {
        rxManage.post("VedioPlayType", VedioPlayTypeEnum.后台播放.ordinal());
    }
}
