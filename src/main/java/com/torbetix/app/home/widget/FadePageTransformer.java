/*
 * Cross-fades ViewPager pages in place. Each page is shifted back by its own scroll offset so the
 * pages stay stacked, and its alpha falls linearly with its distance from the centre.
 */
package com.torbetix.app.home.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FadePageTransformer implements ViewPager.PageTransformer {

    public FadePageTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Example: at position -0.25 the page shifts right by a quarter of its width and shows at
        // alpha 0.75. Pages at positions beyond 1 are left untouched.
        if (position < 0) {
            page.setTranslationX((float) (-(pageWidth * position)));
            page.setAlpha(1 - Math.abs(position));
        } else if (((double) position) >= 0.0D && position <= 1.0F) {
            page.setTranslationX((float) pageWidth);
            page.setTranslationX((float) (-(pageWidth * position)));
            page.setAlpha(Math.abs(position - 1));
        }
    }
}
