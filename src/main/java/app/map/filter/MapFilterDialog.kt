/*
 * Shows a bottom dialog of filter chips grouped into sections, and collects the property values
 * the user picks into the dialog's own MapFilterConfig. The constructor sets the content view, so
 * bindFilters can then find the views and inflate one row per FilterBean, with one TextView chip
 * per property. A chip's selected state follows whether its value is in filterConfig.properties.
 * ItemClickListener toggles chips and edits that set, the reset button clears it, and the complete
 * button sets confirmed and dismisses. FoldRunnable measures each section after layout and
 * collapses those taller than three rows, and FoldAction toggles them.
 */
package app.map.filter

import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.login2.LoginManager
import app.util.DensityUtils
import app.device.DisplayUtils
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.model.FilterTypeResponse.FilterBean
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapModeType
import com.torbetix.app.orderfood.widget.FilterExpandRetractView
import com.torbetix.app.widget.AutoWrapLineLayout
import f.g.a.g.h.h.ClickTracker

class MapFilterDialog(mContext: Context, style: Int) :
    Dialog(mContext, R.style.BottomDialog) {
    private val itemHeight: Int = DensityUtils.a(30)
    private val itemGap: Int = DensityUtils.a(16)
    /**
     * Working selection state, replaced by a copy of the caller's config in bindFilters. Chip
     * clicks and the reset button change its properties, and callers read it back through
     * getFilterConfig.
     */
    private var filterConfig: MapFilterConfig? = MapFilterConfig()
    /**
     * Becomes true only when the complete button is pressed. The show listener clears it on every
     * show, so after dismissal it tells a confirmed close apart from any other dismissal.
     */
    private var confirmed = false

    fun getFilterConfig(): MapFilterConfig? {
        return filterConfig
    }


    fun isConfirmed(): Boolean {
        return confirmed
    }

    fun setConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
    }

    /**
     * Walks every section row and treats its second child as the chip container, so this depends
     * on the item_map_filter_list child order. It clears only the visual selection; the reset
     * handler empties properties separately.
     */
    fun clearItemSelection(){
        val itemsLayout = findViewById<LinearLayout>(R.id.map_filter_items)
        itemsLayout?.also {
            for (i in 0 until it.childCount) {
                val child: ConstraintLayout = it.getChildAt(i) as ConstraintLayout
                val flowlayout = child.getChildAt(1) as AutoWrapLineLayout
                for (k in 0 until flowlayout.childCount) {
                    val textView = flowlayout.getChildAt(k) as TextView
                    textView.isSelected = false
                }
            }
        }
    }

    init {
        DensityUtils.a(12)
        DensityUtils.a(28)
        setContentView(R.layout.map_filter_bottom_dialog)
        // Resets the flag each time the dialog appears, so a confirmation from an earlier showing
        // is not read again.
        setOnShowListener { setConfirmed(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasNavBar = DisplayUtils.hasNavigationBar(getContext())
        val contentResolver: ContentResolver = getContext().getContentResolver()
        val keyName = getNavigationBarKey()
        // A missing setting reads as 0, which counts as not hidden. Any nonzero value for the
        // brand-specific key selects the taller height branch below.
        val hiddenInNavigation = Settings.Global.getInt(contentResolver, keyName, 0) != 0
        getWindow()?.also { window: Window ->
            window.setGravity(Gravity.BOTTOM)
            val params =
                window.attributes
            params.width =
                window.context?.resources?.displayMetrics?.widthPixels ?: 0
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes.dimAmount = 0.4f
            val statusBarHeight = DisplayUtils.getStatusBarHeight(
                window.context
            )
            // Heights scale the screen height by 655/812 or 680/812 with integer division. For
            // example, a 1624 screen with no navigation bar gives 1624*655/812 = 1310. With a
            // visible bar and a 48 status bar it gives (1624-48)*655/812 = 1271.
            if (!hasNavBar) {
                window.attributes.height = DisplayUtils.getScreenHeight() * 655 / 812
            } else if (hiddenInNavigation) {
                window.attributes.height =
                    DisplayUtils.getScreenHeight() * 680 / 812
            } else {
                window.attributes.height =
                    (DisplayUtils.getScreenHeight() - statusBarHeight) * 655 / 812
            }
            window.attributes.alpha = 9.toFloat()
        }
    }

    fun updateResetButton(){
        val btnReset = findViewById<TextView>(R.id.map_filter_bottom_reset)
        // Selected means something is chosen that can be reset. The !! relies on filterConfig
        // being non-null, which holds from construction and after each bindFilters call.
        btnReset.isSelected = !filterConfig!!.isEmptyValue()
    }

    fun bindFilters(
        filterSections: List<FilterBean>?, filterConfig: MapFilterConfig,mMapModeType: MapModeType
    ) {
        val itemsLayout = findViewById<LinearLayout>(R.id.map_filter_items)
        val tvTitle = findViewById<TextView>(R.id.map_filter_dialog_title)
        val btnReset = findViewById<TextView>(R.id.map_filter_bottom_reset)
        val btnComplete = findViewById<TextView>(R.id.map_filter_bottom_complete)
        // Clears rows from any earlier binding so that calling bindFilters again does not
        // duplicate sections.
        itemsLayout.removeAllViews()
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(tvTitle)
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(btnReset)
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(btnComplete)
        val sections: MutableList<FilterBean> = ArrayList()
        if (filterSections != null) {
            sections.addAll(filterSections)
        }
        // Edits apply to this copy rather than to the argument the caller passed in.
        this.filterConfig = filterConfig.copy()
        for ((si, section) in sections.withIndex()) {
            val itemView = View.inflate(
                context,
                R.layout.item_map_filter_list, null
            )
            val itemTitle =
                itemView.findViewById<TextView>(R.id.map_filter_item_title)
            itemTitle.text = section.label
            // Removes the top margin of the first section's title only, so the list starts flush.
            if (si == 0) {
                val tv = itemView.findViewById<TextView>(R.id.map_filter_item_title)
                (tv.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            }
            if (section.property_list != null && !section.property_list.isEmpty()) {
                for (i in section.property_list.indices) {
                    val filterItem = layoutInflater.inflate(
                        R.layout.item_indoor_filter,
                        null
                    ) as TextView
                    IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(filterItem)
                    filterItem.text = section.property_list[i].text
                    Log.i("robin-0906", "FilterDialog click result ："+filterItem.text +' ')
                    filterItem.height = itemHeight
                    // Preselects chips whose value is already in the copied config, which restores
                    // an earlier choice when the dialog is rebound.
                    filterItem.isSelected = this.filterConfig?.properties?.contains(
                        section.property_list[i].value) ?: true

                    // Passes the chip index i and the section index si so the listener can find
                    // sibling chips by position inside the section row.
                    filterItem.setOnClickListener(ItemClickListener(filterItem, section, i, si, this))

                    itemView.findViewById<AutoWrapLineLayout>(R.id.map_filter_place)
                        .addView(filterItem)
                }
            }

            // Measure the wrapped rows once laid out and fold the section if it is taller than three rows
            val container =
                itemView.findViewById<AutoWrapLineLayout>(R.id.map_filter_place)
            // Posting defers measuring until the container has been laid out, when its height
            // reflects the wrapped rows.
            val runnable: Runnable = FoldRunnable(itemView, this@MapFilterDialog)
            container.post(runnable)

            findViewById<LinearLayout>(R.id.map_filter_items).addView(itemView)
        }

        updateResetButton()

        btnComplete.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(getview: View) {
                ClickTracker.trackClick(this, getview)
                // The flag is set before dismiss so that dismiss listeners already see the
                // confirmed state.
                this@MapFilterDialog.setConfirmed(true)
                this@MapFilterDialog.dismiss()
            }
        })
        btnReset.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(getview: View) {
                ClickTracker.trackClick(this, getview)
                // The analytics event fires only when the button was selected, meaning there was a
                // selection. Clearing below runs either way.
                if (getview.isSelected) {
                    clearItemSelection()
                    getview.isSelected = !getview.isSelected

                    var maps:MutableMap<String, Any?> = mutableMapOf()
                    maps["ciam_uuid"] = LoginManager.getInstance().getUser()?.ciam_id
                    maps["page"] = "室外地图"
                    AnalyticsTracker.trackEvent("click_filter_reset", "", maps)

                }
                clearItemSelection()
                // Empties the shared property set that chips and updateResetButton read. The reset
                // button keeps whatever state it had before this branch.
                getFilterConfig()?.properties?.clear();
            }
        })
    }

    /**
     * Picks the Settings.Global key that the brand uses for its navigation bar mode. An empty
     * brand, or a brand not listed here, falls back to the default key.
     */
    private fun getNavigationBarKey(): String {
        var key: String? = "navigationbar_is_min"
        if (TextUtils.isEmpty(Build.BRAND)) {
            return key.toString()
        }
        if (Build.BRAND.equals("HUAWEI", ignoreCase = true)) {
            key = "navigationbar_is_min"
        }
        if (Build.BRAND.equals("XIAOMI", ignoreCase = true)) {
            key = "force_fsg_nav_bar"
        }
        if (Build.BRAND.equals("VIVO", ignoreCase = true) || Build.BRAND.equals(
                "OPPO",
                ignoreCase = true
            )
        ) {
            key = "navigation_gesture_on"
        }
        return key!!
    }

    /**
     * Sets the container height. fold=true keeps the full content height, and false trims it to
     * three rows. For example, with a row pitch of itemHeight+itemGap = 92, contentHeight 400 and
     * 5 lines, the trimmed height is 400 - 2*92 = 216.
     */
    private fun changeLineLayoutHeight(layout: AutoWrapLineLayout, contentHeight: Int, lineCount: Int, fold: Boolean) {
        Log.i("casey","FilterDialog changeLineLayoutHeight : "+fold+"")
        val params = layout.layoutParams
        params.height = contentHeight
        if (!fold) {
            params.height =
                contentHeight - (lineCount - 3) * (itemHeight + itemGap)
        }
        layout.layoutParams = params
    }

    class FoldRunnable(private val view: View, private val dialog: MapFilterDialog): Runnable {
        override fun run() {
            val container = view.findViewById<AutoWrapLineLayout>(R.id.map_filter_place)
            val contentHeight = container.height
            // Rounds the row count up. With pitch 92 and height 400, 400/92 = 4 and the remainder
            // 32 adds one row, giving 5.
            var lineCount = contentHeight / (dialog.itemHeight + dialog.itemGap)
            if (contentHeight % (dialog.itemHeight + dialog.itemGap) > 0) {
                lineCount += 1
            }
            // Sections of more than three rows start collapsed and get a toggle. Shorter sections
            // get the expand view initialised without a click action.
            if (lineCount > 3) {
                view.findViewById<FilterExpandRetractView>(R.id.ferv_expand)
                    .setViewFoldText(false)
                dialog.changeLineLayoutHeight(
                    view.findViewById<AutoWrapLineLayout>(R.id.map_filter_place),
                    contentHeight,
                    lineCount,
                    false
                )
                // The click action keeps the measured full height and row count, so later toggles
                // do not re-measure the collapsed container.
                view.findViewById<FilterExpandRetractView>(R.id.ferv_expand)
                    .onClick2(method = FoldAction(contentHeight, lineCount))
            } else {
                view.findViewById<FilterExpandRetractView>(R.id.ferv_expand)
                    .initView(false, false, true) {}
            }
        }

        /**
         * Click action for the expand view. It flips its open status and resizes the section to
         * match.
         */
        inner class FoldAction(private val contentHeight: Int, private val lineCount: Int) : () -> Unit {
            /**
             * Callback handed to the expand view, which resizes the container with whatever fold
             * value the view reports.
             */
            inner class FoldCallback : (Boolean) -> Unit {
                override fun invoke(p1: Boolean) {
                    onFoldToggled(p1)
                }

                fun onFoldToggled(fold: Boolean) {
                    dialog.changeLineLayoutHeight(
                        view.findViewById<AutoWrapLineLayout>(R.id.map_filter_place),
                        contentHeight,
                        lineCount,
                        fold
                    )
                }
            }

            override fun invoke() {
                val ferv = view.findViewById<FilterExpandRetractView>(R.id.ferv_expand)
                // Reinitialises the view with the opposite of its current openStatus, then reads
                // openStatus back to size the container. Full height is used when open, three rows
                // when closed.
                ferv.initView(true, !ferv.openStatus, true, FoldCallback())
                dialog.changeLineLayoutHeight(
                    view.findViewById<AutoWrapLineLayout>(R.id.map_filter_place),
                    contentHeight,
                    lineCount,
                    ferv.openStatus
                )
            }

        }
    }

    class ItemClickListener(private val tv: TextView, private val section: FilterBean, private val i: Int, private val si: Int, private val dialog: MapFilterDialog):
        View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackClick(this, v)
            // Single-choice sections: deselect every other option first
            if (section.is_selection != 1){
                val itemsLayout = dialog.findViewById<LinearLayout>(R.id.map_filter_items)
                val child = itemsLayout.getChildAt(si) as ConstraintLayout;
                var secondChild=child.getChildAt(1) as AutoWrapLineLayout;
                var sc=secondChild.childCount
                for ( gd in 0..<sc) {
                    var target = secondChild.getChildAt(gd) as TextView
                    if (target.isSelected && gd != i) {
                        dialog.getFilterConfig()?.properties?.remove(section.property_list!![gd].value)
                        target.isSelected = !target.isSelected
                    }
                }
            }
            // Toggles the tapped chip and mirrors the new state into properties. Selecting an
            // already selected single-choice chip deselects it, leaving nothing chosen.
            tv.isSelected = !tv.isSelected
            if (tv.isSelected) {
                dialog.getFilterConfig()?.properties?.add(section.property_list!![i].value)
            }else{
                dialog.getFilterConfig()?.properties?.remove(section.property_list!![i].value)
            }
            // Keeps the reset button's selected state in step with whether any properties remain
            // after this click.
            dialog.updateResetButton()
        }
    }
}
