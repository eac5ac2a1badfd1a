/*
 * WrapperAdapter whose constructor builds a pull-to-refresh header and footer, each only when
 * asked for, using the context of the wrapped adapter's RecyclerView. Each view built becomes this
 * adapter's header or footer and is also handed to the PullToRefreshRecyclerView. When the
 * RecyclerView is of another type, neither view is used, and a message goes to Timber.INSTANCE.a
 * if ConfigFlags is enabled.
 */
package app.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.recyclerview.AbsPullToRefreshHeaderView;
import com.torbetix.app.widget.recyclerview.PullToRefreshFooterView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;
import com.torbetix.app.widget.recyclerview.PullToRefreshHeader;

import app.util.ConfigFlags;

import shellsuperv.vmppro;

public final class LoadMoreAdapter2 extends WrapperAdapter {

    static {
        vmppro.init(6708);
        vmppro.init(6707);
        vmppro.init(6706);
    }

    public LoadMoreAdapter2(RefreshableAdapter wrapped,
                            boolean showHeader,
                            boolean showFooter) {
        super(wrapped);
        // getRecyclerView is forwarded to wrapped, which must already hold a non-null
        // RecyclerView, or getContext throws.
        AbsPullToRefreshHeaderView header = showHeader ?
                new PullToRefreshHeader(getRecyclerView().getContext()) : null;

        PullToRefreshFooterView footer = showFooter ?
                new PullToRefreshFooterView(getRecyclerView().getContext()) : null;

        a(getRecyclerView(), header, footer);

    }

    /**
     * Header and footer are attached only to a PullToRefreshRecyclerView.
     */
    public final void a(RecyclerView recyclerView,
                        AbsPullToRefreshHeaderView header,
                        PullToRefreshFooterView footer) {
        if (recyclerView instanceof PullToRefreshRecyclerView) {
            if (header != null) {
                // d stores the view as headerView and notifies wrapped; the RecyclerView then gets
                // the same view.
                d(header);
                ((PullToRefreshRecyclerView) recyclerView).setHeadView(header);
            }
            if (footer != null) {
                // c stores the view as footerView and notifies wrapped.
                c(footer);
                ((PullToRefreshRecyclerView) recyclerView).setPullToRefreshFooterView(footer);
            }
        } else if (ConfigFlags.instance.isEnabled()) {
            Timber.INSTANCE.a("RecyclerViewPRAdapter# recyclerView must be subclass of PullToRefreshRecyclerView");
        }
    }

    @Override
    public final void c(View view) {
        super.c(view);
    }

    @Override
    public final void d(View view) {
        super.d(view);
    }
}
