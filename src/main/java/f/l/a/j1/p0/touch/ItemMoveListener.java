/*
 * Gets told when a dragged holder moves onto a target holder, and when a holder is selected.
 */
package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemMoveListener {

    boolean onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelected(RecyclerView.ViewHolder target);
}
