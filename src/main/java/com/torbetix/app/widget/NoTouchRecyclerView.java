/*
 * RecyclerView that ignores touch entirely: it never intercepts and never consumes, so children
 * still receive touches while finger scrolling of the list is off.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    public NoTouchRecyclerView(Context context) {
        this(context, null, 0);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false for ACTION_DOWN too means no further events of that gesture are
        // delivered here.
        return false;
    }

}
