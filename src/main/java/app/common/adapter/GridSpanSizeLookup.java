/*
 * Span-size rule for a GridLayoutManager showing a WrapperAdapter. Any position whose view type is
 * the adapter's header or footer type spans the whole row, and every other position takes one
 * span. WrapperAdapter installs it when it is attached to a RecyclerView whose layout manager is a
 * GridLayoutManager.
 */
package app.common.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Span sizes for a grid over a WrapperAdapter: header and footer take a whole row.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final WrapperAdapter adapter;
    public final RecyclerView.LayoutManager layoutManager;

    static {
        // Runs once on class load.
        vmppro.init(5602);
    }

    public GridSpanSizeLookup(WrapperAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.adapter.getItemViewType(position);
        if ((viewType == this.adapter.headerPosition || viewType == this.adapter.footerPosition)
                && this.layoutManager instanceof GridLayoutManager) {
            // The span count is read on every call, so it follows later changes to the grid.
            return ((GridLayoutManager) this.layoutManager).getSpanCount();
        }
        return 1;
    }
}
