/*
 * Copies a translation's target text to the clipboard when its row is long-pressed. Each instance
 * holds the one result it was created for.
 */
package app.translate.adapter;

import android.view.View;

import com.torbetix.app.translate.model.TranslateResult;

import app.util.ClipboardHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ResultLongClickListener implements View.OnLongClickListener {
    public final TranslateResult result;

    public ResultLongClickListener(TranslateResult translateResult) {
        this.result = translateResult;
    }

    @Override
    public final boolean onLongClick(View it) {
        ClipboardHelper clipboardHelper = ClipboardHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        clipboardHelper.copyText(it, this.result.getTargetText());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
