/*
 * Shows feedback categories as a horizontal list and keeps it in step with the rest of the screen
 * over the default EventBus. A tap on an item is posted as a ClickEvent. While attached, this view
 * receives that same event back and uses it to select and scroll to the item, so taps and
 * selections from elsewhere share one path. ScrollEvent and ScrollToCenterEvent move the list only
 * while autoScroll is true. A user drag clears that flag, and the next matching ClickEvent sets it
 * again.
 */
package com.torbetix.app.helpfeedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.Category;

import app.coupon.adapter.CategoryAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import org.greenrobot.eventbus.EventBus;
import app.util.ListUtils;
/**
 * @description: 意见反馈 组件 选择标签
 */
public final class HelpFeedTypeView extends LinearLayout implements com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener {


    // 加载本类 native 方法
    static {
        vmppro.init(4651);
        vmppro.init(4650);
        vmppro.init(4649);
        vmppro.init(4648);
        vmppro.init(4647);
        vmppro.init(4646);
        vmppro.init(4645);
        vmppro.init(4644);
        vmppro.init(4643);
        vmppro.init(4642);
        vmppro.init(4641);
    }

    /**
     * Shows the categories and selects the first; taps then reach this view through click.
     */
    public final void setCategories(ArrayList<Category> arrayList) {
        // Replaces the contents in place, so categories stays the same list object that
        // indexOfCategory and the event bounds checks read, and that the adapter is given.
        this.categories.clear();
        this.categories.addAll(arrayList);
        CategoryAdapter adapter = this.categoryAdapter;
        if (adapter != null) {
            adapter.updateCategories(this.categories);
            Category first = ListUtils.getOrNull(this.categories, 0);
            adapter.setSelectedId(first != null ? first.getId() : null);
            // The item click listener is set only here, so taps post nothing until categories have
            // been supplied.
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * Linear search by id that returns the first matching position or -1. For example, ids [a, b,
     * c] with b give 1, and an unknown id gives -1.
     */
    public final int indexOfCategory(String categoryId) {
        int index = 0;
        for (Category category : this.categories) {
            if (Intrinsics.areEqual(category.getId(), categoryId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static final boolean isAutoScroll(HelpFeedTypeView view) {
        return view.autoScroll;
    }

    public static final void setAutoScroll(HelpFeedTypeView view, boolean autoScroll) {
        view.autoScroll = autoScroll;
    }

    /**
     * Same memoised lookup as in the contacts view: an id missing from the layout stores null and
     * is searched again on the next call.
     */
    public View findCachedViewById(int id) {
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

    /**
     * Receiving these events depends on registration, which takes place in the
     * onAttachedToWindow and onDetachedFromWindow pair.
     */
    @Subscribe
    public final void onScrollEventReceived(ScrollEvent event) {
        // Follows a scroll of the page the strip belongs to, unless the user is dragging the strip.
        if (this.autoScroll && event.getPosition() >= 0 && event.getPosition() < this.categories.size()) {
            // Positions outside the list are ignored; for example, position 5 with five categories
            // does nothing. The offset is the pixel distance from the list's start edge to the
            // item's start edge.
            this.layoutManager.scrollToPositionWithOffset(event.getPosition(), event.getOffset());
        }
    }

    /**
     * Uses the same guard as onScrollEventReceived but leaves placement to scrollToPosition. With
     * no thread mode given, both of these handlers run on the posting thread, while
     * onClickEventReceived is delivered on the main thread.
     */
    @Subscribe
    public final void onScrollToCenterEventReceived(ScrollToCenterEvent event) {
        if (this.autoScroll && event.getPosition() >= 0 && event.getPosition() < this.categories.size()) {
            this.layoutManager.scrollToPosition(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(ClickEvent event) {
        // Selects the category of the event (a tap here, or the page shown by the screen) and centres it.
        int index = indexOfCategory(event.getCategory().getId());
        // Ids not in the current list are ignored, so an unknown category changes neither the
        // selection nor autoScroll.
        if (index >= 0) {
            CategoryAdapter adapter = this.categoryAdapter;
            if (adapter != null) {
                adapter.setSelectedId(event.getCategory().getId());
            }
            // Turns following back on after a drag, before scrolling to the newly selected item.
            this.autoScroll = true;
            this.layoutManager.scrollToPosition(index);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering the same subscriber twice makes EventBus throw, and this check prevents that
        // when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once unregistered, the bus no longer holds the view, and events posted while it is
        // detached are missed.
        EventBus.getDefault().unregister(this);
    }

    public static final class ScrollEvent {
        public int offset;
        public int position;
        public int total;

        static {
            vmppro.init(1645);
            vmppro.init(1644);
            vmppro.init(1643);
        }

        /**
         * The offset is in pixels, as passed to scrollToPositionWithOffset. This view reads only
         * the position and the offset.
         */
        public ScrollEvent(int offset, int position, int total) {
            this.offset = offset;
            this.position = position;
            this.total = total;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final int getPosition() {
            return this.position;
        }

        public final int getTotal() {
            return this.total;
        }
    }

    public static final class ScrollToCenterEvent {
        public int position;

        static {
            vmppro.init(1589);
        }

        public final int getPosition() {
            return this.position;
        }
    }

    public static final class ClickEvent {
        public Category item;
        public int position;

        static {
            vmppro.init(3992);
            vmppro.init(3991);
        }

        /**
         * A null item makes the check throw. The position is the adapter position at tap time.
         */
        public ClickEvent(int position, Category item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.position = position;
            this.item = item;
        }

        public final Category getCategory() {
            return this.item;
        }

        public final int getPosition() {
            return this.position;
        }
    }

    public HashMap viewCache;

    /**
     * Final, so the adapter and all lookups share one list, which setCategories refills.
     */
    public final ArrayList<Category> categories = new ArrayList();
    public CategoryAdapter categoryAdapter;
    /**
     * Starts out true. The scroll listener writes it through the static accessors.
     */
    public boolean autoScroll = true;
    /**
     * Assigned once in the constructor. Every scroll in the event handlers goes through it.
     */
    public LinearLayoutManager layoutManager;

    public HelpFeedTypeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HelpFeedTypeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HelpFeedTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_help_feedtype, this, true);
        // Lays the items out horizontally and not reversed.
        this.layoutManager = new CenterLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view_feedtype_recycler_rv");
        recyclerView.setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "view_feedtype_recycler_rv");
        // Turning nested scrolling off keeps the list's scrolling from being passed to an
        // enclosing scrolling parent.
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "view_feedtype_recycler_rv");
        this.categoryAdapter = new CategoryAdapter(recyclerView3);
        RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "view_feedtype_recycler_rv");
        recyclerView4.setAdapter(this.categoryAdapter);
        ((RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            static {
                vmppro.init(1389);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A drag by the user stops the strip from following the page until the next selection.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a drag clears the flag. Settling and programmatic scrolls leave it as
                    // it is, so the scrolls made by the event handlers never turn following off.
                    HelpFeedTypeView.setAutoScroll(HelpFeedTypeView.this, false);
                }
            }

        });
    }

    public /* synthetic */ HelpFeedTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Same bit rule as in the contacts view: bit 2 defaults the attributes and bit 4 defaults
        // the style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    @Override
    public void click(BaseViewHolder baseViewHolder, int position) {
        // Posts instead of selecting directly, so the selection happens in onClickEventReceived on
        // the main thread. No event is posted when no category is found at the position.
        Category category = ListUtils.getOrNull(this.categories, position);
        if (category != null) {
            EventBus.getDefault().post(new ClickEvent(position, category));
        }
    }
}
