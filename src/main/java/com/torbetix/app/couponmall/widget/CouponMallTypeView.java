/*
 * Shows a horizontal strip of category tabs that keeps in step with other strips through the
 * default EventBus. Scrolls, centring and taps in one strip are posted as events carrying the
 * strip's view id. Every other registered strip replays them and ignores events that carry its own
 * id, so two strips with the same id, including two with none (both -1), never follow each other.
 * isScrollContinue is cleared when a foreign scroll or centre event arrives, and set again when
 * this list reports a scroll while idle. The constructor registers with the bus and onDestroy
 * unregisters. Taps do nothing until initData has supplied categories.
 */
package com.torbetix.app.couponmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.torbetix.app.R;
import app.coupon.theme.CouponCategoryAdapter;
import com.torbetix.app.helpfeedback.model.Category;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import app.util.DensityUtils;
import app.util.ListUtils;
import kotlin.jvm.internal.Intrinsics;
@Keep
public final class CouponMallTypeView extends LinearLayout implements OnItemClickListener {

    /**
     * Categories from the last non-empty initData call; adapter positions and getPosition indexes
     * point into this list.
     */
    public final ArrayList<Category> mData;
    public CouponCategoryAdapter mAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * True while this strip's own movement may be broadcast; a strip that is replaying another's
     * movement holds it false.
     */
    public boolean isScrollContinue;

    static {
        vmppro.init(3744);
        vmppro.init(3743);
        vmppro.init(3742);
        vmppro.init(3741);
        vmppro.init(3740);
        vmppro.init(3739);
        vmppro.init(3738);
        vmppro.init(3737);
        vmppro.init(3736);
        vmppro.init(3735);
        vmppro.init(3734);
        vmppro.init(3733);
    }

    public CouponMallTypeView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyle to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces its argument with the default; a clear bit passes the
        // caller's value through.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mData = new ArrayList<>();
        isScrollContinue = true;

        // Registering here means the view gets events from the moment it exists; onDestroy must be
        // called to remove it from the bus.
        EventBus.getDefault().register(this);

        setOrientation(LinearLayout.VERTICAL);

        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_coupon_mall_type, this, true);

        layoutManager = new LinearLayoutManager(getContext());
        // Kept in a field because scrollToCenter and the centre-event handler both position the
        // list through scrollToPositionWithOffset.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setLayoutManager(layoutManager);

        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setNestedScrollingEnabled(false);

        mAdapter = new CouponCategoryAdapter((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv));
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setAdapter(mAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            static {
                vmppro.init(5158);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movement is shared with the other strips only while the list is dragging or settling.
                if (recyclerView.getScrollState() != 0) {
                    // While the flag is false, the movement is not re-posted to the other strips.
                    if (CouponMallTypeView._access$isScrollContinue$p(CouponMallTypeView.this)) {
                        // dx and dy are this strip's pixel deltas; the receivers apply them
                        // unchanged with scrollBy.
                        EventBus.getDefault().post(new CouponMallTypeScrollEvent(CouponMallTypeView.this.getId(), dx, dy));
                    }
                } else {
                    // Reaching an idle state re-enables broadcasting after a replayed scroll.
                    CouponMallTypeView._access$setScrollContinue$p(CouponMallTypeView.this, true);
                }
            }
        });
    }

    /**
     * Static accessors used by the anonymous scroll listener to read and write isScrollContinue.
     */
    public static final boolean _access$isScrollContinue$p(CouponMallTypeView view) {
        return view.isScrollContinue;
    }

    public static final void _access$setScrollContinue$p(CouponMallTypeView view, boolean scrollContinue) {
        view.isScrollContinue = scrollContinue;
    }

    private final void scrollToCenter(int position, int offset) {
        // position is the item's width here, offset the position to centre (as in CouponTypeView).
        int centerOffset = (getWidth() - position - (int) DensityUtils.a(40.0F)) / 2;
        // The first argument is the list index and the second the pixel gap from the list's start
        // edge. With a 1080 px strip, a 200 px item and 120 returned for 40, the gap is (1080 −
        // 200 − 120) / 2 = 380, and integer division drops any half pixel.
        layoutManager.scrollToPositionWithOffset(offset, centerOffset);
        // Others get this strip's computed gap rather than computing their own, so every strip
        // puts the item at the same pixel offset.
        EventBus.getDefault().post(new CouponMallTypeScrollCenterEvent(getId(), offset, centerOffset));
    }

    /**
     * Runs on the main thread whatever thread posted. Because scrollToCenter posts a centre event
     * too, the tapping strip and any others then receive this strip's offset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(CouponMallTypeClickEvent event) {
        if (event.getId() != getId()) {
            // The item's own width centres it as a tap on it does; an item not laid out counts as 0.
            int position = getPosition(event.getItem().getId());
            // findViewByPosition returns null for an item that is not currently laid out.
            View itemView = layoutManager.findViewByPosition(position);
            scrollToCenter(itemView != null ? itemView.getWidth() : 0, position);
            if (mAdapter != null) {
                mAdapter.setSelectedId(event.getItem().getId());
            }
        }
    }

    /**
     * Default thread mode, so it runs on the thread that posted, which is the UI thread for events
     * from onScrolled.
     */
    @Subscribe
    public final void onScrollEventReceived(CouponMallTypeScrollEvent event) {
        if (event.getId() != getId()) {
            // The flag is cleared first, so while this list is not idle its listener stops posting
            // movement until the list comes to rest.
            isScrollContinue = false;
            ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).scrollBy(event.getX(), event.getY());
        }
    }

    @Subscribe
    public final void onScrollToCenterEventReceived(CouponMallTypeScrollCenterEvent event) {
        if (event.getId() != getId()) {
            // The flag is cleared for the same reason as with scroll events.
            isScrollContinue = false;
            // The gap is used exactly as the sender computed it.
            layoutManager.scrollToPositionWithOffset(event.getPosition(), event.getOffset());
        }
    }

    /**
     * Searches in order and returns the first index whose id equals cha_id, comparing null-safely.
     * An unknown id or an empty list gives 0, so a foreign tap on a missing category moves to the
     * first item.
     */
    private final int getPosition(String cha_id) {
        int index = 0;
        for (Category item : mData) {
            if (Intrinsics.areEqual(item.getId(), cha_id)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public final void initData(@NonNull ArrayList<Category> data) {
        // Null or empty input only hides the strip and keeps the previous categories and
        // selection.
        if (data != null && data.size() > 0) {
            mData.clear();
            setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place because mData is final and shared with the
            // adapter.
            mData.addAll(data);
            if (mAdapter != null) {
                mAdapter.setCategories(mData);
                Category first = ListUtils.getOrNull(mData, 0);
                // Each load selects the first category, whatever was selected before.
                mAdapter.setSelectedId(first != null ? first.getId() : null);
                // Taps reach click() only after the first non-empty load sets this listener.
                mAdapter.setOnItemClickListener(this);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(BaseViewHolder mViewHolder, int position) {
        // Taps count only while the strip is idle.
        if (((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).getScrollState() == 0) {
            // The view holder's measured width serves as the item width in the centring formula.
            scrollToCenter(mViewHolder.itemView.getWidth(), position);
            // getOrNull guards a position outside mData, and then no selection or event follows.
            Category item = ListUtils.getOrNull(mData, position);
            if (item != null) {
                if (mAdapter != null) {
                    mAdapter.setSelectedId(item.getId());
                }
                // The whole Category is sent; receivers find its index in their own lists by id.
                EventBus.getDefault().post(new CouponMallTypeClickEvent(getId(), item));
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Lookups are cached by id in a map created on first use. A null result is stored as well, so
     * its id is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public HashMap _$_findViewCache;

    @Keep
    public final static class CouponMallTypeClickEvent {
        public int id;
        public Category item;

        static {
            vmppro.init(41);
            vmppro.init(40);
            vmppro.init(39);
            vmppro.init(38);
        }

        public CouponMallTypeClickEvent(int id, @NonNull Category item) {
            this.id = id;
            this.item = item;
        }

        public final int getId() {
            return this.id;
        }

        public final Category getItem() {
            return this.item;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setItem(@NonNull Category item) {
            this.item = item;
        }
    }

    @Keep
    public final static class CouponMallTypeScrollEvent {
        public int id;
        public int x;
        public int y;

        static {
            vmppro.init(6278);
            vmppro.init(6277);
            vmppro.init(6276);
            vmppro.init(6275);
            vmppro.init(6274);
            vmppro.init(6273);
        }

        public CouponMallTypeScrollEvent(int id, int x, int y) {
            this.id = id;
            this.x = x;
            this.y = y;
        }

        public final int getId() {
            return this.id;
        }

        public final int getX() {
            return this.x;
        }

        public final int getY() {
            return this.y;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }

    @Keep
    public final static class CouponMallTypeScrollCenterEvent {
        public int id;
        public int offset;
        public int position;

        static {
            vmppro.init(1355);
            vmppro.init(1354);
            vmppro.init(1353);
            vmppro.init(1352);
            vmppro.init(1351);
            vmppro.init(1350);
        }

        /**
         * The second argument is the list index and the third the pixel gap; scrollToCenter passes
         * its offset parameter, which holds the index, second.
         */
        public CouponMallTypeScrollCenterEvent(int id, int position, int offset) {
            this.id = id;
            this.position = position;
            this.offset = offset;
        }

        public final int getId() {
            return this.id;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final void setPosition(int position) {
            this.position = position;
        }
    }
}
