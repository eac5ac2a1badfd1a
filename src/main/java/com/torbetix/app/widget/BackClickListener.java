/*
 * Reports the click to ClickTracker, then runs the wrapped callback. TitleBar installs it on the
 * back icon in place of the listener that finishes the activity.
 */
package com.torbetix.app.widget;

import android.view.View;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.functions.Function0;

public final class BackClickListener implements View.OnClickListener {
    public final Function0 listener;

    public BackClickListener(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        ClickTracker.onClick(this, view);
        this.listener.invoke();
    }
}
