/*
 * Shows a course introduction: a header with name, prices, counts, service tags and coupons above
 * a list of text and image blocks. initInject builds the component that fills imageLoader and
 * mPresenter. initView inflates the header and asks the presenter to bind the list, and initData
 * reads the goods id from the arguments and asks the presenter to load it. The presenter then
 * calls back gotoBindData to create the adapter, gotoBindHeadData to fill the header, and
 * refreshData to choose the loaded, empty or error state. refreshData dereferences the adapter, so
 * gotoBindData has to run before it.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.CouponsDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.MoneyUtils;
import com.mirenor.librarys.course.ui.detail.CourseTagAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Description  简介
 */
@Route(path = "/base/IntroduceFragment")
public class IntroduceFragment extends BaseFragment<IntroducePresenter> implements IntroduceContract.View {
    private IntroduceComponent introduceComponent;
    private IntroduceAdapter introduceAdapter;
    private EmptyOrErrorView emptyView;
    private EmptyOrErrorView errorView;
    /**
     * Inflated once in initView and attached to the list adapter in gotoBindData. Its child views
     * are looked up by hand because they live in this separately inflated layout, not in the
     * fragment layout that ButterKnife binds.
     */
    private View headView;

    LinearLayout lltCoursePrice;
    private LinearLayout lltCourseServer;
    TextView tvCourseName;

    TextView tvCoursePrice;

    TextView tvCourseCount;

    TextView tvCourseStarttime;

    TextView tvCourseOldprice;

    LinearLayout lltCourseCount;
    RecyclerView rcv;

    LinearLayout lltCourseCoupon;
    TextView tvCourseCoupon1;
    TextView tvCourseCoupon2;
    TextView tvCourseCouponMore;

    private CouponsDialog couponsDialog;

    /**
     * The last header record received. refreshData shows the empty or error view only while this
     * is still null, so a page whose header has loaded keeps its content.
     */
    private GoodsInfoBean goodsInfoBean;
    private CourseTagAdapter tagAdapter;
    /**
     * Filled by DaggerIntroduceComponent and handed to IntroduceAdapter for image rows.
     */
    @Inject
    ImageLoader imageLoader;
    @BindView(R2.id.rcv_course_introduce)
    RecyclerView rcvCourseIntroduce;

    /**
     * The goods id travels in the arguments Bundle under goods_id, which Android keeps across
     * fragment recreation. initData reads it back with the same key.
     */
    public static IntroduceFragment newInstance(String goodsId) {
        IntroduceFragment instance = new IntroduceFragment();

        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Must run before initView, because initView calls mPresenter.bindData and mPresenter is set
     * only by inject.
     */
    @Override
    protected void initInject() {
        introduceComponent = DaggerIntroduceComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        introduceComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_frag_introduce;
    }

    @Override
    protected void initView() {
        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_content_empty, mContext.getResources().getString(com.mirenor.librarys.base.R.string.base_content_empty_hint), "", null);
        errorView = new EmptyOrErrorView(mContext, R.mipmap.base_load_failed, getString(com.mirenor.librarys.base.R.string.base_load_failed_hint), getString(com.mirenor.librarys.base.R.string.base_net_error_introduce), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Inflated without a parent so that gotoBindData can add it to the adapter as a header
        // view.
        this.headView = LayoutInflater.from(mContext).inflate(R.layout.course_view_courese_detail, null);
        lltCoursePrice=headView.findViewById(R.id.llt_course_price);
        lltCourseServer=headView.findViewById(R.id.llt_course_server);
        tvCourseName = (TextView) headView.findViewById(R.id.tv_course_name);
        tvCoursePrice = (TextView) headView.findViewById(R.id.tv_course_price);
        tvCourseCount = (TextView) headView.findViewById(R.id.tv_course_count);
        tvCourseStarttime = (TextView) headView.findViewById(R.id.tv_course_starttime);
        tvCourseOldprice = (TextView) headView.findViewById(R.id.tv_course_oldprice);
        lltCourseCount=headView.findViewById(R.id.llt_course_count);
        rcv= (RecyclerView) headView.findViewById(R.id.rcv_course_detail);

        lltCourseCoupon=headView.findViewById(R.id.llt_course_coupon);
        tvCourseCoupon1=headView.findViewById(R.id.tv_course_coupon_1);
        tvCourseCoupon2=headView.findViewById(R.id.tv_course_coupon_2);
        tvCourseCouponMore=headView.findViewById(R.id.tv_course_coupon_more);

        tvCourseOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线

        // Created once and reused by every tap on the coupon row.
        couponsDialog=new CouponsDialog(mContext);

        // Asks the presenter to bind the list. Any refresh callback needs introduceAdapter, which
        // only gotoBindData creates.
        mPresenter.bindData();
    }

    @Override
    protected void initData() {
        // getArguments returns null for a fragment not created through newInstance, and the call
        // would then throw here. If arguments exist but lack the key, getData receives null.
        String goodsId = getArguments().getString("goods_id");
        mPresenter.getData(goodsId);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    public void gotoBindData(List<MultiItemEntity> introduceBeanList) {
        // Each call builds a new adapter and layout manager, replacing any earlier adapter along
        // with its empty view and load state.
        rcvCourseIntroduce.setLayoutManager(new LinearLayoutManager(mContext));
        introduceAdapter = new IntroduceAdapter(imageLoader, introduceBeanList);
        rcvCourseIntroduce.setAdapter(introduceAdapter);
        // Added after setAdapter, so the header sits above the text and image rows.
        introduceAdapter.addHeaderView(headView);

    }

    @Override
    public void refreshData(int dataEnum) {
        // dataEnum is a RefreshDataEnum ordinal. 普通 ends a load-more cycle, and 为空页 or 初始化加载失败
        // swap in the empty or error view only while no header record has arrived. For example,
        // 为空页 after gotoBindHeadData matches no branch and only redraws.
        if (dataEnum == RefreshDataEnum.普通.ordinal()) {
            introduceAdapter.loadMoreComplete();
        } else if (goodsInfoBean == null && dataEnum == RefreshDataEnum.为空页.ordinal()) {
            introduceAdapter.setEmptyView(emptyView);
        } else if (goodsInfoBean == null && dataEnum == RefreshDataEnum.初始化加载失败.ordinal())
            introduceAdapter.setEmptyView(errorView);
        // Runs for every value, including one that matched no branch.
        introduceAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from one goods record and stores it for refreshData and the coupon dialog.
     */
    @Override
    public void gotoBindHeadData(GoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean=goodsInfoBean;
        tvCourseName.setText(goodsInfoBean.getName());
        tvCourseCount.setText(goodsInfoBean.getCourseCountInfo());
        tvCourseStarttime.setText(goodsInfoBean.getCourseStudyInfo());
        // The course info color is applied only when it is present. It must be a string
        // Color.parseColor accepts, such as #RRGGBB, or parseColor throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(goodsInfoBean.getCourseInfoColor())){
            tvCourseCount.setTextColor(Color.parseColor(goodsInfoBean.getCourseInfoColor()));
            tvCourseStarttime.setTextColor(Color.parseColor(goodsInfoBean.getCourseInfoColor()));

        }
        // The price row is hidden once the goods has been bought, and shown otherwise.
        lltCoursePrice.setVisibility(this.goodsInfoBean.isHasBoughtGoods()?View.GONE:View.VISIBLE);

        // The count row is hidden when the count text is null or empty.
        if (TextUtils.isEmpty(goodsInfoBean.getCourseCountInfo())){
            lltCourseCount.setVisibility(View.GONE);
        }else lltCourseCount.setVisibility(View.VISIBLE);
        tvCourseOldprice.setText(MoneyUtils.getMoneyStringUnit(goodsInfoBean.getOriginalPrice()));
        if(goodsInfoBean.isFreeLearning()){ //是否免费学习
            tvCoursePrice.setText(mContext.getString(R.string.course_free));
            // For a free course the struck-through original price shows only when it is non-null
            // and non-zero. An original price of 0 leaves it INVISIBLE, which still reserves its
            // space in the row.
            tvCourseOldprice.setVisibility((goodsInfoBean.getOriginalPrice()!=null&&(goodsInfoBean.getOriginalPrice().doubleValue()-0)!=0)?View.VISIBLE:View.INVISIBLE);
        }else { //显示现价
            tvCoursePrice.setText(MoneyUtils.getMoneyStringUnit(goodsInfoBean.getPresentPrice()));
            // For a paid course the original price shows only when it differs from the present
            // price and its formatted text is not the literal checked here. For example, present
            // 99 and original 99 give a difference of 0, so it stays invisible.
            tvCourseOldprice.setVisibility((((goodsInfoBean.getPresentPrice().doubleValue()-goodsInfoBean.getOriginalPrice().doubleValue())!=0)&&!"免费".equals(MoneyUtils.getMoneyStringUnit(goodsInfoBean.getOriginalPrice())))?View.VISIBLE:View.INVISIBLE);
        }
        rcv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // A new tag adapter is created on each header bind and fed the service list as received.
        tagAdapter = new CourseTagAdapter(R.layout.course_item_tag,goodsInfoBean.getGoodsServiceList());
        rcv.setAdapter(tagAdapter);
        // The service row is hidden when the list is null or empty.
        if (goodsInfoBean.getGoodsServiceList()==null||goodsInfoBean.getGoodsServiceList().size()==0)
            lltCourseServer.setVisibility(View.GONE);
        // The coupon row is made visible only for a non-empty list. Otherwise its visibility is
        // left as it was.
        if (this.goodsInfoBean.getCouponsList()!=null&&!this.goodsInfoBean.getCouponsList().isEmpty()){
            lltCourseCoupon.setVisibility(View.VISIBLE);
            // At most two coupons are shown, and the count shows the full list size.
            tvCourseCoupon1.setText(this.goodsInfoBean.getCouponsList().get(0).getMinPriceText());
            if (this.goodsInfoBean.getCouponsList().size()>1){
                tvCourseCoupon2.setVisibility(View.VISIBLE);
                tvCourseCoupon2.setText(this.goodsInfoBean.getCouponsList().get(1).getMinPriceText());
            }
            // For example, three coupons show the first two min-price texts and a count of 3
            // followed by the literal suffix.
            tvCourseCouponMore.setText(this.goodsInfoBean.getCouponsList().size()+"张可用");
            // The listener reads the coupon list from the field at tap time, so a later
            // gotoBindHeadData changes what the dialog shows.
            lltCourseCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponsDialog.setData(IntroduceFragment.this.goodsInfoBean.getCouponsList());
                    couponsDialog.show();
                }
            });
        }
    }
}
