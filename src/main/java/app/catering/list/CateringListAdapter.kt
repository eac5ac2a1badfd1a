/*
 * Binds each catering list entry to a RecyclerView row: cover image, favourite icon, cuisine and
 * label text, business status badge, title, per-person price, distance and a language-dependent
 * bottom height. All of it is set in onBindItem on every bind. Padding and visibility are reset
 * explicitly so a recycled row does not keep values from an earlier item. The favourite click is
 * not handled here. It goes to the clickCollect callback from the owner, with the bound position
 * and item, and only for a logged-in user; otherwise the login screen opens.
 */
package app.catering.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.login2.LoginManager
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.catering.model.CateringList
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView

/**
 * 美食休息列表adapter
 */
class CateringListAdapter(
    recyclerView: RecyclerView,
    val clickCollect: (position: Int, data: CateringList?) -> Unit
) : BaseRecyclerAdapter<CateringList>(recyclerView) {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order_catering_list
    }

    /**
     * A null item binds nothing, so the recycled row's views keep whatever they showed last.
     */
    override fun onBindItem(holder: BaseViewHolder2, data: CateringList?, position: Int, viewType: Int) {
        data?.let {
            val itemView = holder.itemView

            // Padding is cleared first because a recycled view that was once position 0 would
            // otherwise keep its extra top padding.
            itemView.setPadding(0, 0, 0, 0)
            //第一个item
            if (position == 0) {
                // Only the first row gets the extra top padding.
                itemView.setPadding(0, DensityUtils.a(15), 0, 0)
            }

            //餐饮图片
            itemView.findViewById<AsyncImageView>(R.id.card_image)?.loadUrl(data.cover_image)

            //收藏图片
            itemView.findViewById<ImageView>(R.id.card_collect_image)?.apply {
                // The icon shows as favourited if either is_collected equals 1 or favourited is
                // true; a null favourited counts as not favourited.
                this.setImageResource(
                    if (data.is_collected == 1 || data.favourited == true) R.drawable.like_select
                    else R.drawable.like_nor
                )
                // onClick2 gets 500L along with the handler, and the handler uses the position and
                // data captured by this bind.
                onClick2(500L) {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        clickCollect(position, data)
                    } else {
                        // Guests go to LoginActivity instead, so clickCollect is only reached for
                        // logged-in clicks.
                        LoginActivity.start(this.context)
                    }
                }
            }

            //餐饮标签
            itemView.findViewById<TextView>(R.id.card_desc)?.text = ""
            // Both start empty, so a missing label_info leaves the subtitle and desc views blank.
            var subTitle = ""
            var desc = ""
            data.label_info?.let { labelInfo ->
                subTitle = labelInfo.cuisine?.let { if (it.isNullOrEmpty()) "" else it.joinToString() } ?: ""
                // Cuisine takes the subtitle first. When it is empty, the labels move up into the
                // subtitle and desc stays blank; otherwise the labels go to desc. Example: cuisine
                // [A, B] and label [C] give subtitle "A, B" and desc "C"; no cuisine with label
                // [C] gives subtitle "C" and an empty desc.
                if (subTitle.isEmpty()) {
                    subTitle = labelInfo.label?.let { if (it.isNullOrEmpty()) "" else it.joinToString() } ?: ""
                    itemView.findViewById<TextView>(R.id.card_desc)?.text = ""
                } else {
                    desc = labelInfo.label?.let { if (it.isNullOrEmpty()) "" else it.joinToString() } ?: ""
                }
            }
            // The desc colour is applied on every bind, not only when desc has text.
            itemView.findViewById<TextView>(R.id.card_desc)
                ?.setTextColor(ContextCompat.getColor(recyclerView.context, R.color.color_f08400))
            itemView.findViewById<TextView>(R.id.card_desc)?.text = TextFormatter.replaceSymbolTokens(desc)
            itemView.findViewById<AppTextView>(R.id.card_sub_title)?.text = TextFormatter.replaceSymbolTokens(subTitle)

            //营业状态
            val statusStr: CharSequence? = if (data.is_business_hours == true) {
                // Within business hours the badge text is empty when is_business is 1 and is the
                // suspended string otherwise. When is_business_hours is false or null, it is the
                // closed string.
                if (data.is_business == 1) "" else AppNative.getText(R.string.catering_detail_order_suspended)
            } else AppNative.getText(R.string.catering_detail_order_close)
            itemView.findViewById<TextView>(R.id.card_label)?.apply {
                // A null is_business hides the badge even when statusStr holds the closed text.
                if (data.is_business == null) {
                    this.visibility = View.GONE
                } else if (statusStr.isNullOrEmpty()) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    this.setBackgroundResource(R.drawable.bg_map_list_label_orange)
                    this.text = statusStr
                }
            }

            //餐饮标题
            itemView.findViewById<AutoResizeTextView>(R.id.card_title)?.apply {
                // English titles are limited to one line and other languages to two.
                this.maxLines = if (LanguageHelper.isEnglish()) 1 else 2
                this.text = TextFormatter.replaceSymbolTokens(data.title)
            }

            //餐饮价格
            if (data.price.isNullOrEmpty()) {
                // Without a price, both price views are hidden; isVisible = false maps to GONE.
                itemView.findViewById<AppTextView>(R.id.card_value)?.let { it.isVisible = false }
                itemView.findViewById<TextView>(R.id.card_sub_value)?.let { it.isVisible = false }
            } else {
                itemView.findViewById<AppTextView>(R.id.card_value)?.let { it.isVisible = true }
                itemView.findViewById<TextView>(R.id.card_sub_value)?.let { it.isVisible = true }
                // Shows for example "¥ 88" followed by "/" and the per-person string; the price
                // string is used as given, with no formatting.
                itemView.findViewById<AppTextView>(R.id.card_value)?.text = "¥ " + data.price
                itemView.findViewById<TextView>(R.id.card_sub_value)?.text =
                    "/" + itemView.context.getString(R.string.catering_people)
            }

            //距离
            if (data.position?.distance.isNullOrEmpty()) {
                // The distance is hidden when position or its distance is null or empty.
                itemView.findViewById<TextView>(R.id.card_distance)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.card_distance)?.apply {
                    this.text = TextFormatter.formatDistance(itemView.context, data.position?.distance ?: "")
                    // Even with a distance, it shows only when LocationTools reports being in the
                    // park and not indoors. This is checked at bind time, so a row changes only
                    // when it is bound again.
                    this.visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) View.VISIBLE else View.GONE
                }
            }
            itemView.findViewById<LinearLayout>(R.id.card_bottom_parent)?.apply {
                val layoutParams = this.layoutParams
                // English gets the value from DensityUtils.a(70) and other languages
                // DensityUtils.a(90); the params object is reassigned so the new height is
                // applied.
                layoutParams.height =
                    if (LanguageHelper.isEnglish()) DensityUtils.a(70)
                    else DensityUtils.a(90)
                this.layoutParams = layoutParams
            }
        }
    }

}
