package app.ticket.adapter3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    // Two-column spacing: even positions get a right gap, odd positions a left gap
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Uses the layout position, so the gap assumes exactly two columns filled left to right.
        if (recyclerView.getChildLayoutPosition(view) % 2 == 0) {
            // 10 dp is converted to pixels for the current screen density.
            rect.right = DensityUtils.a(10);
        } else {
            rect.left = DensityUtils.a(10);
        }
    }
}
