/*
 * Relative layout that stays invisible until attached, then on every attach becomes visible and
 * plays the bottom_up_in animation.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torbetix.app.R;

public final class MatchParentBottomLayout extends RelativeLayout {

    public MatchParentBottomLayout(Context context) {
        this(context, null, 0);
    }

    public MatchParentBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchParentBottomLayout(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // Starting invisible keeps the layout from being drawn in its final place before the entry
        // animation begins.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the reveal to a later message on the view's queue instead of running it
        // inside the attach callback, so visibility and animation start together after attachment
        // has finished.
        post(new Runnable() {
            @Override
            public final void run() {
                MatchParentBottomLayout.this.setVisibility(View.VISIBLE);
                Animation ani = AnimationUtils.loadAnimation(MatchParentBottomLayout.this.getContext(), R.anim.bottom_up_in);
                MatchParentBottomLayout.this.startAnimation(ani);
            }
        });
    }

}
