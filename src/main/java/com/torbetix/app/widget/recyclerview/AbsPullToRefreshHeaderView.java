/*
 * Holds a header whose visible height is set from outside and clamped to the range 0 to maxHeight.
 * Subclasses supply the sizes, the header view, its binding and the loading animation hooks. The
 * constructor wraps the subclass view in a FrameLayout that is maxHeight tall and adds it as the
 * only child. onMeasure reports the spec's width and headerHeight as the height. onLayout aligns
 * the child's bottom with that height, so the header is revealed from its lower edge.
 * setHeaderViewHeightAndShow changes the height and requests a new layout.
 */
package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.DensityUtils;

/**
 * 刷新头部基类
 */
public abstract class AbsPullToRefreshHeaderView extends ViewGroup {

    /**
     * Upper bound for headerHeight, and also the height of the FrameLayout child and of this
     * view's default layout params.
     */
    public final int maxHeight;
    public final int loadingHeight;
    /**
     * Current visible height, starting at 0 and kept within 0 to maxHeight by
     * setHeaderViewHeightAndShow; onMeasure reports it as this view's height.
     */
    public int headerHeight;
    /**
     * Set lazily in onMeasure to child 0, the FrameLayout built in the constructor; onLayout reads
     * it, so a measure pass must run first.
     */
    public View headerChild;

    public AbsPullToRefreshHeaderView(Context context) {
        this(context, null);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The group paints nothing of its own; only its children draw.
        setWillNotDraw(true);

        //设置头部的最大高度和加载的高度
        maxHeight = DensityUtils.a(getHeaderMaxHeightByDP());
        loadingHeight = DensityUtils.a(getHeaderLoadingHeightByDP());

        //创建头部布局并添加到当前view中
        FrameLayout headerContainer = new FrameLayout(getContext());
        // The subclass view is as tall as the loading height and pinned to the bottom edge of the
        // maxHeight container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight);
        lp.gravity = Gravity.BOTTOM;
        View header = getHeaderView();
        //绑定头部布局
        bindHeaderView(header);
        headerContainer.addView(header, lp);
        addView(headerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));

        //设置布局params
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
    }

    /**
     * 根据需要加载动画耗时的不同，可进行设置
     */
    public int getBeforeFinishResetDuration(){
        // Default of no delay; subclasses may return a longer time.
        return 0;
    }


    public abstract int getHeaderMaxHeightByDP();
    public abstract int getHeaderLoadingHeightByDP();
    public abstract View getHeaderView();
    public abstract void bindHeaderView(View headerView);

    /**
     * 刷新头部的高度变化
     */
    public void onHeightChanged(int headerHeight){ }

    /**
     * 重置刷新状态
     */
    public void onHeaderReset(){ }

    public int getHeaderLoadingHeightByPX(){
        return loadingHeight;
    }

    /**
     * 正在拉动事件
     */
    public abstract void onPulling();

    /**
     * 刷新状态回到初始状态
     */
    public abstract void onRefreshReset();

    /**
     * 开始加载动画
     */
    public abstract void startLoading();

    /**
     * 停止加载动画
     */
    public abstract void stopLoading();

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 1) {
            return;
        }

        // Puts the child's bottom at headerHeight. For example, with a child measured at 450 and
        // headerHeight 120, the child spans -330 to 120, so only its bottom 120 pixels fall inside
        // this view.
        headerChild.layout(0, headerHeight - headerChild.getMeasuredHeight(), headerChild.getMeasuredWidth(), headerHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 1) {
            return;
        }

        if (headerChild == null) {
            headerChild = getChildAt(0);
        }

        // The child is measured with this view's own specs, not its layout params; the height
        // reported is headerHeight whatever the child measured.
        headerChild.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerHeight);
    }

    public void setHeaderViewHeightAndShow(int height) {
        // Clamps to 0 to maxHeight: with maxHeight 450, -10 becomes 0 and 600 becomes 450.
        // requestLayout then makes onMeasure report the new height.
        headerHeight = height < 0 ? 0 : height;
        headerHeight = headerHeight > maxHeight ? maxHeight : headerHeight;
        onHeightChanged(headerHeight);
        requestLayout();
    }
}
