package app.ui.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    public final float alpha;

    public ScalePageTransformer(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void transformPage(View view, float position) {
        // Pages beyond one page away are held at 80% scale with the minimum alpha.
        if (position < -1.0f) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.setAlpha(alpha);
        } else if (position < 1.0f) {
            // [-1,1)
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            // Translation is only a pixel or less, taken from the scale factor in the range 0.8 to
            // 1.
            if (position > 0) {
                // pos = 0.001 左移
                view.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                // pos = -0.001 右移
                view.setTranslationX(scaleFactor);
            }
            // At position 0 the scale is 1.0; at position 0.5 it is 0.8 + 0.2 * 0.5 = 0.9.
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
            // Fade the page relative to its size.
            view.setAlpha(alpha + (1 - alpha) * (1 - Math.abs(position)));
        } else {
            // [1,+Infinity)
            // This page is way off-screen to the right.
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.setAlpha(alpha);
        }
    }
}
