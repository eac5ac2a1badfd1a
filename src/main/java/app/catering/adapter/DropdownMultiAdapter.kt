/*
 * Renders filter groups, each a title plus a wrapping set of option chips, and keeps one
 * selectedItems list shared by all groups, matched by option value. setItems seeds that selection
 * and the expanded flag; each bind then rebuilds a group's chips and styles each one by whether
 * its value is in the list. Tapping a chip toggles its value, and in a single-choice group it
 * first clears that group's other selections. onSelectionChanged fires after every tap. The chip
 * container reports its line count, which drives the expand/collapse control.
 */
package app.catering.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.catering.model.Item
import com.torbetix.app.catering.model.MenuFilterItem
import com.torbetix.app.orderfood.widget.FilterExpandRetractView
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.LineWrapRadioGroup

class DropdownMultiAdapter(recyclerView: RecyclerView, private val onSelectionChanged: (() -> Unit)?) :
    BaseRecyclerAdapter<MenuFilterItem>(recyclerView) {
    var context: Context = recyclerView.context
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_dropdownmenu_multi_list
    /**
     * Matched by value rather than identity, so options with equal values in different groups
     * count as one selection.
     */
    var selectedItems: ArrayList<Item>? = ArrayList()
    /**
     * Only setItems changes this; it is passed through to the expand/collapse view on each layout
     * callback.
     */
    private var expanded = true

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindItem(holder: BaseViewHolder2?, item: MenuFilterItem?, position: Int, viewType: Int) {
        item ?: return
        val menuListItemView = holder?.getView(R.id.menuListItemView) as TextView?
        menuListItemView?.text = item.title
        menuListItemView?.typeface = when (LanguageHelper.isCompactLayout()) {
            true -> Typeface.DEFAULT_BOLD
            false -> TypefaceHelper.INSTANCE.a(context)
        }
        val radioGroup = holder?.getView(R.id.radioGroup) as LineWrapRadioGroup?
        radioGroup?.removeAllViews()

        item.items?.forEach { subItem ->
            val itemLayout = ViewGroup.inflate(context, R.layout.item_dropdownmenu_multi_item, null)
            val textView = itemLayout.findViewById<TextView>(R.id.name)
            textView.text = subItem.text

            // Keeping the TextView on the model lets a later single-choice tap restyle sibling
            // chips without rebinding the row.
            subItem.selectTextView = textView
            val isChecked = selectedItems?.firstOrNull {
                it.value == subItem.value
            } != null
            updateItemStyle(textView, isChecked)
            textView.setOnClickListener {
                // Membership is looked up again at tap time because the shared list may have
                // changed since bind.
                val removeItem = selectedItems?.firstOrNull {
                    it.value == subItem.value
                }

                // 处理单选逻辑
                if (removeItem != null) {
                    selectedItems?.remove(removeItem)
                } else {
                    // Example: a single-choice group with options A and B and A selected; tapping
                    // B restyles A as unselected, removes A, then adds B; tapping B again only
                    // removes B.
                    if (item.isSingle) {
                        val removeItems = ArrayList<Item>()
                        selectedItems?.forEach {
                            item.items?.forEach { subItem ->
                                if (it.value == subItem.value) {
                                    removeItems.add(subItem)
                                    // 处理更新TextView状态
                                    subItem.selectTextView?.let { textView -> updateItemStyle(textView, false) }
                                }
                            }
                        }
                        if (removeItems.isNotEmpty()) {
                            selectedItems?.removeAll(removeItems)
                        }
                    }
                    selectedItems?.add(subItem)
                }
                onSelectionChanged?.invoke()
                // removeItem being null means the value was just added, so the chip is drawn as
                // selected.
                updateItemStyle(it as TextView, removeItem == null)
            }
            radioGroup?.addView(itemLayout)
            // Registered after each chip is added; when the count exceeds 3 lines the group is
            // marked as expandable, and the expand view's toggle result is stored in isExpand.
            radioGroup?.setMaxLines(3) {
                item.isHaveExpand = it > 3
                Timber.INSTANCE.c("lineCount = $it")
                radioGroup.setWrapContent(item.isExpand)
                (holder?.getView(R.id.trans_expand_shape) as FilterExpandRetractView?)?.initView(
                    item.isHaveExpand,
                    item.isExpand,
                    expanded
                ) {
                    radioGroup.setWrapContent(it)
                    item.isExpand = it
                }
            }
        }
    }

    /**
     * A null isSelected is styled the same as false.
     */
    private fun updateItemStyle(view: TextView, isSelected: Boolean?) {
        if (isSelected == true) {
            view.setTextColor(Color.WHITE)
            view.setBackgroundResource(R.drawable.bg_color_blue_corner_15_selector)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
            view.setBackgroundResource(R.drawable.bg_color_grey_corner_15_selector)
        }
    }


    /**
     * Replaces the selection contents; a null or empty list leaves it empty. No rebind is
     * triggered here, so views change only when rows are next bound.
     */
    fun setItems(_list: List<Item>?, _expanded: Boolean = true) {
        expanded = _expanded
        selectedItems?.clear()
        _list?.apply {
            if (_list.isNotEmpty())
                selectedItems?.addAll(_list)
        }
    }
}
