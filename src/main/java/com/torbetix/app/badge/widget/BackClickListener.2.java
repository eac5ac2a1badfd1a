package com.torbetix.app.badge.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import f.g.a.g.h.h.h_2;

/**
 * @description: 点击返回上一级 Activity
 **/
public final class BackClickListener implements View.OnClickListener {

    /**
     * Held so that the back button can finish its host Activity.
     */
    public final Context context;

    /**
     * Finishes the hosting Activity; a non-Activity context makes the click do nothing beyond
     * h_2.a.
     */
    @Override
    public final void onClick(View v) {
        h_2.a(this, v);
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public BackClickListener(Context context) {
        this.context = context;
    }
}
