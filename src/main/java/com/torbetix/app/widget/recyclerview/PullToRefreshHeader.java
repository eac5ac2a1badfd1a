/*
 * Builds a refresh header from the view_pull_to_refresh_header layout, returning 150 and 100 as
 * the maximum and loading sizes for the base class. The base constructor calls getHeaderView and
 * bindHeaderView, which fill mRootView and the Lottie loadingAnimation. startLoading plays that
 * animation and stopLoading cancels it. The pulling and reset hooks do nothing here.
 */
package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torbetix.app.R;

public class PullToRefreshHeader extends AbsPullToRefreshHeaderView {

    public View mRootView;
    public LottieAnimationView loadingAnimation;

    public PullToRefreshHeader(Context context) {
        super(context);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onHeightChanged(int headerHeight) {
        super.onHeightChanged(headerHeight);
    }

    /**
     * 设置头部背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Ignored until bindHeaderView has set mRootView; after that, both this view and the
        // inflated root get the color.
        if (mRootView != null) {
            super.setBackgroundColor(color);
            mRootView.setBackgroundColor(color);
        }
    }

    /**
     * 获取刷新头部布局的高度
     */
    @Override
    public int getHeaderMaxHeightByDP() {
        return 150;
    }

    /**
     * 获取刷新中状态下头部布局的高度
     */
    @Override
    public int getHeaderLoadingHeightByDP() {
        return 100;
    }

    /**
     * 获取刷新头部的布局
     */
    @Override
    public View getHeaderView() {
        // The parent is passed only for layout params; the view is not attached here because the
        // base constructor adds it to its own FrameLayout.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_pull_to_refresh_header, this, false);
    }

    /**
     * 绑定头部布局控件
     */
    @Override
    public void bindHeaderView(View headerView) {
        mRootView = headerView.findViewById(R.id.pull_to_refresh_header_root);
        loadingAnimation = headerView.findViewById(R.id.pull_to_refresh_header);
    }

    /**
     * 正在拉动事件
     */
    @Override
    public void onPulling() {

    }

    /**
     * 重置刷新状态
     */
    @Override
    public void onRefreshReset() {

    }

    /**
     * 开始加载动画
     */
    @Override
    public void startLoading() {
        // Relies on bindHeaderView having found the animation view in the inflated layout.
        loadingAnimation.playAnimation();
    }

    /**
     * 停止加载动画
     */
    @Override
    public void stopLoading() {
        loadingAnimation.cancelAnimation();
    }
}
