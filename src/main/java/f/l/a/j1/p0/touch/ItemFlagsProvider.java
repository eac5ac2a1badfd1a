/*
 * Supplies drag and swipe direction flags for one ViewHolder within its RecyclerView.
 */
package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemFlagsProvider {

    int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
