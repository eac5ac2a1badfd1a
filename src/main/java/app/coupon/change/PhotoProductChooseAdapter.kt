/*
 * Lists photo products for a coupon refund; each row has a title, count, tip, status label, price
 * and a tappable choose icon. setData keeps the caller's chosen list by reference and replaces the
 * rows. Every bind restyles the row by status and sets the icon and its tag (1 chosen, 0 not) by
 * matching info_id against that list. Only status 1 rows show a price and react to taps. Other
 * statuses use the color_text_c2c2c2 color, show a label for 2, 3 or 4, and ignore taps. A tap
 * flips the icon and tag and passes the new tag and item to the OnChooseListener; the chosen list
 * itself is left unchanged.
 */
package app.coupon.change

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import f.g.a.g.h.h.ClickTracker
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.order.coupon.model.CouponRefundConfirmResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class PhotoProductChooseAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CouponRefundConfirmResponse.PhotoProductInfo>(recyclerView) {
    /**
     * Holds the caller's list by reference, not a copy, so edits the caller makes to it take
     * effect at the next bind.
     */
    private var chosen: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo> = ArrayList()
    private var items: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo>? = ArrayList()
    private var listener: OnChooseListener? = null


    fun setData(
        items: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo>?,
        choose: ArrayList<CouponRefundConfirmResponse.PhotoProductInfo>
    ) {
        chosen = choose
        this.items = items
        replaceItems(this.items)
        notifyDataSetChanged()
    }

    fun setOnChooseListener(listener: OnChooseListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_photo_pass_choose_product
    }

    override fun onBindItem(
        viewHolder: BaseViewHolder2?,
        item: CouponRefundConfirmResponse.PhotoProductInfo?,
        viewType: Int,
        position: Int
    ) {
        item?.let {
            val title = viewHolder?.findView(R.id.exchange_title) as AppTextView?
            val num = viewHolder?.findView(R.id.exchange_num) as AppTextView?
            val tip = viewHolder?.findView(R.id.exchange_tip) as AppTextView?
            val state = viewHolder?.findView(R.id.skuStatus) as AppTextView?
            val price = viewHolder?.findView(R.id.exchange_coin) as AppTextView?

            if (LanguageHelper.isRtl()) {
                // Right-to-left layouts cap the title at one line; other layouts allow two.
                title?.maxLines = 1
            } else {
                title?.maxLines = 2
            }

            // Both branches set colors and label and price visibility. RecyclerView reuses row
            // views, so a property left unset here would keep the previous row's value.
            if (it.status != 1) {
                title?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                tip?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                num?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                if (state != null) {
                    // Statuses 2, 3 and 4 share the same background and text color and differ only
                    // in the string: coupon_used, coupon_expired or order_detail_refunded. Any
                    // other status besides 1 hides the label but still gets the c2c2c2 colors and
                    // no price.
                    when (it.status) {
                        2 -> {
                            state.visibility = View.VISIBLE
                            state.text = AppNative.getString(R.string.coupon_used)
                            state.background =
                                ContextCompat.getDrawable(state.context, R.drawable.bg_photo_gray_radius_12)
                            state.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                        }
                        3 -> {
                            state.visibility = View.VISIBLE
                            state.text = AppNative.getString(R.string.coupon_expired)
                            state.background =
                                ContextCompat.getDrawable(state.context, R.drawable.bg_photo_gray_radius_12)
                            state.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                        }
                        4 -> {
                            state.visibility = View.VISIBLE
                            state.text = AppNative.getString(R.string.order_detail_refunded)
                            state.background =
                                ContextCompat.getDrawable(state.context, R.drawable.bg_photo_gray_radius_12)
                            state.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                        }
                        else -> {
                            state.visibility = View.GONE
                        }
                    }
                }
                price?.visibility = View.GONE
            } else {
                state?.visibility = View.GONE
                // For status 1, the label is hidden and it.price is formatted through the
                // coupon_mall_base_price string.
                if (price != null) {
                    price.visibility = View.VISIBLE
                    price.text =
                        AppNative.getString(R.string.coupon_mall_base_price, it.price)
                    price.typeface =
                        TypefaceHelper.INSTANCE.a(price.context)
                }
                title?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                tip?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                num?.setTextColor(AppNative.getColor(R.color.color_text_333333))
            }

            // The title and count are filled for every status.
            title?.text = it.sku_name
            num?.text = it.redemption_count

            val image =
                viewHolder?.findView(R.id.item_photo_choose) as AsyncImageView?
            image?.let { img ->
                img.setOnClickListener(
                    ChooseClickListener(
                        img,
                        this,
                        viewHolder,
                        item
                    )
                )
                // Chosen state comes from info_id alone, so a row whose status is not 1 still
                // shows as chosen if the caller's list holds it. An empty list skips the scan and
                // shows the row unchosen.
                if (chosen.size == 0) {
                    img.setImageResource(R.drawable.ic_payment_unchoose)
                    img.tag = 0
                } else if (isChosen(item.info_id)) {
                    img.tag = 1
                    img.setImageResource(R.drawable.ic_payment_choose)
                } else {
                    img.setImageResource(R.drawable.ic_payment_unchoose)
                    img.tag = 0
                }
            }

        }
    }

    class ChooseClickListener(
        private val image: AsyncImageView,
        private val adapter: PhotoProductChooseAdapter,
        viewHolder: BaseViewHolder2?,
        private val info: CouponRefundConfirmResponse.PhotoProductInfo
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackClick(this, v)
            // Rows whose status is not 1 do nothing on tap: the icon, the tag and the listener are
            // all left alone.
            if (info.status != 1) {
                return
            }
            if (image.tag == 1) {
                image.setImageResource(R.drawable.ic_payment_unchoose)
                image.tag = 0
            } else {
                image.setImageResource(R.drawable.ic_payment_choose)
                image.tag = 1
            }
            // The tag was set to 0 or 1 at bind time or just above, so the cast holds.
            adapter.listener?.onChoose(image.tag as Int, info)
        }
    }

    /**
     * Linear scan over chosen. A null tid matches an entry whose info_id is null, because ==
     * treats two nulls as equal.
     */
    private fun isChosen(tid: String?): Boolean {
        chosen.forEach {
            if (tid == it.info_id) {
                return true
            }
        }
        return false
    }

    interface OnChooseListener {
        fun onChoose(choose: Int, item: CouponRefundConfirmResponse.PhotoProductInfo)
    }
}
