/*
 * Shows a dialog with an error image, a message and one button, colored from errorType through the
 * BannerStyleKt helpers. The caller sets errorType, errorMessage and the three function fields
 * before the dialog is shown. onCreateView tints the system bars to match, and onViewCreated binds
 * the views and then runs the two hooks. The back key and the back icon both finish the host
 * activity, while the button runs confirmAction and then dismisses the dialog. View lookups go
 * through an id-keyed cache that is cleared when the view is destroyed.
 */
package com.torbetix.app.badge.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AppTextView;

import app.ui.widget.BannerStyleKt;
import app.ui.widget.Universe;
import app.util.AppNative;
import app.util.ThemeHelper;
import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.HashMap;

public final class AppErrorDialog extends SafeDialogFragment {
    /**
     * The defaults are no-op singletons, so these fields can be invoked without null checks.
     */
    public Function0<Unit> confirmAction = DefaultClickAction.INSTANCE;
    public Function3<? super ImageView, ? super TextView, ? super TextView, Unit> decorateViews = DefaultViewsAction.INSTANCE;
    public Function1<? super ImageView, Unit> onBackViewReady = DefaultImageAction.INSTANCE;
    public Universe errorType;
    public String errorMessage = "";
    /**
     * Maps view ids to found views; it is null until the first lookup.
     */
    public HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing with state loss allowed avoids the exception that a plain dismiss throws
        // after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * On a cache miss this searches the fragment's root view and stores the result; before the
     * view exists it returns null, and a stored null is treated as a miss next time.
     */
    public View _$_findCachedViewById(int n) {
        HashMap hashMap;
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(n);
        if (view == null && (view = this.getView()) != null) {
            view = view.findViewById(n);
            hashMap = this.cachedViews;
            hashMap.put(n, (Object) view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which is why it is in onCreate; style 0
        // is the normal style.
        this.setStyle(0, R.style.AppErrorDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        ThemeHelper themeHelper = ThemeHelper.instance;
        Context context = this.requireContext();
        boolean darkMode = themeHelper.isDarkMode(context);
        // Dark bar icons are used in light mode; the bar color comes from the same helper as the
        // dialog background, so the two match.
        immersionBar.statusBarDarkFont(!darkMode);
        immersionBar.navigationBarDarkIcon(!darkMode);
        immersionBar.barColor(BannerStyleKt.backgroundColor(this.errorType));
        immersionBar.init();
        return layoutInflater.inflate(R.layout.view_app_error_dialog, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Being non-cancelable stops outside taps and back from closing the dialog, which leaves
        // the key listener below to handle back.
        this.setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // the back key closes the whole activity instead of the dialog
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AppErrorDialog.this.requireActivity().finish();
                        // Returning true consumes the back key; other keys return false and keep
                        // their default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
        ((ConstraintLayout) this._$_findCachedViewById(R.id.errorDialogCon)).setBackgroundResource(BannerStyleKt.backgroundColor(this.errorType));
        AppCompatImageView backView = (AppCompatImageView) this._$_findCachedViewById(R.id.back);
        ViewUtilsKt.onClick(backView, 1000L, new Function0<Unit>() {

            public final void invokeAction() {
                AppErrorDialog.this.requireActivity().finish();
            }

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }
        });
        ((AppCompatImageView) this._$_findCachedViewById(R.id.imageView)).setImageResource(BannerStyleKt.noNetworkImage(this.errorType));
        TextView errorText = (AppTextView) this._$_findCachedViewById(R.id.errorText);
        errorText.setText(this.errorMessage);
        AppCompatTextView errorButton = (AppTextView) this._$_findCachedViewById(R.id.errorBtn);
        Universe universe = this.errorType;
        Context context = this.requireContext();
        errorButton.setBackgroundResource(BannerStyleKt.cardBackground(universe, context));
        TextView textView = (AppTextView) this._$_findCachedViewById(R.id.errorBtn);
        Universe universe2 = this.errorType;
        Context context2 = this.requireContext();
        textView.setTextColor(AppNative.getColor(BannerStyleKt.titleColor(universe2, context2)));
        AppTextView confirmButton = (AppTextView) this._$_findCachedViewById(R.id.errorBtn);
        ViewUtilsKt.onClick(confirmButton, 1000L, new Function0<Unit>() {

            public final void invokeAction() {
                // The action runs first and the dialog is dismissed afterwards.
                AppErrorDialog.this.confirmAction.invoke();
                AppErrorDialog.this.dismiss();
            }

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }
        });
        // The hooks run last, after all the defaults above are applied, so any change they make to
        // these views wins.
        Function3<? super ImageView, ? super TextView, ? super TextView, Unit> decorateViews = this.decorateViews;
        AppCompatImageView imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.imageView);
        AppTextView textView2 = (AppTextView) this._$_findCachedViewById(R.id.errorText);
        AppTextView textView3 = (AppTextView) this._$_findCachedViewById(R.id.errorBtn);
        decorateViews.invoke(imageView, textView2, textView3);
        Function1<? super ImageView, Unit> onBackViewReady = this.onBackViewReady;
        AppCompatImageView backView2 = (AppCompatImageView) this._$_findCachedViewById(R.id.back);
        onBackViewReady.invoke(backView2);
    }
}
