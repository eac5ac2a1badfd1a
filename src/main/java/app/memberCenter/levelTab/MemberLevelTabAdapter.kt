/*
 * Binds a row of member level tabs, one per MemberMyAnnualCardContentBean, and marks the row at
 * selectedPosition with its own color, size, typeface and indicator. selectedPosition,
 * indicatorVisible and the text style are read only inside onBindItem, so the caller must trigger
 * a rebind after changing them. Each level icon loads through ImageLoader, and the view's tag ties
 * a load to the latest binding so a late bitmap cannot land on a recycled row.
 */
package app.memberCenter.levelTab

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torbetix.app.R
import com.torbetix.app.memberCenter.model.MemberMyAnnualCardContentBean
import com.torbetix.app.widget.AsyncImageView

import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.dpToPx
import app.util.AppNative
import app.util.ImageLoader
import app.util.TypefaceHelper

class MemberLevelTabAdapter(context: RecyclerView) : BaseRecyclerAdapter<MemberMyAnnualCardContentBean>(context) {
    var selectedPosition = 0
    var indicatorVisible = false
    /**
     * Color resource ids, resolved with AppNative.getColor at bind time; both defaults are the
     * same, so selection shows only through typeface and indicator until setTextStyle changes
     * them.
     */
    private var selectedTextColor = R.color.color_text_333333
    private var unselectedTextColor = R.color.color_text_333333
    /**
     * Applied with COMPLEX_UNIT_PX, so 14f means 14 pixels, not 14 sp.
     */
    private var selectedTextSize =  14f
    private var unselectedTextSize =  14f
    fun setTextStyle(selected: Int, unselected: Int, selectedSize: Float, unselectedSize: Float) {
        selectedTextColor = selected
        unselectedTextColor = unselected
        selectedTextSize = selectedSize
        unselectedTextSize = unselectedSize
    }

    fun setIndicatorVisible(visible: Boolean,position: Int) {
        this.indicatorVisible=visible
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_member_level_exclusive_tablayout

    }

    override fun onBindItem(holder: BaseViewHolder2, model: MemberMyAnnualCardContentBean?, position: Int, itemType: Int) {
        model?.apply {
            val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_name)
            tvTitle.setTextColor(if (position == selectedPosition) AppNative.getColor(selectedTextColor) else AppNative.getColor(unselectedTextColor))

            if (position == selectedPosition) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                TypefaceHelper.a(tvTitle, 4, 4)
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
                TypefaceHelper.INSTANCE.a(tvTitle)
            }
            // Keeps the last four characters of govIdMask: "A1234567" gives "4567", "12" stays
            // "12", and null or empty gives "".
            val title = (govIdMask?.let { govId ->
                if (govId.isEmpty()) "" else if (govId.length >= 4) govId.substring(
                    govId.length - 4, govId.length
                ) else govId
            } ?: "")

            // Level type "1" shows the card level name; any other type shows the cardholder label
            // followed by that suffix.
            tvTitle.text = if(model.levelType=="1") model.cardLevelName else tvTitle.context.getString(R.string.member_cardholder) + title
            val indicator: View = holder.itemView.findViewById(R.id.tv_indicator)
            // While indicatorVisible is true every row's indicator is GONE; otherwise only the
            // selected row shows it and the rest stay INVISIBLE, keeping their space.
            if (indicatorVisible) {
                indicator.visibility = if (indicatorVisible)  View.GONE else View.VISIBLE
            }else {
                indicator.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
            }
            val aivPic:AsyncImageView=holder.itemView.findViewById(R.id.aiv_pic)
            if (!cardLevelIconUrl.isNullOrEmpty()){
                aivPic.visibility = if (model.levelType == "1") View.GONE else View.VISIBLE
                val callback = LevelIconLoadCallback(aivPic)
                // The tag marks this callback as the current load; a later bind replaces or clears
                // it, so an earlier callback's result is dropped.
                aivPic.setTag(R.id.aiv_pic, callback)
                ImageLoader.INSTANCE.loadBitmapNoMemoryCache(aivPic.context,cardLevelIconUrl, callback)
            }else{
                aivPic.setTag(R.id.aiv_pic, null)
                aivPic.visibility=View.GONE
            }
        }
    }

    private class LevelIconLoadCallback(
        private val view: AsyncImageView
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            if (view.getTag(R.id.aiv_pic) !== this) return
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // Keeps the bitmap's aspect ratio at the 20f height: if dpToPx gives 60, a 100x50
            // bitmap becomes 100*60/50 = 120 px wide.
            params.width = bitmap.width * 20.0f.dpToPx().toInt() / bitmap.height
            params.height = 20.0f.dpToPx().toInt()
            view.setImageBitmap(bitmap)
        }
    }
}
