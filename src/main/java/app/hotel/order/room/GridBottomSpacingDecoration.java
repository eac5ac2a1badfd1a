/*
 * Gives each grid item left and right insets that share spacing across spanCount columns, plus the
 * same bottom gap for every item, including views with no adapter position.
 */
package app.hotel.order.room;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final int bottomSpacing;

    public GridBottomSpacingDecoration(int spanCount, int spacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect rect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // For a view not yet in the adapter this returns -1, which has no column.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            rect.bottom = bottomSpacing;
            return;
        }
        int column = spanCount;
        int itemColumn = position % column;
        int space = spacing;

        // With spanCount 3 and spacing 12: column 0 gets 0/8, column 1 gets 4/4 and column 2 gets
        // 8/0, so neighbouring items end up 12 apart and the outer edges get nothing. The column
        // comes from position % spanCount, so each item must take exactly one span.
        rect.left = (itemColumn * space) / column;
        rect.right = space - (space * (itemColumn + 1)) / column;

        rect.bottom = bottomSpacing;
    }
}
