/*
 * Keeps several horizontal tab strips in step through the default EventBus. A tab click, a user
 * scroll and a centering scroll in one strip are posted as ClickEvent, ScrollEvent and
 * ScrollToCenterEvent, each tagged with the strip's view id. Every other strip that is attached to
 * a window applies these events and ignores any event that carries its own id, so strips that
 * share an id never sync with each other. setTabTypes fills the tab list and registers the strip
 * as the adapter's click listener, and the scrollEventEnabled flag stops a strip from re-posting
 * scrolls it received from another.
 */
package com.torbetix.app.search.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.torbetix.app.R;
import app.search.adapter.CategoryTabAdapter;
import com.torbetix.app.search.model.CommonSearchResponse;

import app.util.DensityUtils;
import app.util.ListUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class SearchTabTypeView extends LinearLayout implements OnItemClickListener {
    public CategoryTabAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Cleared while a scroll from another strip is being applied, so onScrolled does not post it
     * again. It is set back to true when onScrolled sees an idle scroll state.
     */
    public boolean scrollEventEnabled;
    /**
     * This view's own copy of the last non-empty list given to setTabTypes; click positions index
     * into it.
     */
    public final ArrayList<CommonSearchResponse.AllTabType> tabTypes;
    public HashMap viewCache;

    /**
     * Posted when the user taps a tab. viewId names the sending strip so that the sender can skip
     * its own event.
     */
    public static final class ClickEvent {
        public CommonSearchResponse.AllTabType tabType;
        public int viewId;

        public ClickEvent(int viewId, CommonSearchResponse.AllTabType tabType) {
            this.viewId = viewId;
            this.tabType = tabType;
        }

        public final int getSourceId() {
            return this.viewId;
        }

        public final CommonSearchResponse.AllTabType getTabType() {
            return this.tabType;
        }
    }

    /**
     * Carries the pixel distance of a user scroll, which receiving strips replay with scrollBy.
     */
    public static final class ScrollEvent {
        public int dx;
        public int dy;
        public int viewId;

        public ScrollEvent(int viewId, int dx, int dy) {
            this.viewId = viewId;
            this.dx = dx;
            this.dy = dy;
        }

        public final int getDx() {
            return this.dx;
        }

        public final int getDy() {
            return this.dy;
        }

        public final int getViewId() {
            return this.viewId;
        }
    }

    /**
     * Carries the position and start offset computed by scrollToTabCentered, so receiving strips
     * place the same tab at the same offset.
     */
    public static final class ScrollToCenterEvent {
        public int offset;
        public int position;
        public int viewId;

        public ScrollToCenterEvent(int viewId, int position, int offset) {
            this.viewId = viewId;
            this.position = position;
            this.offset = offset;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final int getPosition() {
            return this.position;
        }

        public final int getViewId() {
            return this.viewId;
        }
    }

    /**
     * Caches findViewById results by id. A null result is looked up again on each call, because
     * get cannot tell a stored null from a miss.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void click(BaseViewHolder holder, int position) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
        // Taps are ignored while the list is dragging or settling; state 0 is
        // RecyclerView.SCROLL_STATE_IDLE.
        if (recyclerView.getScrollState() == 0) {
            View view = holder.itemView;
            // Centers the tapped tab using its measured width, which also posts a
            // ScrollToCenterEvent to the other strips.
            scrollToTabCentered(view.getWidth(), position);
            // A null result skips both the selection change and the ClickEvent, but the centering
            // above has already happened.
            CommonSearchResponse.AllTabType allTabType = ListUtils.getOrNull(this.tabTypes, position);
            if (allTabType != null) {
                CategoryTabAdapter categoryTabAdapter = this.adapter;
                if (categoryTabAdapter != null) {
                    categoryTabAdapter.setSelectedType(allTabType.getType());
                }
                EventBus.getDefault().post(new ClickEvent(getId(), allTabType));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivers this event on the main thread. The two scroll handlers below use the default
     * mode, so they run on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(ClickEvent clickEvent) {
        // Only another strip's click changes the selection here, because the sender already
        // selected the tab in click.
        if (clickEvent.getSourceId() != getId()) {
            CategoryTabAdapter categoryTabAdapter = this.adapter;
            if (categoryTabAdapter != null) {
                categoryTabAdapter.setSelectedType(clickEvent.getTabType().getType());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onScrollEventReceived(ScrollEvent scrollEvent) {
        if (scrollEvent.getViewId() != getId()) {
            // Cleared before scrollBy so that the resulting onScrolled callback does not post this
            // scroll back out.
            this.scrollEventEnabled = false;
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
            recyclerView.scrollBy(scrollEvent.getDx(), scrollEvent.getDy());
            // If the list is already idle after scrollBy, posting is re-enabled at once. Otherwise
            // onScrolled re-enables it when the list returns to idle.
            if (recyclerView.getScrollState() == 0) {
                this.scrollEventEnabled = true;
            }
        }
    }

    @Subscribe
    public final void onScrollToCenterEventReceived(ScrollToCenterEvent scrollToCenterEvent) {
        if (scrollToCenterEvent.getViewId() != getId()) {
            this.scrollEventEnabled = false;
            this.layoutManager.scrollToPositionWithOffset(scrollToCenterEvent.getPosition(), scrollToCenterEvent.getOffset());
        }
    }

    public SearchTabTypeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SearchTabTypeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SearchTabTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.tabTypes = new ArrayList<>();
        this.scrollEventEnabled = true;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_help_feedtype, this, true);
        Context context2 = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2);
        this.layoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
        recyclerView.setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
        this.adapter = new CategoryTabAdapter(recyclerView3);
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv);
        recyclerView4.setAdapter(this.adapter);
        // Forwards user scrolls to the other tab views; scrolls caused by their events are not forwarded again.
        ((RecyclerView) findCachedView(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only callbacks in a dragging or settling state are posted. A callback in the
                // idle state re-arms posting instead.
                if (recyclerView.getScrollState() != 0) {
                    if (scrollEventEnabled) {
                        EventBus.getDefault().post(new ScrollEvent(SearchTabTypeView.this.getId(), dx, dy));
                    }
                } else {
                    scrollEventEnabled = true;
                }
            }
        });
    }

    /**
     * Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0. The one-argument
     * constructor's mask 6 defaults both, and the two-argument constructor's mask 4 defaults only
     * the style.
     */
    public SearchTabTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Null or empty input hides the strip and returns before clearing, so the previous tabs,
     * selection and listener stay in the adapter.
     */
    public final void setTabTypes(ArrayList<CommonSearchResponse.AllTabType> list) {
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // The list is copied into tabTypes rather than kept, so later changes to the caller's list
        // do not shift click positions.
        this.tabTypes.clear();
        setVisibility(View.VISIBLE);
        this.tabTypes.addAll(list);
        CategoryTabAdapter categoryTabAdapter = this.adapter;
        if (categoryTabAdapter != null) {
            categoryTabAdapter.updateTabs(this.tabTypes);
        }
        // The first tab's type becomes selected after every non-empty update, so an earlier
        // selection is not carried over.
        CommonSearchResponse.AllTabType allTabType = ListUtils.getOrNull(this.tabTypes, 0);
        CategoryTabAdapter categoryTabAdapter2 = this.adapter;
        if (categoryTabAdapter2 != null) {
            categoryTabAdapter2.setSelectedType(allTabType != null ? allTabType.getType() : null);
        }
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            // This is the only place where the strip registers itself as the adapter's item click
            // listener.
            baseAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Places the tab at position so that its start lies offset pixels from the start edge, then
     * posts the same position and offset for the other strips.
     */
    public final void scrollToTabCentered(int itemWidth, int position) {
        // The offset is half of the strip width left after subtracting the item width and
        // DensityUtils.a(40.0f), with integer division. For example, width 1080, item 200 and a
        // returned 80 give (1080 - 200 - 80) / 2 = 400.
        int width = ((getWidth() - itemWidth) - ((int) DensityUtils.a(40.0f))) / 2;
        this.layoutManager.scrollToPositionWithOffset(position, width);
        EventBus.getDefault().post(new ScrollToCenterEvent(getId(), position, width));
    }
}
