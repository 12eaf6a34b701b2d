// STAND-IN for BaseRecyclerViewAdapterHelper (com.chad.library, not served by any registry here): RecyclerView
// adapter over a list, with item/child click listeners and an automatic load-more footer row.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Inflates layoutResId for each item and binds it through convert(holder, item). When a load-more listener is
 * set and load-more is enabled, a footer row follows the items; when that row is shown the listener is called
 * (posted, once) until loadMoreComplete() / loadMoreEnd() / setNewData() reports the result.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;
    private static final int STATUS_DEFAULT = 0, STATUS_LOADING = 1, STATUS_END = 2;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean endGone;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable requestLoadMore = new Runnable() {
        @Override
        public void run() {
            if (loadMoreStatus == STATUS_LOADING && loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
        }
    };

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    /** Replaces all items (null means none) and resets the load-more state. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        handler.removeCallbacks(requestLoadMore);
        loadMoreStatus = STATUS_DEFAULT;
        endGone = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        boolean hadFooter = hasLoadMoreRow();
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        if (!hadFooter && hasLoadMoreRow()) notifyItemInserted(data.size());
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    void dispatchItemChildClick(View child, int position) {
        if (itemChildClickListener != null && position >= 0 && position < data.size()) {
            itemChildClickListener.onItemChildClick(this, child, position);
        }
    }

    // ---- load more ----

    public void setEnableLoadMore(boolean enable) {
        if (enable == loadMoreEnable) return;
        loadMoreEnable = enable;
        if (!enable) {
            handler.removeCallbacks(requestLoadMore);
            if (loadMoreStatus == STATUS_LOADING) loadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /** The page arrived: the footer may request the next one again. */
    public void loadMoreComplete() {
        setStatus(STATUS_DEFAULT, false);
    }

    /** No more pages: the footer shows "no more data", or disappears when gone is true. */
    public void loadMoreEnd(boolean gone) {
        setStatus(STATUS_END, gone);
    }

    private void setStatus(int status, boolean gone) {
        handler.removeCallbacks(requestLoadMore);
        boolean had = hasLoadMoreRow();
        loadMoreStatus = status;
        endGone = gone;
        boolean has = hasLoadMoreRow();
        if (had && has) notifyItemChanged(data.size());
        else if (had) notifyItemRemoved(data.size());
        else if (has) notifyItemInserted(data.size());
    }

    private boolean hasLoadMoreRow() {
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty() && !(loadMoreStatus == STATUS_END && endGone);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= data.size() ? LOADING_VIEW : 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(tv);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = createBaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos >= 0 && pos < data.size()) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                }
            }
        });
        return holder;
    }

    /** Creates the holder; override when K is a subclass of BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (loadMoreStatus == STATUS_DEFAULT) {
                // the footer row became visible: ask for the next page (posted, not during layout)
                loadMoreStatus = STATUS_LOADING;
                handler.post(requestLoadMore);
            }
            ((TextView) holder.itemView).setText(loadMoreStatus == STATUS_END ? "No more data" : "Loading...");
            return;
        }
        convert(holder, data.get(position));
    }
}
