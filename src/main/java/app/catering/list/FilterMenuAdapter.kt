/*
 * Shows filter groups as rows, each with a title and a wrapping set of option chips, and keeps the
 * options picked across all groups in selectedItems. Options are compared by value, so a chip
 * renders as selected when any entry in selectedItems has the same value. Tapping a chip toggles
 * it in that shared list, logs an analytics event and restyles just that chip. setItems replaces
 * the selection without refreshing rows, so callers need to rebind for chips to show the new
 * state.
 */
package app.catering.list

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.catering.model.Item
import com.torbetix.app.catering.model.MenuFilterItem
import com.torbetix.app.widget.AutoWrapLineLayout
import f.g.a.g.h.h.ClickTracker

/**
 * 公共搜索过滤adapter
 */
class FilterMenuAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<MenuFilterItem>(recyclerView) {

    private val context = recyclerView.context
    /**
     * Shared by all rows and read or replaced from outside; entries come from setItems or from
     * tapped options.
     */
    val selectedItems = ArrayList<Item>()

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_dropdownmenu_multi_shop_list
    }

    override fun setData(data: List<MenuFilterItem>?) {
        super.setData(data)
    }

    override fun onBindItem(holder: BaseViewHolder2?, item: MenuFilterItem?, position: Int, viewType: Int) {
        item?.let {
            (holder?.getView(R.id.menuListItemView) as TextView?)?.apply {
                this.text = item.title
                typeface = if (LanguageHelper.isEnglish()) Typeface.DEFAULT_BOLD
                else TypefaceHelper.INSTANCE.a(this@FilterMenuAdapter.context)
            }
            // Chips are rebuilt on each bind, so removeAllViews clears those left by the previous
            // group in a recycled row.
            val menuItemView = holder?.getView(R.id.menuItemView) as AutoWrapLineLayout?
            menuItemView?.removeAllViews()
            val options = item.items
            options?.forEach { option ->
                val itemFlyt = ViewGroup.inflate(context, R.layout.item_dropdownmenu_multi_shop_item, null)
                val name = itemFlyt.findViewById<TextView>(R.id.name).apply {
                    this.text = option.text
                }
                // The lookup is by value, not identity, so an equal-valued Item given through
                // setItems marks the chip as selected.
                val selectedItem = selectedItems.firstOrNull { selectItem -> selectItem.value == option.value }
                applyItemStyle(name, selectedItem != null)

                name.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(this, v)
                        // The lookup is repeated at click time because selectedItems may have
                        // changed since binding, for example through setItems or another chip with
                        // the same value.
                        val selectedItem = selectedItems.firstOrNull { selectItem -> selectItem.value == option.value }
                        val isSelected = selectedItem != null
                        // Toggle: a match is removed, otherwise this option is added; isSelected
                        // keeps the state from before the click.
                        selectedItem?.run {
                            selectedItems.remove(selectedItem)
                        } ?: run {
                            selectedItems.add(option)
                        }
                        // The status is one of two fixed labels chosen by the state before the
                        // click, so it records a deselect when isSelected was true.
                        AnalyticsTracker.trackEvent("click_shop_restaurant_list_filter_content", "", mapOf(
                            "title" to option.text,
                            "status" to if (isSelected) "取消选中" else "选中"))
                        // Only the tapped chip is restyled, to its new state, without rebinding
                        // the row.
                        applyItemStyle(v as TextView, !isSelected)
                    }
                })
                menuItemView?.addView(itemFlyt)
            }
        }
    }


    /**
     * Null and false both give the unselected look.
     */
    private fun applyItemStyle(v: TextView, isSelected: Boolean?) {
        if (isSelected == true) {
            v.setTextColor(Color.WHITE)
            v.setBackgroundResource(R.drawable.bg_color_blue_corner_15_selector)
        } else {
            v.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
            v.setBackgroundResource(R.drawable.bg_color_grey_corner_15_selector)
        }
    }

    /**
     * Null or empty input leaves the selection empty.
     */
    fun setItems(item: List<Item>?) {
        selectedItems.clear()
        if (!item.isNullOrEmpty()) {
            selectedItems.addAll(item)
        }
    }
}
