/*
 * Adapts a Kotlin function to View.OnClickListener. Each click first calls h_2.a with this
 * listener and the view, then invokes the callback, and it throws if the callback returns null.
 */
package app.map.switchmap;

import android.view.View;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.functions.Function1;

public final class DelegatingClickListener implements View.OnClickListener {
    public final Function1 callback;

    public DelegatingClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.callback.invoke(view), "invoke(...)");
    }
}
