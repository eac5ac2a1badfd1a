/*
 * Shows the order shortcuts on a profile-style screen. Each of five tappable rows runs its action
 * inside requireLogin, then opens either the order center with a status string or the trip plan
 * screen. bindItinerary fills the itinerary title and detail views through ItineraryModel, using
 * the given data or nothing when it is null. The click wiring in init depends on inflation
 * happening first, because findViewById searches the inflated children.
 */
package com.torbetix.app.mine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbetix.app.R
import com.torbetix.app.mine.model.ItineraryModel
import com.torbetix.app.order.center.OrderCenterActivity
import com.torbetix.app.trip.TripPlanActivity
import com.torbetix.app.trip.model.StrokeDetailResponse
import app.extensions.onClick2
import app.extensions.requireLogin

class MineOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_mine_order, this, true)

        // The safe call skips wiring a row whose id is missing from the layout instead of
        // throwing.
        findViewById<LinearLayout>(R.id.view_mine_order_all)?.onClick2 {
            context.requireLogin {
                // Each row passes its own status string: ALL here, then CREATED, CONFIRMED and
                // CANCELLED for the pending, processing and refund rows.
                OrderCenterActivity.start(context, "ALL")
            }
        }
        findViewById<LinearLayout>(R.id.view_mine_order_pending)?.onClick2 {
            context.requireLogin {
                OrderCenterActivity.start(context, "CREATED")
            }

        }
        findViewById<LinearLayout>(R.id.view_mine_order_processing)?.onClick2 {
            context.requireLogin {
                OrderCenterActivity.start(context, "CONFIRMED")
            }

        }
        findViewById<LinearLayout>(R.id.view_mine_order_refund)?.onClick2 {
            context.requireLogin {
                OrderCenterActivity.start(context, "CANCELLED")
            }

        }

        findViewById<ConstraintLayout>(R.id.view_mine_order_itinerary)?.onClick2 {
            context.requireLogin {
                TripPlanActivity.start(context)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindItinerary(data: StrokeDetailResponse.StrokeDetailData?, isMine: Boolean? = true) {
        // Null data still reaches ItineraryModel, with a null start date and an empty title.
        if (data == null) {
            // isMine defaults to true here when the caller passes null; the branch with data does
            // the same.
            ItineraryModel.setItineraryViewMineInfo(
                findViewById(R.id.view_mine_order_itinerary_title),
                findViewById(R.id.view_mine_order_itinerary_detail),
                null,
                "",
                isMine ?: true
            )
        } else {
            // The start date and title come straight from the response data.
            ItineraryModel.setItineraryViewMineInfo(
                findViewById(R.id.view_mine_order_itinerary_title),
                findViewById(R.id.view_mine_order_itinerary_detail),
                data.start_date,
                data.title,
                isMine ?: true
            )
        }
    }

}
