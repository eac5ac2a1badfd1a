/*
 * Renders a badge screen in which adapter position 0 is a header and every later position is one
 * year of earned badges. The header draws from this adapter's fields (flags, three image URLs and
 * a progress text), not from its data item. setData and setImageUrl request a full redraw, but the
 * flag setters and setProcess do not, so their values show only at the next bind and should be set
 * before those two calls. Each year row builds its own nested month list. Badge taps in that list
 * come back through OnBadgeWearListener with the year row's position added.
 */
package app.badge.ui

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.util.LanguageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torbetix.app.R
import com.torbetix.app.badge.model.BadgeUserListModel.BadgeUserYearListResp
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

/**
 * Each year row shows one BadgeUserYearListResp, while the header row ignores its data item and
 * reads the fields below.
 */
class BadgeWearAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<BadgeUserYearListResp>(recyclerView) {

    /**
     * Holds the month adapter made by the most recent year-row bind; every bind replaces it, so it
     * refers to one row at a time.
     */
    private var badgeAdapter: BadgeMonthAdapter? = null
    /**
     * These flags are read only when the header binds, and changing one does not notify, so the
     * header keeps its old look until something rebinds it.
     */
    private var showProcess: Boolean = false
    private var showSubTitle: Boolean = false
    private var showSecondary: Boolean = false
    private var showThird: Boolean = false
    private var showDefaultTip: Boolean = false
    private var listener: OnBadgeWearListener? = null

    /**
     * Image URLs for the three header slots, filled by setImageUrl with slot numbers 1, 2 and 3;
     * an empty value shows the slot's default drawable.
     */
    private var primaryUrl: String = ""
    private var secondaryUrl: String = ""
    private var thirdUrl: String = ""

    /**
     * Progress text for the header; while it is empty the header's text view keeps whatever text
     * it already had.
     */
    private var process: String = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setProcess(process: String) {
        this.process = process
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowSecondary(show: Boolean) {
        showSecondary = show
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowThird(show: Boolean) {
        showThird = show
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowSubTitle(show: Boolean) {
        showSubTitle = show
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowProcess(show: Boolean) {
        showProcess = show
    }

    /**
     * Inflates the header layout for view type 0 and the year layout for any other type, using
     * recyclerView as the parent without attaching to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return if (viewType == 0) {
            val headerView = LayoutInflater.from(recyclerView.context).inflate(R.layout.item_badge_wear_header, recyclerView, false)
            BaseViewHolder2(headerView).apply {
                setViewType(viewType)
            }
        } else {
            val v = LayoutInflater.from(recyclerView.context).inflate(R.layout.item_badge_wear_achieve_year, recyclerView, false)
            BaseViewHolder2(v).apply {
                setViewType(viewType)
            }
        }
    }

    /**
     * Replacing the rows also redraws the header, which picks up any flags set since the last
     * bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setData(list: MutableList<BadgeUserYearListResp>?) {
        super.setData(list)
        notifyDataSetChanged()
    }

    /**
     * Must stay in step with onCreateViewHolder: type 0 maps to the header layout and everything
     * else to the year layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        if (viewType == 0) {
            return R.layout.item_badge_wear_header
        }
        return R.layout.item_badge_wear_achieve_year
    }

    /**
     * Only the first position is the header; with two years loaded, positions 1 and 2 both get
     * type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
           1
        }
    }

    override fun onBindItem(holder: BaseViewHolder2?, data: BadgeUserYearListResp?, position: Int, realPosition: Int) {
        // Position 0 fills the header from fields, and any other position fills a year row from
        // data.
        if (position == 0) {
            if (showSubTitle) {
                holder?.getView<AppTextView>(R.id.activity_badge_wear_sub_title)?.text = recyclerView.context.resources.getString(R.string.text_badge_wear_badge_display)
            } else {
                holder?.getView<AppTextView>(R.id.activity_badge_wear_sub_title)?.text = recyclerView.context.resources.getString(R.string.text_badge_title_text)
            }

            if (!TextUtils.isEmpty(process)) {
                holder?.getView<AppCompatTextView>(R.id.activity_badge_wear_process)?.let {
                    it.text = process
                }
            }
            // Visibility is set apart from the text, so the progress view can be hidden while
            // still holding its text.
            if (showProcess) {
                holder?.getView<AppCompatTextView>(R.id.activity_badge_wear_process)?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                holder?.getView<AppCompatTextView>(R.id.activity_badge_wear_process)?.let {
                    it.visibility = View.GONE
                }
            }

            // An empty URL still goes through loadImage as an empty string, so the slot falls back
            // to its default drawable instead of keeping an image from an earlier bind.
            if (!TextUtils.isEmpty(primaryUrl)) {
                loadImage(holder?.getView(R.id.activity_badge_wear_primary), primaryUrl, R.drawable.ic_badge_wear_default)
            } else {
                loadImage(holder?.getView(R.id.activity_badge_wear_primary), "", R.drawable.ic_badge_wear_default)
            }

            // A loaded secondary badge is dimmed to 60% opacity while the default drawable stays
            // fully opaque; alpha is set in both branches because the holder can be reused.
            if (!TextUtils.isEmpty(secondaryUrl)) {
                loadImage(holder?.getView(R.id.activity_badge_wear_secondary), secondaryUrl, R.drawable.ic_badge_wear_default_small)
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_secondary)?.let {
                    it.alpha = 0.6f
                }
            } else {
                loadImage(holder?.getView(R.id.activity_badge_wear_secondary), "", R.drawable.ic_badge_wear_default_small)
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_secondary)?.let {
                    it.alpha = 1f
                }
            }
            // Visibility of the secondary slot follows showSecondary alone, whether or not a URL
            // is set.
            if (showSecondary) {
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_secondary)?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_secondary)?.let {
                    it.visibility = View.GONE
                }
            }

            // Same rule as the secondary slot: 60% opacity for a loaded image, full opacity for
            // the default.
            if (!TextUtils.isEmpty(thirdUrl)) {
                loadImage(holder?.getView(R.id.activity_badge_wear_third), thirdUrl, R.drawable.ic_badge_wear_default_small)
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_third)?.let {
                    it.alpha = 0.6f
                }
            } else {
                loadImage(holder?.getView(R.id.activity_badge_wear_third), "", R.drawable.ic_badge_wear_default_small)
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_third)?.let {
                    it.alpha = 1f
                }
            }

            if (showThird) {
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_third)?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                holder?.getView<AsyncImageView>(R.id.activity_badge_wear_third)?.let {
                    it.visibility = View.GONE
                }
            }

            if (showDefaultTip){
                holder?.getView<AppCompatTextView>(R.id.activity_badge_wear_default_tip)?.let {
                    it.visibility = View.VISIBLE
                }
            }else{
                holder?.getView<AppCompatTextView>(R.id.activity_badge_wear_default_tip)?.let {
                    it.visibility = View.GONE
                }
            }

        } else {
            // The first year row, at position 1 right under the header, gets the rounded-corner
            // drawable; later rows get a flat color, which is set explicitly because rows are
            // recycled.
            if (position == 1){
                holder?.getView<RelativeLayout>(R.id.item_badge_wear_achieve_year_bar)?.let {
                    it.background = recyclerView.context.getDrawable(R.drawable.bg_232323_radius20_corner_2)
                }
            }else{
                holder?.getView<RelativeLayout>(R.id.item_badge_wear_achieve_year_bar)?.let {
                    it.setBackgroundColor(ContextCompat.getColor(recyclerView.context, R.color.color_232323))
                }
            }

            // Chinese locales show the year text unchanged.
            if (LanguageHelper.isChinese()) {
                holder?.getView<AppCompatTextView>(R.id.item_badge_wear_achieve_year_title)?.let { v ->
                    v.text = data?.year
                }
            } else {
                // drop the last character of the year text
                holder?.getView<AppCompatTextView>(R.id.item_badge_wear_achieve_year_title)?.let { v ->
                    v.text = data?.year?.substring(0, data.year?.length!! - 1)
                }
            }

            holder?.getView<AppCompatTextView>(R.id.item_badge_wear_achieve_year_count)?.let {
                // Sums the badges in every month of the year, e.g. months with 3 and 2 badges give
                // 5. A month whose badge list is null counts as zero.
                var yearCount: Int = 0
                data?.mouthList?.forEach { item ->
                    yearCount += item.badgeList?.size ?: 0
                }
                // The formatted string is parsed as HTML, with FROM_HTML_MODE_COMPACT on API 24
                // and above and the one-argument form below that.
                val f = recyclerView.context.resources.getString(R.string.text_badge_wear_badge_achieve_count)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.text = Html.fromHtml(f.format(yearCount) ,Html.FROM_HTML_MODE_COMPACT)
                }else{
                    it.text = Html.fromHtml(f.format(yearCount))
                }
            }

            val achieveBadgeRecycler: RecyclerView? = holder?.getView(R.id.item_badge_wear_achieve_year_badges)

            // A new month adapter is made on every bind, so a recycled row never shows the
            // previous year's months.
            badgeAdapter = BadgeMonthAdapter(achieveBadgeRecycler)
            // The listener is checked at bind time, so one set later reaches only rows bound after
            // it. The reported year position counts the header, so the first year reports 1.
            if (listener != null) {
                badgeAdapter?.setClickListener(object : BadgeMonthAdapter.OnBadgeClickListener {
                    override fun onBadgeClick(monthPosition: Int, badgePosition: Int) {
                        listener?.onBadgeWearClick(position, monthPosition, badgePosition)
                    }
                })
            }
            // The month adapter is wrapped first in WrapperAdapter and then in LoadMoreAdapter2,
            // and only the outermost wrapper is attached to the nested list.
            val descWrapperAdapter = WrapperAdapter(badgeAdapter!!)
            val descLoadMoreAdapter = LoadMoreAdapter2(descWrapperAdapter, false, false)
            achieveBadgeRecycler?.adapter = descLoadMoreAdapter
            achieveBadgeRecycler?.layoutManager = LinearLayoutManager(recyclerView.context)

            // Months are handed over after the adapter and layout manager are attached; a null
            // data item passes null.
            badgeAdapter?.setItems(data?.mouthList)
        }

    }

    /**
     * Should be called before rows bind, since year rows attach click handling only when a
     * listener is already present.
     */
    fun setListener(listener: OnBadgeWearListener) {
        this.listener = listener
    }

    /**
     * yearPosition is the outer adapter position, with the header at 0, and monthPosition and
     * itemPosition come from BadgeMonthAdapter.
     */
    interface OnBadgeWearListener {
        fun onBadgeWearClick(yearPosition: Int, monthPosition: Int, itemPosition: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setImageUrl(position: Int, url: String) {
        when (position) {
            1 -> {
                primaryUrl = url
            }
            2 -> {
                secondaryUrl = url
            }
            3 -> {
                thirdUrl = url
            }
        }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowDefaultTip(show: Boolean){
        showDefaultTip = show
    }

    /**
     * Loads url with Glide without a transition animation and shows defaultResId as the
     * placeholder; imageView must not be null.
     */
    fun loadImage(imageView: AsyncImageView?, url: String, defaultResId: Int) {
        Glide.with(recyclerView.context).load(url)
            .dontAnimate().apply(
                RequestOptions().placeholder(
                    ContextCompat.getDrawable(
                        recyclerView.context,
                        defaultResId
                    )
                )
            ).into(imageView!!)
    }
}
