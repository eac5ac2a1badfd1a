/*
 * Shows a trip's day headers and their places in one list, with view type 1 for day rows and 2 for
 * place rows. A day row looks at the item after it to decide whether the day has any place under
 * it. It writes that answer to the item's isDayEmpty flag and shows an empty tip to match. A place
 * row shows its title, shrinking the text after layout when it wraps, and an image that prefers
 * map_image over cover_image.
 */
package app.trip.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.AsyncImageView

class TripSortAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<TripSelectItemData>(recyclerView) {

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isDay) 1 else 2
    }

    // 0 when there is no next item
    fun getNextItemViewType(position: Int): Int {
        return try {
            getItemViewType(position+1)
        }catch (e:Exception){
            0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BaseViewHolder2?, data: TripSelectItemData?, position: Int, layoutPosition: Int) {
        data ?: return
        when (getItemViewType(position)) {
            1 -> {
                holder?.getView<TextView>(R.id.sort_day)?.text = data.day
                holder?.getView<TextView>(R.id.sort_day)?.let {
                    // The first day header gets a 9dp top margin and every later one 23dp, set
                    // both ways so a recycled view never keeps the other value.
                    if(position == 0){
                        var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams?.setMargins(layoutParams.leftMargin,DensityUtils.dp2px(9),layoutParams.rightMargin,layoutParams.bottomMargin)
                        it.layoutParams = layoutParams
                    }else{
                        var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams?.setMargins(layoutParams.leftMargin,DensityUtils.dp2px(23),layoutParams.rightMargin,layoutParams.bottomMargin)
                        it.layoutParams = layoutParams
                    }

                }
                // A day counts as empty unless the next row is a place. Example: a day followed by
                // another day, or a day that is last in the list (next type 0), shows the tip. The
                // result is stored on the data item, not just the view.
                data.isDayEmpty = when (getNextItemViewType(position)) {
                    2 -> false
                    else -> true
                }
                holder?.getView<View>(R.id.empty_tip)?.visibility = if (data.isDayEmpty) View.VISIBLE else View.GONE

            }
            else -> {
                Log.e("aaaa",position.toString())
                holder?.getView<TextView>(R.id.item_trip_sort_title)?.apply {
                    text = TextFormatter.replaceSymbolTokens(data.title)
                    post {
                        if (lineCount > 1) {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        } else {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }
                    }
                }

                // A null or empty map_image falls back to cover_image.
                holder?.getView<AsyncImageView>(R.id.item_trip_sort_img)?.loadUrlWithOptions(if (data.map_image.isNullOrEmpty()) data.cover_image else data.map_image)
            }
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        // The layout is chosen by adapter position, not by view type: only position 1 inflates the
        // type1 layout.
        return if (position == 1) R.layout.item_trip_sort_type1 else R.layout.item_trip_sort_type2
    }

}
