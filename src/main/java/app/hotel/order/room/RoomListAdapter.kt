/*
 * Binds each room type of a hotel into an expandable row and nests a second list of that room's
 * offers inside it. Each bind fills the row's image, title, info, price, labels and available or
 * full styling from one RoomInfo. It creates a RoomListAdapter2 in the row's inner RecyclerView
 * the first time that list has no adapter, passing along the span count and the parameters stored
 * here. Tapping the row or its expansion view flips item.isOpen and rebinds that position, and the
 * nested list is shown only while the row is open. The nested add and sub callbacks stamp room
 * data onto the offer and post it on EventBus.
 */
package app.hotel.order.room

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alarm.CenteredBitmapDrawable
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.common.adapter.ItemSpaceDecoration
import app.extensions.CornerPosition
import app.extensions.addBubbleView
import app.extensions.globalOnClick
import app.extensions.setupRecyclerView
import hotel.booking.util.HotelEventTracker
import app.order.detail.adapter.OrderDetailActionListener
import app.util.AppNative
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.ImageLoader
import app.util.TextFormatter
import com.bumptech.glide.Glide
import com.torbetix.app.R
import com.torbetix.app.hotel.widget.dialog.RoomDetailDialog
import com.torbetix.app.hotel.widget.label.RoomOperateLabel
import com.torbetix.app.hotel.widget.label.RoomPromotionLabelView
import com.torbetix.app.hotel.widget.label.RoomServerLabel
import com.torbetix.app.order.detail.model.HotelTDBean
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import androidx.core.view.isVisible
import org.greenrobot.eventbus.EventBus

/**
 * showRoomDetail only acts when the given context is an AppCompatActivity, because it needs that
 * activity's supportFragmentManager.
 */
class RoomListAdapter(recyclerView: RecyclerView, private val context: Context) :
    BaseRecyclerAdapter<RoomInfo>(recyclerView) {

    /**
     * Nullable but never set to null here; the bind still falls back to 2 when handing it to the
     * nested adapter.
     */
    private var spanCount: Int? = 2

    /**
     * hotelId, checkIn, checkOut and source are copied into a RoomListAdapter2 only when it is
     * created, so setParams must run before rows are first bound to reach their nested lists.
     */
    private var hotelId: String? = null
    private var checkIn: String? = null
    private var checkOut: String? = null
    private var source: String? = null

    /**
     * The soft keyboard is hidden even when roomId is empty and no dialog is shown; a non-activity
     * context returns before either step.
     */
    fun showRoomDetail(roomId: String) {
        val act = context as? AppCompatActivity ?: return
        CodeUtil.hideSoftInput(act)
        if (roomId.isNotEmpty()) {
            val dialog = RoomDetailDialog.newInstance(roomId)
            dialog.show(act.supportFragmentManager, null)
        }
    }

    /**
     * Only nested adapters created after this call get the new value, because existing ones keep
     * the count they were built with.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun setParams(
        hotelId: String?,
        checkIn: String?,
        checkOut: String?,
        source: String?
    ) {
        this.hotelId = hotelId
        this.checkIn = checkIn
        this.checkOut = checkOut
        this.source = source
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.itme_hotel_room_list
    }

    override fun onBindItem(holder: BaseViewHolder2, item: RoomInfo, position: Int, viewType: Int) {
        // Keeps this holder out of the recycled pool, so the nested adapter stored in the inner
        // list's tag and any added bubble view stay with the row they were made for.
        holder.setIsRecyclable(false)
        // Only the exact string "0" marks a room as unavailable; null or any other value is
        // treated as bookable.
        val isDisable = "0" == item.roomPlaceAble
        // Without a roomId the title, image and info taps are not bound, so no detail dialog can
        // open for this row.
        item.roomId?.let {
            bindRoomClicks(holder, it)
        }

        val constraintLayout = holder.getView<ConstraintLayout>(R.id.rootView)

        // A tap on the row posts RoomItem and then RoomItemOpen with the new state. The expansion
        // tap below posts only RoomItemOpen and also logs a reserve click.
        constraintLayout?.globalOnClick {
            item.isOpen = !item.isOpen
            // The position is the one captured at bind time. Rebinding redraws the arrow rotation
            // and the nested list visibility from the flipped isOpen.
            notifyItemChanged(position)
            HotelEventTracker.instance.setRoomInfo(item.roomId ?: "", item.roomTitle?:"")
            EventBus.getDefault().post(HotelTDBean.RoomItem(item.roomId ?:"",item.roomTitle ?: ""))
            EventBus.getDefault().post(HotelTDBean.RoomItemOpen(item.isOpen))
        }

        // The last row hides the normal divider and uses lastItemLine; other rows do the reverse.
        // The chosen view's visibility is decided at the end of the bind, once it is known whether
        // the nested list is shown.
        val lastItemLine: View
        if (position == itemCount - 1) {
            holder.getView<View>(R.id.itemLine).visibility = View.GONE
            lastItemLine = holder.getView(R.id.lastItemLine)
        } else {
            holder.getView<View>(R.id.lastItemLine).visibility = View.GONE
            lastItemLine = holder.getView(R.id.itemLine)
        }
        val labelNewView = holder.getView<AsyncImageView>(R.id.label_new_view)
        if (labelNewView != null) {
            // Only the first URL in roomNewLabel is shown. The bitmap is set when the asynchronous
            // loader calls back.
            val roomNewLabelUrl = item.roomNewLabel?.firstOrNull()
            if (roomNewLabelUrl.isNullOrEmpty()) {
                labelNewView.visibility = View.GONE
            } else {
                labelNewView.visibility = View.VISIBLE
                ImageLoader.INSTANCE.loadBitmap(labelNewView.context, item.roomNewLabel?.firstOrNull() ?: "") {
                    labelNewView.setImageBitmap(it)
                }
            }
        }
        val operateLabelView =
            holder.getView<RoomOperateLabel>(R.id.operate_label_view)
        operateLabelView?.setData(item.roomOperateLabel, isDisable)
        val promotionLabelView =
            holder.getView<RoomPromotionLabelView>(R.id.promotion_label_view)
        // A tap on the promotion label logs an event and opens a notice dialog on the current
        // activity, cast to FragmentActivity. Its two buttons log separate ok and close events,
        // each with the first title of the label.
        promotionLabelView?.setPromotionLabel(item.roomPromotionLabel, isDisable) {
            HotelEventTracker.instance.logEvent(
                "click_hotel_detail_room_type_label",
                item.roomId ?: "",
                item.roomTitle ?: "",
                item.roomPromotionLabel?.title_array?.firstOrNull()?.title.orEmpty()
            )
            val orderNoticeMenuDialog = OrderNoticeMenuDialog.newDialog(
                TORBETIXApplication.getCurrentActivity() as FragmentActivity,
                null,
                item.roomPromotionLabel?.content,
                item.roomPromotionLabel?.popup_title
            )
            orderNoticeMenuDialog.setClickListener(object : OrderDetailActionListener {
                override fun onPrimaryAction() {
                    HotelEventTracker.instance.logEvent(
                        "click_room_type_label_ups_ok",
                        item.roomId ?: "",
                        item.roomTitle ?: "",
                        item.roomPromotionLabel?.title_array?.firstOrNull()?.title.orEmpty()
                    )
                }

                override fun onSecondaryAction() {
                    HotelEventTracker.instance.logEvent(
                        "click_room_type_label_ups_close",
                        item.roomId ?: "",
                        item.roomTitle ?: "",
                        item.roomPromotionLabel?.title_array?.firstOrNull()?.title.orEmpty()
                    )
                }
            })
        }
        val serverLabelView = holder.getView<RoomServerLabel>(R.id.server_label_view)
        serverLabelView?.setData(item.roomServiceLabel, isDisable)

        // Uses the bubble from the layout if it exists; otherwise one is attached to the room
        // image at its bottom right corner.
        var bubbleView: TextView? = holder.getView<AppTextView>(R.id.bubbleView)
        val imageView = holder.getView(R.id.imageView, AsyncImageView::class.java)

        Glide.with(imageView).asBitmap()
            .load(item.roomImage)
            .skipMemoryCache(false)
            .placeholder(
                CenteredBitmapDrawable(
                    imageView.resources,
                    R.drawable.icon_logo_placeholder_70_70,
                    imageView.defaultImageBg, true
                )
            )
            .into(imageView)

        // Sums the booked counts of all offers. For example, orders with roomNumber 1 and 2 give
        // 3, and a null list gives 0, which hides the bubble.
        val bookRooms = item.roomOrder?.map { it.roomNumber }?.sum() ?: 0

        if (bubbleView == null) {
            bubbleView = imageView.addBubbleView(
                holder.getView<ViewGroup>(R.id.rootView),
                CornerPosition.BOTTOM_RIGHT,
                0.8f,
                0.8f
            )
        }

        bubbleView?.text = bookRooms.toString()
        bubbleView?.let { it.isVisible = bookRooms > 0 }

        val roomTitleView = holder.getView(R.id.roomTitle, AppTextView::class.java)

        // An empty title uses INVISIBLE rather than GONE, so the title keeps its space in the
        // layout.
        item.roomTitle.let {
            if (it.isNullOrEmpty()) {
                roomTitleView.visibility = View.INVISIBLE
            } else {
                roomTitleView.visibility = View.VISIBLE
                roomTitleView.text = it
            }
        }

        // For example, roomInfo "Queen bed" and roomPeopleNumber "2 adults" give "Queen bed 2
        // adults". An empty roomInfo leaves a leading space before the people number.
        val text =
            (if (item.roomInfo.isNullOrEmpty()) "" else item.roomInfo) + (if (item.roomPeopleNumber.isNullOrEmpty()) "" else " ${item.roomPeopleNumber}")
        holder.setText(R.id.roomInfo, text)

        // An empty price shows nothing; otherwise the formatter gets two colours and four text
        // sizes.
        holder.getView(R.id.roomMoney, TextView::class.java).text =
            if (item.roomMoney.isNullOrEmpty()) "" else TextFormatter.formatPacketPriceFixed(
                context,
                item.roomMoney,
                R.color.color_text_333333,
                R.color.color_text_757575,
                14,
                12,
                14,
                12
            )
        val expansion = holder.getView<View>(R.id.expansion)
        // Unlike a tap on the row, this one logs a reserve click and does not post RoomItem.
        expansion.globalOnClick {
            item.isOpen = !item.isOpen
            notifyItemChanged(position)
            HotelEventTracker.instance.setRoomInfo(item.roomId ?: "", item.roomTitle ?: "")
            HotelEventTracker.instance.logReserveClick()
            EventBus.getDefault().post(HotelTDBean.RoomItemOpen(item.isOpen))
        }

        val openImage = holder.getView<View>(R.id.openImage)
        // The arrow is turned upside down while the row is open.
        openImage.rotation = if (item.isOpen) 180f else 0f

        // Both branches set the same overlay, colours, arrow, full badge, price, book button and
        // open arrow. A row that switches between full and available is therefore restyled
        // completely on rebind.
        if (isDisable) {
            holder.getView(R.id.imageView_alpha, View::class.java).visibility =
                View.VISIBLE
            roomTitleView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
            roomTitleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                androidx.core.content.ContextCompat.getDrawable(roomTitleView.context, R.drawable.ic_arrow_gray_1_px),
                null
            )
            // The negative padding pulls the arrow drawable 6 pixels toward the title text.
            roomTitleView.compoundDrawablePadding = -6
            holder.getView<AppTextView>(R.id.roomInfo)
                .setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_text_c2c2c2))
            holder.getView<AppTextView>(R.id.roomFull).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.roomMoney).visibility = View.GONE
            holder.getView<TextView>(R.id.book).visibility = View.GONE
            openImage.visibility = View.GONE

        } else {
            holder.getView(R.id.imageView_alpha, View::class.java).visibility =
                View.GONE
            roomTitleView.setTextColor(androidx.core.content.ContextCompat.getColor(roomTitleView.context, R.color.color_text_333333))
            roomTitleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                androidx.core.content.ContextCompat.getDrawable(roomTitleView.context, R.drawable.ic_arrow_black),
                null
            )
            roomTitleView.compoundDrawablePadding = -6
            holder.getView<AppTextView>(R.id.roomInfo)
                .setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_text_757575))
            holder.getView<AppTextView>(R.id.roomFull).visibility = View.GONE
            holder.getView<TextView>(R.id.roomMoney).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.book).visibility = View.VISIBLE
            openImage.visibility = View.VISIBLE

        }

        // A null or empty label list hides the label row. One label shows only the first view. Two
        // or more fill both views, and any labels after the second are not shown.
        val llLable = holder.getView<LinearLayout>(R.id.ll_label)
        val roomList = item.roomLabelList
        if (roomList != null) {
            llLable.visibility = View.VISIBLE
            llLable.alpha = if (isDisable == true) 0.5f else 1f
            when (roomList.size) {
                0 -> {
                    llLable.visibility = View.GONE
                }

                1 -> {
                    val roomTv1 = holder.getView<AppTextView>(R.id.tv_label_1)
                    roomTv1.visibility = View.VISIBLE
                    roomTv1.text = roomList[0]
                    val roomTv2 = holder.getView<AppTextView>(R.id.tv_label_2)
                    roomTv2.visibility = View.GONE
                }

                else->{
                    val roomTv1 = holder.getView<AppTextView>(R.id.tv_label_1)
                    roomTv1.visibility = View.VISIBLE
                    roomTv1.text = roomList[0]
                    val roomTv2 = holder.getView<AppTextView>(R.id.tv_label_2)
                    roomTv2.visibility = View.VISIBLE
                    roomTv2.text = roomList[1]
                }
            }

        } else {
            llLable.visibility = View.GONE
        }

        var recyclerView= holder.getView(R.id.roomOrderRecyclerView, RecyclerView::class.java)

        // The nested adapter is built only when the inner list has none yet, and it is stored in
        // the list's tag so later binds can give it fresh data. Both callbacks fill in the parent
        // room's title, code and id and set the tag to "add" or "sub" before posting the offer.
        if (recyclerView.adapter == null) {
            val roomList2 = RoomListAdapter2(
                recyclerView,
                spanCount ?: 2,
                hotelId,
                checkIn,
                checkOut,
                source,
                {
                    it.productTitle = item.roomTitle.orEmpty()
                    it.roomParentCode = item.roomCode
                    it.roomId = item.roomId
                    it.tag = "add"
                    EventBus.getDefault().post(it)
                },
                {
                    it.productTitle = item.roomTitle.orEmpty()
                    it.roomParentCode = item.roomCode
                    it.roomId = item.roomId
                    it.tag = "sub"
                    EventBus.getDefault().post(it)
                }
            )
            recyclerView.tag = roomList2
            recyclerView.setupRecyclerView(roomList2)
            // The spacing decoration is added in the same branch as the adapter, so rebinding does
            // not stack several decorations.
            recyclerView.addItemDecoration(
                ItemSpaceDecoration(
                    0,
                    0,
                    0,
                    DensityUtils.dpToPx(30)
                )
            )
        }

        // The nested list shows only when the row is open and has at least one offer.
        recyclerView.visibility =
            if (!item.isOpen) View.GONE else if (item.roomOrder.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The divider chosen earlier is hidden while the nested list is visible and shown whenever
        // it is gone.
        lastItemLine.visibility = if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // A null roomOrder leaves the nested adapter's previous data in place, but the list is
        // hidden in that case.
        item.roomOrder?.let {
            (recyclerView.tag as RoomListAdapter2)
                .setData(it)
        }
    }

    /**
     * The title, image and info views all open the same detail dialog for the given roomId.
     */
    fun bindRoomClicks(holder: BaseViewHolder2, roomId: String) {
        // 房型名称
        holder.getView(R.id.roomTitle, AppTextView::class.java).globalOnClick {
            showRoomDetail(roomId)
        }
        // 房型图片
        holder.getView(R.id.imageView, AsyncImageView::class.java).globalOnClick {
            showRoomDetail(roomId)
        }
        // 房型信息
        holder.getView(R.id.roomInfo, AppTextView::class.java).globalOnClick {
            showRoomDetail(roomId)
        }
    }
}
