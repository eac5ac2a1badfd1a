/*
 * Shows a panel listing selected trip items in a vertical RecyclerView backed by TripBoxAdapter,
 * inflated from layout_trip_box when the view is built. setDate fills the list, makes the panel
 * visible and calls the listener's onOpen. The top area and the close icon hide the panel again
 * and call onClose. Both clear controls empty the adapter's list in place and post a TripBoxClear
 * event on the default EventBus. Callbacks go to a single listener field, so events before
 * setOnClickListener is called reach no one.
 */
package com.torbetix.app.trip.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.trip.adapter.TripBoxAdapter
import app.util.AppNative
import app.util.DensityUtils

import com.torbetix.app.R
import com.torbetix.app.trip.model.TripBoxClear
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.AppTextView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class TripBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before any click or setDate can run, which the item decoration relies on
     * with its non-null assertion.
     */
    private var adapter: TripBoxAdapter? = null
    private var listener: TripBoxListener? = null

    interface TripBoxListener {
        fun onOpen()
        fun onClose()
    }

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.layout_trip_box, this, true)
        val boxView = findViewById<MaxHeightRecyclerView>(R.id.box_recycler)
        adapter = TripBoxAdapter(boxView)
        boxView?.run {
            // Inside run the bare name resolves to the RecyclerView's own adapter property, so the
            // qualified reference is needed to read this view's field.
            adapter = this@TripBoxView.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setNestedScrollingEnabled(false)
            // Extra bottom spacing below the last item
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    recyclerView: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    // Matches only the last adapter position; with 4 items, the view at position 3
                    // gets a 30 dp bottom offset, converted to pixels.
                    if (params.viewLayoutPosition == this@TripBoxView.adapter!!.itemCount - 1) {
                        outRect.bottom = DensityUtils.dpToPx(30)
                    }
                }
            })
        }
        // The top area and the close icon behave the same way: they log the quit event, hide the
        // panel, and call onClose if a listener is set.
        findViewById<View>(R.id.top_view).onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_bag_quit", "")
            this.visibility = GONE
            listener?.onClose()
        }
        findViewById<AppCompatImageView>(R.id.box_close).onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_bag_quit", "")
            this.visibility = GONE
            listener?.onClose()
        }

        // Unlike the text button, this path logs no analytics event; both clear the adapter's
        // existing list rather than replacing it.
        findViewById<AppCompatImageView>(R.id.box_clear_img).onClick2 {
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()
            EventBus.getDefault().post(TripBoxClear())
        }
        findViewById<AppTextView>(R.id.box_clear).onClick2 {
            AnalyticsTracker.trackEvent("click_itinerary_bag_clear", "")
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()
            EventBus.getDefault().post(TripBoxClear())
        }
        findViewById<TextView>(R.id.trip_selected_itinerary)?.text =
            AppNative.getString(R.string.trip_selected_itinerary)
        findViewById<TextView>(R.id.box_clear)?.text =
            AppNative.getString(R.string.trip_clear_all)
    }

    /**
     * Becomes visible, swaps in the new list and redraws before calling onOpen, so the listener
     * sees the panel already filled.
     */
    fun setDate(data: ArrayList<TripSelectItemData>) {
        visibility = VISIBLE
        adapter?.replaceItems(data)
        adapter?.notifyDataSetChanged()
        listener?.onOpen()
    }

    /**
     * Overloads the View method with a different parameter type; it only stores the listener,
     * replacing any previous one.
     */
    fun setOnClickListener(listener: TripBoxListener) {
        this.listener = listener
    }
}
