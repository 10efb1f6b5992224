/*
 * Shows the downloaded courses of one commodity as a horizontal tab strip paired with a pager of
 * detail pages, and adds an edit mode for selecting and deleting downloads. initData parses the
 * course passed in the intent and asks the presenter to load the list. The presenter answers with
 * showCourseList, which fills the strip adapter and builds one DetailFragment per course, so a
 * strip position and a page index always refer to the same course. Tab taps and page swipes both
 * go through onCourseChanged, which keeps currentCourse, the strip highlight and the pager in
 * step. While inEdit is on, the pager is locked, strip taps are ignored, and select and delete
 * actions go to the current page's fragment, which reports selection counts back through
 * onSelectNumChanged.
 */
package com.mirenor.librarys.download.ui.courselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.StorageUtils;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;
import com.mirenor.librarys.download.ui.courselist.basecourse.CourseItemDecoration;
import com.mirenor.librarys.download.ui.courselist.detail.DetailFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/base/CourseListActivity")
public class CourseListActivity extends BaseActivity<CourseListPresenter> implements
        CourseListContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Supplies the SSO id that initData passes to the presenter as the user id; it is filled by
     * the component in initInject.
     */
    @Inject
    UserInfoHelper userInfoHelper;

    /**
     * Component built in initInject; it is used only there.
     */
    private CourseListComponent component;

    @BindView(R2.id.top_bar_iv_back)
    ImageView topBarIvBack;
    @BindView(R2.id.top_bar_tv_back)
    TextView topBarTvBack;
    @BindView(R2.id.top_bar_rv_back)
    RelativeLayout topBarRvBack;
    @BindView(R2.id.top_bar_tv_title)
    TextView topBarTvTitle;
    @BindView(R2.id.top_bar_root_rv)
    RelativeLayout topBarRootRv;
    @BindView(R2.id.top_bar_tv_right)
    TextView topBarTvRight;
    @BindView(R2.id.rv_course_horizon_list)
    RecyclerView rvCourseHorizonList;
    @BindView(R2.id.vp_detail)
    SViewPager vpDetail;
    @BindView(R2.id.tv_course_free_space)
    TextView tvCourseFreeSpace;
    @BindView(R2.id.ll_course_edit)
    LinearLayout llCourseEdit;
    @BindView(R2.id.tv_course_edit_all)
    TextView tvCourseEditAll;
    @BindView(R2.id.tv_course_edit_delete)
    TextView tvCourseEditDelete;

    private CourseListAdapter courseListAdapter;
    private CourseTabAdapter tabAdapter;
    /**
     * Holds one page per course, in the same order as the strip adapter's data, so a pager index
     * is also a strip index. The pager adapter wraps this same list.
     */
    private List<BaseCourseFragment> fragList = new ArrayList<>();

    /**
     * Stays true while edit mode is on. Only onTopBarRightClick flips it, and onBackPressed and
     * afterDelete also call that method to leave edit mode.
     */
    private boolean inEdit;
    /**
     * Holds the last selection count reported by the current page. onDelete does not forward a
     * delete while this is zero.
     */
    private int selectedNum;
    /**
     * The course whose page is showing. onItemClick compares it by reference, so tapping the tab
     * that is already selected does nothing.
     */
    private DownloadCourse currentCourse;

    /**
     * Picks the course that opens first; when it is empty or matches no course, the first course
     * opens.
     */
    private String subjectId;
    /**
     * Course parsed from the intent JSON; its commodity id and course type decide which downloads
     * are listed.
     */
    private DownloadCourse outerCourse;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.download_act_course_list);

    }

    @Override
    protected void initView() {

        initTopBar();
        initRecyclerView();
        initViewPager();
    }

    @Override
    protected void initData() {

        String extra = getIntent().getExtras().getString("downloadCourse");
        outerCourse = JsonUtils.jsonToBean(extra, DownloadCourse.class);
        subjectId = getIntent().getExtras().getString("subjectId");
        // When parsing leaves outerCourse null, the screen backs out instead of querying.
        if (outerCourse != null) {
            // The shown presenter answers synchronously, with either showCourseList or
            // showEmptyView.
            mPresenter.loadCourseList(String.valueOf(userInfoHelper.getSSO_id()), outerCourse.getCommodityId(), outerCourse.getCourseType());
        } else {
            onBackPressed();
        }

    }

    @Override
    protected void initInject() {

        // Builds the activity component on top of the app-wide component. inject then sets
        // userInfoHelper, and the base activity's image loader and presenter.
        component = DaggerCourseListComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the free-space label on every resume, so it reflects storage changes made
        // while the screen was away.
        initBottomSize();
    }

    private void initTopBar() {
        topBarTvTitle.setText(R.string.download_title);
        topBarTvRight.setText(R.string.download_edit);
        topBarTvRight.setTextColor(getResources().getColor(R.color.base_text_theme));
    }

    private void initRecyclerView() {

        rvCourseHorizonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCourseHorizonList.addItemDecoration(new CourseItemDecoration(this));
        // The adapter starts with no data; showCourseList fills it in place later.
        courseListAdapter = new CourseListAdapter(null);
        rvCourseHorizonList.setAdapter(courseListAdapter);
        courseListAdapter.setOnItemClickListener(this);
    }

    private void initViewPager() {

        // Empties the list before the pager adapter wraps it; showCourseList adds the pages
        // afterwards.
        fragList.clear();
        // Swiping is allowed outside edit mode; inEdit turns it off.
        vpDetail.setCanScroll(true);
        tabAdapter = new CourseTabAdapter(getSupportFragmentManager(), fragList);
        vpDetail.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby course pages
        // are not rebuilt on every swipe.
        vpDetail.setOffscreenPageLimit(3);

        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // After a swipe, the matching tab is scrolled into view and state is synced
                // through onCourseChanged. That call's setCurrentItem targets the page already
                // showing. The Edit button is then recomputed for the new page.
                rvCourseHorizonList.scrollToPosition(position);
                onCourseChanged(courseListAdapter.getData().get(position));
                onEditableChanged(getCurrentFragment().getItemFrag(), getCurrentFragment().getItemFrag().editable);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The cast holds because showCourseList adds only DetailFragment pages. The pager's current
     * item indexes straight into fragList.
     */
    private DetailFragment getCurrentFragment() {

        int position = vpDetail.getCurrentItem();
        return (DetailFragment) fragList.get(position);
    }

    @Override
    protected void rxbus() {


    }

    /**
     * 分页可以编辑改变回调
     * 修改状态机
     *
     * @param editable
     */
    @Override
    public void onEditableChanged(BaseCourseFragment fragment, boolean editable) {

        // Reports from pages that are not showing are ignored, so an offscreen page cannot show or
        // hide the Edit button for another page.
        if (getCurrentFragment().getItemFrag() != fragment) {
            return;
        }
        topBarTvRight.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.top_bar_rv_back)
    public void onBack() {

        onBackPressed();
    }

    @OnClick(R2.id.top_bar_tv_right)
    public void onTopBarRightClick() {

        inEdit = !inEdit;
        if (inEdit) {
            inEdit();
        } else {
            outEdit();
        }
    }

    @Override
    public void inEdit() {

        topBarTvRight.setText(R.string.download_cancel);
        // Strip taps go to a listener that does nothing, and swiping is locked, so the course
        // cannot change during an edit.
        courseListAdapter.setOnItemClickListener(editItemListener);
        vpDetail.setCanScroll(false);
        llCourseEdit.setVisibility(View.VISIBLE);
        getCurrentFragment().inEdit();
    }

    @Override
    public void outEdit() {


        topBarTvRight.setText(R.string.download_edit);
        // Restores normal tab handling and swiping. The select-all toggle is reset so the next
        // edit session starts with nothing selected.
        courseListAdapter.setOnItemClickListener(this);
        vpDetail.setCanScroll(true);
        llCourseEdit.setVisibility(View.GONE);
        getCurrentFragment().outEdit();

        tvCourseEditAll.setSelected(false);
        tvCourseEditAll.setText(R.string.download_select_all);
    }

    @OnClick(R2.id.tv_course_edit_all)
    public void onSelectAll() {

        // The select-all view's selected state doubles as the toggle's state.
        boolean select = !tvCourseEditAll.isSelected();
        tvCourseEditAll.setSelected(select);
        if (select) {
            selectAll();
        } else {
            unSelectAll();
        }
    }

    @Override
    public void onSelectNumChanged(int selectNum, int listSize) {

        // The count is stored for onDelete. For example, selecting 4 of 5 items fills the delete
        // format with 4 and resets select-all, while 5 of 5 switches it to the un-select-all text.
        // A count of 0 of 0 also counts as all selected.
        this.selectedNum = selectNum;
        if (selectNum > 0) {
            tvCourseEditDelete.setText(MessageFormat.format(getString(R.string.download_delete_format), selectNum));
        } else {
            tvCourseEditDelete.setText(R.string.download_delete);
        }
        if (selectNum != listSize) {
            tvCourseEditAll.setSelected(false);
            tvCourseEditAll.setText(R.string.download_select_all);
        } else {
            tvCourseEditAll.setText(R.string.download_un_select_all);
            tvCourseEditAll.setSelected(true);
        }
    }

    @Override
    public void selectAll() {

        tvCourseEditAll.setText(R.string.download_un_select_all);
        getCurrentFragment().selectAll();
    }

    @Override
    public void unSelectAll() {

        tvCourseEditAll.setText(R.string.download_select_all);
        getCurrentFragment().unSelectAll();
    }

    @Override
    @OnClick(R2.id.tv_course_edit_delete)
    public void onDelete() {

        // The delete goes to the current page only when something is selected; otherwise a toast
        // is shown.
        if (selectedNum > 0) {
            getCurrentFragment().onDelete();
            return;
        }
        showToast(getString(R.string.download_select_none));
    }

    @Override
    public void afterDelete() {

        // Leaves edit mode through the same toggle as the top bar, then re-checks the Edit button
        // because the page may now have nothing left to edit.
        onTopBarRightClick();
        onEditableChanged(getCurrentFragment().getItemFrag(), getCurrentFragment().getItemFrag().editable);
    }

    @Override
    public void showCourseList(List<DownloadCourse> courseConfig) {

        // Replaces the adapter's contents in place rather than swapping the list.
        courseListAdapter.getData().clear();
        courseListAdapter.getData().addAll(courseConfig);
        courseListAdapter.notifyDataSetChanged();

        // Builds one DetailFragment per course, in list order, with this activity as the callback,
        // so each page's events reach this screen.
        for (int i = 0; i < courseConfig.size(); i++) {
            DetailFragment detailFragment = DetailFragment.newInstance(courseConfig.get(i));
            detailFragment.setBaseCourseFragCallback(this);
            fragList.add(detailFragment);
        }
        tabAdapter.notifyDataSetChanged();


        // Takes the first course whose subject id equals the extra. For example, subject "b" among
        // subjects a, b, c gives index 1. An empty extra or no match keeps 0.
        int index = 0;
        if (!TextUtils.isEmpty(subjectId)) {
            for (int i = 0; i < courseConfig.size(); i++) {
                if (TextUtils.equals(courseConfig.get(i).getSubjectId(), subjectId)) {
                    index = i;
                    break;
                }
            }
        }
        //初始打开的课程
        onCourseChanged(courseConfig.get(index));
        courseListAdapter.notifyDataSetChanged();
        // The presenter calls this only with a non-empty list, so index 0 always exists. The
        // opening tab is scrolled into view.
        rvCourseHorizonList.scrollToPosition(index);
    }

    /**
     * 课程发生改变
     */
    @Override
    public void onCourseChanged(DownloadCourse downloadCourse) {

        // The adapter highlights by reference, so every row is redrawn after the current course
        // changes.
        this.currentCourse = downloadCourse;
        courseListAdapter.updateCurrentCourse(this.currentCourse);
        courseListAdapter.notifyDataSetChanged();

        // If the course is not found, the first page is used. The page switch is not animated.
        int index = courseListAdapter.getData().indexOf(downloadCourse);
        if (index < 0) {
            index = 0;
        }
        vpDetail.setCurrentItem(index, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        DownloadCourse newCourse = (DownloadCourse) adapter.getData().get(position);
        // A reference comparison: re-tapping the current tab skips the redraw.
        if (currentCourse == newCourse) {
            return;
        }
        onCourseChanged(newCourse);
    }

    /**
     * Active only in edit mode; it ignores strip taps.
     */
    private BaseQuickAdapter.OnItemClickListener editItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        }
    };

    @Override
    public void showEmptyView() {


    }

    @Override
    public void onDeleteIng() {

    }

    @Override
    public void cancelDelete() {

    }

    @Override
    public void onStorageSpaceChange() {

        // Page callback: re-reads free space after downloads change.
        initBottomSize();
    }

    private void initBottomSize() {

        // Shows the formatted free space from StorageUtils in the bottom label.
        tvCourseFreeSpace.setText(MessageFormat.format(getString(R.string.download_size_in_storage_format), StorageUtils.getFormatSDFreeSpace("AUTO")));
    }

    @Override
    public void onBackPressed() {
        // While editing, Back first leaves edit mode instead of closing the screen.
        if (inEdit) {
            onTopBarRightClick();
            return;
        }
        // When the intent carried playback JSON, Back navigates to the playback route and passes
        // the JSON on.
        String playBackJSON = getIntent().getStringExtra("PlayBackJSON");
        if(!TextUtils.isEmpty(playBackJSON)){
            ARouter.getInstance().build("/base/PlayBackActivity")
                    .withString("PlayBackJSON", playBackJSON)
                    .navigation();
        } else {
            super.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }
}
