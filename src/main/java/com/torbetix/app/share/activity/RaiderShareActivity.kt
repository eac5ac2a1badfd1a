/*
 * Builds a share poster for a recommendation, or sends the share straight to WeChat. The companion
 * start either calls ShareManager for the WeChat type or launches this activity with the content
 * list, title and first cover image as extras. onCreate loads the header image and shows or hides
 * the main title. It then calls getText0Content, which finds the first "text0" entry with
 * non-empty text. That call fills title1 to title3 from the entries before it through
 * fillTextViews and setTextOrHide, and returns the text for bottomContent.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.extensions.extraOf
import app.share2.ShareManager
import app.util.ImageLoader
import com.torbetix.app.R
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog
import androidx.core.view.isVisible

class RaiderShareActivity : SharePosterActivity() {
    val content by extraOf<List<RaiderRecommendResponse.ContentModel>>(PARAM_CONTENT)
    val mainTitle by extraOf<String>(PARAM_TITLE)
    val imgUrl by extraOf<String>(PARAM_IMAGE_URL)

    // Fills the title views from the entries that come before the given index
    fun fillTextViews(index: Int) {
        // The walk goes backward, and setTextOrHide skips views that already hold text, so the
        // nearest earlier entry of each type wins. For [text1 "A", text1 "B", text0 "C"] and index
        // 2, title1 gets "B" at i=1, and "A" at i=0 is ignored.
        content?.let { list ->
            for (i in index - 1 downTo 0) {
                val data = list[i].content
                val content = data?.content
                // Page types other than text1 to text3 are skipped without touching any view.
                val id = when (list[i].page_type) {
                    "text1" -> R.id.title1
                    "text2" -> R.id.title2
                    "text3" -> R.id.title3
                    else -> continue
                }
                val tv = findViewById<AppTextView>(id)
                setTextOrHide(tv, content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImageLoader.INSTANCE.loadBitmapSimple(this, imgUrl) { bitmap ->
            loadImage(1, findViewById<AsyncImageView>(R.id.header_top), imgUrl, bitmap)
        }
        findViewById<AppTextView?>(R.id.topTitle)?.let {
            if (mainTitle.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = mainTitle
            }
        }
        // An empty result hides bottomContent; in the else branch, run keeps it bound to the
        // string.
        getText0Content().also {
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.bottomContent)?.let {
                    it.isVisible = false
                }
            } else {
                findViewById<TextView?>(R.id.bottomContent)?.run {
                    visibility = View.VISIBLE
                    text = it
                }
            }
        }
    }

    /**
     * The return inside the inline forEachIndexed leaves the whole function, so only the first
     * non-empty "text0" fills the titles. If no entry matches, fillTextViews never runs and "" is
     * returned.
     */
    fun getText0Content(): String {
        content?.forEachIndexed { index, data ->
            if (data.page_type == "text0") {
                val content = data.content?.content
                if (!content.isNullOrEmpty()) {
                    fillTextViews(index)
                    return content
                }
            }
        }
        return ""
    }

    // Leaves views that already show text untouched
    fun setTextOrHide(tv: TextView, content: String?) {
        // Because of this early return, a view keeps its first value even if a later entry has the
        // same type.
        if (tv.text.isNotEmpty()) {
            return
        }
        if (content.isNullOrEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = content
        }
    }

    override val shareView: Int
        get() = R.layout.activity_raider_share

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    companion object {
        private const val PARAM_SHARE_TYPE = "param_share_type"
        private const val PARAM_SHARE_INFO = "param_share_info"
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_IMAGE_URL = "param_image_url"
        private const val PARAM_CONTENT = "param_content"

        /**
         * A null context does nothing. For the WeChat type, a null shareInfo also does nothing.
         */
        fun start(context: Context?, shareType: String?, shareInfo: ShareInfo?, item: RaiderRecommendResponse.Detail?) {
            context?.let { context ->
                if (shareType == ShareDialog.ShareType.WECHAT.name) {
                    shareInfo?.let {
                        ShareManager.INSTANCE.shareWeChatInfo(context, it)
                    }
                } else {
                    val it = Intent(context, RaiderShareActivity::class.java)
                    it.putExtra(PARAM_SHARE_TYPE, shareType)
                    it.putExtra(PARAM_SHARE_INFO, shareInfo)
                    it.putExtra(PARAM_CONTENT, item?.content)
                    it.putExtra(PARAM_TITLE, item?.title)
                    // The image extra is added only when cover_slides has at least one slide, and
                    // it takes the first slide's image_url.
                    if (!item?.cover_slides.isNullOrEmpty()) {
                        it.putExtra(PARAM_IMAGE_URL,
                            item?.cover_slides?.let { slides -> slides.firstOrNull() }?.image_url)
                    }
                    context.startActivity(it)
                }
            }
        }
    }
}
