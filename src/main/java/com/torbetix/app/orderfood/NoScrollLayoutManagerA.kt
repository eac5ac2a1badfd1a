/*
 * Linear layout manager whose list never scrolls vertically on its own.
 */
package com.torbetix.app.orderfood

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLayoutManagerA(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
