/*
 * Keeps the counts in the fragment while it is open: newInstance stores the start counts and
 * limits in the arguments, onCreateView reads them back and clamps the counts, and each plus or
 * minus tap changes a count and calls refresh to redraw the numbers and enable or disable the
 * buttons. The listener is a plain property set by the caller after newInstance, not an argument.
 * Only confirm calls it, so cancelling leaves the caller's values unchanged.
 */
package com.torbetix.app.hotel.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.torbetix.app.R
import com.torbetix.app.widget.BottomSheetDialogFragment

/**
 * Guests of one booked room: adults (at least 1) and children, each within its own limit and
 * together within the room's occupancy. Confirm hands the counts to onGuestsChangeListener.
 */
class HotelGuestsNumberDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ADULT = "adult"
        private const val CHILD = "child"
        private const val MAX_OCCUPANCY = "max_occupancy"
        private const val MAX_ADULT = "max_adult"
        private const val MAX_CHILD = "max_child"

        /**
         * maxAdultChild caps adults plus children and maxAdultNum caps adults, and a value of 0 or
         * less turns either cap off; maxChildNum of 0 allows no children.
         */
        fun newInstance(adultCount: Int, childrenCount: Int, maxAdultChild: Int, maxAdultNum: Int, maxChildNum: Int) =
            HotelGuestsNumberDialog().apply {
                arguments = Bundle().apply {
                    putInt(ADULT, adultCount)
                    putInt(CHILD, childrenCount)
                    putInt(MAX_OCCUPANCY, maxAdultChild)
                    putInt(MAX_ADULT, maxAdultNum)
                    putInt(MAX_CHILD, maxChildNum)
                }
            }
    }

    var onGuestsChangeListener: ((adultCount: Int, childrenCount: Int) -> Unit)? = null

    private var adults = 1
    private var children = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_hotel_guests_number_dialog, container, false)
        val args = arguments ?: Bundle()
        // Start counts are clamped to at least 1 adult and 0 children; upper limits are not
        // applied here, so a start above a limit stays until it is reduced.
        adults = maxOf(1, args.getInt(ADULT, 1))
        children = maxOf(0, args.getInt(CHILD, 0))
        val maxOccupancy = args.getInt(MAX_OCCUPANCY, 0)
        val maxAdult = args.getInt(MAX_ADULT, 0)
        val maxChild = args.getInt(MAX_CHILD, 0)
        val adultText = view.findViewById<TextView>(R.id.adultNumber)
        val childText = view.findViewById<TextView>(R.id.childNumber)
        fun refresh() {
            adultText.text = adults.toString()
            childText.text = children.toString()
            // Once the total reaches the occupancy both plus buttons are disabled, e.g. occupancy
            // 4 with 3 adults and 1 child, while the minus buttons stay usable.
            val full = maxOccupancy > 0 && adults + children >= maxOccupancy
            view.findViewById<View>(R.id.adultSub).isEnabled = adults > 1
            view.findViewById<View>(R.id.adultAdd).isEnabled = !full && (maxAdult <= 0 || adults < maxAdult)
            view.findViewById<View>(R.id.childSub).isEnabled = children > 0
            view.findViewById<View>(R.id.childAdd).isEnabled = !full && children < maxChild
        }
        view.findViewById<View>(R.id.adultSub).setOnClickListener { if (adults > 1) adults--; refresh() }
        // The add handlers count up only while their button is enabled, which is the state refresh
        // last set.
        view.findViewById<View>(R.id.adultAdd).setOnClickListener { if (it.isEnabled) adults++; refresh() }
        view.findViewById<View>(R.id.childSub).setOnClickListener { if (children > 0) children--; refresh() }
        view.findViewById<View>(R.id.childAdd).setOnClickListener { if (it.isEnabled) children++; refresh() }
        // Cancel closes without calling the listener.
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            onGuestsChangeListener?.invoke(adults, children)
            dismiss()
        }
        refresh()
        return view
    }

    /**
     * Shows the sheet under a fixed tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, "HotelGuestsNumberDialog")
    }
}
