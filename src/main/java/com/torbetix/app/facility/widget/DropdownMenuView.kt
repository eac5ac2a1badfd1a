/*
 * Keeps one open tab at a time in selectedTab, and the adapter it showed in adapter. selectTab
 * restyles the old and the new tab, puts the adapter into the shared RecyclerView and shows the
 * panel. closeMenu reports the adapter to onDismiss, restyles the tab as closed and hides the
 * whole view. Confirm reports to onConfirm and then closes through closeMenu, so when a listener
 * and an adapter are set, onConfirm is followed by onDismiss for the same adapter. Reset reports
 * to onReset and leaves the panel open.
 */
package com.torbetix.app.facility.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R

/**
 * Drop-down panel under a row of filter tabs. Selecting a tab opens the panel with that tab's
 * list; selecting it again, tapping the dimmed background or [closeMenu] closes it. Filter tabs
 * also show reset and confirm buttons, reported to the [OnMenuActionListener].
 */
class DropdownMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface OnMenuActionListener {
        fun onConfirm(adapter: BaseRecyclerAdapter<*>)
        fun onDismiss(adapter: BaseRecyclerAdapter<*>)
        fun onReset(adapter: BaseRecyclerAdapter<*>)
    }

    /**
     * Set through setOnConfirmClickListener. It receives all three actions, and while it is null
     * the buttons only close or do nothing.
     */
    private var listener: OnMenuActionListener? = null
    private var selectedTab: TextView? = null
    /**
     * Not cleared by closeMenu, so a later close with no tab open still reports this same adapter
     * to onDismiss.
     */
    private var adapter: BaseRecyclerAdapter<*>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dropdownmenu_layout, this, true)
        findViewById<View>(R.id.dropDownMenuTransparentBgView)?.setOnClickListener { closeMenu() }
        findViewById<View>(R.id.confirmView)?.setOnClickListener {
            adapter?.let { listener?.onConfirm(it) }
            closeMenu()
        }
        findViewById<View>(R.id.resetView)?.setOnClickListener { adapter?.let { listener?.onReset(it) } }
    }

    fun setOnConfirmClickListener(listener: OnMenuActionListener) {
        this.listener = listener
    }

    /** Enables the reset button while something is selected. */
    fun setOnResetClickListener(selected: Boolean) {
        findViewById<View>(R.id.resetView)?.isEnabled = selected
    }

    fun selectTab(textView: TextView?, adapter: BaseRecyclerAdapter<*>?, filterMenu: Boolean = false) {
        // A tap on the open tab, or a null tab, closes the panel instead of reopening it. For
        // example, tapping A opens A, tapping A again closes it, and tapping B next opens B.
        if (textView == null || textView == selectedTab) {
            closeMenu()
            return
        }
        // Puts the previous tab back into the closed style before the new tab gets the selected
        // face and the up arrow.
        selectedTab?.let { styleTab(it, false) }
        selectedTab = textView
        styleTab(textView, true)
        this.adapter = adapter
        findViewById<RecyclerView>(R.id.dropDownMenuRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Only filter menus show the confirm and reset buttons. Other lists close through the
        // background or by tapping their tab again.
        val buttons = if (filterMenu) View.VISIBLE else View.GONE
        findViewById<View>(R.id.confirmView)?.visibility = buttons
        findViewById<View>(R.id.resetView)?.visibility = buttons
        findViewById<View>(R.id.layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.dropDownMenuTransparentBgView)?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun closeMenu() {
        // onDismiss runs before the tab is restyled and the view is hidden.
        adapter?.let { listener?.onDismiss(it) }
        selectedTab?.let { styleTab(it, false) }
        selectedTab = null
        visibility = View.GONE
    }

    private fun styleTab(tab: TextView, selected: Boolean) {
        tab.typeface = when {
            // With the system typeface, a selected tab is bold and the others are normal.
            // Otherwise TypefaceHelper's c is used for the selected tab and a for the others.
            LanguageHelper.useSystemTypeface() -> if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            selected -> TypefaceHelper.INSTANCE.c(context)
            else -> TypefaceHelper.INSTANCE.a(context)
        }
        tab.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, if (selected) R.drawable.arrow_up else R.drawable.arrow_down), null
        )
    }
}
