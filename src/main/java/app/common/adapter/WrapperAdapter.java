/*
 * Adapter that places an optional header view before the rows of wrapped and an optional footer
 * view after them. When a header is present, every other position moves down by one. Header and
 * footer get their own view types, drawn from the counter inherited through LoadMoreAdapter, and
 * they are shown by holders built around the given views; binding them does nothing. All other
 * rows are created and bound by wrapped. Changing the header or footer notifies wrapped, which
 * holds the RecyclerView's observer.
 */
package app.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import shellsuperv.vmppro;

/**
 * Adds headerView and footerView around wrapped.
 */
public class WrapperAdapter extends LoadMoreAdapter {

    public View headerView;
    public View footerView;
    /**
     * Field initializers run after LoadMoreAdapter's constructor has set counter. From 0, the
     * header type is -1 and the footer type is -2. Wrapping another WrapperAdapter continues from
     * its counter and gives -3 and -4.
     */
    public int headerPosition = decrementCounter();
    public int footerPosition = decrementCounter();

    static {
        // Runs once when the class loads.
        vmppro.init(5505);
        vmppro.init(5504);
        vmppro.init(5503);
        vmppro.init(5502);
        vmppro.init(5501);
        vmppro.init(5500);
        vmppro.init(5499);
        vmppro.init(5498);
        vmppro.init(5497);
        vmppro.init(5496);
        vmppro.init(5495);
        vmppro.init(5494);
        vmppro.init(5493);
    }

    /**
     * Whether a header view is set.
     */
    public final boolean hasHeaderView() {
        return this.headerView != null;
    }

    /**
     * Whether a footer view is set.
     */
    public final boolean hasFooterView() {
        return this.footerView != null;
    }

    /**
     * Sets the header view; with enabled the list is told that its items changed.
     */
    public final void a(View view, boolean enabled) {
        this.headerView = view;
        // With enabled false, the list shows the old state until something else notifies it.
        if (enabled) {
            getWrapped().notifyDataSetChanged();
        }
    }

    /**
     * Sets the footer view; with enabled the list is told that its items changed.
     */
    public final void b(View view, boolean enabled) {
        this.footerView = view;
        if (enabled) {
            getWrapped().notifyDataSetChanged();
        }
    }

    public void c(View view) {
        b(view, true);
    }

    public void d(View view) {
        a(view, true);
    }

    public final void addHeaderView(View view) {
        d(view);
    }

    public final void addFooterView(View view) {
        c(view);
    }

    /**
     * Holder of the header or footer view, spanning the full width.
     */
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Only called for the header and footer types, so any type other than headerPosition means
        // the footer.
        View view = viewType == this.headerPosition ? this.headerView : this.footerView;
        // A view can have only one parent, and Android throws when adding a view that already has
        // one, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // In a staggered grid, the view is made full span so it covers every column.
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }
        BaseViewHolder2 holder = new BaseViewHolder2(view);
        holder.setViewType(viewType);
        return holder;
    }

    public WrapperAdapter(RefreshableAdapter wrapped) {
        super(wrapped);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 3 wrapped items, the count is 5: position 0 is the header,
        // position 4 the footer, and position 2 maps to wrapped position 1.
        if (hasHeaderView() && position == 0) {
            return this.headerPosition;
        }
        if (hasFooterView() && position == getItemCount() - 1) {
            return this.footerPosition;
        }
        return getWrapped().getItemViewType(hasHeaderView() ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == this.headerPosition || viewType == this.footerPosition) {
            return createItemViewHolder(parent, viewType);
        }
        return getWrapped().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == this.headerPosition || viewType == this.footerPosition) {
            return;
        }
        // Holders of wrapped must be BaseViewHolder2 instances, or this cast throws.
        a((BaseViewHolder2) holder, hasHeaderView() ? position - 1 : position);
    }

    public void a(@NonNull BaseViewHolder2 holder, int realPosition) {
        getWrapped().onBindViewHolder(holder, realPosition);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // This forwards to wrapped, and then installs a span lookup so the header and footer fill
        // a whole grid row.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        return getWrapped().getItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }
}
