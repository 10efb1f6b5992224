/*
 * Shows the notes for one video. initInject builds the component and injects the presenter.
 * initView reads the arguments, builds the empty and error views, and asks the presenter to bind
 * its list. initData starts the first load. The presenter calls gotoBindData to attach an adapter
 * to its own list, then refreshData after changes. A row tap or the add button goes through
 * goEditNote, which tells the host, opens the Flutter editor and flags a reload for the next
 * onResume.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseLazyFragment;
import com.mirenor.librarys.base.bean.em.NoteListBtnEunm;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.fboost.PageUrl;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.studycenter.bean.http.VedioNoteBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 视频笔记列表。录播页和课程详情页把它盖在播放器下方（带“返回”按钮），回放页把它作为一个页签。
 * Arguments: topicId（录制件id或直播id），type（VedioTypeEnum 的序号）。
 */
@Route(path = "/base/VedioNoteFragment")
public class VedioNoteFragment extends BaseLazyFragment<VedioNotePresenter> implements VedioNoteContract.View {

    @BindView(R2.id.rv_vedionote)
    RecyclerView rvVedioNote;
    @BindView(R2.id.tv_vedionote_back)
    TextView tvVedioNoteBack;
    @BindView(R2.id.tv_vedionote_add)
    TextView tvVedioNoteAdd;

    private VedioNoteComponent vedioNoteComponent;
    /**
     * Created only in gotoBindData, so refreshData requires gotoBindData to have run first.
     */
    private VedioNoteAdapter adapter;
    /**
     * Built once in initView and reused; refreshData installs one of them as the adapter's empty
     * view.
     */
    private EmptyOrErrorView emptyView;
    private EmptyOrErrorView errorView;
    /**
     * Kept in a field so its own button listeners can dismiss it. Each delete tap replaces it with
     * a new dialog.
     */
    private SampleDialog deleteDialog;

    /**
     * Null when the fragment has no arguments. It is passed to loadData and to the editor as is.
     */
    private String topicId;
    private int type;
    //去记笔记回来后重新加载
    private boolean reloadOnResume;

    @Override
    protected void initInject() {
        // A new component per fragment instance, and with it a separate presenter for every note
        // list.
        vedioNoteComponent = DaggerVedioNoteComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        vedioNoteComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.studycenter_frag_vedionote;
    }

    @Override
    protected void initView() {
        // Both reads guard a missing bundle. Without arguments the topic is null and the type
        // falls back to POLYV, which also shows the back button.
        topicId = getArguments() == null ? null : getArguments().getString(ARouterKey.VIDEO_TOPIC);
        type = getArguments() == null ? VedioTypeEnum.POLYV.ordinal() : getArguments().getInt(ARouterKey.VIDEO_TYPE, VedioTypeEnum.POLYV.ordinal());
        // 录播的笔记列表盖在页面上，要能收起；回放里是页签，不需要
        tvVedioNoteBack.setVisibility(type == VedioTypeEnum.POLYV.ordinal() ? View.VISIBLE : View.GONE);

        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_content_empty,
                getString(R.string.studycenter_note_empty), getString(R.string.studycenter_note_empty_introduce), null);
        errorView = new EmptyOrErrorView(mContext, R.mipmap.base_load_failed, getString(R.string.base_load_failed_hint),
                getString(R.string.base_net_error_introduce), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the same topicId. The empty view gets no listener, so it offers no
                // retry.
                mPresenter.loadData(topicId);
            }
        });
        rvVedioNote.setLayoutManager(new LinearLayoutManager(mContext));
        // Asks the presenter for its list. It comes back through gotoBindData, which creates the
        // adapter that refreshData uses.
        mPresenter.bindData();
    }

    @Override
    protected void initData() {
        mPresenter.loadData(topicId);
    }

    /**
     * Subscribes to nothing. Events leave the fragment through the presenter's back instead.
     */
    @Override
    protected void rxbus() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by goEditNote, so returning from the editor reloads once. The flag is cleared first
        // so later resumes do not reload again.
        if (reloadOnResume) {
            reloadOnResume = false;
            mPresenter.loadData(topicId);
        }
    }

    @Override
    public void gotoBindData(List<VedioNoteBean> list) {
        // The adapter wraps the presenter's list itself, so later changes to it show up on
        // notifyDataSetChanged without a new adapter.
        adapter = new VedioNoteAdapter(R.layout.studycenter_item_vedionote, list);
        rvVedioNote.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //编辑笔记
                goEditNote((VedioNoteBean) adapter.getData().get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button is registered in convert, but the id is still checked
                // before the dialog opens.
                if (view.getId() == R.id.tv_item_vedionote_delete) {
                    showDeleteDialog((VedioNoteBean) adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void refreshData(int refreshType) {
        // Once set, an empty view stays until the other one replaces it. BaseQuickAdapter shows it
        // only while the list is empty, so a normal refresh after a successful load still displays
        // the rows.
        if (refreshType == RefreshDataEnum.为空页.ordinal()) {
            adapter.setEmptyView(emptyView);
        } else if (refreshType == RefreshDataEnum.初始化加载失败.ordinal()) {
            adapter.setEmptyView(errorView);
        }
        // Redraws every row, since the shared list may have changed in any position.
        adapter.notifyDataSetChanged();
    }

    /**
     * note is final, so the confirm listener deletes the note tapped, even if the list shifts
     * before the user confirms.
     */
    private void showDeleteDialog(final VedioNoteBean note) {
        deleteDialog = new SampleDialog(mContext, getString(R.string.studycenter_note_delete_hint),
                getString(R.string.cencel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        }, getString(R.string.studycenter_note_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The id becomes a string with + "", which works whatever the id's type.
                mPresenter.deleteNote(note.getId() + "");
            }
        });
        deleteDialog.show();
    }

    @OnClick({R2.id.tv_vedionote_back, R2.id.tv_vedionote_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_vedionote_back) {
            // Reports 返回 to the host through the presenter. Nothing in the fragment hides itself.
            mPresenter.back(NoteListBtnEunm.返回.ordinal());
        } else if (view.getId() == R.id.tv_vedionote_add) {
            goEditNote(null);
        }
    }

    /**
     * 记笔记（note 为 null）或编辑已有笔记：打开 Flutter 的笔记编辑页，播放页保持播放
     */
    private void goEditNote(VedioNoteBean note) {
        // Runs first, so the playback page is told to keep playing before the host hears about the
        // editor and before it opens.
        mPresenter.setVedioPlayType();
        // Picks the host message by type: a POLYV list sends 记笔记_录播, and any other type sends
        // 记笔记_直播和回放.
        mPresenter.back(type == VedioTypeEnum.POLYV.ordinal()
                ? NoteListBtnEunm.记笔记_录播.ordinal() : NoteListBtnEunm.记笔记_直播和回放.ordinal());
        Map<String, Object> params = new HashMap<>();
        // A new note sends an empty id, content and URL with this fragment's topicId and type. An
        // existing note sends its own id, content, topic, topic type and URL.
        params.put(ARouterKey.MYNOTE_EDIT_ID, note == null ? "" : note.getId() + "");
        params.put(ARouterKey.MYNOTE_EDIT_CONTENT, note == null ? "" : note.getContent());
        params.put(ARouterKey.MYNOTE_EDIT_TOPIC, note == null ? topicId : note.getTopic());
        params.put(ARouterKey.MYNOTE_EDIT_TOPICTYPE, note == null ? type : note.getTopicType());
        params.put(ARouterKey.MYNOTE_EDIT_URL, note == null ? "" : note.getUrl());
        // Set before navigating, so the onResume that follows the editor reloads the list even
        // though the editor reports nothing back to this fragment.
        reloadOnResume = true;
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                .jumpToFlutter(PageUrl.FLUTTER_STUDY_CENTER_MY_BI_EDIT, params);
    }
}
