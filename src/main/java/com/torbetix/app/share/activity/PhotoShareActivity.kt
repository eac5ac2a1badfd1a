/*
 * Fills a poster layout from intent extras and turns off the inherited mask flag. The title, image
 * URL, price, colour list and tag list are read through extraOf delegates. onCreate runs
 * super.onCreate, clears isShowMask and then calls initView. Every synthetic view is reached with
 * ?.let, so a view missing from the layout is skipped instead of failing. The base class receives
 * the layout through shareView and takes a true result from interceptGeneratePicture.
 */
package com.torbetix.app.share.activity

import android.graphics.Typeface
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.extraOf
import app.ticketlabel.adapter.TicketLabelAdapter
import app.util.DrawableFactory
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import kotlinx.android.synthetic.main.activity_photo_share.*

class PhotoShareActivity : SharePosterActivity() {

    val titleStr by extraOf<String>(PARAM_TITLE)
    val imageUrl by extraOf<String>(PARAM_IMAGE_URL)
    val price by extraOf<String>(PARAM_PRICE)
    val bottomColor by extraOf<ArrayList<Int>>(PARAM_COLOR)
    val tagList by extraOf<ArrayList<String>>(PARAM_TAG_LIST)

    private fun initView() {
        item_ticket_list_root?.let {
            // The cast assumes the root's parent is a RelativeLayout; other parent params would
            // throw ClassCastException. Start/end margins are cleared along with
            // left/top/right/bottom, and reassigning layoutParams makes the change apply.
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            params.setMarginStart(0)
            params.setMarginEnd(0)
            it.layoutParams = params
        }
        // The solid background is set only for a non-empty colour list, but the gradient below
        // receives bottomColor even when it is null or empty.
        bottomColor?.let {
            if (it.isNotEmpty()) {
                item_ticket_list_bottom_bg?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(it))
            }
        }
        item_ticket_list_bottom_mask?.background =
            DrawableFactory.INSTANCE.createRadiusGradient(bottomColor, 1,
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), null)
        // The bitmap arrives in a callback, and loadImage gets both the bitmap and the original
        // URL for the image view.
        ImageLoader.INSTANCE.loadBitmapSimple(this, imageUrl) { bitmap ->
            loadImage(1, item_ticket_list_img, imageUrl, bitmap)
        }
        item_ticket_list_price?.let {
            // The bold system font is used when LanguageHelper requests it; otherwise the helper's
            // typeface is used.
            it.typeface = if (LanguageHelper.useSystemFont())
                Typeface.DEFAULT_BOLD
            else
                TypefaceHelper.INSTANCE.a(it.context)
            // A null or empty price gives blank text and never reaches the formatter.
            it.text = if (price.isNullOrEmpty()) {
                ""
            } else {
                TextFormatter.formatPacketPriceFixed(
                    it.context,
                    price,
                    R.color.white,
                    R.color.white,
                    22,
                    16,
                    22,
                    16)
            }
        }
        item_ticket_list_tag_recycler?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false)
            // Tags appear in a horizontal, non-reversed row; tagList is passed on unchanged and
            // may be null.
            val adapter: BaseRecyclerAdapter<String> = TicketLabelAdapter(recyclerView, "")
            adapter.setData(tagList)
            recyclerView.adapter = adapter
        }
        item_ticket_list_title?.let {
            // Symbol tokens in the title are replaced first, and the title is then capped at two
            // lines.
            it.text = TextFormatter.replaceSymbolTokens(titleStr, false)
            TypefaceHelper.INSTANCE.a(it, 6)
            it.maxLines = 2
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate and before initView fills the views.
        isShowMask = false
        initView()
    }

    override val shareView: Int
        get() = R.layout.activity_photo_share

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    companion object {
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_IMAGE_URL = "param_image_url"
        private const val PARAM_PRICE = "param_price"
        private const val PARAM_COLOR = "param_color"
        private const val PARAM_TAG_LIST = "param_tag_list"
    }

}
