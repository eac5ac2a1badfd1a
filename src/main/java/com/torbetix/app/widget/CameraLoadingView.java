/*
 * Full-size overlay that shows either an animated loading frame or a failure image, and acts as a
 * NetworkErrorView so error callbacks switch it to the failure look. The constructor inflates its
 * layout into itself and sets the localized loading text. showLoading, showCommonError and
 * showNoNetWork all go through showState, which stops and hides the animation before choosing what
 * to show. hideLoading works on its own and hides the whole view. Child views come from a lazily
 * built map, so repeated calls do not search the view tree again.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;

import app.util.AppNative;
import app.alarm.NetworkErrorView;
import app.alarm.LoadState;
import app.loading.anim.FrameAnimLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class CameraLoadingView extends FrameLayout implements NetworkErrorView {

    public HashMap _$_findViewCache;

    /**
     * Always makes the view visible, even for a state that matches no case.
     */
    public final void showState(LoadState state) {
        setVisibility(VISIBLE);

        // The animation is cancelled on every call, so it cannot keep running after leaving
        // LOADING, and a new LOADING call restarts it.
        FrameAnimLoader.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
        ImageView loading_frame = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
        Intrinsics.checkExpressionValueIsNotNull(loading_frame, "loading_frame");
        loading_frame.setVisibility(View.GONE);

        switch (state) {
            case LOADING:
                ImageView loading_frame1 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
                Intrinsics.checkExpressionValueIsNotNull(loading_frame1, "loading_frame");
                loading_frame1.setVisibility(View.VISIBLE);
                ImageView fail_face = (AppCompatImageView) _$_findCachedViewById(R.id.fail_face);
                Intrinsics.checkExpressionValueIsNotNull(fail_face, "fail_face");
                fail_face.setVisibility(View.GONE);
                FrameAnimLoader.playLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
                break;
            case NO_DATA:
            case NET_ERROR:
            case LOGIN_ERROR:
                ImageView loading_frame2 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
                Intrinsics.checkExpressionValueIsNotNull(loading_frame2, "loading_frame");
                // INVISIBLE rather than GONE keeps the frame's space in the layout, so the failure
                // image does not shift.
                loading_frame2.setVisibility(View.INVISIBLE);
                ImageView fail_face1 = (AppCompatImageView) _$_findCachedViewById(R.id.fail_face);
                Intrinsics.checkExpressionValueIsNotNull(fail_face1, "fail_face");
                fail_face1.setVisibility(View.VISIBLE);
                break;

            // Any other state leaves the frame GONE and the failure image as it was.
            default:
                break;
        }
    }

    public CameraLoadingView(Context context) {
        this(context, null);
    }

    public CameraLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, which is why child lookups on this find its parts.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_camera_loading_view, (ViewGroup) this, true);
        // The inflated content fills this view.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // In the layout editor the overlay starts hidden.
        if (this.isInEditMode()) {
            this.setVisibility(GONE);
        }
        TextView loading_tv = (TextView) _$_findCachedViewById(R.id.loading_tv);
        Intrinsics.checkExpressionValueIsNotNull(loading_tv, "loading_tv");
        loading_tv.setText(AppNative.getString(R.string.translate_loading));
    }

    @Override
    public void showCommonError(String txt, Integer icon, boolean needRefresh) {
        Intrinsics.checkParameterIsNotNull(txt, "txt");


        showState(LoadState.NET_ERROR);
    }

    @Override
    public void showNoNetWork(boolean needRefresh) {

        showState(LoadState.NET_ERROR);
    }

    public void showLoading() {
        showState(LoadState.LOADING);
    }

    /**
     * Unlike showState this leaves fail_face alone, so its visibility stays until the next
     * showState call sets it.
     */
    public void hideLoading() {
        FrameAnimLoader.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_frame));
        ImageView loading_frame = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
        Intrinsics.checkExpressionValueIsNotNull(loading_frame, "loading_frame");
        loading_frame.setVisibility(View.GONE);
        setVisibility(GONE);
    }

    /**
     * A lookup that finds nothing stores null, so a missing id is searched again on each call
     * instead of being remembered.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<String, View>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }


    /**
     * Replaces the localized loading text set by the constructor.
     */
    public final void setTipText(String tipStr) {
        Intrinsics.checkParameterIsNotNull(tipStr, "tipStr");
        TextView loading_tv = (TextView) _$_findCachedViewById(R.id.loading_tv);
        Intrinsics.checkExpressionValueIsNotNull(loading_tv, "loading_tv");
        loading_tv.setText(tipStr);
    }
}
