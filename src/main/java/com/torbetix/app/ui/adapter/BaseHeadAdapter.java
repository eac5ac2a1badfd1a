package com.torbetix.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * List adapter whose rows are bound through {@link ViewHolder}s: a subclass gives the row layout
 * (getItemLayoutId or getLayoutRes) and binds a row (bindViewHolder or bindItem, with the row's
 * position and view type). Otherwise it is a {@link BaseRecyclerAdapter}: data, row clicks and
 * the list it belongs to.
 */
public abstract class BaseHeadAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Row clicks: the row view, its item, position and view type. Implement one of onItemClick,
     * onHeadClick or onClick; a click reaches it through the others.
     */
    public interface OnHeadClickListener<T> extends BaseRecyclerAdapter.ItemClickListener<T> {
        @Override
        default void onItemClick(View itemView, T item, int position, int viewType) {
            onHeadClick(itemView, item, position, viewType);
        }

        default void onHeadClick(View itemView, T item, int position, int viewType) {
            onClick(itemView, item, position, viewType);
        }

        default void onClick(View itemView, T item, int position, int viewType) {
        }
    }

    public BaseHeadAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return getLayoutRes(viewType);
    }

    public int getLayoutRes(int viewType) {
        throw new UnsupportedOperationException("override getItemLayoutId or getLayoutRes");
    }

    public void bindViewHolder(ViewHolder holder, T item, int position, int viewType) {
        bindItem(holder, item, position, viewType);
    }

    public void bindItem(ViewHolder holder, T item, int position, int viewType) {
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder2 holder, T item, int position, int scrollState) {
        bindViewHolder((ViewHolder) holder, item, position, holder.getItemViewType());
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.setViewType(viewType);
        return holder;
    }

    public final void setOnHeadClickListener(OnHeadClickListener<T> listener) {
        setItemClickListener(listener);
    }

    public final void setOnItemClickListener(OnHeadClickListener<T> listener) {
        setItemClickListener(listener);
    }
}
