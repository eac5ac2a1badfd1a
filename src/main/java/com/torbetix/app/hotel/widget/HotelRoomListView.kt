/*
 * Holds two adapters in one layout: tabs in a horizontal list and rooms in a vertical list whose
 * nested scrolling is off so it moves with the page around it. A tab tap changes only the tab
 * selection and reports it through the refresh listener. The rooms shown change only through
 * setRoomData, which also decides whether the more row appears; updateRoomInfo passes the hotel id
 * and room filter to the room adapter.
 */
package com.torbetix.app.hotel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.hotel.order.room.RoomInfo
import app.hotel.order.room.RoomListAdapter
import app.hotel.order.room.RoomTab
import app.hotel.order.room.RoomTabAdapter
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelRoomResponse

/**
 * Room block of the hotel detail: label tabs over the room list. Only the first roomLimit rooms
 * are shown until "more" is tapped. Switching a tab hands the selected tab names, joined by ",",
 * to the refresh listener.
 */
class HotelRoomListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tabAdapter: RoomTabAdapter
    private val roomAdapter: RoomListAdapter
    private var refreshTabListener: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_room_list, this, true)
        val tabList = findViewById<RecyclerView>(R.id.hotelRoomListTabs)
        tabList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabAdapter = RoomTabAdapter(tabList)
        tabList.adapter = tabAdapter
        tabAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<RoomTab> {
            override fun onItemClick(itemView: View, item: RoomTab, position: Int, viewType: Int) {
                // A tap toggles the tab. Selecting a tab that is not multi-select clears every
                // other tab first, selecting a multi-select tab adds it to the current selection,
                // and deselecting touches no other tab.
                val selected = !item.isSelected
                if (selected && !item.isMultipleSelected) {
                    tabAdapter.items.forEach { it.isSelected = false }
                }
                item.isSelected = selected
                tabAdapter.notifyDataSetChanged()
                // The names come in list order, e.g. "A,C"; a null name gives an empty entry and
                // no selection gives an empty string.
                refreshTabListener?.invoke(
                    tabAdapter.items.filter { it.isSelected }.joinToString(",") { it.tabName.orEmpty() })
            }
        })
        val roomList = findViewById<RecyclerView>(R.id.hotelRoomListRooms)
        roomList.layoutManager = LinearLayoutManager(context)
        roomList.isNestedScrollingEnabled = false
        roomAdapter = RoomListAdapter(roomList, context)
        roomList.adapter = roomAdapter
    }

    fun updateRoomInfo(hotelId: String?, hotelName: String?, cityCode: String?, roomFilter: String?) {
        roomAdapter.setParams(hotelId, null, null, roomFilter)
    }

    fun setRoomData(tabs: List<RoomTab>?, rooms: List<HotelRoomResponse>?, roomLimit: Int?) {
        // The tab row is hidden when there are no tabs.
        findViewById<View>(R.id.hotelRoomListTabs).visibility = if (tabs.isNullOrEmpty()) View.GONE else View.VISIBLE
        tabAdapter.replaceItems(tabs)
        // Null rooms count as an empty list.
        val all: List<RoomInfo> = rooms ?: emptyList()
        val more = findViewById<TextView>(R.id.hotelRoomListMore)
        // Example: 8 rooms with a limit of 3 shows 3 rooms and the more text with 5; a null limit,
        // or 3 rooms or fewer, shows them all and hides the row.
        if (roomLimit != null && all.size > roomLimit) {
            roomAdapter.replaceItems(all.take(roomLimit))
            more.text = context.getString(R.string.hotel_room_list_more, all.size - roomLimit)
            more.visibility = View.VISIBLE
            // The handler keeps this call's full list, and each call sets a new handler, so a tap
            // always shows the rooms of the latest setRoomData.
            more.setOnClickListener {
                roomAdapter.replaceItems(all)
                more.visibility = View.GONE
            }
        } else {
            roomAdapter.replaceItems(all)
            more.visibility = View.GONE
        }
    }

    fun setRefreshTabListener(listener: ((String) -> Unit)?) {
        refreshTabListener = listener
    }
}
