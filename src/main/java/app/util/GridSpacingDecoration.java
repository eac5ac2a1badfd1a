/*
 * Sets RecyclerView grid gaps by sharing the spacing between the columns of each row, so every
 * column stays the same width. With includeEdge the left, right and top edges also get a full gap;
 * without it only the gaps between cells are set.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分割线装饰类，处理RecyclerView网格项之间的间距
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    
    /**
     * The gap is in pixels. spanCount is a divisor below, so it must not be zero and should match
     * the layout's column count.
     */
    public final int spacing;
    
    public final int spanCount;

    public final boolean includeEdge;

    /**
     * 构造函数
     * @param spanCount 每行列数
     * @param spacing 间距(像素)
     * @param includeEdge 是否包含边缘间距
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * With spanCount 3 and spacing 30 and edges included, the columns get left/right 30/10, 20/20
     * and 10/30, so neighbouring cells always add up to 30. Without edges they get 0/20, 10/10 and
     * 20/0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // 获取当前item位置
        int position = recyclerView.getChildAdapterPosition(view);
        // 计算当前元素在网格中的列数
        int column = position % spanCount;
        // 是否包含边缘间距
        if (includeEdge) {
            // 设置左侧间距（间距随列数递减）
            outRect.left = spacing - column * spacing / spanCount;
            // 设置右侧间距（间距随列数递增）
            outRect.right = (column + 1) * spacing / spanCount;

            // 首行设置顶部间距
            if (position < spanCount) {
                outRect.top = spacing;
            }
            // 所有行设置底部间距
            outRect.bottom = spacing;
        } else {
            // 设置左侧间距
            outRect.left = column * spacing / spanCount;
            // 设置右侧间距
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // 非首行设置顶部间距
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
