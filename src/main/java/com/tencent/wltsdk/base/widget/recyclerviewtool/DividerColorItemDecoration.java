/*
 * Draws solid-colour dividers between RecyclerView items: getItemOffsets reserves dividerSize
 * pixels after each item, on the right for orientation 0 and at the bottom otherwise, and onDraw
 * paints a strip of that size into the reserved space. Items whose holder is a BaseViewHolder
 * tagged "wrapper" get neither space nor a divider. bounds is scratch space reused for each
 * child's decorated rectangle, and paint is built once from dividerColor.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * DividerColorItemDecoration.
 * 分割线
 *
 */
public final class DividerColorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every child in a draw pass, so no Rect is allocated per item.
     */
    public final Rect bounds;

    public final Paint paint;

    public final int dividerSize;

    public final int dividerColor;

    public final int orientation;

    public DividerColorItemDecoration(int size, int color, int orientation,
                                      int flags, DefaultConstructorMarker marker) {
        // Bit 2 of flags means colour was omitted (0, which is fully transparent) and bit 4 means
        // orientation was omitted (1, vertical); size is always given.
        this(size, (flags & 2) != 0 ? 0 : color, (flags & 4) != 0 ? 1 : orientation);
    }

    private boolean checkWrapperView(View view, RecyclerView parent) {
        // Holders of other types, or no holder, count as not wrapper, so those items get dividers.
        RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
        if (!(holder instanceof BaseViewHolder)) {
            holder = null;
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        return Intrinsics.areEqual(baseViewHolder != null ? baseViewHolder.getTag() : null, "wrapper");
    }

    private void drawHorizontal(Canvas outC, RecyclerView recyclerView) {
        outC.save();
        int top;
        int bottom;
        // With clipToPadding the strips stop at the padding and drawing is clipped to the padded
        // area; otherwise they span the full height.
        if (recyclerView.getClipToPadding()) {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            outC.clipRect(recyclerView.getPaddingLeft(), top,
                    recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = recyclerView.getHeight();
        }

        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = recyclerView.getChildAt(i);
            if (this.checkWrapperView(child, recyclerView)) {
                continue;
            }
            RecyclerView.LayoutManager
                    layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                Intrinsics.throwNpe();
            }
            layoutManager.getDecoratedBoundsWithMargins(child, this.bounds);
            // Adding the horizontal translation keeps the strip attached to an item while it
            // animates; e.g. right 300 with size 2 fills x 298 to 300.
            int right = this.bounds.right + Math.round(child
                    .getTranslationX());
            outC.drawRect(
                    (float) right - (float) this.dividerSize, (float) top,
                    (float) right, (float) bottom, this.paint);
        }

        outC.restore();
    }

    private final void drawVertical(Canvas outC, RecyclerView recyclerView) {
        outC.save();
        int left;
        int right;
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            outC.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }

        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View childView = recyclerView.getChildAt(i);
            if (this.checkWrapperView(childView, recyclerView)) {
                continue;
            }
            recyclerView.getDecoratedBoundsWithMargins(childView, this.bounds);
            // The decorated bounds include the reserved offset, so their bottom is the divider's
            // lower edge; e.g. bottom 400 with size 2 fills y 398 to 400, shifted by any vertical
            // translation.
            int bottom = this.bounds.bottom + Math.round(childView.getTranslationY());
            outC.drawRect((float) left, (float) bottom - (float) this.dividerSize, (float) right,
                    (float) bottom, this.paint);
        }

        outC.restore();
    }

    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");

        if (!this.checkWrapperView(view, parent)) {
            // Orientation 0 puts the gap on the right; any other value puts it below.
            if (this.orientation == 0) {
                outRect.set(0, 0, this.dividerSize, 0);
            } else {
                outRect.set(0, 0, 0, this.dividerSize);
            }
        }
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Without a layout manager nothing is drawn, which also covers drawHorizontal's own layout
        // manager lookup.
        if (parent.getLayoutManager() != null) {
            // Only orientation 1 draws vertical-list strips; every other value draws the
            // right-edge strips.
            if (this.orientation == 1) {
                this.drawVertical(c, parent);
            } else {
                this.drawHorizontal(c, parent);
            }
        }

    }

    public DividerColorItemDecoration(int dividerSize, int dividerColor,
                                      int orientation) {
        // Size, colour and orientation are fixed here; the paint is made once and reused on every
        // draw.
        this.dividerSize = dividerSize;
        this.dividerColor = dividerColor;
        this.orientation = orientation;
        this.bounds = new Rect();
        Paint paint = new Paint();
        paint.setColor(this.dividerColor);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
