/*
 * Binds the rows of a recommendation page, where each ContentModel entry carries a page_type
 * string that decides how it is shown. viewTypeOf turns that string into an integer view type, and
 * getItemLayoutId turns the integer into a layout. onBindItem then switches on page_type again to
 * fill the layout: coupon, coupon theme and story rows go to their own bind helpers, and any
 * page_type it does not list goes to an image fallback. Material and long-image rows host nested
 * RecyclerViews that are rebuilt on each bind. Taps go out through the constructor callbacks,
 * through the listener fields set by the setters, or by starting other activities, and
 * onReceiveCouponResult applies a coupon receive outcome to a holder in place.
 */
package app.raider.theme

import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity
import com.torbetix.app.couponmall.VoucherMallListActivity
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.raidercommend.RaiderRecommendActivity
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.ContentModel
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.Detail
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.ListChild
import com.torbetix.app.raidercommend.widget.ImageBannerView
import com.torbetix.app.raidercommend.widget.ImageLeftRightView
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.HalfCircleView
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.theme.ThemeDetailActivity
import com.torbetix.app.ui.VideoPicturePreviewActivity
import com.torbetix.app.R
import app.login2.LoginManager
import app.analytics.Analytics
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.dpToPx
import app.extensions.globalOnClick
import app.ext.setColorStr
import app.ext.setHorizontalAlign
import app.member.birthday.BirthdayPopupHelper
import app.util.ThemeColors
import app.raider.RaiderTracker
import app.util.CodeUtil
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.DrawableFactory
import app.util.LocaleUtils
import app.util.TextFormatter
import java.util.ArrayList

/**
 * Extends BaseRecyclerAdapter, whose items list and recyclerView property this class reads. owner
 * is the activity that holds pending coupon events and shows login errors. clickBookTip is only
 * passed on to each nested ThemeRecommendAdapter. checkSmsIsOpen is called with the model and
 * holder when a logged-in user taps receive on a free coupon.
 */
class RaiderRecommendAdapter(
    recyclerView: RecyclerView,
    private val owner: RaiderRecommendActivity,
    private val clickBookTip: (ArrayList<BookNotice>, String) -> Unit,
    private val checkSmsIsOpen: (
        ContentModel,
        BaseViewHolder2?
    ) -> Unit
) :
    BaseRecyclerAdapter<ContentModel>(recyclerView) {

    /**
     * Set through setItemClickListener and invoked only from the material rows' nested adapters.
     * It receives that inner adapter, the tapped child, the outer row position captured at bind
     * time and the child's own index. While it is null, those taps do nothing here.
     */
    private var itemClickBlock: ((itemAdapter: ThemeRecommendAdapter, item: ListChild?, position: Int, subPosition: Int) -> Unit)? =
        null

    /**
     * Invoked from a story row's favourite icon, and only for a logged-in user. It receives the
     * row's model and the position from the last bind.
     */
    private var listChildClickListener: ((item: ContentModel, position: Int) -> Unit)? = null

    /**
     * Read at bind time: text1 rows take their semicircle color from it, and material rows pass it
     * to each new ThemeRecommendAdapter. setDetail must therefore run before rows are bound,
     * because rows already on screen keep the old value until they are rebound.
     */
    private var detail: Detail? = null

    fun setItemClickListener(block: (itemAdapter: ThemeRecommendAdapter, item: ListChild?, position: Int, subPosition: Int) -> Unit) {
        this.itemClickBlock = block
    }

    fun setListChildClickListener(block: (item: ContentModel, position: Int) -> Unit) {
        this.listChildClickListener = block
    }

    fun setDetail(detail: Detail?) {
        this.detail = detail
    }

    // view types, resolved to layouts in getLayoutId
    override fun viewTypeOf(position: Int): Int {
        val item = items[position]
        // Several strings share a number, and some numbers have no layout case. "meal_coupon" and
        // "coupon" both give 7, so both use item_coupon_recomend. "material" gives 5 and
        // "image_long" gives 10, and since getItemLayoutId has no case for either, both fall to
        // item_planre_commend.
        return when (item.page_type) {
            "meal_coupon" -> {
                7
            }
            "coupon" -> {
                7
            }
            "material" -> {
                5
            }
            "video" -> {
                6
            }
            "text0" -> {
                3
            }
            "text1" -> {
                0
            }
            "text2" -> {
                1
            }
            "text3" -> {
                2
            }
            "story" -> {
                8
            }
            "coupon_theme" -> {
                9
            }
            "image_two_two" -> {
                11
            }

            "image_one_two" -> {
                12
            }

            "image_one_one" -> {
                13
            }

            "image_long" -> {
                10
            }
            "image_banner" -> {
                14
            }
            else -> {
                // A null or unrecognised page_type lands here. Type 4 gives item_theme_img, which
                // onBindItem fills through its image fallback at the end.
                4
            }

        }
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        model: ContentModel?,
        position: Int,
        viewType: Int
    ) {
        // A null model leaves the recycled views exactly as they were last bound.
        if (model == null) return
        // orEmpty turns a null page_type into an empty string, which matches no branch below and
        // so reaches the image fallback.
        val pageType = model.page_type.orEmpty()

        when (pageType) {
            "image_one_one" -> {
                // The three image_one_one, image_one_two and image_two_two types share
                // item_theme_img_two_two. They differ only in which ImageLeftRightView binder they
                // call, each given the group images and the height from content.
                holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                    ?.bindTwoImages(model.content?.group_image, model.content?.height)
            }
            "image_one_two" -> {
                holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                    ?.bindThreeImages(model.content?.group_image, model.content?.height)
            }
            "image_two_two" -> {
                holder?.getView<ImageLeftRightView>(R.id.image_left_right_view)
                    ?.bindFourImages(model.content?.group_image, model.content?.height)
            }
            "image_long" -> {
                holder?.getView<RecyclerView>(R.id.item_planre_commend_light_show_rv)
                    ?.let {
                        it.visibility = View.VISIBLE
                        // This runs on every bind, and a recycled holder keeps its earlier
                        // decorations. The count check, as in the "material" branch, keeps
                        // dividers from piling up each time the row is rebound.
                        if (it.itemDecorationCount == 0) {
                            it.addItemDecoration(ListItemDivider())
                        }
                        // The layout manager, adapter and data are all replaced on every bind, so
                        // a recycled row never shows images from the model it held before.
                        it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                        val imageListAdapter = ImageListAdapter(it)
                        imageListAdapter.setData(model.content?.group_image)
                        it.adapter = imageListAdapter
                        // Turning off change animations makes item changes in the inner list
                        // redraw in place, without the default cross-fade.
                        if (it.itemAnimator is SimpleItemAnimator) {
                            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                                false
                        } else if (it.itemAnimator is DefaultItemAnimator) {
                            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                                false
                        }
                    }
            }
            "coupon" -> {
                bindCouponItem(model, holder)
            }
            "story" -> {
                bindStoryItem(model, holder, position)
            }
            "text0" -> {
                holder?.getView<AppTextView>(R.id.item_plan_recommond_text0)?.let {
                    var text = model.content?.content
                    // Placeholder tokens become symbols, so "Brand{1}" shows as "Brand™". A null
                    // content leaves the text null.
                    text = text?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
                    it.text = text
                    it.visibility = View.VISIBLE
                    it.setColorStr(model.content?.text_color)
                    it.setHorizontalAlign(model.content?.text_align)
                }
            }
            "text1" -> {
                // Only an explicit false takes this branch. A null content or null isCenter
                // compares unequal to false and falls to the centered layout below. This branch
                // shows view_center_ll, hides the right semicircle and writes the text into
                // view_detail_title.
                if (model.content?.isCenter == false) {
                    holder?.setVisible(R.id.view_center_ll, true)
                    holder?.setVisible(R.id.view_detail_title_icon_right, false)
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon_right)?.setColor(
                        detail?.text1_semicircle_color)

                    holder?.getView<AppTextView>(R.id.view_detail_title)
                        ?.let {
                            it.visibility = View.VISIBLE
                            // buildClickableContent gets an empty string when content is null, so
                            // the title is cleared instead of keeping a recycled value.
                            it.text = TextFormatter.buildClickableContent(recyclerView.context, model.content?.content ?: "")
                            bindTextColor(it, model.content?.text_color)
                        }
                } else {
                    // The centered layout hides view_center_ll, shows both semicircles tinted with
                    // detail's color, and writes into view_detail_title2 instead.
                    holder?.setVisible(R.id.view_center_ll, false)
                    holder?.setVisible(R.id.view_detail_title, true)
                    holder?.setVisible(R.id.view_detail_title_icon_right, true)
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon_left)?.setColor(
                        detail?.text1_semicircle_color)
                    holder?.getView<HalfCircleView>(R.id.view_detail_title_icon_right)?.setColor(
                        detail?.text1_semicircle_color)

                    holder?.getView<AppTextView>(R.id.view_detail_title2)
                        ?.let {
                            // Caps the text at the real display width minus dpToPx(90). On a
                            // 1080-pixel-wide display where dpToPx(90) is 270, the cap is 810.
                            it.maxWidth = DisplayUtils.getRealDisplayMetrics(recyclerView.context).widthPixels - dpToPx(90)
                            it.visibility = View.VISIBLE
                            it.text = TextFormatter.buildClickableContent(recyclerView.context, model.content?.content ?: "")
                            bindTextColor(it, model.content?.text_color)
                        }
                }
            }
            "text2" -> {
                // Unlike text1, this branch does not go through bindTextColor, so no fallback to
                // color_text_333333 is applied.
                holder?.getView<AppTextView>(R.id.item_planre_tv_title_two)?.let {
                    it.text = TextFormatter.buildClickableContent(recyclerView.context, model.content?.content ?: "")
                    it.visibility = View.VISIBLE
                    it.setColorStr(model.content?.text_color)
                    it.setHorizontalAlign(model.content?.text_align)
                }
            }
            "text3" -> {
                // Same pattern as text2: clickable content, color and alignment come straight from
                // content, with no default color.
                holder?.getView<AppTextView>(R.id.item_planre_tv_title_three)?.let {
                    it.text = TextFormatter.buildClickableContent(recyclerView.context, model.content?.content ?: "")
                    it.visibility = View.VISIBLE
                    it.setColorStr(model.content?.text_color)
                    it.setHorizontalAlign(model.content?.text_align)
                }
            }
            "video" -> {
                // The cover is loaded as a thumbnail. Tapping anywhere on the row, not only the
                // image, opens the preview with one video entry at index 0. That entry carries the
                // cover as its image and video_info's URL as its video.
                holder?.getView<AsyncImageView>(R.id.item_planre_image_view)?.let {
                    it.loadUrl(model.content?.cover_image?.url.orEmpty())
                }
                holder?.itemView?.globalOnClick {
                    VideoPicturePreviewActivity.open(
                        recyclerView.context,
                        recyclerView,
                        0,
                        arrayListOf(
                            CommonModelBanner(
                                title = "",
                                image_url = model.content?.cover_image?.url.orEmpty(),
                                media_type = "video",
                                video_url = model.content?.video_info?.url.orEmpty()
                            )
                        )
                    )
                }
            }
            "image_banner" -> {
                // The banner takes the same group_image and height fields as the grid image types.
                holder?.getView<ImageBannerView>(R.id.image_banner_view)
                    ?.setImages(model.content?.group_image, model.content?.height)
            }
            "material" -> {
                holder?.getView<RecyclerView>(R.id.item_planre_commend_light_show_rv)
                    ?.let {
                        it.visibility = View.VISIBLE
                        // A new horizontal ThemeRecommendAdapter is built on every bind with the
                        // current detail and clickBookTip, so a change to detail reaches only rows
                        // bound after setDetail.
                        it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)

                        val planRecommendDetailAdapter = ThemeRecommendAdapter(it, detail, clickBookTip)
                        it.adapter = planRecommendDetailAdapter
                        // The decoration is added once per RecyclerView. Because the view is
                        // reused across binds, adding it every time would stack the offsets.
                        if (it.itemDecorationCount == 0) {
                            it.addItemDecoration(CouponItemDecoration())
                        }
                        // The inner adapter reports only the child and its index; this lambda adds
                        // the inner adapter and the outer position captured now. If the row moves
                        // without being rebound, the old position is still what gets reported.
                        planRecommendDetailAdapter.setItemClickListener { item, subPosition ->
                            itemClickBlock?.invoke(planRecommendDetailAdapter, item, position, subPosition)
                        }
                        planRecommendDetailAdapter.setData(model.list)

                        if (it.itemAnimator is SimpleItemAnimator) {
                            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                                false
                        } else if (it.itemAnimator is DefaultItemAnimator) {
                            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                                false
                        }
                    }
            }
            "meal_coupon" -> {
                bindCouponItem(model, holder)
            }
            "coupon_theme" -> {
                bindCouponTheme(model, holder)
            }
        }

        // This list must name every page_type handled by the when above. A type added there but
        // not here would also get this image fallback run over its row.
        if (pageType !in listOf(
                "image_one_one", "image_one_two",
                "image_two_two", "image_long",
                "coupon", "story",
                "text0", "text1",
                "text2", "text3",
                "video", "image_banner",
                "material", "meal_coupon",
                "coupon_theme"
            )
        ) {
            holder?.getView<AsyncImageView>(R.id.item_planre_image_view)?.let {
                it.visibility = View.VISIBLE
                // Glide's CenterInside keeps the whole cover inside the view without cropping.
                it.setScaleType(CenterInside())
                it.setRoundedCorners()
                val url = model.content?.cover_image?.url ?: ""
                it.loadUrl(url)
                // Only a tap on the image, not the row, opens the preview, with one image entry
                // and an empty video URL.
                it.globalOnClick {
                    VideoPicturePreviewActivity.open(
                        recyclerView.context,
                        recyclerView,
                        0,
                        arrayListOf(
                            CommonModelBanner(
                                title = "",
                                image_url = model.content?.cover_image?.url.orEmpty(),
                                media_type = "image",
                                video_url = ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills a coupon_theme row with a gradient background from image.theme_color, the cover image,
     * a clickable title and an optional subtitle. Tapping anywhere on the row opens
     * VoucherMallListActivity.
     */
    private fun bindCouponTheme(model: ContentModel, holder: BaseViewHolder2?) {
        // 背景色
        holder?.getView<AsyncImageView>(R.id.image_container)?.background = DrawableFactory.INSTANCE.createRadiusGradient(
            model.image?.theme_color,
            1,
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
            null
        )

        holder?.itemView?.globalOnClick {
            VoucherMallListActivity.Companion.start(recyclerView.context)

        }
        holder?.setImageUrl(R.id.item_image, model.image?.cover_image?.url)
        holder?.getView<AutoResizeTextView>(R.id.item_theme_title)
            ?.setText(TextFormatter.buildClickableContent(recyclerView.context, model.title ?: ""))
        val tvSubTitle = holder?.getView<TextView>(R.id.tv_theme_come_sub_title)
        val verticalIcon = holder?.getView<View>(R.id.vertical_icon)
        val themeCome = holder?.getView<AppTextView>(R.id.tv_theme_come_simple)
        // With no subtitle, vertical_icon's width is matched to the simple theme text after
        // layout; with a subtitle it is set to DensityUtils.a(1). Both branches write the width,
        // so a recycled row does not keep the other branch's width.
        if (model.sub_title.isNullOrEmpty()) {
            tvSubTitle?.isVisible = false
            // Posting defers reading the width until the queued runnable runs, after the text has
            // been laid out. Reading themeCome.width here during bind could give 0 on a freshly
            // created view.
            themeCome?.let { it.post(SetTextWidthRunnable(it, verticalIcon)) }
        } else {

            tvSubTitle?.isVisible = true
            tvSubTitle?.text = model.sub_title
            verticalIcon?.let {
                val lp = it.layoutParams
                lp.width = DensityUtils.a(1)
                it.layoutParams = lp
            }
        }
    }

    /**
     * Copies textView's measured width plus DensityUtils.a(10) into the target's layout width. For
     * a 120-pixel text where DensityUtils.a(10) is 30, the width becomes 150. A null target makes
     * run do nothing.
     */
    private class SetTextWidthRunnable(private val textView: AppTextView, private val targetViews: View?) :
        Runnable {

        override fun run() {
            val plusWidth = textView.width + DensityUtils.a(10)
            targetViews?.let {
                val lp = it.layoutParams
                lp.width = plusWidth
                it.layoutParams = lp
            }
        }
    }

    /**
     * A null or empty color falls back to color_text_333333, instead of leaving whatever color a
     * recycled view had for an earlier row.
     */
    private fun bindTextColor(view: AppTextView, textColor: String?) {
        if (textColor.isNullOrEmpty()) {
            view.setTextColor(ContextCompat.getColor(recyclerView.context, R.color.color_text_333333))
        } else {
            view.setColorStr(textColor)
        }
    }

    /**
     * Styles a coupon or meal_coupon row in one of three states: out of stock when stock_status is
     * anything but 1, for sale when is_free is not 1, and free to receive otherwise, where
     * is_receive chooses between received and a receive button. It then lays out the bottom area
     * by is_applicable and sets the row click. Each state writes the status view's text, color,
     * background, padding, enabled flag and height, because a recycled holder carries the values
     * of whatever row it showed before.
     */
    private fun bindCouponItem(model: ContentModel, holder: BaseViewHolder2?) {
        // type name, title and subtitle
        holder?.getView<TextView>(R.id.item_coupon_label)?.text = model.type_name
        holder?.getView<TextView>(R.id.item_coupon_title)?.text = TextFormatter.buildClickableContent(recyclerView.context, model.title ?: "")
        holder?.getView<TextView>(R.id.item_coupon_desc)?.text = model.sub_title

        // Any stock_status other than 1, null included, shows the sold-out look: dimmed top and
        // card images for the type, grey validity text, a flat sold-out label and no original
        // price.
        if (model.stock_status != 1) {
            //状态
            holder?.getView<View>(R.id.item_top)?.background = ContextCompat.getDrawable(
                recyclerView.context,
                CouponMallType.getCouponTopBgUn(model.type ?: "")
            )
            holder?.getView<ImageView>(R.id.item_coupon_img)?.background = ContextCompat.getDrawable(
                recyclerView.context,
                CouponMallType.getCouponUsedCardImg(model.type ?: "")
            )
            holder?.getView<TextView>(R.id.item_coupon_meal_title)?.run {
                text =
                    CodeUtil.getString(R.string.coupon_mall_validity_date, model.validity_name ?: "")
                isEnabled = model.status == 0
                setTextColor(
                    ContextCompat.getColor(
                        recyclerView.context,
                        R.color.color_text_c2c2c2
                    )
                )
                visibility = View.VISIBLE
                textSize = 12f
            }
            holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {
                text = CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)

                setTextColor(
                    ContextCompat.getColor(
                        recyclerView.context,
                        R.color.color_text_c2c2c2
                    )
                )
                // 已抢光
                setBackgroundResource(0)
                // Clearing background and padding and setting the height to wrap undoes the pill
                // button that the for-sale and receive states give this same view.
                setPadding(0, 0, 0, 0)
                isEnabled = false

                val layoutParam = layoutParams
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = layoutParam

            }

            // 原价
            holder?.getView<TextView>(R.id.item_coupon_base_price)?.visibility = View.GONE
        } else {
            //状态
            holder?.getView<View>(R.id.item_top)?.background = ContextCompat.getDrawable(
                recyclerView.context,
                CouponMallType.getCouponTopBg(model.type ?: "")
            )
            holder?.getView<ImageView>(R.id.item_coupon_img)?.background = ContextCompat.getDrawable(
                recyclerView.context,
                CouponMallType.getCouponCardImg(model.type ?: "")
            )

            // An is_free other than 1, null included, is treated as a paid coupon.
            if (model.is_free != 1) {
                // 是否可领取
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {
                    text = CodeUtil.getStringFromResource(R.string.coupon_mall_buy)
                    // The click listener is cleared because a recycled holder may still carry the
                    // receive click from a free coupon row. For paid coupons, the whole row's
                    // click opens the buy page instead.
                    setOnClickListener(null)
                    isClickable = false

                    setTextColor(
                        ContextCompat.getColor(
                            recyclerView.context,
                            R.color.color_text_333333
                        )
                    )
                    setBackgroundResource(R.drawable.bg_white_radius_15)
                    // Paired with the bg_white_radius_15 background and the DensityUtils.a(30)
                    // height below, this horizontal padding forms the button look that the
                    // sold-out and received states remove.
                    setPadding(DensityUtils.a(15), 0, DensityUtils.a(15), 0)
                    isEnabled = true

                    val layoutParam = layoutParams
                    layoutParam.height = DensityUtils.a(30)
                    layoutParams = layoutParam
                }

                //amount
                holder?.getView<TextView>(R.id.item_coupon_meal_title)?.run {
                    visibility = View.VISIBLE
                    text = CodeUtil.getString(
                        R.string.coupon_mall_price,
                        model.price
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            recyclerView.context,
                            R.color.color_text_333333
                        )
                    )
                    textSize = 14f
                }

                // 原价
                holder?.getView<TextView>(R.id.item_coupon_base_price)?.run {

                    // A null or unparseable price counts as 0.0, so the struck-through original
                    // price shows only when base_price parses above price. For example, base "99"
                    // with price "79" shows it, and base "79" with price "79" hides it.
                    if ((model.base_price?.toDoubleOrNull() ?: 0.0) <= (model.price?.toDoubleOrNull() ?: 0.0)) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = CodeUtil.getString(
                            R.string.coupon_mall_base_price,
                            model.base_price
                        )
                        // This adds the strike-through flag to the existing paint flags, so other
                        // flags on the paint are kept.
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

                    }
                }

            } else {
                // 是否可领取
                holder?.getView<TextView>(R.id.item_coupon_meal_title)?.run {
                    // For a free coupon, the meal title shows the validity date at 12f in the
                    // normal text color, instead of the price a paid coupon shows there.
                    text =
                        CodeUtil.getString(R.string.coupon_mall_validity_date, model.validity_name ?: "")
                    setTextColor(
                        ContextCompat.getColor(
                            recyclerView.context,
                            R.color.color_text_333333
                        )
                    )
                    visibility = View.VISIBLE
                    textSize = 12f
                }
                //领取状态
                holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {

                    // is_receive is nullable and only true counts as received; null or false shows
                    // the receive button.
                    if (model.is_receive == true) {
                        setTextColor(
                            ContextCompat.getColor(
                                recyclerView.context,
                                R.color.color_text_c2c2c2
                            )
                        )
                        setBackgroundResource(0)
                        setPadding(0, 0, DensityUtils.a(5), 0)
                        isEnabled = false
                        setOnClickListener(null)
                        text = CodeUtil.getStringFromResource(R.string.coupon_received)

                        val layoutParam = layoutParams
                        layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = layoutParam
                    } else {
                        setTextColor(
                            ContextCompat.getColor(
                                recyclerView.context,
                                R.color.color_text_333333
                            )
                        )
                        setBackgroundResource(R.drawable.bg_white_radius_15)
                        setPadding(DensityUtils.a(15), 0, DensityUtils.a(15), 0)
                        isEnabled = true
                        text = CodeUtil.getStringFromResource(R.string.coupon_mall_receive)

                        val layoutParam = layoutParams
                        layoutParam.height = DensityUtils.a(30)
                        layoutParams = layoutParam

                        // A logged-in user goes through checkSmsIsOpen with this model and holder.
                        // Otherwise the coupon id and birthday flag are stored as a
                        // CouponReceiveEvent on owner.tempEvent before LoginActivity starts.
                        globalOnClick {

                            if (LoginManager.getInstance().isLogin) {
                                checkSmsIsOpen.invoke(
                                    model,
                                    holder
                                )
                            } else {
                                owner.tempEvent = CouponReceiveEvent(
                                        CouponReceiveRequest().apply {
                                            id = model.id
                                            isBirthday = model.isBirthdayCoupon
                                        }
                                    )
                                LoginActivity.start(recyclerView.context)
                            }
                        }
                    }
                }

                // 原价
                holder?.getView<TextView>(R.id.item_coupon_base_price)?.visibility =
                    View.GONE
            }
        }
        // 使用时间
        if (model.is_applicable == 0) {
            // An is_applicable of exactly 0 gives the bottom area a fixed height of
            // DensityUtils.a(50) in Chinese locales or DensityUtils.a(60) otherwise, hides the
            // not-applicable note and passes true to bindCouponLayout. Any other value, null
            // included, wraps the height, shows the note and passes false.
            holder?.getView<View>(R.id.item_coupon_bottom)?.run {
                val layoutParam = layoutParams

                layoutParam.height =
                    DensityUtils.a(if (LocaleUtils.isChinese()) 50 else 60)

                setPadding(0, 0, 0, 0)
                layoutParams = layoutParam
            }
            holder?.getView<TextView>(R.id.item_coupon_usable)?.visibility =
                View.GONE

            bindCouponLayout(holder, true)
        } else {
            holder?.getView<View>(R.id.item_coupon_bottom)?.run {
                val layoutParam = layoutParams

                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setPadding(0, 0, 0, DensityUtils.a(15))
                layoutParams = layoutParam
            }

            holder?.getView<TextView>(R.id.item_coupon_usable)?.run {
                visibility = View.VISIBLE
                text = CodeUtil.getTextFromResource(R.string.coupon_date_not_applicable)

            }
            bindCouponLayout(holder, false)
        }

        // 点击页面
        holder?.itemView?.setOnClickListener {
            // Only in-stock coupons open a detail page. Paid ones open the buy page and log
            // click_strategy_detail_buy with the coupon's id, title, type and yes/no flags; free
            // ones open the receive page. Out-of-stock rows get a listener that does nothing,
            // which still replaces any listener a recycled holder had.
            if (model.stock_status == 1) {
                if (model.is_free != 1) {
                    CouponMallBuyDetailActivity.Companion.startWithFlags(recyclerView.context, model.material_id, false, false)
                    Analytics.INSTANCE.onEvent("click_strategy_detail_buy", "", mapOf<String, String?>(
                        "coupon_id" to model.material_id,
                        "coupon_title" to model.title,
                        "coupon_type" to model.cdp_type_name,
                        "is_birthday_coupon" to CouponMallTracker.toYesNo(model.isBirthdayCoupon),
                        "is_designate" to CouponMallTracker.toYesNo(model.isDesigneeCoupon)
                    ), false, false)
                } else {
                    CouponMallReceiveDetailActivity.start(
                        recyclerView.context,
                        model.material_id
                    )
                }
            }
        }
    }

    /**
     * Applies a receive outcome to a coupon row's views directly, without rebinding. Success and
     * code 80001 also set data.is_receive to true, so a later bind of the same model takes the
     * received branch of bindCouponItem. Code 80002 only restyles the views as sold out and leaves
     * data unchanged, so a rebind shows whatever stock_status holds.
     */
    fun onReceiveCouponResult(
        data: ContentModel,
        holder: BaseViewHolder2?,
        isSuccess: Boolean,
        code: Int,
        errorMessage: String
    ) {
        if (isSuccess) {
            holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {
                setTextColor(
                    ContextCompat.getColor(
                        recyclerView.context,
                        R.color.color_text_c2c2c2
                    )
                )
                setBackgroundResource(0)
                setPadding(0, 0, DensityUtils.a(5), 0)
                isEnabled = false
                setOnClickListener(null)
                text = CodeUtil.getStringFromResource(R.string.coupon_received)
                data.is_receive = true
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            when (code) {
                20001 -> {
                    // The pending receive is stored on owner.tempEvent before logout. The re-login
                    // prompt appears only when owner.mLoadingView is not null, and its action
                    // opens LoginActivity.
                    owner.tempEvent = CouponReceiveEvent(
                            CouponReceiveRequest().apply {
                                id = data.id
                                isBirthday = data.isBirthdayCoupon
                            }
                        )
                    LoginManager.getInstance().logout()
                    owner.mLoadingView?.let {
                        val reLogin = CodeUtil.getStringFromResource(R.string.re_login)
                        it.showLoginError(errorMessage, reLogin, true, true) {
                            LoginActivity.start(owner)
                        }
                    }
                }
                80001 -> {
                    ToastUtils.show(errorMessage)
                    // Applies the same received styling as the success case, after showing the
                    // toast.
                    holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {
                        setTextColor(
                            ContextCompat.getColor(
                                recyclerView.context,
                                R.color.color_text_c2c2c2
                            )
                        )
                        setBackgroundResource(0)
                        setPadding(0, 0, DensityUtils.a(5), 0)
                        isEnabled = false
                        setOnClickListener(null)
                        text = CodeUtil.getStringFromResource(R.string.coupon_received)
                        data.is_receive = true
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                80002 -> {
                    // Mirrors the out-of-stock branch of bindCouponItem, except that the text
                    // colors here come from color_c2c2c2 through CodeUtil rather than from
                    // color_text_c2c2c2.
                    holder?.getView<View>(R.id.item_top)?.background = ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponTopBgUn(data.type ?: "")
                    )
                    holder?.getView<ImageView>(R.id.item_coupon_img)?.background = ContextCompat.getDrawable(
                        recyclerView.context,
                        CouponMallType.getCouponUsedCardImg(data.type ?: "")
                    )
                    holder?.getView<TextView>(R.id.item_coupon_meal_title)?.run {
                        text =
                            CodeUtil.getString(R.string.coupon_mall_validity_date, data.validity_name ?: "")
                        isEnabled = data.status == 0
                        setTextColor(CodeUtil.getColorFromResource(R.color.color_c2c2c2))
                        visibility = View.VISIBLE
                        textSize = 12f
                    }
                    holder?.getView<TextView>(R.id.item_coupon_status_name)?.run {
                        text = CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)
                        setTextColor(CodeUtil.getColorFromResource(R.color.color_c2c2c2))
                        setBackgroundResource(0)
                        setPadding(0, 0, 0, 0)
                        isEnabled = false
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    holder?.getView<TextView>(R.id.item_coupon_base_price)?.visibility = View.GONE
                    ToastUtils.show(errorMessage)
                }
                120001 -> {
                    // Opens StopServingActivity and leaves the row's views as they are.
                    StopServingActivity.start(recyclerView.context)
                }
                else -> {
                    // Every other code, including any not listed above, is passed with its message
                    // to BirthdayPopupHelper.
                    BirthdayPopupHelper.INSTANCE.showBirthdayPopup(recyclerView.context, code, errorMessage, null)
                }
            }
        }
    }

    /**
     * Moves item_coupon_status_name inside the item_coupon_bottom ConstraintLayout by cloning its
     * current constraints, editing them and applying them back. With isUsable true, the status is
     * centered vertically at the end and the meal title gets only a start margin. With false, the
     * status's top link is cleared so it sits at the bottom end, and the meal title also gets a
     * top margin of DensityUtils.a(15).
     */
    private fun bindCouponLayout(holder: BaseViewHolder2?, isUsable: Boolean) {
        val cl = holder?.getView<ConstraintLayout>(R.id.item_coupon_bottom)
        val constraintSet = ConstraintSet()
        cl?.let {
            // Cloning first keeps every other constraint from the layout file, because applyTo
            // replaces the layout's constraints with this whole set.
            constraintSet.clone(it)
            val textView = holder.getView<TextView>(R.id.item_coupon_meal_title)
            val layoutParams = textView?.layoutParams as ConstraintLayout.LayoutParams
            if (isUsable) {
                layoutParams.setMargins(DensityUtils.a(15), 0, 0, 0)
                textView?.layoutParams = layoutParams
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                layoutParams.setMargins(DensityUtils.a(15), DensityUtils.a(15), 0, 0)
                textView?.layoutParams = layoutParams
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.item_coupon_status_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                // The top link is cleared because a recycled holder may still have the one set by
                // the true branch, which would keep the label centered.
                constraintSet.clear(R.id.item_coupon_status_name, ConstraintSet.TOP)
            }
        }
        constraintSet.applyTo(cl)
    }

    /**
     * Fills a story row with the cover image at DensityUtils.a(20) margins on every side, a title
     * sized by locale, a favourite icon, and a row click that tracks and opens
     * ThemeDetailActivity.
     */
    private fun bindStoryItem(model: ContentModel, holder: BaseViewHolder2?, position: Int) {
        val img = holder?.getView<AsyncImageView>(R.id.item_theme_list_img)

        val layoutParams = img?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = DensityUtils.a(20)
        layoutParams.rightMargin = DensityUtils.a(20)
        layoutParams.topMargin = DensityUtils.a(20)
        layoutParams.bottomMargin = DensityUtils.a(20)
        img?.layoutParams = layoutParams

        holder?.setImageUrl(R.id.item_theme_list_img, model.cover_image)
        holder?.getView<TextView>(R.id.item_theme_list_title)?.let {
            it.text = TextFormatter.buildClickableContent(recyclerView.context, model.title ?: "")
            // The size is set in pixels: DensityUtils.a(20f) in Chinese locales and
            // DensityUtils.a(16f) otherwise.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (LocaleUtils.isChinese()) DensityUtils.a(20f) else DensityUtils.a(16f)
            )
        }
        holder?.getView<AsyncImageView>(R.id.item_theme_list_collect)?.let {
            // The icon only reflects model.favourited. The toggle itself is left to
            // listChildClickListener, which runs only for a logged-in user.
            if (model.favourited) {
                it.setImageResource(R.drawable.like_select)
            } else {
                it.setImageResource(R.drawable.like_nor)
            }
            // Passes 500L here, where the other click bindings in this adapter use globalOnClick's
            // default.
            it.globalOnClick(500L) {
                if (LoginManager.getInstance().isLogin) {
                    listChildClickListener?.invoke(model, position)
                } else {
                    LoginActivity.start(it.context)
                }
            }
        }

        holder?.itemView?.globalOnClick {

            RaiderTracker.trackDetailLink(
                model.title,
                model.material_id
            )
            // A null material_id or story_type is sent as an empty string.
            ThemeDetailActivity.start(
                recyclerView.context,
                model.material_id.orEmpty(),
                model.story_type.orEmpty()
            )
        }
    }

    @LayoutRes
    override fun getItemLayoutId(viewType: Int): Int {
        // Type 5 from "material" and type 10 from "image_long" have no case and reach the else
        // layout. Types 11, 12 and 13 share one layout, which ImageLeftRightView fills with two,
        // three or four images.
        return when (viewType) {
            0 -> {
                R.layout.item_theme_title
            }
            1 -> {
                R.layout.item_planre_comment_title_two
            }
            2 -> {
                R.layout.item_planre_commend_title_three
            }
            3 -> {
                R.layout.item_planre_commend_text
            }
            4 -> {
                R.layout.item_theme_img
            }
            6 -> {
                R.layout.item_theme_video
            }
            7 -> {
                R.layout.item_coupon_recomend
            }

            8 -> {
                R.layout.item_raider_theme_list
            }

            9 -> {
                R.layout.item_raider_recommend_coupon
            }

            11,
            12,
            13 -> {
                R.layout.item_theme_img_two_two
            }
            14 -> {
                R.layout.item_theme_img_banner
            }

            else -> {
                R.layout.item_planre_commend
            }
        }
    }

    /**
     * Pads the horizontal list in material rows. The first child gets a left offset of
     * DensityUtils.a(20) and the last a right offset of DensityUtils.a(10); with a single child
     * both apply, and middle children get none.
     */
    inner class CouponItemDecoration :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // viewLayoutPosition is the position from the last layout pass, read from the child's
            // LayoutParams.
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (position == 0) {
                outRect.left = DensityUtils.a(20)
            }
            // With no adapter the count is null and no right offset is set. With 5 items, only
            // position 4 gets it.
            parent.adapter?.itemCount?.let {
                if (position == it - 1) {
                    outRect.right = DensityUtils.a(10)
                }
            }
        }
    }

}
