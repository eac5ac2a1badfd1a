/*
 * Shows an image loaded through WltImage request builders and clips its own drawing to rounded
 * corners or a circle. Each load method turns its source into a builder, then one of three helpers
 * adds transforms and a placeholder and starts the load into this view. applyRequest serves
 * setUrl, setSDPath and setDrawableRes. applyTransforms serves loadUrl, loadResource, loadDrawable
 * and setBitmap, where a positive radius blurs, and applyRoundedTransforms serves loadBitmap,
 * where it rounds. imageUrl keeps a key of the last source so a repeated URL or resource is
 * skipped. Setters mostly store settings that the next load or draw reads.
 */
package com.torbetix.app.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.tencent.wltsdk.base.image.ColorMaskTransformation
import com.bumptech.glide.RequestBuilder as GlideRequest
import com.tencent.wltsdk.base.image.WltImage
import com.torbetix.app.R
import app.alarm.CenteredBitmapDrawable
import app.alarm.CloudImageUtils
import app.util.BitmapUtils
import app.device.DisplayUtils
import app.util.ThemeHelper
import jp.wasabeef.glide.transformations.BlurTransformation as b
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as c_2
import java.io.File
import java.util.UUID

open class AsyncImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 是否直接调用原始图片
    private var showOriginal: Boolean = false

    /**
     * Set by setDefaultImageBg; when non-null it wins over themeDefaultBg, and it must be a form
     * Color.parseColor accepts, or reading defaultImageBg throws IllegalArgumentException.
     */
    private var defaultBg: String? = null

    // 深色/浅色占位底色；未设置 defaultBg 时使用
    private val themeDefaultBg =
        if (ThemeHelper.instance.isDarkMode(context)) "#0253AD" else "#E5EFFB"

    // 默认占位背景色（随主题）
    val defaultImageBg get() = Color.parseColor(defaultBg ?: themeDefaultBg)

    // 默认占位图片
    private var placeholderDrawable: Drawable? = null

    // 默认缩放变换
    private var scaleTransform: BitmapTransformation? = null

    /**
     * These three objects are reused by every onDraw, so drawing allocates nothing new.
     */
    private val clipRect = RectF()
    private val clipPath = Path()
    /**
     * Eight values, an x and a y radius per corner, in Path.addRoundRect's order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private val cornerRadii = FloatArray(8)

    // 图片 URL
    private var imageUrl: String? = UUID.randomUUID().toString() // 默认值为随机 UUID

    /**
     * Read only by applyRequest; the other helpers never call dontAnimate for it, and
     * loadUrlWithOptions always does.
     */
    private var noAnimate: Boolean = false
    /**
     * Pixels; any non-zero value makes onDraw clip to a rounded rectangle and takes precedence
     * over the circle clip.
     */
    private var roundedCornerRadius: Int = 0
    // 各个角的圆角状态
    private var roundTopLeft: Boolean = false
    private var roundTopRight: Boolean = false
    private var roundBottomRight: Boolean = false
    private var roundBottomLeft: Boolean = false
    /**
     * Read in two places: onDraw clips to a circle when no corner radius is set, and every helper
     * adds CircleCrop to the image itself.
     */
    private var circleCrop: Boolean = false
    /**
     * applyRequest may replace the default logo here with its header variant for full-screen
     * views.
     */
    private var placeholderRes: Int = R.drawable.icon_logo_placeholder
    private var showPlaceholder: Boolean = true
    /**
     * In applyRequest, true draws placeholderRes centred on defaultImageBg through
     * CenteredBitmapDrawable; false uses the resource drawable as it is.
     */
    private var headerMode: Boolean = true
    private var placeholderTint: Boolean = true
    /**
     * When non-zero and usePlaceholderId is true, applyRequest uses this resource as placeholder
     * over the header or plain one chosen before it.
     */
    private var placeholderId: Int = 0
    private var usePlaceholderId: Boolean = true
    /**
     * Zero means no mask; any other colour adds ColorMaskTransformation in every helper.
     */
    private var maskColor: Int = 0
    /**
     * When true, URL loads store and request the address from CloudImageUtils.toJpegInterlacedUrl
     * instead of the given one.
     */
    private var decodeUrl: Boolean = false

    // 初始化
    init {
        // 读取 XML 中设置的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView)

        typedArray.apply {
            roundedCornerRadius = getDimensionPixelSize(R.styleable.AsyncImageView_roundedCornerRadius, 0)
            // The corner flags default to true, so setting a radius alone rounds all four corners.
            roundTopLeft = getBoolean(R.styleable.AsyncImageView_roundTopLeft, true)
            roundTopRight = getBoolean(R.styleable.AsyncImageView_roundTopRight, true)
            roundBottomRight = getBoolean(R.styleable.AsyncImageView_roundBottomRight, true)
            roundBottomLeft = getBoolean(R.styleable.AsyncImageView_roundBottomLeft, true)
            circleCrop = getBoolean(R.styleable.AsyncImageView_circleCrop, false)
            placeholderRes = getResourceId(R.styleable.AsyncImageView_placeholderRes, R.drawable.icon_logo_placeholder)
            showPlaceholder = getBoolean(R.styleable.AsyncImageView_placeholderShow, true)
            headerMode = getBoolean(R.styleable.AsyncImageView_placeholderHeaderMode, true)
            placeholderTint = getBoolean(R.styleable.AsyncImageView_placeholderTint, true)
            // usePlaceholderId and useplaceholderId are separate attributes: the first gives a
            // resource id, the second a boolean.
            placeholderId = getResourceId(R.styleable.AsyncImageView_usePlaceholderId, 0)
            usePlaceholderId = getBoolean(R.styleable.AsyncImageView_useplaceholderId,  true)
            maskColor = getColor(R.styleable.AsyncImageView_maskColor, 0)
            decodeUrl = getBoolean(R.styleable.AsyncImageView_decodeUrl, false)
        }
        // TypedArray instances are pooled, so this one is handed back only after every value has
        // been read.
        typedArray.recycle() // 释放资源
    }

    // 重写 onDraw 方法，按圆角或圆形裁剪后再绘制图片
    override fun onDraw(canvas: Canvas) {

        // 重置裁剪路径
        clipPath.reset()

        // 根据设置的圆角半径裁剪画布
        if (roundedCornerRadius != 0) {

            val radius = roundedCornerRadius.toFloat()

            // The rectangle is rebuilt from the current size on each draw, so a resized view is
            // clipped to its new bounds.
            clipRect.set(
                0f, 0f, width.toFloat(),
                height.toFloat()
            )

            // 根据各个角的状态设置 addRoundRect 的圆角半径
            if (roundTopLeft) {
                // Example: radius 16 with only the two top flags set gives 16,16,16,16,0,0,0,0,
                // rounding the top corners and leaving the bottom square.
                cornerRadii[0] = radius
                cornerRadii[1] = radius
            } else {
                cornerRadii[0] = 0f
                cornerRadii[1] = 0f
            }

            if (roundTopRight) {
                cornerRadii[2] = radius
                cornerRadii[3] = radius
            } else {
                cornerRadii[2] = 0f
                cornerRadii[3] = 0f
            }

            if (roundBottomRight) {
                cornerRadii[4] = radius
                cornerRadii[5] = radius
            } else {
                cornerRadii[4] = 0f
                cornerRadii[5] = 0f
            }

            if (roundBottomLeft) {
                cornerRadii[6] = radius
                cornerRadii[7] = radius
            } else {
                cornerRadii[6] = 0f
                cornerRadii[7] = 0f
            }

            clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
            // Clipping before super.onDraw limits the drawable that ImageView paints to this
            // shape.
            canvas.clipPath(clipPath)
        } else if (circleCrop) {
        // 添加圆形路径
            clipPath.addCircle(
                width.toFloat()/2,
                height/2.toFloat(),
                height/2.toFloat(),
                Path.Direction.CW
            )
            // The centre is the middle of the view and the radius is half the height. A 200 by 100
            // view shows a circle 100 across, and a taller view's circle is cut off at the sides.
            canvas.clipPath(clipPath)
        }

        // With neither a radius nor circleCrop set, the image is drawn unclipped.
        super.onDraw(canvas)
    }

    fun setDefaultImageBg(defaultBg: String) {
        // Only placeholders built after this call use the new colour; nothing is reloaded.
        this.defaultBg = defaultBg
    }

    fun setDrawableRes(drawableRes: Int) {
        // The resource id as a string is the key, the same form loadResource uses, so the same id
        // through either method after the other is skipped.
        if (this.imageUrl == drawableRes.toString()) return
        this.imageUrl = drawableRes.toString()
        applyRequest(WltImage.with(context).load(drawableRes))
    }

    fun setMaskColor(maskColor: Int) {
        // Zero is ignored, so this setter cannot remove a mask once it is set; the new colour
        // applies from the next load.
        if (maskColor == 0) return
        this.maskColor = maskColor
    }

    fun setPlaceholderImageDrawable(drawable: Drawable) {
        // 缓存初次设置的图片，防止drawable被改变
        var state = drawable.constantState
        // A bitmap is copied: the one Glide shows goes back to Glide, which may recycle it, once the
        // next load starts. Other drawables: newDrawable gives a separate instance, so later changes
        // to the caller's drawable do not affect the placeholder.
        placeholderDrawable = if (drawable is BitmapDrawable) {
            BitmapDrawable(resources, drawable.bitmap.copy(Bitmap.Config.ARGB_8888, false))
        } else if(state != null){
            state.newDrawable() ?: drawable
        } else {
            drawable
        }
    }

    fun setRoundedCornerRadius(roundedCornerRadius: Int) {
        // onDraw reads the new radius on its next pass.
        this.roundedCornerRadius = roundedCornerRadius
    }

    fun setSDPath(contentUrl: String) {
        // There is no key check or imageUrl update: each call starts a new load of the file, and a
        // later setUrl of the previously stored URL is still skipped.
        val file = File(contentUrl)
        var builder = WltImage.with(context).load(file)
        applyRequest(builder)
    }

    /**
     * When set, applyRequest uses it instead of centerCrop, and every helper puts it first in its
     * transform list.
     */
    fun setScaleType(scaleTransform: BitmapTransformation?) {
        this.scaleTransform = scaleTransform
    }

    fun setShowOriginal(showOriginal: Boolean = true) {
        this.showOriginal = showOriginal
    }

    /**
     * Same as setUrl: both load through loadUrlWithCallback without a callback.
     */
    fun setUrl2(url: String?) {
        loadUrlWithCallback(url)
    }

    fun setUrl(url: String?) {
        loadUrlWithCallback(url)
    }

    fun setNoAnimate(noAnimate: Boolean) {
        this.noAnimate = noAnimate
    }

    // 设置圆角
    fun setRoundedCorners(
        leftTop: Boolean = true, rightTop: Boolean = true,
        rightBottom: Boolean = true, leftBottom: Boolean = true,
    ) {
        this.roundTopLeft = leftTop
        this.roundTopRight = rightTop
        this.roundBottomRight = rightBottom
        this.roundBottomLeft = leftBottom
        // The redraw lets onDraw apply the flags at once; they change only the clip, not any
        // loaded image.
        invalidate()
    }

    fun setPlaceholderId(placeholderId: Int, usePlaceholderId: Boolean) {
        this.placeholderId = placeholderId
        // Read only by applyRequest, at the next load.
        this.usePlaceholderId = usePlaceholderId
    }

    fun setPlaceholderRes(placeholderRes: Int, showPlaceholder: Boolean) {
        this.placeholderRes = placeholderRes
        // Read at the next load; showPlaceholder false gives a plain colour placeholder instead.
        this.showPlaceholder = showPlaceholder
    }

    fun setBitmap(bitmap: Bitmap?, cornerRadius: Int) {
        // Bitmaps skip the same-URL check and are reloaded every time. The stored URL gets a fresh
        // key, so a later load of that URL replaces the bitmap.
        if(bitmap == null) return
        this.imageUrl = UUID.randomUUID().toString()
        var drawable = BitmapUtils.toDrawable(bitmap)
        var builder = WltImage.with(context).load(drawable)
        // applyTransforms uses cornerRadius as a blur radius here, while loadBitmap rounds corners
        // with the same value.
        applyTransforms(builder, cornerRadius)
    }

    private fun applyTransforms(
        builder: GlideRequest<Drawable>,
        newCornerRadius: Int,
    ) {
        // The order is scale, circle crop, colour mask, then blur; the transforms are applied one
        // after another in list order.
        var transformations = mutableListOf<Transformation<Bitmap>>()
        if(scaleTransform != null) transformations.add(scaleTransform!!)
        if (circleCrop) transformations.add(CircleCrop())
        if(maskColor != 0) transformations.add(ColorMaskTransformation(maskColor))
        // A radius above 0 blurs the picture (a share screen's background); 0 shows it as it is.
        // The blur joins the list, as a transform set after it would replace it.
        if(newCornerRadius > 0) transformations.add(
                b(
                    newCornerRadius,
                    3,
                )
        )
        if(transformations.isNotEmpty()) {
            builder.transform(
                *transformations.toTypedArray()
            )
        }
        // This path sets only a plain colour placeholder; it does not use placeholderRes,
        // headerMode, placeholderId, placeholderDrawable, centerCrop or noAnimate.
        if(showPlaceholder){
            builder.placeholder(ColorDrawable(this.defaultImageBg))
        }
        // into(this) starts the load and replaces any request still running for this view.
        builder.into(this)
    }

    /**
     * The callback gets true or false through LoadListener only once a request starts; the early
     * returns below never call it.
     */
    fun loadUrlWithCallback(url: String?, callback: ((Boolean) -> Unit)? = null) {

        // 如果传入的是activity则检查activity是否已经销毁，如果销毁则不进行加载
        val currentContext = context
        // A finishing or destroyed Activity gets no new load.
        if (currentContext is Activity) {
            if (currentContext.isDestroyed || currentContext.isFinishing) {
                return
            }
        }else if (currentContext == null) {
            return
        }

        // Example: setUrl("a") twice loads once, and a null url is skipped only when null was the
        // last key, since the starting key is a random UUID.
        if(url == this.imageUrl) return
        this.imageUrl = if (decodeUrl) CloudImageUtils.toJpegInterlacedUrl(url) else url
        // LoadListener forwards success or failure to the callback; applyRequest then adds the
        // view's own settings.
        var builder = WltImage.with(context).load(this.imageUrl).listener(LoadListener(callback))
        applyRequest(builder)
    }

    @JvmOverloads
    fun loadUrlWithOptions(url: String?, bitmapOptions: RequestOptions = RequestOptions()) {
        if(url == this.imageUrl) return
        this.imageUrl = if (decodeUrl) CloudImageUtils.toJpegInterlacedUrl(url) else url
        // Glide is used directly with the caller's options and dontAnimate only; none of this
        // view's transforms or placeholders are added.
        var builder = Glide.with(context).load(this.imageUrl)
            .dontAnimate().apply(bitmapOptions)
        builder.into(this)
    }

    fun loadBitmap(bitmap: Bitmap?, cornerRadius: Int) {
        if(bitmap == null) return
        // A random key, as in setBitmap, means a later load of the previous URL is not skipped.
        this.imageUrl = UUID.randomUUID().toString()
        var drawable = BitmapUtils.toDrawable(bitmap)
        var builder = WltImage.with(context).load(drawable)
        // applyRoundedTransforms rounds all corners by cornerRadius instead of blurring.
        applyRoundedTransforms(builder, cornerRadius)
    }

    /**
     * cornerRadius defaults to 0, which means no blur in applyTransforms.
     */
    fun loadUrl(url: String?, cornerRadius: Int = 0) {
        if(url == this.imageUrl) return
        this.imageUrl = if (decodeUrl) CloudImageUtils.toJpegInterlacedUrl(url) else url
        var builder = WltImage.with(context).load(this.imageUrl)
        applyTransforms(builder, cornerRadius)
    }

    fun loadDrawable(drawable: Drawable?, cornerRadius: Int) {
        if(drawable == null) return
        // The random key means every drawable reloads and a later URL load is never skipped
        // against it.
        this.imageUrl = UUID.randomUUID().toString()
        var builder = WltImage.with(context).load(drawable)
        applyTransforms(builder, cornerRadius)
    }

    fun loadResource(resource: Int, cornerRadius: Int) {
        if(this.imageUrl == resource.toString()) return
        this.imageUrl = resource.toString()
        // The key is parsed back to an Int, so the request loads the resource id, not a string.
        var builder = WltImage.with(context).load(this.imageUrl?.toInt())
        applyTransforms(builder, cornerRadius)
    }

    private fun applyRequest(builder: GlideRequest<Drawable>){
        // Full screen means the width equals the screen width and the height is at least 0.74 of
        // it: at a width of 1080, heights of 800 and up count.
        val fullScreen = this.width == DisplayUtils.getScreenWidth() && this.height >= this.width * 0.74f
        // SIZE_ORIGINAL makes the image decode at the source's own size instead of the view's.
        if(showOriginal){
            builder.override(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            )
        }
        var transformations = mutableListOf<Transformation<Bitmap>>()
        // centerCrop is the default scaling only when no scaleTransform is set.
        if(scaleTransform == null) builder.centerCrop()
        if(scaleTransform!= null) transformations.add(scaleTransform!!)
        if (circleCrop) transformations.add(CircleCrop())
        if(maskColor != 0) transformations.add(ColorMaskTransformation(maskColor))
        if(transformations.isNotEmpty()) {
            builder.transform(
                *transformations.toTypedArray()
            )
        }
        if(headerMode){
            if(showPlaceholder) {
                // The swap is written to placeholderRes, so it stays for later loads on this view.
                if(fullScreen && placeholderRes == R.drawable.icon_logo_placeholder)
                    placeholderRes = R.drawable.icon_logo_placeholder_header
                builder.placeholder(
                    CenteredBitmapDrawable(
                        resources,
                        placeholderRes,
                        defaultImageBg,
                        placeholderTint
                    )
                )
            }else{
                builder.placeholder(ColorDrawable(this.defaultImageBg))
            }
        }else{
            if(showPlaceholder){
                builder.placeholder(ContextCompat.getDrawable(context,placeholderRes))
            }else{
                builder.placeholder(ColorDrawable(this.defaultImageBg))
            }
        }
        // Each placeholder call replaces the one before it, so placeholderDrawable wins over
        // placeholderId, and placeholderId wins over the choice made above.
        if(usePlaceholderId) {
            if(placeholderId != 0)
                builder.placeholder(placeholderId)
        }
        if(scaleTransform == null) builder.centerCrop()
        // Only this helper honours noAnimate.
        if (noAnimate) builder.dontAnimate()
        var drawable = placeholderDrawable
        if(drawable != null){
            builder.placeholder(drawable)
        }
        builder.into(this)
    }

    private fun applyRoundedTransforms(builder: GlideRequest<Drawable>, newCornerRadius: Int) {
        // The order matches applyTransforms but ends with RoundedCornersTransformation at margin
        // 0; it is added even for radius 0, so the list is never empty.
        var transformations = mutableListOf<Transformation<Bitmap>>()
        if(scaleTransform != null) transformations.add(scaleTransform!!)
        if (circleCrop) transformations.add(CircleCrop())
        if(maskColor != 0) transformations.add(ColorMaskTransformation(maskColor))
        // The rounded corners join the list: a transform set after it would replace it.
        transformations.add(
                c_2(
                    newCornerRadius,
                    0,
                )
        )
        if(transformations.isNotEmpty()) {
            builder.transform(
                *transformations.toTypedArray()
            )
        }
        // Only a colour placeholder is set, as in applyTransforms.
        if(showPlaceholder){
            builder.placeholder(ColorDrawable(this.defaultImageBg))
        }
        builder.into(this)
    }
}
