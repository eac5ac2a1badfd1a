/*
 * Adds load-more behaviour to HeadFootAdapter: the constructor registers the footer with the
 * parent class and adds a scroll listener to the RecyclerView. While the footer is attached and
 * there are items, scrolling that reveals more than two thirds of the footer's height asks the
 * footer to show its loading state; callbacks added with addOnMoreListener are handed to the
 * footer. When no footer is given, the Companion builds one by reflection from
 * defaultOnMoreFooter, which starts as ClassicFooter and can be replaced through
 * initDefaultOnMoreFooterClazz.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;

/**
 * OnMoreAdapter.
 * 继承于 HeadFootAdapter
 *
 */
public abstract class OnMoreAdapter extends HeadFootAdapter {
    public final RecyclerView recyclerView;
    public final OnMoreFooter moreFooter;
    /**
     * Kept so the same listener object can be removed and re-added as the adapter attaches and
     * detaches.
     */
    private RecyclerView.OnScrollListener onMoreScrollListener;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);


    /**
     * Must declare a constructor taking only a Context, since getOnMoreFooter calls it
     * reflectively.
     */
    public static Class<? extends OnMoreFooter> defaultOnMoreFooter = ClassicFooter.class;


    public final void setFootViewAndMore(boolean hasFootView, boolean hasMoreLayoutParams) {
        this.moreFooter.setFootViewAndMore(hasFootView, hasMoreLayoutParams);
    }

    public final void addOnMoreListener(Function0<Unit> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "onMoreListener");
        this.moreFooter.addOnMoreListener$base_release(function0);
    }

    public final void setOnMoreFooterVisible(boolean visible) {
        this.moreFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Notifies the last position so RecyclerView binds and lays it out again after the
        // visibility change.
        this.notifyItemChanged(this.getItemCount() - 1);
    }

    public OnMoreAdapter(RecyclerView recyclerView, OnMoreFooter moreFooter) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(moreFooter, "moreFooter");
        this.recyclerView = recyclerView;
        this.moreFooter = moreFooter;
        // Hands the footer to HeadFootAdapter before the scroll listener is added.
        this.setOnMoreFooter(this.moreFooter);
        this.recyclerView.addOnScrollListener(this.onMoreScrollListener = (RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
            public int state;

            public final int getState() {
                return this.state;
            }

            public final void setState(int state) {
                this.state = state;
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                state = newState;
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // A zero count from getItemCountImpl means an empty list, so no load starts even
                // if the footer is fully visible.
                if (moreFooter.isAttachedToWindow() && getItemCountImpl() != 0) {
                    int top = moreFooter.getTop();
                    int bottom = recyclerView.getHeight();
                    // A footer top below the list's bottom edge means no part of it is on screen
                    // yet.
                    if (top > bottom) {
                        return;
                    }

                    // 底部加载视图露出超过其高度的 2/3 时开始加载
                    if (bottom - top > moreFooter.getFooterHeight() * 2 / 3) {
                        moreFooter.showLoadingByOnMoreAdapter$base_release();
                    }
                }

            }
        }));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing first keeps the listener from being registered twice, since the constructor has
        // already added it.
        this.recyclerView.removeOnScrollListener(this.onMoreScrollListener);
        this.recyclerView.addOnScrollListener(this.onMoreScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Uses the field, not the argument, so the listener comes off the list given to the
        // constructor.
        this.recyclerView.removeOnScrollListener(this.onMoreScrollListener);
    }

    public OnMoreAdapter(RecyclerView recyclerView, OnMoreFooter moreFooter,
                         int flags, DefaultConstructorMarker marker) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Bit 2 in flags means no footer was given, so one is built from defaultOnMoreFooter with
        // the list's Context; reflection failures propagate as the declared exceptions.
        this(recyclerView, (flags & 2) != 0 ? Companion.getOnMoreFooter(recyclerView.getContext()) : moreFooter);
    }

    public static final class Companion {
        private final OnMoreFooter getOnMoreFooter(Context context) throws IllegalAccessException
                ,InstantiationException, NoSuchMethodException
                , InvocationTargetException{
            // Reads the class at call time, so a class set through initDefaultOnMoreFooterClazz
            // applies only to adapters created afterwards.
            Object footer = OnMoreAdapter.defaultOnMoreFooter.getDeclaredConstructor(Context.class).newInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(footer, "defaultOnMoreFooter.getD\u2026    .newInstance(context)");
            return (OnMoreFooter)footer;
        }

        public final void initDefaultOnMoreFooterClazz(Class<? extends OnMoreFooter> clazz) {
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            defaultOnMoreFooter = clazz;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
