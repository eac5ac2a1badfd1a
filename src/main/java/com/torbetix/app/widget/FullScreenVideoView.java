/*
 * A VideoView that takes whatever size its parent grants instead of keeping the video's aspect
 * ratio.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context, AttributeSet attributeSet, int layoutId) {
        super(context, attributeSet, layoutId);
    }

    public FullScreenVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FullScreenVideoView(Context context) {
        this(context, null, 0, 6, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED, so the video stretches to fill exactly the bounds it is given.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public FullScreenVideoView(Context ctx, AttributeSet attributeSet, int layoutId, int defStyleAttr, DefaultConstructorMarker localDefaultConstructorMarker) {
        this(ctx, (defStyleAttr & 2) != 0 ? null : attributeSet, (defStyleAttr & 4) != 0 ? 0 : layoutId);
    }
}
