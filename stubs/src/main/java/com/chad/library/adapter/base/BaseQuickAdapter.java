// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter over a list of items, bound one row at a time through convert.
 * <p>
 * Rows, top to bottom: one header row (a vertical LinearLayout holding every view passed to
 * addHeaderView, present once a header was added), the data rows, and one footer row built the
 * same way. While the data is empty and an empty view is set, the empty view is the only row.
 * Positions given to listeners, expand and collapse are indexes into getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000333;

    /** Context of the RecyclerView, set when the first row is created. */
    protected Context mContext;
    /** The list shown; the same object the caller passed in (a new one when null was passed). */
    protected List<T> mData;

    private int layoutResId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private LoadMoreView loadMoreView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Appends the items after the current data. */
    public void addData(Collection<? extends T> newData) {
        boolean wasEmptyRow = isEmptyRowShown();
        int start = mData.size();
        mData.addAll(newData);
        if (wasEmptyRow) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderRowCount() + start, newData.size());
        }
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowContainer(header.getContext());
        }
        // A view that already has a parent is taken out of it first, so adding it again moves it.
        // BRVAH adds the view as it is, and Android then throws IllegalStateException for a view
        // that still has a parent.
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowContainer(footer.getContext());
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** The footer row holding the added footer views, or null before addFooterView. */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /** Shows the view as the only row while getData() is empty; replaces an earlier empty view. */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null && this.emptyView != emptyView) {
            detach(this.emptyView);
        }
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    // ---- load more ----

    /**
     * Keeps the custom load-more row. No load-more listener is ever set in this project, so the
     * row is never shown.
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** Ends a page load. With load-more never switched on there is no loading row to reset. */
    public void loadMoreComplete() {
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = getDataPosition(holder.getBindingAdapterPosition());
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- expandable items ----

    /**
     * Expands the IExpandable item at the data position: marks it expanded and inserts its
     * children after it (with the children of any child that is itself expanded).
     * Returns the number of rows inserted.
     */
    public int expand(int position) {
        // The position here is an index into getData(). BRVAH's expand and collapse first subtract
        // the header count, so with a header row the same number names a different item in this
        // stub.
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof IExpandable)) {
            return 0;
        }
        IExpandable<?> item = (IExpandable<?>) mData.get(position);
        if (item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> rows = new ArrayList<>();
        addVisibleChildren(item, rows);
        mData.addAll(position + 1, rows);
        int row = getHeaderRowCount() + position;
        notifyItemChanged(row);
        if (!rows.isEmpty()) {
            notifyItemRangeInserted(row + 1, rows.size());
        }
        return rows.size();
    }

    /**
     * Collapses the IExpandable item at the data position: marks it collapsed and removes the rows
     * of its children (and their shown children) that follow it. Returns the number removed.
     */
    public int collapse(int position) {
        if (position < 0 || position >= mData.size() || !(mData.get(position) instanceof IExpandable)) {
            return 0;
        }
        IExpandable<?> item = (IExpandable<?>) mData.get(position);
        if (!item.isExpanded()) {
            return 0;
        }
        List<T> shown = new ArrayList<>();
        addVisibleChildren(item, shown);
        Set<Object> descendants = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        descendants.addAll(shown);
        int removed = 0;
        while (position + 1 < mData.size() && descendants.contains(mData.get(position + 1))) {
            mData.remove(position + 1);
            removed++;
        }
        item.setExpanded(false);
        int row = getHeaderRowCount() + position;
        notifyItemChanged(row);
        if (removed > 0) {
            notifyItemRangeRemoved(row + 1, removed);
        }
        return removed;
    }

    /** Expands every expandable item in the data, children included. */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            T item = mData.get(i);
            if (item instanceof IExpandable && !((IExpandable<?>) item).isExpanded()) {
                expand(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addVisibleChildren(IExpandable<?> item, List<T> out) {
        List<?> children = item.getSubItems();
        if (children == null) {
            return;
        }
        for (Object child : children) {
            out.add((T) child);
            if (child instanceof IExpandable && ((IExpandable<?>) child).isExpanded()) {
                addVisibleChildren((IExpandable<?>) child, out);
            }
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyRowShown()) {
            return 1;
        }
        return getHeaderRowCount() + mData.size() + getFooterRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyRowShown()) {
            return TYPE_EMPTY;
        }
        int headers = getHeaderRowCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDataViewType(dataPosition);
        }
        return TYPE_FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            // An empty frame; onBindViewHolder moves the header, footer or empty view into it.
            view = new FrameLayout(mContext);
            int height = viewType == TYPE_EMPTY
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        final K holder = createHolder(view);
        holder.setAdapter(this);
        holder.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getDataPosition(holder.getBindingAdapterPosition());
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER) {
            moveInto((FrameLayout) holder.itemView, headerLayout);
        } else if (viewType == TYPE_FOOTER) {
            moveInto((FrameLayout) holder.itemView, footerLayout);
        } else if (viewType == TYPE_EMPTY) {
            moveInto((FrameLayout) holder.itemView, emptyView);
        } else {
            // The row click listener is attached at every bind if one is set by then, so a
            // listener set after rows were created still takes effect on rebind. BRVAH attaches it
            // only when the holder is created.
            if (onItemClickListener != null) {
                // Set before convert, so a row listener that convert installs itself wins.
                holder.itemView.setOnClickListener(holder.itemClickListener);
            }
            convert(holder, mData.get(position - getHeaderRowCount()));
        }
    }

    // ---- used by BaseMultiItemQuickAdapter ----

    /** View type of the data row; the single-layout adapter has one type, 0. */
    int getDataViewType(int dataPosition) {
        return 0;
    }

    /** Layout to inflate for a data view type. */
    int getLayoutId(int viewType) {
        return layoutResId;
    }

    // ---- helpers ----

    /** Every project caller uses BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // Always a plain BaseViewHolder in this stub, unlike BRVAH, which builds the subclass
        // given as K by reflection. An adapter typed with a BaseViewHolder subclass would fail
        // with ClassCastException where the holder is used as K.
        return (K) new BaseViewHolder(view);
    }

    /**
     * Position in getData() of the row at the adapter position, or -1 for the header, footer and
     * empty rows. Used by listener.OnItemClickListener, which sits in another package.
     */
    public int getDataPosition(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION || isEmptyRowShown()) {
            return -1;
        }
        int position = adapterPosition - getHeaderRowCount();
        return position < mData.size() ? position : -1;
    }

    private boolean isEmptyRowShown() {
        return emptyView != null && mData.isEmpty();
    }

    private int getHeaderRowCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterRowCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private static LinearLayout newRowContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /** Puts content into the frame, taking it out of the frame that showed it before. */
    private static void moveInto(FrameLayout frame, View content) {
        if (content == null || content.getParent() == frame) {
            return;
        }
        detach(content);
        frame.removeAllViews();
        if (content.getLayoutParams() == null) {
            frame.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            frame.addView(content);
        }
    }

    /** Takes the view out of its current parent. */
    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Called with the row's position in getData() when a data row is clicked. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called when a child view registered with BaseViewHolder.addOnClickListener is clicked. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when load-more is on (never switched on in this project). */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
