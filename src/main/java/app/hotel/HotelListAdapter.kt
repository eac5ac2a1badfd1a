/*
 * Binds hotel rows from TripSelectItemData: for an item that is present, each bind fills the
 * title, price, distance, two label lines, star, cover image and favourite icon. When the hotel
 * has more than two rooms, the bind also fills a horizontal nested room list. Clicks change no
 * state here: the favourite icon reports (position, item) to clickCollect, and a room tap reports
 * (row position, room position, room) to clickRoom. The owner then updates the data and rebinds.
 */
package app.hotel

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.globalOnClick
import app.extensions.setTextWithGone
import app.hotel.adapter.RoomListAdapter as HotelRoomAdapter
import app.util.LanguageHelper
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.AsyncImageView

class HotelListAdapter(
    recyclerView: RecyclerView,
    val clickCollect: (Int, TripSelectItemData) -> Unit,
    val clickRoom: (Int, Int, IndoorMapListResponse.RoomItem) -> Unit
) : BaseRecyclerAdapter<TripSelectItemData>(recyclerView) {

    // The room list is only shown for more than two rooms
    fun hasManyRooms(rooms: List<IndoorMapListResponse.RoomItem>?): Boolean {
        // Null and empty lists both count as too few rooms; for example, 2 rooms gives false and 3
        // gives true.
        if (rooms.isNullOrEmpty()) {
            return false
        }
        return rooms.size > 2
    }

    override fun onBindItem(holder: BaseViewHolder2?, data: TripSelectItemData?, position: Int, viewType: Int) {
        if (data != null) {
            holder?.getView<TextView>(R.id.item_hotel_list_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(data.title)
                // English titles are held to one line, other languages get two.
                maxLines = if (LanguageHelper.isEnglish()) 1 else 2
            }

            holder?.getView<TextView>(R.id.item_hotel_list_value)?.apply {
                text = TextFormatter.formatHotelPriceAlt(context, data.price)
            }

            holder?.getView<TextView>(R.id.item_hotel_list_distance)?.apply {
                text = TextFormatter.formatDistance(context, data.position?.distance ?: "")
                // 0 and 8 are View.VISIBLE and View.GONE; the distance shows only when
                // LocationTools.inPark() holds and isInDoor() does not.
                visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) 0 else 8
            }

            holder?.getView<TextView>(R.id.item_hotel_list_sub_title)?.apply {
                // Without a label list, or with an empty one, the text is cleared.
                text = ""
                data.label_info?.label?.let { label ->
                    text = if (label.isNotEmpty()) label.first() else ""
                }
            }

            holder?.getView<TextView>(R.id.item_hotel_list_desc)?.apply {
                // Cleared first so a recycled row does not keep the previous hotel's second label;
                // for example, labels [A, B] put A in the sub-title and B here, while [A] leaves
                // this empty.
                text = ""
                data.label_info?.label?.let { label ->
                    if (label.size > 1) {
                        text = label[1]
                    }
                    // The green colour is set whenever a label list exists, even one with fewer
                    // than two labels.
                    setTextColor(ContextCompat.getColor(context, R.color.color_03a678))
                }
            }

            holder?.getView<TextView>(R.id.item_hotel_label)?.apply {
                setTextWithGone(data.label_info?.star)
            }

            holder?.getView<RecyclerView>(R.id.item_hotel_list_recycler_view)?.apply {
                val showRooms = hasManyRooms(data.rooms)
                // 0 shows the room strip and 8 hides it; a hidden strip keeps its old adapter,
                // which the next bind with many rooms reuses.
                visibility = if (showRooms) 0 else 8
                if (showRooms) {
                    // A recycled row reuses its room adapter, swaps the list and sets the click
                    // listener again so it reports the current position.
                    if (adapter != null) {
                        // The cast relies on the adapter having been assigned by the else branch
                        // below, the only place in this class that sets it.
                        val roomAdapter = adapter as HotelRoomAdapter
                        roomAdapter.setRooms(data.rooms ?: emptyList())
                        roomAdapter.setClickListener(
                            BaseRecyclerAdapter.ItemClickListener<IndoorMapListResponse.RoomItem> { _, roomItem, roomPosition, _ ->
                                clickRoom(position, roomPosition, roomItem)
                            }
                        )
                        // The list is swapped inside the existing adapter, so a full refresh is
                        // needed for the room rows to redraw.
                        roomAdapter.notifyDataSetChanged()
                    } else {
                        val roomAdapter = HotelRoomAdapter(data.rooms ?: emptyList())
                        roomAdapter.setClickListener(
                            BaseRecyclerAdapter.ItemClickListener<IndoorMapListResponse.RoomItem> { _, roomItem, roomPosition, _ ->
                                clickRoom(position, roomPosition, roomItem)
                            }
                        )
                        adapter = roomAdapter
                        // The layout manager is set only when the adapter is first created: one
                        // span with orientation 0, giving a single horizontal row.
                        layoutManager = GridLayoutManager(context, 1, 0, false)
                    }
                }
            }

            holder?.getView<AsyncImageView>(R.id.item_hotel_list_top)?.apply {
                loadUrlWithOptions(data.cover_image)
            }

            holder?.getView<AppCompatImageView>(R.id.item_hotel_collect_image)?.apply {
                // The heart shows as selected when is_collected equals 1 or favourited is true; a
                // tap does not change it here, only a rebind with updated data does.
                setImageResource(
                    if (data.is_collected == 1 || data.favourited == true) R.drawable.like_select
                    else R.drawable.like_nor
                )
                globalOnClick(500L) {
                    clickCollect(position, data)
                }
            }
        }
    }

    override fun getItemLayoutId(type: Int): Int {
        // Every view type uses the same row layout.
        return R.layout.item_mall_hotel_list
    }
}
