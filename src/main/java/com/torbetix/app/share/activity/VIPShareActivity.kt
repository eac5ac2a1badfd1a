/*
 * Shows a VIP share poster. The companion start either sends WeChat shares straight to
 * ShareManager or packs the poster data into intent extras and opens this activity. The delegated
 * properties read those extras back under the same keys. onCreate runs the base setup and then
 * initView, which fills the layout named by shareView. The background comes from an ImageLoader
 * callback, while title, tags, price and rights are bound directly.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.extensions.extraOf
import app.share2.ShareManager
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.TicketListResponse
import com.torbetix.app.ticket.widget.VipLabelItemView
import com.torbetix.app.widget.CommonLabelListView
import com.torbetix.app.widget.ShareDialog

/**
 * VIP 分享海报页
 */
class VIPShareActivity : SharePosterActivity() {

    /**
     * Each delegated property reads the extra that start stores under the matching PARAM_
     * constant, so both sides must keep using the same key.
     */
    val imageUrl by extraOf<String>(PARAM_IMAGE_URL)

    val titleStr by extraOf<String>(PARAM_TITLE)

    @Suppress("UNCHECKED_CAST")
    val tagList by extraOf<ArrayList<String>>(PARAM_TAG_LIST)

    val priceStr by extraOf<String>(PARAM_PRICE)

    @Suppress("UNCHECKED_CAST")
    val rightList by extraOf<ArrayList<TicketListResponse.VipRight>>(PARAM_RIGHT_LIST)

    private val introStr by extraOf<String>(PARAM_INTRO)

    override val shareView: Int get() {
        return R.layout.activity_vip_share
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView comes after super.onCreate so that the base class's setup has finished before
        // any view is looked up here.
        initView()
    }

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    private fun initView() {
        // The background is set inside the load callback, which passes both the URL and the loaded
        // bitmap to loadImage.
        ImageLoader.INSTANCE.loadBitmapSimple(this, imageUrl) {
            loadImage(
                1, view = findViewById(R.id.vip_share_bg_img),
                iconUrl = imageUrl, bitmap = it
            )
        }
        // Views fetched with a nullable type are optional: if the layout lacks the id, the safe
        // call skips that binding.
        findViewById<TextView?>(R.id.vip_share_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(titleStr, isExceptHome = true)
            // TextFormatter first rewrites symbol tokens in the title; the typeface then depends
            // only on whether the current locale is Chinese.
            typeface = if (LanguageHelper.isChineseLocale()) {
                TypefaceHelper.INSTANCE.b(context)
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
        }
        findViewById<CommonLabelListView?>(R.id.vip_share_tag_recycler)?.setLabels(tagList, 3)
        // info_price and vip_label_item_view are fetched as non-null, so the layout must contain
        // both ids.
        findViewById<TextView>(R.id.info_price).apply {
            text = TextFormatter.formatPacketPriceFixed(
                this@VIPShareActivity,
                priceStr,
                R.color.color_ff533c,
                R.color.color_333333,
                22,
                16,
                22,
                16
            )
        }
        findViewById<VipLabelItemView>(R.id.vip_label_item_view).bindRights(rightList, true)

    }

    companion object {
        private const val PARAM_IMAGE_URL = "param_image_url"
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_TAG_LIST = "param_tag_list"
        private const val PARAM_PRICE = "param_price"
        private const val PARAM_RIGHT_LIST = "param_right_list"
        private const val PARAM_INTRO = "param_intro"

        /**
         * 微信渠道直接分享，其余渠道打开海报页
         */
        fun start(
            context: Context?, shareType: String, imageUrl: String?, title: String?,
            tagList: ArrayList<String>?, price: String?, rightList: ArrayList<TicketListResponse.VipRight>?,
            intro: String?, shareInfo: ShareInfo?
        ) {
            // A null context ends the call with nothing shared and nothing opened.
            context ?: return
            // ShareType.WECHAT.name is the enum constant's identifier, so shareType must equal
            // exactly that string to take the direct path. On that path a null shareInfo returns
            // silently: start(ctx, "WECHAT", ..., shareInfo = null) does nothing at all.
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                shareInfo ?: return
                ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo)
                return
            }
            // Every other share type opens the poster page. Share type and ShareInfo go under
            // literal keys rather than this class's constants, and both lists travel as ArrayList
            // extras.
            val intent = Intent(context, VIPShareActivity::class.java).apply {
                putExtra("param_share_type", shareType)
                putExtra(PARAM_IMAGE_URL, imageUrl)
                putExtra("param_share_info", shareInfo)
                putExtra(PARAM_TITLE, title)
                putExtra(PARAM_TAG_LIST, tagList)
                putExtra(PARAM_PRICE, price)
                putExtra(PARAM_RIGHT_LIST, rightList)
                putExtra(PARAM_INTRO, intro)
            }
            context.startActivity(intent)
        }
    }

}
