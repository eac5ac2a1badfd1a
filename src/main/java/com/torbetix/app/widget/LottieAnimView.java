/*
 * Lottie view that notes whether an animation was running when it left the window and plays it
 * again when it is attached once more.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimView extends LottieAnimationView{

    public boolean restartOnAttach;

    public LottieAnimView(Context context) {
        this(context, null);
    }

    public LottieAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            if (!isAnimating()) {
                playAnimation();
            }
            // The flag is cleared even when the animation is already running, so each detach while
            // animating leads to at most one restart.
            restartOnAttach = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // resume the animation once the view is attached again
        if(isAnimating()){
            restartOnAttach = true;
        }
        // Reading isAnimating before this call means the flag reflects the animation as it was
        // before the base class handles detachment.
        super.onDetachedFromWindow();
    }
}
