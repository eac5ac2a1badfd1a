package app.member.privilege.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap between the cards of a gallery list: half the offset on each side of every card.
 */
public final class ItemSpacingHelper {
    public RecyclerView recyclerView;
    public int offset;

    public final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int half = ItemSpacingHelper.this.offset / 2;
            outRect.set(half, 0, half, 0);
        }
    };

    /**
     * A vertical list gets no gap; speed, the carousel's scroll time, is not used for spacing.
     */
    public final void attach(RecyclerView recyclerView, boolean vertical, int speed, int offset) {
        reset();
        this.recyclerView = recyclerView;
        this.offset = vertical ? 0 : offset;
        recyclerView.addItemDecoration(this.decoration);
    }

    public final void reset() {
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this.decoration);
        }
        this.recyclerView = null;
    }
}
