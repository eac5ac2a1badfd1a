/*
 * Draws its image clipped to a shape whose bottom edge bows downward: onDraw rebuilds the one
 * reused path from the current width and height on every pass, clips the canvas to it, and only
 * then hands drawing to the superclass.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.torbetix.app.widget.AsyncImageView;

import app.util.DensityUtils;

public final class MallBannerBackGroundImageView extends AsyncImageView {
    /**
     * Depth of the bow, passed through DensityUtils.a before use; fixed at 20 by the constructor.
     */
    public final float curveDepth;
    public final Path clipPath2;

    @Override
    public void onDraw(Canvas canvas) {
        // Clip the image to a shape whose bottom edge curves downwards
        clipPath2.reset();
        clipPath2.moveTo(0, 0);
        clipPath2.lineTo(0, DensityUtils.a(180f));
        // The curve joins the two side points at DensityUtils.a(180f) and is pulled toward a
        // control point at mid-width below the bottom edge, so a larger curveDepth deepens the
        // bow.
        clipPath2.quadTo(getWidth() / 2f, getHeight() + DensityUtils.a(curveDepth), getWidth(), DensityUtils.a(180f));
        clipPath2.lineTo(getWidth(), 0);
        clipPath2.close();
        // The clip has to be set before super.onDraw, or the image is drawn unclipped.
        canvas.clipPath(clipPath2);
        super.onDraw(canvas);
    }

    public MallBannerBackGroundImageView(Context context) {
        this(context, null);
    }

    public MallBannerBackGroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallBannerBackGroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        curveDepth = 20;  // 设置裁剪深度
        clipPath2 = new Path();
    }




}
