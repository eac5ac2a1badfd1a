/*
 * Gets told when a holder is swiped, along with the swipe direction.
 */
package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir);
}
