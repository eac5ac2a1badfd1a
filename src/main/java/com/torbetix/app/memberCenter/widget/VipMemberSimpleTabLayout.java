/*
 * A horizontal RecyclerView that shows a row of selectable tabs through a lazily built adapter.
 * The constructor reads styled attributes for the indicator drawable, text colours, text sizes and
 * indicator visibility. It passes them to the adapter, then installs the layout manager, a spacing
 * decoration and the adapter. Callers fill the tabs with setData and can register a position
 * callback with setOnTabClick. A selection change from onItemClick or setPosition stores the index
 * in the adapter, rebinds every item and scrolls that tab into view.
 */
package com.torbetix.app.memberCenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.widget.CenterLayoutManager;
import com.torbetix.app.memberCenter.model.MemberMyAnnualCardContentBean;

import app.extensions.LogUtils;
import app.extensions.RecyclerViewExtKt;
import app.member.privilege.adapter.TabItem;
import app.memberCenter.levelTab.MemberLevelTabLightAdapter;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.SpaceItemDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class VipMemberSimpleTabLayout extends RecyclerView implements BaseRecyclerAdapter.ItemClickListener<TabItem> {

    /**
     * The adapter is built on the first getValue, which the constructor body triggers before any
     * styling call. It receives this view as its constructor argument.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<MemberLevelTabLightAdapter>() {
        @Override
        public final MemberLevelTabLightAdapter invoke() {
            return new MemberLevelTabLightAdapter(VipMemberSimpleTabLayout.this);
        }
    });

    private final MemberLevelTabLightAdapter getMAdapter() {
        return (MemberLevelTabLightAdapter) adapterLazy.getValue();
    }

    /**
     * Field initialisers run after the super constructor returns, so getContext() here already
     * returns the context that was passed in.
     */
    public final CenterLayoutManager layoutManager = new CenterLayoutManager(getContext(), 0, false);

    public VipMemberSimpleTabLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public VipMemberSimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 forces attrs to null and mask bit 4 forces
     * defStyleAttr to 0. For example, the one-argument constructor passes mask 6, so both defaults
     * apply, while the two-argument constructor passes 4 and keeps its attrs.
     */
    public VipMemberSimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VipMemberSimpleTabLayout(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        Ref.IntRef indicatorRes = new Ref.IntRef();
        Ref.IntRef selectedTextColor = new Ref.IntRef();
        Ref.IntRef normalTextColor = new Ref.IntRef();
        Ref.BooleanRef indicatorVisible = new Ref.BooleanRef();
        Ref.FloatRef selectedTextSize = new Ref.FloatRef();
        Ref.FloatRef normalTextSize = new Ref.FloatRef();
        // Attributes are read by index within the MemberSimpleTabLayout styleable, and each read
        // has a fallback for when the XML leaves that attribute out.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.MemberSimpleTabLayout);
        indicatorRes.element = array.getResourceId(0, R.drawable.bg_874fdc_radius_1d5_vip);
        selectedTextColor.element = array.getResourceId(2, R.color.color_text_333333);
        normalTextColor.element = array.getResourceId(4, R.color.color_text_333333);
        indicatorVisible.element = array.getBoolean(1, false);
        // getDimension returns pixels for a set attribute but returns the fallback 14.0F
        // unchanged, so the default text size is 14 pixels.
        selectedTextSize.element = array.getDimension(3, 14.0F);
        normalTextSize.element = array.getDimension(5, 14.0F);
        array.recycle();
        this.getMAdapter().setTextStyle(selectedTextColor.element, normalTextColor.element, selectedTextSize.element, normalTextSize.element);
        this.getMAdapter().setIndicatorVisible(indicatorVisible.element, indicatorRes.element);
        RecyclerViewExtKt.setupLayoutManager(this, layoutManager);
        this.addItemDecoration(new SpaceItemDecoration(0, 0, (int) LogUtils.toPixels(20.0F), (int) LogUtils.toPixels(20.0F)));
        this.setAdapter(this.getMAdapter());
    }

    public final void setData(List<MemberMyAnnualCardContentBean> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.getMAdapter().replaceItems(data);
    }

    /**
     * The wrapper forwards only the clicked position to the callback and drops the clicked bean
     * and the view.
     */
    public final void setOnTabClick(Function1<? super Integer, Unit> onTabClick) {
        Intrinsics.checkParameterIsNotNull(onTabClick, "onTabClick");
        this.getMAdapter().setOnItemClickListener(new TabClickListener(onTabClick));
    }

    @Override
    public void onItemClick(View view, TabItem tabItem, int position, int extra) {
        // notifyDataSetChanged rebinds every item, so both the previously selected tab and the new
        // one repaint with their current style.
        this.getMAdapter().setSelectedPosition(position);
        this.getMAdapter().notifyDataSetChanged();
        layoutManager.scrollToPosition(position);
    }

    public final void setPosition(int position) {
        // This returns early when the tab is already selected, which avoids a full rebind and a
        // scroll; onItemClick has no such check.
        if (this.getMAdapter().getSelectedPosition() == position) {
            return;
        }
        this.getMAdapter().setSelectedPosition(position);
        this.getMAdapter().notifyDataSetChanged();
        layoutManager.scrollToPosition(position);
    }
}
