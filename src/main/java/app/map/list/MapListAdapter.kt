/*
 * Shows map facility search results as cards in a RecyclerView, with a trailing "no more" footer
 * row whenever the list is non-empty. setData swaps the facility type and list and redraws
 * everything. onBindViewHolder then picks, per facility type, which sub-title, description, label,
 * time badge and price views are filled and shown. Colours from setColors and the current
 * facilityType are read at every bind, so set them before setData. Each card's favourite button
 * goes through toggleFavourite, which updates the item and icon only when the server call
 * succeeds.
 */
package app.map.list

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapListResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import app.util.CodeUtil
import app.util.TypefaceSpan
import app.deeplink.DimenUtils
import app.deeplink.DistanceFormatter
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import app.util.MapShowTimeFormatter
import app.map.switchmap.MapViewModel
import app.network.api.RepositoryProvider
import app.skin.repo.SkinRepository
import app.util.ToastUtil
import app.device.DisplayUtils
import app.map.listcard.RoomListAdapter
import com.torbetix.app.map.model.MapTcTools

/**
 * lifecycleOwner is used only to scope the favourite request's observer in toggleFavourite.
 */
class MapListAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<MapListAdapter.CardViewHolder>() {
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Data rows occupy adapter positions 0 until items.size; the position equal to items.size is
     * the footer.
     */
    private var items: List<MapListResponse.ListItem> = emptyList()
    /**
     * Chooses which fields each card shows and which label background is used; it changes only
     * through setData.
     */
    var facilityType: FacilityType = FacilityType.RIDE
        private set
    /**
     * Both colours stay null until setColors is called, and bind then falls back to the theme and
     * black_alpha_05 colour resources.
     */
    private var backgroundColor: Int? = null
    private var textColor: Int? = null

    /**
     * Takes effect only on later binds; cards already on screen keep their colours until they are
     * rebound or setData refreshes the list.
     */
    fun setColors(color: Int, bgColor: Int) {
        textColor = color
        backgroundColor = bgColor
    }

    /**
     * Adds one footer row only when there is data, e.g. 5 items give a count of 6 with the footer
     * at position 5, and an empty list gives 0 with no footer.
     */
    override fun getItemCount() = items.size + if (items.isEmpty()) { 0 } else { 1 }

    /**
     * The footer gets view type 1; every data row keeps the RecyclerView default type, which is 0,
     * so onCreateViewHolder can branch on 1 alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) { 1 } else { super.getItemViewType(position) }
    }

    /**
     * The transparent skin background and all sizing below are applied once per holder here, not
     * at bind time, so they use the skin, screen width and language current when the holder is
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_no_more, parent, false)
            // 适配皮肤
            if (SkinRepository.INSTANCE.isSkinUsed()) {
                view.background = TORBETIXApplication.getInstance().baseContext.getResources().getDrawable(R.color.transparent)
            }
            return CardViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.map_list_card, parent, false)
            // 适配皮肤
            if (SkinRepository.INSTANCE.isSkinUsed()) {
                view.background = TORBETIXApplication.getInstance().baseContext.getResources().getDrawable(R.color.transparent)
            }
            val cardViewHolder = CardViewHolder(view)
            val cardImage = cardViewHolder.itemView.findViewById<AsyncImageView>(R.id.card_image)
            cardImage?.let {
                // The image is as wide as the screen minus 30dp, and its height is that width
                // divided by the fixed factor. If the screen is 1080px and dpToPx(30) returns 90,
                // the width is 990 and the height is about 355.8, stored as 355.
                val imageWidth = DisplayUtils.getScreenWidth() - DimenUtils.dpToPx(30)
                val factor = 2.782258F
                val imageHeight = imageWidth / factor
                val layoutParams = cardImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = imageWidth
                layoutParams.height = imageHeight.toInt()
                cardImage.layoutParams = layoutParams
            }
            val roundIcon = cardViewHolder.itemView.findViewById<FrameLayout>(R.id.card_round_parent)
            roundIcon?.let {
                val imageWidth = DisplayUtils.getScreenWidth() - DimenUtils.dpToPx(30)
                val factor = 2.782258F
                val imageHeight = imageWidth / factor
                // The round icon's top margin is the image height minus 30dp, so it overlaps the
                // image's lower edge. With the numbers above, 355.8 − 90 = 265.8, stored as 265.
                val topMargin = imageHeight - DimenUtils.dpToPx(30)
                val layoutParams = roundIcon.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = topMargin.toInt()
                roundIcon.layoutParams = layoutParams
            }

            val cardBottomParent = cardViewHolder.itemView.findViewById<LinearLayout>(R.id.card_bottom_parent)
            cardBottomParent?.let {
                val layoutParams = cardBottomParent.layoutParams as ConstraintLayout.LayoutParams
                // The bottom block is 70dp for Chinese and 90dp for other languages.
                val height = if (LanguageUtils.isChinese()) {
                    70
                } else {
                    90
                }
                layoutParams.height = DimenUtils.dpToPx(height)
                cardBottomParent.layoutParams = layoutParams
            }

            val cardSubTitle = cardViewHolder.itemView.findViewById<AppTextView>(R.id.card_sub_title)
            cardSubTitle?.let {
                // The sub-title typeface is set here once, but bind resets it on SHOW and EVENT
                // cards.
                cardSubTitle.setTypeface(if (LanguageUtils.isChinese()) Typeface.DEFAULT else FontHelper.getSubtitleTypeface(cardSubTitle.context))
            }
            return cardViewHolder
        }
    }

    /**
     * A null argument keeps the current value, so setData(null, null) just redraws. A new type
     * with a null list re-renders the old items under the new type's rules.
     */
    fun setData(facilityType: FacilityType?, items: List<MapListResponse.ListItem>?) {
        facilityType?.let {
            this.facilityType = facilityType
        }
        items?.let {
            this.items = items
        }
        // A full refresh, so every visible card is rebound with the new type and colours.
        this.notifyDataSetChanged()
    }

    /**
     * Holders are recycled across positions and facility types. Every view's visibility, text and
     * padding that a branch can change must therefore be set again on each bind, or values from an
     * earlier item remain.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {

        // The footer has no bound data.
        if (position == items.size) {
            return
        }

        // Resets padding first so a recycled holder that showed position 0 loses its 60dp top
        // padding when it is reused lower in the list.
        holder.itemView.setPadding(0, 0, 0, 0)
        val item = items[position]

        // 确保第一个item显示时的padding
        if (position == 0) {
            val actionBarHeight = DimenUtils.dpToPx(60)
            holder.itemView.setPadding(0,actionBarHeight,0,0)
        }

        holder.itemView.findViewById<AsyncImageView>(R.id.card_image)?.let {
            it.loadUrl(item.cover_image)
        }

        // Elvis binds tighter than >=, so a null room list counts as −1. The horizontal room strip
        // appears only for hotels with at least 3 rooms, and it gets a fresh RoomListAdapter on
        // every bind.
        if (facilityType == FacilityType.HOTEL && item.rooms?.size ?: -1 >= 3) {
            holder.itemView.findViewById<RecyclerView>(R.id.room_recycler_view).visibility = View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.room_recycler_view).adapter = RoomListAdapter(item)
            holder.itemView.findViewById<RecyclerView>(R.id.room_recycler_view).layoutManager = GridLayoutManager(holder.itemView.context,1,GridLayoutManager.HORIZONTAL,false)
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.room_recycler_view).visibility = View.GONE
        }

        // Chinese titles are limited to one line, others to two.
        holder.itemView.findViewById<AutoResizeTextView>(R.id.card_title)?.apply {
            if (LanguageUtils.isChinese()) {
                maxLines = 1
            } else {
                maxLines = 2
            }
            text = item.formatTitle
        }

        val favourite = holder.itemView.findViewById<ImageView>(R.id.card_collect_image)
        // A card counts as favourited if either is_collected is 1 or favourited is true.
        // toggleFavourite uses the same rule in reverse to decide whether to add or remove.
        favourite.setImageResource(if (item.is_collected == 1 || item.favourited == true) R.drawable.like_select else R.drawable.like_nor)
        // The listener captures the bind-time position, which toggleFavourite uses to index items.
        favourite.setOnClickListener(CollectClickListener(favourite, this, position, item))

        // Hidden on every bind; no branch below shows it again.
        val cardTimeWaitText = holder.itemView.findViewById<TextView>(R.id.card_time_text)
        cardTimeWaitText.visibility = View.GONE

        // The two strings start empty so that types without a branch, and missing fields, write
        // blank text into the sub-title and description views.
        var cardSubTitleValue = ""
        var cardValueText = ""
        // Each branch fills the two strings and sets the description colour. The strings are
        // written to the views only after the placeholder replacement below, so text set directly
        // inside a branch is overwritten there.
        when(facilityType) {
            FacilityType.RIDE -> {
                cardSubTitleValue = item.subtitle ?: ""
                holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.VISIBLE
                cardValueText = item.custom_label ?: ""
                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#F08400"))
            }
            FacilityType.SHOW -> {
                cardSubTitleValue = item.show_time ?: ""
                cardValueText = item.custom_label ?: ""
                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#F08400"))
                val cardSubTitle = holder.itemView.findViewById<AppTextView>(R.id.card_sub_title)
                // 营业中显示副标题，未营业不显示
                cardSubTitle.visibility = if (item.gems_status == GemStatus.Open.status) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            FacilityType.EVENT -> {
                cardTimeWaitText.visibility = View.GONE
                if (item.gems_status == GemStatus.Open.status || item.gems_status == GemStatus.Running.status) {
                    // 营业中或进行中显示副标题
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.VISIBLE
                } else if(!item.gems_status.isNullOrEmpty()) {
                    // gems_status非空展示，演出文案
                    cardSubTitleValue = item.gems_copywriting ?: ""
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.GONE
                }

                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#FF3AA5"))
                cardValueText = item.custom_label ?: ""
            }
            // For DINE, the sub-title is the first cuisine entry, or the first label if there is
            // no cuisine. The description gets the first label only when a cuisine was found, e.g.
            // cuisine ["A"] with labels ["B","C"] gives sub-title "A" and description "B".
            FacilityType.DINE -> {
                holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).text = ""
                holder.itemView.findViewById<TextView>(R.id.card_desc).text = ""
                item.label_info?.let {
                    cardSubTitleValue = if (it.cuisine.isNullOrEmpty()) {
                        ""
                    } else {
                        it.cuisine.first()
                    }
                    if (cardSubTitleValue.isEmpty()) {
                        // 无菜系时取第一个标签作为副标题
                        cardSubTitleValue = if (it.label.isNullOrEmpty()) {
                            ""
                        } else {
                            it.label.first()
                        }
                        // 置空第二行
                        holder.itemView.findViewById<TextView>(R.id.card_desc).text = ""
                    } else {
                        // 有菜系，菜品标签于第二行
                        cardValueText = if (it.label.isNullOrEmpty()) {
                            ""
                        } else {
                            it.label.first()
                        }
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#F08400"))
            }
            // For SHOP, the first label becomes the sub-title and the second, if present, the
            // description; labels ["X"] give "X" and an empty description.
            FacilityType.SHOP -> {
                val label = item.label_info?.label
                if (label.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.card_desc).text = ""
                } else {
                    cardSubTitleValue = label.first()
                    cardValueText = if (label.size > 1) label[1] else ""
                }
                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#FF533C"))
            }
            // RESTROOM and SERVICE set only an address sub-title. Their description colour is left
            // as the recycled view had it, but the text is blank.
            FacilityType.RESTROOM -> {
                cardSubTitleValue = item.restroom_address ?: ""
            }
            FacilityType.SERVICE -> {
                cardSubTitleValue = item.position?.address ?: ""
            }
            // Same two-label rule as SHOP, with its own description colour.
            FacilityType.HOTEL -> {
                val label = item.label_info?.label
                if (label.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.card_desc).text = ""
                } else {
                    cardSubTitleValue = label.first()
                    cardValueText = if (label.size > 1) label[1] else ""
                }
                holder.itemView.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor("#03A678"))
            }
            FacilityType.VIP -> {
                cardSubTitleValue = item.subtitle ?: ""
            }
            else -> {
            }
        }
        // Replaces the placeholders {1}, {2} and {3} with ™, ® and ©, e.g. "Park{1} Ride" becomes
        // "Park™ Ride". This runs on both strings before they reach the views.
        cardSubTitleValue = cardSubTitleValue.replace("{1}", "™").replace("{2}", "®").replace("{3}", "©")
        holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).text = cardSubTitleValue
        cardValueText = cardValueText.replace("{1}", "™").replace("{2}", "®").replace("{3}", "©")
        holder.itemView.findViewById<TextView>(R.id.card_desc).text = cardValueText

        // The same GradientDrawable object is used as the background of both the ride and show
        // badges, so both get the configured fill and the white 5px stroke.
        val drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ride_wait_shape_bg) as GradientDrawable
        drawable.setColor(backgroundColor ?: ContextCompat.getColor(holder.itemView.context, R.color.color_theme))

        val borderColor = ContextCompat.getColor(holder.itemView.context, R.color.foreground_color_FFFFFF)
        drawable.setStroke(5, borderColor)

        val layout = holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout)
        layout.background = drawable

        // The configured text colour goes to both badges' text views; the close-state badge text
        // is not tinted here.
        val tcolor = textColor ?: ContextCompat.getColor(holder.itemView.context, R.color.black_alpha_05)
        holder.itemView.findViewById<TextView>(R.id.card_ride_time).setTextColor(tcolor)
        holder.itemView.findViewById<TextView>(R.id.card_ride_hint).setTextColor(tcolor)
        holder.itemView.findViewById<TextView>(R.id.card_ride_title).setTextColor(tcolor)

        val showLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout)
        showLayout.background = drawable

        holder.itemView.findViewById<TextView>(R.id.card_time).setTextColor(tcolor)
        holder.itemView.findViewById<TextView>(R.id.card_time_title).setTextColor(tcolor)

        val shapeBg = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ride_close_shape_bg) as GradientDrawable
        shapeBg.setStroke(5, borderColor)

        // getLabelBackgroundRes returns 0 for RESTROOM, SERVICE, VIP and any other type, so those
        // types never show a label even when item.label is set.
        if (!item.label.isNullOrEmpty() && getLabelBackgroundRes() != 0) {
            when (facilityType) {
                FacilityType.RIDE, FacilityType.SHOW -> {
                    if (CodeUtil.getVersionEnvRelease()) {
                        // 生产环境不展示标签
                        holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                    } else {
                        // bindLabel("") clears the old text and applies this type's background,
                        // and the second call shows item.label because it is non-empty here.
                        holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                        bindLabel(holder.itemView, "")
                        bindLabel(holder.itemView, item.label)
                    }
                }
                // DINE shows item.label only when label_info exists and is_can_book is true;
                // otherwise the label stays hidden.
                FacilityType.DINE -> {
                    holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                    bindLabel(holder.itemView, "")
                    item.label_info?.let {
                        if (it.is_can_book) {
                            bindLabel(holder.itemView, item.label)
                        }
                    }
                }
                // SHOP shows map_label instead of label, but only when item.label is also
                // non-empty, because of the outer check.
                FacilityType.SHOP -> {
                    holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                    bindLabel(holder.itemView, "")
                    if (!item.map_label.isNullOrEmpty()) {
                        bindLabel(holder.itemView, item.map_label)
                    }
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                    bindLabel(holder.itemView, "")
                    bindLabel(holder.itemView, item.label)
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.card_label).visibility = View.GONE
        }

        // 这三个类型显示时间信息，其余类型显示价格
        when (this.facilityType) {
            // All three badge layouts and both value views are hidden first. Each inner branch
            // then shows at most one of the ride, show or close badges.
            FacilityType.RIDE, FacilityType.SHOW, FacilityType.EVENT -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.card_value).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.card_sub_value).visibility = View.GONE
                when (facilityType) {
                    FacilityType.RIDE -> {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = View.GONE
                        holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout).visibility = View.GONE
                        // A RIDE with any status other than Running or Open gets the close badge,
                        // which appears only if there is copywriting to show. Chinese uses
                        // semibold at 14sp; other languages use regular at 11sp.
                        if (!item.gems_status.isNullOrEmpty() && item.gems_status != GemStatus.Running.status && item.gems_status != GemStatus.Open.status) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = if (!item.gems_copywriting.isNullOrEmpty()) { View.VISIBLE } else { View.GONE }
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).typeface = if (LanguageUtils.isChinese()) {
                                FontHelper.getSemiBoldTypeface(holder.itemView.context)
                            } else {
                                FontHelper.getRegularTypeface(holder.itemView.context)
                            }
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).text = item.gems_copywriting
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).textSize = if (LanguageUtils.isChinese()) 14F else 11F
                        } else {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                            // A missing waiting time counts as −1 and falls through to the
                            // next-time badge. The unit string is singular for 0 or 1 and plural
                            // above, e.g. 1 gives "minute" and 15 gives "minutes".
                            if ((item.waiting_time ?: -1) >= 0) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.card_ride_time).text = item.waiting_time.toString()
                                holder.itemView.findViewById<TextView>(R.id.card_ride_time).typeface = FontHelper.getRegularTypeface(holder.itemView.context)
                                holder.itemView.findViewById<TextView>(R.id.card_ride_title).text = holder.itemView.context.getString(if ((item.waiting_time ?: -1) <= 1) R.string.minute else R.string.minutes)
                                holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).text = item.subtitle
                            } else {
                                // The show badge is visible only when next_time has text, but it
                                // displays the first entry of formatNextTime rather than next_time
                                // itself.
                                holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = if (item.next_time.isNullOrEmpty()) View.GONE else View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.card_time).text = item.formatNextTime?.get(0) ?: ""
                                holder.itemView.findViewById<TextView>(R.id.card_time).typeface = FontHelper.getRegularTypeface(holder.itemView.context)
                                holder.itemView.findViewById<TextView>(R.id.card_time).textSize = 14F
                            }
                        }
                    }
                    FacilityType.SHOW, FacilityType.EVENT -> {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout).visibility = View.GONE
                        holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = View.GONE
                        // Unlike RIDE, only Open is excepted here, so a Running show or event also
                        // takes the close badge path.
                        if (!item.gems_status.isNullOrEmpty() && item.gems_status != GemStatus.Open.status) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = if (!item.gems_copywriting.isNullOrEmpty()) { View.VISIBLE } else { View.GONE }
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).typeface = if (LanguageUtils.isChinese()) FontHelper.getSemiBoldTypeface(holder.itemView.context) else FontHelper.getRegularTypeface(holder.itemView.context)
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).text = item.gems_copywriting
                            holder.itemView.findViewById<TextView>(R.id.card_time_close_text).textSize = if (LanguageUtils.isChinese()) 14F else 11F
                        } else {
                            // The show badge displays raw next_time and is visible whenever
                            // next_time is non-empty.
                            holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = if (item.next_time.isNullOrEmpty()) View.GONE else View.VISIBLE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.card_time).text = item.next_time
                            holder.itemView.findViewById<TextView>(R.id.card_time).typeface = FontHelper.getRegularTypeface(holder.itemView.context)
                            holder.itemView.findViewById<TextView>(R.id.card_time).textSize = 14F
                            if (!item.next_time.isNullOrBlank()) {
                                holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Reserves 75dp on the title's right whenever any badge is visible. It resets to 0
                // otherwise, so a recycled title does not keep the padding.
                if (holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout).visibility == View.VISIBLE || holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<AutoResizeTextView>(R.id.card_title).setPadding(0,0,DimenUtils.dpToPx(75),0)
                } else if (holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<AutoResizeTextView>(R.id.card_title).setPadding(0,0,DimenUtils.dpToPx(75),0)
                } else {
                    holder.itemView.findViewById<AutoResizeTextView>(R.id.card_title).setPadding(0,0,0,0)
                }
            }
            else ->  {
                // Non-time types hide every badge and blank both value views, which stay visible.
                // Only DINE and HOTEL with a non-empty price fill them.
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_show_layout).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_ride_layout).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.card_value).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.card_sub_value).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.card_value).text = ""
                holder.itemView.findViewById<TextView>(R.id.card_sub_value).text = ""
                if (facilityType == FacilityType.DINE || facilityType == FacilityType.HOTEL) {
                    if (!item.price.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.card_value).typeface = FontHelper.getBoldTypeface(holder.itemView.context)
                        when (facilityType) {
                            FacilityType.HOTEL -> {
                                // HOTEL puts the whole styled string in card_sub_value and leaves
                                // card_value blank. DINE puts "¥ price" in card_value and a
                                // per-person string in card_sub_value.
                                holder.itemView.findViewById<TextView>(R.id.card_sub_value).text = buildPriceSpan(holder.itemView.context, "¥ ${item.price}")
                            }
                            FacilityType.DINE -> {
                                holder.itemView.findViewById<TextView>(R.id.card_value).text = "¥ ${item.price}"
                                holder.itemView.findViewById<TextView>(R.id.card_sub_value).text = holder.itemView.context.getString(R.string.indoor_per_person_card)
                            }
                            else -> {
                            }
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.card_value).text = ""
                        holder.itemView.findViewById<TextView>(R.id.card_sub_value).text = ""
                    }
                }
            }
        }

        // The distance is shown only when the item has one and LocationTools reports the user as
        // in the park and not indoors.
        val distance = item.position?.distance
        if (distance.isNullOrEmpty()) {
            // 返回距离为空的不显示
            holder.itemView.findViewById<TextView>(R.id.card_distance).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.card_distance).text = DistanceFormatter.format(holder.itemView.context, item.position?.distance ?: "")
            if (LocationTools.inPark() && !LocationTools.isInDoor()) {
                holder.itemView.findViewById<TextView>(R.id.card_distance).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.card_distance).visibility = View.GONE
            }
        }
        // Runs after the general sub-title text was set and overrides it for SHOW and EVENT, so
        // this block decides what those cards finally show.
        if (facilityType == FacilityType.SHOW || facilityType == FacilityType.EVENT) {
            // A status that is empty, or neither Open nor Running, shows the copywriting for EVENT
            // only when it is non-blank. SHOW cards, and events without copywriting, hide the
            // sub-title.
            if (item.gems_status.isNullOrEmpty() || (item.gems_status != GemStatus.Open.status && item.gems_status != GemStatus.Running.status)) {
                if (!item.gems_copywriting.isNullOrBlank() && facilityType == FacilityType.EVENT) {
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).text = item.gems_copywriting
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).typeface = if (LanguageUtils.isChinese()) {
                        Typeface.DEFAULT
                    } else {
                        FontHelper.getSubtitleTypeface(holder.itemView.context)
                    }
                } else {
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.GONE
                }
            } else {
                // Open or Running items show their show times formatted by MapShowTimeFormatter,
                // or hide the sub-title when there are none.
                if (item.show_time_arr.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).text = MapShowTimeFormatter.instance.buildTimeText(holder.itemView.context, item.show_time_arr, false)

                    holder.itemView.findViewById<AppTextView>(R.id.card_sub_title).typeface = if (LanguageUtils.isChinese()) Typeface.DEFAULT else FontHelper.getSubtitleTypeface(holder.itemView.context)
                }
            }
        }
        // The click listener captures the bind-time position and item, which are passed on for
        // reporting.
        holder.itemView.setOnClickListener(ItemClickListener(holder.itemView, this, position, item))
    }

    /**
     * Zero means "no label background" and is checked by onBindViewHolder to skip labels for the
     * remaining types.
     */
    fun getLabelBackgroundRes(): Int {
        return when (this.facilityType) {
            FacilityType.RIDE, FacilityType.SHOW, FacilityType.DINE -> R.drawable.bg_map_list_label_orange
            FacilityType.EVENT -> R.drawable.bg_map_list_label_rose_red
            FacilityType.HOTEL -> R.drawable.bg_map_list_label_green
            FacilityType.SHOP -> R.drawable.bg_map_list_label_red
            else -> 0
        }
    }

    /**
     * A null or empty label hides the view; the background always follows the current
     * facilityType.
     */
    private fun bindLabel(parent: View, label: String?) {
        parent.findViewById<TextView>(R.id.card_label).setBackgroundResource(getLabelBackgroundRes())
        parent.findViewById<TextView>(R.id.card_label).visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        parent.findViewById<TextView>(R.id.card_label).text = label
    }

    // 关注与取关
    fun toggleFavourite(position: Int, collectImage: ImageView) {
        // position must be a valid index into items; the listener supplies the position from the
        // last bind.
        val item = items[position]
        // Adds when the item is not favourited by either field, and removes when either field
        // marks it.
        val add = item.is_collected != 1 && item.favourited != true
        // The observer is registered against lifecycleOwner. The item's fields and the icon are
        // changed only after the response arrives, and toggleFavourite does not block repeat taps
        // while a request is pending.
        RepositoryProvider.getApiService().setFavorite(MapViewModel.toServiceKey(facilityType), item.material_id, add).observe(
            lifecycleOwner,
            Observer<ApiResponse<BaseResponse>> { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        // The result follows the state that was sent, and both fields are
                        // set together so the two checks keep agreeing. Error and no-network
                        // responses leave the item and the icon unchanged.
                        if (add) {
                            ToastUtil.showToast(R.string.favorite_success)
                            item.is_collected = 1
                            item.favourited = true
                            collectImage.setImageResource(R.drawable.like_select)
                        } else {
                            ToastUtil.showToast(R.string.favorite_cancel_success)
                            item.is_collected = 0
                            item.favourited = false
                            collectImage.setImageResource(R.drawable.like_nor)
                        }
                    }
                    is ApiErrorResponse -> {
                        // Shows the server's error message, leaving the favourite state as it was.
                        ToastUtil.showToast(response.errorMessage)
                    }
                    is ApiNotNetworkResponse -> {
                        ToastUtil.showToast(R.string.loading_view_network_error)
                    }
                }
            })
    }

    /**
     * The price is inserted into a localized template, and parts of the result are styled as a
     * suffix and a price. Chinese styles the last character as the suffix and everything before it
     * as the price.
     */
    private fun buildPriceSpan(context: Context, value: String): SpannableString {
        val priceStr = context.getString(R.string.indoor_hotel_start_from, value)
        val spannableString = SpannableString(priceStr)
        // An empty template result is returned with no spans.
        if (spannableString.isNotEmpty()) {
            try {
                // For a 7-character result, characters 0–5 get the bold 14sp price style and
                // character 6 gets the grey 12sp default style. Sizes are in dip because the
                // second AbsoluteSizeSpan argument is true.
                if (LanguageUtils.isChinese()) {
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)), priceStr.lastIndex, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(12, true), priceStr.lastIndex, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(TypefaceSpan(Typeface.DEFAULT), priceStr.lastIndex, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(TypefaceSpan(FontHelper.getBoldTypeface(context) ?: Typeface.DEFAULT_BOLD), 0, priceStr.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, priceStr.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, priceStr.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Other languages style a fixed first 5 characters as the grey prefix and the
                    // rest as the price. A result shorter than 5 characters makes setSpan throw,
                    // which the catch below absorbs.
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(TypefaceSpan(FontHelper.getPriceTypeface(context) ?: Typeface.DEFAULT), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(TypefaceSpan(FontHelper.getBoldTypeface(context) ?: Typeface.DEFAULT_BOLD), 5, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(14, true), 5, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 5, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return spannableString
    }

    /**
     * Forwards the tap to toggleFavourite with the bind-time position and the image to update.
     */
    class CollectClickListener(
        private val collectImage: ImageView,
        private val adapter: MapListAdapter,
        private val position: Int,
        private val item: MapListResponse.ListItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.toggleFavourite(position, collectImage)
        }
    }

    /**
     * Reports the card tap with the adapter's current facility type and the item's id, title,
     * position and area.
     */
    class ItemClickListener(
        private val itemView: View,
        private val adapter: MapListAdapter,
        private val position: Int,
        private val item: MapListResponse.ListItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            MapTcTools.mapListCardClick(adapter.facilityType, item.material_id, item.title, position, item.area)
        }
    }
}
