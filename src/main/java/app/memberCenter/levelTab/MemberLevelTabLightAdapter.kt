/*
 * Binds the same level tabs as MemberLevelTabAdapter from a second layout, with white as the
 * default selected color. It differs in that the icon shows for every level type and its load is
 * not tied to the view's tag, so each callback writes to the view it captured whenever its bitmap
 * arrives. As in that adapter, selection state and text style take effect only on the next rebind.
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

class MemberLevelTabLightAdapter(context: RecyclerView) : BaseRecyclerAdapter<MemberMyAnnualCardContentBean>(context) {
    var selectedPosition = 0
    var indicatorVisible = false
    /**
     * Color resource ids passed to AppNative.getColor at bind time; setTextStyle replaces both
     * together with the pixel sizes.
     */
    private var selectedTextColor = R.color.white
    private var unselectedTextColor = R.color.color_text_ccffffff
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
        return R.layout.item_member_level_exclusive_tablayout2

    }

    override fun onBindItem(holder: BaseViewHolder2, model: MemberMyAnnualCardContentBean?, position: Int, itemType: Int) {
        model?.apply {
            val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_name)
            tvTitle.setTextColor(if (position == selectedPosition) AppNative.getColor(selectedTextColor) else AppNative.getColor(unselectedTextColor))

            // Only unselected rows go through TypefaceHelper.INSTANCE.a here; the selected row
            // changes size alone.
            if (position == selectedPosition) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
                TypefaceHelper.INSTANCE.a(tvTitle)
            }
            // Last four characters of govIdMask, so "98765" gives "8765"; shorter values stay
            // whole and null or empty gives "".
            val title = (govIdMask?.let { govId ->
                if (govId.isEmpty()) "" else if (govId.length >= 4) govId.substring(
                    govId.length - 4, govId.length
                ) else govId
            } ?: "")

            tvTitle.text = if(model.levelType=="1") model.cardLevelName else tvTitle.context.getString(R.string.member_cardholder) + title
            val indicator: View = holder.itemView.findViewById(R.id.tv_indicator)
            // True hides every indicator with GONE; false shows only the selected row's indicator
            // and leaves the others INVISIBLE so row widths stay unchanged.
            if (indicatorVisible) {
                indicator.visibility = if (indicatorVisible)  View.GONE else View.VISIBLE
            }else {
                indicator.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
            }
            val aivPic:AsyncImageView=holder.itemView.findViewById(R.id.aiv_pic)
            if (!cardLevelIconUrl.isNullOrEmpty()){
                aivPic.visibility = View.VISIBLE
                // A new callback is built on every bind and captures aivPic, so a bitmap arriving
                // after the row is recycled still goes to that view.
                ImageLoader.INSTANCE.loadBitmapNoMemoryCache(aivPic.context,cardLevelIconUrl, LightLevelIconLoadCallback(aivPic))
            }else{
                aivPic.visibility=View.GONE
            }
        }
    }

    private class LightLevelIconLoadCallback(
        private val view: AsyncImageView
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // Width keeps the aspect ratio at the 20f height: if dpToPx gives 60, a 40x80 bitmap
            // becomes 40*60/80 = 30 px wide.
            params.width = bitmap.width * 20.0f.dpToPx().toInt() / bitmap.height
            params.height = 20.0f.dpToPx().toInt()
            view.setImageBitmap(bitmap)
        }
    }
}
