/*
 * A bottom dialog that lists coupons in a RecyclerView; each row's claim button sends a receive
 * request and, on success, marks that coupon as received. setData copies the caller's list into
 * the list the adapter was built on, so the adapter keeps reading the same list instance. A
 * received value of 1 drives both the row's mask and its button label. The cancel view dismisses
 * the dialog through the click handler that the binding class wires to onViewClicked.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseBottomDialog;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.course.bean.CouponsBean;
import com.mirenor.librarys.course.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsDialog extends BaseBottomDialog {

    @BindView(R2.id.rv_dialogCoupons)
    RecyclerView rvDialogCoupons;
    @BindView(R2.id.couponsDialog_tv_cencel)
    TextView couponsDialogTvCencel;

    /**
     * Backing list shared with mAdapter. It is changed in place and never replaced, so the adapter
     * sees each update after notifyDataSetChanged.
     */
    private List<CouponsBean> data = new ArrayList<>();
    private Adapter mAdapter;
    private List<CouponsBean> couponsList;

    public CouponsDialog(Context context) {
        super(context);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_coupons);
    }

    @Override
    protected void initView() {
        // The adapter wraps data directly, so rows added by setData before initView still appear
        // once the list is attached.
        mAdapter = new Adapter(R.layout.dialog_coupons_item, data);
        rvDialogCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialogCoupons.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // convert registers only the claim button as a clickable child, so this check
                // ignores any other child id.
                if (view.getId() == R.id.couponsDialog_item_tv_go) {
                    // 优惠券领取
                    final CouponsBean coupons = (CouponsBean) adapter.getData().get(position);
                    // mContext must be an Activity or this cast throws ClassCastException. The
                    // coupon id is sent as a string together with the user's access token.
                    HttpUtil.getReceiveCouponFree((Activity) mContext,
                            AppUtils.getAppComponent(mContext).getUserInfoHelper().getAccess_token(),
                            coupons.getId() + "", new IBaseResponse<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    ToastUtils.showToast(mContext, s);
                                    // Setting received to 1 and refreshing redraws the row with
                                    // the mask shown and the received label on the button.
                                    coupons.setReceived(1);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.showToast(mContext, msg);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    public void setData(List<CouponsBean> data) {
        // Clearing before copying makes repeated calls replace the list rather than append to it;
        // a null argument throws from addAll.
        this.data.clear();
        this.data.addAll(data);
        // Before initView the adapter is null, so only the list is filled.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.couponsDialog_tv_cencel)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.couponsDialog_tv_cencel) {
            dismiss();
        }
    }

    public class Adapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<CouponsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponsBean item) {
            helper.addOnClickListener(R.id.couponsDialog_item_tv_go);
            // setGone shows the mask when received is 1 and removes it otherwise, so any other
            // received value counts as not received.
            helper.setGone(R.id.couponsDialog_item_v_mask, item.getReceived() == 1);
            helper.setText(R.id.couponsDialog_item_tv_money, "" + item.getDenomination());
            helper.setText(R.id.couponsDialog_item_tv_moneyRule, item.getMinPriceDesc());
            // The name is prefixed with a fixed run of spaces, which indents it within the row.
            helper.setText(R.id.couponsDialog_item_tv_des, "            " + item.getName());
            helper.setText(R.id.couponsDialog_item_tv_time, item.getStartDate() + "-" + item.getEndDate());
            helper.setText(R.id.couponsDialog_item_tv_go, item.getReceived() == 1 ? "已领取" : "立即领取");

        }
    }
}
