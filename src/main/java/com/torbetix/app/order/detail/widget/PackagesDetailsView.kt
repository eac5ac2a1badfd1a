/*
 * Shows an order's package items as a vertical list inside a ConstraintLayout, and hides itself
 * when there are none. Either setData overload passes the list, plus the order status when there
 * is one, to PackageAdapter. The adapter stores two order-wide flags from that status and then
 * rebinds every row. onBindItem sends each row to a binder chosen by its type string; the binder
 * fills the text, picks a status badge by item status and language, and picks a text color. Each
 * binder then calls applyConstraints so the text ends before whichever trailing view is visible.
 * Voucher rows can also show a tappable view that opens a coupon or photo-service screen, and
 * ItemSpacingDecoration adds space above the first row only.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbetix.app.R
import com.torbetix.app.coupon.CouponDetailActivity
import com.torbetix.app.coupon.CouponDetailUnderLineActivity
import com.torbetix.app.coupon.UniversalCouponDetailActivity
import com.torbetix.app.coupon.VoucherDetailActivity
import com.torbetix.app.coupon.model.CouponListResponse
import com.torbetix.app.coupon.model.UniversalCouponModel
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData
import com.torbetix.app.order.detail.model.OrderDetailResponse.PackageDetail
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity
import com.torbetix.app.widget.layout.QMUIConstraintLayout

import androidx.core.view.isVisible

import app.util.AppNative
import app.util.DensityUtils
import app.util.ExpressIconRes
import app.util.LanguageHelper
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2

/**
 * The JvmOverloads constructors let the view be inflated from XML with context and attrs, or built
 * in code; it keeps one PackageAdapter for its whole life.
 */
class PackagesDetailsView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable only because it is assigned in init; after construction it always holds the same
     * adapter, and both setData overloads reach it with a safe call.
     */
    private var adapter: PackageAdapter? = null

    init {
        // Attaching to root puts the layout's children inside this view, so the findViewById calls
        // that follow can find packages_rl; the adapter must be created after this step.
        LayoutInflater.from(context).inflate(R.layout.view_package_info_list, this, true)
        // The adapter is given the same RecyclerView that is looked up again below and configured
        // to use it.
        adapter = PackageAdapter(findViewById(R.id.packages_rl))
        findViewById<RecyclerView>(R.id.packages_rl)?.apply {

            setHasFixedSize(true)
            // Nested scrolling is turned off, so the list does not take part in nested scroll
            // dispatch with its parents.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Adds top spacing above the first row only; see ItemSpacingDecoration.
            addItemDecoration(ItemSpacingDecoration())
            // The qualified this is needed because inside apply the bare name adapter means
            // RecyclerView.adapter; this line sets the list's adapter to this view's
            // PackageAdapter.
            adapter = this@PackagesDetailsView.adapter
        }
    }


    /**
     * Entry point with no order status: updateData runs with its default status, which matches
     * none of the compared strings, so isUnavailable and isConfirmed both become false. A null or
     * empty list only hides the view and leaves the adapter's current rows in place.
     */
    fun setData(list: ArrayList<PackageDetail>?) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            // Visibility is restored explicitly because an earlier call with an empty list may
            // have set it to GONE.
            visibility = View.VISIBLE
            adapter?.updateData(list)
        }
    }

    /**
     * Entry point for a whole order: it takes the list from package_detail and passes the order
     * status to the adapter. For example, status "CONFIRMED" gives isConfirmed true and
     * isUnavailable false.
     */
    fun setData(data:OrderDetailData){
        // Inside with, this is data.package_detail, so isNullOrEmpty and the first argument of
        // updateData refer to the list, while data.status still reads the order.
        with(data.package_detail){
            if (isNullOrEmpty()){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                adapter?.updateData(this,data.status)
            }
        }
    }

    @Keep
    object PackageType {
        const val EXPRESS_TICKET = "express_ticket"
        const val TICKET = "ticket"
        const val ONSITE_VOUCHER = "onsite_voucher"
        const val ONLINE_VOUCHER = "online_voucher"
        const val DISCOUNT_COUPON = "discount_coupon"
        const val CASH_CPUPON = "cash_coupon"
        const val PHOTO_VOUCHER = "photopass_voucher"
        const val EXPRESS_LIMIT = "Limited Re-Entry"
        const val EXPRESS_UNLIMIT = "Unlimited Re-Entry"
        const val HOTEL = "hotel"
    }

    /**
     * Binds PackageDetail rows into a single row layout. Rows are coloured using the two
     * order-wide flags below, which are shared by every row rather than stored per item.
     */
    class PackageAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<PackageDetail>(recyclerView) {


        /**
         * True when the order status is CANCELLED, CREATED or PAYMENT_CAPTURED; in all three
         * binders it forces the darker 333333 text color on every row.
         */
        private var isUnavailable = false

        /**
         * True only for order status CONFIRMED; it is read only by voucher rows, to decide whether
         * tv_unUes is shown.
         */
        private var isConfirmed = false
        /**
         * Both flags are set before setData and notifyDataSetChanged, so every rebind started here
         * already sees them. The literal is on the left of each comparison, so a null status makes
         * both flags false.
         */
        fun updateData(list: java.util.ArrayList<PackageDetail>, status: String? = "") {
            this@PackageAdapter.isUnavailable =
                "CANCELLED" == status || "CREATED" == status || "PAYMENT_CAPTURED" == status

            this@PackageAdapter.isConfirmed = "CONFIRMED" == status

            setData(list)
            // Rebinds every row; no per-item change information is sent.
            notifyDataSetChanged()
        }

        /**
         * Every position uses the same layout, so one holder can be rebound as a ticket, voucher
         * or hotel row. For that reason each binder sets the visibility, image, color and
         * constraints of every view it touches instead of relying on layout defaults.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_packages_information
        }

        /**
         * TICKET and EXPRESS_TICKET share bindExpressItem, the five voucher and coupon types share
         * bindVoucherItem, and HOTEL goes to bindTicketItem. A null item or an unlisted type falls
         * into the empty else branch, so that row keeps whatever its holder last showed.
         */
        override fun onBindItem(holder: BaseViewHolder2?, data: PackageDetail?, position: Int,viewType :Int) {
            when (data?.type) {
                PackageType.TICKET, PackageType.EXPRESS_TICKET -> {
                    bindExpressItem(holder, data)
                }

                PackageType.ONLINE_VOUCHER, PackageType.ONSITE_VOUCHER,
                PackageType.CASH_CPUPON, PackageType.DISCOUNT_COUPON, PackageType.PHOTO_VOUCHER -> {
                    bindVoucherItem(holder, data)
                }

                PackageType.HOTEL -> {
                    bindTicketItem(holder, data)
                }
                else -> {
                }
            }
        }


        /**
         * 跳优惠券
         **/
        private fun bindVoucherItem(holder: BaseViewHolder2?, data: PackageDetail) {
            holder?.itemView?.findViewById<TextView>(R.id.package_first_text)?.setText(data.first_line)
            holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)?.setText(data.secend_line)

            // Voucher rows never show the right-hand text or the express icon; both are hidden
            // explicitly because a recycled holder may have shown them.
            holder?.itemView?.findViewById<TextView>(R.id.package_right_text)?.visibility = View.GONE

            holder?.itemView?.findViewById<ImageView>(R.id.express_pass_type)?.visibility =
                View.GONE

            //设置已使用
            var isUsed = false;
            // isUsed starts false here. Status 1, and any status other than 2, 3, 4, 5 and 9,
            // hides the badge and sets isUsed true; the listed statuses show a badge and leave it
            // false. For example, status 3 shows ic_ticket_ytk, or ic_ticket_ytk_en when the
            // language is not Chinese.
            when (data.status) {
                1 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                    isUsed = true;
                }
                2 -> {
                    // The badge's start margin is set to DensityUtils.a(124) through
                    // ConstraintLayout.LayoutParams; the safe cast skips this when the params are
                    // of another type.
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        // LanguageHelper.isChinese chooses between a drawable and its _en
                        // counterpart; every badge branch in the three binders uses this same
                        // pattern.
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ysy)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ysy_en)
                        }
                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                }
                3 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ytk)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ytk_en)
                        }
                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                }
                4 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_package_order_gifted)
                        } else {
                            setImageResource(R.drawable.ic_package_order_gifted_en)
                        }
                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                }
                5 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ygq)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ygq_en)
                        }
                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                }
                9 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_tkz)
                        } else {
                            setImageResource(R.drawable.ic_ticket_tkz_en)
                        }
                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                }
                else -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                    isUsed = true;
                }
            }

            // Dark 333333 text is used when isUsed or isUnavailable is true, and c2c2c2 otherwise.
            // For example, item status 2 on a CONFIRMED order gives both false, so the row gets
            // c2c2c2 text and no tv_unUes.
            if (isUsed || isUnavailable) {
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                holder?.itemView?.findViewById<View>(R.id.tv_unUes)?.apply {
                    // A row that qualifies still shows tv_unUes only on a CONFIRMED order; for
                    // example, item status 1 on a CANCELLED order gets dark text but no tv_unUes.
                    visibility = if (isConfirmed) View.VISIBLE else View.GONE
                    // The click handler captures this row's data. It checks for a photo voucher
                    // first, then routes by verification_type and type.
                    onClick2 {
                        when (data.type.equals(PackageType.PHOTO_VOUCHER)) {
                            true -> {
                                // Photo vouchers open the exchange screen whatever their
                                // verification_type.
                                PhotoServiceExchangeActivity.start(recyclerView.context)
                            }
                            else  -> {
                                // verification_type "1" routes by type, "2" opens
                                // CouponDetailUnderLineActivity and "3" opens
                                // UniversalCouponDetailActivity; any other value, including null,
                                // does nothing on tap.
                                when (data.verification_type) {
                                    "1" -> {
                                        when (data.type) {
                                            PackageType.ONLINE_VOUCHER -> {
                                                // Only is_gift_coupon equal to "1" opens
                                                // VoucherDetailActivity, which is given an empty
                                                // string when user_coupon_id is null; any other
                                                // value opens CouponDetailActivity by coupon number.
                                                if (data.is_gift_coupon == "1") {
                                                    //礼品券
                                                    VoucherDetailActivity.launch(recyclerView.context, data.user_coupon_id ?: "")
                                                } else {
                                                    //普通线上
                                                    CouponDetailActivity.startByCouponNumber(recyclerView.context, data.user_coupon_id)
                                                }
                                            }
                                            // These three types open the same coupon screen as a
                                            // non-gift online voucher; any remaining type falls
                                            // into the empty branch and does nothing.
                                            PackageType.ONSITE_VOUCHER,
                                            PackageType.DISCOUNT_COUPON,
                                            PackageType.CASH_CPUPON,
                                            -> {
                                                CouponDetailActivity.startByCouponNumber(recyclerView.context, data.user_coupon_id)
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    "2" -> {
                                        // A new CouponModel is built with only coupon_number set,
                                        // taken from user_coupon_id.
                                        CouponDetailUnderLineActivity.startWithModel(
                                            recyclerView.context,
                                            CouponListResponse.CouponModel().apply {
                                                coupon_number = data.user_coupon_id
                                            })
                                    }
                                    "3" -> {
                                        // As in the "2" branch, the model carries only
                                        // coupon_number, taken from user_coupon_id.
                                        val model = UniversalCouponModel().apply {
                                            coupon_number = data.user_coupon_id
                                        }
                                        UniversalCouponDetailActivity.start(recyclerView.context, model)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Rows that are neither used nor on an unavailable order get the lighter text and
                // never show tv_unUes, whatever the order status.
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                holder?.itemView?.findViewById<TextView>(R.id.tv_unUes)?.apply {
                    this.isVisible = false
                }
            }

            // This reads the visibility set just above: if tv_unUes is shown, the text ends before
            // it; otherwise 0 makes it end at the parent's end.
            val tempId = if (holder?.itemView?.findViewById<View>(R.id.tv_unUes)?.visibility == View.VISIBLE) {
                R.id.tv_unUes
            } else 0
            applyConstraints(holder, tempId)
        }


        /**
         * 酒店
         **/
        private fun bindTicketItem(holder: BaseViewHolder2?, data: PackageDetail) {
            //设置第一行
            holder?.itemView?.findViewById<TextView>(R.id.package_first_text)?.setText(data.first_line)
            //列表样式
            holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)?.setText(data.secend_line)

            // Hotel rows hide the right-hand text, the express icon and tv_unUes, so they have no
            // tap action.
            holder?.itemView?.findViewById<TextView>(R.id.package_right_text)?.visibility = View.GONE

            holder?.itemView?.findViewById<ImageView>(R.id.express_pass_type)?.visibility =
                View.GONE

            holder?.itemView?.findViewById<TextView>(R.id.tv_unUes)?.apply {
                this.isVisible = false
            }

            //设置已使用
            var isUsed = true;
            // isUsed starts true here, and only status 1 keeps it true; statuses 2, 3, 4, 5 and 9
            // show a badge, any other status hides it, and all of them set isUsed false. Badges
            // use a start margin of DensityUtils.a(154), except status 9, which uses
            // DensityUtils.a(124).
            when (data.status) {
                1 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                }
                2 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_package_order_check_in)
                        } else {
                            setImageResource(R.drawable.ic_package_order_check_in_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(154)
                    }
                    isUsed = false
                }
                3 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ygq)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ygq_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(154)
                    }
                    isUsed = false
                }
                4 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ytk)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ytk_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(154)
                    }
                    isUsed = false
                }
                5 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_package_order_check_out)
                        } else {
                            setImageResource(R.drawable.ic_package_order_check_out_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(154)
                    }
                    isUsed = false
                }
                9 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_tkz)
                        } else {
                            setImageResource(R.drawable.ic_ticket_tkz_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                    isUsed = false
                }
                else -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                    isUsed = false
                }
            }

            // Hotel rows get dark text only for item status 1 or an unavailable order; every other
            // case gets c2c2c2.
            if (isUsed || isUnavailable) {
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
            } else {
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
            }

            // Hotel rows have no trailing view, so both text lines always end at the parent's end.
            val tempId = 0
            applyConstraints(holder, tempId)
        }

        /**
         * 门票、express pass
         **/
        private fun bindExpressItem(holder: BaseViewHolder2?, data: PackageDetail) {
            //设置第一行
            holder?.itemView?.findViewById<TextView>(R.id.package_first_text)?.setText(data.first_line)
            //列表样式
            holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)?.setText(data.secend_line)
            // Ticket rows show data.right in the right-hand text; it is made visible explicitly
            // because voucher and hotel rows hide it.
            holder?.itemView?.findViewById<TextView>(R.id.package_right_text)?.apply {
                visibility = View.VISIBLE
                text = data.right
            }
            // tv_unUes is hidden because only voucher rows use it.
            holder?.itemView?.findViewById<TextView>(R.id.tv_unUes)?.apply {
                this.isVisible = false
            }

            //设置已使用
            var isUsed = true;
            // Follows the same isUsed pattern as hotel rows, with only status 1 keeping it true.
            // Badges for statuses 2 to 5 use a start margin of DensityUtils.a(100), and status 9
            // uses DensityUtils.a(124).
            when (data.status) {
                1 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                }
                2 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ywc)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ywc_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(100)
                    }
                    isUsed = false
                }
                3 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ysy)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ysy_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(100)
                    }
                    isUsed = false
                }
                4 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_package_order_invalid)
                        } else {
                            setImageResource(R.drawable.ic_package_order_invalid_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(100)
                    }
                    isUsed = false
                }
                5 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_ytk)
                        } else {
                            setImageResource(R.drawable.ic_ticket_ytk_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(100)
                    }
                    isUsed = false
                }
                9 -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.apply {
                        visibility = View.VISIBLE
                        if (LanguageHelper.isChinese()) {
                            setImageResource(R.drawable.ic_ticket_tkz)
                        } else {
                            setImageResource(R.drawable.ic_ticket_tkz_en)
                        }

                        (layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = DensityUtils.a(124)
                    }
                    isUsed = false
                }
                else -> {
                    holder?.itemView?.findViewById<ImageView>(R.id.ticket_state)?.visibility =
                        View.GONE
                    isUsed = false
                }
            }

            //特快票类型
            holder?.itemView?.findViewById<ImageView>(R.id.express_pass_type)?.apply {
                // The icon depends on limit_type, not type: "Limited Re-Entry" uses getOneIcon and
                // "Unlimited Re-Entry" uses getUnlimitedIcon, each given isUsed, while null or any
                // other string hides it. For example, status 1 with "Unlimited Re-Entry" calls
                // getUnlimitedIcon(true); status 2 calls getUnlimitedIcon(false).
                if (null != data.limit_type) {
                    when (data.limit_type) {
                        PackageType.EXPRESS_LIMIT -> {
                            this.visibility = View.VISIBLE
                            if (isUsed) {
                                setImageResource(ExpressIconRes.instance.getOneIcon(true))
                            } else {
                                setImageResource(ExpressIconRes.instance.getOneIcon(false))
                            }
                        }
                        PackageType.EXPRESS_UNLIMIT -> {
                            this.visibility = View.VISIBLE
                            if (isUsed) {
                                setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true))
                            } else {
                                setImageResource(ExpressIconRes.instance.getUnlimitedIcon(false))
                            }
                        }
                        else -> {
                            this.visibility = View.GONE
                        }
                    }
                } else {
                    this.visibility = View.GONE
                }

            }

            // Ticket rows also color the right-hand text, using the same rule as the two text
            // lines.
            if (isUsed || isUnavailable) {
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
                holder?.itemView?.findViewById<TextView>(R.id.package_right_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_333333))
            } else {
                holder?.itemView?.findViewById<TextView>(R.id.package_first_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                holder?.itemView?.findViewById<TextView>(R.id.package_seccend_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                holder?.itemView?.findViewById<TextView>(R.id.package_right_text)
                    ?.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
            }

            // 调整约束
            val tempId = if (holder?.itemView?.findViewById<ImageView>(R.id.express_pass_type)?.visibility == View.VISIBLE) {
                // The text ends before the express icon when it is visible, and otherwise before
                // package_right_text, which this binder always shows.
                R.id.express_pass_type
            } else R.id.package_right_text
            applyConstraints(holder, tempId)
        }

        // toId 为 0 时贴父布局的 END，否则贴 toId 的 START
        private fun applyConstraints(holder: BaseViewHolder2?, toId: Int) {
            // Constraints are edited only if the row root has id clRoot and is a
            // QMUIConstraintLayout.
            val myl = holder?.itemView?.findViewById<QMUIConstraintLayout>(R.id.clRoot)
            val myct4 = ConstraintSet()
            if (myl != null) {
                // clone copies the current constraints of the row's children, so only the two END
                // connections below change and all other constraints stay as they were.
                myct4.clone(myl)
                // toId 0 equals ConstraintSet.PARENT_ID, so passing 0 targets the parent, and both
                // lines use a margin of DensityUtils.a(20). The constraints are rewritten on every
                // bind, so a recycled row never keeps the anchor of a previous type.
                myct4.connect(R.id.package_first_text, ConstraintSet.END, toId, if (toId == 0) ConstraintSet.END else ConstraintSet.START, DensityUtils.a(20))
                myct4.connect(R.id.package_seccend_text, ConstraintSet.END, toId, if (toId == 0) ConstraintSet.END else ConstraintSet.START, DensityUtils.a(20))
            }
            myct4.applyTo(myl)
        }
    }

    /**
     * Only the row at layout position 0 gets a top offset, of DensityUtils.a(10); for other rows
     * outRect is left unchanged, so they get no extra space.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A RecyclerView child's params are RecyclerView.LayoutParams, and viewLayoutPosition
            // gives its position in the current layout rather than in the adapter.
            val params = view.layoutParams as RecyclerView.LayoutParams
            if (params.viewLayoutPosition == 0) {
                outRect.top = DensityUtils.a(10)
            }
        }
    }
}
