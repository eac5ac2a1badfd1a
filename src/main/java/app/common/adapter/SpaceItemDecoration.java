/*
 * Item decoration for a horizontal list: every item gets fixed top and bottom offsets. The first
 * item gets edge on the left, the last item on the right, and neighbors each give half of spacing.
 */
package app.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * 间隔分割线，用于Recyclerview
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int top;// 单位px
    public int bottom;// 单位px
    public int edge;// 左右边距
    public int spacing;// 左右间隔

    public SpaceItemDecoration(int top, int bottom, int edge, int spacing) {
        this.top = top;
        this.bottom = bottom;
        this.edge = edge;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {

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

        if (itemCount <= 0) {
            return;
        }

        outRect.top = top;
        outRect.bottom = bottom;

        // A single item only matches this first branch, so it gets edge on the left and spacing/2
        // on the right. With spacing 10, two neighbors leave a gap of 10.
        if (position == 0) {
            outRect.left = (int) edge;
            outRect.right = spacing / 2;
        } else if (position == itemCount - 1) {
            outRect.left = spacing / 2;
            outRect.right = (int) edge;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
