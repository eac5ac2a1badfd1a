/*
 * Pull-to-refresh header built on RefreshHeader that shows a Lottie animation anchored to its
 * bottom edge. Its overrides supply a 150 dp maximum height and a 120 dp loading height. They play
 * the animation in loading, shrink it away over 500 ms in startReset, and in reset grow it back
 * and rewind it. refreshAnim and resetAnimator are set once in the constructor and shared by those
 * callbacks.
 */
package com.torbetix.app.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wltsdk.base.widget.refreshlayout.RefreshHeader;
import com.torbetix.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PullRefreshView extends RefreshHeader {
  // Cache of child views looked up by id.
  public HashMap viewCache;
  public final ObjectAnimator resetAnimator;
  public final LottieAnimView refreshAnim;

  public PullRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    setBackgroundColor(Color.WHITE);
    // Inflated without attaching, so its layout params can be set to full width and loading
    // height, anchored bottom-center, before addView.
    View view = LayoutInflater.from(context).inflate(R.layout.widget_pull_refresh, this, false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLoadingHeight());
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    view.setLayoutParams(params);
    addView(view);
    View findViewById = view.findViewById(R.id.refresh_anim);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.refresh_anim)");
    this.refreshAnim = (LottieAnimView) findViewById;
    // Scales refreshAnim from 1 to 0 on both axes; startReset runs it forward and reset runs it
    // backward.
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(refreshAnim,
        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f));
    animator.setDuration(500);
    Intrinsics.checkNotNullExpressionValue(animator, "ObjectAnimator.ofPropert\u2026 duration = 500\n        }");
    this.resetAnimator = animator;
  }

  @Override
  public int getMaxHeight() {
    Resources resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "resources");
    // Converts 150 dp to pixels and truncates the result; for example, 300 px at density 2.0.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, resources.getDisplayMetrics());
  }

  @Override
  public int getLoadingHeight() {
    Resources resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "resources");
    // 120 dp, for example 240 px at density 2.0; the constructor also uses this value to size the
    // inflated content.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, resources.getDisplayMetrics());
  }

  @Override
  public void reset() {
    // When the animator is not running, reverse plays from scale 0 back to 1 and restores the
    // shrunken view. The animation is then set to progress 0 and stopped.
    resetAnimator.reverse();
    refreshAnim.setProgress(0.0f);
    refreshAnim.cancelAnimation();
  }

  @Override
  public void startReset() {
    resetAnimator.start();
  }

  @Override
  public void loading() {
    refreshAnim.playAnimation();
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Emptying the map makes later _$_findCachedViewById calls search the view tree again.
    // refreshAnim is held directly in a field, so clearing the map does not affect it.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
}
