/*
 * Overlays a photo download area with a loading animation, a status text, a tip text and success
 * or failure face images, and switches between them by load state. setState decides which children
 * show: it always makes the overlay visible, stops and hides the animation, then shows the set for
 * the given state. showLoading, showSuccess and the two NetworkErrorView callbacks only pass on a
 * state, while hideLoading hides the whole overlay. Child views come from a per-instance id cache
 * that is filled on first lookup.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;

import app.alarm.LoadState;
import app.alarm.NetworkErrorView;
import app.alarm.LottieHelper;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class PhotoLoadingView extends FrameLayout implements NetworkErrorView {
  // Cache of child views looked up by id.
  public HashMap viewCache;

  public PhotoLoadingView(Context context) {
    // Mask 6 sets both bits, so this resolves to (context, null, 0).
    this(context, null, 0, 6, null);
  }

  public PhotoLoadingView(Context context, AttributeSet attrs) {
    // Mask 4 keeps attrs and only defaults defStyleAttr to 0.
    this(context, attrs, 0, 4, null);
  }

  // Falls back to defaults for the arguments flagged in mask.
  public PhotoLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public PhotoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    // Default reload callback; not used further.
    final Function0<Unit> onReLoad = EmptyAction.INSTANCE;
    // With attachToRoot set to true, inflate returns this view, so these match-parent params
    // apply to the overlay itself.
    LayoutInflater.from(context).inflate(R.layout.widget_photo_loading_view, this, true)
        .setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // The overlay starts GONE only in the layout editor preview.
    if (isInEditMode()) {
      setVisibility(View.GONE);
    }
    AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
    Intrinsics.checkNotNullExpressionValue(appTextView, "loading_tv");
    // Default status text, which setDownLoadText can replace later.
    appTextView.setText(AppNative.getString(R.string.photo_service_list_download));
  }

  /**
   * True when the animation view is GONE. That holds after hideLoading and after setState with any
   * state except LOADING.
   */
  public final boolean isLoadingHidden() {
    LottieAnimView lottieAnimView = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
    Intrinsics.checkNotNullExpressionValue(lottieAnimView, "loading_frame");
    return lottieAnimView.getVisibility() == View.GONE;
  }

  public void showLoading() {
    setState(LoadState.LOADING);
  }

  public final void showSuccess() {
    setState(LoadState.SUCCESS);
  }

  public void hideLoading() {
    // Stops the Lottie animation before hiding it, then hides the overlay itself; a later setState
    // makes the overlay visible again.
    LottieHelper.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
    LottieAnimView lottieAnimView = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
    Intrinsics.checkNotNullExpressionValue(lottieAnimView, "loading_frame");
    lottieAnimView.setVisibility(View.GONE);
    setVisibility(GONE);
  }

  @Override
  public void showCommonError(String message, Integer code, boolean reloadable) {
    // A null message throws. Otherwise message, code and reloadable are not read, and every error
    // is shown as NET_ERROR.
    Intrinsics.checkNotNullParameter(message, "txt");
    setState(LoadState.NET_ERROR);
  }

  @Override
  public void showNoNetWork(boolean reloadable) {
    // Shown the same way as a common error, whatever the value of reloadable.
    setState(LoadState.NET_ERROR);
  }

  /**
   * Changes loading_tv, the text that is visible in the LOADING state.
   */
  public final void setDownLoadText(String downLoadTip) {
    Intrinsics.checkNotNullParameter(downLoadTip, "downLoadTip");
    AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
    Intrinsics.checkNotNullExpressionValue(appTextView, "loading_tv");
    appTextView.setText(downLoadTip);
  }

  /**
   * Changes photo_tip_tv, which setState shows for SUCCESS and the error states and hides for
   * LOADING.
   */
  public final void setTipText(String tipStr) {
    Intrinsics.checkNotNullParameter(tipStr, "tipStr");
    AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.photo_tip_tv);
    Intrinsics.checkNotNullExpressionValue(appTextView, "photo_tip_tv");
    appTextView.setText(tipStr);
  }

  public final void setState(LoadState loadState) {
    // The overlay is made visible for every state, SUCCESS included, so callers hide it with
    // hideLoading.
    setVisibility(View.VISIBLE);
    // Cancelling and hiding the animation first means only the LOADING branch leaves it running,
    // because that branch starts it again.
    LottieHelper.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
    LottieAnimView lottieAnimView = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
    Intrinsics.checkNotNullExpressionValue(lottieAnimView, "loading_frame");
    lottieAnimView.setVisibility(View.GONE);
    // The face images use INVISIBLE and keep their space. The text views use GONE. States
    // not listed change nothing after the reset above.
    switch (loadState) {
      // SUCCESS shows the success face and the tip text, and hides the fail face and the status
      // text.
      case SUCCESS:
        LottieAnimView lottieAnimView2 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
        Intrinsics.checkNotNullExpressionValue(lottieAnimView2, "loading_frame");
        lottieAnimView2.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.fail_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "fail_face");
        appCompatImageView.setVisibility(View.INVISIBLE);
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView, "loading_tv");
        appTextView.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(R.id.success_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "success_face");
        appCompatImageView2.setVisibility(View.VISIBLE);
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.photo_tip_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView2, "photo_tip_tv");
        appTextView2.setVisibility(VISIBLE);
        return;
      // LOADING shows only the status text and the animation view, then starts playback through
      // LottieHelper.
      case LOADING:
        AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.photo_tip_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView3, "photo_tip_tv");
        appTextView3.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) _$_findCachedViewById(R.id.fail_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fail_face");
        appCompatImageView3.setVisibility(View.INVISIBLE);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) _$_findCachedViewById(R.id.success_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "success_face");
        appCompatImageView4.setVisibility(View.INVISIBLE);
        AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView4, "loading_tv");
        appTextView4.setVisibility(View.VISIBLE);
        LottieAnimView lottieAnimView3 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
        Intrinsics.checkNotNullExpressionValue(lottieAnimView3, "loading_frame");
        lottieAnimView3.setVisibility(View.VISIBLE);
        LottieHelper.playLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
        return;
      // NO_DATA, LOGIN_ERROR and NET_ERROR share one look: the fail face and tip text are shown,
      // and the success face and status text are hidden.
      case NO_DATA:
      case LOGIN_ERROR:
      case NET_ERROR:
        LottieAnimView lottieAnimView4 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
        Intrinsics.checkNotNullExpressionValue(lottieAnimView4, "loading_frame");
        lottieAnimView4.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) _$_findCachedViewById(R.id.success_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "success_face");
        appCompatImageView5.setVisibility(View.INVISIBLE);
        AppTextView appTextView5 = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView5, "loading_tv");
        appTextView5.setVisibility(View.GONE);
        AppTextView appTextView6 = (AppTextView) _$_findCachedViewById(R.id.photo_tip_tv);
        Intrinsics.checkNotNullExpressionValue(appTextView6, "photo_tip_tv");
        appTextView6.setVisibility(VISIBLE);
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) _$_findCachedViewById(R.id.fail_face);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView6, "fail_face");
        appCompatImageView6.setVisibility(View.VISIBLE);
        return;
      // Any other state keeps the reset above: the overlay is visible, the animation is stopped
      // and hidden, and the other children are unchanged.
      default:
        return;
    }
  }

  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // Ids are boxed to Integer keys. A missing view is stored as null and searched for again on
    // the next call.
    View view = (View) this.viewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
}
