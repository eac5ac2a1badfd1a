/*
 * Hotel recommendation card that inflates its layout, sets typefaces once, and in bindItem fills
 * the image, title, subtitle, price, label and a horizontal list of room types from a
 * MallResponse.RecommendItem. Both the image and each room entry send an analytics event and open
 * HotelDetailActivity for the item's material_id, skipping navigation when that id is null.
 * dispatchDraw clips all children to a rounded rectangle rebuilt from the current size on each
 * draw. RoomSpacingDecoration puts a gap after every room except the last.
 */
package com.torbetix.app.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.Analytics
import app.extensions.onClick2
import app.mall.adapter.MallRoomAdapter
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.mall.model.MallResponse
import com.torbetix.app.widget.AsyncImageView

class MallHotelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Created in init around the room RecyclerView and reused for every bind; only its items and
     * click listener change.
     */
    private var roomAdapter: MallRoomAdapter?

    private val cornerRadii = FloatArray(8)
    /**
     * Radius from DensityUtils.a(12f), applied to all four corners in dispatchDraw.
     */
    private val cornerRadius = DensityUtils.a(12f)
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        // Clears any padding given through attributes before the layout is inflated into this
        // view.
        setPadding(0, 0, 0, 0)

        LayoutInflater.from(context).inflate(
            R.layout.view_mall_hotel_item,
            this,
            true
        )

        // The view lookups here depend on the inflated layout, so they must follow inflate.
        roomAdapter = MallRoomAdapter(
            findCachedView<RecyclerView>(R.id.view_mall_hotel_item_room_list)
        )

        findCachedView<RecyclerView>(R.id.view_mall_hotel_item_room_list)?.run {
            adapter = roomAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(RoomSpacingDecoration())
        }

        // Uses system-font variants when LanguageHelper.useSystemFont() is true and the helper's
        // own faces otherwise; the other text views follow the same rule, except the price, which
        // always gets the number typeface.
        findCachedView<TextView>(R.id.view_mall_hotel_item_title)?.typeface =
            if (LanguageHelper.useSystemFont()) TypefaceHelper.getBoldTypeface(context) else TypefaceHelper.INSTANCE.b(context)

        findCachedView<TextView>(R.id.view_mall_hotel_item_content).run {
            typeface = if (LanguageHelper.useSystemFont()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.getRegularTypeface(context)
            }
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_money)?.run {
            typeface = TypefaceHelper.getNumberTypeface(context)
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_label)?.run {
            typeface = if (LanguageHelper.useSystemFont()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.getMediumTypeface(context)
            }
        }
    }

    fun bindItem(
        item: MallResponse.RecommendItem?,
        index: Int,
    ) {
        // A null item hides the card but keeps the content and listeners from the previous bind; a
        // non-null item makes it visible again.
        if (item == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        findCachedView<AsyncImageView>(R.id.view_mall_hotel_item_img)?.run {
            loadUrlWithOptions(item.back_img)
        }

        // The analytics index is one-based here, so the first card sends "1", while the room click
        // below sends the raw index as hotel_index, so the first card sends "0" there.
        findCachedView<AsyncImageView>(R.id.view_mall_hotel_item_img)?.onClick2 {
            Analytics.INSTANCE.onEvent(
                "click_mall_hotel",
                "",
                mapOf(
                    "ID" to item.material_id,
                    "title" to item.title,
                    "index" to (index + 1).toString()
                ), false, false)

            item.material_id?.let {
                // A null material_id still sends the event but opens nothing; a null title is
                // passed as an empty string.
                HotelDetailActivity.start(context, it, item.title.orEmpty())
            }
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_title)?.run {
            text = item.title
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_content)?.run {
            // The subtitle text is set but kept INVISIBLE, so it still takes up its layout space.
            visibility = INVISIBLE
            text = item.subtitle
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_money)?.run {
            text = TextFormatter.formatPacketPriceFixed(
                context,
                item.price,
                R.color.white,
                R.color.white,
                14,
                12,
                14,
                12
            )
        }

        findCachedView<TextView>(R.id.view_mall_hotel_item_label)?.run {
            text = item.label
            // Null and empty labels both use GONE, which removes the label's space from the
            // layout.
            visibility = if (item.label.isNullOrEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        }

        roomAdapter?.run {
            // The listener is replaced on each bind and captures this item and index, so room
            // clicks report the most recently bound hotel.
            replaceItems(item.sublist)
            setOnItemClickListener(
                object : BaseRecyclerAdapter.ItemClickListener<MallResponse.RecommendSublist> {
                    override fun onItemClick(
                        v: View,
                        model: MallResponse.RecommendSublist,
                        position: Int,
                        title: Int
                    ) {
                        // room_type_index is the adapter position as an Int, unlike the string
                        // values beside it.
                        Analytics.INSTANCE.onEvent(
                            "click_mall_hotel_room_type",
                            "",
                            mapOf(
                                "ID" to item.material_id,
                                "title" to item.title,
                                "hotel_index" to index.toString(),
                                "room_type_id" to model.material_id,
                                "room_type_title" to model.title,
                                "room_type_index" to position
                            ), false, false)

                        item.material_id?.let {
                            HotelDetailActivity.start(
                                context,
                                it,
                                item.title.orEmpty()
                            )
                        }
                    }
                }
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Bounds and path are rebuilt from the current width and height on every draw, so size
        // changes are followed without extra state.
        bounds.set(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
        // The eight entries are the x and y radii of the four corners, all equal here.
        cornerRadii.let {
            it[0] = cornerRadius
            it[1] = cornerRadius
            it[2] = cornerRadius
            it[3] = cornerRadius
            it[4] = cornerRadius
            it[5] = cornerRadius
            it[6] = cornerRadius
            it[7] = cornerRadius
        }
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            cornerRadii,
            Path.Direction.CW
        )
        // Clipping before super.dispatchDraw keeps children inside the rounded shape; the card's
        // own background is drawn before dispatchDraw and is not clipped by this.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    /**
     * Builds the id-to-view map on first use; null results are not remembered, so a missing id is
     * looked up again on each call.
     */
    private fun <T : View?> findCachedView(viewId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var find = viewCache!![viewId]
        if (find == null) {
            find = findViewById(viewId)
            viewCache!![viewId] = find
        }
        return find as T
    }

    inner class RoomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Example: with 3 rooms, positions 0 and 1 get a right offset of DensityUtils.a(4) and
            // position 2 gets none; without an adapter the count falls back to 1.
            val position = layoutParams.viewAdapterPosition
            val count = parent.adapter?.itemCount ?: 1
            // 最后一个Item不设置右边距
            if (position != count - 1) {
                outRect.right = DensityUtils.a(4)
            }
        }
    }
}
