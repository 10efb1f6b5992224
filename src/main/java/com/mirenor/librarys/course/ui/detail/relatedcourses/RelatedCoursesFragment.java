/*
 * Shows the courses related to one goods item in a RecyclerView and opens a course's detail page
 * on tap. initData reads the arguments set by newInstance, asks the presenter to bind data and
 * then fetches the course list. The presenter answers through bindData, which builds the adapter,
 * and refreshData, which sets the adapter's load or empty state. Dependencies come from a Dagger
 * component built in initInject, plus ARouter field injection for courseService. The retry button
 * on the error view repeats the fetch with the stored ids.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.base.BaseLazyFragment;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.course.bean.CourseBean;
import com.mirenor.librarys.course.bean.RelatedCourseBean;
import com.mirenor.librarys.course.ui.common.CoursesListAdapter;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/base/CoursesFragment")
public class RelatedCoursesFragment extends BaseLazyFragment<RelatedCoursesPresenter> implements RelatedCoursesContract.View {

    @BindView(R2.id.rv_correlation_course)
    RecyclerView rvCorrelationCourse;

    @Inject
    ImageLoader              imageLoader;
    @Autowired
    CourseService            courseService;
    /**
     * Copied from the arguments in initData and reused by the error view's retry.
     */
    private int categoryId;
    private int goodsType;
    private String goodsId;
    private CoursesListAdapter<CourseBean> adapter;
    private RelatedCoursesComponent                    relatedCoursesComponent;
    private EmptyOrErrorView emptyView;
    private EmptyOrErrorView errorView;

    private RelatedCourseBean relatedCourseBean;//详情+相关课程的整体数据

    public RelatedCoursesFragment() {
    }

    /**
     * The bundle keys must match those read in initData, where goods_type and categoryId fall back
     * to 0 if absent.
     */
    public static RelatedCoursesFragment newInstance(String goodsId, int goodsType, int categoryId) {
        RelatedCoursesFragment fragment = new RelatedCoursesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        bundle.putInt("goods_type", goodsType);
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        relatedCoursesComponent = DaggerRelatedCoursesComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        relatedCoursesComponent.inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_frag_relatedcourses;
    }

    @Override
    protected void initView() {
        // Built once and reused; refreshData attaches one of them to the adapter as its empty
        // view.
        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_course_empty,
                                         mContext.getResources().getString(R.string.base_course_empty_hint),
                                         "", null);
        errorView = new EmptyOrErrorView(mContext, R.mipmap.base_load_failed,
                                         getString(R.string.base_load_failed_hint),
                                         getString(R.string.base_net_error_introduce), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the ids stored by initData; the presenter's answer comes back
                // through refreshData.
                mPresenter.getCourseList(categoryId, goodsId, goodsType);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Expects the arguments bundle from newInstance. With no arguments set, bundle is null and
        // this line throws NullPointerException.
        categoryId = bundle.getInt("categoryId", 0);
        goodsId = bundle.getString("goods_id");
        goodsType = bundle.getInt("goods_type", 0);
        // Called before getCourseList because refreshData dereferences adapter, which only
        // bindData assigns.
        mPresenter.goBindData();
        mPresenter.getCourseList(categoryId, goodsId, goodsType);

    }

    /**
     * 绑定数据到adapter
     */
    @Override
    public void bindData(List<CourseBean> list) {
        // Each call builds a new layout manager and adapter, replacing any previous adapter along
        // with its empty view.
        rvCorrelationCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CoursesListAdapter<>(list, imageLoader);
        rvCorrelationCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean courseBean = (CourseBean) adapter.getData().get(position);
                // Opens the detail page through the ARouter-provided CourseService, using the
                // tapped course's id.
                courseService.jump2CourseDetailByGoodsId(courseBean.getId(), 1, null, null);
            }
        });
    }


    @Override
    public void refreshData(int status, RelatedCourseBean relatedCourseBean) {
        this.relatedCourseBean = relatedCourseBean;
        // The empty and error views fill the parent except for a bottom margin of 202 dp,
        // converted to pixels by DensityUtils.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparams.setMargins(0, 0
                , 0, DensityUtils.dp2px(mContext, 202));
        // Status is a RefreshDataEnum ordinal: 普通 marks loading finished, 初始化加载失败 shows the error
        // view with its retry button, and 为空页 shows the empty view. Any other value only stores
        // the bean and redraws the list.
        if (status == RefreshDataEnum.普通.ordinal()) {
            adapter.loadMoreComplete();
        } else if (status == RefreshDataEnum.初始化加载失败.ordinal()) {//加载错误页面
            errorView.setLayoutParams(layoutparams);
            adapter.setEmptyView(errorView);
        } else if (status == RefreshDataEnum.为空页.ordinal()) {
            emptyView.setLayoutParams(layoutparams);
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }
}
