/*
 * Builds and edits the offline document list for one subject. loadData reads DownloadMaterial rows
 * through DBHelper, sorts them, and folds them into a tree of chapter nodes, document groups and
 * single-document leaves that the view binds. onDelete walks the view's list, drops each selected
 * entry from it, and deletes the materials under that entry through delete. Both jobs hand a
 * Callable for the work and a Consumer that reports to mView to RxUtil.getDisposable, and keep the
 * Disposable in rxManage. The injected Application is the only state, and it supplies the DBHelper
 * instance.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import android.app.Application;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.rxbus.RxUtil;
import com.mirenor.librarys.download.bean.DocBean;
import com.mirenor.librarys.download.bean.DocChapterExpandableItem;
import com.mirenor.librarys.download.bean.DocExpandableItem;
import com.mirenor.librarys.download.bean.Selectable;
import com.mirenor.librarys.download.bean.comparator.DownloadMaterialComparator;
import com.mirenor.librarys.download.db.DBHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DocPresenter extends BaseRxPresenterImpl<DocContract.View> implements DocContract.Presenter {

    /**
     * Package-private so DocPresenter_MembersInjector, in the same package, can assign it; every
     * DBHelper call here needs it set first.
     */
    @Inject
    Application app;

    @Inject
    public DocPresenter() {
    }

    @Override
    public void loadData(final String ownerId, final String subjectId, final int courseType, final int materialType) {
        Disposable disposable = RxUtil.getDisposable(new Callable<List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> call() throws Exception {
                // formatData returns an empty list for null or empty input, so the consumer only
                // has to tell empty from non-empty.
                List<DownloadMaterial> data = DBHelper.getInstance(app).queryDownloadMaterialBySubjectId(ownerId, subjectId, courseType, materialType);
                return formatData(data);
            }
        }, new Consumer<List<MultiItemEntity>>() {
            @Override
            public void accept(List<MultiItemEntity> multiItemEntity) throws Exception {
                if (multiItemEntity == null || multiItemEntity.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.goBindData(multiItemEntity);
                }
            }
        });

        // Keeps the query's Disposable in rxManage alongside the presenter's other subscriptions.
        rxManage.add(disposable);
    }

    /**
     * Gathers the DownloadMaterial behind every leaf under the node: a chapter gives the docs of
     * all its groups, a group gives its own docs, and a DocBean gives itself. Any other type
     * yields an empty list. Runs on the calling thread; onDelete calls it from inside its
     * Callable.
     */
    @Override
    public void delete(MultiItemEntity tab) {
        // A set, so a material reached twice is deleted once, as judged by DownloadMaterial's
        // equals and hashCode.
        Set<DownloadMaterial> deleteData = new HashSet<>();
        if (tab instanceof DocChapterExpandableItem) {
            DocChapterExpandableItem expandableItem = (DocChapterExpandableItem) tab;
            List<DocExpandableItem> items = expandableItem.getSubItems();
            for (DocExpandableItem item : items) {
                List<DocBean> beans = item.getSubItems();
                for (DocBean bean : beans) {
                    deleteData.add(bean.getDoc());
                }
            }
        } else if (tab instanceof DocExpandableItem) {
            DocExpandableItem expandableItem = (DocExpandableItem) tab;
            List<DocBean> beans = expandableItem.getSubItems();
            for (DocBean bean : beans) {
                deleteData.add(bean.getDoc());
            }
        } else if (tab instanceof DocBean) {
            DocBean bean = (DocBean) tab;
            deleteData.add(bean.getDoc());
        }

        DBHelper.getInstance(app).deleteDownloadMaterialList(new ArrayList<>(deleteData));
    }

    /**
     * Signals the start, removes each selected entry from the given list in place and deletes its
     * materials, then calls afterDelete. Because the caller's list itself shrinks, the rows are
     * gone when afterDelete runs.
     */
    @Override
    public void onDelete(final List<MultiItemEntity> list) {
        mView.onDeleteIng();
        Disposable disposableSC = RxUtil.getDisposable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Iterator<MultiItemEntity> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MultiItemEntity item = iterator.next();
                    // Every entry must implement Selectable, or this cast throws
                    // ClassCastException.
                    if (!((Selectable) item).isSelected()) {
                        continue;
                    }
                    // Removing through the iterator keeps the loop valid as the list shrinks; only
                    // the selected entry itself leaves the list.
                    iterator.remove();
                    delete(item);
                }

                // Always true; the consumer ignores the value and only reacts to completion.
                return true;
            }
        }, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                mView.afterDelete();
            }
        });

        rxManage.add(disposableSC);
    }

    //数据整理 分章节和文档
    private List<MultiItemEntity> formatData(List<DownloadMaterial> data) {
        // Only consecutive rows are merged, so this relies on the sort placing rows with the same
        // parent id, and within them the same relative id, next to each other.
        List<MultiItemEntity> lists = new ArrayList<>();

        if (data == null || data.isEmpty()) {
            return lists;
        }

        //排序
        Collections.sort(data, new DownloadMaterialComparator());

        // Take sorted rows A(parent "0", relative r1), B("0", r1), C(p1, r2) and D(p1, r3).
        // Because key starts at "0", A opens no chapter; it starts group r1, and since
        // chapterExpandableItem is still null that group goes to the top level. B joins r1 at
        // depth 1. C opens chapter p1, which holds group r2 with C at depth 2. D starts group r3
        // inside p1. The result is [group r1, chapter p1].
        String key = "0";
        DocChapterExpandableItem chapterExpandableItem = null;
        DocExpandableItem expandableItem = new DocExpandableItem();
        for (DownloadMaterial material : data) {
            // A new parent id opens a chapter whose first group already contains this row, so the
            // row is not added again.
            if (!TextUtils.equals(key, material.getParentId())) {
                key = material.getParentId();
                chapterExpandableItem = buildDocChapterExpandableItem(material);
                // Later rows of this chapter with the same relative id are appended to this first
                // group.
                expandableItem = (DocExpandableItem) chapterExpandableItem.getSubItem(0);
                lists.add(chapterExpandableItem);
            } else {
                // The row has the same group as the previous one, so it becomes a leaf one level
                // below that group.
                if (TextUtils.equals(expandableItem.getId(), material.getRelativeId())) {
                    //归属较节中的各个文档
                    DocBean docBean = buildDocItem(material);
                    docBean.setDepth(expandableItem.getDepth() + 1);
                    expandableItem.addSubItem(docBean);
                } else {
                    // A new relative id starts a group seeded with this row, either inside the
                    // current chapter or at the top level before any chapter exists.
                    expandableItem = buildDocExpandableItem(material);
                    //可直接展示到列表中的
                    if (chapterExpandableItem == null) {
                        lists.add(expandableItem);
                    } else {
                        chapterExpandableItem.addSubItem(expandableItem);
                    }
                }
            }

        }

        return lists;
    }

    /**
     * Leaf for one material, with the download URL as its id; the caller sets its depth.
     */
    private DocBean buildDocItem(DownloadMaterial material) {
        DocBean docBean = new DocBean();
        docBean.setDoc(material);
        docBean.setName(material.getMaterialName());
        docBean.setId(material.getUrl());
        return docBean;
    }

    //文档
    private DocExpandableItem buildDocExpandableItem(DownloadMaterial bean) {
        // Group keyed by the relative id and seeded with this material as its first leaf. Depths
        // are 0 and 1 for rows whose parent id is "0", and 1 and 2 inside a chapter.
        DocExpandableItem expandableItem = new DocExpandableItem();
        expandableItem.setId(bean.getRelativeId());
        expandableItem.setName(bean.getRelativeName());

        DocBean docBean = new DocBean();
        docBean.setDoc(bean);
        docBean.setName(bean.getMaterialName());
        docBean.setId(bean.getUrl());
        expandableItem.addSubItem(docBean);

        if ("0".equals(bean.getParentId())) {
            expandableItem.setDepth(0);
            docBean.setDepth(1);
        } else {
            expandableItem.setDepth(1);
            docBean.setDepth(2);
        }

        return expandableItem;
    }

    //章节
    private DocChapterExpandableItem buildDocChapterExpandableItem(DownloadMaterial bean) {
        // Chapter keyed by the parent id, always at depth 0, holding one group built from the same
        // material; formatData relies on that group being sub-item 0.
        DocChapterExpandableItem expandableItem = new DocChapterExpandableItem();
        expandableItem.setId(bean.getParentId());
        expandableItem.setName(bean.getParentName());

        DocExpandableItem chapterExpandableItem = buildDocExpandableItem(bean);
        expandableItem.addSubItem(chapterExpandableItem);

        expandableItem.setDepth(0);
        return expandableItem;
    }
}
