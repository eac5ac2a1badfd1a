/*
 * Full-screen state overlay: the constructor inflates one layout holding a loading panel, a share
 * loading panel and several error and empty panels, and switchState shows at most one of them for
 * a LoadState. Each switch first makes the view visible, dismisses the error dialog and hides
 * every panel, so states never stack. Error panels are tinted from themeValue through
 * BannerStyleKt at the moment switchState runs, and their retry buttons read onRetry only when
 * clicked. Child views are looked up once and kept in a map keyed by id.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.LottieAnimView;

import app.alarm.LottieHelper;
import app.extensions.ViewUtilsKt;
import app.ui.widget.BannerStyleKt;
import app.ui.widget.LoadState;
import app.ui.widget.Marker2;
import app.ui.widget.Universe;
import app.util.CodeUtil;

import f.g.a.g.h.h.ClickTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public class BadgeLoadingView extends FrameLayout implements Marker2 {
    /**
     * Created lazily by _$_findCachedViewById; maps view ids to the views found under this layout.
     */
    public HashMap _$_findViewCache;
    /**
     * Created on demand by getErrorView and cleared by dismissErrorView.
     */
    public AppErrorDialog errorDialog;
    /**
     * Read only inside switchState, so a new value restyles panels on the next switchState call,
     * not the panel already on screen.
     */
    public Universe themeValue = Universe.DEFAULT;
    /**
     * Empty means the LOADING panel shows the default R.string.loading text.
     */
    public String tipText = "";
    /**
     * Read when a retry button is clicked, not when switchState installs the listener, so
     * replacing it later still takes effect.
     */
    public Function0<Unit> onRetry = NoOpRetryAction.INSTANCE;

    public BadgeLoadingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BadgeLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    
    /**
     * Default-argument bridge: bit 2 of mask means "use null attributes", bit 4 means "use style
     * attribute 0"; the two-argument constructors pass 6 and 4 accordingly.
     */
    public BadgeLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    
    public BadgeLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so the overlay is drawn into a hardware layer.
        setLayerType(2, null);
        // With attachToRoot true, inflate returns this view itself, so the (-1, -1) MATCH_PARENT
        // params make the overlay fill its parent.
        LayoutInflater.from(context).inflate(R.layout.widget_badge_loading_view, this, true).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setThemeValue(Universe.DEFAULT);
        // A clickable view consumes touches, so taps on the overlay do not reach the views beneath
        // it.
        setClickable(true);
        // Hidden (GONE) in the layout editor so the overlay does not cover the previewed
        // screen.
        if (isInEditMode()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Never returns null: a new AppErrorDialog is made whenever the field is empty.
     */
    private final AppErrorDialog getErrorView() {
        if (this.errorDialog == null) {
            this.errorDialog = new AppErrorDialog();
        }
        return this.errorDialog;
    }

    /**
     * Cancels the Lottie animation as well as hiding the panel, so it does not keep running off
     * screen.
     */
    public final void hideLoading() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loading);
        constraintLayout.setVisibility(View.GONE);
        LottieHelper.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_lottie));
    }

    /**
     * Same steps as hideLoading, applied to the share panel and its own animation.
     */
    public final void hideLoadingShare() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loading_share);
        constraintLayout.setVisibility(View.GONE);
        LottieHelper.cancelLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_lottie_share));
    }

    /**
     * Default-argument bridge for switchState: bit 2 of mask resets z to false; a non-null obj is
     * rejected.
     */
    public static void switchState$default(
            BadgeLoadingView badgeLoadingView,
            LoadState loadState,
            boolean z,
            int mask,
            Object obj) {
        if (obj == null) {
            if ((mask & 2) != 0) {
                z = false;
            }
            badgeLoadingView.switchState(loadState, z);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switchState");
    }


    /**
     * Resets the whole overlay, then shows the panel for loadState. When z is true it stops after
     * the reset, leaving the view visible and clickable but with every panel hidden.
     */
    public final void switchState(LoadState loadState, boolean z) {
        setVisibility(View.VISIBLE);
        // Runs before the panels are hidden, so a dialog from an earlier error state does not
        // outlive the switch.
        dismissErrorView();
        hideLoading();
        hideLoadingShare();
        // All six error and empty containers are hidden here; each case below turns on only its
        // own.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.netWorkError);
        linearLayout.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.loginStateError);
        frameLayout.setVisibility(View.GONE);
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.noData);
        linearLayout2.setVisibility(View.GONE);
        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.commonError);
        linearLayout3.setVisibility(View.GONE);
        FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(R.id.error_layout);
        frameLayout2.setVisibility(View.GONE);
        FrameLayout frameLayout3 = (FrameLayout) _$_findCachedViewById(R.id.no_net_frame);
        frameLayout3.setVisibility(View.GONE);
        if (!z) {
            switch (loadState) {
                case LOADING:
                    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loading);
                    constraintLayout.setVisibility(View.VISIBLE);
                    AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.loading_tv);
                    // Example: tipText "" shows R.string.loading, while tipText "Syncing" shows
                    // "Syncing". tipText is never cleared here, so it carries into later LOADING
                    // calls.
                    appTextView.setText(this.tipText.length() == 0 ? CodeUtil.getString(R.string.loading) : tipText);
                    LottieHelper.playLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_lottie));
                    return;
                case NET_ERROR:
                    // NET_ERROR needs both the shared error_layout container and its netWorkError
                    // child made visible.
                    FrameLayout frameLayout4 = (FrameLayout) _$_findCachedViewById(R.id.error_layout);
                    frameLayout4.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.netWorkError);
                    linearLayout4.setVisibility(View.VISIBLE);
                    ((AppTextView) _$_findCachedViewById(R.id.netWorkErrorBtn)).setOnClickListener(new View.OnClickListener() {


                        // Installed anew on every NET_ERROR switch, replacing any listener set
                        // through setWorkErrorBtnListener; the click forwards to the current
                        // onRetry.
                        @Override
                        public final void onClick(View view) {
                            ClickTracker.trackClick(this, view);
                            BadgeLoadingView.this.onRetry.invoke();
                        }
                    });
                    ((FrameLayout) _$_findCachedViewById(R.id.error_layout)).setBackgroundResource(BannerStyleKt.backgroundColor(this.themeValue));
                    ((AppCompatImageView) _$_findCachedViewById(R.id.netWorkErrorImg)).setImageResource(BannerStyleKt.noNetworkImage(this.themeValue));
                    // Button text color and card background come from themeValue, resolved against
                    // the button's own context.
                    AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.netWorkErrorBtn);
                    final Universe theme = this.themeValue;
                    Context context = appTextView2.getContext();
                    appTextView2.setTextColor(CodeUtil.getColor(BannerStyleKt.titleColor(theme, context)));
                    final Universe theme2 = this.themeValue;
                    Context context2 = appTextView2.getContext();
                    appTextView2.setBackgroundResource(BannerStyleKt.cardBackground(theme2, context2));
                    return;
                case HOME_NET_ERROR:
                    // HOME_NET_ERROR and HOME_UNLOAD_ERROR share no_net_frame and the
                    // home_net_error text; they differ only in the message and in how the reload
                    // click is wired.
                    FrameLayout frameLayout5 = (FrameLayout) _$_findCachedViewById(R.id.no_net_frame);
                    frameLayout5.setVisibility(View.VISIBLE);
                    AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.home_net_error);
                    appTextView3.setText(CodeUtil.getString(R.string.loading_view_network_error));
                    ((AppTextView) _$_findCachedViewById(R.id.home_loading_reload)).setOnClickListener(new View.OnClickListener() {


                        @Override
                        public final void onClick(View view) {
                            ClickTracker.trackClick(this, view);
                            BadgeLoadingView.this.onRetry.invoke();
                        }
                    });
                    return;
                case HOME_UNLOAD_ERROR:
                    FrameLayout frameLayout6 = (FrameLayout) _$_findCachedViewById(R.id.no_net_frame);
                    frameLayout6.setVisibility(View.VISIBLE);
                    AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.home_net_error);
                    appTextView4.setText(CodeUtil.getString(R.string.loading_view_common_error));
                    AppTextView appTextView5 = (AppTextView) _$_findCachedViewById(R.id.home_loading_reload);
                    // Wired through ViewUtilsKt.onClick2 with 1000L and a RetryAction instead of a
                    // plain listener; both paths end in onRetry.
                    ViewUtilsKt.onClick2(appTextView5, 1000L, new RetryAction());
                    return;
                case COMMON_ERROR:
                    // Same steps as NET_ERROR, using the commonError child, its button and its
                    // image.
                    FrameLayout frameLayout7 = (FrameLayout) _$_findCachedViewById(R.id.error_layout);
                    frameLayout7.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout5 = (LinearLayout) _$_findCachedViewById(R.id.commonError);
                    linearLayout5.setVisibility(View.VISIBLE);
                    ((AppTextView) _$_findCachedViewById(R.id.commonErrorBtn)).setOnClickListener(new View.OnClickListener() {


                        @Override
                        public final void onClick(View view) {
                            ClickTracker.trackClick(this, view);
                            BadgeLoadingView.this.onRetry.invoke();
                        }
                    });
                    ((FrameLayout) _$_findCachedViewById(R.id.error_layout)).setBackgroundResource(BannerStyleKt.backgroundColor(this.themeValue));
                    ((AppCompatImageView) _$_findCachedViewById(R.id.commonErrorImg)).setImageResource(BannerStyleKt.noNetworkImage(this.themeValue));
                    AppTextView appTextView6 = (AppTextView) _$_findCachedViewById(R.id.commonErrorBtn);
                    final Universe theme3 = this.themeValue;
                    Context context3 = appTextView6.getContext();
                    appTextView6.setTextColor(CodeUtil.getColor(BannerStyleKt.titleColor(theme3, context3)));
                    final Universe theme4 = this.themeValue;
                    Context context4 = appTextView6.getContext();
                    appTextView6.setBackgroundResource(BannerStyleKt.cardBackground(theme4, context4));
                    return;
                case LOGIN_ERROR:
                    // Styled like the other error panels, but no click listener is installed on
                    // loginStateErrorBtn here.
                    FrameLayout frameLayout8 = (FrameLayout) _$_findCachedViewById(R.id.loginStateError);
                    frameLayout8.setVisibility(View.VISIBLE);
                    ((FrameLayout) _$_findCachedViewById(R.id.loginStateError)).setBackgroundResource(BannerStyleKt.backgroundColor(this.themeValue));
                    ((AppCompatImageView) _$_findCachedViewById(R.id.loginStateErrorImg)).setImageResource(BannerStyleKt.noNetworkImage(this.themeValue));
                    AppTextView appTextView7 = (AppTextView) _$_findCachedViewById(R.id.loginStateErrorBtn);
                    final Universe theme5 = this.themeValue;
                    Context context5 = appTextView7.getContext();
                    appTextView7.setTextColor(CodeUtil.getColor(BannerStyleKt.titleColor(theme5, context5)));
                    final Universe theme6 = this.themeValue;
                    Context context6 = appTextView7.getContext();
                    appTextView7.setBackgroundResource(BannerStyleKt.cardBackground(theme6, context6));
                    return;
                case LOADING_SHARE:
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.loading_share);
                    constraintLayout2.setVisibility(View.VISIBLE);
                    AppTextView appTextView8 = (AppTextView) _$_findCachedViewById(R.id.loading_tv_share);
                    // Always the default text; tipText applies only to the LOADING panel.
                    appTextView8.setText(CodeUtil.getString(R.string.loading));
                    LottieHelper.playLottieAnim((LottieAnimView) _$_findCachedViewById(R.id.loading_lottie_share));
                    return;
                case NO_DATA:
                    LinearLayout linearLayout6 = (LinearLayout) _$_findCachedViewById(R.id.noData);
                    linearLayout6.setVisibility(View.VISIBLE);
                    ((LinearLayout) _$_findCachedViewById(R.id.noData)).setBackgroundResource(BannerStyleKt.backgroundColor(this.themeValue));
                    ((AppCompatImageView) _$_findCachedViewById(R.id.noDataPic)).setImageResource(BannerStyleKt.noNetworkImage(this.themeValue));
                    // NO_DATA uses fixed white text on bg_blue_radius_24 instead of themed button
                    // colors, and installs no listener.
                    AppTextView appTextView9 = (AppTextView) _$_findCachedViewById(R.id.noDataBtn);
                    appTextView9.setTextColor(CodeUtil.getColor(R.color.white));
                    appTextView9.setBackgroundResource(R.drawable.bg_blue_radius_24);
                    return;
                // Any other state leaves all panels hidden.
                default:
                    return;
            }
        }
    }

    /**
     * getErrorView creates a dialog when none exists, so this dismisses either the current dialog
     * or a new one, then clears the field so the next getErrorView builds a fresh instance.
     */
    public final void dismissErrorView() {
        AppErrorDialog errorView = getErrorView();
        if (errorView != null) {
            errorView.dismiss();
        }
        this.errorDialog = null;
    }

    /**
     * Unlike switchState, leaves the panels as they were, so the same panel reappears if the view
     * is later made visible directly.
     */
    public void hide() {
        setVisibility(View.GONE);
        dismissErrorView();
    }

    @Override // android.view.View
    public Resources getResources() {
        Context context = CodeUtil.getTopContext();
        Resources resources = context.getResources();
        return resources;
    }

    public final void setShowShareBackground(String url) {
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.activity_loading_share_bg);
        // The cached lookup returns null if the layout has no share background view, and the load
        // is then skipped.
        if (asyncImageView != null) {
            asyncImageView.loadUrl(url, 25);
        }
    }

    public final void setShowShareBackgroundDrawableRes(int resId) {
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.activity_loading_share_bg);
        if (asyncImageView != null) {
            asyncImageView.loadResource(resId, 25);
        }
    }

    /**
     * Only stores the value; call it before switchState for it to affect colors and images.
     */
    public final void setThemeValue(Universe universe) {
        this.themeValue = universe;
    }

    /**
     * Read on the next LOADING switch; an empty string restores the default text.
     */
    public final void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Must follow switchState(NET_ERROR) to take effect, since that call installs its own listener
     * on the same button.
     */
    public void setWorkErrorBtnListener(View.OnClickListener onClickListener) {
        ((AppTextView) _$_findCachedViewById(R.id.netWorkErrorBtn)).setOnClickListener(onClickListener);
    }

    /**
     * switchState never resets this button's visibility, so the chosen value carries into later
     * NET_ERROR panels.
     */
    public void setWorkErrorBtnVisible(boolean visible) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.netWorkErrorBtn);
        appTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        // Mask 2 forces z to false, so the LOADING panel is actually shown.
        switchState$default(this, LoadState.LOADING, false, 2, null);
    }

    /**
     * Adapter for ViewUtilsKt.onClick2, which takes a Function0; it forwards to whatever onRetry
     * holds at click time.
     */
    private final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
        RetryAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            BadgeLoadingView.this.onRetry.invoke();
            return Unit.INSTANCE;
        }
    }

    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view. A null result is stored too, but because get then yields null it is looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
