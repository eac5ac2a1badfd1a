/*
 * Kotlin no-argument callback that closes the given UpdateProductActivity: invoke calls cancel,
 * which finishes the activity, and returns null.
 */
package com.torbetix.app.order.update;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {

    public final UpdateProductActivity activity;

    @Override
    public Object invoke() {
        cancel();
        return null;
    }

    public final void cancel() {
        this.activity.finish();
    }

    public CancelAction(UpdateProductActivity com) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = com;
    }

}
