/*
 * Base RecyclerView adapter where subclasses create and bind holders through the Impl methods and
 * the base class adds item clicks on top. Each bind installs a fresh click listener on the item
 * view that reads the current itemClickListener when tapped, so setting or changing the listener
 * later still reaches rows already on screen.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * BaseAdapter.
 * RecyclerView 的一个万能 Adapter 封装
 *
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public OnItemClickListener itemClickListener;

    @Nullable
    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setItemClickListener(@Nullable OnItemClickListener value) {
        itemClickListener = value;
    }

    public abstract BaseViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, int viewType);

    public abstract void onBindViewHolderImpl(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return onCreateViewHolderImpl(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        onBindViewHolderImpl(holder, position);
        // The position passed to click is the one captured at this bind, not looked up again at
        // tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                h_2.a(this, it);
                OnItemClickListener onItemClickListener =
                        getItemClickListener();
                // Stays null until a listener is set, so until then a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.click(holder, position);
                }
            }
        });
    }

    /**
     * 设置条目点击监听器
     *
     * @param onItemClickListener OnItemClickListener
     */
    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Unlike setItemClickListener, this rejects null, so it cannot be used to clear the
        // listener.
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        itemClickListener = onItemClickListener;
    }
}
