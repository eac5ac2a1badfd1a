/*
 * Shrinks ViewPager pages by their distance from the centre: the centred page keeps full size, and
 * pages at position ±1 or further are scaled to 0.9. Vertical scale is always applied; horizontal
 * scale only when scaleX is true.
 */
package app.reservation.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScalePageTransformer implements ViewPager.PageTransformer {

    public final boolean scaleX;

    public ScalePageTransformer(boolean scaleX) {
        this.scaleX = scaleX;
    }

    static {
        new Companion(null);
    }

    private static final float MAX_SCALE = 1.0F;
    private static final float MIN_SCALE = 0.9F;

    @Override
    public void transformPage(View view, float position) {
        float scaleFactor;
        if (position < -1) {
            position = -1.0F;
        } else if (position > 1) {
            position = 1.0F;
        }
        if (position < 0) {
            scaleFactor = (1 + position);
        } else {
            scaleFactor = (1 - position);
        }
        // Scale is 0.9 plus 0.1 times (1 - |position|): position 0 gives 1.0, -0.5 gives 0.95, and
        // ±1 or beyond gives 0.9.
        float scale = MIN_SCALE + scaleFactor * (MAX_SCALE - MIN_SCALE);
        if (scaleX) {
            view.setScaleX(scale);
        }
        view.setScaleY(scale);
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
