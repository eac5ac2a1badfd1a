package app.park.booking

import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.R
import com.torbetix.app.park.model.ParkControlResponse

/**
 * The sessions of a booking day: "start - end"; a full session (is_full 1 or nothing available)
 * cannot be chosen, the chosen one is marked selected and reported to the listener.
 */
class ParkBookingTimeListAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ParkControlResponse.ParkBookingTimeItem>(recyclerView) {

    interface Listener {
        fun onTimeSelected(item: ParkControlResponse.ParkBookingTimeItem)
    }

    private var listener: Listener? = null

    /** time_id of the chosen session as text, "" while none is chosen. */
    var selectedTimeId: String = ""

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onBindItem(
        holder: BaseViewHolder2,
        data: ParkControlResponse.ParkBookingTimeItem?,
        position: Int,
        scrollState: Int
    ) {
        if (data == null) {
            return
        }
        val full = data.is_full == 1 || data.available <= 0
        holder.setText2(R.id.item_booking_time_text, "${data.startTime.orEmpty()} - ${data.endTime.orEmpty()}")
        holder.itemView.isEnabled = !full
        holder.itemView.isSelected = data.time_id?.toString() == selectedTimeId
        holder.itemView.setOnClickListener {
            if (!full) {
                selectedTimeId = data.time_id?.toString() ?: ""
                notifyDataSetChanged()
                listener?.onTimeSelected(data)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_park_booking_time
}
