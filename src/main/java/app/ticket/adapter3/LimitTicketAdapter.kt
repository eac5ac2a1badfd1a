/*
 * Binds a list of limited-ticket types to rows, drawing the row at selectedIndex in blue and the
 * others in dark gray. The host sets the selected index and may set a fixed row height.
 * setItemHeight rebinds every row, but setSelectedIndex does not, so the caller must refresh the
 * rows after it. Each row builds a price label whose word order depends on the language. Taps on
 * the rules and calendar links pass the item to the constructor callbacks. A nested RuleAdapter,
 * built once per row view and then reused, lists the item's rule strings in the same highlight
 * color as its row.
 */
package app.ticket.adapter3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.expandTouchArea
import app.extensions.onClick2
import app.extensions.setupLayoutManager
import app.extensions.toPixels
import app.extensions.toPixelsInt
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AsyncImageView

class LimitTicketAdapter(
    recyclerView: RecyclerView,
    val calendarClick: (TicketDetailResponse.LimitTypeInfo) -> Unit,
    val ruleClick: (TicketDetailResponse.LimitTypeInfo) -> Unit
) : BaseRecyclerAdapter<TicketDetailResponse.LimitTypeInfo>(recyclerView) {

    /**
     * The layout depends on the total entry count, not on viewType: with more than one entry each
     * row uses the multi-row layout, and a single entry (itemCount 1) uses the single layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return if (itemCount > 1) {
            R.layout.itme_limit_ticket_view
        } else {
            R.layout.itme_limit_ticket_view_single
        }
    }

    /**
     * Position of the highlighted row, starting at the first entry; it is only compared with the
     * position being bound.
     */
    private var selectedIndex = 0
    /**
     * Fixed height in pixels for each row's type layout; 0 keeps the height from the layout file.
     */
    private var itemHeight = 0

    fun setItemHeight(height: Int) {
        itemHeight = height
        // Rebinds every row so that rows already on screen take the new height.
        notifyDataSetChanged()
    }

    /**
     * Triggers no rebind, so the colors on screen stay as they are until the caller refreshes the
     * rows.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onBindItem(holder: BaseViewHolder2, item: TicketDetailResponse.LimitTypeInfo, position: Int, type: Int) {
        // The height is forced only when there are several rows, so a lone row keeps its natural
        // height; an itemHeight of 0 also skips this step.
        if (itemHeight > 0 && itemCount > 1) {
            holder.getView<View>(R.id.type_layout).let { view ->
                val params = view.layoutParams as ViewGroup.LayoutParams
                params.height = itemHeight
                view.layoutParams = params
            }
        }
        holder.getView<TextView>(R.id.name).apply {
            // The currency sign and price come first in Chinese, the "from" label first otherwise
            if (LanguageHelper.isChinese()) {
                SpanUtils.with(this)
                    .append("¥")
                    .setFontSize(16, true)
                    .setTypeface(TypefaceHelper.INSTANCE.a(context)!!)
                    .setMargin(toPixelsInt(2))
                    .append(item.getTicketPrice())
                    .setFontSize(16, true)
                    .setTypeface(TypefaceHelper.INSTANCE.a(context)!!)
                    .setMargin(toPixelsInt(2))
                    .append(AppNative.getString(R.string.limit_ticket_price_from))
                    .setFontSize(14, true)
                    .create()
            } else {
                SpanUtils.with(this)
                    .append(AppNative.getString(R.string.limit_ticket_price_from))
                    .setFontSize(12, true)
                    .setMargin(toPixelsInt(2))
                    .append("¥")
                    .setFontSize(14, true)
                    .setTypeface(TypefaceHelper.INSTANCE.a(context)!!)
                    .setMargin(toPixelsInt(2))
                    .append(item.getTicketPrice())
                    .setFontSize(14, true)
                    .setTypeface(TypefaceHelper.INSTANCE.a(context)!!)
                    .create()
            }
            // The selected row is blue and every other row is gray; the rules link, calendar link,
            // background and nested rules follow the same check.
            setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.color_text_0368D9 else R.color.color_text_333333))
        }
        holder.getView<TextView>(R.id.rules).apply {
            // Hidden when the rule description is null or empty, though the click handler below is
            // still set on the view.
            this.isVisible = !item.rule_description.isNullOrEmpty()
            setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.color_text_0368D9 else R.color.color_text_333333))
            setLeftDrawable(this,if (selectedIndex == position) R.drawable.icon_limit_ticket_rule else R.drawable.icon_limit_ticket_rule_black)
            // Runs the ruleClick callback first, then passes the rule description and the rule
            // title string to NoticeLauncher.instance.a, but only when the list's context is a
            // FragmentActivity.
            onClick2 {
                ruleClick(item)
                recyclerView.context.let {
                    if (it is FragmentActivity) {
                        NoticeLauncher.instance.a(it, null, item.rule_description, AppNative.getString(R.string.ticket_limit_rule), false)
                    }
                }
            }
            expandTouchArea()
        }
        holder.getView<TextView>(R.id.available_calendar).apply {
            setTextColor(ContextCompat.getColor(context, if (selectedIndex == position) R.color.color_text_0368D9 else R.color.color_text_333333))
        }
        holder.getView<View>(R.id.price_layout).setBackgroundResource(if (selectedIndex == position) R.drawable.bg_blue_radius_12_stroke_1_v2 else R.drawable.bg_gray_radius_12_stroke_1)
        holder.getView<RecyclerView>(R.id.rule_recycler_view).let { view ->
            if (view.adapter == null) {
                view.setupLayoutManager()
                view.setAdapter(RuleAdapter(view))
            }
            (view.adapter as RuleAdapter).updateRules(item.getTicketRule(), selectedIndex == position)
        }
        // The bottom section, which holds the calendar link, shows only on the selected row.
        holder.getView<View>(R.id.bottom_layout).isVisible = selectedIndex == position
        holder.getView<TextView>(R.id.available_calendar).apply {
            setLeftDrawable(this,if (selectedIndex == position) R.drawable.icon_limit_ticket_available_calendar else R.drawable.icon_limit_ticket_available_calendar_black)
            onClick2 {
                calendarClick(item)
            }
            expandTouchArea()
        }
    }

    /**
     * setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are first
     * set to the intrinsic size; a drawable that cannot be loaded leaves the view's current
     * drawables untouched.
     */
    fun setLeftDrawable(view: TextView, @DrawableRes id: Int) {
        ContextCompat.getDrawable(recyclerView.context, id).also { drawable ->
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                view.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }


    inner class RuleAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<String>(recyclerView) {
        /**
         * Mirrors whether the parent row is selected, and chooses blue or gray for the bullets and
         * the text.
         */
        private var expanded = false
        /**
         * Three units converted to pixels, added as extra line spacing for non-Chinese rule text.
         */
        private var lineSpacing = toPixels(3f)

        override fun onBindItem(holder: BaseViewHolder2, item: String?, position: Int, type: Int) {
            holder.getView<AsyncImageView>(R.id.circle).also { view ->
                view.setImageResource(if (expanded) R.color.color_0368D9 else R.color.color_text_333333)
            }
            holder.getView<TextView>(R.id.rule).also { view ->
                if (!LanguageHelper.isChinese()) {
                    view.setLineSpacing(lineSpacing, 1f)
                    view.maxLines = 3
                }
                view.text = item
                view.setTextColor(ContextCompat.getColor(view.context, if (expanded) R.color.color_text_0368D9 else R.color.color_text_333333))
            }
        }

        /**
         * The flag is stored before the data is set, so any binding that runs from the new data
         * uses the matching color.
         */
        fun updateRules(data: List<String>?, expanded: Boolean) {
            this.expanded = expanded
            this.setData(data)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_limit_ticket_rule
        }
    }
}
