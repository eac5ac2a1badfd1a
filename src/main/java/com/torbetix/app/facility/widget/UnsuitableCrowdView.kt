/*
 * Shows a titled section of `CommonModelReminder` images with a link that opens
 * `UnsuitableCrowdListActivity` with the same title and list. `bind` hides the section for an
 * empty list. With five or fewer items it inflates cards into a LinearLayout, using a margin
 * chosen by the count. With more items it uses a horizontal RecyclerView spaced by
 * `SpacingDecoration`. `bind` must run before `openCrowdList`, because `dataList` is lateinit.
 */
package com.torbetix.app.facility.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.onClick2
import app.facility.UnsuitableCrowdAdapter
import app.util.DensityUtils
import app.device.DisplayUtils
import com.torbetix.app.R
import com.torbetix.app.facility.UnsuitableCrowdListActivity
import com.torbetix.app.network.model.CommonModelReminder
import com.torbetix.app.ticket.widget.DetailTitleIconView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class UnsuitableCrowdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onGotoDetailEvent: (() -> Unit)? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned only in `bind`; reading it earlier, for example by calling `openCrowdList` first,
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var dataList: ArrayList<CommonModelReminder>
    var title: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_unsuitable_crowd, this, true)
        title = ""
    }

    fun openCrowdList() {
        UnsuitableCrowdListActivity.launch(context, title, dataList)
        // Fired after the launch call, once per click.
        onGotoDetailEvent?.invoke()
    }


    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The gap between cards is one fifth of the space the card width leaves; for example,
            // a screen width of 1080 and an `itemWidth` of 600 give a space of 96.
            val screenWidth = DisplayUtils.getScreenWidth()
            val itemWidth = DensityUtils.a(240)
            val space = (screenWidth - itemWidth) / 5
            val padding = DensityUtils.a(20)
            val index = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // The first card gets left padding and a right gap, the last card gets right padding
            // only, and every card in between gets a right gap.
            if (index == 0) {
                outRect.left = padding
                outRect.right = space
            } else {
                // This holds the last position; with no adapter it is -1, which no position
                // matches, so such items take the middle branch.
                val itemCount = (parent.adapter?.itemCount ?: 0) - 1
                if (index == itemCount) {
                    outRect.right = padding
                } else {
                    outRect.right = space
                }
            }
        }
    }

    fun bind(title: String?, dataList: ArrayList<CommonModelReminder>) {
        this.dataList = dataList
        this.title = title
        (getChildView(R.id.view_title) as DetailTitleIconView).setTitleAndIcon(title, null)
        if (dataList.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (dataList.size <= 5) {
            val llContent = getChildView(R.id.view_list_ll) as LinearLayout
            llContent.visibility = VISIBLE
            llContent.removeAllViews()
            // The margin shrinks as the count grows (2→90, 3→75, 4→45, 5→30) and is passed through
            // `DensityUtils.a`; a single card gets 0.
            val itemMargin: Int = when (dataList.size) {
                2 -> {
                    90
                }

                3 -> {
                    75
                }

                4 -> {
                    45
                }

                5 -> {
                    30
                }

                else -> {
                    0
                }
            }
            for ((index, item) in dataList.withIndex()) {
                val layoutRoot =
                    LayoutInflater.from(context).inflate(
                        R.layout.item_unsuitable_crowd_view,
                        getChildView(R.id.view_list_ll) as LinearLayout, false
                    )
                layoutRoot.findViewById<View>(R.id.item_unsuitable_crowd_view_fl).apply {
                    val lp = this.layoutParams as LinearLayout.LayoutParams
                    // The last card gets no end margin; for example, three cards give a(75), a(75)
                    // and 0.
                    lp.marginEnd = if (dataList.size - 1 == index) 0 else DensityUtils.a(itemMargin)
                    this.layoutParams = lp
                }
                val ivImage = layoutRoot.findViewById<AsyncImageView>(R.id.item_unsuitable_crowd_view_image)
                ivImage.loadUrlWithOptions(item.image)
                // The row is emptied before the cards are added, so each bind shows only its own set.
                llContent.addView(layoutRoot)
            }
        } else {
            (getChildView(R.id.view_list_recycler) as RecyclerView).visibility = VISIBLE
            (getChildView(R.id.view_list_recycler) as RecyclerView?)?.apply {
                this.layoutManager = LinearLayoutManager(
                    this.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                val adapter =
                    UnsuitableCrowdAdapter((this.findViewById(R.id.view_list_recycler) as RecyclerView?)!!)
                adapter.replaceItems(dataList)
                this.adapter = adapter
                // The decoration is added only once, so rebinding does not stack extra offsets
                // onto each item.
                if (itemDecorationCount == 0) addItemDecoration(SpacingDecoration())
            }
        }
        //view_look_detail
        val viewDetail=getChildView(R.id.view_look_detail) as AppTextView
        // The listener is set again on every bind, so the link always opens the most recently
        // bound title and list.
        viewDetail.onClick2 {
            openCrowdList()
        }
    }



    /**
     * Same lazy id-to-view cache as in the other section; a null lookup is retried on each call.
     */
    fun getChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var mappedObject = viewCache!![id]
        if (mappedObject == null) {
            mappedObject = findViewById<View>(id)
            viewCache!![id] = mappedObject
        }
        return mappedObject
    }
}
