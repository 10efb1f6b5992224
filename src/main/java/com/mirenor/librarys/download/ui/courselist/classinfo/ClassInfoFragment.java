/*
 * Shows a course's class handouts as swipeable pages of DocFragment children, with a tab bar when
 * there is more than one page. The course arrives as JSON in the arguments, is parsed in initView,
 * and decides which pages initViewPager builds. Edit-mode commands (enter, leave, delete, select
 * all, clear selection) arrive at this fragment and are forwarded only to the page currently
 * shown. While editing, tab touches and swiping are blocked so the visible page cannot change.
 * getCurrentFragment and getItemFrag let outer code reach the innermost page.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;
import com.mirenor.librarys.download.ui.courselist.doc.DocFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 班级讲义详情
 */
public class ClassInfoFragment extends BaseCourseFragment<ClassInfoPresenter> implements ClassInfoContract.View {
    @BindView(R2.id.tab_class_info_type)
    TabLayout tabClassInfoType;
    @BindView(R2.id.vp_class_info)
    SViewPager vpClassInfo;

    private ClassInfoViewPagerAdapter mViewPagerAdapter;
    private ClassInfoComponent component;

    /**
     * The child pages are kept in fragList in tab order, which is the index the pager and
     * getCurrentFragment use.
     */
    private BaseCourseFragment reviewFrag;
    private BaseCourseFragment previewFrag;
    private BaseCourseFragment suffixFrag;
    private BaseCourseFragment recordDocFrag;
    private List<BaseCourseFragment> fragList = new ArrayList<>();

    /**
     * Serializes the course to JSON under the key "downloadCourse"; initView parses the same key
     * back, so the two must stay in step.
     */
    public static ClassInfoFragment newInstance(DownloadCourse course) {
        Bundle args = new Bundle();
        String downloadCourseStr = JsonUtils.BeanTojson(course, DownloadCourse.class);
        args.putString("downloadCourse", downloadCourseStr);
        ClassInfoFragment fragment = new ClassInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Locks tabs and swiping before forwarding, so the page receiving edit commands stays the one
     * the user sees. The isAdded check skips a child that is not yet attached.
     */
    @Override
    public void inEdit() {
        disableTabClick(true);
        vpClassInfo.setCanScroll(false);
        if (getCurrentFragment().isAdded()) {
            getCurrentFragment().inEdit();
        }
    }

    /**
     * Undoes inEdit in the same order, re-enabling tab touches and swiping before telling the
     * visible page to leave edit mode.
     */
    @Override
    public void outEdit() {
        disableTabClick(false);
        vpClassInfo.setCanScroll(true);
        if (getCurrentFragment().isAdded()) {
            getCurrentFragment().outEdit();
        }

    }

    /**
     * Delete and the selection calls below act on the visible page only; other pages keep their
     * state.
     */
    @Override
    public void onDelete() {
        if (getCurrentFragment().isAdded()) {
            getCurrentFragment().onDelete();
        }
    }

    @Override
    public void selectAll() {
        if (getCurrentFragment().isAdded()) {
            getCurrentFragment().selectAll();
        }
    }

    @Override
    public void unSelectAll() {
        if (getCurrentFragment().isAdded()) {
            getCurrentFragment().unSelectAll();
        }
    }

    @Override
    protected void initInject() {
        component = DaggerClassInfoComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .build();
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_frag_class_info;
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initView() {
        // The course must be parsed before initViewPager, which branches on its type;
        // initTabLayout runs last so the pager already has its adapter when the tabs are linked to
        // it.
        course = JsonUtils.jsonToBean(getArguments().getString("downloadCourse"), DownloadCourse.class);

        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        // Clearing first keeps a repeated initView from appending a second set of pages.
        fragList.clear();
        // CourseTypeEnum.直播课 gives three DocFragment pages with third arguments 0, 1 and 2 and
        // shows the tab bar. CourseTypeEnum.录播课 gives one page and hides the tabs. Any other type
        // leaves fragList empty.
        if (course.getCourseType() == CourseTypeEnum.直播课.ordinal()) {
            reviewFrag = DocFragment.newInstance(course, 0, 0);
            previewFrag = DocFragment.newInstance(course, 0, 1);
            suffixFrag = DocFragment.newInstance(course, 0, 2);
            fragList.add(reviewFrag);
            fragList.add(previewFrag);
            fragList.add(suffixFrag);
            tabClassInfoType.setVisibility(View.VISIBLE);
        } else if (course.getCourseType() == CourseTypeEnum.录播课.ordinal()) {
            tabClassInfoType.setVisibility(View.GONE);
            recordDocFrag = DocFragment.newInstance(course, 0, 0);
            fragList.add(recordDocFrag);
        }

        // Each page reports back to this fragment through the shared callback.
        for (BaseCourseFragment frag : fragList) {
            frag.setBaseCourseFragCallback(this);
        }
        mViewPagerAdapter = new ClassInfoViewPagerAdapter(getChildFragmentManager(), fragList);
        vpClassInfo.setAdapter(mViewPagerAdapter);
        vpClassInfo.setCanScroll(true);
        // With at most three pages, a limit of 3 keeps every page alive, so switching tabs does
        // not rebuild a page or lose its selection.
        vpClassInfo.setOffscreenPageLimit(3);

        vpClassInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, the new page's item fragment and its editable flag are
                // passed to onEditableChanged, so the reported state follows the visible page.
                onEditableChanged(getCurrentFragment().getItemFrag(), getCurrentFragment().getItemFrag().editable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {

        // Child 0 of the TabLayout is cast to the LinearLayout holding the tabs, which gets a
        // divider between tabs with 5 dp padding. setupWithViewPager is inside the same try, so if
        // the divider setup throws, the tabs are never linked to the pager.
        try {
            LinearLayout linearLayout = (LinearLayout) tabClassInfoType.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerPadding(DensityUtils.dp2px(getActivity(), 5.0F));
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(),
                    R.drawable.download_shape_tab_divider));

            tabClassInfoType.setupWithViewPager(vpClassInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true from onTouch consumes every touch on a tab, so taps never select it; false
     * lets them through. Each call replaces the listener on every tab.
     */
    private void disableTabClick(final boolean disable) {
        LinearLayout tabStrip = (LinearLayout) tabClassInfoType.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return disable;
                }
            });
        }
    }

    /**
     * Requires fragList to be non-empty, which holds only when initViewPager matched one of its
     * two course types. The pager index maps directly into fragList.
     */
    private BaseCourseFragment getCurrentFragment() {
        int currentItem = vpClassInfo.getCurrentItem();
        return fragList.get(currentItem);
    }

    /**
     * Once attached, the request is passed down to the visible page, which may resolve it further;
     * before attachment this fragment returns itself.
     */
    @Override
    public BaseCourseFragment getItemFrag() {
        if (isAdded()) {
            return getCurrentFragment().getItemFrag();
        }
        return this;
    }


}
