/*
 * Binds a list of Coupon items into a RecyclerView through BaseRecyclerAdapter, choosing one of
 * three layouts from each coupon's vipCouponType. Common coupons get the full card: title,
 * validity, and a status button whose label, colors and click action depend on the adapter-wide
 * status string, the coupon's own status, whether it is free and whether it is a locked entry
 * challenge. Clicks go back through the received, gotoBuy and readCouponDetail callbacks, and the
 * last tapped coupon is remembered so applyObtainTip can update it. Virtual coupons show a cover
 * image and open an article dialog, while challenge coupons get their layout and no binding.
 */
package app.vip.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.member.adapter.CouponItemData
import app.util.ComboItemInfo
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.bumptech.glide.Glide
import com.torbetix.app.R
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.member.model.MemberCoupon
import com.torbetix.app.member.widget.BirthdayView
import com.torbetix.app.vip.bean.Coupon
import com.torbetix.app.vip.widget.ArticleDetailDialog
import com.torbetix.app.vip.widget.CouponReceiveRulesDialog

class CouponAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    val received: (coupon: Coupon) -> Unit,
    val gotoBuy: (coupon: Coupon) -> Unit,
    val readCouponDetail: (coupon: Coupon, text: String) -> Unit,
    refreshData: () -> Unit,
) : BaseRecyclerAdapter<Coupon>(recyclerView) {

    /**
     * Adapter-wide state set by setStatus; any value containing "UN_ENABLED" switches every common
     * card to the not-enabled labels and toasts. It starts empty, which contains no such text.
     */
    private var status: String = ""
    /**
     * Set when a common card or a free coupon's button is tapped; applyObtainTip edits this item
     * in place.
     */
    private var selectedCoupon: CouponItemData? = null

    /**
     * Maps vipCouponType 0 to common and 2 to challenge; any other value, including a null item or
     * type, falls to the virtual layout. For example, types 1 and 5 both render as virtual.
     */
    override fun viewTypeOf(position: Int): Int {
        return when (data?.get(position)?.vipCouponType) {
            0 -> TYPE_COMMON
            2 -> TYPE_CHALLENGE
            else -> TYPE_VIRTUAL
        }
    }

    fun isUnenabled(): Boolean {
        return status.contains("UN_ENABLED")
    }

    /**
     * Locked only when both hold: rightType is exactly "ENTRY_CHALLENGE" and
     * entryChallengeUnlockState is 0. Any other unlock state counts as unlocked.
     */
    fun isEntryChallengeLocked(couponItem: CouponItemData): Boolean {
        return  "ENTRY_CHALLENGE" == couponItem.rightType && couponItem.entryChallengeUnlockState == 0

    }

    fun setStatus(status: String) {
        this.status = status
    }

    /**
     * Decrements the remembered coupon's couponNumber by one, stores the tip as its explain text
     * and redraws the whole list so the tip row shows it. It does nothing if no coupon has been
     * tapped yet. For example, a coupon with couponNumber 3 ends at 2.
     */
    fun applyObtainTip(tip: String) {
        selectedCoupon?.apply {
            couponNumber--
            obtainExplainContent = tip
            notifyDataSetChanged()
        }
    }

    /**
     * Enabled gives the filled background with white text; otherwise the disabled background with
     * gray text.
     */
    private fun styleButton(tv: TextView, isUse: Boolean) {
        if (isUse) {
            tv.setBackgroundResource(R.drawable.bg_coupon_enable_radius_25)
            tv.setTextColor(ComboItemInfo.getColor(R.color.color_text_ffffff))
        } else {
            tv.setBackgroundResource(R.drawable.bg_coupon_disable_radius_25)
            tv.setTextColor(ComboItemInfo.getColor(R.color.color_text_c2c2c2))
        }
    }



    /**
     * Acts only when the default night mode is 2, AppCompatDelegate's MODE_NIGHT_YES. In other
     * modes the button keeps whatever styleButton applied.
     */
    private fun styleUnavailableButton(tv: TextView) {
        val mode = AppCompatDelegate.getDefaultNightMode()
        if(mode == 2){
            tv.setBackgroundResource(R.drawable.bg_333333_radius_25)
            tv.setTextColor(ComboItemInfo.getColor(R.color.color_757575))
        }
    }
    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: Coupon?,
        position: Int,
        viewType: Int
    ) {
        // Every visible property below is set in both directions because holders are reused across
        // positions and would otherwise keep the previous coupon's look.
        if (holder?.viewType  == TYPE_COMMON) {
            item?.let { coupon ->
                if (isEntryChallengeLocked(coupon)){
                    // Locked entry challenges get the unavailable top background; the same lock
                    // check also dims the title, subtitle and level to half alpha and grays the
                    // validity text.
                    holder.getView<View>(R.id.item_coupon_top_bg).background = ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponTopBgUn("member"))
                }else{
                    holder.getView<View>(R.id.item_coupon_top_bg).background = ContextCompat.getDrawable(recyclerView.context, CouponMallType.getCouponTopBg("member"))
                }
                holder.getView<TextView>(R.id.item_coupon_level_tv)?.let {
                    it.text = coupon.type_name
                }
                holder.setText(R.id.item_coupon_name_tv,
                    TextFormatter.replaceSymbolTokens(coupon.title))
                holder.setText(R.id.item_coupon_subtitle,
                    coupon.type_name)
                holder.getView<TextView>(R.id.item_coupon_time)
                    ?.let {
                        it.text = ComboItemInfo.getString(
                            R.string.coupon_mall_validity_date,
                            coupon.validity_name
                        )
                    }
                holder.getView<TextView>(R.id.item_coupon_time)
                    ?.let {
                        if (isEntryChallengeLocked(coupon)){
                            it.setTextColor(ComboItemInfo.getColor(R.color.color_text_c2c2c2))
                        }else{
                            it.setTextColor(ComboItemInfo.getColor(R.color.color_black_white))
                        }
                    }

                holder.getView<TextView>(R.id.item_coupon_name_tv)
                    ?.let {
                        it.alpha = if (isEntryChallengeLocked(coupon)) 0.5f else 1f
                    }

                holder.getView<TextView>(R.id.item_coupon_subtitle)
                    ?.let {
                        it.alpha =  if (isEntryChallengeLocked(coupon)) 0.5f else 1f
                    }
                holder.getView<TextView>(R.id.item_coupon_level_tv)
                    ?.let {
                        it.alpha = if (isEntryChallengeLocked(coupon)) 0.5f else 1f
                    }

                // Tapping the card remembers the coupon and passes it along with the status
                // button's current label, which the binding further down has already set.
                holder.itemView?.onClick2 {
                    selectedCoupon = coupon
                    readCouponDetail(coupon, holder.getView<TextView>(R.id.item_coupon_status_name).text as String)
                }
                holder.getView<TextView>(R.id.item_coupon_not_available_tip)?.let {
                    if (isEntryChallengeLocked(coupon)){
                        it.setTextColor(ComboItemInfo.getColor(R.color.color_CDE1F7))
                    }else{
                        it.setTextColor(ComboItemInfo.getColor(R.color.color_0468D9))
                    }

                    // The not-enabled state overrides the coupon's own explain text; otherwise the
                    // tip row is hidden when that text is null or empty.
                    if (isUnenabled()) {
                        it.visibility = View.VISIBLE
                        it.setText(R.string.year_card_un_enabled_des)
                    } else {
                        if (coupon.obtainExplainContent.isNullOrEmpty()) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                            it.text = coupon.obtainExplainContent
                        }
                    }
                    // The info icon and the rules dialog both depend on ruleList being non-empty,
                    // so a tip without rules shows no icon and ignores taps.
                    if (!coupon.ruleList.isNullOrEmpty()){
                        val drawable = it.getContext().getDrawable(R.drawable.ic_cell_info)
                        it.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

                    }else{
                        it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                    it.onClick2 {
                        if (!coupon.ruleList.isNullOrEmpty()) {
                            CouponReceiveRulesDialog.show(it.context, coupon.ruleList) { }
                        }
                    }
                }
                holder.getView<TextView>(R.id.item_coupon_status_name)?.let { statusTv ->
                    styleButton(statusTv, false)
                    // The button starts in the disabled style, and only an ENABLED coupon with
                    // available above 0 switches it to enabled. In the not-enabled state the label
                    // depends only on is_free: 1 reads as receive, and any other value as buy.
                    if (isUnenabled()) {
                        statusTv.text =
                            if (coupon.is_free==1) {
                                ComboItemInfo.getString(R.string.coupon_receive)
                            } else {
                                ComboItemInfo.getString(R.string.vip_detail_buy)
                            }
                    } else {
                        if (isEntryChallengeLocked(coupon)){
                            statusTv.text = ComboItemInfo.getString(R.string.coupon_unget)
                            styleUnavailableButton(statusTv)
                        }else{
                            // Label by status: ZERO_INVENTORY shows run out; RECEIVED shows
                            // received or use depending on is_free; ENABLED with available 0 shows
                            // received; MEMBER_NOTACTIVE and any unknown status show receive now
                            // or buy now. For example, an ENABLED free coupon with available 2
                            // reads receive now on an enabled button.
                            statusTv.text =  when (coupon.status) {
                                "ZERO_INVENTORY" -> ComboItemInfo.getString(
                                    R.string.member_coupon_run_out
                                )
                                "RECEIVED" ->
                                    if (coupon.is_free==1) {
                                        ComboItemInfo.getString(R.string.coupon_received)
                                    } else {
                                        ComboItemInfo.getString(R.string.order_pass_use)
                                    }
                                "ENABLED" -> {
                                    if (coupon.available > 0) {
                                        styleButton(statusTv, true)
                                        if (coupon.is_free==1) {
                                            ComboItemInfo.getString(R.string.coupon_receive_now)
                                        } else {
                                            ComboItemInfo.getString(R.string.coupon_buy_now)
                                        }
                                    } else {
                                        styleButton(statusTv, false)
                                        ComboItemInfo.getString(R.string.coupon_received)
                                    }
                                }
                                "MEMBER_NOTACTIVE" -> {
                                    if (coupon.is_free==1) {
                                        ComboItemInfo.getString(R.string.coupon_receive_now)
                                    } else {
                                        ComboItemInfo.getString(R.string.coupon_buy_now)
                                    }
                                }
                                else -> {
                                    if (coupon.is_free==1) {
                                        ComboItemInfo.getString(R.string.coupon_receive_now)
                                    } else {
                                        ComboItemInfo.getString(R.string.coupon_buy_now)
                                    }
                                }
                            }
                        }

                    }
                    // Click order follows the label. A locked challenge only toasts, then the
                    // not-enabled state toasts by is_free. After that, free coupons are remembered
                    // and handed to received whatever their status, and paid coupons go to gotoBuy
                    // only when ENABLED.
                    statusTv.onClick2  {
                        if (isEntryChallengeLocked(coupon)){
                            ToastUtils.show(R.string.coupon_unget_click)
                        }else{
                            if (isUnenabled()) {
                                if (coupon.is_free==1) {
                                    ToastUtils.show(R.string.year_card_un_enabled_toast_tip2)
                                } else {
                                    ToastUtils.show(R.string.year_card_un_enabled_toast_tip1)
                                }
                            } else {
                                if (coupon.is_free==1) {
                                    selectedCoupon = coupon
                                    received(coupon)
                                } else {
                                    if (coupon.status=="ENABLED") {
                                        gotoBuy(coupon)
                                    }else if (coupon.status == "ZERO_INVENTORY") {
                                        ToastUtils.show(R.string.toast_coupon_is_out_of_stock)
                                    } else {
                                        // Other paid statuses show the coupon's explain text as a
                                        // toast, or nothing if it is null.
                                        coupon.obtainExplainContent?.let { explain ->
                                            ToastUtils.show(explain)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The top title appears only for a non-empty name and is hidden otherwise so a
                // reused holder does not keep an old title.
                if (!coupon.name.isNullOrEmpty()) {
                    val title = holder.getView<TextView>(R.id.vip_toptitle)
                    title.visibility = View.VISIBLE
                    title.text = coupon.name
                    TypefaceHelper.a(title, 5, 5)
                }else{
                    val title = holder.getView<TextView>(R.id.vip_toptitle)
                    title.visibility = View.GONE
                }
                // The birthday banner is shown only with non-empty birthday_tips and receives a
                // MemberCoupon built from just the tips, sku id and birthday type.
                if (!coupon.birthday_tips.isNullOrEmpty()){
                    val birthdayView = holder.getView<BirthdayView>(R.id.birthday_view)
                    birthdayView.visibility = View.VISIBLE
                    birthdayView.setData(
                        MemberCoupon(
                            birthday_tips = coupon.birthday_tips, skuId = coupon.skuId,birthday_type = coupon.birthday_type
                        )
                    )

                }else{
                    val birthdayView = holder.getView<BirthdayView>(R.id.birthday_view)
                    birthdayView.visibility = View.GONE

                }
            }
        } else if (holder?.viewType == TYPE_VIRTUAL) {

            item?.let {
                // The green background serves as placeholder, error and null-URL image, so the top
                // area always has a picture.
                Glide.with(context).load(item.coverImg)
                    .error(R.drawable.vip_coupon_green_bg)
                    .placeholder(R.drawable.vip_coupon_green_bg)
                    .fallback(R.drawable.vip_coupon_green_bg)
                    .into(holder.getView<ImageView>(R.id.item_coupon_top_bg))
                holder.getView<TextView>(R.id.item_coupon_subtitle)?.let {
                    it.text = item.explain
                }
                holder.getView<TextView>(R.id.item_coupon_status_name)?.let {
                    val resources = it.resources
                    it.text = resources.getString(R.string.view_all_benefits)
                    it.onClick2 {
                        // A null article id or name is passed as an empty string.
                        ArticleDetailDialog.Companion.show(it.context,item.articleId?:"",item.name?:"")
                    }
                }
                if (!item.name.isNullOrEmpty()) {
                    val title = holder.getView<TextView>(R.id.vip_toptitle)
                    title.visibility = View.VISIBLE
                    title.text = item.name
                    TypefaceHelper.a(title, 5, 5)
                }else{
                    val title = holder.getView<TextView>(R.id.vip_toptitle)
                    title.visibility = View.GONE
                }

            }
        } else if (holder?.viewType == TYPE_CHALLENGE) {
            // challenge items need no binding here
        }


    }

    /**
     * Unknown view types fall back to the virtual layout, matching the default in viewTypeOf.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            TYPE_CHALLENGE -> R.layout.vip_item_coupon_challege
            TYPE_COMMON -> R.layout.vip_item_coupon
            TYPE_VIRTUAL -> R.layout.vip_item_coupon_virtual
            else -> R.layout.vip_item_coupon_virtual
        }
    }

    /**
     * Values returned by viewTypeOf and read back from holder.viewType in onBindItem to pick the
     * binding branch.
     */
    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_VIRTUAL = 1
        const val TYPE_CHALLENGE = 2
    }
}
