/*
 * Click listener that finishes the Activity it was built with: each click passes itself and the
 * view to h_2.a, then calls finish only when the stored context is an Activity and otherwise does
 * nothing.
 */
package com.torbetix.app.guest.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import f.g.a.g.h.h.h_2;

public final class CloseOnClickListener implements View.OnClickListener {
    public final Context context;

    public CloseOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        Object obj = this.context;
        if ((obj instanceof Activity) == true) {
            ((Activity) obj).finish();
        }
    }
}
