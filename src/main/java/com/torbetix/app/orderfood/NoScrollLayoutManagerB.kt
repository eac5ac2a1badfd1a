/*
 * Behaves as a linear layout manager, except that vertical scrolling is always refused.
 */
package com.torbetix.app.orderfood

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLayoutManagerB(context: Context?):LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
