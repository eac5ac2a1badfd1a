/*
 * On click, reports to ClickTracker and then finishes the held context. It does this only when the
 * context is an Activity; for any other context the click is only tracked.
 */
package com.torbetix.app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import f.g.a.g.h.h.ClickTracker;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final Context context;

    public FinishActivityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ClickTracker.onClick(this, view);
        Context context = this.context;
        if (!(context instanceof Activity)) return;
        ((Activity)context).finish();
    }
}
