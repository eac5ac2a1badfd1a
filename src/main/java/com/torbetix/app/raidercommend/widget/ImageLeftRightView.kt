/*
 * A ConstraintLayout that shows two, three or four images in left and right columns, filled from a
 * list of GroupImage entries. Each public bind method checks that the list has enough entries and
 * hides the whole view if it doesn't. It then sets which of the four cells show and hands each
 * cell to bindImage with a full or halved height. bindImage loads the URL, sizes the cell from
 * that height, and makes a tap report the link and open it.
 */
package com.torbetix.app.raidercommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.extensions.LogUtils
import app.extensions.onClick2
import app.raider.RaiderTracker
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.GroupImage
import com.torbetix.app.widget.AsyncImageView

/**
 * 左右排列的多图自定义View
 * 根据图片数量调整展示区域以及高度
 */
class ImageLeftRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated cells become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_image_left_right, this, true)

    }

    /**
     * 双图双群组
     */
    fun bindTwoImages(groupImages: ArrayList<GroupImage>?, height: Int?) {
        // isNullOrEmpty smart-casts groupImages to non-null, which lets the size check below read
        // .size directly.
        if (groupImages.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Entries after the second are ignored, so a list of five shows only the first two.
        if (groupImages.size < 2) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // All four cells get their visibility set on every call, so the layout never depends on
        // which bind method ran before.
        findViewById<AsyncImageView>(R.id.img_left_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_right_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_left_bottom_iv)?.isVisible = false

        findViewById<AsyncImageView>(R.id.img_right_bottom_iv)?.isVisible = false

        // Both top cells get the full height, since the whole bottom row is hidden.
        bindImage(findViewById(R.id.img_left_top_iv), groupImages[0], height)
        bindImage(findViewById(R.id.img_right_top_iv), groupImages[1], height)

    }

    /**
     * 三图 1左2右
     */
    fun bindThreeImages(groupImages: ArrayList<GroupImage>?, height: Int?) {
        if (groupImages.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if (groupImages.size < 3) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        findViewById<AsyncImageView>(R.id.img_left_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_right_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_left_bottom_iv)?.isVisible = false

        findViewById<AsyncImageView>(R.id.img_right_bottom_iv)?.isVisible = true

        bindImage(findViewById(R.id.img_left_top_iv), groupImages[0], height)

        // The two right images split the given height. A null height stays null here, so the right
        // images fall back to their own height.
        bindImage(findViewById(R.id.img_right_top_iv), groupImages[1], height?.div(2))

        bindImage(findViewById(R.id.img_right_bottom_iv), groupImages[2], height?.div(2))
    }

    /**
     * 四图 2左2右
     */
    fun bindFourImages(groupImages: ArrayList<GroupImage>?, height: Int?) {
        if (groupImages.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Entries after the fourth are ignored.
        if (groupImages.size < 4) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        findViewById<AsyncImageView>(R.id.img_left_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_right_top_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_left_bottom_iv)?.isVisible = true

        findViewById<AsyncImageView>(R.id.img_right_bottom_iv)?.isVisible = true

        // All four cells get half the height, so each column holds two stacked images. A null
        // height stays null, so the images fall back to their own height.
        bindImage(findViewById(R.id.img_left_top_iv), groupImages[0], height?.div(2))

        bindImage(findViewById(R.id.img_right_top_iv), groupImages[1], height?.div(2))

        bindImage(findViewById(R.id.img_left_bottom_iv), groupImages[2], height?.div(2))

        bindImage(findViewById(R.id.img_right_bottom_iv), groupImages[3], height?.div(2))
    }

    /**
     * 绑定单个图片框,根据高度传入决定区域放多少
     */
    private fun bindImage(view: AsyncImageView?, image: GroupImage, height: Int?) {
        view?.apply {
            loadUrl(image.url)

            // A null height falls back to the image's own height. Only bindTwoImages,
            // bindThreeImages and bindFourImages can pass null.
            val viewHeight = height?:image.height

            // This cast requires the cell's params to be ConstraintLayout.LayoutParams; any other
            // type throws ClassCastException.
            var layoutParams = this.layoutParams as LayoutParams

            // viewHeight is halved again here with integer division before LogUtils.dp2px. In
            // bindFourImages a height of 300 becomes 150 at the call and 75 here, and an odd 5
            // becomes 2.
            layoutParams.height = LogUtils.dp2px(viewHeight  / 2)

            this.layoutParams = layoutParams

            // A tap first reports jump_url to RaiderTracker and then opens it through UrlRouter.
            onClick2 {
                RaiderTracker.trackDetailLink(image.jump_url)
                UrlRouter.INSTANCE.openUrl(this.context, image.jump_url, false)
            }


        }

    }

}
