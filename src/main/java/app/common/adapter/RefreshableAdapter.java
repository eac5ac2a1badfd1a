/*
 * Adapter base with refresh and load-more hooks and a way to reach its RecyclerView.
 */
package app.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RefreshableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onRefresh();

    public abstract void onLoadMore();

    public abstract RecyclerView getRecyclerView();
}
