/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base),
 * which no registry serves. Rows are the data items, then one footer row holding the views given
 * to addFooterView, then one load-more row while load-more is on. Binding the last row with
 * load-more on and idle asks the RequestLoadMoreListener for the next page. Clicks on child views
 * registered with BaseViewHolder.addOnClickListener (or on the item view of a row that registers
 * none) go to the SimpleClickListeners attached to the RecyclerView.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The library also supports header rows and an empty view; this stub has neither, so data rows
 * start at position zero and an empty list shows at most the footer row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 4;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> mFooterViews = new ArrayList<>();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private boolean mLoadMoreEndGone;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        if (mFooterViews.size() == 1) {
            notifyItemInserted(mData.size());
        } else {
            notifyItemChanged(mData.size());
        }
    }

    public int getFooterLayoutCount() {
        return mFooterViews.isEmpty() ? 0 : 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterViews.clear();
        notifyItemRemoved(mData.size());
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return position - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == FOOTER_VIEW) {
            // A fresh container per holder; bind moves the footer views into it.
            LinearLayout footerLayout = new LinearLayout(mContext);
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = createBaseViewHolder(footerLayout);
        } else if (viewType == LOADING_VIEW) {
            // The library inflates a LoadMoreView layout with a progress indicator and a
            // tap-to-retry fail state; this stub shows only a plain TextView and has no fail
            // status.
            TextView loadMoreView = new TextView(mContext);
            loadMoreView.setGravity(Gravity.CENTER);
            int height = (int) (40 * mContext.getResources().getDisplayMetrics().density);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            holder = createBaseViewHolder(loadMoreView);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == FOOTER_VIEW) {
            ViewGroup footerLayout = (ViewGroup) holder.itemView;
            footerLayout.removeAllViews();
            for (View footer : mFooterViews) {
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                footerLayout.addView(footer);
            }
        } else if (viewType == LOADING_VIEW) {
            TextView loadMoreView = (TextView) holder.itemView;
            if (mLoadMoreStatus == STATUS_LOADING) {
                loadMoreView.setText("正在加载中...");
            } else if (mLoadMoreStatus == STATUS_END) {
                loadMoreView.setText("没有更多数据");
            } else {
                loadMoreView.setText("");
            }
        } else {
            convert(holder, getItem(position));
            if (holder.childClickViewIds.isEmpty()) {
                // The library sends row clicks to an OnItemClickListener set on the adapter; this
                // stub instead reports a click on a row with no registered child views as a child
                // click on its item view, to the SimpleClickListeners.
                holder.itemView.setOnClickListener(holder.clickForwarder);
                holder.itemClickSet = true;
            } else if (holder.itemClickSet) {
                holder.itemClickSet = false;
                if (!holder.childClickViewIds.contains(holder.itemView.getId())) {
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setClickable(false);
                }
            }
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            // Posted, because the listener changes the adapter and this runs inside a layout pass.
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /** Hands a click on a registered child view (or on a row's item view) to the SimpleClickListeners. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        // In the library, SimpleClickListener detects taps itself from the RecyclerView's touch
        // events with a gesture detector; this stub's listener ignores touches, so clicks arrive
        // only through the view click listeners that the adapter and BaseViewHolder set.
        int position = holder.getLayoutPosition();
        if (mRecyclerView == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        for (Object listener : itemTouchListeners(mRecyclerView)) {
            if (listener instanceof SimpleClickListener) {
                ((SimpleClickListener) listener).onItemChildClick(this, view, position);
            }
        }
    }

    // RecyclerView does not expose its item-touch listeners; support library 28 keeps them here.
    private static List<?> itemTouchListeners(RecyclerView recyclerView) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return new ArrayList<>((List<?>) field.get(recyclerView));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
