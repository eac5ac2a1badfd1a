/*
 * Adds a gap below each row of a RecyclerView and leaves the other sides as given.
 */
package com.torbetix.app.reservation.widget.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Only the bottom offset is set, taken from DensityUtils.a(10).
      outRect.bottom = DensityUtils.a(10);
   }
}
