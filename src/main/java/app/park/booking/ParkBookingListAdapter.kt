/*
 * setBookingList passes the list to the base adapter's setData, and onBindItem fills in the cover
 * and title of each row and sets its enabled state and click handler from its status.
 */
package app.park.booking

import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.R
import com.torbetix.app.park.model.ParkControlResponse

/**
 * The places of the park that take bookings: picture and name; a row that is open (status 1)
 * reports a tap to the listener.
 */
class ParkBookingListAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ParkControlResponse.ParkBookingItem>(recyclerView) {

    interface ItemClickListener {
        fun onItemClick(itemData: ParkControlResponse.ParkBookingItem)
    }

    private var listener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    fun setBookingList(list: List<ParkControlResponse.ParkBookingItem>?) {
        setData(list)
    }

    override fun onBindItem(
        holder: BaseViewHolder2,
        data: ParkControlResponse.ParkBookingItem?,
        position: Int,
        scrollState: Int
    ) {
        // A null item returns early, so the recycled row keeps what its previous bind put there.
        if (data == null) {
            return
        }
        holder.setImageUrl(R.id.item_park_booking_cover, data.cover_image)
        holder.setText2(R.id.item_park_booking_title, data.title)
        // Any status other than 1 disables the row, and the click handler checks the status again
        // as well.
        holder.itemView.isEnabled = data.status == 1
        // Each bind replaces the row's previous handler, and the handler reads listener only when
        // tapped, so a setListener call made after binding still takes effect.
        holder.itemView.setOnClickListener {
            if (data.status == 1) {
                listener?.onItemClick(data)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_park_booking_list
}
