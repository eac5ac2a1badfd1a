/*
 * Base for adapters that wrap another RefreshableAdapter. Each adapter call it overrides is
 * forwarded unchanged to wrapped, including observer registration. Because observers end up on
 * wrapped, change notices have to be sent through wrapped. counter carries on from a wrapped
 * LoadMoreAdapter, so stacked wrappers draw different numbers from decrementCounter. enabled is
 * only stored and read here.
 */
package app.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RefreshableAdapter<VH> {
    public int counter;
    public boolean enabled;
    public final RefreshableAdapter<VH> wrapped;

    public LoadMoreAdapter(RefreshableAdapter<VH> wrapped) {
        this.enabled = false;
        this.wrapped = wrapped;
        if (wrapped instanceof LoadMoreAdapter) {
            // Copying the wrapped counter lets nested wrappers keep counting down instead of
            // starting again at 0.
            this.counter = ((LoadMoreAdapter) wrapped).counter;
        } else {
            this.counter = 0;
        }
        setEnabled(false);
    }

    @Override
    public final void onRefresh() {
        this.getWrapped().onRefresh();
    }

    @Override
    public final void onLoadMore() {
        this.getWrapped().onLoadMore();
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.getWrapped().getRecyclerView();
    }

    /**
     * Decrements first and then returns the new value, so a counter of 0 yields -1.
     */
    public int decrementCounter() {
        return --this.counter;
    }


    public final RefreshableAdapter<VH> getWrapped() {
        return this.wrapped;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    @Override
    public int getItemCount() {
        return this.wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.wrapped.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        this.wrapped.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        return this.wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        this.wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        this.wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        this.wrapped.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // RecyclerView registers its observer through this method, so it sits on wrapped. Notices
        // must then be sent through wrapped; this wrapper's own notify calls do not reach that
        // observer.
        this.wrapped.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        this.wrapped.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        this.wrapped.unregisterAdapterDataObserver(observer);
    }

}
