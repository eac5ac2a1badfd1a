/*
 * Zero-argument Kotlin function that does nothing and returns Unit; its shared INSTANCE is the
 * default onRetry of BadgeLoadingView.
 */
package com.torbetix.app.badge.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpRetryAction INSTANCE = new NoOpRetryAction();

    public NoOpRetryAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
