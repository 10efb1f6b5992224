/*
 * Shows one downloaded course in three swipeable tabs (video list, class info and documents) and
 * forwards edit commands to whichever tab is visible. The course travels as JSON in the fragment
 * arguments: newInstance writes it, and initView parses it into the inherited course field before
 * initViewPager builds the tabs from it. Every tab shares that course and calls back into this
 * fragment. inEdit and outEdit also lock or unlock tab touches and swiping, so the user cannot
 * change page while editing.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.Indicator;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.TextWidthColorBar;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition.OnTransitionTextListener;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.R2;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;
import com.mirenor.librarys.download.ui.courselist.classinfo.ClassInfoFragment;
import com.mirenor.librarys.download.ui.courselist.doc.DocFragment;
import com.mirenor.librarys.download.ui.courselist.video.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseCourseFragment<DetailPresenter> implements DetailContract.View {
    @BindView(R2.id.tab_course_type)
    Indicator tabCourseType;
    @BindView(R2.id.vp_course)
    SViewPager vpCourse;
    Unbinder unbinder;
    private IndicatorViewPager indicatorViewPager;
    private DetailComponent component;
    /**
     * List order fixes page order: index 0 is video, 1 class info and 2 documents, matching the
     * labels DetailViewPagerAdapter.getPageTitle gives those positions.
     */
    private List<BaseCourseFragment> fragList = new ArrayList<>();
    private DetailViewPagerAdapter tabAdapter;
    private BaseCourseFragment videoFrag;
    private BaseCourseFragment classInfoFrag;
    private BaseCourseFragment docFrag;

    public static DetailFragment newInstance(DownloadCourse course) {
        Bundle args = new Bundle();
        String str = JsonUtils.BeanTojson(course, DownloadCourse.class);
        // This key must match the one read back in initView.
        args.putString("downloadCourse", str);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_frag_detail;
    }

    @Override
    protected void initView() {
        // Without arguments, course is not set here, yet the tabs are still built from whatever
        // value it already holds.
        if (getArguments() != null) {
            String downloadCourse = getArguments().getString("downloadCourse");
            course = JsonUtils.jsonToBean(downloadCourse, DownloadCourse.class);
        }
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void rxbus() {
    }

    @Override
    protected void initInject() {
        component = DaggerDetailComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity())).build();

        // The presenter and image loader fields are set only by this call.
        component.inject(this);
    }

    @Override
    public void inEdit(){
        // Tab touches and swiping are blocked before the visible page enters edit mode; outEdit
        // undoes both. A page not yet added to the fragment manager is skipped.
        disableTabClick(true);
        vpCourse.setCanScroll(false);
        if (getCurrentFragment().isAdded())
            getCurrentFragment().inEdit();
    }

    @Override
    public void outEdit() {
        disableTabClick(false);
        vpCourse.setCanScroll(true);
        if (getCurrentFragment().isAdded())
            getCurrentFragment().outEdit();
    }

    @Override
    public void onDelete() {
        // Delete and selection commands reach only the page currently shown.
        if (getCurrentFragment().isAdded())
            getCurrentFragment().onDelete();
    }

    @Override
    public void selectAll() {
        if (getCurrentFragment().isAdded())
            getCurrentFragment().selectAll();
    }

    @Override
    public void unSelectAll() {
        if (getCurrentFragment().isAdded())
            getCurrentFragment().unSelectAll();
    }

    private void initViewPager() {
        // Clearing first keeps the list at exactly three pages if initView runs again for a new
        // view.
        fragList.clear();

        videoFrag = VideoListFragment.newInstance(course);
        fragList.add(videoFrag);

        classInfoFrag = ClassInfoFragment.newInstance(course);
        fragList.add(classInfoFrag);

        docFrag = DocFragment.newInstance(course, 1, 0);
        fragList.add(docFrag);

        for (BaseCourseFragment frag : fragList) {
            // Each page reports its changes back to this fragment through this callback.
            frag.setBaseCourseFragCallback(this);
        }
        vpCourse.setCanScroll(true);

        tabAdapter = new DetailViewPagerAdapter(getChildFragmentManager(), fragList);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // tear down a page's list or selection.
        vpCourse.setOffscreenPageLimit(fragList.size());
        indicatorViewPager = new IndicatorViewPager(tabCourseType, vpCourse);
        indicatorViewPager.setAdapter(tabAdapter);

        //设置滚动bar
        TextWidthColorBar textWidthColorBar = new TextWidthColorBar(getActivity(), tabCourseType, getResources().getColor(R.color.base_bg_theme), DensityUtils.dp2px(getActivity(), 1));

        //设置顶部tab点击与渐变状态
        tabCourseType.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(getActivity(),
                R.color.base_text_theme), ContextCompat.getColor(getActivity(), R.color.base_text_1)));
        indicatorViewPager.setIndicatorScrollBar(textWidthColorBar);

        vpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each page switch, the inherited editable flag is copied from the new page's
                // item fragment and onEditableChanged is called with that page, so edit state
                // follows the visible tab.
                editable = getCurrentFragment().getItemFrag().editable;
                onEditableChanged(getCurrentFragment().getItemFrag(), getCurrentFragment().getItemFrag().editable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * A touch listener that returns true consumes the event, so passing true blocks tab clicks and
     * false lets them through. Each call replaces the listener set by the previous call.
     */
    private void disableTabClick(final boolean disable){
        int size = fragList.size();
        for (int i = 0; i < size; i++){
            tabCourseType.getItemView(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return disable;
                }
            });
        }
    }

    private BaseCourseFragment getCurrentFragment(){
        int currentItem = vpCourse.getCurrentItem();
        // Indexes fragList directly with the pager position; this works only because the adapter
        // was given the same list, so positions match.
        return fragList.get(currentItem);
    }

    @Override
    public BaseCourseFragment getItemFrag() {
        // When attached, delegates to the visible page, which may itself pass the call further
        // down; otherwise returns this fragment.
        if (isAdded())
            return getCurrentFragment().getItemFrag();
        else
            return this;
    }
}
