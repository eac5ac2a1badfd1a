/*
 * Shows a titled, horizontally scrolling row of catering cards and hides itself when there is
 * nothing to show. The constructor inflates the layout and builds the adapter with its click
 * handler. It then attaches the adapter and the spacing decoration to the RecyclerView. bindData
 * fills in the title and the cards. A card click first reports an event through the optional
 * callback from setAdapterCdpUpload, then opens the food detail screen if the item has an id.
 */
package com.torbetix.app.hotel.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelDetailResponse.HotelCatering
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

/*
 * 餐饮item
 */
class HotelCateringView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private var adapter: CateringAdapter? = null
    // Read at click time, so it may be set before or after bindData; while null, clicks still
    // navigate.
    private var cdpUploadListener: ((event: String, restaurant_id: String, restaurant_name: String, restaurant_num: String) -> Unit)?= null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_catering, this, true)
        setPadding(0,0,0, DensityUtils.dpToPx(7))
        adapter = CateringAdapter(findViewById<RecyclerView>(R.id.view_hotel_catering_rl)).apply {
            itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<HotelCatering>{
                override fun onItemClick(itemView: View, data: HotelCatering, position: Int, viewType: Int) {
                    // Fires even for items without an id, passing an empty id and a 1-based
                    // position, so the first card reports "1".
                    cdpUploadListener?.invoke("click_hotel_detail_restaurant", data.id ?: "", data.title, (position + 1).toString())
                    if (data.id.isNullOrEmpty()) return
                    FoodDetailActivity.start(context, data.id ?: "")
                }
            }
        }

        findViewById<RecyclerView>(R.id.view_hotel_catering_rl)?.apply {
            layoutManager = LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL,false)
            // Qualified because inside apply a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@HotelCateringView.adapter

            addItemDecoration(ItemSpacingDecoration())
        }
    }

    fun setAdapterCdpUpload(cdpUploadListener: ((event: String, restaurant_id: String, restaurant_name: String, restaurant_num: String) -> Unit)?) {
        this.cdpUploadListener = cdpUploadListener
    }

    fun bindData(title: String, list: List<HotelCatering>?) {
        // Null or empty input only hides the view; the title and the adapter's previous data are
        // left as they were.
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        findViewById<AppTextView>(R.id.view_hotel_catering_title).text = title
        visibility = VISIBLE

        adapter?.run {
            setData(list)
            // Redraws every card on each bind.
            notifyDataSetChanged()
        }
    }

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Index of the last item; -1 when the adapter is empty.
            val itemCount = (parent.adapter?.itemCount ?: 0) - 1
            when {
                // Outer edges get 20dp and inner edges 5dp, so neighbouring cards sit 10dp apart;
                // with a single item this first branch wins, giving 20dp left and 5dp right.
                position == 0 -> {
                    outRect.left = DensityUtils.dpToPx(20)
                    outRect.right = DensityUtils.dpToPx(5)
                }
                position == itemCount -> {
                    outRect.left = DensityUtils.dpToPx(5)
                    outRect.right = DensityUtils.dpToPx(20)
                }
                else -> {
                    outRect.left = DensityUtils.dpToPx(5)
                    outRect.right = DensityUtils.dpToPx(5)
                }
            }
        }
    }

    // 餐饮列表adapter
    private class CateringAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<HotelCatering>(recyclerView) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_hotel_catering
        }

        override fun onBindItem(holder: BaseViewHolder2?, item: HotelCatering?, position: Int, itemViewType: Int) {
            if (item == null) return
            // The booking badge shows only when is_book equals 1; any other value hides it.
            holder?.getView<View>(R.id.isBook)?.isVisible = item.is_book == 1
            holder?.getView<AsyncImageView>(R.id.item_hotel_catering_aiv)?.loadUrlWithOptions(item.map_image)
            holder?.getView<AppTextView>(R.id.item_hotel_catering_title)?.text = TextFormatter.replaceSymbolTokens(item.title)
            holder?.getView<TextView>(R.id.item_hotel_catering_price)?.apply {
                // A null or empty price hides the price view; otherwise the price is inserted into
                // the catering_detail_price format string.
                if (item.price.isNullOrEmpty()) {
                    visibility= View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.catering_detail_price, item.price)
                }
            }
        }
    }

}
