/*
 * Shows the permission notice dialog. Invoking it joins title and message into one text and builds
 * a CommonDialog with it. The dialog's buttons go to a DialogActionListener, whose right button
 * opens the app's settings page.
 */
package com.torbetix.app.webview;

import android.text.TextUtils;

import com.torbetix.app.widget.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class DialogTask extends Lambda implements Function0 {
    public final WebViewActivity activity;
    public final String message;
    public final String title;

    static {
        vmppro.init(588);
        vmppro.init(587);
    }

    public DialogTask(WebViewActivity webViewActivity, String title, String message) {
        super(0);
        this.activity = webViewActivity;
        this.title = title;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // An empty title shows only the message. For example, title "" with message "Camera
        // needed" gives "Camera needed", while title "Note" gives "Note\nCamera needed".
        String content = TextUtils.isEmpty(this.title) ? this.message : this.title + "\n" + this.message;
        // Mask 6 sets bits 1 and 2 of the generated $default method, so the second and third
        // arguments keep their declared defaults while false is passed explicitly.
        CommonDialog dialog = CommonDialog.Companion.newInstance$default(CommonDialog.Companion, content, null, null, false, 6, null);
        dialog.setCallback(new DialogActionListener(this.activity));
        dialog.showSafely(this.activity.getSupportFragmentManager());
    }
}
