/*
 * Shows a title above a two-column grid of labels, each with an icon and text, or hides the whole
 * view when there are no labels. bindLabels builds a new LabelAdapter on every call, sets a
 * two-span grid, adds the spacing decoration only once and then passes the list to the adapter.
 * isLight picks the text colours of both the title and the items, and which icon URL each item
 * loads. hideDivider only hides the divider.
 */
package com.torbetix.app.hotel.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.ThemeColors
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelDetailResponse.LabelTime
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class HotelLabelItemView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_label_item, this, true)
    }
    /**
     * Replaced with a new adapter on every non-empty bind.
     */
    private var adapter : LabelAdapter?= null
    fun hideDivider(){
        findViewById<View>(R.id.view_hotel_label_item_divider).visibility = View.GONE
    }
    fun bindLabels(title : String, list : List<LabelTime>?,isLight: Boolean = false){
        // When the list is empty the view is only hidden; the title and any earlier adapter are
        // left as they were.
        if (list.isNullOrEmpty()){
            visibility = View.GONE
        }else{
            findViewById<AppTextView>(R.id.view_hotel_label_item_title).apply {
                text = title
                this.setTextColor(ThemeColors.INSTANCE.getTextColor(isLight))
            }
            visibility = View.VISIBLE
            adapter = LabelAdapter(findViewById<RecyclerView>(R.id.view_hotel_label_item_rl),isLight)
            findViewById<RecyclerView>(R.id.view_hotel_label_item_rl)?.apply {
                layoutManager = GridLayoutManager(context, 2)
                this.adapter = this@HotelLabelItemView.adapter
                // Without this check, binding again would stack decorations and add their offsets
                // on top of each other.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingDecoration())
                }
            }
            adapter?.setData(list)
        }
    }

    /** 网格条目间距  */
    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * For position 0 or 1 (the first row) there is no top offset, and each later row gets
         * 30dp. Even positions are the left column, with 20dp left and 10dp right; odd positions
         * get 20dp right and no left offset. For example, position 3 gets a 30dp top and a 20dp
         * right.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewAdapterPosition
            if (position>1){
                outRect.top = DensityUtils.dpToPx(30)
            }
            outRect.right = if(position % 2 == 0) DensityUtils.dpToPx(10) else DensityUtils.dpToPx(20)
            if (position % 2 == 0) outRect.left = DensityUtils.dpToPx(20)
        }
    }

    /**
     * isLight is fixed when the adapter is built, which is why bindLabels creates a new one each
     * time.
     */
    class LabelAdapter(recyclerView: RecyclerView,val isLight:Boolean) :
        BaseRecyclerAdapter<LabelTime>(recyclerView) {
        override fun onBindItem(holder: BaseViewHolder2?, model: LabelTime?, position: Int,viewType : Int) {
            model?.run {
                holder?.itemView?.findViewById<AsyncImageView>(R.id.item_hotel_label_item_aiv)
                    ?.run {
                        // Light mode loads light_icon and otherwise loads icon.
                        this.loadUrl(if(isLight) light_icon else icon)
                    }
                holder?.itemView?.findViewById<TextView>(R.id.item_hotel_label_item_title)
                    ?.apply {
                        text = label
                        this.typeface = (if (LanguageHelper.isEnglish()) Typeface.DEFAULT else TypefaceHelper.getRegularTypeface(this.context))
                        this.setTextColor(ThemeColors.INSTANCE.getTextColor(isLight))
                    }
            }
        }

        /**
         * Every item uses the same layout whatever its viewType.
         */
        override fun getItemLayoutId(viewType: Int) = R.layout.item_hotel_label_item
    }
}
