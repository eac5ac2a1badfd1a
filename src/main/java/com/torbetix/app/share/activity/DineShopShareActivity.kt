/*
 * Builds a share poster screen for a dining, shop or similar detail page from intent extras: a
 * header image, title, price, time and address lines, an introduction and a two-column grid of
 * recommended items. The header callback and each recommend item's image callback call
 * onImageLoaded, which counts loads against expectedImageCount and calls delayShowImage once the
 * count matches. launch either hands a WeChat share straight to ShareManager or starts this
 * activity with the extras that the delegated properties read back.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.network.model.HotProducts
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog
import app.share.detail.adapter.HotRecommendAdapter
import app.share2.ShareManager
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import app.extensions.ActivityLauncher
import app.extensions.extraOf
import app.extensions.setTextWithGone

class DineShopShareActivity : SharePosterActivity() {
    /**
     * Counts finished image loads. onImageLoaded resets it to 0 once it reaches
     * expectedImageCount.
     */
    private var imageLoadCount = 0
    private var expectedImageCount = 0

    val pageType: String? by extraOf("param_page_type")
    val headImgUrl: String? by extraOf("param_image_url")
    val titleStr: String? by extraOf("param_title")
    val price: String? by extraOf("param_price")
    val timeIcon: Int? by extraOf("param_time_icon")
    val timeStr: String? by extraOf("param_time")
    val address: String? by extraOf("param_address")
    val introStr: String? by extraOf("param_intro")
    val foodList: ArrayList<HotProducts>? by extraOf("param_foodList")

    override val shareView: Int get() = R.layout.activity_dine_shop_share
    override fun interceptGeneratePicture(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val list = foodList
        val size = list?.size ?: 0
        // Images to wait for: the header plus the recommend items that get shown
        expectedImageCount = when (size) {
            // For example, 3 items show 2 in the grid, so header + 2 = 3. 5 or more items show 4,
            // so header + 4 = 5. One item hides the grid, so only the header counts.
            2, 3 -> 3
            0, 1 -> 1
            else -> 5
        }

        // The header counts exactly once: onImageLoaded runs whether the bitmap arrived or the
        // view fell back to loading the URL itself.
        ImageLoader.INSTANCE.loadBitmapSimple(this, headImgUrl) { bitmap ->
            if (bitmap != null) {
                findViewById<AsyncImageView>(R.id.header_top).loadBitmap(bitmap, 0)
            } else {
                findViewById<AsyncImageView>(R.id.header_top).loadUrlWithCallback(headImgUrl)
            }
            onImageLoaded()
        }

        findViewById<AppTextView>(R.id.dine_title_tv)?.text =
            TextFormatter.replaceSymbolTokens(titleStr)

        updatePrice()

        updateTimeAndAddress()

        bindRecommendSection()
    }

    /**
     * With no recommend items, the introduction may use any number of lines and the whole
     * recommend section is hidden. Otherwise the introduction is capped at 3 lines and the grid is
     * filled.
     */
    fun bindRecommendSection() {
        val displayList = foodList
        if (displayList == null || displayList.size <= 0) {
            findViewById<AppTextView>(R.id.content_introduction).apply { maxLines = Int.MAX_VALUE }
            findViewById<ImageView>(R.id.recommend_title_icon).visibility = View.GONE
            findViewById<TextView>(R.id.recommend_title).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recommend_rl).visibility = View.GONE
            return
        }

        findViewById<AppTextView>(R.id.content_introduction).apply {
            maxLines = 3
        }
        findViewById<TextView>(R.id.recommend_title).text = resolveRecommendTitle()

        val recyclerView = findViewById<RecyclerView>(R.id.recommend_rl)
        // A new adapter is built on every call, but it is only attached when the RecyclerView has
        // none yet, so the SpacingDecoration is added only once.
        val adapter = HotRecommendAdapter(recyclerView)

        recyclerView?.let { rv ->
            val context = rv.context
            rv.layoutManager = GridLayoutManager(context, 2)
            if (rv.adapter == null) {
                rv.adapter = adapter
                rv.addItemDecoration(SpacingDecoration())
            }
        }

        // At most 4 items are shown; a list of exactly 3 shows only the first 2
        val newDisplay = foodList?.take(4)
        // A single item hides the section and returns before the item image callback is
        // registered. This matches the expected count of 1, which covers only the header.
        if (foodList != null && foodList?.size == 1) {
            findViewById<ImageView>(R.id.recommend_title_icon).visibility = View.GONE
            findViewById<TextView>(R.id.recommend_title).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recommend_rl).visibility = View.GONE
            return
        }

        // Each recommend image the adapter loads counts toward expectedImageCount through
        // onImageLoaded.
        adapter.setItemImageLoader {
            onImageLoaded()
        }

        if (foodList != null && foodList?.size == 3) {
            adapter.replaceItems(foodList?.take(2))
            return
        }

        adapter.replaceItems(newDisplay)
    }

    /**
     * Any pageType other than "dine" or "shop", including null, gives an empty title.
     */
    fun resolveRecommendTitle(): String = when (pageType) {
        "dine" -> CodeUtil.getStringFromRes(R.string.catering_detail_recommend_title)
        "shop" -> CodeUtil.getStringFromRes(R.string.store_detail_recommend_title)
        else -> ""
    }

    /**
     * In the two-column grid, positions 0 and 2 sit in the left column and get 8dp on their right.
     * Every other position gets 7dp on its left, which leaves a 15dp gap between the columns.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            val i = params.viewLayoutPosition

            when (i) {
                0, 2 -> outRect.right = DensityUtils.dpToPx(8)
                else -> outRect.left = DensityUtils.dpToPx(7)
            }
        }
    }

    fun updatePrice() {
        // Both null and "" hide the price view.
        if (price.isNullOrEmpty()) {
            findViewById<TextView>(R.id.price_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.price_tv).text = TextFormatter.formatCateringPrice(
                this, price, R.color.color_757575
            )
        }
    }

    fun updateTimeAndAddress() {
        // For "ride" and "show" pages the time row is always hidden and only the address is
        // filled.
        when (pageType) {
            "ride", "show" -> {
                findViewById<ImageView>(R.id.time_icon).visibility = View.GONE
                findViewById<AppTextView>(R.id.time_tv).visibility = View.GONE
                findViewById<AppTextView>(R.id.address_tv).text =
                    TextFormatter.replaceSymbolTokens(address)
                return
            }

            else -> {
                // A time string shorter than this minimum hides the time row. For example, "10:00"
                // has 5 characters, so it is hidden even for English (5 < 9).
                val minLength = if (LanguageHelper.isEnglish()) 9 else 18
                if ((timeStr?.length ?: 0) < minLength) {
                    findViewById<ImageView>(R.id.time_icon).visibility = View.GONE
                    findViewById<AppTextView>(R.id.time_tv).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.time_icon)?.apply {
                        visibility = View.VISIBLE
                        setImageResource(resolveTimeIconRes())
                    }
                    findViewById<AppTextView>(R.id.time_tv)?.apply {
                        visibility = View.VISIBLE
                        text = TextFormatter.replaceSymbolTokens(timeStr)
                    }
                }
                findViewById<AppTextView>(R.id.address_tv).text =
                    TextFormatter.replaceSymbolTokens(address)
            }
        }
    }

    fun onImageLoaded() {
        Timber.INSTANCE.a("图片加载数量 : " + (imageLoadCount + 1))
        // The pre-increment makes the first load count as 1. With expectedImageCount 3, the third
        // load calls delayShowImage and sets the counter back to 0.
        if (++imageLoadCount == expectedImageCount) {
            delayShowImage()
            imageLoadCount = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the introduction text is set again each time the activity
        // returns to the foreground. It runs after the maxLines limit set in bindRecommendSection
        // during onCreate.
        findViewById<AppTextView>(R.id.content_introduction).setTextWithGone(
            TextFormatter.replaceSymbolTokens(introStr, isExceptHome = true)
        )
    }

    /**
     * A non-null, non-zero timeIcon extra takes priority. Otherwise the drawable is picked by
     * pageType: ride and show use the session icon, activity uses the date icon, and everything
     * else, including null, uses the time icon.
     */
    fun resolveTimeIconRes(): Int = when {
        timeIcon != null && timeIcon != 0 -> timeIcon as Int
        else -> when (pageType) {
            "ride", "show" -> R.drawable.ic_details_session_light
            "activity" -> R.drawable.ic_details_date_light
            else -> R.drawable.ic_details_time_light
        }
    }

    companion object {
        fun launch(
            context: Context?,
            pageType: String?,
            shareType: String?,
            headImgUrl: String?,
            title: String?,
            price: String?,
            timeIcon: Int?,
            timeStr: String?,
            address: String?,
            intro: String?,
            foodList: ArrayList<HotProducts>? = null,
            shareInfo: ShareInfo? = null,
        ) {
            // A null context makes the call do nothing.
            context ?: return
            //分享到微信
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                // A WeChat share type never opens this activity. If shareInfo is null as well,
                // nothing happens at all.
                shareInfo?.let { ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo) }
                return
            }
            // Each key here must match the key passed to extraOf in the property declarations
            // above. param_share_type and param_share_info have no matching property in this
            // class.
            ActivityLauncher.start(
                context,
                DineShopShareActivity::class.java,
                "param_page_type" to pageType,
                "param_share_type" to shareType,
                "param_share_info" to shareInfo,
                "param_image_url" to headImgUrl,
                "param_title" to title,
                "param_price" to price,
                "param_time_icon" to timeIcon,
                "param_time" to timeStr,
                "param_address" to address,
                "param_intro" to intro,
                "param_foodList" to foodList,
            )
        }
    }
}
