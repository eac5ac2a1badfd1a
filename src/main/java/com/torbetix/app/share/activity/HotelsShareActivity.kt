/*
 * Builds a hotel share poster screen from intent extras, or shares straight to WeChat without
 * showing a poster. The companion launch either calls ShareManager for the WeChat share type or
 * starts this activity with every value packed as an extra under fixed keys. The delegated extra
 * properties read those same keys back. In onCreate, showTime is set before the base
 * SharePosterActivity runs, and then initView fills the layout named by shareView. How the header
 * images are arranged depends on how many banner entries arrived.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.ExtraUtils
import app.extensions.setTextWithGone
import app.share2.ShareManager
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.hotel.model.HotelDetailResponse
import com.torbetix.app.hotel.widget.HotelLabelItemView
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog

class HotelsShareActivity : SharePosterActivity() {


    /**
     * Each extra key here must match the string used in launch, or the property reads back empty.
     */
    private val headImgUrl by ExtraUtils.extraOf<ArrayList<CommonModelBanner>>("param_image_url")
    private val titleStr by ExtraUtils.extraOf<String>("param_title")
    private val labelStr by ExtraUtils.extraOf<ArrayList<String>>("param_tag_list")
    private val phoneStr by ExtraUtils.extraOf<String>("param_phone")
    private val address by ExtraUtils.extraOf<String>("param_address")
    private val price by ExtraUtils.extraOf<String>("param_price")
    private val rightList by ExtraUtils.extraOf<ArrayList<HotelDetailResponse.LabelTime>>("param_right_list")
    private val facilities by ExtraUtils.extraOf<ArrayList<HotelDetailResponse.LabelTime>>("param_booking")

    private fun initView() {
        if (!headImgUrl.isNullOrEmpty()) {
            // Lists of one or two banners take the single-image layout, where only the first image
            // is shown. Lists of three or more fill one header slot and three content slots. For
            // example, a list of 5 uses only indices 0, 1 and 2.
            val singleImgShow = headImgUrl!!.size == 1 || headImgUrl!!.size == 2
            val threeImgShow = headImgUrl!!.size >= 3
            if (threeImgShow) {
                // In the three-image layout, index 0 is loaded twice: once into the large header
                // image and once into the first content slot.
                findViewById<View>(R.id.hotel_share_line)?.visibility = View.GONE
                // Each image is loaded into the poster once its bitmap has been fetched
                ImageLoader.INSTANCE.loadBitmapSimple(this,headImgUrl?.get(0)?.image_url){
                    findViewById<AsyncImageView>(R.id.hotel_share_img).apply {
                        this@HotelsShareActivity.loadImage(4, this, headImgUrl?.get(0)?.image_url)
                    }
                }
                ImageLoader.INSTANCE.loadBitmapSimple(this,headImgUrl?.get(0)?.image_url){
                    findViewById<AsyncImageView>(R.id.hotel_share_content_img1).apply {
                        this@HotelsShareActivity.loadImage(4, this, headImgUrl?.get(0)?.image_url)
                    }
                }
                ImageLoader.INSTANCE.loadBitmapSimple(this,headImgUrl?.get(1)?.image_url){
                    findViewById<AsyncImageView>(R.id.hotel_share_content_img2).apply {
                        this@HotelsShareActivity.loadImage(4, this, headImgUrl?.get(1)?.image_url)
                    }
                }
                ImageLoader.INSTANCE.loadBitmapSimple(this,headImgUrl?.get(2)?.image_url){
                    findViewById<AsyncImageView>(R.id.hotel_share_content_img3).apply {
                        this@HotelsShareActivity.loadImage(4, this, headImgUrl?.get(2)?.image_url)
                    }
                }
                // The title's top margin is changed only when its layout params are
                // LinearLayout.LayoutParams; any other params type is left as it is. The params
                // object is mutated in place rather than reassigned.
                findViewById<ConstraintLayout>(R.id.clTitle)?.layoutParams.apply {
                    val params1 = if (this is LinearLayout.LayoutParams) this else null
                    params1?.setMargins(DensityUtils.toPx(0),DensityUtils.toPx(30),0,0)
                }
            }else if (singleImgShow){
                ImageLoader.INSTANCE.loadBitmapSimple(this,headImgUrl?.first()?.image_url){
                    findViewById<AsyncImageView>(R.id.hotel_share_img).apply{
                        this@HotelsShareActivity.loadImage(1, this, headImgUrl?.first()?.image_url)
                    }
                }
                // With one or two banners the title gets a smaller top offset, toPx(10) instead of
                // toPx(30), because the row of three content images below is hidden.
                findViewById<ConstraintLayout>(R.id.clTitle)?.layoutParams.apply {
                    val params = if (this is LinearLayout.LayoutParams) this else null
                    params?.setMargins(DensityUtils.toPx(0),DensityUtils.toPx(10),0,0)
                }
                findViewById<LinearLayout>(R.id.hotel_share_content_ll).apply{
                    this?.visibility = View.GONE
                }
            }else{
                findViewById<ImageView>(R.id.hotel_share_img)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.hotel_share_content_ll)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clTitle)?.layoutParams.apply {
                    val params2 = if (this is LinearLayout.LayoutParams) this else null
                    params2?.setMargins(DensityUtils.toPx(0),DensityUtils.toPx(10),0,0)
                }
            }
        }
        findViewById<AppTextView>(R.id.label)?.apply {
            // A null or empty tag list hides the label view entirely.
            if (labelStr.isNullOrEmpty()) {
                this.visibility = View.GONE
            } else {
                val list = labelStr
                this.visibility = View.VISIBLE
                val builder = SpanUtils()
                // Every tag, the last one included, is followed by a space of toPx(10). For
                // example, ["Pool", "Spa"] builds "Pool", space, "Spa", space.
                list?.forEach {
                    builder.append(it)
                    builder.appendSpace(DensityUtils.toPx(10))
                }
                this.text = builder.build()
            }
        }
        findViewById<AppTextView>(R.id.view_hotel_info_title).apply {
            // The title goes through TextFormatter.replaceSymbolTokens before display, and the
            // address does the same further down.
            this?.text = TextFormatter.replaceSymbolTokens(titleStr)
        }
        // The price row is hidden whenever CodeUtil.getVersionEnvRelease() returns true, and shows
        // the price extra otherwise.
        if (CodeUtil.getVersionEnvRelease()) {
            findViewById<AppTextView>(R.id.view_hotel_info_price)?.visibility = View.GONE
        } else {
            findViewById<AppTextView>(R.id.view_hotel_info_price)?.text = price
        }

        findViewById<TextView>(R.id.view_hotel_info_phone_tv).apply {
            // The phone icon uses the same null-or-empty test as setTextWithGone, so the icon
            // appears only when there is a number to show next to it.
            this.setTextWithGone(phoneStr)
            this@HotelsShareActivity.findViewById<ImageView>(R.id.view_hotel_info_phone_icon).apply {
                visibility = if (phoneStr.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The bold system font is used when LanguageHelper.isBoldFont() is true; otherwise the
            // face comes from TypefaceHelper.INSTANCE.a for this context.
            this.setTypeface(
                if (LanguageHelper.isBoldFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                    this.context
                )
            )
        }

        findViewById<TextView>(R.id.view_hotel_info_location_tv).apply {
            this?.setText(TextFormatter.replaceSymbolTokens(address))
            this?.typeface = if (LanguageHelper.isBoldFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(
                this.context
            )
        }

        // apply returns the view itself, so the ?.let binds the facilities section only if the
        // feature-label view was found. Both sections get the true flag and have their dividers
        // removed.
        findViewById<HotelLabelItemView>(R.id.item_hotel_label_item).apply {
            bindLabels(getString(R.string.hotel_feature_title), rightList, true)
            hideDivider()
        }?.let {
            findViewById<HotelLabelItemView>(R.id.item_hotel_facilities)?.apply {
                bindLabels(getString(R.string.hotel_facilities_title), facilities, true)
                hideDivider()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // showTime is set before super.onCreate, so the value is already in place while the base
        // class's onCreate runs.
        showTime = 800
        super.onCreate(bundle)
        initView()
    }

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    /**
     * This is the layout resource the poster base class inflates for this screen.
     */
    override val shareView: Int get() {
        return R.layout.activity_hotel_share
    }

    companion object {
        fun launch(
            context: Context?,
            shareType: String,
            list: ArrayList<CommonModelBanner>?,
            titleStr: String,
            price: String,
            labelStr: ArrayList<String>,
            phoneStr: String,
            address: String,
            rightList: ArrayList<HotelDetailResponse.LabelTime>,
            bookStr: ArrayList<HotelDetailResponse.LabelTime>,
            shareInfo: ShareInfo?,
        ) {
            // A null context makes launch do nothing.
            context?.let {
                // The share type is compared with the enum constant's name string. For WeChat, no
                // poster activity is started, and a null shareInfo means nothing is shared.
                if (shareType == ShareDialog.ShareType.WECHAT.name) {
                    shareInfo?.let { it1 -> ShareManager.INSTANCE.shareWeChatInfo(context, it1) }
                } else {
                    // The list extra may be null; in that case initView skips the whole
                    // image-arrangement block.
                    val intent = Intent(context, HotelsShareActivity::class.java)
                    intent.putExtra("param_share_type", shareType)
                    intent.putExtra("param_image_url", list)
                    intent.putExtra("param_title", titleStr)
                    intent.putExtra("param_price", price)
                    intent.putExtra("param_tag_list", labelStr)
                    intent.putExtra("param_phone", phoneStr)
                    intent.putExtra("param_address", address)
                    intent.putExtra("param_right_list", rightList)
                    intent.putExtra("param_booking", bookStr)
                    intent.putExtra("param_share_info", shareInfo)
                    context.startActivity(intent)
                }
            }
        }

    }
}
