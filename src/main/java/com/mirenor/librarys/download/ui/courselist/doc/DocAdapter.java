/*
 * Shows downloaded study material as a tree of rows with three item types (0, 1 and 2) and adds an
 * edit mode for multi-selection. convert binds each row: types 0 and 1 show expand or collapse
 * icons, and type 2 rows are indented by tree depth. One click listener handles both the edit
 * marker and the whole row. In edit mode a tap flips the item's selection and reports new selected
 * and total counts to the OnSelectNumChangeListener. Outside edit mode a type 2 row opens its
 * local file, or drops its database record and row when the file is missing. Other rows expand or
 * collapse.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.download.bean.DocBean;
import com.mirenor.librarys.download.bean.DocChapterExpandableItem;
import com.mirenor.librarys.download.bean.DocExpandableItem;
import com.mirenor.librarys.download.bean.Selectable;
import com.mirenor.librarys.download.bean.TreeDepth;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.ui.courselist.basecourse.OnSelectNumChangeListener;

import java.io.File;
import java.util.List;

/**
 * 资料adapter
 */

public class DocAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * When true, convert shows the edit marker on each row and wires its click listener; setInEdit
     * rebinds all rows so a change takes effect.
     */
    private boolean inEdit = false;

    /**
     * Pixel values computed once from 14, 32 and 46 dp, used to indent type 2 rows by depth.
     */
    private int firstLeftPadding;
    private int secondLeftPadding;
    private int thirdLeftPadding;
    private Context context;

    /**
     * Registers one layout per item type 0, 1 and 2. convert and getNum cast every entity to
     * Selectable, and convert also casts to TreeDepth, so the data must implement both.
     */
    public DocAdapter(Context context, @Nullable List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        firstLeftPadding = DensityUtils.dp2px(context, 14);
        secondLeftPadding = DensityUtils.dp2px(context, 32);
        thirdLeftPadding = DensityUtils.dp2px(context, 46);

        //初始化布局
        addItemType(0, R.layout.download_item_course_first);
        addItemType(1, R.layout.download_item_course_class_second);
        addItemType(2, R.layout.download_item_course_class_third);
    }

    private OnSelectNumChangeListener onSelectNumChangeListener;

    public void setOnSelectNumChangeListener(OnSelectNumChangeListener onSelectNumChangeListener) {
        this.onSelectNumChangeListener = onSelectNumChangeListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Every row layout must contain iv_item_edit. The marker carries the entity as a tag for
        // onClick, and it reacts to taps only while inEdit, since its listener is null otherwise.
        helper.setVisible(R.id.iv_item_edit, inEdit);
        helper.setTag(R.id.iv_item_edit, R.id.cb_item_tag, item);
        helper.getView(R.id.iv_item_edit).setOnClickListener(inEdit ? this : null);
        // The marker's selected state mirrors the entity, and onClick negates v.isSelected() to
        // get the new value.
        helper.getView(R.id.iv_item_edit).setSelected(((Selectable) item).isSelected());

        // The whole row also carries the entity, so a tap anywhere on it reaches onClick with the
        // item.
        helper.itemView.setTag(R.id.cb_item_tag, item);
        helper.itemView.setOnClickListener(this);

        helper.setText(R.id.tv_item_name, ((TreeDepth) item).getName());

        switch (item.getItemType()) {
            case 0:
                helper.setImageResource(R.id.iv_item_indicator, ((IExpandable) item).isExpanded() ? R.mipmap.download_item_expand : R.mipmap.download_item_close);
                break;
            case 1:
                helper.setImageResource(R.id.iv_item_arrow, ((IExpandable) item).isExpanded() ? R.mipmap.base_arrow_up : R.mipmap.base_arrow_down);
                break;
            // Depth 1 gets 32 dp and depth 2 gets 46 dp; any other depth, such as 0, gets 14 dp.
            // Setting the padding on every bind also overwrites padding left over from a recycled
            // view.
            case 2:
                //按层级设置缩进
                if (((TreeDepth) item).getDepth() == 1) {
                    helper.itemView.setPadding(secondLeftPadding, 0, 0, 0);
                } else if (((TreeDepth) item).getDepth() == 2) {
                    helper.itemView.setPadding(thirdLeftPadding, 0, 0, 0);
                } else {
                    helper.itemView.setPadding(firstLeftPadding, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * 切换编辑状态
     *
     * @param inEdit
     */
    public void setInEdit(boolean inEdit) {
        // notifyDataSetChanged rebinds every row so the markers appear or hide at once.
        this.inEdit = inEdit;
        notifyDataSetChanged();
    }

    /**
     * 根据个别状态得到选择个数
     *
     * @param containUnSelected false=已选数据,true=所有数据
     */
    private int getNum(boolean containUnSelected) {
        // Counts documents while walking the flat adapter list. Expanded parents are skipped
        // because their children are then present as separate rows. A collapsed chapter adds the
        // documents of every folder under it, a collapsed folder adds its own documents, and any
        // other row counts as one. Example: a collapsed folder holding 3 documents, 1 of them
        // selected, plus one selected visible document gives 2 selected out of 4 total.
        int selectedNum = 0;
        for (int i = 0, size = getData().size(); i < size; i++) {
            MultiItemEntity itemEntity = getData().get(i);
            if (itemEntity instanceof IExpandable && ((IExpandable) itemEntity).isExpanded()) {
                continue;
            }
            if (itemEntity instanceof DocChapterExpandableItem) {
                DocChapterExpandableItem classHour = (DocChapterExpandableItem) itemEntity;
                List<DocExpandableItem> materialList = classHour.getSubItems();
                for (int j = 0; j < materialList.size(); j++) {
                    DocExpandableItem item = materialList.get(j);
                    //是否展开
                    if (classHour.isExpanded()) {
                        continue;
                    }
                    //子项数据
                    selectedNum += getDocExpandableItemSelectedNum(item, containUnSelected);

                }
            } else if (itemEntity instanceof DocExpandableItem) {
                DocExpandableItem materialFolder = (DocExpandableItem) itemEntity;
                selectedNum += getDocExpandableItemSelectedNum(materialFolder, containUnSelected);
            } else {
                if (containUnSelected) {
                    selectedNum++;
                } else {
                    // Rows reaching this branch must implement Selectable, otherwise the cast
                    // throws ClassCastException.
                    if (((Selectable) itemEntity).isSelected()) {
                        selectedNum++;
                    }
                }
            }
        }
        return selectedNum;
    }

    /**
     * 得到DocExpandableItem子项中选择个数
     *
     * @param containUnSelected false=已选数据,true=所有数据
     */
    private int getDocExpandableItemSelectedNum(DocExpandableItem materialFolder, boolean containUnSelected) {
        // An empty folder yields 0.
        int selectedNum = 0;
        List<DocBean> materialList = materialFolder.getSubItems();
        for (int j = 0; j < materialList.size(); j++) {
            //子项数据
            if (containUnSelected) {
                selectedNum++;
            } else {
                if (materialList.get(j).isSelected()) {
                    selectedNum++;
                }
            }

        }
        return selectedNum;
    }


    /**
     * 得到选择的个数
     */
    public int getSelectedNum() {
        return getNum(false);
    }

    /**
     * 得到所有数据的个数
     */
    public int getTotalNum() {
        return getNum(true);
    }


    /**
     * 更改状态
     *
     * @param itemEntity
     */
    private void onItemStatusChanged(MultiItemEntity itemEntity, boolean selected) {
        // Only the tapped entity's own flag is changed; the documents under a folder or chapter
        // are not touched here. The listener then receives freshly computed selected and total
        // counts.
        if (itemEntity instanceof DocBean) {
            DocBean this_doc = (DocBean) itemEntity;
            this_doc.setSelected(selected);//改变子项状态
            notifyDataSetChanged();
        } else if (itemEntity instanceof DocExpandableItem) {
            DocExpandableItem this_doc_folder = (DocExpandableItem) itemEntity;
            this_doc_folder.setSelected(selected);//改变父项状态
        } else if (itemEntity instanceof DocChapterExpandableItem) {
            DocChapterExpandableItem this_doc_class_hour = (DocChapterExpandableItem) itemEntity;
            this_doc_class_hour.setSelected(selected);
        }

        notifyDataSetChanged();
        // The listener is optional; without one, count changes are simply not reported.
        if (onSelectNumChangeListener != null) {
            onSelectNumChangeListener.onSelectNumChanged(getSelectedNum(), getTotalNum());
        }
    }


    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        // convert tags both the edit marker and the row view with their entity, so either kind of
        // click finds the item here.
        MultiItemEntity itemEntity = (MultiItemEntity) v.getTag(R.id.cb_item_tag);
        if (itemId == R.id.iv_item_edit) {
            // Negating the marker's selected state flips the item, because convert keeps the two
            // in sync.
            onItemStatusChanged(itemEntity, !v.isSelected());//点击编辑改变数据状态
        } else {
            // Type 2 rows are cast to DocBean and treated as documents; every other type is cast
            // to IExpandable.
            if (itemEntity.getItemType() == 2) {
                if (inEdit) {
                    onItemStatusChanged(itemEntity, !((Selectable) itemEntity).isSelected());//点击编辑改变数据状态
                } else {
                    DocBean docBean = (DocBean) itemEntity;
                    String filePath = docBean.getDoc().getLocalPath();

                    // An empty path or a missing file means the download is gone. The user is
                    // told, the database record is deleted and the row is removed from the list.
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        //打开文件
                        FileUtils.openFile((Activity) context, ((DocBean) itemEntity).getDoc().getLocalPath(),
                                PrepareFileEnum.默认预览页.ordinal());
                    } else {
                        ((BaseActivity) context).showToast(context.getResources().getString(R.string.download_file_deleted));
                        DBHelper.getInstance(context).deleteDownloadMaterial(docBean.getDoc());
                        mData.remove(itemEntity);
                        notifyDataSetChanged();
                    }
                }
            } else {
                if (((IExpandable) itemEntity).isExpanded()) {
                    // expand and collapse take a position, found here by searching the current
                    // data list for the tapped entity.
                    collapse(getData().indexOf(itemEntity));
                } else {
                    expand(getData().indexOf(itemEntity));
                }
            }
        }
        notifyDataSetChanged();
    }
}
