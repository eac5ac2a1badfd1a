package com.torbetix.app.hotel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbetix.app.R

/**
 * Shown in the detail list in place of the rooms when a room request came back with none.
 */
class HotelListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_list_empty, this, true)
    }
}
