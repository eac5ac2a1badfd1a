/*
 * Builds a ticket share poster screen from values passed in as intent extras. The launch helper
 * either hands WeChat shares straight to ShareManager or starts this activity with the poster data
 * as extras. The delegated properties read that data back under the same keys. The page type picks
 * the layout through shareView, and in initView it picks the type-specific setup: Annual Pass
 * label rows, Lottery corner rounding or an express icon. initView then fills the parts common to
 * all layouts (bottom colours, image, price, tags, title and subtitle) and skips any view the
 * chosen layout does not contain.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import app.extensions.extraOf
import app.share2.ShareManager
import app.util.DrawableFactory
import app.util.ExpressIconRes
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TextLayoutHelper
import app.util.TypefaceHelper
import app.util.dp
import com.torbetix.app.R
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.CommonLabelListView
import com.torbetix.app.widget.ShareDialog

/**
 * 门票分享海报
 */
class TicketShareActivity : SharePosterActivity() {

    companion object {

        /**
         * Starts the poster screen with every argument stored as an extra. Nothing happens when
         * context is null.
         */
        fun launch(
            context: Context?, shareType: String, pageType: String, imgUrl: String,
            bottomColor: ArrayList<Int>, titleStr: String, price: String,
            tagList: ArrayList<String>? = null, rightList: ArrayList<String>? = null, subTitle: String? = "",
            shareInfo: ShareInfo? = null
        ) {
            context ?: return
            // WeChat shares the info directly instead of opening the poster page
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                // When shareInfo is null, a WeChat share does nothing at all and the poster is
                // never opened.
                shareInfo?.let { ShareManager.INSTANCE.shareWeChatInfo(context, it) }
                return
            }
            context.startActivity(Intent(context, TicketShareActivity::class.java).apply {
                putExtra("param_share_type", shareType)
                putExtra("param_page_type", pageType)
                putExtra("param_share_info", shareInfo)

                putExtra("param_image_url", imgUrl)
                putExtra("param_color", bottomColor)
                putExtra("param_title", titleStr)
                putExtra("param_price", price)
                // An empty subtitle or a null right list adds no extra at all. tagList, by
                // contrast, is always written, even when it is null.
                if (!subTitle.isNullOrEmpty()) {
                    putExtra("param_sub_title", subTitle)
                }
                putExtra("param_tag_list", tagList)
                if (rightList != null) {
                    putExtra("param_right_list", rightList)
                }
            })
        }
    }

    /**
     * These keys must stay identical to the ones written in launch, or the values never arrive.
     */
    val currentType: String? by extraOf("param_page_type")
    val titleStr: String? by extraOf("param_title")
    val imageUrl: String? by extraOf("param_image_url")
    val price: String? by extraOf("param_price")
    val subTitle: String? by extraOf("param_sub_title")
    val bottomColor: ArrayList<Int>? by extraOf("param_color")
    val tagList: ArrayList<String>? by extraOf("param_tag_list")
    val rightList: ArrayList<String>? by extraOf("param_right_list")

    /**
     * Unknown or null page types fall back to the plain ticket layout. "packet" and "Combined
     * Goods" share one layout, and the three re-entry types share the express layout, whose icon
     * initView then sets per type.
     */
    override val shareView: Int get() =
        when (currentType) {
            "packet" -> R.layout.share_ticket_list_packet
            "Combined Goods" -> R.layout.share_ticket_list_packet
            "Park Ticket" -> R.layout.share_ticket_list
            "Annual Pass" -> R.layout.share_ticket_list_annual
            "Lottery" -> R.layout.share_ticket_list2
            "Unlimited Re-Entry" -> R.layout.share_ticket_list_express
            "Limited Re-Entry" -> R.layout.share_ticket_list_express
            "UEP_SIN_JW", "UEP_SIN_OT" -> R.layout.share_ticket_list_express
            else -> R.layout.share_ticket_list
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowMask = false
        // initView runs after super.onCreate and looks up every view by id with a nullable type,
        // so a layout that lacks a view simply skips that step.
        initView()
    }

    private fun initView() {
        // The poster has no outer margins
        findViewById<ViewGroup?>(R.id.item_ticket_list_root)?.run {
            // The cast assumes the root sits in a RelativeLayout; any other parent makes it throw.
            val layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 0)
                marginStart = 0
                marginEnd = 0
            }
            this.layoutParams = layoutParams
        }
        // Only a non-empty colour list is applied, converted through toRgbColor into one
        // background colour for the bottom area.
        bottomColor?.takeIf {
            !bottomColor.isNullOrEmpty() && (bottomColor?.size ?: 0) > 0
        }?.let {
            findViewById<AsyncImageView?>(R.id.item_ticket_list_bottom_bg)?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(it)) }

        currentType?.let { type ->
            when (type) {
                "Annual Pass" -> {
                    // Empty strings are dropped, and both the row count and the values
                    // are read by position from the filtered labels.
                    val labels = rightList?.filter { it.isNotEmpty() }
                    val item1 = findViewById<LinearLayout?>(R.id.item_ticket_list_lable_1)
                    val item2 = findViewById<LinearLayout?>(R.id.item_ticket_list_label_2)
                    val item3 = findViewById<LinearLayout?>(R.id.item_ticket_list_label_3)
                    val item1Value = findViewById<TextView?>(R.id.item_ticket_list_lable_1_value)
                    val item2Value = findViewById<TextView?>(R.id.item_ticket_list_lable_2_value)
                    val item3Value = findViewById<TextView?>(R.id.item_ticket_list_lable_3_value)

                    // When there are no usable labels, the label container and its divider are
                    // hidden. return@let leaves only the type switch, so the shared setup below
                    // still runs.
                    if (labels.isNullOrEmpty()) {
                        findViewById<LinearLayout?>(R.id.item_ticket_list_lable_container)?.isVisible = false
                        findViewById<View?>(R.id.item_ticket_list_divide)?.isVisible = false
                        return@let
                    }
                    // Example: rightList ["A", "", "B"] filters to ["A", "B"], which has size 2,
                    // so bindTexts gets "A", "B" and "". Slots past the label count get "". Four
                    // or more labels fall to the empty else branch, leaving the rows unbound.
                    when (labels.size) {
                        0, 1 -> {
                            TextLayoutHelper.instance.bindTexts(
                                labels.getOrNull(0), "", "",
                                item1, item2, item3, item1Value, item2Value, item3Value
                            )
                        }
                        2 -> {
                            TextLayoutHelper.instance.bindTexts(
                                labels.getOrNull(0), labels.getOrNull(1), "",
                                item1, item2, item3, item1Value, item2Value, item3Value
                            )
                        }
                        3 -> {
                            TextLayoutHelper.instance.bindTexts(
                                labels.getOrNull(0), labels.getOrNull(1), labels.getOrNull(2),
                                item1, item2, item3, item1Value, item2Value, item3Value
                            )
                        }

                        else -> {}
                    }
                }

                "Lottery" -> {
                    // Lottery posters round the corners of the bottom background by 12 dp.
                    findViewById<AsyncImageView?>(R.id.item_ticket_list_bottom_bg)?.setRoundedCornerRadius(12.dp)
                }

                "Park Ticket" -> {
                }

                "Unlimited Re-Entry" -> {
                    // Each re-entry type gets its own white express icon. The view is only looked
                    // up here; the layout itself comes from shareView.
                    findViewById<AppCompatImageView?>(R.id.item_ticket_list_express_iv)
                        ?.setImageResource(ExpressIconRes.instance.unlimitedWhiteIcon)
                }

                "UEP_SIN_JW", "UEP_SIN_OT" -> {
                    findViewById<AppCompatImageView?>(R.id.item_ticket_list_express_iv)
                        ?.setImageResource(ExpressIconRes.instance.singleWhiteIcon)
                }

                "Limited Re-Entry" -> {
                    findViewById<AppCompatImageView?>(R.id.item_ticket_list_express_iv)
                        ?.setImageResource(ExpressIconRes.instance.oneWhiteIcon)
                }
            }
        }
        findViewById<ImageView?>(R.id.item_ticket_list_bottom_mask)?.run {
            // The mask gets a gradient built from the same colour list with all eight corner radii
            // set to zero, so its corners stay square.
            background = DrawableFactory.INSTANCE.createRadiusGradient(bottomColor, 1, floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), null)
        }

        // The image view is filled inside the loader's callback, which passes the loaded bitmap on
        // together with the URL.
        ImageLoader.INSTANCE.loadBitmapSimple(this, imageUrl) { bitmap ->
            loadImage(1, findViewById(R.id.item_ticket_list_img), imageUrl, bitmap)
        }
        findViewById<TextView?>(R.id.item_ticket_list_price)?.let {
            // Chinese uses the platform bold face; other languages use TypefaceHelper's b face.
            it.typeface = if (LanguageHelper.isCurrentLanguageZh()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.b(it.context)
            }
            // A null or empty price shows nothing instead of being formatted, and both colour
            // arguments are white.
            it.text = if (price.isNullOrEmpty()) "" else TextFormatter.formatPacketPriceFixed(it.context, price, R.color.white, R.color.white, 22, 16, 22, 16)
        }
        findViewById<CommonLabelListView?>(R.id.labelListView)?.setLabels(tagList, 5)
        findViewById<AutoResizeTextView?>(R.id.item_ticket_list_title)?.run {
            // Symbol tokens in the title are replaced before display, and the text is capped at
            // two lines.
            text = TextFormatter.replaceSymbolTokens(titleStr, false)
            TypefaceHelper.INSTANCE.a(this, 6)
            maxLines = 2
        }
        // Without a subtitle extra this sets null, which a TextView shows as empty text.
        findViewById<TextView?>(R.id.item_ticket_list_sub_title)?.text = subTitle
    }

    /**
     * Always returns true, overriding the base class hook for generating the picture.
     */
    override fun interceptGeneratePicture() = true
}
