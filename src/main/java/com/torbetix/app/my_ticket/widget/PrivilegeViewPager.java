/*
 * A ViewPager whose swiping can be switched off. While noScroll is true, touches go through the
 * normal ViewPager handling. After setNoScroll(false), both touch hooks return false and the pager
 * ignores drags. Construction turns off overscroll effects, keeps up to five pages alive on each
 * side of the current one and installs a ScalePageTransformer.
 */
package com.torbetix.app.my_ticket.widget;

import app.ui.transform.ScalePageTransformer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 可以不滑动 禁止滑动
 */
public  final   class PrivilegeViewPager extends androidx.viewpager.widget.ViewPager {


    public   PrivilegeViewPager(@org.jetbrains.annotations.NotNull
                                android.content.Context mContext) {
        this(mContext, (android.util.AttributeSet) null, 2, (DefaultConstructorMarker) null);

    }

    /**
     * Follows the Kotlin default-argument pattern: when bit 2 of the mask is set, the attribute
     * set is replaced by null. The one-argument constructor passes mask 2.
     */
    public   PrivilegeViewPager(android.content.Context mContext, android.util.AttributeSet attributeSet,
                                int defaultsMask, DefaultConstructorMarker marker) {
        this(mContext, (defaultsMask & 2) != 0 ? null : attributeSet);
    }


    // 为 true 时可以滑动
    public boolean noScroll = true;

    /**
     * Returning false while noScroll is false means the pager never takes a drag away from its
     * child views.
     */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        //根据条件判断当前ViewPager是否可以滑动
        return this.noScroll ? super.onInterceptTouchEvent(ev) : false;
    }


    @android.annotation.SuppressLint(value = "ClickableViewAccessibility")
    @java.lang.Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // Refusing the event here as well keeps a drag that started elsewhere from moving the
        // pages.
        if(this.noScroll){
            return super.onTouchEvent(ev);
        }
        return  false;
    }


    public final void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public   PrivilegeViewPager(@org.jetbrains.annotations.NotNull
                                android.content.Context mContext, @org.jetbrains.annotations.Nullable
                                android.util.AttributeSet attributeSet) {
        super(mContext, attributeSet);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // Five pages on each side stay attached, so moving between nearby pages does not rebuild
        // their views.
        this.setOffscreenPageLimit(5);
        this.setPageTransformer(false, new ScalePageTransformer());
        this.noScroll = true;
    }


}
