/*
 * Scales each ViewPager page by max(0.93, 1 - |position|), so the centred page is 1.0, a page at
 * 0.05 is 0.95, and pages at 0.07 or farther away stay at 0.93. All three branches apply the same
 * scale.
 */
package app.ui.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {
   public final float minScale = 0.93F;

   @Override
   public void transformPage(View page, float position) {
      float scaleFactor = Math.max(this.minScale, 1.0F - Math.abs(position));
      if (position < (float)0) {
         page.setScaleX(scaleFactor);
         page.setScaleY(scaleFactor);
      } else if (position >= (float)0 && position < (float)1) {
         page.setScaleX(scaleFactor);
         page.setScaleY(scaleFactor);
      } else if (position >= (float)1) {
         page.setScaleX(scaleFactor);
         page.setScaleY(scaleFactor);
      }

   }
}
