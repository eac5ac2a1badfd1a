/*
 * A function that does nothing and is AppErrorDialog's default hook for the image, message and
 * button views; it casts the three arguments to ImageView, TextView and TextView, so other
 * non-null types throw ClassCastException.
 */
package com.torbetix.app.badge.widget;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DefaultViewsAction implements Function3<Object, Object, Object, Unit> {
    public static final DefaultViewsAction INSTANCE = new DefaultViewsAction();

    @Override
    public Unit invoke(Object arg0, Object arg1, Object arg2) {
        this.onViewsBound((ImageView) arg0, (TextView) arg1, (TextView) arg2);
        return Unit.INSTANCE;
    }

    public DefaultViewsAction() {
    }

    public final void onViewsBound(ImageView imageView, TextView textView, TextView textView2) {
    }
}
