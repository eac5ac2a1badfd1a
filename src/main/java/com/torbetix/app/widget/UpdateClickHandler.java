/*
 * Runs when the update dialog's right button is pressed. It asks the dialog's callback whether the
 * update may start and, only on a true answer, switches the dialog into its downloading state. The
 * VersionInfo's must_update flag picks the label: false shows the background-download button and
 * true shows the updating text. The progress layout is then shown and reset to 0 before EventBus
 * updates move it.
 */
package com.torbetix.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.network.model.AppInfoResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateClickHandler extends Lambda implements Function0 {
    public final AshVersionUpdateDialog dialog;
    public final AppInfoResponse.VersionInfo info;

    @Override
    public final Object invoke() {
        AshVersionUpdateDialog.UpdateCallback callback = AshVersionUpdateDialog.getCallback(this.dialog);
        if (callback != null && callback.canStartUpdate()) {
            AppTextView appTextView = (AppTextView) this.dialog._$_findCachedViewById(R.id.background_download);
            Intrinsics.checkNotNullExpressionValue(appTextView, "background_download");
            // must_update is compared as a boxed value, so a null flag matches neither true nor
            // false and hides both labels.
            appTextView.setVisibility(Intrinsics.areEqual(this.info.getMust_update(), Boolean.valueOf(false)) ? View.VISIBLE : View.GONE);
            AppTextView appTextView2 = (AppTextView) this.dialog._$_findCachedViewById(R.id.app_updating);
            Intrinsics.checkNotNullExpressionValue(appTextView2, "app_updating");
            appTextView2.setVisibility(Intrinsics.areEqual(this.info.getMust_update(), Boolean.valueOf(true)) ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = (LinearLayout) this.dialog._$_findCachedViewById(R.id.update_layout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "update_layout");
            linearLayout.setVisibility(View.VISIBLE);
            AshVersionUpdateDialog.applyProgress(this.dialog, 0);
        }
        return Unit.INSTANCE;
    }

    public UpdateClickHandler(AppInfoResponse.VersionInfo info, AshVersionUpdateDialog ashVersionUpdateDialog) {
        super(0);
        this.info = info;
        this.dialog = ashVersionUpdateDialog;
    }
}
