/*
 * Sums the measured heights of a RecyclerView's items. convert adds up the items before a given
 * position, getRecyclerHeight totals all items, and getRecyclerLastHeight measures only the final
 * one. Each looks up an item's attached view through the layout manager and re-measures it at full
 * screen width with unbounded height, so the result reflects content height rather than the view's
 * current bounds. Only convert creates and binds a fresh view holder for items that are not
 * attached; the other two count such an item as 0. All three return 0 when the adapter is missing
 * or empty.
 */
package com.torbetix.app.hotel.utils;

import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.utils.Timber;

import app.device.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用于获取各子项总高度的工具类
 */
@Keep
public final class RecyclerviewUtil {
    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final RecyclerviewUtil INSTANCE = new RecyclerviewUtil();

    /**
     * 获取RecyclerView距离头的高度，到目标位置为止
     */
    public final int convert(RecyclerView view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        if (view.getAdapter() == null) return 0;

        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return 0;

        int heightTemp = 0;
        try {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                // Returns before item `position` is measured, so the sum covers items 0 to
                // position-1. For example, heights 100, 80 and 60 with position 2 give 180, and
                // position 0 gives 0.
                if (i == position) {
                    return heightTemp;
                }

                View itemView;
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager != null) {
                    itemView = layoutManager.findViewByPosition(i);
                } else {
                    itemView = null;
                }
                int height;

                if (itemView == null) {
                    // An off-screen item has no attached view, so one is created and bound from
                    // the adapter only to be measured. It is never added to the RecyclerView.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                    Intrinsics.checkExpressionValueIsNotNull(holder, "adapter.createViewHolder…                        )");
                    adapter.onBindViewHolder(holder, i);
                    // Width is fixed at the screen width (EXACTLY) and height is UNSPECIFIED, so
                    // the item reports its natural height at that width. Wrapped text, for
                    // example, measures taller than a single line.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    height = holder.itemView.getMeasuredHeight();
                } else {
                    itemView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    height = itemView.getMeasuredHeight();
                }
                heightTemp += height;
            }
        } catch (Exception e) {
            // Any failure while creating, binding or measuring an item yields 0 rather than a
            // partial sum.
            return 0;
        }
        return 0;
    }

    /**
     * 获取RecyclerView的总高度
     */
    public final int getRecyclerHeight(RecyclerView view, int lastViewHeight) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        if (view.getAdapter() == null) return 0;

        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return 0;

        int heightTemp = 0;
        try {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                View itemView;
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager != null) {
                    itemView = layoutManager.findViewByPosition(i);
                } else {
                    itemView = null;
                }
                // Only attached items are measured here; a detached item keeps height 0, unlike in
                // convert, which creates a view for it.
                if (itemView != null) {
                    itemView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                int height = 0;
                if (itemView != null) {
                    height = itemView.getMeasuredHeight();
                }
                Timber.INSTANCE.b("房型列表的高度：" + height + ",lastViewHeight:" + lastViewHeight);

                // When the last item measures 0, usually because it is not attached, the caller's
                // lastViewHeight is added instead. For example, items of 120 and 120 followed by a
                // detached last item give 240 + lastViewHeight.
                if (i == adapter.getItemCount() - 1 && height == 0) {
                    height = lastViewHeight;
                }
                heightTemp += height;
            }
        } catch (Exception e) {
            // Any exception during the loop makes the whole total 0.
            return 0;
        }

        return heightTemp;
    }

    /**
     * 获取RecyclerView的最后一个控件的高度
     */
    public final int getRecyclerLastHeight(RecyclerView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        if (view.getAdapter() == null) return 0;

        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return 0;

        int height = 0;
        // Holds the index of the last item, which is the count minus one; 5 items give index 4.
        int itemCount = adapter.getItemCount() - 1;
        View itemView;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager != null) {
            itemView = layoutManager.findViewByPosition(itemCount);
        } else {
            itemView = null;
        }
        // If the last item is not attached, the result stays 0 with no fallback. There is no
        // try/catch here, so a measuring exception reaches the caller.
        if (itemView != null) {
            itemView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        if (itemView != null) {
            height = itemView.getMeasuredHeight();
        }
        return height;
    }
}
