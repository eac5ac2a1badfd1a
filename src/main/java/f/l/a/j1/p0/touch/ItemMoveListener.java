package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemMoveListener {

    /**
     * Called while a dragged holder passes over target; the boolean reports whether the move was
     * applied.
     */
    boolean onItemMoved(RecyclerView.b0 source, RecyclerView.b0 target);

    void onItemSelected(RecyclerView.b0 target);
}
