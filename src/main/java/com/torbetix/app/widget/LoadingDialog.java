/*
 * Dialog fragment showing a loading animation in one of two styles, chosen by the
 * "isOrderingFoodPage" argument, which is read lazily once and cached. onCreateView removes the
 * window title and dim and disables outside-touch cancel. When the factory's back-press flag is
 * false, it also consumes the back key. onViewCreated shows either the ordering animation or the
 * card holding the regular one. getLoadingView picks the matching animation, onResume starts it
 * and stopAnimation cancels it. The dismiss action runs in onDestroy, and views are found through
 * an id cache that onDestroyView clears.
 */
package com.torbetix.app.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.wltsdk.base.util.IntentUtil;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import app.alarm.LottieHelper;

import androidx.core.view.ViewKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Loading Diolog.
 */
public final class LoadingDialog extends SafeDialogFragment {

    public static final Factory FACTORY = new Factory();

    // whether the ordering-food loading animation is shown
    public final Lazy orderingFoodPage;

    /**
     * Run from onDestroy and then set to null, so the fragment no longer holds the caller's
     * function.
     */
    public Function0<Unit> dismissAction;

    public static final class Factory {
        public Factory() {
        }

        /**
         * Sets only the back-press flag, so isOrderingFoodPage is false unless the caller adds
         * that argument itself.
         */
        public final LoadingDialog newInstance(boolean canBackPressed) {
            LoadingDialog loadingDialog = new LoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_can_back_pressed", canBackPressed);
            loadingDialog.setArguments(bundle);
            return loadingDialog;
        }
    }

    public LoadingDialog() {
        // The lazy value reads the arguments on first access, so they must be set before
        // isOrderingFoodPage is first called; later changes to the arguments are ignored.
        this.orderingFoodPage = LazyKt.lazy((Function0) new OrderingFoodPageProvider());
    }

    public final void setDismissAction(Function0<Unit> dismissAction) {
        this.dismissAction = dismissAction;
    }

    public final boolean isOrderingFoodPage() {
        return (Boolean) this.orderingFoodPage.getValue();
    }

    public final LottieAnimView getLoadingView() {
        // Returns null before the view exists or after it is destroyed, since the cached lookup
        // then finds no root view.
        return isOrderingFoodPage() ? (LottieAnimView) _$_findCachedViewById(R.id.loading_frame_order) : (LottieAnimView) _$_findCachedViewById(R.id.loading_frame);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature has to be requested before the dialog's content is set, which
            // DialogFragment does after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
                window.setDimAmount(0.0f);
                window.clearFlags(2);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCanceledOnTouchOutside(false);
        }
        // Back stays enabled when the argument is missing, since true is passed as the fallback.
        if (!IntentUtil.INSTANCE.getBooleanExtra(getArguments(), "param_can_back_pressed", true)) {
            Dialog dialog4 = getDialog();
            if (dialog4 != null) {
                dialog4.setOnKeyListener(BackKeyBlocker.INSTANCE);
            }
        }
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.view_loading_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (isOrderingFoodPage()) {
            LottieAnimView lottieAnimView = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame_order);
            if (lottieAnimView != null) {
                ViewKt.setVisible(lottieAnimView, true);
            }
            CardView cardView = (CardView) _$_findCachedViewById(R.id.cardView);
            if (cardView != null) {
                ViewKt.setVisible(cardView, false);
            }
            // Returning here keeps the regular branch below from undoing the visibility just set.
            return;
        }
        LottieAnimView lottieAnimView2 = (LottieAnimView) _$_findCachedViewById(R.id.loading_frame_order);
        if (lottieAnimView2 != null) {
            ViewKt.setVisible(lottieAnimView2, false);
        }
        CardView cardView2 = (CardView) _$_findCachedViewById(R.id.cardView);
        if (cardView2 != null) {
            ViewKt.setVisible(cardView2, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the animation restarts when the fragment returns from the
        // background.
        LottieAnimView lottieAnimView = getLoadingView();
        if (lottieAnimView != null) {
            LottieHelper.FrameAnimLoader.playLottieAnim(lottieAnimView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Function0<Unit> action = this.dismissAction;
        if (action != null) {
            action.invoke();
        }
        this.dismissAction = null;
    }

    public final void setLoadingText(String loadStr) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.loading_tv);
        // Does nothing when called before the view exists or after it is destroyed, because the
        // lookup then returns null.
        if (textView != null) {
            textView.setText(loadStr);
        }
    }

    public final void stopAnimation() {
        LottieAnimView lottieAnimView = getLoadingView();
        if (lottieAnimView != null) {
            LottieHelper.FrameAnimLoader.cancelLottieAnim(lottieAnimView);
        }
    }

    public HashMap viewCache33;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache33;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id once and caches it per id, returning null while there is no root view.
     * Because onDestroyView clears the cache, views from a destroyed hierarchy are not returned
     * after the view is recreated.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache33 == null) {
            this.viewCache33 = new HashMap();
        }
        View view = (View) this.viewCache33.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache33.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }


    final class OrderingFoodPageProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            Bundle arguments = LoadingDialog.this.getArguments();
            // False when the fragment has no arguments.
            return Boolean.valueOf(arguments != null ? arguments.getBoolean("isOrderingFoodPage", false) : false);
        }

        OrderingFoodPageProvider() {
            super(0);
        }
    }

}
