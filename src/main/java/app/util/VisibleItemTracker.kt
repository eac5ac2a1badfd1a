package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Reports the range of visible item positions [first, last] of a list: once after its first
 * layout and again each time scrolling comes to rest (exposure tracking).
 */
class VisibleItemTracker {

    fun trackVisibleItems(recyclerView: RecyclerView?, callback: (IntArray) -> Unit) {
        recyclerView ?: return
        recyclerView.post { report(recyclerView, callback) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) report(recyclerView, callback)
            }
        })
    }

    private fun report(recyclerView: RecyclerView, callback: (IntArray) -> Unit) {
        val range = when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager ->
                intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
            is StaggeredGridLayoutManager ->
                intArrayOf(
                    manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION,
                    manager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
                )
            else -> return
        }
        if (range[0] == RecyclerView.NO_POSITION || range[1] == RecyclerView.NO_POSITION) return
        callback(range)
    }
}
