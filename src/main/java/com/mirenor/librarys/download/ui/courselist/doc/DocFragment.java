/*
 * Hosts the document list for one course. Injection must run in initInject before initData,
 * because initData uses mPresenter and userInfoHelper. initData decodes the course from the
 * arguments and asks the presenter to load items. These come back through goBindData into
 * dataList, which the adapter shows, or through showEmptyView. Edit mode switches the adapter
 * markers and the divider inset, and select-all or unselect-all set every row's flag and report
 * counts. Delete asks for confirmation and hands dataList to the presenter. afterDelete then
 * refreshes counts, the empty state and storage usage.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.LoadingDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.bean.DocBean;
import com.mirenor.librarys.download.bean.DocChapterExpandableItem;
import com.mirenor.librarys.download.bean.DocExpandableItem;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;
import com.mirenor.librarys.download.ui.courselist.basecourse.InfoItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 资料
 */

public class DocFragment extends BaseCourseFragment<DocPresenter> implements DocContract.View {
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    /**
     * The adapter holds this same list object, so goBindData refills it in place. The synchronized
     * wrapper guards single calls only, not the adapter's loops over it.
     */
    private List<MultiItemEntity> dataList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Argument keys; newInstance writes the same literal strings, plus "downloadCourse" for the
     * JSON-encoded course.
     */
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_CLASS_INFO_TYPE = "classInfoType";
    private DownloadCourse course;
    private int type;
    private int classInfoType;

    private SampleDialog deleteDialog;
    private LoadingDialog loadingDialog;

    @Inject
    UserInfoHelper userInfoHelper;

    DocComponent component;
    DocAdapter mAdapter;
    EmptyOrErrorView emptyView;
    private InfoItemDecoration infoItemDecoration;

    /**
     * The course is serialized to JSON in the arguments, and initData decodes it with the same
     * class.
     */
    public static DocFragment newInstance(DownloadCourse course, int type, int classInfoType) {

        Bundle args = new Bundle();
        args.putString("downloadCourse", JsonUtils.BeanTojson(course, DownloadCourse.class));
        args.putInt("type", type);
        args.putInt("classInfoType", classInfoType);
        DocFragment f = new DocFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void inEdit() {
        // Raises the divider inset to 70 dp and clears all selections before showing the markers,
        // so each edit session starts with nothing selected.
        inEdit = true;
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 70));
        unSelectAll();
        onEditStatusChanged(inEdit);
    }

    @Override
    public void outEdit() {
        // If the list became empty while editing, the empty view is installed when edit mode ends.
        inEdit = false;
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 35));
        onEditStatusChanged(inEdit);
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDelete() {
        // The dialog is built once and reused, and the isShowing check stops repeated taps from
        // showing it twice.
        if (deleteDialog == null) {
            deleteDialog = new SampleDialog(mContext, getString(R.string.download_delete_confirm),
                    getString(R.string.download_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            // Passes the full dataList, not only the selected entries; choosing
                            // among them is left to the presenter.
                            mPresenter.onDelete(dataList);
                        }
                    },
                    getString(R.string.cencel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
        }
        if (deleteDialog.isShowing()) {
            return;
        }
        deleteDialog.show();
    }

    /**
     * Sets the flag on each row present in the adapter's flat list: chapters, folders and
     * documents. Documents inside collapsed parents are not rows here, so their flags keep their
     * old values.
     */
    private void changeAllItemStatus(boolean selected) {
        for (MultiItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity instanceof DocChapterExpandableItem) {//章节(有子项)
                DocChapterExpandableItem this_doc_class_hour = (DocChapterExpandableItem) itemEntity;//父项
                this_doc_class_hour.setSelected(selected);//改变父项状态
            } else if (itemEntity instanceof DocExpandableItem) {//文件夹
                DocExpandableItem this_doc_folder = (DocExpandableItem) itemEntity;//父项
                this_doc_folder.setSelected(selected);//改变父项状态
            } else if (itemEntity instanceof DocBean) {//讲义（无子项）
                DocBean this_doc = (DocBean) itemEntity;//子项
                this_doc.setSelected(selected);//改变子项状态
            }
        }
    }


    @Override
    public void selectAll() {
        // Rebinds the rows so the markers update, then passes the recomputed selected and total
        // counts to onSelectNumChanged.
        changeAllItemStatus(true);
        mAdapter.notifyDataSetChanged();
        onSelectNumChanged(mAdapter.getSelectedNum(), mAdapter.getTotalNum());
    }

    @Override
    public void unSelectAll() {
        changeAllItemStatus(false);
        mAdapter.notifyDataSetChanged();
        onSelectNumChanged(mAdapter.getSelectedNum(), mAdapter.getTotalNum());
    }

    @Override
    protected void initInject() {
        // The component is built from the activity's AppComponent and fills this fragment's
        // presenter, image loader and user info helper.
        component = DaggerDocComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .build();
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_frag_type;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // Missing ints default to 0, and the SSO id becomes a String through concatenation.
        course = JsonUtils.jsonToBean(getArguments().getString("downloadCourse"), DownloadCourse.class);
        type = getArguments().getInt(PARAM_TYPE, 0);
        classInfoType = getArguments().getInt(PARAM_CLASS_INFO_TYPE, 0);
        mPresenter.loadData(userInfoHelper.getSSO_id() + "", course.getSubjectId(), type, classInfoType);
    }

    private void initRecyclerView() {
        emptyView = new EmptyOrErrorView(getActivity(),
                R.mipmap.base_content_empty,
                getString(R.string.base_content_empty_hint),
                getString(R.string.download_download_and_study_material),
                null);
        // The adapter shares dataList and reports selection changes back to this fragment, which
        // acts as its OnSelectNumChangeListener.
        mAdapter = new DocAdapter(getActivity(), dataList);
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnSelectNumChangeListener(this);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.base_line_1));
        infoItemDecoration = new InfoItemDecoration<>(mAdapter, paint);
        // The starting 35 dp inset matches the value outEdit restores; inEdit raises it to 70 dp.
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 35));
        rvContent.addItemDecoration(infoItemDecoration);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void goBindData(List<MultiItemEntity> list) {
        // Refills the shared list in place, then marks this tab as editable for the host.
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        editable = true;
        onEditableChanged(getItemFrag(), editable);

    }

    @Override
    public void showEmptyView() {

        mAdapter.setEmptyView(emptyView);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // Editing is turned off while the list shows nothing.
        editable = false;
        onEditableChanged(getItemFrag(), editable);
    }

    @Override
    public void onEditStatusChanged(boolean inEdit) {
        mAdapter.setInEdit(inEdit);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteIng() {
        super.onDeleteIng();
        // One loading dialog is created on first use and shown only if it is not already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.download_delete_ing));
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void afterDelete() {
        super.afterDelete();
        // loadingDialog is created in onDeleteIng, so this method relies on onDeleteIng having run
        // first.
        loadingDialog.dismiss();
        mAdapter.notifyDataSetChanged();
        onSelectNumChanged(mAdapter.getSelectedNum(), mAdapter.getTotalNum());
        // If no rows remain after deletion, the empty state replaces the list. Storage usage is
        // refreshed either way.
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
        onStorageSpaceChange();
    }

    @Override
    protected void rxbus() {

    }
}
