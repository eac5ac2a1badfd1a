/*
 * Presents one list made of header views, the wrapped adapter's items and footer views, in that
 * order, and maps each outer position to a header, an inner index or a footer. An observer on the
 * inner adapter rebroadcasts its changes shifted by the header count at the time of the change.
 */
package core.lib.app.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before and footer views after its items; the wrapped
 * adapter's changes are passed on at their shifted positions.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer view types are these bases plus the view's index, so the inner adapter's
     * own types must not fall in 100000 plus the header count or 200000 plus the footer count, or
     * its rows would be built from a header or footer view.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is passed on as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void addFootView(View view) {
        footers.add(view);
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 inner items and 1 footer: position 1 gives 100001, position 4
        // gives the inner type of index 2, and position 5 gives index 3, past the 3 items, so
        // 200000.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headers.size();
        if (index >= inner.getItemCount()) {
            return TYPE_FOOTER + index - inner.getItemCount();
        }
        return inner.getItemViewType(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps the stored view itself; any type outside both ranges is built by the
        // inner adapter.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) {
            };
        }
        if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are not bound, since their views are fixed; only inner
        // positions are passed on, shifted back by the header count.
        int index = position - headers.size();
        if (index >= 0 && index < inner.getItemCount()) {
            inner.onBindViewHolder(holder, index);
        }
    }
}
