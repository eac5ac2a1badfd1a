/*
 * Item decoration for a vertical list: every item gets fixed left and right offsets. The first and
 * last items get edge above or below, and neighboring items each give half of spacing.
 */
package app.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * 间隔分割线，用于Recyclerview
 */
public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    public int left;// 单位px
    public int right;// 单位px
    public int edge;// 上下边距
    public int spacing;// 上下间距

    public ItemSpaceDecoration(int left, int right, int edge, int spacing) {
        this.left = left;
        this.right = right;
        this.edge = edge;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        int position;
        int itemCount = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
            position = parent.getChildAdapterPosition(view);
        } else {
            return;
        }

        if (itemCount <= 0) {
            return;
        }

        outRect.left = left;
        outRect.right = right;

        // 第一个和最后一个距离上下边距
        if (position == 0) {
            // This decrement only changes the local count inside this branch. A single item, where
            // the count drops to 0, gets edge on both sides.
            if (--itemCount == 0) {
                outRect.top = edge;
                outRect.bottom = edge;
            } else {
                // 第一个
                outRect.top = edge;
                // With spacing 10, each neighbor gives 5, for a gap of 10. With an odd spacing
                // such as 9, integer division gives 4 + 4 = 8.
                outRect.bottom = spacing / 2;
            }
        } else if (position == itemCount - 1) {
            // 最后一个
            outRect.top = spacing / 2;
            outRect.bottom = edge;
        } else {
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        }
    }
}
