/*
 * Gives every item of a RecyclerView bottom, right and left offsets taken from DensityUtils.a,
 * leaving the top offset untouched.
 */
package com.torbetix.app.expressticketlist

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import app.util.DensityUtils

class ItemSpacingDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        outRect.bottom = DensityUtils.a(21)
        outRect.right = DensityUtils.a(20)
        outRect.left = DensityUtils.a(20)
    }
}
