/*
 * Click listener that closes the screen: each click is passed to ClickTracker.trackClick, then the
 * stored context is finished if it is an AppCompatActivity.
 */
package com.torbetix.app.badge.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import f.g.a.g.h.h.ClickTracker;

public final class BackClickListener implements View.OnClickListener {
    public final Context context;
    
    public BackClickListener(Context context) {

        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickTracker.trackClick(this, view);
        Context context2 = this.context;
        // Any other context is mapped to null, so the click does nothing beyond tracking.
        if (!(context2 instanceof AppCompatActivity)) {
            context2 = null;
        }
        Activity activity = (AppCompatActivity) context2;
        if (activity != null) {
            activity.finish();
        }
    }
}
