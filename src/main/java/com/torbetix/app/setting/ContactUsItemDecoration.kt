/*
 * Offsets are computed for each child on every layout pass. The super call first sets all edges to
 * zero, and then position 0 alone gets its inset.
 */
package com.torbetix.app.setting

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.deeplink.DimenUtils

/**
 * Adds top spacing above the first item of the contact list.
 */
class ContactUsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that is being removed reports NO_POSITION (-1) here, so it gets no top inset.
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == 0) {
            outRect.top = DimenUtils.dpToPx(20)
        }
    }
}
