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

/**
 * Horizontal strip of coupon categories; it registers itself with the event bus on construction,
 * so onDestroy is expected to run before the view is dropped.
 */
@Keep
public final class CouponMallTypeView extends LinearLayout implements OnItemClickListener {

    public final ArrayList<Category> mData;
    public CouponCategoryAdapter mAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Starts true; the scroll listener and scroll events reach it through the static accessors
     * below.
     */
    public boolean isScrollContinue;

    static {
        // Each init call must run before any native method of this class is invoked, so this block
        // stays in the static initializer.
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
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle becomes 0.
        this(context, null, 0, 6, null);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs is kept and defStyle becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attrs and bit 4 drops defStyle; with any other bits set, the passed
        // values go through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public CouponMallTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mData = new ArrayList<>();
        isScrollContinue = true;

        // Registration comes before inflation, so a posted event can arrive while the view is
        // still being built.
        EventBus.getDefault().unregister(this);

        setOrientation(LinearLayout.VERTICAL);

        // Attaching to this parent is what lets _$_findCachedViewById find the RecyclerView on the
        // lines that follow.
        LayoutInflater.from(context).inflate(R.layout.view_coupon_mall_type, this, true);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setLayoutManager(layoutManager);

        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setNestedScrollingEnabled(false);

        // The layout manager must be set before the adapter, and both come after inflation;
        // otherwise the cached lookup returns nothing to configure.
        mAdapter = new CouponCategoryAdapter((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv));
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).setAdapter(mAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            static {
                vmppro.init(5158);
            }

            @Override
            public native void onScrolled(RecyclerView recyclerView, int dx, int dy);
        });
    }

    public static final native boolean _access$isScrollContinue$p(CouponMallTypeView view);

    public static final native void _access$setScrollContinue$p(CouponMallTypeView view, boolean scrollContinue);

    private final native void scrollToCenter(int position, int offset);

    /**
     * Click events are delivered on the main thread because handling them touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onClickEventReceived(CouponMallTypeClickEvent event);

    /**
     * With no thread mode given, this runs on the thread that posted the event.
     */
    @Subscribe
    public final native void onScrollEventReceived(CouponMallTypeScrollEvent event);

    @Subscribe
    public final native void onScrollToCenterEventReceived(CouponMallTypeScrollCenterEvent event);

    private final native int getPosition(String cha_id);

    public final native void initData(@NonNull ArrayList<Category> data);

    public final native void onDestroy();

    @Override
    public native void click(BaseViewHolder mViewHolder, int position);

    public native void _$_clearFindViewByIdCache();

    public native View _$_findCachedViewById(int id);

    public HashMap _$_findViewCache;

    @Keep
    public final static class CouponMallTypeClickEvent {
        /**
         * Carries the clicked category together with an id.
         */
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

        public final native int getId();

        public final native Category getItem();

        public final native void setId(int id);

        public final native void setItem(@NonNull Category item);
    }

    @Keep
    public final static class CouponMallTypeScrollEvent {
        /**
         * An id plus x and y values.
         */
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

        public final native int getId();

        public final native int getX();

        public final native int getY();

        public final native void setId(int id);

        public final native void setX(int x);

        public final native void setY(int y);
    }

    @Keep
    public final static class CouponMallTypeScrollCenterEvent {
        /**
         * An id plus the target position and the offset handed to scrollToCenter.
         */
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

        public CouponMallTypeScrollCenterEvent(int id, int position, int offset) {
            this.id = id;
            this.position = position;
            this.offset = offset;
        }

        public final native int getId();

        public final native int getOffset();

        public final native int getPosition();

        public final native void setId(int id);

        public final native void setOffset(int offset);

        public final native void setPosition(int position);
    }
}
