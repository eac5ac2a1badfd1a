/*
 * A function that does nothing and is AppErrorDialog's default hook for the back icon; it casts
 * its argument to ImageView, so any other non-null type throws.
 */
package com.torbetix.app.badge.widget;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultImageAction implements Function1<Object, Unit> {
    public static final DefaultImageAction INSTANCE = new DefaultImageAction();

    @Override
    public Unit invoke(Object arg0) {
        this.onImageClick((ImageView) arg0);
        return Unit.INSTANCE;
    }

    public DefaultImageAction() {
    }

    public final void onImageClick(ImageView imageView) {
    }
}
