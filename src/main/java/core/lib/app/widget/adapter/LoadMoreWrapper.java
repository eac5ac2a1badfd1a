package core.lib.app.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter for lists that may load more pages. loadMoreEnabled tells whether reaching the
 * end asks for more; noMore tells whether all pages are in (nothing more is asked for then).
 */
public class LoadMoreWrapper extends HeaderAndFooterWrapper {
    private boolean loadMoreEnabled;
    private boolean noMore;

    public LoadMoreWrapper(RecyclerView.Adapter adapter, boolean loadMoreEnabled, boolean noMore) {
        super(adapter);
        this.loadMoreEnabled = loadMoreEnabled;
        this.noMore = noMore;
    }
}
