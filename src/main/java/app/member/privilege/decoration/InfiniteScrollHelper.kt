/*
 * Wraps a RecyclerView's adapter in one that repeats its items many times and starts scrolling in
 * the middle, so the list seems to loop both ways. It also adds even spacing around each item.
 * attach needs the RecyclerView to already have a layout manager and an adapter. It first puts
 * back any adapter it replaced earlier, then installs the wrapper. The wrapper maps every row back
 * to a wrapped item by modulo and forwards view type, id, creation and binding to it.
 */
package app.member.privilege.decoration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.extensions.LogUtils

/**
 * RecyclerView infinite scroll helper based on wrapped adapter
 */
class InfiniteScrollHelper {

    /**
     * Row index the list was scrolled to in attach.
     */
    private var scrollPosition: Int = 0
    private var originalAdapter: Adapter<*>? = null
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var recyclerView: RecyclerView? = null

    fun attach(
        recyclerView: RecyclerView,
        infinite: Boolean,
        repeatCount: Int,
        spacing: Int
    ) {
        // Restoring first means a second attach wraps the real adapter again instead of wrapping
        // the previous wrapper.
        restoreAdapter()
        this.recyclerView = recyclerView

        val originalAdapter = recyclerView.adapter!! as Adapter<ViewHolder>


        this.originalAdapter = originalAdapter
        val infiniteAdapter =
            InfiniteScrollAdapter(recyclerView, originalAdapter, infinite, repeatCount, spacing)
        this.infiniteAdapter = infiniteAdapter
        // Stable-id mode is copied before the wrapper is set on the RecyclerView, because
        // RecyclerView rejects this change once the adapter has observers.
        infiniteAdapter.setHasStableIds(originalAdapter.hasStableIds())
        recyclerView.adapter = infiniteAdapter
        // Starts halfway through the repeated rows: 5 items with repeatCount 100 give 500 rows and
        // open at row 250, item 0 (250 % 5). An odd product, such as 5 items with repeatCount 3,
        // opens at row 7, which is item 2. With infinite off the list opens at the top.
        scrollPosition = if (infinite) repeatCount * originalAdapter.itemCount / 2 else 0
        recyclerView.scrollToPosition(scrollPosition)
    }


    /**
     * Hands the RecyclerView back its own adapter and forgets it; before the first attach this
     * does nothing.
     */
    private fun restoreAdapter() {
        recyclerView?.adapter = originalAdapter
        recyclerView = null
    }


    private class InfiniteScrollAdapter<VH : ViewHolder>(
        recyclerView: RecyclerView,
        private val wrappedAdapter: Adapter<VH>,
        private var infinite: Boolean,
        private val repeatCount: Int,
        private val spacing: Int
    ) : Adapter<VH>() {

        /**
         * Vertical unless the layout manager scrolls only horizontally, which decides which pair
         * of margins carries the spacing.
         */
        private val orientation: Int =
            if (recyclerView.layoutManager!!.canScrollVertically() || !recyclerView.layoutManager!!.canScrollHorizontally()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL

        /**
         * Each side gets half so neighbours sit a full spacing apart; odd values round down, so 9
         * gives 4 per side and 8 between items.
         */
        private val halfSpacing = (spacing / 2.0f).toInt()

        init {
            // Rows repeat the wrapped adapter's items, so any change there redraws every row.
            wrappedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
            })
        }

        /**
         * With infinite off the wrapper mirrors the wrapped list one to one. An empty wrapped
         * adapter gives zero rows either way, so the modulo lookups below are never reached.
         */
        override fun getItemCount(): Int {
            return if (infinite) wrappedAdapter.itemCount * repeatCount else wrappedAdapter.itemCount
        }

        override fun getItemId(position: Int): Long {
            // Repeated rows share the id of their source item.
            return wrappedAdapter.getItemId(position % wrappedAdapter.itemCount)
        }

        override fun getItemViewType(position: Int): Int {
            return wrappedAdapter.getItemViewType(position % wrappedAdapter.itemCount)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            wrappedAdapter.onBindViewHolder(holder, position % wrappedAdapter.itemCount)
        }

        /**
         * Margins are set once per created holder, not on each bind, and the item's layout params
         * must be MarginLayoutParams or the cast throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            LogUtils.logDebug("DEBUG_LOG_PRINT") { "spaceValue -> $halfSpacing" }
            return wrappedAdapter.onCreateViewHolder(parent, viewType)
                .apply {
                    itemView.apply {
                        (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            leftMargin = if (orientation == RecyclerView.HORIZONTAL) {
                                halfSpacing
                            } else {
                                0
                            }
                            rightMargin =
                                if (orientation == RecyclerView.HORIZONTAL) halfSpacing else 0
                            topMargin =
                                if (orientation == RecyclerView.HORIZONTAL) 0 else halfSpacing
                            bottomMargin =
                                if (orientation == RecyclerView.HORIZONTAL) 0 else halfSpacing
                        }
                    }

                }
        }

    }
}
