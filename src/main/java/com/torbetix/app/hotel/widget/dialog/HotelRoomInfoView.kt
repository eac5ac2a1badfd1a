/*
 * Builds its rows in code inside the container from its layout: each row is a horizontal
 * LinearLayout with a grey name label at least 80 dp wide and a dark content label that takes the
 * remaining width.
 */
package com.torbetix.app.hotel.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils
import com.torbetix.app.R
import com.torbetix.app.hotel.model.BaseInfo

/**
 * Room information block of the room detail: one "name  content" row per base info entry.
 */
class HotelRoomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_room_info, this, true)
    }

    /** Replaces the rows with the given entries. */
    fun setDate(list: List<BaseInfo>) {
        val container = findViewById<LinearLayout>(R.id.hotelRoomInfoList)
        // Old rows are removed first, so each call replaces the rows instead of appending; an
        // empty list leaves no rows.
        container.removeAllViews()
        for (info in list) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            // 5 dp above and below each row, converted to pixels.
            row.setPadding(0, DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5))
            row.addView(TextView(context).apply {
                text = info.infoName
                setTextColor(0xFF999999.toInt())
                minWidth = DensityUtils.dpToPx(80)
            })
            // Width 0 with weight 1 lets the content fill the space the name leaves and wrap there
            // rather than run past the row.
            row.addView(TextView(context).apply {
                text = info.infoContent
                setTextColor(0xFF212121.toInt())
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            container.addView(row)
        }
    }
}
