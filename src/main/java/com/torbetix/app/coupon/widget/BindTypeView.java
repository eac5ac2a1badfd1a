/*
 * Shows a horizontal strip of categories and keeps every BindTypeView registered on the default
 * EventBus in step. Each instance posts its scroll deltas, its click selection and its centering
 * offset, each tagged with its own view id. Subscribers ignore events carrying their own id and
 * replay the rest. The isScrollContinue flag stops a replayed scroll from being posted back out.
 * initData fills the list and installs the click listener, and because the constructor registers
 * with the bus, onDestroy must be called to leave it.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.Category;

import app.util.ListUtils;
import app.util.DensityUtils;
import app.coupon.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Keep
public final class BindTypeView extends LinearLayout implements OnItemClickListener {

    public CategoryAdapter mAdapter;
    public final ArrayList<Category> mData = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    /**
     * False while this view is following another view's scroll; onScrolled sets it back to true
     * once the list reports an idle state.
     */
    public boolean isScrollContinue = true;

    public BindTypeView(Context context) {
        this(context, null);
    }

    public BindTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here means the view receives events from creation onward and stays
        // referenced by the bus until onDestroy.
        EventBus.getDefault().register(this);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_coupon_bind_type, this, true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).setNestedScrollingEnabled(false);
        mAdapter = new CategoryAdapter((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv));
        ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).setAdapter(mAdapter);
        ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only movement while the list is dragging or settling is broadcast, and only when
                // it did not come from a replayed event; dx and dy are sent as they are, for the
                // other views to apply with scrollBy.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrollContinue)
                        EventBus.getDefault().post(new BindTypeScrollEvent(getId(), dx, dy));
                } else {
                    //如果可以滑动
                    isScrollContinue = true;
                }
            }
        });
    }

    public void initData(@Nullable ArrayList<Category> list) {

        // Null or empty input hides the view and leaves the previous mData untouched; otherwise
        // the list is replaced and the first category becomes selected.
        if (null != list && list.size() > 0) {
            mData.clear();
            setVisibility(VISIBLE);
            mData.addAll(list);
            if (null != mAdapter) mAdapter.updateCategories(mData);

            final Category item = ListUtils.get(mData, 0);
            if (null != mAdapter) {
                mAdapter.setSelectedId(item == null ? null : item.getId());
            }
            // The listener is set here rather than in the constructor, so click is only wired once
            // initData has run with a non-empty list.
            if (null != mAdapter) mAdapter.setOnItemClickListener(this);

        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void click(BaseViewHolder holder, int position) {
        //当列表滚动状态为空闲时才触发点击事件
        if (((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Centering runs before the selection is broadcast, so the other views first get a
            // BindTypeScrollCenterEvent with the exact offset and then a BindTypeClickEvent; a
            // null item from ListUtils.get is skipped without posting.
            scrollToCenter(holder.itemView.getWidth(), position);
            final Category item = ListUtils.get(mData, position);
            if (null != item) {
                if (null != mAdapter) mAdapter.setSelectedId(item.getId());
                EventBus.getDefault().post(new BindTypeClickEvent(getId(), item));
            }
        }
    }

    @Keep
    public final static class BindTypeClickEvent {
        /**
         * View id of the posting BindTypeView; receivers compare it with their own getId() to skip
         * events they sent themselves.
         */
        public int id;
        @NotNull
        public Category item;

        public BindTypeClickEvent(int id, @NotNull Category item) {
            super();
            this.id = id;
            this.item = item;
        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @NotNull
        public final Category getItem() {
            return this.item;
        }

        public final void setItem(@NotNull Category item) {
            this.item = item;
        }
    }

    /**
     * Runs on the main thread; re-centers on the clicked category by its id rather than by
     * position, and marks that category selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived( BindTypeClickEvent event) {
        if (event.getId() != this.getId()) {
            // Width 0 is assumed because the item view here is unknown, so the offset differs from
            // the clicking view's unless items share width. It is applied here only, not broadcast.
            int offset = (this.getWidth() - ((int) DensityUtils.a(40.0F))) / 2;
            // If the id is not in this view's mData, getPosition yields 0 and the strip jumps to
            // its first item.
            layoutManager.scrollToPositionWithOffset(this.getPosition(event.getItem().getId()), offset);
            if (null != mAdapter) mAdapter.setSelectedId(event.getItem().getId());
        }
    }

    @Keep
    public final static class BindTypeScrollEvent {
        public int id;
        /**
         * x and y carry the raw dx and dy from onScrolled, in pixels.
         */
        public int x;
        public int y;

        public BindTypeScrollEvent(int id, int x, int y) {
            super();
            this.id = id;
            this.x = x;
            this.y = y;
        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final int getX() {
            return this.x;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final int getY() {
            return this.y;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }

    @Keep
    public final static class BindTypeScrollCenterEvent {
        public int id;
        public int position;
        /**
         * Pixel distance from the list's start edge, passed straight to
         * scrollToPositionWithOffset.
         */
        public int offset;

        public BindTypeScrollCenterEvent(int id, int position, int offset) {
            super();
            this.id = id;
            this.position = position;
            this.offset = offset;
        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }
    }

    /**
     * The owner must call this when the view is discarded; otherwise the bus keeps delivering
     * events to it.
     */
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    // Index of the category with the given id, or 0 when none matches
    private int getPosition(String id) {
        int position = 0;
        for (Object item : mData) {
            if (Objects.equals(((Category) item).getId(), id)) {
                return position;
            }
            position++;
        }
        return 0;
    }

    /**
     * This uses the default thread mode, so it runs on the posting thread. The flag is lowered
     * before scrollBy so that the resulting onScrolled calls do not post the deltas back out.
     */
    @Subscribe
    public final void onScrollEventReceived(@NotNull BindTypeScrollEvent event) {
        if (event.getId() != this.getId()) {
            this.isScrollContinue = false;
            ((RecyclerView) findViewById(R.id.view_feedtype_recycler_rv)).scrollBy(event.getX(), event.getY());
        }
    }

    @Subscribe
    public final void onScrollToCenterEventReceived(@NotNull BindTypeScrollCenterEvent event) {
        // The sender computed the offset from its own width, and the offset is applied here
        // unchanged.
        if (event.getId() != this.getId()) {
            this.isScrollContinue = false;
            layoutManager.scrollToPositionWithOffset(event.getPosition(), event.getOffset());
        }
    }

    /**
     * The offset is half the space left after subtracting the item width and the value
     * DensityUtils.a returns for 40. For example, a 1080-wide view, a 200-wide item and a returned
     * 100 give (1080 - 200 - 100) / 2 = 390. Integer division drops any half pixel, and a negative
     * result is passed on unchanged.
     */
    private void scrollToCenter(int width, int position) {
        int space = this.getWidth();
        space = space - width - ((int) DensityUtils.a(40.0F));
        int offset = space / 2;
        layoutManager.scrollToPositionWithOffset(position, offset);
        EventBus.getDefault().post(new BindTypeView.BindTypeScrollCenterEvent(getId(), position, offset));
    }
}
