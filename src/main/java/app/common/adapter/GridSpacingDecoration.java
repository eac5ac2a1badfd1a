/*
 * Item decoration for a grid that gives a cell edge margins on the sides facing the grid's border
 * and half the inner spacing on sides facing another cell, so two neighbors add up to the full
 * spacing. Rows come from dividing the adapter position by spanCount and columns from its
 * remainder, which only matches the layout when every cell takes one span. Nothing is set past the
 * superclass call when there is no adapter, no items or a spanCount of 0 or less.
 */
package app.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int edgeVertical;
    public int spacingVertical;    // px
    public int edgeHorizontal;
    public int spacingHorizontal;  // px
    public int spanCount;

    public GridSpacingDecoration(int edgeVertical, int spacingVertical, int edgeHorizontal, int spacingHorizontal, int spanCount) {
        this.edgeVertical = edgeVertical;
        this.spacingVertical = spacingVertical;
        this.edgeHorizontal = edgeHorizontal;
        this.spacingHorizontal = spacingHorizontal;
        this.spanCount = spanCount;
    }

    /**
     * 设置间距
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = 0;
        int position;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
            position = parent.getChildAdapterPosition(view);
        } else {
            return;
        }
        if (itemCount <= 0 || spanCount <= 0) {
            return;
        }
        // There is only one row, so it gets edgeVertical both above and below.
        if (itemCount < spanCount) {
            outRect.top = (int) edgeVertical;
            outRect.bottom = (int) edgeVertical;
        } else {
            // 计算第一行item及最后一行item的顶部及底部边距
            int extra = itemCount % spanCount;
            int rowCount = itemCount / spanCount;
            if (extra != 0) {
                rowCount = rowCount + 1;
            }
            if (position / spanCount == 0) {
                // 第一行
                outRect.top = (int) edgeVertical;
                outRect.bottom = spacingVertical / 2;
            } else if (position / spanCount == rowCount - 1) {
                // 最后一行
                outRect.top = spacingVertical / 2;
                outRect.bottom = (int) edgeVertical;
            } else {
                // 中间行
                outRect.top = spacingVertical / 2;
                outRect.bottom = spacingVertical / 2;
            }
        }
        // 距离左右间距
        if (position % spanCount == 0) {
            outRect.left = (int) edgeHorizontal;
            outRect.right = spacingHorizontal / 2;
        } else if (position % spanCount == spanCount - 1) {
            outRect.left = spacingHorizontal / 2;
            outRect.right = (int) edgeHorizontal;
        } else {
            outRect.left = spacingHorizontal / 2;
            outRect.right = spacingHorizontal / 2;
        }
    }
}
