/*
 * Binds indoor-map list items to RecyclerView cards and adds one footer row after the last item;
 * the active tab type decides which parts of each card are filled, shown or hidden. updateData
 * sets the shared tabType and item list and redraws every row, and onBindViewHolder then reads
 * tabType for the card's height, label background, time blocks, subtitle text, price styling and
 * distance. Each card gets a favourite listener that calls toggleFavourite, which sends the change
 * through the API service, updates the item and icon on success and reports an analytics event.
 * Each card also gets a click listener that only reports a click event.
 */
package app.indoormap.list

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.util.CodeUtil
import app.util.TypefaceSpan
import app.deeplink.DimenUtils
import app.deeplink.DistanceFormatter
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import app.indoormap.viewmodel.IndoorMapViewModel
import app.network.api.RepositoryProvider
import app.util.ToastUtil
import app.device.DisplayUtils
import app.hotel.indoormap.roomlist.RoomListAdapter
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorLocationTools
import com.torbetix.app.indoormap.model.IndoorMapListResponse
import com.torbetix.app.indoormap.model.IndoorMapTabType
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.model.GemStatus
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView

class IndoorMapListAdapter(
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<IndoorMapListAdapter.ItemViewHolder>() {

    /**
     * Shared by binding, label background, analytics keys and the favourite request path, so it
     * must be set through updateData before the rows that depend on it are bound.
     */
    private var tabType = IndoorMapTabType.RIDE

    /**
     * Replaced as a whole by updateData. toggleFavourite changes its items in place, so a later
     * rebind shows the new favourite state.
     */
    private var items: List<IndoorMapListResponse.ListItem> = listOf()

    // One extra "no more" footer row is appended when the list is not empty
    private val size: Int
        get() = items.size + if (items.isNotEmpty()) 1 else 0

    /**
     * Includes the footer. For example, 4 items give 5 rows, and an empty list gives 0 rows with
     * no footer.
     */
    override fun getItemCount(): Int {
        return size
    }

    /**
     * Type 1 marks the footer row, which is always the last position. Every other row uses the
     * default type from super, and onCreateViewHolder tells the two apart by it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == size - 1) 1
        else super.getItemViewType(position)
    }

    /**
     * A value of 0 means the tab has no label background. onBindViewHolder checks for 0 and then
     * hides the label instead of calling bindLabel. The RESTROOM, SERVICE and VIP tabs reach the
     * else branch.
     */
    private fun getLabelBackground(): Int {
        return when (tabType) {
            IndoorMapTabType.RIDE, IndoorMapTabType.SHOW, IndoorMapTabType.DINE -> R.drawable.bg_map_list_label_orange
            IndoorMapTabType.EVENT -> R.drawable.bg_map_list_label_rose_red
            IndoorMapTabType.HOTEL -> R.drawable.bg_map_list_label_green
            IndoorMapTabType.SHOP -> R.drawable.bg_map_list_label_red
            else -> 0
        }
    }

    /**
     * Both layouts are inflated with a null root, so inflate applies none of the parent's layout
     * params to the new view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == 1) ItemViewHolder(View.inflate(parent.context, R.layout.item_indoor_no_more, null))
        else ItemViewHolder(View.inflate(parent.context, R.layout.item_indoormap_list_card, null))
    }

    /**
     * A null argument keeps the previous tab or list. The full notify runs even when both
     * arguments are null, so every visible row is rebound with the current state.
     */
    fun updateData(tab: IndoorMapTabType?, data: List<IndoorMapListResponse.ListItem>?) {
        tab?.let {  tabType = it }
        data?.let { items = it }
        notifyDataSetChanged()
    }

    /**
     * Fills one card from items[position] according to tabType. The footer position returns early
     * and only gets a 15dp bottom padding.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position == size - 1) {
            holder.itemView.setPadding(0, 0, 0, DimenUtils.dp(15))
            return
        }

        // Holders are recycled, so a card view that last showed the footer loses its bottom
        // padding here. The first card then gets its own top padding just below.
        holder.itemView.setPadding(0, 0, 0, 0)

        val item = items[position]

        holder.itemView.let {
            // The first card sits lower in the list: 50dp from the top on the SERVICE tab and 15dp
            // on every other tab.
            if (position == 0) it.setPadding(0, DimenUtils.dp((if (tabType == IndoorMapTabType.SERVICE) 50 else 15)), 0, 0)
            val cardGroup = it.findViewById<ConstraintLayout>(R.id.indoor_card_group)
            adjustCardHeight(cardGroup, tabType)

            // The horizontal room strip gets an adapter only on the HOTEL tab and only when the
            // item has at least 3 rooms. Null rooms count as -1, so that case never gets one.
            if (tabType == IndoorMapTabType.HOTEL && (item.rooms?.size ?: -1) >= 3) {
                it.findViewById<RecyclerView>(R.id.indoor_room_recycler_view).adapter = RoomListAdapter(item)
                it.findViewById<RecyclerView>(R.id.indoor_room_recycler_view).layoutManager = GridLayoutManager(it.context, 1, GridLayoutManager.HORIZONTAL, false)
            }

            val cover_image = it.findViewById<AsyncImageView>(R.id.card_image)
            if (cover_image != null) {
                cover_image.loadUrl(item.cover_image)

                // The image width is the screen width minus dp(30), and its height is that width
                // divided by 2.782258. For example, if the screen is 1080 wide and dp(30) returns
                // 90, the width is 990 and the height is 355.83, which toInt turns into 355.
                val screenWidth = DisplayUtils.getScreenWidth() - DimenUtils.dp(30)

                val screenHeight = screenWidth / 2.782258f

                val imageLayoutParams = cover_image.layoutParams as ConstraintLayout.LayoutParams
                imageLayoutParams.width = screenWidth
                imageLayoutParams.height = screenHeight.toInt()
                cover_image.layoutParams = imageLayoutParams
            }

            val roundParent = it.findViewById<FrameLayout>(R.id.card_round_parent)
            val roundParentLayoutParams = roundParent.layoutParams as ConstraintLayout.LayoutParams
            // Repeats the image-height calculation and subtracts another dp(30), so this frame
            // starts dp(30) above the image's bottom edge. With the numbers above, 355.83 minus 90
            // gives a top margin of 265.
            roundParentLayoutParams.topMargin = ((DisplayUtils.getScreenWidth() - DimenUtils.dp(30)) / 2.782258f - DimenUtils.dp(30)).toInt()
            roundParent.layoutParams = roundParentLayoutParams

            val cardTitle = it.findViewById<AutoResizeTextView>(R.id.card_title)
            if (cardTitle != null) {
                // In Chinese the title uses the medium typeface and one line. In other languages
                // it uses the regular typeface and may wrap to two lines, which matches the taller
                // card set by adjustCardHeight.
                if (LanguageUtils.isChinese()) {
                    cardTitle.typeface = FontHelper.getMediumTypeface(cardTitle.context)
                    cardTitle.maxLines = 1
                } else {
                    cardTitle.typeface = FontHelper.getRegularTypeface(cardTitle.context)
                    cardTitle.maxLines = 2
                }
                cardTitle.text = item.formatTitle
            }

            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(it.findViewById(R.id.card_sub_title) as TextView)
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(it.findViewById(R.id.card_desc) as TextView)
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(it.findViewById(R.id.card_distance) as TextView)
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(it.findViewById(R.id.card_sub_value) as TextView)

            val collectImg = it.findViewById<ImageView>(R.id.card_collect_image)
            // The filled icon shows when either is_collected equals 1 or favourited is true.
            // toggleFavourite uses the same pair of flags to decide between adding and removing.
            collectImg.setImageResource(
                if ((item.is_collected == 1) || item.favourited == true) R.drawable.like_select
            else R.drawable.like_nor)
            // A new listener is built on every bind and captures this bind's position and item. A
            // click therefore acts on the row as it was last bound.
            collectImg.setOnClickListener(CollectClickListener(collectImg, this, position, item))

            val customLabel = item.custom_label
            if (!customLabel.isNullOrEmpty()) {
                val cardDesc = it.findViewById<TextView>(R.id.card_desc)
                cardDesc.text = item.custom_label
            }

            val label = item.label
            // Shows a label only when the item has a non-empty label and the tab has a label
            // background. DINE also needs label_info.is_can_book to be true. SHOP shows map_label
            // instead, but it still needs label to be non-empty to get this far.
            if (!label.isNullOrEmpty() && getLabelBackground() != 0) {
                when (tabType) {
                    IndoorMapTabType.DINE -> {
                        if (item.label_info?.is_can_book == true) {
                            bindLabel(it, label)
                        } else {
                            it.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                        }
                    }
                    IndoorMapTabType.SHOP -> {
                        val mapLabel = item.map_label
                        if (!mapLabel.isNullOrEmpty()) {
                            bindLabel(it, mapLabel)
                        } else {
                            it.findViewById<TextView>(R.id.card_label).visibility = View.GONE
                        }
                    }
                    else -> {
                        bindLabel(it, label)
                    }
                }
            } else {
                it.findViewById<TextView>(R.id.card_label).visibility = View.GONE
            }

            // The wait-time, next-show and closed blocks are decided only for the RIDE and SHOW
            // tabs. The inner when splits the shared branch back into the two tabs.
            when (tabType) {
                IndoorMapTabType.RIDE, IndoorMapTabType.SHOW -> {
                    when (tabType) {
                        IndoorMapTabType.RIDE -> {
                            it.findViewById<ConstraintLayout>(R.id.card_time_show).visibility = View.GONE
                            it.findViewById<ConstraintLayout>(R.id.card_time_layout).visibility = View.GONE

                            // An empty status or the Running status counts as operating. Any other
                            // status shows gems_copywriting in the closed block, and that block
                            // stays hidden when the copywriting is empty.
                            if (item.gems_status.isNullOrEmpty() || item.gems_status == GemStatus.Running.status) {
                                it.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                                // A null waiting_time counts as -1, which is the same as having no
                                // wait time. A wait time of 0 or more shows the minutes block
                                // instead of the next-time block.
                                if ((item.waiting_time ?: -1) >= 0) {
                                    it.findViewById<ConstraintLayout>(R.id.card_time_layout).visibility = View.VISIBLE
                                    it.findViewById<TextView>(R.id.card_time).text = "${item.waiting_time}"
                                    // The singular string is used for values of 1 or less. For
                                    // example, 0 and 1 give minute, and 25 gives minutes.
                                    it.findViewById<TextView>(R.id.card_time_title).text = it.context.getString(if ((item.waiting_time ?: -1) <= 1) R.string.minute else R.string.minutes)
                                    it.findViewById<TextView>(R.id.card_time).typeface = FontHelper.getRegularTypeface(it.context)
                                    it.findViewById<TextView>(R.id.card_sub_title).text = item.subtitle
                                } else {
                                    // With no wait time, the next-time block shows only when
                                    // next_time is non-empty. The text is the first entry of
                                    // formatNextTime, or an empty string when that list is null.
                                    it.findViewById<ConstraintLayout>(R.id.card_time_show).visibility = if (item.next_time.isNullOrEmpty()) View.GONE else View.VISIBLE
                                    it.findViewById<TextView>(R.id.card_show_time).text = item.formatNextTime?.get(0) ?: ""
                                    it.findViewById<TextView>(R.id.card_show_time).typeface = FontHelper.getRegularTypeface(it.context)
                                    it.findViewById<TextView>(R.id.card_show_time).textSize = 14f
                                }
                            } else {
                                it.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = if (item.gems_copywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
                                it.findViewById<TextView>(R.id.card_time_close_text).typeface = if (LanguageUtils.isChinese()) {
                                    FontHelper.getMediumTypeface(it.context)
                                } else {
                                    FontHelper.getRegularTypeface(it.context)
                                }

                                it.findViewById<TextView>(R.id.card_time_close_text).text = item.gems_copywriting
                                it.findViewById<TextView>(R.id.card_time_close_text).textSize = if (LanguageUtils.isChinese()) 14f else 11f
                            }
                        }
                        IndoorMapTabType.SHOW -> {
                            it.findViewById<ConstraintLayout>(R.id.card_time_layout).visibility = View.GONE
                            // SHOW counts an empty status or the Open status as open, unlike RIDE,
                            // which checks for Running. Any other status switches the card to the
                            // closed block with its copywriting.
                            if (item.gems_status.isNullOrEmpty() || item.gems_status == GemStatus.Open.status) {
                                it.findViewById<ConstraintLayout>(R.id.card_time_show).visibility = if (item.next_time.isNullOrEmpty()) View.GONE else View.VISIBLE
                                it.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
                                it.findViewById<TextView>(R.id.card_sub_title).text = item.formatShowTime
                                it.findViewById<TextView>(R.id.card_show_time).text = item.formatNextTime?.get(0) ?: ""
                                it.findViewById<TextView>(R.id.card_show_time).typeface = FontHelper.getRegularTypeface(it.context)
                                it.findViewById<TextView>(R.id.card_show_time).textSize = 14f
                            } else {
                                it.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = if (item.gems_copywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
                                it.findViewById<TextView>(R.id.card_time_close_text).typeface = if (LanguageUtils.isChinese()) {
                                    FontHelper.getMediumTypeface(it.context)
                                } else {
                                    FontHelper.getRegularTypeface(it.context)
                                }

                                it.findViewById<TextView>(R.id.card_time_close_text).textSize = if (LanguageUtils.isChinese()) 14f else 11f
                                it.findViewById<TextView>(R.id.card_time_close_text).text = item.gems_copywriting
                            }
                        }
                        else -> {}
                    }

                    // Whenever any one of the three time blocks is visible, the title gets 75dp of
                    // right padding. When none is visible, the padding is left as it was.
                    if (it.findViewById<ConstraintLayout>(R.id.card_time_layout)
                            .visibility == View.VISIBLE
                    ) {
                        it.findViewById<AutoResizeTextView>(R.id.card_title)
                            .setPadding(0, 0, DimenUtils.dp(75), 0)
                    } else if (it.findViewById<ConstraintLayout>(R.id.card_time_close_layout)
                            .visibility == View.VISIBLE
                    ) {
                        it.findViewById<AutoResizeTextView>(R.id.card_title)
                            .setPadding(0, 0, DimenUtils.dp(75), 0)
                    } else if (it.findViewById<ConstraintLayout>(R.id.card_time_show)
                            .visibility == View.VISIBLE
                    ) {
                        it.findViewById<AutoResizeTextView>(R.id.card_title)
                            .setPadding(0, 0, DimenUtils.dp(75), 0)
                    }
                }
                // The sub-title is written only when both dates are non-null. Open or empty
                // statuses get text built from the split date parts, and other statuses get
                // gems_copywriting.
                IndoorMapTabType.EVENT -> {
                    val startDate = item.start_date
                    val endDate = item.end_date
                    if (startDate != null && endDate != null) {
                        val start = startDate.split(*charArrayOf())
                        val end = endDate.split(*charArrayOf())
                        if (item.gems_status.isNullOrEmpty() || item.gems_status == GemStatus.Open.status) {
                            val eventTime = if (start.isNotEmpty() && start.size > 1 && end.isNotEmpty() && end.size > 1)
                                start[0] + "" + start[1] + "" + start[2] + "" + end[1] + "" + end[2] + ""
                            else ""
                            it.findViewById<TextView>(R.id.card_sub_title).text = eventTime
                        } else {
                            it.findViewById<TextView>(R.id.card_sub_title).text = item.gems_copywriting
                        }
                    }
                }
                IndoorMapTabType.VIP -> {
                    it.findViewById<TextView>(R.id.card_sub_title).text = item.subtitle
                }
                else -> {
                    // The else branch covers DINE, HOTEL, RESTROOM and SERVICE. All four get both
                    // value views made visible, but only DINE and HOTEL fill them.
                    it.findViewById<TextView>(R.id.card_value).visibility = View.VISIBLE
                    it.findViewById<TextView>(R.id.card_sub_value).visibility = View.VISIBLE
                    when (tabType) {
                        IndoorMapTabType.DINE -> {
                            val price = item.price
                            // DINE shows the price in bold followed by the per-person text. When
                            // there is no price, both views are emptied so they show no text.
                            if (!price.isNullOrEmpty()) {
                                it.findViewById<TextView>(R.id.card_value).typeface = FontHelper.getBoldTypeface(it.context)
                                it.findViewById<TextView>(R.id.card_value).text = "${item.price}"
                                it.findViewById<TextView>(R.id.card_sub_value).text = it.resources.getText(R.string.indoor_per_person_card)
                            } else {
                                it.findViewById<TextView>(R.id.card_value).text = ""
                                it.findViewById<TextView>(R.id.card_sub_value).text = ""
                            }
                        }
                        IndoorMapTabType.HOTEL -> {
                            val price = item.price
                            // HOTEL puts the styled text from buildPriceSpan into card_sub_value.
                            // When there is no price, both views are emptied.
                            if (!price.isNullOrEmpty()) {
                                it.findViewById<TextView>(R.id.card_value).typeface = FontHelper.getBoldTypeface(it.context)
                                it.findViewById<TextView>(R.id.card_sub_value).text = ""
                                it.findViewById<TextView>(R.id.card_sub_value).text = buildPriceSpan(it.context, "${item.price}")
                            } else {
                                it.findViewById<TextView>(R.id.card_value).text = ""
                                it.findViewById<TextView>(R.id.card_sub_value).text = ""
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Hidden by default on every bind. Only the EVENT branch below shows it again, and
            // only when both dates are present.
            it.findViewById<TextView>(R.id.card_time_text).visibility = View.GONE

            // Declared as a var because the RESTROOM tab replaces the value after the when. Every
            // branch of the when must assign both variables.
            var subTitle: String
            val customLabel1: String
            when (tabType) {
                IndoorMapTabType.RIDE -> {
                    subTitle = item.formatSubTitle ?: ""
                    customLabel1 = item.custom_label ?: ""
                }
                IndoorMapTabType.SHOW -> {
                    subTitle = item.show_time ?: ""
                    customLabel1 = item.custom_label ?: ""
                    // On the SHOW tab the sub-title shows only when the status equals Open. An
                    // empty status hides it, even though the time block above treats an empty
                    // status as open.
                    it.findViewById<TextView>(R.id.card_sub_title).visibility = if (item.gems_status == GemStatus.Open.status) View.VISIBLE else View.GONE
                }
                IndoorMapTabType.EVENT -> {
                    it.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor(""))
                    // The Open and Running statuses with both dates present give a range:
                    // start_date "x" and end_date "y" become "x - y". The event-time caption is
                    // shown next to it.
                    if (item.gems_status == GemStatus.Open.status || item.gems_status == GemStatus.Running.status) {
                        if (item.start_date.isNullOrEmpty().not() && item.end_date.isNullOrEmpty().not()) {
                            subTitle = "${item.start_date} - ${item.end_date}"
                            it.findViewById<TextView>(R.id.card_time_text).visibility = View.VISIBLE
                            it.findViewById<TextView>(R.id.card_time_text).text = it.context.getString(R.string.indoor_tab_event_time)

                            it.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
                        } else {
                            it.findViewById<TextView>(R.id.card_time_text).visibility = View.GONE
                            it.findViewById<TextView>(R.id.card_sub_title).visibility = View.GONE

                            subTitle = ""
                        }
                    } else if (item.gems_status.isNullOrEmpty().not()) {
                        subTitle = item.gems_copywriting ?: ""
                        it.findViewById<TextView>(R.id.card_time_text).visibility = View.GONE
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
                    } else {
                        it.findViewById<TextView>(R.id.card_time_text).visibility = View.GONE
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.GONE

                        subTitle = ""
                    }
                    customLabel1 = item.custom_label ?: ""
                }
                IndoorMapTabType.DINE -> {
                    it.findViewById<TextView>(R.id.card_sub_title).text = ""
                    it.findViewById<TextView>(R.id.card_desc).text = ""
                    val labelInfo = item.label_info
                    if (labelInfo != null) {
                        // DINE prefers the first cuisine as the sub-title and the first label as
                        // the description. For example, cuisine [c] and label [l] give sub-title c
                        // and description l. With no cuisine, the first label becomes the
                        // sub-title and the description is left empty.
                        val subTitle1 = if (labelInfo.cuisine.isNullOrEmpty()) {
                            ""
                        } else {
                            labelInfo.cuisine.first()
                        }
                        if (subTitle1.isEmpty()) {
                            subTitle = if (labelInfo.label.isNullOrEmpty()) {
                                ""
                            } else {
                                labelInfo.label.first()
                            }
                            it.findViewById<TextView>(R.id.card_desc).text = ""
                            customLabel1 = ""
                        } else {
                            subTitle = subTitle1
                            customLabel1 = if (labelInfo.label.isNullOrEmpty()) {
                                ""
                            } else {
                                labelInfo.label.first()
                            }
                        }
                    } else {
                        customLabel1 = ""
                        subTitle = ""
                    }
                }
                IndoorMapTabType.HOTEL -> {
                    // HOTEL shows the first label as the sub-title and the second label, if there
                    // is one, as the description. With no labels, both views are hidden.
                    val labels = item.label_info?.label
                    if (labels != null && labels.isNotEmpty()) {
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
                        it.findViewById<TextView>(R.id.card_desc).visibility = View.VISIBLE
                        subTitle = labels.first()
                        if (labels.size > 1) {
                            customLabel1 = labels[1]
                            it.findViewById<TextView>(R.id.card_desc).setTextColor(Color.parseColor(""))
                        } else {
                            customLabel1 = ""
                        }
                    } else {
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.GONE
                        it.findViewById<TextView>(R.id.card_desc).visibility = View.GONE
                        subTitle = ""
                        customLabel1 = ""
                    }
                }
                // SHOP uses the same first-label and second-label split as HOTEL. When a second
                // label exists, the description text turns red.
                IndoorMapTabType.SHOP -> {
                    val labels = item.label_info?.label
                    if (labels != null && labels.isNotEmpty()) {
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.VISIBLE
                        it.findViewById<TextView>(R.id.card_desc).visibility = View.VISIBLE
                        subTitle = labels.first()
                        if (labels.size > 1) {
                            customLabel1 = labels[1]
                            it.findViewById<TextView>(R.id.card_desc).setTextColor(Color.RED)
                        } else {
                            customLabel1 = ""
                        }
                    } else {
                        it.findViewById<TextView>(R.id.card_sub_title).visibility = View.GONE
                        it.findViewById<TextView>(R.id.card_desc).visibility = View.GONE
                        subTitle = ""
                        customLabel1 = ""
                    }
                }
                // SERVICE and VIP show the address from the item's position, or an empty string
                // when the position or address is null.
                IndoorMapTabType.SERVICE, IndoorMapTabType.VIP -> {
                    subTitle = item.position?.address ?: ""
                    customLabel1 = ""
                }
                else -> {
                    subTitle = item.tag ?: ""
                    customLabel1 = ""
                }
            }

            if (tabType == IndoorMapTabType.RESTROOM) {
                subTitle = item.restroom_address ?: ""
            }

            // Runs for every tab, so this text replaces any sub-title or description set earlier
            // in the bind. The markers {1}, {2} and {3} are removed, so "A{1}B" becomes "AB".
            it.findViewById<TextView>(R.id.card_sub_title).text = subTitle.replace("{1}", "").replace("{2}", "").replace("{3}", "")
            it.findViewById<TextView>(R.id.card_desc).text = customLabel1.replace("{1}", "").replace("{2}", "").replace("{3}", "")

            // A null position or distance is passed to the formatter as an empty string.
            it.findViewById<TextView>(R.id.card_distance).text = DistanceFormatter.format(
                it.context,
                item.position?.distance ?: ""
            )

            // The distance shows only when LocationTools reports the user in the park and
            // IndoorLocationTools reports the user not indoors. In all other cases it is hidden.
            if (LocationTools.inPark() && !IndoorLocationTools.INSTANCE.inDoor()) {
                it.findViewById<TextView>(R.id.card_distance).visibility = View.VISIBLE
            } else {
                it.findViewById<TextView>(R.id.card_distance).visibility = View.GONE
            }

            // Like the favourite listener, this one captures this bind's position and item.
            it.setOnClickListener(CardClickListener(it, this, position, item))

            // Runs last in the bind, so in the release environment both the wait-time and closed
            // blocks are hidden, whatever the tab logic above decided.
            if (CodeUtil.getVersionEnvRelease()) {
                it.findViewById<ConstraintLayout>(R.id.card_time_layout).visibility = View.GONE
                it.findViewById<ConstraintLayout>(R.id.card_time_close_layout).visibility = View.GONE
            }
        }
    }

    /**
     * The when lists all nine tab types without an else. Adding a tab type means adding a key here
     * and in reportCollectClick. The event is sent with the material id and title.
     */
    private fun reportCardClick(type: IndoorMapTabType, materialId: String, title: String) {
        val eventKey = when(type) {
            IndoorMapTabType.RIDE -> "click_indoor_map_redis_list_card"
            IndoorMapTabType.SHOW -> "click_indoor_map_show_list_card"
            IndoorMapTabType.EVENT -> "click_indoor_map_activity_list_card"
            IndoorMapTabType.DINE -> "click_indoor_map_restaurant_list_card"
            IndoorMapTabType.SHOP -> "click_indoor_map_shop_list_card"
            IndoorMapTabType.RESTROOM -> "click_indoor_map_restroom_list_card"
            IndoorMapTabType.SERVICE -> "click_indoor_map_service_list_card"
            IndoorMapTabType.HOTEL -> "click_indoor_map_hotel_list_card"
            IndoorMapTabType.VIP -> "click_indoor_map_vip_list_card"
        }

        if (eventKey.isNotEmpty()) {
            val params = mapOf<String, Any>(
                "material_id" to materialId,
                "title" to title
            )
            AnalyticsTracker.track(eventKey, "", params)
        }
    }

    /**
     * Cards are 70dp tall in Chinese or on the VIP tab, and 90dp tall otherwise. The other layout
     * params are kept, and only the height is written back.
     */
    private fun adjustCardHeight(cardGroup: ConstraintLayout?, type: IndoorMapTabType) {
        val layoutParams = cardGroup?.layoutParams as ConstraintLayout.LayoutParams
        if (LanguageUtils.isChinese() || type == IndoorMapTabType.VIP) {
            layoutParams.height = DimenUtils.dp(70)
        } else {
            layoutParams.height = DimenUtils.dp(90)
        }
        cardGroup?.layoutParams = layoutParams
    }

    /**
     * Formats the hotel starting-price string with the price and styles two ranges of it. The
     * split point depends on language. An empty result is returned without any spans.
     */
    private fun buildPriceSpan(context: Context, price: String): SpannableString {
        val text = context.getString(R.string.indoor_hotel_start_from, price)
        val spannableString = SpannableString(text)

        spannableString.run {
            if (isNotEmpty()) {
                try {
                    if (LanguageUtils.isChinese()) {
                        // In Chinese only the last character gets the smaller 12dp grey style and
                        // the default typeface.
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)),
                            text.lastIndex,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(12, true),
                            text.lastIndex,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            TypefaceSpan(Typeface.DEFAULT),
                            text.lastIndex,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Characters 0 up to lastIndex (not included) get the bold 14dp style in
                        // color_ff533c. For example, text of length 6 styles characters 0 to 4 and
                        // leaves character 5 to the grey span.
                        setSpan(
                            TypefaceSpan(FontHelper.getBoldTypeface(context) ?: Typeface.DEFAULT_BOLD),
                            0,
                            text.lastIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(14, true),
                            0,
                            text.lastIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)),
                            0,
                            text.lastIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // In other languages the first five characters get the 12dp grey style
                        // with the number typeface. Everything from index 5 to the end gets the
                        // bold 14dp style.
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)),
                            0,
                            5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(12, true),
                            0,
                            5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            TypefaceSpan(FontHelper.getNumberTypeface(context) ?: Typeface.DEFAULT),
                            0,
                            5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        setSpan(
                            TypefaceSpan(FontHelper.getBoldTypeface(context) ?: Typeface.DEFAULT_BOLD),
                            5,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(14, true),
                            5,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)),
                            5,
                            text.lastIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    // If the text is shorter than five characters, setSpan throws. The exception
                    // is logged here, and the string is returned with only the spans that were set
                    // before the failure.
                    Timber.INSTANCE.a(e)
                }
            }
        }
        return spannableString
    }

    /**
     * Sets the tab's label background and the text. In the release environment, visibility depends
     * only on the tab: the label is hidden on RIDE and SHOW and visible on every other tab.
     */
    private fun bindLabel(intemView: View, label: String) {
        intemView.findViewById<TextView>(R.id.card_label).setBackgroundResource(getLabelBackground())
        intemView.findViewById<TextView>(R.id.card_label).visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        if (CodeUtil.getVersionEnvRelease()) {
            intemView.findViewById<TextView>(R.id.card_label).visibility =
                if (tabType == IndoorMapTabType.RIDE || tabType == IndoorMapTabType.SHOW)
                    View.GONE
                else View.VISIBLE
        }
        intemView.findViewById<TextView>(R.id.card_label).text = label
    }

    /**
     * The request adds the item unless either flag already marks it as collected. For example,
     * is_collected equal to 1 leads to a removal. The result is observed with lifecycleOwner.
     */
    private fun toggleFavourite(position: Int, collectImg: ImageView) {
        val item = items[position]
        val add = (item.is_collected != 1) && item.favourited != true
        // The request path comes from the view model's mapper for the current tabType, and the
        // item is identified by its material_id.
        RepositoryProvider.getApiService()
            .setFavorite(IndoorMapViewModel.mapper.tabTypeToPath(tabType), item.material_id, add)
            .observe(lifecycleOwner) {
                when (it) {
                    is ApiSuccessResponse -> {
                        // On success both flags are set together, so the next bind and the next
                        // toggle agree. The icon captured at bind time is updated, and a collect
                        // or uncollect event is reported.
                        if (add) {
                            ToastUtil.show(R.string.favorite_success)
                            item.is_collected = 1
                            item.favourited = true
                            collectImg.setImageResource(R.drawable.like_select)
                            reportCollectClick(item.material_id, item.title, true)
                        } else {
                            ToastUtil.show(R.string.favorite_cancel_success)
                            item.is_collected = 0
                            item.favourited = false
                            collectImg.setImageResource(R.drawable.like_nor)
                            reportCollectClick(item.material_id, item.title, false)
                        }
                    }
                    is ApiErrorResponse -> {
                        // On failure the item and icon are left unchanged. The server's error
                        // message or the network-error text is shown instead.
                        ToastUtil.show(it.errorMessage)
                    }
                    is ApiNotNetworkResponse -> {
                        ToastUtil.show(R.string.loading_view_network_error)
                    }
                }
            }
    }

    /**
     * Picks the collect or uncollect event key for the current tab. Like reportCardClick, it must
     * list every tab type because it has no else branch.
     */
    private fun reportCollectClick(
        materialId: String,
        title: String,
        isFavorite: Boolean
    ) {
        val eventKey = when(tabType) {
            IndoorMapTabType.RIDE -> {
                if (isFavorite) "click_indoor_map_redis_list_collect"
                else "click_indoor_map_redis_list_uncollect"
            }
            IndoorMapTabType.SHOW -> {
                if (isFavorite) "click_indoor_map_show_list_collect"
                else "click_indoor_map_show_list_uncollect"
            }
            IndoorMapTabType.DINE -> {
                if (isFavorite) "click_indoor_map_restaurant_list_collect"
                else "click_indoor_map_restaurant_list_uncollect"
            }
            IndoorMapTabType.SHOP -> {
                if (isFavorite) "click_indoor_map_shop_list_collect"
                else "click_indoor_map_shop_list_uncollect"
            }
            IndoorMapTabType.HOTEL -> {
                if (isFavorite) "click_indoor_map_hotel_list_collect"
                else "click_indoor_map_hotel_list_uncollect"
            }
            IndoorMapTabType.EVENT -> {
                if (isFavorite) "click_indoor_map_activity_list_collect"
                else "click_indoor_map_activity_list_uncollect"
            }
            IndoorMapTabType.RESTROOM -> {
                if (isFavorite) "click_indoor_map_restroom_list_collect"
                else "click_indoor_map_restroom_list_uncollect"
            }
            IndoorMapTabType.SERVICE -> {
                if (isFavorite) "click_indoor_map_service_list_collect"
                else "click_indoor_map_service_list_uncollect"
            }
            IndoorMapTabType.VIP -> {
                if (isFavorite) "click_indoor_map_vip_list_collect"
                else "click_indoor_map_vip_list_uncollect"
            }
        }

        if (eventKey.isNotEmpty()) {
            val params = mapOf<String, Any>(
                "material_id" to materialId,
                "title" to title
            )
            AnalyticsTracker.track(eventKey, "", params)
        }
    }

    /**
     * One holder class serves both the card layout and the footer layout. The view type chosen in
     * getItemViewType decides which layout it holds.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CollectClickListener(
        private val collectImg: ImageView,
        private val adapter: IndoorMapListAdapter,
        private val position: Int,
        private val item: IndoorMapListResponse.ListItem
    ) : View.OnClickListener {
        /**
         * Passes the position captured at bind time to toggleFavourite, which reads the item again
         * from the adapter's current list.
         */
        override fun onClick(v: View) {
            adapter.toggleFavourite(position, collectImg)
        }
    }

    class CardClickListener(
        private val itemView: View,
        private val adapter: IndoorMapListAdapter,
        private val position: Int,
        private val item: IndoorMapListResponse.ListItem
    ) : View.OnClickListener {
        /**
         * Only reports analytics, using the adapter's tabType at click time together with the
         * bound item's material id and formatted title.
         */
        override fun onClick(v: View) {
            adapter.reportCardClick(adapter.tabType, item.material_id, item.formatTitle)
        }
    }
}
