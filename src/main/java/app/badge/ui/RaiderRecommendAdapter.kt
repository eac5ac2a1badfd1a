/*
 * Binds a mixed list of recommendation rows, choosing each row's layout and binding from its
 * page_type string: text titles, single images, image grids, vertical and horizontal nested lists,
 * a video cover, a story card and two kinds of coupon card. viewTypeOf turns page_type into a view
 * type, getItemLayoutId turns that into a layout, and onBindItem switches on page_type again to
 * fill the views, so all three mappings must be changed together. The host passes state in through
 * setters before rebinding: setDetail supplies page-wide colors and analytics data, and
 * setReceiveResponse hands over a coupon receive result that the next matching coupon bind applies
 * once. Taps go back to the host through the receive, item-click and collect callbacks, or open
 * other screens directly.
 */
package app.badge.ui

import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.badge.dialog.BadgeRuleDialog
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity
import com.torbetix.app.couponmall.VoucherMallListActivity
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.raidercommend.widget.ImageBannerView
import com.torbetix.app.raidercommend.widget.ImageLeftRightView
import com.torbetix.app.theme.ThemeDetailActivity
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.ui.VideoPicturePreviewActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.HalfCircleView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.LogUtils
import app.extensions.onClick
import app.ext.setHorizontalAlign
import app.login2.LoginManager
import app.member.birthday.BirthdayPopupHelper
import app.raider.theme.ImageListAdapter
import app.raider.theme.ThemeRecommendAdapter
import app.raider.RaiderTracker
import app.util.CodeUtil
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.TextFormatter
import f.g.a.g.h.h.ClickTracker

/**
 * owner is used only when a receive fails with 20001: the pending request is stored on it, its
 * loading view shows the login error, and it is the context for starting LoginActivity.
 * clickBookTip is not called here; it is handed to each nested ThemeRecommendAdapter built for
 * material rows.
 */
class RaiderRecommendAdapter(
    recyclerView: RecyclerView,
    private val owner: BadgeRuleDialog,
    private val clickBookTip: (ArrayList<BookNotice>, String) -> Unit
) : BaseRecyclerAdapter<RaiderRecommendResponse.ContentModel>(recyclerView) {

    /**
     * View type ids returned by viewTypeOf; each must stay distinct because RecyclerView pools
     * holders by view type. VIEW_TYPE_MATERIAL (5) and VIEW_TYPE_MULTIPLE_TWO_ONE (10) have no
     * case in getItemLayoutId and fall to item_planre_commend, the layout with the nested list
     * used by material and image_long rows.
     */
    companion object {
        private const val VIEW_TYPE_MATERIAL = 5
        private const val VIEW_TYPE_VIDEO = 6
        private const val VIEW_TYPE_COUPON = 7
        private const val VIEW_TYPE_STORY = 8
        private const val VIEW_TYPE_COUPON_THEME = 9
        private const val VIEW_TYPE_MULTIPLE_TWO_ONE = 10
        private const val VIEW_TYPE_MULTIPLE_TWO_TWO = 11
        private const val VIEW_TYPE_MULTIPLE_ONE_TWO = 12
        private const val VIEW_TYPE_MULTIPLE_ONE_ONE = 13
        private const val VIEW_TYPE_MULTIPLE_IMAGE_BANNER = 14
        private const val VIEW_TYPE_DEFAULT = 4
        private const val VIEW_TYPE_TEXT0 = 3
        private const val VIEW_TYPE_TEXT1 = 0
        private const val VIEW_TYPE_TEXT2 = 1
        private const val VIEW_TYPE_TEXT3 = 2
    }

    /**
     * Page-level data from setDetail, read only at bind time. When it is null, semicircle colors,
     * the nested adapters and analytics receive nulls.
     */
    private var detail: RaiderRecommendResponse.Detail? = null
    /**
     * Invoked with the nested adapter, the tapped child, this row's position and the child index
     * when an item in a material row is tapped; while null, those taps do nothing.
     */
    private var itemClickBlock: ((ThemeRecommendAdapter, RaiderRecommendResponse.ListChild, Int, Int) -> Unit)? = null
    /**
     * Reached only from a story row's like button and only for a logged-in user; while null, the
     * tap does nothing.
     */
    private var collectListener: ((RaiderRecommendResponse.ContentModel, Int) -> Unit)? = null

    /**
     * Starts as a no-op, so coupon label taps need no null check before setReceiveListener is
     * called.
     */
    private var receiveListener: (RaiderRecommendResponse.ContentModel, Int) -> Unit = { _, _ -> }
    /**
     * A receive result and the flag marking it as not yet applied, always set together by
     * setReceiveResponse. bindCoupon reads them only for a free, in-stock coupon not yet received,
     * applies the result, then clears the flag so it is acted on once.
     */
    private var receiveResponse: ApiResponse<CouponReceiveResponse>? = null
    private var receiveFlag = false

    /**
     * The three grid types share item_theme_img_two_two; its ImageLeftRightView shows two, three
     * or four images depending on which bind method onBindItem calls. Types without a case, such
     * as material (5) and image_long (10), get item_planre_commend.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_TEXT1 -> R.layout.item_theme_badge_title
            VIEW_TYPE_TEXT2 -> R.layout.item_planre_comment_title_two
            VIEW_TYPE_TEXT3 -> R.layout.item_planre_commend_title_three
            VIEW_TYPE_TEXT0 -> R.layout.item_planre_commend_text
            VIEW_TYPE_STORY -> R.layout.item_raider_theme_list
            VIEW_TYPE_DEFAULT -> R.layout.item_theme_img
            VIEW_TYPE_MULTIPLE_IMAGE_BANNER -> R.layout.item_theme_img_banner
            VIEW_TYPE_MULTIPLE_ONE_ONE, VIEW_TYPE_MULTIPLE_ONE_TWO, VIEW_TYPE_MULTIPLE_TWO_TWO ->
                R.layout.item_theme_img_two_two
            VIEW_TYPE_COUPON -> R.layout.item_coupon_recomend
            VIEW_TYPE_COUPON_THEME -> R.layout.item_raider_recommend_coupon
            VIEW_TYPE_VIDEO -> R.layout.item_theme_video
            else -> R.layout.item_planre_commend
        }
    }

    /**
     * Unknown or null page_type becomes VIEW_TYPE_DEFAULT, whose item_theme_img layout is filled
     * by onBindItem's image fallback. For example, "image_long" gives 10, getItemLayoutId falls
     * back to item_planre_commend, and onBindItem fills that layout's
     * item_planre_commend_light_show_rv. "meal_coupon" and "coupon" share one type and one bind
     * path.
     */
    override fun viewTypeOf(position: Int): Int {
        return when (items[position].page_type) {
            "story" -> VIEW_TYPE_STORY
            "text1" -> VIEW_TYPE_TEXT1
            "text2" -> VIEW_TYPE_TEXT2
            "text3" -> VIEW_TYPE_TEXT3
            "text0" -> VIEW_TYPE_TEXT0
            "material" -> VIEW_TYPE_MATERIAL
            "image_banner" -> VIEW_TYPE_MULTIPLE_IMAGE_BANNER
            "image_one_one" -> VIEW_TYPE_MULTIPLE_ONE_ONE
            "image_one_two" -> VIEW_TYPE_MULTIPLE_ONE_TWO
            "image_two_two" -> VIEW_TYPE_MULTIPLE_TWO_TWO
            "meal_coupon",
            "coupon" -> VIEW_TYPE_COUPON
            "coupon_theme" -> VIEW_TYPE_COUPON_THEME
            "video" -> VIEW_TYPE_VIDEO
            "image_long" -> VIEW_TYPE_MULTIPLE_TWO_ONE
            else -> VIEW_TYPE_DEFAULT
        }
    }

    /**
     * Switches on model.page_type rather than viewType, so each branch must match the layout
     * viewTypeOf picked. Views are looked up by id through safe calls, so a view missing from the
     * layout is skipped instead of throwing. A null model binds nothing, and the holder keeps
     * whatever it showed before.
     */
    override fun onBindItem(
        holder: BaseViewHolder2?,
        model: RaiderRecommendResponse.ContentModel?,
        position: Int,
        viewType: Int
    ) {
        model ?: return
        when (model.page_type) {
            "image_one_one" -> {
                val view = holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                view?.bindTwoImages(model.content?.group_image, model.content?.height)
            }
            "image_banner" -> {
                val view = holder?.getView<ImageBannerView>(R.id.image_banner_view)
                view?.apply {
                    setImages(model.content?.group_image, model.content?.height)
                }
            }
            "image_one_two" -> {
                val view = holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                view?.bindThreeImages(model.content?.group_image, model.content?.height)
            }
            "image_two_two" -> {
                val view = holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                view?.bindFourImages(model.content?.group_image, model.content?.height)
            }
            "image_long" -> {
                // Stacks the group images vertically in the nested list. A new layout manager and
                // ImageListAdapter are created on each bind, so a recycled row never keeps another
                // row's images. Change animations are turned off so the nested items do not
                // cross-fade when updated in place.
                val view = holder?.getView<RecyclerView>(R.id.item_planre_commend_light_show_rv)
                view?.apply {
                    visibility = View.VISIBLE
                    if (itemDecorationCount == 0) {
                        addItemDecoration(BadgeWearItemDecoration())
                    }
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = ImageListAdapter(this).apply {
                        setData(model.content?.group_image)
                    }
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                }
            }
            "story" -> {
                bindStory(model, holder, position)
            }
            "text1" -> {
                // Without content the centered title layout is used
                if (model.content == null || model.content?.isCenter == true) {
                    // Centered layout: shows the center container, hides the left-aligned title
                    // and its single icon, and colors both semicircles with detail's
                    // text1_semicircle_color.
                    holder?.setGone(R.id.view_center_ll, false)
                    holder?.setGone(R.id.view_detail_title, true)
                    holder?.setGone(R.id.view_detail_title_icon, true)
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon_left)
                        ?.apply {
                            setColor(detail?.text1_semicircle_color)
                        }
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon_right)
                        ?.apply {
                            setColor(detail?.text1_semicircle_color)
                        }
                    holder?.getView<AppTextView>(R.id.view_detail_title2)?.apply {
                        // Caps the title at the screen width minus LogUtils.toPixelsInt(90) so the
                        // title and the semicircles on each side fit. For example, on a 1080-pixel
                        // screen where that call returns 270, the cap is 810 pixels.
                        maxWidth = DisplayUtils.getScreenWidth().minus(LogUtils.toPixelsInt(90))
                        visibility = View.VISIBLE
                        text = TextFormatter.replaceSymbolTokens(model.content?.content)
                        setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    }
                } else {
                    // Left-aligned layout: hides the center container and shows one icon beside
                    // the title, colored the same way.
                    holder?.setGone(R.id.view_center_ll, true)
                    holder?.setGone(R.id.view_detail_title_icon, false)
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon)
                        ?.apply {
                            setColor(detail?.text1_semicircle_color)
                        }
                    holder?.getView<AppTextView>(R.id.view_detail_title)?.apply {
                        visibility = View.VISIBLE
                        text = TextFormatter.replaceSymbolTokens(model.content?.content)
                        setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    }
                }
            }
            "text2" -> {
                // text2 and text3 differ only in layout and view id; both take their alignment
                // from content.text_align through setHorizontalAlign.
                val view = holder?.getView<AppTextView>(R.id.item_planre_tv_title_two)
                view?.apply {
                    text = TextFormatter.replaceSymbolTokens(model.content?.content)
                    visibility = View.VISIBLE
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    setHorizontalAlign(model.content?.text_align)
                }
            }
            "text3" -> {
                val view = holder?.getView<AppTextView>(R.id.item_planre_tv_title_three)
                view?.apply {
                    text = TextFormatter.replaceSymbolTokens(model.content?.content)
                    visibility = View.VISIBLE
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    setHorizontalAlign(model.content?.text_align)
                }
            }
            "text0" -> {
                val view = holder?.getView<AppTextView>(R.id.item_plan_recommond_text0)
                view?.apply {
                    // Unlike the other text rows, text0 replaces tokens itself: "{1}", "{2}" and
                    // "{3}" become ™, ® and ©, so "Brand{2}" shows as "Brand®". A null content
                    // leaves the text null.
                    text = model.content?.content?.replace("{1}", "™")
                        ?.replace("{2}", "®")
                        ?.replace("{3}", "©")
                    visibility = View.VISIBLE
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    setHorizontalAlign(model.content?.text_align)
                }
            }
            "material" -> {
                // Shows model.list as a horizontal strip. Each bind builds a new
                // ThemeRecommendAdapter with the current detail and clickBookTip. Its item taps
                // are forwarded with this row's bind-time position, so the host learns both the
                // row and the child that were tapped.
                val view = holder?.getView<RecyclerView>(R.id.item_planre_commend_light_show_rv)
                view?.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val themeRecommendAdapter = ThemeRecommendAdapter(this, detail, clickBookTip)
                    adapter = themeRecommendAdapter
                    // Recycled rows keep their decorations, so the count check stops the spacing
                    // from stacking. The image_long branch uses the same check.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(SpacingItemDecoration())
                    }
                    themeRecommendAdapter.setItemClickListener { listChild, firstChildIndex ->
                        itemClickBlock?.invoke(themeRecommendAdapter, listChild, position, firstChildIndex)
                    }
                    themeRecommendAdapter.replaceItems(model.list)
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                }
            }
            "meal_coupon", "coupon" -> {
                bindCoupon(model, holder, position)
            }
            "coupon_theme" -> {
                bindCouponTheme(model, holder)
            }
            "video" -> {
                // The video row shows only the cover. A tap anywhere on the row opens the preview
                // at index 0 with one video entry that carries the cover and video URLs, each
                // empty when missing.
                val view = holder?.getView<AsyncImageView>(R.id.item_planre_image_view)
                view?.loadUrlWithOptions(model.content?.cover_image?.url.orEmpty())

                holder?.itemView?.onClick {
                    VideoPicturePreviewActivity.open(
                        recyclerView.context,
                        recyclerView, 0,
                        arrayListOf(
                            CommonModelBanner(
                                title = "",
                                media_type = "video",
                                image_url = model.content?.cover_image?.url.orEmpty(),
                                video_url = model.content?.video_info?.url.orEmpty()
                            )
                        )
                    )
                }
            }
            else -> {
                // Fallback for unknown types and plain images. CenterInside scales the cover to
                // fit without cropping, and no load animation is shown. Only a tap on the image
                // itself, not on the whole row, opens the preview with one image entry.
                val view = holder?.getView<AsyncImageView>(R.id.item_planre_image_view)
                view?.apply {
                    val url = model.content?.cover_image?.url.orEmpty()
                    visibility = View.VISIBLE
                    setScaleType(CenterInside())
                    setNoAnimate(true)
                    loadUrlWithOptions(url)
                    onClick {
                        VideoPicturePreviewActivity.open(
                            recyclerView.context,
                            recyclerView, 0,
                            arrayListOf(
                                CommonModelBanner(
                                    title = "",
                                    media_type = "image",
                                    image_url = url,
                                    video_url = ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds the voucher-theme card: a background in the image's theme color with all eight corner
     * radii at zero, the cover, the title, and a subtitle whose presence sets the divider width. A
     * tap anywhere on the card opens the voucher mall list.
     */
    private fun bindCouponTheme(model: RaiderRecommendResponse.ContentModel, holder: BaseViewHolder2?) {
        holder?.getView<AsyncImageView>(R.id.shape_view)?.apply {
            background = DrawableFactory.INSTANCE.createRadiusGradient(
                model.image?.theme_color,
                1,
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
                null
            )
        }
        holder?.itemView?.onClick {
            VoucherMallListActivity.Companion.start(recyclerView.context)
        }
        holder?.setImageUrl(R.id.iv_coupon_bg, model.image?.cover_image?.url)
        holder?.getView<AutoResizeTextView>(R.id.tv_coupon_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(model.title)
        }
        val textView = holder?.getView<TextView>(R.id.tv_coupon_sub_title)
        val viewLine = holder?.getView<View>(R.id.view_line)
        val nameView = holder?.getView<AppTextView>(R.id.tv_coupon_full_name)
        // post defers reading the name's width until after layout, when it is measured for this
        // text. For example, a name 200 px wide with dp(10) at 30 px gives a 230 px line. With a
        // subtitle, the divider is set to 1dp wide instead.
        if (model.sub_title.orEmpty().isEmpty()) {
            textView?.isVisible = false
            // The divider follows the measured width of the name once it is laid out
            nameView?.post {
                val lineWidth = nameView.width + DensityUtils.dp(10)
                viewLine?.apply {
                    layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                        width = lineWidth
                    }
                }
            }
        } else {
            textView?.isVisible = true
            textView?.text = model.sub_title
            viewLine?.apply {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    width = DensityUtils.dp(1)
                }
            }
        }
    }

    /**
     * Binds a coupon card in one of three states from stock_status and is_free: in stock and free
     * (a receive label, possibly applying a pending receive result), in stock and paid (a buy
     * label, the price and a struck-through original price), or not in stock (the sold-out look).
     * Each state restyles the date, status label and original price views, so a recycled holder
     * does not keep another state's look. The bottom area then follows is_applicable, and the card
     * tap is set last.
     */
    private fun bindCoupon(
        model: RaiderRecommendResponse.ContentModel,
        holder: BaseViewHolder2?,
        position: Int
    ) {
        holder?.getView<TextView>(R.id.tv_item_coupon_type)?.apply {
            text = model.type_name
        }
        holder?.getView<TextView>(R.id.tv_item_coupon_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(model.title)
        }
        holder?.getView<TextView>(R.id.tv_item_coupon_discount)?.apply {
            text = model.sub_title
        }
        if (model.stock_status == 1) {
            holder?.getView<View>(R.id.item_coupon_bg)?.apply {
                background =
                    ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponTopBg(model.type)
                    )
            }
            holder?.getView<ImageView>(R.id.item_coupon_img_bg)?.apply {
                background =
                    ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponCardImg(model.type)
                    )
            }
            // Free coupon. The label is rebuilt from model.is_receive on each bind, so once a
            // receive marks the model, later rebinds show the received state without needing the
            // response again.
            if (model.is_free == 1) {
                holder?.getView<TextView>(R.id.tv_item_coupon_date)?.apply {
                    text = CodeUtil.formatStringFromResource(
                        R.string.coupon_mall_validity_date, model.validity_name.orEmpty()
                    )
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    isVisible = true
                }
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                    if (model.is_receive == true) {
                        text = CodeUtil.getStringFromResource(R.string.coupon_received)
                        setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                        setBackgroundResource(0)
                        setPadding(0, 0, DensityUtils.dp(5), 0)
                        isEnabled = false
                        setOnClickListener(null)
                        layoutParams = layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                    } else {
                        text = CodeUtil.getStringFromResource(R.string.coupon_mall_receive)
                        setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                        setBackgroundResource(R.drawable.bg_white_radius_15)
                        setPadding(
                            DensityUtils.dp(15), 0,
                            DensityUtils.dp(15), 0
                        )
                        layoutParams = layoutParams.apply {
                            height = DensityUtils.dp(30)
                        }
                        isEnabled = true
                        // A result passed to setReceiveResponse is applied here, by whichever
                        // free, not-received coupon row binds first while the flag is set.
                        if (receiveFlag) {
                            when (receiveResponse) {
                                is ApiSuccessResponse<CouponReceiveResponse> -> {
                                    val response =
                                        receiveResponse as ApiSuccessResponse<CouponReceiveResponse>
                                    // Analytics and the user message run only when the success
                                    // body has data; the label switch below happens either way.
                                    // The "type" parameter is one of two fixed labels, chosen by
                                    // whether detail.type equals "1". Birthday coupons show
                                    // YesBirthDialog, which needs the label's context to be an
                                    // AppCompatActivity, with data or an empty string; other
                                    // coupons show data as a toast.
                                    response.body.data?.run {
                                        AnalyticsTracker.track(
                                            event = "click_strategy_detail_get",
                                            name = "",
                                            params = mapOf(
                                                "coupon_id" to model.material_id,
                                                "coupon_title" to model.title,
                                                "coupon_type" to model.cdp_type_name,
                                                "material_id" to detail?.material_id,
                                                "title" to detail?.title,
                                                "is_birthday_coupon" to CouponMallTracker.toYesNo(model.isBirthdayCoupon),
                                                "is_designate" to CouponMallTracker.toYesNo(model.isDesigneeCoupon),
                                                "type" to if (detail?.type == "1") "攻略推荐" else "促销信息",
                                            )
                                        )
                                        if (model.isBirthdayCoupon) {
                                            YesBirthDialog.Launcher.show(
                                                (context as AppCompatActivity),
                                                data ?: ""
                                            )
                                        } else {
                                            ToastUtils.show(data)
                                        }
                                    }
                                    text = CodeUtil.getStringFromResource(R.string.coupon_received)
                                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                                    setBackgroundResource(0)
                                    setPadding(0, 0, DensityUtils.dp(5), 0)
                                    isEnabled = false
                                    setOnClickListener(null)
                                    // Marking the model received sends later binds of this row
                                    // through the is_receive branch.
                                    model.is_receive = true
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }

                                is ApiErrorResponse<CouponReceiveResponse> -> {
                                    val response =
                                        receiveResponse as ApiErrorResponse<CouponReceiveResponse>
                                    when (response.errorCode) {
                                        // Session expired: remember the request and ask for a new login
                                        20001 -> {
                                            // Saves the coupon id and birthday flag on the owner
                                            // as a pending event, logs the user out, and shows the
                                            // server message with a re-login action that starts
                                            // LoginActivity from the owner.
                                            val data = CouponReceiveRequest()
                                            data.id = model.id
                                            data.isBirthday = model.isBirthdayCoupon
                                            owner.tempEvent = CouponReceiveEvent(data)
                                            LoginManager.getInstance().logout()
                                            val loadingView = owner.mLoadingView
                                            loadingView?.showLoginError(
                                                response.errorMessage,
                                                CodeUtil.getStringFromResource(R.string.re_login)
                                            ) {
                                                LoginActivity.start(owner)
                                            }
                                        }

                                        // Already received
                                        80001 -> {
                                            // Handled like success: the server message is shown,
                                            // the label switches to the received look, and the
                                            // model is marked so rebinds keep that look.
                                            ToastUtils.show(response.errorMessage)
                                            text =
                                                CodeUtil.getStringFromResource(R.string.coupon_received)
                                            setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                                            setBackgroundResource(0)
                                            setPadding(0, 0, DensityUtils.dp(5), 0)
                                            isEnabled = false
                                            setOnClickListener(null)
                                            model.is_receive = true
                                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }

                                        // Sold out
                                        80002 -> {
                                            // Restyles this row with the unavailable backgrounds,
                                            // a grey date and label and a hidden original price,
                                            // then shows the server message. The model's fields
                                            // are left as they are, so a later rebind styles the
                                            // row from stock_status and is_receive again.
                                            holder.getView<View>(R.id.item_coupon_bg)
                                                ?.apply {
                                                    background =
                                                        ContextCompat.getDrawable(
                                                            recyclerView.context,
                                                            CouponMallType.getCouponTopBgUn(model.type)
                                                        )
                                                }
                                            holder.getView<ImageView>(R.id.item_coupon_img_bg)
                                                ?.apply {
                                                    background =
                                                        ContextCompat.getDrawable(
                                                            recyclerView.context,
                                                            CouponMallType.getCouponUsedCardImg(model.type)
                                                        )
                                                }
                                            holder.getView<TextView>(R.id.tv_item_coupon_date)
                                                ?.apply {
                                                    val endTime = model.validity_name ?: ""
                                                    text = CodeUtil.formatStringFromResource(
                                                        R.string.coupon_mall_validity_date, endTime
                                                    )
                                                    isEnabled = model.status == 0
                                                    setTextColor(CodeUtil.getColorFromResource(R.color.color_c2c2c2))
                                                    isVisible = true
                                                    textSize = 12f
                                                }
                                            holder.getView<TextView>(R.id.item_coupon_status_name)
                                                ?.apply {
                                                    text = CodeUtil.getStringFromResource(
                                                        R.string.coupon_mall_sold_out
                                                    )
                                                    setTextColor(CodeUtil.getColorFromResource(R.color.color_c2c2c2))
                                                    setBackgroundResource(0)
                                                    setPadding(0, 0, 0, 0)
                                                    isEnabled = false
                                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                }
                                            holder.getView<TextView>(R.id.item_coupon_base_price)
                                                ?.apply {
                                                    isVisible = false
                                                }
                                            ToastUtils.show(response.errorMessage)
                                        }

                                        // Service suspended
                                        120001 -> {
                                            StopServingActivity.start(recyclerView.context)
                                        }
                                        else -> {
                                            // Any code without its own case goes to
                                            // BirthdayPopupHelper with the code and message.
                                            BirthdayPopupHelper.INSTANCE.showBirthdayPopup(
                                                recyclerView.context,
                                                response.errorCode,
                                                response.errorMessage,
                                                null
                                            )
                                        }
                                    }
                                }
                            }
                            // Cleared after success, after error, and when the response is
                            // neither, so one result is applied at most once.
                            receiveFlag = false
                        }
                        // Tapping the label passes the model and its bind-time position to the
                        // receive listener.
                        onClick { receiveListener(model, position) }
                    }
                }
                holder?.getView<TextView>(R.id.item_coupon_base_price)
                    ?.apply {
                        isVisible = false
                    }
            } else {
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                    text = CodeUtil.getStringFromResource(R.string.coupon_mall_buy)
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    setBackgroundResource(R.drawable.bg_white_radius_15)
                    setPadding(
                        DensityUtils.dp(15), 0,
                        DensityUtils.dp(15), 0
                    )
                    isEnabled = true
                    // A tap on the buy label goes to the card, which opens the buy detail.
                    setOnClickListener(null)
                    isClickable = false
                    layoutParams = layoutParams.apply {
                        height = DensityUtils.dp(30)
                    }
                }
                holder?.getView<TextView>(R.id.tv_item_coupon_date)?.apply {
                    isVisible = true
                    // Paid coupons use the date line for the price, at 14sp, where the validity
                    // line uses 12sp.
                    text = CodeUtil.formatStringFromResource(R.string.coupon_mall_price, model.price)
                    setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    textSize = 14f
                }
                holder?.getView<TextView>(R.id.item_coupon_base_price)
                    ?.apply {
                        // price holds base_price and basePrice holds price. The struck-through
                        // original price shows only when base_price is greater, for example "30"
                        // against "25". Null or unparseable values count as 0.0, so a missing
                        // base_price hides the original price for any non-negative price.
                        val price = model.base_price?.toDoubleOrNull() ?: 0.0
                        val basePrice = model.price?.toDoubleOrNull() ?: 0.0
                        if (price <= basePrice) {
                            isVisible = false
                        } else {
                            isVisible = true
                            text = CodeUtil.formatStringFromResource(R.string.coupon_mall_base_price, model.base_price)
                            // The strike-through flag is added to the existing paint flags, so
                            // other flags such as anti-aliasing are kept.
                            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
            }
        } else {
            // Not in stock: unavailable backgrounds and a sold-out label. Here the date stays
            // white, while the 80002 path turns it grey.
            holder?.getView<View>(R.id.item_coupon_bg)?.apply {
                background =
                    ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponTopBgUn(model.type)
                    )
            }
            holder?.getView<ImageView>(R.id.item_coupon_img_bg)?.apply {
                background =
                    ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponUsedCardImg(model.type)
                    )
            }
            holder?.getView<TextView>(R.id.tv_item_coupon_date)?.apply {
                val endTime = model.validity_name ?: ""
                text =
                    CodeUtil.formatStringFromResource(R.string.coupon_mall_validity_date, endTime)
                isEnabled = model.status == 0
                setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                isVisible = true
                textSize = 12f
            }
            holder?.getView<TextView>(R.id.item_coupon_status_name)?.apply {
                text = CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)
                setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                setBackgroundResource(0)
                setPadding(0, 0, 0, 0)
                isEnabled = false
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            holder?.getView<TextView>(R.id.item_coupon_base_price)?.apply {
                isVisible = false
            }
        }
        // When is_applicable is 0, the bottom bar gets a fixed height (50dp for Chinese, 60dp
        // otherwise) and the not-applicable note is hidden. Any other value wraps the height, adds
        // 15dp of bottom padding and shows the note. applyBottomLayout then moves the status label
        // to suit.
        if (model.is_applicable == 0) {
            holder?.getView<View>(R.id.item_coupon_bottom)
                ?.apply {
                    val params = layoutParams
                    params.height = DensityUtils.dp(if (LanguageHelper.isChinese()) 50 else 60)
                    setPadding(0, 0, 0, 0)
                    layoutParams = params
                }
            holder?.getView<TextView>(R.id.item_coupon_usable)
                ?.apply {
                    isVisible = false
                }
            applyBottomLayout(holder, true)
        }else{
            holder?.getView<View>(R.id.item_coupon_bottom)
                ?.apply {
                    val params = layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setPadding(0, 0, 0, DensityUtils.dp(15))
                    layoutParams = params
                }
            holder?.getView<TextView>(R.id.item_coupon_usable)
                ?.apply {
                    isVisible = true
                    text = CodeUtil.getTextFromResource(R.string.coupon_date_not_applicable)
                }
            applyBottomLayout(holder, false)
        }
        // The card acts on taps only when in stock: paid coupons open the buy detail and log a buy
        // event, and free ones open the receive detail. Out-of-stock cards still get this
        // listener, which replaces one left by an earlier bind and does nothing for them.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tracking comes before any branching, so every tap is tracked, including taps on
                // out-of-stock cards.
                ClickTracker.trackClick(this, view)
                if (model.stock_status == 1) {
                    if (model.is_free != 1) {
                        CouponMallBuyDetailActivity.Companion.startWithFlags(recyclerView.context, model.material_id, false, false)
                        AnalyticsTracker.track(
                            event = "click_strategy_detail_buy",
                            name = "",
                            params = mapOf(
                                "coupon_id" to model.material_id,
                                "coupon_title" to model.title,
                                "coupon_type" to model.cdp_type_name,
                                "is_birthday_coupon" to CouponMallTracker.toYesNo(model.isBirthdayCoupon),
                                "is_designate" to CouponMallTracker.toYesNo(model.isDesigneeCoupon)
                            )
                        )
                    } else {
                        CouponMallReceiveDetailActivity.start(
                            recyclerView.context,
                            model.material_id
                        )
                    }
                }
            }
        })
    }

    /**
     * Pads the horizontal strip: 20dp before the first item and 10dp after the last. With five
     * items, position 0 gets the left inset and position 4 the right; a single item gets both.
     * With no adapter, the let yields null, which never equals a position.
     */
    private inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (position == 0) {
                outRect.left = DensityUtils.dp(20)
            }
            if (position == parent.adapter?.let { it.itemCount - 1 }) {
                outRect.right = DensityUtils.dp(10)
            }
        }
    }

    /**
     * Replaces the no-op default; it is called on each label tap of a free, not-yet-received
     * coupon.
     */
    fun setReceiveListener(receiveListener: (RaiderRecommendResponse.ContentModel, Int) -> Unit) {
        this.receiveListener = receiveListener
    }

    fun setItemClickListener(block: (ThemeRecommendAdapter, RaiderRecommendResponse.ListChild, Int, Int) -> Unit) {
        this.itemClickBlock = block
    }

    fun setCollectListener(collectListener: (RaiderRecommendResponse.ContentModel, Int) -> Unit) {
        this.collectListener = collectListener
    }

    /**
     * Stores a receive result and whether it is still to be applied; nothing is rebound here. The
     * result takes effect when a free, not-received coupon row is next bound. Passing false keeps
     * the response but stops bindCoupon from acting on it.
     */
    fun setReceiveResponse(response: ApiResponse<CouponReceiveResponse>?, receiveFlag: Boolean) {
        this.receiveResponse = response
        this.receiveFlag = receiveFlag
    }

    /**
     * Stored without rebinding, so rows bound earlier keep their old colors and nested adapters
     * until they are bound again.
     */
    fun setDetail(detail: RaiderRecommendResponse.Detail?) {
        this.detail = detail
    }

    /**
     * Binds a story card: 20dp margins on each side of the cover, a title sized by language, a
     * like button, and a card tap that opens the theme detail.
     */
    private fun bindStory(
        model: RaiderRecommendResponse.ContentModel,
        holder: BaseViewHolder2?,
        position: Int
    ) {
        val imageView = holder?.getView<AsyncImageView>(R.id.item_theme_list_img)
        // The cast means the cover in item_raider_theme_list must stay a direct ConstraintLayout
        // child.
        val params = imageView?.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = DensityUtils.dp(20)
        params.rightMargin = DensityUtils.dp(20)
        params.topMargin = DensityUtils.dp(20)
        params.bottomMargin = DensityUtils.dp(20)
        imageView?.layoutParams = params
        holder?.setImageUrl(R.id.item_theme_list_img, model.cover_image)
        holder?.getView<TextView>(R.id.item_theme_list_title)?.apply {
            text = TextFormatter.replaceSymbolTokens(model.title)
            // The size is applied as raw pixels, so it does not follow the user's font scale,
            // unlike the sp sizes on the coupon texts.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (LanguageHelper.isChinese()) DensityUtils.dp(20f) else DensityUtils.dp(16f)
            )
        }
        holder?.getView<AsyncImageView>(R.id.item_theme_list_collect)?.let { collectView ->
            if (model.favourited) {
                collectView.setImageResource(R.drawable.like_select)
            } else {
                collectView.setImageResource(R.drawable.like_nor)
            }
            collectView.onClick(500L) {
                if (LoginManager.getInstance().isLogin) {
                    collectListener?.invoke(model, position)
                } else {
                    LoginActivity.start(collectView.context)
                }
            }
        }
        // Each card tap is tracked with the title and material id before the theme detail opens; a
        // null id or story type is passed as an empty string.
        holder?.itemView?.onClick {
            RaiderTracker.trackStrategyDetail(model.title, model.material_id)
            ThemeDetailActivity.start(
                recyclerView.context,
                model.material_id.orEmpty(),
                model.story_type.orEmpty()
            )
        }
    }

    /**
     * Moves the status label inside item_coupon_bottom. clone copies the layout's current
     * constraints so only the listed ones change, and applyTo writes them back. When isNormal is
     * true (the fixed-height bar), the label is pinned to top, bottom and end, which centers it
     * vertically on the right, and the date sits 15dp from the start. When it is false, the label
     * sits at the bottom right, and the date gains a 15dp top margin.
     */
    fun applyBottomLayout(holder: BaseViewHolder2?, isNormal: Boolean) {
        val rootLayout = holder?.getView<ConstraintLayout>(R.id.item_coupon_bottom)
        val constraintSet = ConstraintSet()
        rootLayout?.apply {
            constraintSet.clone(this)
            if (isNormal) {
                holder!!.getView<TextView>(R.id.tv_item_coupon_date).apply {
                    val parentParams = layoutParams as ConstraintLayout.LayoutParams
                    parentParams.setMargins(DensityUtils.dp(15), 0, 0, 0)
                    layoutParams = parentParams
                }
                constraintSet.connect(
                    R.id.item_coupon_status_name,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.item_coupon_status_name,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    R.id.item_coupon_status_name,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            } else {
                holder!!.getView<TextView>(R.id.tv_item_coupon_date).apply {
                    val parentParams = layoutParams as ConstraintLayout.LayoutParams
                    parentParams.setMargins(DensityUtils.dp(15), DensityUtils.dp(15), 0, 0)
                    layoutParams = parentParams
                }
                constraintSet.connect(
                    R.id.item_coupon_status_name,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    R.id.item_coupon_status_name,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                // The cloned set carries constraints from earlier binds, so the top link left by a
                // normal bind is cleared here.
                constraintSet.clear(R.id.item_coupon_status_name, ConstraintSet.TOP)
            }
        }
        constraintSet.applyTo(rootLayout)
    }
}
