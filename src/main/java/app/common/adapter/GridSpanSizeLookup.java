package app.common.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Span sizes for a grid over a WrapperAdapter. getSpanSize is native.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final WrapperAdapter adapter;
    public final RecyclerView.LayoutManager layoutManager;

    static {
        // Runs once on class load, before getSpanSize can be called.
        vmppro.init(5602);
    }

    public GridSpanSizeLookup(WrapperAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public native int getSpanSize(int position);
}
