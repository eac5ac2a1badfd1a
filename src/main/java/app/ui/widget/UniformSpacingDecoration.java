/*
 * Gives every RecyclerView item the same pixel offset on all four sides, fixed by the
 * constructor's space.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {

    public final Rect bounds;

    public UniformSpacingDecoration(int space) {
        bounds = new Rect(space, space, space, space);
        bounds.left = space;
        bounds.top = space;
        bounds.right = space;
        bounds.bottom = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own side, so space 8 leaves 16 pixels between two
        // rows.
        outRect.left = bounds.left;
        outRect.top = bounds.top;
        outRect.right = bounds.right;
        outRect.bottom = bounds.bottom;
    }
}
