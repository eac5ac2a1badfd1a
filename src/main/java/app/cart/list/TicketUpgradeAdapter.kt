/*
 * Shows upgradeable ticket types in a RecyclerView as cards, using either a normal card layout or
 * an express card layout depending on the item's type string. During onBindItem, one of three
 * style methods is chosen from eco_type and applied for the isChoose state, and then the text is
 * filled in. Normal cards also post an ItemHeightAdjuster, which runs after layout to set a
 * minimum card height. When the adjuster for the last item runs, it triggers one full refresh.
 * That one-time refresh is tracked through the hasNotified flag, which the adapter shares with
 * every posted runnable.
 */
package app.cart.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.layout.QMUIConstraintLayout
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.AppNative
import app.util.DensityUtils
import app.util.ExpressIconRes
import app.util.LanguageHelper
import app.util.TextFormatter

class TicketUpgradeAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<TicketUpgradeableProductResponse.TicketTypeList>(recyclerView) {

    /**
     * View type 2 inflates the express layout. Every other value, including the 1 returned by
     * viewTypeOf, falls back to the normal layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.item_update_change_type_express
            else -> R.layout.item_update_change_type_normal
        }
    }

    /**
     * Only forwards the list to the base adapter. It does not reset hasNotified, so the one-time
     * refresh does not happen again after new data arrives.
     */
    fun setData(data: ArrayList<TicketUpgradeableProductResponse.TicketTypeList>?) {
        super.setData(data)
    }

    override fun viewTypeOf(position: Int): Int {
        // The match is exact and case-sensitive. Only "Unlimited Re-Entry" and "Limited Re-Entry"
        // give type 2; any other string, or null, gives 1.
        return when (getData()[position].type) {
            "Unlimited Re-Entry", "Limited Re-Entry" -> 2
            else -> 1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: TicketUpgradeableProductResponse.TicketTypeList?,
        position: Int,
        itemType: Int
    ) {
        holder?.setIsRecyclable(true)
        item?.let {
            // The style depends on eco_type, not on the layout, so express cards are colored too.
            // An unknown or null eco_type gets the normal style. Each style method sets both the
            // chosen and unchosen looks, so a recycled holder never keeps the previous item's
            // colors.
            when (it.eco_type) {
                "AnnualPass" -> applyAnnualPassStyle(holder, it.isChoose)
                "VipTour" -> applyVipStyle(holder, it.isChoose)
                else -> applyNormalStyle(holder, it.isChoose)
            }
            // Only normal cards fill the tips text and schedule a height adjustment; express cards
            // skip both.
            if (holder?.itemViewType != 2) {
                holder?.getView<AppTextView>(R.id.tv_type_name)?.text = it.type_name
                holder?.getView<AppTextView>(R.id.tv_period)?.apply {
                    // Keeps only tips whose type is "text". The inner it refers to a tip here, not
                    // to the bound item.
                    val errorTipsList = it.tips_content?.filter {
                        it.type == "text"
                    }
                    var content = ""
                    if (!errorTipsList.isNullOrEmpty()) {
                        // Joins the tips with newlines. Empty or null contents after the first are
                        // skipped, so ["A", "", "B"] becomes "A\nB".
                        errorTipsList.forEachIndexed { index, item ->
                            if (index == 0) {
                                content += item.content
                            } else if (!item.content.isNullOrEmpty()) {
                                content += "\n${item.content}"
                            }
                        }
                    }
                    // An empty result hides the tips view. ItemHeightAdjuster later reads this
                    // empty text as a sign that the card has no tips.
                    this.visibility =
                        if (content.isNotEmpty()) View.VISIBLE else View.GONE
                    this.text = content
                }
                holder?.getView<AutoResizeTextView>(R.id.tv_name)?.text = TextFormatter.replaceSymbolTokens(it.name)
                if (holder != null) {
                    // Posting delays the adjustment until after the view is measured. It also
                    // captures the bind-time position, which the runnable uses to find the last
                    // item.
                    holder.itemView?.let { itemView ->
                        itemView.post(ItemHeightAdjuster(itemView, this, holder, position))
                    }
                }
            } else {

                // "Limited Re-Entry" gets the icon from getOneIcon. Every other express type gets
                // the unlimited icon.
                holder?.getView<AsyncImageView>(R.id.iv_pass_icon)?.setImageResource(
                    if (it.type == "Limited Re-Entry") ExpressIconRes.instance.getOneIcon(true) else ExpressIconRes.instance.getUnlimitedIcon(true)
                )
                // Limits the name to two lines and lets the text shrink from 14 down to 12 for
                // Chinese, or down to 10 for other languages. Because these limits are set on
                // every bind, recycled views never keep stale settings.
                holder?.getView<AutoResizeTextView>(R.id.tv_name)?.apply {
                    setMaxLines(2)
                    //最大尺寸
                    setMaxTextSize(14f)
                    //中文的最小尺寸
                    if (LanguageHelper.isChinese()) {
                        setMinTextSize(12f)
                    } else {
                        setMinTextSize(10f)
                    }
                    text = TextFormatter.replaceSymbolTokens(it.name)
                }
                holder?.getView<AppTextView>(R.id.tv_type_name)?.text =
                    it.type_name
            }
        }
    }

    //普通需求处理
    fun applyNormalStyle(holder: BaseViewHolder2?, isChoose: Boolean) {
        // Chosen cards get a blue border, a visible check icon, blue name and tips text, and a
        // filled blue tag with white text. Unchosen cards get a gray border, a hidden icon, dark
        // text and a pale tag.
        if (isChoose) {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_blue_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_choose)
            }
            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_text_0368D9))

            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_text_0368D9))

            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_0368d9_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.white))
            }
        } else {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.visibility = View.GONE
            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_e5effb_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.color_text_0368D9))
            }
        }
    }

    //vip 样式
    fun applyVipStyle(holder: BaseViewHolder2?, isChoose: Boolean) {
        // Same structure as the normal style, but chosen cards use gold tones and the VIP check
        // icon. Unchosen cards share the gray border and dark text, with a pale gold tag.
        if (isChoose) {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_vip_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_vip_choose)
            }

            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_bf9a47))
            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_bf9a47))
            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_d2ac55_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.white))
            }
        } else {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.visibility = View.GONE
            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_f6eedd_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.color_bf9a47))
            }
        }
    }

    //年票 样式
    fun applyAnnualPassStyle(holder: BaseViewHolder2?, isChoose: Boolean) {
        // Same structure again with purple tones and the purple check icon. Unchosen cards share
        // the gray border and dark text, with a pale purple tag.
        if (isChoose) {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_purple_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_choose_purple)
            }

            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_text_6533B0))
            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_text_6533B0))
            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_6533bo_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.white))
            }
        } else {
            holder?.getView<QMUIConstraintLayout>(R.id.constraintLayout)
                ?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
            holder?.getView<ImageView>(R.id.iv_choose)?.visibility = View.GONE
            holder?.getView<AutoResizeTextView>(R.id.tv_name)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<TextView>(R.id.tv_period)
                ?.setTextColor(AppNative.getColor(R.color.color_text_333333))

            holder?.getView<AppTextView>(R.id.tv_type_name)?.let {
                it.setBackgroundResource(R.drawable.bg_f5eef8_radius_topleft_rightbottom_12)
                it.setTextColor(AppNative.getColor(R.color.color_text_6533B0))
            }
        }
    }

    /**
     * Runs on the card's view after it has been measured. It sets the card's height from the
     * measured height and whether the card has tips, and it may trigger one adapter-wide refresh.
     */
    private class ItemHeightAdjuster(
        private val view: View,
        private val adapter: TicketUpgradeAdapter,
        private val holder: BaseViewHolder2,
        private val position: Int
    ) : Runnable {
        override fun run() {
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            val height = view.measuredHeight
            val tipsText = holder.getView<AppTextView>(R.id.tv_period).text
            if (LanguageHelper.isChinese()) {//是否中文
                // Suppose a Chinese card measures no taller than DensityUtils.a(110) and shows no
                // tips. Its height is then fixed at that value. Any card that is taller, or that
                // has tips, wraps its content instead. Non-Chinese cards follow the same rule with
                // 130.
                layoutParams.height = if (height <= DensityUtils.a(110) && (tipsText.isNullOrEmpty())) {
                    DensityUtils.a(110)
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                layoutParams.height = if (height <= DensityUtils.a(130) && (tipsText.isNullOrEmpty())) {
                    DensityUtils.a(130)
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // The refresh fires only for the last index, and only once. The flag is set before
            // notifyDataSetChanged because that call rebinds every item, which posts new
            // adjusters. Without the flag, the last adjuster would trigger the refresh again on
            // every pass, without end.
            if (position >= 0 && adapter.itemCount > position && position == adapter.itemCount - 1 && !adapter.hasNotified) {
                adapter.hasNotified = true
                adapter.notifyDataSetChanged()
            }
            // Assigning the parameters back is what applies the new height. This happens after any
            // refresh call in the same run.
            view.layoutParams = layoutParams
        }
    }

    /**
     * Set only by ItemHeightAdjuster and never reset here, so each adapter instance refreshes at
     * most once.
     */
    private var hasNotified = false

    companion object
}
