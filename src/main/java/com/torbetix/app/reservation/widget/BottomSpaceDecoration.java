/*
 * Gives every RecyclerView item the same bottom offset, DensityUtils.a(20), whatever its position;
 * HomeOrderDialog attaches it to its order list.
 */
package com.torbetix.app.reservation.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent, RecyclerView.State state) {

    outRect.bottom = DensityUtils.a(20);
  }
}
