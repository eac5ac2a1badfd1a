/*
 * Inflates the live status layout into this ConstraintLayout, gives the status label a gradient
 * rounded background, and can start the loading Lottie animation when asked. Child views are
 * looked up through an id-to-view map that is created on first use, so repeated lookups skip
 * findViewById.
 */
package com.torbetix.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.widget.LottieAnimView;

import java.util.HashMap;

/**
 * 媒体直播状态显示
 */
public final class LiveMediaStatusView extends ConstraintLayout {

    public LiveMediaStatusView(@NonNull Context context) {
        this(context, null);
    }

    public LiveMediaStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMediaStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置布局
        LayoutInflater.from(context).inflate(R.layout.view_live_status, this, true);

        // The label is looked up only after inflation, because before the inflate call its id is
        // not in this hierarchy; if the view is missing, the background step is skipped.
        TextView statusText = (TextView) findCachedViewById(R.id.item_live_status);
        if (statusText != null) {
            statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ff3aa5_ff533c_radius_all_12_obscuration));
        }
    }

    public final void playLoading() {
        LottieAnimView lottieAnimView = (LottieAnimView) findCachedViewById(R.id.item_live_status_loading);
        if (lottieAnimView != null) {
            lottieAnimView.playAnimation();
        }
    }

    /**
     * Keys are int view ids boxed to Integer; the map is created on the first lookup.
     */
    public HashMap cachedViews;
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // A null result is stored but reads back as null, so an id that is not found is searched
        // again on every call instead of being remembered as absent.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
