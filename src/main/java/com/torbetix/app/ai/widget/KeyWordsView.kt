/*
 * Shows a horizontal scrolling row of keyword strings through a KeyWordsAdapter created in the
 * constructor. setData replaces the items, setItemOnClickListener passes item taps to the
 * adapter's listener, and ItemSpacingDecoration spaces the items.
 */
package com.torbetix.app.ai.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customer.chat.KeyWordsAdapter
import com.torbetix.app.ui.adapter.BaseHeadAdapter
import app.deeplink.DimenUtils

class KeyWordsView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here. This body runs after property initializers, so the null
     * initializer of keyWordsAdapter does not overwrite the adapter created here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        keyWordsAdapter = KeyWordsAdapter(this)
        addItemDecoration(ItemSpacingDecoration())
        adapter = keyWordsAdapter
    }

    var keyWordsAdapter: KeyWordsAdapter? = null


    fun setData(data: ArrayList<String?>) {
        keyWordsAdapter?.apply {
            setData(data)
            // Redraws every item, because the adapter is given no range of changed positions.
            notifyDataSetChanged();
        }
    }

    fun setItemOnClickListener(itemOnClickListener: BaseHeadAdapter.OnHeadClickListener<String>) {
        keyWordsAdapter?.run {
            setOnItemClickListener(
                itemOnClickListener
            )
        }
    }

    inner class ItemSpacingDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            val lp = view.layoutParams as RecyclerView.LayoutParams
            // Only the first item gets a 20dp left inset, and every item gets 10dp on the right.
            // Three items therefore show 20dp at the start, 10dp gaps between items, and 10dp
            // after the last.
            if (lp.viewLayoutPosition == 0) {
                outRect.left = DimenUtils.dpToPx(20)
            }
            outRect.right = DimenUtils.dpToPx(10)
        }
    }
}
