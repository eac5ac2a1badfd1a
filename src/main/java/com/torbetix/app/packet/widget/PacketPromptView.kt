/*
 * Renders a titled, vertical list of prompt blocks from a list of
 * PacketDetailResponse.UseInfoData, where each block is a heading, a paragraph or a full-width
 * image. The init block inflates the layout into this LinearLayout and attaches
 * PacketPromptAdapter to the inner RecyclerView, so bindData can be called any time after
 * construction. bindData hides the whole view for a null or empty list. Otherwise it sets the
 * header title and hands the list to the adapter, whose onBindItem uses each item's type string to
 * pick which child view to show. setShowLine only toggles the divider and does not depend on the
 * data.
 */
package com.torbetix.app.packet.widget

import app.media.storage.ScreenUtil
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.ImageLoader
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.packet.model.PacketDetailResponse
import kotlinx.android.synthetic.main.item_packet_warm_prompt.view.*
import kotlinx.android.synthetic.main.view_packet_warm_prompt.view.*

class PacketPromptView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    // Holds the adapter that init attaches to the RecyclerView; bindData pushes new items through
    // it, and it is set before construction ends.
    private var adapter:PacketPromptAdapter?=null

    // Every row inflates the same layout, which holds a title text, a content text and an image;
    // the item's type decides which of them becomes visible.
    class PacketPromptAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<PacketDetailResponse.UseInfoData>(recyclerView) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_packet_warm_prompt
        }

        override fun onBindItem(
            holder: BaseViewHolder2?,
            itemData: PacketDetailResponse.UseInfoData?,
            position: Int,
            viewType: Int
        ) {
            // Rows are recycled, so all three child views are hidden and their fonts reset on
            // every bind; without this, a row reused from an image item would still show its old
            // image beside new text. Chinese locales get the platform default faces, and other
            // locales get faces from TypefaceHelper.
            holder?.itemView?.item_packet_warm_prompt_title?.apply {
                visibility = View.GONE
                typeface = if (LocaleUtils.isChinese()) {
                    Typeface.DEFAULT_BOLD
                } else {
                    TypefaceHelper.INSTANCE.c(context)
                }
            }
            holder?.itemView?.item_packet_warm_prompt_content?.apply {
                visibility = View.GONE
                typeface = if (LocaleUtils.isChinese()) {
                    Typeface.DEFAULT
                } else {
                    TypefaceHelper.INSTANCE.a(context)
                }
            }
            holder?.itemView?.item_packet_warm_prompt_img?.visibility = View.GONE
            // Only the listed type strings make a view visible; a null item or any other type
            // leaves the row with all three children hidden. title and title3 both use 14 sp,
            // title1 uses 18 sp and title2 uses 16 sp.
            when(itemData?.type){
                "title"->{
                    holder?.itemView?.item_packet_warm_prompt_title?.apply {
                        textSize = 14f
                        text = itemData.content?.content
                        visibility = View.VISIBLE
                    }
                }
                "title1"->{
                    holder?.itemView?.item_packet_warm_prompt_title?.apply {
                        textSize = 18f
                        text = itemData.content?.content
                        visibility = View.VISIBLE
                    }
                }
                "title2"->{
                    holder?.itemView?.item_packet_warm_prompt_title?.apply {
                        textSize = 16f
                        text = itemData.content?.content
                        visibility = View.VISIBLE
                    }
                }
                "title3"->{
                    holder?.itemView?.item_packet_warm_prompt_title?.apply {
                        textSize = 14f
                        text = itemData.content?.content
                        visibility = View.VISIBLE
                    }
                }
                "text"->{
                    holder?.itemView?.item_packet_warm_prompt_content?.apply {
                        text = itemData.content?.content
                        visibility = View.VISIBLE
                    }
                }
                "image"->{
                    // A null content URL is passed to the loader as an empty string. The image
                    // view is made visible at once, while the bitmap and its size are applied
                    // later in the loader callback.
                    holder?.itemView?.item_packet_warm_prompt_img?.apply {
                        ImageLoader.INSTANCE.loadBitmapNoMemoryCache(context,itemData.content?.content ?: ""){
                            // Height uses integer math: available width times bitmap height,
                            // divided by bitmap width. On a 1080 px screen whose two margins take
                            // 80 px, an 800 x 400 bitmap gets a height of 1000 * 400 / 800 = 500.
                            val params = this.layoutParams as ConstraintLayout.LayoutParams
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            // keep the bitmap's aspect ratio across the screen width minus both side margins
                            params.height = (ScreenUtil.getScreenWidth() - 2 * DensityUtils.a(20)) * it.height / it.width
                            setImageBitmap(it)
                        }
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_packet_warm_prompt,this,true)
        orientation = VERTICAL
        setPadding(0,0,0,DensityUtils.a(30))
        // The adapter is built against the inflated RecyclerView before it is attached, so the
        // field is set by the time the apply block reads it.
        adapter = PacketPromptAdapter(view_packet_warm_prompt_rl)
        view_packet_warm_prompt_rl?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside apply, the RecyclerView's own adapter property shadows this view's field, so
            // the qualified reference is needed to read the field.
            adapter = this@PacketPromptView.adapter
        }
    }

    // A null or empty list hides the view and leaves the adapter's previous items in place. A
    // non-empty list shows the view, sets the header title with a null icon and replaces all
    // adapter items.
    fun bindData(title: String?, data: List<PacketDetailResponse.UseInfoData>?) {
        if(data.isNullOrEmpty()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            view_detail_title_icon.setTitleAndIcon(title, null)
            adapter?.replaceItems(data)
        }
    }

    // GONE removes the divider from layout entirely instead of leaving an empty gap.
    fun setShowLine(show:Boolean){
        view_divider.visibility = if (show) View.VISIBLE else View.GONE
    }
}
