/*
 * Draws a horizontal image carousel with a "current/total" counter, used as the header of the room
 * detail list. The init block inflates the banner layout, attaches RoomImageAdapter to
 * picRecyclerView, and adds tap and scroll listeners. bind must supply the room id, name and
 * images before those listeners do anything useful. A tap opens VideoPicturePreviewActivity on
 * that image and posts a HotelTDBean.RoomItemDetailPicture event with the flag true. When a scroll
 * settles, the counter is updated and the same event is posted with the flag false.
 */
package com.torbetix.app.hotel.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelRoomDetailResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.order.detail.model.HotelTDBean
import com.torbetix.app.ui.VideoPicturePreviewActivity
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.setupRecyclerView
import app.hotel.roomorder.ImageItem
import app.hotel.roomorder.RoomImageAdapter
import kotlinx.android.synthetic.main.view_hotel_room_image_banner.view.*
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class RoomImageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in bind. The listeners read it only once bind has given the adapter items to
     * tap or scroll.
     */
    private lateinit var roomId: String
    private var roomName: String? = ""
    /**
     * Null until bind runs, and while it is null the scroll listener returns without doing
     * anything.
     */
    private var images: List<ImageItem>? = null
    private val picAdapter: RoomImageAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_room_image_banner, this, true)
        picAdapter = RoomImageAdapter(picRecyclerView)
        picAdapter.setItemClickListener(object: BaseRecyclerAdapter.ItemClickListener<ImageItem> {
            override fun onItemClick(view: View, data: ImageItem, pos: Int, type: Int) {

                // Taking the position modulo the item count maps a position past the end back into
                // the list. For example, pos 7 with 3 images opens index 1.
                VideoPicturePreviewActivity.open(
                    context, picRecyclerView, pos % picAdapter.data.size,
                    buildBanners(picAdapter.data as List<ImageItem>, roomName)
                )
                // The last argument is true for a tap here, and false for the scroll-settled event
                // below.
                EventBus.getDefault().post(HotelTDBean.RoomItemDetailPicture(roomId, roomName ?: "", (pos + 1).toString(), true))
            }
        })
        picRecyclerView.setupRecyclerView(picAdapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            true)
        picRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() { override fun onScrollStateChanged(recyclerView: RecyclerView, x: Int) {
            val list = images ?: return
            // The code acts only once the scroll reaches the idle state, so each fling updates the
            // counter once, not on every scrolled frame.
            if (x == RecyclerView.SCROLL_STATE_IDLE) {
                val lpm = picRecyclerView.layoutManager as LinearLayoutManager
                // For example, if the first visible position is 4 and there are 3 images, the
                // index is 1 and the counter shows "2/3".
                val pos = lpm.findFirstVisibleItemPosition() % list.size
                point.text = "${pos + 1}/${list.size}"
                EventBus.getDefault().post(HotelTDBean.RoomItemDetailPicture(roomId, roomName ?: "", (pos + 1).toString(), false))
            }
        } })
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: HotelRoomDetailResponse, roomId: String) {
        this.roomId = roomId
        roomName = data.name
        images = data.images
        // Each bind resets the counter to the first image, whatever was scrolled to before.
        point.text = "1/${images!!.size}"
        picAdapter.setItems(images)
        picAdapter.notifyDataSetChanged()
    }

    /**
     * Turns each image into an "image" type banner titled with the room name, keeping list order
     * so that preview indexes match carousel indexes.
     */
    private fun buildBanners(list: List<ImageItem>, roomName: String?): ArrayList<CommonModelBanner> {
        val banners = ArrayList<CommonModelBanner>()
        list.forEach {
            banners.add(
                CommonModelBanner(
                    title = roomName,
                    media_type = "image",
                    image_url = it.imageUrl
                )
            )
        }
        return banners
    }

}
