/*
 * Adapts a Kotlin no-argument function to a View click listener: each click first passes this
 * listener and the view to h_2.a, then invokes the function.
 */
package com.torbetix.app.guest.widget;

import android.view.View;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function0 listener;

    public CallbackClickListener(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        this.listener.invoke();
    }
}
