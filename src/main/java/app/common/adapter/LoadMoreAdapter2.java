package app.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.widget.recyclerview.AbsPullToRefreshHeaderView;
import com.torbetix.app.widget.recyclerview.PullToRefreshFooterView;
import com.torbetix.app.widget.recyclerview.PullToRefreshHeader;

import shellsuperv.vmppro;

public final class LoadMoreAdapter2 extends WrapperAdapter {

    static {
        vmppro.init(6708);
        vmppro.init(6707);
        vmppro.init(6706);
    }

    public LoadMoreAdapter2(RefreshableAdapter<BaseViewHolder2> wrapped,
                            boolean showHeader,
                            boolean showFooter) {
        super(wrapped);
        // The context comes from wrapped's RecyclerView, which must be set by now. Views are
        // created only when their flag is true.
        AbsPullToRefreshHeaderView header = showHeader ?
                new PullToRefreshHeader(getRecyclerView().getContext()) : null;

        PullToRefreshFooterView footer = showFooter ?
                new PullToRefreshFooterView(getRecyclerView().getContext()) : null;

        // A header or footer not requested is passed as null.
        a(getRecyclerView(), header, footer);

    }

    public final native void a(RecyclerView recyclerView,
                               AbsPullToRefreshHeaderView header,
                               PullToRefreshFooterView footer);

    @Override
    public final native void c(View view);

    @Override
    public final native void d(View view);
}
