/*
 * Binds each catering entry to a card row, re-setting every view on each bind so a recycled row
 * keeps nothing from its previous item. The favourite icon sends its taps to the clickCollect
 * callback when a user is logged in, and opens the login screen otherwise. The subtitle and the
 * orange description come from label_info. Price, distance and the booking tag are each shown or
 * hidden from the item's data. The compact-layout flag shortens the title to one line and lowers
 * the bottom area.
 */
package app.catering.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.login2.LoginManager
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.AppNative
import com.torbetix.app.R
import com.torbetix.app.catering.model.CateringList
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import androidx.core.view.isVisible

/**
 * clickCollect gets the adapter position captured at bind time plus the item; the icon is not
 * redrawn here after a tap, only on the next bind.
 */
class CateringListAdapter(recyclerView: RecyclerView, val clickCollect: (Int, CateringList) -> Unit) :
    BaseRecyclerAdapter<CateringList>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_catering_list

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BaseViewHolder2, item: CateringList?, position: Int, viewType: Int) {
        // A null item returns early and leaves the row showing whatever it was last bound to.
        item ?: return

        // Padding is reset before the position check because rows are recycled; without it, a row
        // once bound at position 0 would keep its top padding elsewhere in the list.
        holder.itemView.setPadding(0, 0, 0, 0)
        if (position == 0)
            holder.itemView.setPadding(0, DensityUtils.a(15), 0, 0)

        with(holder.itemView) {

            findViewById<AsyncImageView>(R.id.card_image)?.loadUrl(item.cover_image)

            val collect = findViewById<ImageView>(R.id.card_collect_image)
            // Either flag marks the entry as collected: is_collected equal to 1 or favourited
            // equal to true.
            collect.setImageResource(
                if (item.is_collected == 1 || item.favourited == true) {
                    R.drawable.like_select
                } else {
                    R.drawable.like_nor
                }
            )
            collect.onClick2(500L) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    clickCollect.invoke(position, item)
                } else {
                    LoginActivity.start(collect.context)
                }
            }

            // Cleared up front so a recycled row shows no stale description when no label yields
            // one.
            findViewById<TextView>(R.id.card_desc).text = ""
            var subTitle = ""
            var desc = ""

            // Example: cuisine ["Noodles"] and label ["Spicy"] give subtitle "Noodles" and
            // description "Spicy"; empty cuisine with label ["Spicy"] gives subtitle "Spicy" and
            // an empty description; a null label_info leaves both empty.
            item.label_info?.let {
                it.cuisine?.apply {
                    if (this.isNotEmpty()) {
                        subTitle = this.first()
                    }
                }
                if (subTitle.isEmpty()) {
                    it.label?.apply {
                        if (this.isNotEmpty()) {
                            subTitle = this.first()
                        }
                    }
                    findViewById<TextView>(R.id.card_desc).text = ""
                } else {
                    it.label?.apply {
                        if (this.isNotEmpty()) {
                            desc = this.first()
                        }
                    }
                }
            }

            findViewById<TextView>(R.id.card_desc).setTextColor(AppNative.getColor(R.color.color_f08400))
            // The {1}, {2} and {3} placeholders become ™, ® and © respectively, for both the
            // description and the subtitle.
            findViewById<TextView>(R.id.card_desc).text = desc.replace("{1}", "™").replace("{2}", "®")
                .replace("{3}", "©")

            findViewById<AppTextView>(R.id.card_sub_title)?.text =
                subTitle.replace("{1}", "™")
                    .replace("{2}", "®").replace("{3}", "©")

            // A null label_info or is_can_book other than true hides the tag completely with GONE.
            if (item.label_info?.is_can_book == true) {
                findViewById<TextView>(R.id.card_label).visibility = View.VISIBLE
                findViewById<TextView>(R.id.card_label).setBackgroundResource(R.drawable.bg_map_list_label_orange)
                findViewById<TextView>(R.id.card_label).text = AppNative.getString(R.string.search_tag_restaurant)
            } else {
                findViewById<TextView>(R.id.card_label).visibility = View.GONE
            }

            findViewById<AutoResizeTextView>(R.id.card_title)?.apply {
                maxLines = when (LanguageHelper.isCompactLayout()) {
                    true -> 1
                    false -> 2
                }

                text = TextFormatter.replaceSymbolTokens(item.title)
            }

            // A null or empty price hides both price views; otherwise, for example, price "88"
            // shows "¥88" followed by "/" and the per-person string.
            if (item.price.isNullOrEmpty()) {
                findViewById<AppTextView>(R.id.card_value)?.let { it.isVisible = false }

                findViewById<TextView>(R.id.card_sub_value)?.let { it.isVisible = false }
            } else {
                findViewById<AppTextView>(R.id.card_value)?.let { it.isVisible = true }

                findViewById<TextView>(R.id.card_sub_value)?.let { it.isVisible = true }

                findViewById<AppTextView>(R.id.card_value)?.text = "¥" + item.price

                findViewById<TextView>(R.id.card_sub_value)?.text =
                    "/" + context.getString(R.string.catering_people)
            }

            // The distance text is formatted whenever a distance exists, but it is shown only
            // while LocationTools reports being in the park and not indoors.
            if (item.position?.distance.isNullOrEmpty()) {
                findViewById<TextView>(R.id.card_distance).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.card_distance).text = TextFormatter.formatDistance(
                    context,
                    item.position?.distance ?: ""
                )
                if (LocationTools.inPark() && !LocationTools.isInDoor()) {
                    findViewById<TextView>(R.id.card_distance).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.card_distance).visibility = View.GONE
                }
            }

            // The height is set on the existing layout params and then reassigned, so the view
            // picks up the change.
            findViewById<LinearLayout>(R.id.card_bottom_parent)?.run {
                val params = layoutParams
                params.height = when (LanguageHelper.isCompactLayout()) {
                    true -> DensityUtils.a(70)
                    false -> DensityUtils.a(90)
                }
                layoutParams = params
            }
        }
    }
}
