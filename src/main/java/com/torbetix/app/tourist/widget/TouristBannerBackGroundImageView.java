/*
 * Clips an asynchronously loaded image so that its bottom edge is a downward curve. Each onDraw
 * rebuilds the shared clipPath3 from the current width and height and clips the canvas to it. Only
 * then does it call super.onDraw, so the image is painted only inside that shape.
 */
package com.torbetix.app.tourist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.torbetix.app.widget.AsyncImageView;

import app.util.DensityUtils;

/** 旅游中心 banner */
public final class TouristBannerBackGroundImageView extends AsyncImageView {

  public TouristBannerBackGroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TouristBannerBackGroundImageView(Context context) {
    this(context, null, 0);
  }

  public TouristBannerBackGroundImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public final Path clipPath3 = new Path();
  public final float curveDepth = 20F;

  @Override
  public void onDraw(Canvas canvas) {
    // 底部裁成弧形
    Path path = clipPath3;
    // The path is a reused field, so without reset every frame would append a second outline to
    // the previous one.
    path.reset();
    path.moveTo(0F, 0F);
    path.lineTo(0F, DensityUtils.a(180F));
    // The control point sits at the horizontal centre, curveDepth (scaled) below the view height,
    // so the curve between the two side points bows downward toward the middle.
    path.quadTo(
      getWidth() / 2F,
      getHeight() + DensityUtils.a(curveDepth),
      getWidth(),
      DensityUtils.a(180F)
    );
    path.lineTo(getWidth(), 0F);
    path.close();
    canvas.clipPath(clipPath3);
    super.onDraw(canvas);
  }
}
