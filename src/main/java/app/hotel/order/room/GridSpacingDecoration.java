/*
 * Splits spacing into left and right insets across spanCount columns and adds a fixed top gap for
 * each item, including views with no adapter position.
 */
package app.hotel.order.room;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final int topSpacing;

    public GridSpacingDecoration(int spanCount, int spacing, int topSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect rect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // A view with no adapter position gives -1, which has no column.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            rect.top = topSpacing;
            return;
        }
        int column = spanCount;
        int itemColumn = position % column;
        int space = spacing;

        // With spanCount 2 and spacing 10: column 0 gets left 0 and right 5, and column 1 gets
        // left 5 and right 0, so the gap between the two is 10. spanCount 0 would divide by zero.
        rect.left = (itemColumn * space) / column;
        rect.right = space - (space * (itemColumn + 1)) / column;

        rect.top = topSpacing;
    }


}
