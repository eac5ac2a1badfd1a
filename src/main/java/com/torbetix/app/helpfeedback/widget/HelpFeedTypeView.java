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

/**
 * @description: 意见反馈 组件 选择标签
 */
public final class HelpFeedTypeView extends LinearLayout implements com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener {


    // 加载本类 native 方法
    static {
        // Each init call must run before the matching native member of this class is used.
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
     * Implemented natively, like most behaviour in this class.
     */
    public final void setCategories(ArrayList<Category> arrayList) {
        this.categories = arrayList;
    }

    public final native int indexOfCategory(String str);

    public static final native boolean isAutoScroll(HelpFeedTypeView view);

    public static final native void setAutoScroll(HelpFeedTypeView view, boolean autoScroll);

    public native View findCachedViewById(int id);

    /**
     * Receiving these events depends on registration, which takes place in the native
     * onAttachedToWindow and onDetachedFromWindow pair.
     */
    @Subscribe
    public final native void onScrollEventReceived(ScrollEvent obj);

    @Subscribe
    public final native void onScrollToCenterEventReceived(ScrollToCenterEvent obj);

    /**
     * Runs on the main thread, unlike the two scroll subscribers, which use the EventBus default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onClickEventReceived(ClickEvent obj);

    @Override
    public native void onAttachedToWindow();

    @Override
    public native void onDetachedFromWindow();

    public static final class ScrollEvent {
        public int offset;
        public int position;
        public int total;

        static {
            // Must run before the native getters below are called.
            vmppro.init(1645);
            vmppro.init(1644);
            vmppro.init(1643);
        }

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
        static {
            vmppro.init(1589);
        }

        public final native int getPosition();
    }

    public static final class ClickEvent {
        public Category item;
        public int position;

        static {
            vmppro.init(3992);
            vmppro.init(3991);
        }

        /**
         * item must be non-null, otherwise the check throws.
         */
        public ClickEvent(int position, Category item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.position = position;
            this.item = item;
        }

        public final Category getItem() {
            return this.item;
        }

        public final int getPosition() {
            return this.position;
        }
    }

    public HashMap viewCache;

    /**
     * Final list, so its contents can change but it is never replaced.
     */
    public final ArrayList<Category> categories = new ArrayList();
    public CategoryAdapter categoryAdapter;
    /**
     * Starts out true. It is read and written only through the static native accessors.
     */
    public boolean autoScroll = true;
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
        // Vertical orientation is set before the layout is inflated into this view.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_help_feedtype, this, true);
        // The list scrolls horizontally and is not reversed.
        this.layoutManager = new CenterLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view_feedtype_recycler_rv");
        recyclerView.setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "view_feedtype_recycler_rv");
        // Nested scrolling is turned off for the list.
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "view_feedtype_recycler_rv");
        // The adapter is given the RecyclerView itself, and is attached to it right after.
        this.categoryAdapter = new CategoryAdapter(recyclerView3);
        RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "view_feedtype_recycler_rv");
        recyclerView4.setAdapter(this.categoryAdapter);
        ((RecyclerView) findCachedViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            static {
                vmppro.init(1389);
            }


            @Override
            public native void onScrolled(RecyclerView recyclerView, int dx, int dy);

        });
    }

    public /* synthetic */ HelpFeedTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    @Override
    public native void click(BaseViewHolder baseViewHolder, int position);
}
