/*
 * Keeps the update dialog's gradient view in step with scrolling. On every scroll change it checks
 * ViewUtilsKt.isComputeBottom on the stored scroll view, shows the gradient when that returns true
 * and hides it otherwise.
 */
package com.torbetix.app.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final AshVersionUpdateDialog dialog;
    public final NestedScrollView scrollView;

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The gradient is fetched through the dialog's view cache each time, and the check uses
        // the stored scroll view rather than the parameter.
        View gradientView = this.dialog._$_findCachedViewById(R.id.gradient);
        Intrinsics.checkNotNullExpressionValue(gradientView, "gradient");
        gradientView.setVisibility(ViewUtilsKt.isComputeBottom(this.scrollView) ? View.VISIBLE : View.GONE);
    }

    public ScrollChangeListener(NestedScrollView nestedScrollView, AshVersionUpdateDialog ashVersionUpdateDialog) {
        this.scrollView = nestedScrollView;
        this.dialog = ashVersionUpdateDialog;
    }
}
