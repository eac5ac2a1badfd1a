/*
 * Shows one of three live states on an inflated layout: a container with a loading animation, a
 * start label, or neither. setLiveStatus sets the visibility of the two views and starts or stops
 * the Lottie animation to match. findCachedViewById keeps child lookups in a map, so switching
 * states many times reuses the same view references.
 */
package com.torbetix.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LottieAnimView;

import java.util.HashMap;

/**
 * 直播状态显示
 */
public final class LiveStatusView extends ConstraintLayout {

    public LiveStatusView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置布局
        LayoutInflater.from(context).inflate(R.layout.view_live_status, this, true);
    }

    /**
     * 1：显示 item_live_con 并播放动画；2：显示 item_live_start；其他：全部隐藏
     * @param liveStatus 状态值
     */
    public final void setLiveStatus(final int liveStatus) {
        // For example, 1 shows the container, hides the label and plays the animation; 2 hides the
        // container, shows the label and cancels the animation; 0 or any other value hides both
        // and cancels. INVISIBLE keeps each view's layout space, so neighbouring constraints do
        // not shift when the state changes.
        switch (liveStatus) {
            case 1:
                // These casts expect both ids to be present in the inflated layout; unlike the
                // animation view, they are used without a null check.
                ConstraintLayout itemLiveCon = (ConstraintLayout) findCachedViewById(R.id.item_live_con);
                itemLiveCon.setVisibility(View.VISIBLE);
                AppTextView start = (AppTextView) findCachedViewById(R.id.item_live_start);
                start.setVisibility(View.INVISIBLE);
                playLoading();
                break;
            case 2:
                ConstraintLayout itemLiveCon2 = (ConstraintLayout) findCachedViewById(R.id.item_live_con);
                itemLiveCon2.setVisibility(View.INVISIBLE);
                AppTextView start2 = (AppTextView) findCachedViewById(R.id.item_live_start);
                start2.setVisibility(View.VISIBLE);
                cancelLoading();
                break;
            default:
                ConstraintLayout itemLiveCon3 = (ConstraintLayout) findCachedViewById(R.id.item_live_con);
                itemLiveCon3.setVisibility(View.INVISIBLE);
                AppTextView start3 = (AppTextView) findCachedViewById(R.id.item_live_start);
                start3.setVisibility(View.INVISIBLE);
                cancelLoading();
                break;
        }
    }

    public final void cancelLoading() {
        LottieAnimView lottieAnimView = (LottieAnimView) findCachedViewById(R.id.item_live_status_loading);
        // Cancelling only while the animation is running makes repeated calls for state 2 or the
        // default case do nothing.
        if (lottieAnimView != null && lottieAnimView.isAnimating()) {
            // This second lookup hits the cache and returns the same instance as the first.
            LottieAnimView lottieAnimView2 = (LottieAnimView) findCachedViewById(R.id.item_live_status_loading);
            if (lottieAnimView2 != null) {
                lottieAnimView2.cancelAnimation();
            }
        }
    }

    public final void playLoading() {
        LottieAnimView lottieAnimView = (LottieAnimView) findCachedViewById(R.id.item_live_status_loading);
        if (lottieAnimView != null) {
            lottieAnimView.playAnimation();
        }
    }

    /**
     * Maps a boxed view id to its view and is created on the first lookup.
     */
    public HashMap cachedViews;
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        // A null result is not remembered as absent, so the next call searches the hierarchy
        // again.
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
