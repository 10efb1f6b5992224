/*
 * A bottom dialog that lists the playback definitions the supplied video view reports. It turns a
 * tap into bus events instead of acting itself. The setup hooks share the datas list and the
 * adapter: initView builds the adapter with a footer, initEvent attaches listeners to it, and
 * initData refills datas. initView therefore has to run before the other two. Picking a row posts
 * "downloadVod" with that row's bitrate, and the footer posts "cancelDefinitionDialog", so whoever
 * listens has to close the dialog.
 */
package com.mirenor.librarys.record.ui.record.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseBottomDialog;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.record.http.DefinitionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择清晰度对话框
 */
public class ChooseDefinitionDialog extends BaseBottomDialog {

    @BindView(R2.id.rv_dialog_definition)
    RecyclerView dialogDefinitionRcv;

    private Activity mContext;
    /**
     * The adapter holds this same list, so initData changes it in place and then only notifies the
     * adapter.
     */
    private List<DefinitionBean> datas;
    private DefinitionDialogAdapter adapter;
    private PolyvVideoView polyvVideoView;
    private View footView;

    /**
     * The video view is read only in initData, which calls getVideo() on it, so a video must be
     * available by then.
     */
    public ChooseDefinitionDialog(Activity context, PolyvVideoView polyvVideoView) {
        super(context);
        this.datas = new ArrayList<>();
        this.mContext = context;
        this.polyvVideoView = polyvVideoView;
    }

    @Override
    public void show() {
        // The window is styled before super.show() so that the slide-up animation, the transparent
        // background and the bottom placement all apply to this showing.
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Dialog_Bottom_bottomToup);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the default display's full width, so the sheet spans the screen edge to
        // edge.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        lp.gravity = Gravity.BOTTOM;

        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }

        dialogWindow.setAttributes(lp);
        super.show();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.record_dlg_choose_definition);
    }

    @Override
    protected void initView() {
        dialogDefinitionRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given datas itself, so filling datas later is enough to populate the
        // rows.
        adapter = new DefinitionDialogAdapter(R.layout.record_dlg_item_definition, datas);
        footView = LayoutInflater.from(mContext).inflate(R.layout.record_dlg_definition_foot, null);
        adapter.addFooterView(footView);
        dialogDefinitionRcv.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's data, which is datas, and only its bitrate is
                // sent; with three rows listed, tapping the second posts bitrate 2.
                DefinitionBean bean = (DefinitionBean) adapter.getData().get(position);
                RxBus.getInstance().post("downloadVod", bean.getBitrate());
            }
        });
        adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post("cancelDefinitionDialog", "");
            }
        });

    }

    @Override
    protected void initData() {
        // Clearing first stops the options from doubling if initData runs again.
        datas.clear();
        DefinitionBean d1 = new DefinitionBean("标清", 1);
        DefinitionBean d2 = new DefinitionBean("高清", 2);
        DefinitionBean d3 = new DefinitionBean("超清", 3);
        LogUtils.e("loglog", "支持的码率数:======" + polyvVideoView.getVideo().getDfNum());
        // The definition count picks a prefix of the three options: 1 gives only the first, 2
        // gives the first two and 3 gives all three. Any other count leaves the list empty, and
        // only the footer shows.
        if (polyvVideoView.getVideo().getDfNum() == 1) {
            datas.add(d1);
        } else if (polyvVideoView.getVideo().getDfNum() == 2) {
            datas.add(d1);
            datas.add(d2);
        } else if (polyvVideoView.getVideo().getDfNum() == 3) {
            datas.add(d1);
            datas.add(d2);
            datas.add(d3);
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Binds only each bean's name into the row text; the bitrate is read when the row is clicked.
     */
    class DefinitionDialogAdapter extends BaseQuickAdapter<DefinitionBean, BaseViewHolder> {
        public DefinitionDialogAdapter(@LayoutRes int layoutResId, @Nullable List<DefinitionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DefinitionBean item) {
            helper.setText(R.id.tv_definition_item_dialog, item.getName());
        }
    }

}
