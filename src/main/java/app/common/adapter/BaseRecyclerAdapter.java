/*
 * Generic list adapter that keeps its rows in items, inflates one layout per view type and hands
 * each row to the subclass's onBindItem together with the latest scroll state. The constructor
 * adds a scroll listener to the given RecyclerView, which keeps scrollState current. After each
 * bind, the row's click and long-click listeners are set so they report the item bound there.
 * setData, addData and addItems change items without notifying the list; replaceItems notifies.
 * With infinite set, the list reports a huge count and positions wrap around items.
 */
package app.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import app.extensions.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseRecyclerAdapter<T> extends RefreshableAdapter<BaseViewHolder2> {

    public RecyclerView recyclerView;

    public OnItemLongClickListener<T> itemLongClickListener;
    public ItemClickListener<T> itemClickListener;
    /**
     * Last state given by the scroll listener. It starts at 0, RecyclerView's idle state, and is
     * passed to every onBindItem call.
     */
    public int scrollState;

    public boolean infinite = false;// 无限循环

    /**
     * Only incremented, by onLoadMore and onRefresh; nothing in this class reads either counter.
     */
    public int loadMoreCount = 0;
    public int refreshCount = 0;

    public interface ItemClickListener<T> {
        void onItemClick(View itemView, T item, int position, int viewType);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View itemView, T item, int position, int viewType);
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BaseRecyclerAdapter.this.scrollState = newState;
                BaseRecyclerAdapter.this.onScrollStateDispatched(newState);
            }
        });
    }

    /**
     * getItems and getData return this same list, so edits made through them change the rows
     * without notifying the adapter.
     */
    public List<T> items = new ArrayList<>();

    /**
     * When this adapter sits inside a LoadMoreAdapter, the RecyclerView's observer is registered
     * on this adapter, so this notify still reaches the list.
     */
    public void replaceItems(List<T> list) {
        setData(list);
        notifyDataSetChanged();
    }

    /**
     * A null list just empties items. The elements are copied into items, so later changes to the
     * caller's list are not seen. The copy is taken first, so a caller handing over items itself
     * (a subclass that stored its list in items, as PhotoProductChooseAdapter does) keeps its rows.
     */
    public void setData(List<T> list) {
        List<T> copy = list == null ? null : new ArrayList<>(list);
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void clearItems() {
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    public final boolean isItemsEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        // In infinite mode positions wrap by modulo: with 5 items, position 12 shows item 2. The
        // count is zero while there are no items.
        if (infinite && !items.isEmpty()) {
            // Integer.MAX_VALUE lets the list scroll on almost without end; getItem and
            // bindClickListeners map each position back into items.
            return Integer.MAX_VALUE;
        }
        return items.size();
    }

    public abstract int getItemLayoutId(int viewType);

    public int viewTypeOf(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf(position);
    }

    /**
     * The listeners are only installed when they are non-null at bind time. A listener set later
     * takes effect only for rows bound after that.
     */
    public final void bindClickListeners(@NonNull BaseViewHolder2 holder, final int position) {
        if (items.isEmpty()) {
            return;
        }
        final int viewType = holder.getItemViewType();
        T target;
        if (infinite) {
            // For example, with 3 items, position 7 binds item 1.
            target = items.get(position % items.size());
        } else {
            target = ListUtils.get(items, position);
        }

        if (itemClickListener != null) {
            // The item is fixed when the row is bound, but the position passed on is read from the
            // holder when the click happens. After moves, it can differ from the bind position,
            // and it is -1 (NO_POSITION) once the holder is no longer in the adapter. In infinite
            // mode it is the unwrapped position.
            ViewUtilsKt.onClick(holder.itemView, 1000, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.itemView, target, adapterPosition, viewType);
                    return null;
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View view) {
                    int adapterPosition = holder.getAdapterPosition();

                    return itemLongClickListener.onItemLongClick(view, target, adapterPosition, viewType);
                }
            });
        }
    }


    public abstract void onBindItem(BaseViewHolder2 holder, T item, int position, int scrollState);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, final int position) {
        // onBindItem runs first, so a subclass's own listeners on itemView are replaced by the
        // ones set next whenever itemClickListener or itemLongClickListener is non-null.
        onBindItem(holder, getItem(position), position, scrollState);
        bindClickListeners(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                getItemLayoutId(viewType), parent, false);
        final BaseViewHolder2 holder = new BaseViewHolder2(itemView);
        // This copy of viewType is for callers of getViewType; bindClickListeners reads
        // RecyclerView's own getItemViewType instead.
        holder.setViewType(viewType);
        return holder;
    }

    public final T getItem(int index) {
        // An index outside 0 to count-1 gives null, as does an empty list. In infinite mode the
        // upper bound is Integer.MAX_VALUE - 1.
        if (index >= 0 && index <= getItemCount() - 1) {
            if (items.isEmpty()) {
                return null;
            }
            if (infinite) {
                return items.get(index % items.size());
            }
            return ListUtils.get(items, index);
        }
        return null;
    }

    @Override
    public final void onLoadMore() {
        loadMoreCount++;
    }

    public final void addItems(List<T> list) {
        // A null list makes ArrayList.addAll throw NullPointerException; addData accepts null.
        items.addAll(list);

    }

    /**
     * Appends a page; callers pass the page list of a response, which is null when the page is
     * missing. Does not notify.
     */
    public final void addData(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public final void onScrollStateDispatched(int state) {

    }

    @Override
    public final void onRefresh() {
        refreshCount++;
    }

    public final void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public final void setOnItemClickListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }
}
