/*
 * WrapperAdapter whose constructor builds a PullToRefreshTimeHeader and a pull-to-refresh footer,
 * each only when asked for, using the context of the wrapped adapter's RecyclerView.
 * setHeaderAndFooter makes each view this adapter's header or footer and also hands it to the
 * PullToRefreshRecyclerView. For any other RecyclerView type, neither view is used, and a message
 * goes to Timber.INSTANCE.a if ConfigFlags is enabled.
 */
package app.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.recyclerview.AbsPullToRefreshHeaderView;
import com.torbetix.app.widget.recyclerview.PullToRefreshFooterView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;
import com.torbetix.app.widget.recyclerview.PullToRefreshTimeHeader;

import app.util.ConfigFlags;

public final class PullRefreshTimeHeaderAdapter extends WrapperAdapter {

    public PullRefreshTimeHeaderAdapter(RefreshableAdapter<BaseViewHolder2> wrapped,
                                        boolean showHeader,
                                        boolean showFooter) {
        super(wrapped);
        // getRecyclerView is forwarded to wrapped, so wrapped must already hold a non-null
        // RecyclerView, or getContext throws.
        PullToRefreshTimeHeader header = showHeader ?
                new PullToRefreshTimeHeader(getRecyclerView().getContext()) : null;

        PullToRefreshFooterView footer = showFooter ?
                new PullToRefreshFooterView(getRecyclerView().getContext()) : null;

        setHeaderAndFooter(getRecyclerView(), header, footer);
    }

    public final void setHeaderAndFooter(RecyclerView recyclerView,
                                         AbsPullToRefreshHeaderView header,
                                         PullToRefreshFooterView footer) {

        if (recyclerView instanceof PullToRefreshRecyclerView) {
            if (header != null) {
                // d stores the view as headerView and notifies wrapped before the RecyclerView
                // gets the same view.
                d(header);
                ((PullToRefreshRecyclerView) recyclerView).setHeadView(header);
            }
            if (footer != null) {
                // c stores the view as footerView and notifies wrapped.
                c(footer);
                ((PullToRefreshRecyclerView) recyclerView).setPullToRefreshFooterView(footer);
            }
        } else {
            // RecyclerView must be subclass of PullToRefreshRecyclerView
            if (ConfigFlags.instance.isEnabled()) {
                Timber.INSTANCE.a("RecyclerViewPRAdapter# recyclerView must be subclass of PullToRefreshRecyclerView");
            }
        }
    }

    @Override
    public final void d(View view) {
        super.d(view);
    }

    @Override
    public final void c(View view) {
        super.c(view);
    }
}
