/*
 * Click handler that opens the link held in the activity's mfrUrl field in the in-app web view.
 * setupView fills that field from the detail's frlink. Before the first load it is still the
 * initial "", so the click does nothing.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.webview.WebViewActivity;

public final class OpenDetailAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(4340);
    }

    public final void invoke_2() {
        // Face recognition page of the order.
        String link = OrderDetailActivity._access$getMFRUrl$p(this.activity);
        // Both null and empty skip the launch; setupView can set mfrUrl to null when frlink is
        // null.
        if (link != null && link.length() > 0) {
            WebViewActivity.Companion.a(WebViewActivity.Companion, this.activity, link, 0, "", 0, 0, 32, null);
        }
    }

    static {
        vmppro.init(4339);
    }

    public OpenDetailAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
