/*
 * Binds trip detail items into one shared row layout. Each item's type string is turned into a
 * numeric view type, and that decides whether the row shows a title, a description and an express
 * icon, or only a title. onBindItem first resets the dashed line and the top margin of the middle
 * block, then branches on the view type; buildDescription supplies the description for the
 * non-activity types. The middle block's original top margin is kept in its view tag, so position
 * 0 can get it back after the view has been recycled.
 */
package app.trip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ExpressIconRes
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.trip.model.TripDetailResponse

class TripDetailAdapter2(recyclerView: RecyclerView, layoutPosition: Int) : BaseRecyclerAdapter<TripDetailResponse.DetailItem>(recyclerView) {


    override fun getItemViewType(position: Int): Int {
        // Unknown or null type strings fall back to 1, the same as "scenic", so they bind through
        // the title and description branch.
        return when (items[position].type) {
            "restaurant" -> 2
            "perform" -> 3
            "scenic" -> 1
            "hotel" -> 0
            "store" -> 4
            "activity" -> 5
            else -> 1
        }
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: TripDetailResponse.DetailItem?,
        position: Int,
        layoutPosition: Int
    ) {
        data ?: return
        holder?.setBackgroundResource(R.id.item_trip_share_line, R.drawable.dash_line_vertical_light)

        holder?.getView<LinearLayout>(R.id.item_trip_share_mid)?.let {
            var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // The first bind stores the layout's top margin in the tag, and later binds reuse it
            // because other rows set the margin to 0. Example: a 12px margin gives 12 at position
            // 0 and 0 elsewhere, and a recycled view that returns to position 0 gets 12 again.
            val firstTopMargin = it.getTag(R.id.item_trip_share_mid) as? Int
                ?: layoutParams.topMargin.also { m -> it.setTag(R.id.item_trip_share_mid, m) }
            layoutParams?.setMargins(layoutParams.leftMargin,if (position == 0) firstTopMargin else 0,layoutParams.rightMargin,layoutParams.bottomMargin)
            it.layoutParams = layoutParams
        }

        when (getItemViewType(position)) {
            0, 1, 2, 3, 4 -> {
                holder?.getView<TextView>(R.id.item_trip_share_title)?.text = TextFormatter.replaceSymbolTokens(data.title)
                holder?.getView<TextView>(R.id.item_trip_share_des)?.text =buildDescription(data, position)

                // The icon is set on every bind, and visibility alone decides whether it shows;
                // only is_support_express == 1 shows it.
                holder?.setImageResource(R.id.item_trip_share_express, ExpressIconRes.instance.getOneIcon(true))
                holder?.getView<ImageView>(R.id.item_trip_share_express)?.visibility = if (data.is_support_express == 1) View.VISIBLE else View.GONE
            }
            // Activity rows take their title from text rather than title, and hide the description
            // and icon.
            5 -> {
                holder?.getView<TextView>(R.id.item_trip_share_title)?.text = TextFormatter.replaceSymbolTokens(data.text)
                holder?.getView<TextView>(R.id.item_trip_share_des)?.visibility = View.GONE
                holder?.getView<ImageView>(R.id.item_trip_share_express)?.visibility = View.GONE
            }

        }


    }

    /**
     * Switches on material_type, not the type used for view types: hotel gives custom_label,
     * restaurant gives a label chosen by count, and any other value or null data gives "".
     */
    fun buildDescription(data: TripDetailResponse.DetailItem?, position: Int): String? {
        var str: String? = ""
        if (data != null) {
            when (data.material_type) {
                "hotel" -> {
                    str = data.custom_label
                }
                "restaurant" -> {
                    // label count decides which label is shown; any other count keeps it empty
                    when (data.label?.size ?: "") {
                        1 -> {
                            // With one label, that label is used; if it is null, the empty string
                            // built so far is returned.
                            str = data.label?.let { it.firstOrNull() } ?: return str
                        }
                        2 -> {
                            // With two labels the first is used, and the second is used only when
                            // the first is null.
                            str = data.label?.let { it.firstOrNull() } ?: "${data.label?.get(1)}"
                        }
                    }

                }
            }
        }
        return str
    }

    /**
     * Every view type inflates the same layout; the binding branches alone tell the rows apart.
     */
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_trip_share
    }

}
