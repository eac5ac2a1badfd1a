/*
 * Vertical scrolling is allowed only while the public scrollEnabled flag is true and the base
 * LinearLayoutManager also allows it. The flag starts false, so a caller must set it before any
 * vertical scroll can happen.
 */
package com.torbetix.app.search.widgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollEnabledLayoutManager extends LinearLayoutManager {
   public boolean scrollEnabled;

   @Override
   public boolean canScrollVertically() {
      return this.scrollEnabled && super.canScrollVertically();
   }

   public ScrollEnabledLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   public ScrollEnabledLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
