/*
 * Shows a screen of toggleable filter chips for the map and hands the chosen filters back to the
 * caller as a MapFilterConfig. A fragment opens it through start with its current config. onCreate
 * restores that config, builds each chip group from it and pre-selects the chips that match. Flag
 * filters (children, accessibility, express, single line, restroom) are written into filterConfig
 * the moment a chip is toggled. List filters (place, height, event, area) are rebuilt from the
 * chips' selection state by collectFilterConfig. Every toggle refreshes the reset button, and the
 * complete button collects the config, returns it and finishes.
 */
package com.torbetix.app.map

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.login2.LoginManager
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.widget.AutoWrapLineLayout

class MapFilterActivity : BaseActivity() {
    /**
     * Shared state: the setup methods read it to pre-select chips, click handlers and
     * collectFilterConfig write it, and reset replaces it with a fresh instance.
     */
    var filterConfig = MapFilterConfig()
    /**
     * Deselects every child of the layout except the one at keepIndex; passing -1 matches no
     * index, so every child is cleared. A null layout does nothing. Each child must be a TextView
     * or the cast throws.
     */
    fun clearSelectionExcept(layout: AutoWrapLineLayout?, keepIndex: Int) {
        layout?.let {
            for (index in 0 until it.childCount) {
                if (index != keepIndex) {
                    (it.getChildAt(index) as TextView).isSelected = false
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun createFilterView(): TextView = (layoutInflater.inflate(R.layout.item_indoor_filter, null) as TextView).also {
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(it)
    }

    /**
     * Rebuilds the four comma-separated list fields from the current selection state of their chip
     * groups, in child order. Flag fields are left alone because click handlers already set them.
     * An empty string means nothing is selected in that group.
     */
    fun collectFilterConfig() {
        var config = findViewById<AutoWrapLineLayout>(R.id.map_filter_config_place)
        var builder = StringBuilder()
        // Outdoor is stored as "2", indoor as "1"
        for (index in 0 until config.childCount) {
            if (config.getChildAt(index).isSelected) {
                // Example: with both place chips selected the builder holds "2,1," and indoor
                // becomes "2,1".
                builder.append(if (index != 0) "1" else "2").append(",")
            }
        }
        // Drops the trailing comma left by the loop; the isNotEmpty check avoids a substring of
        // length -1 when no chip is selected.
        filterConfig.indoor = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""

        config = findViewById(R.id.map_filter_config_height)
        builder = StringBuilder()
        for (index in 0 until config.childCount) {
            if (config.getChildAt(index).isSelected) {
                // Height and event ids are one-based positions, so selecting the first and third
                // chips gives "1,3".
                builder.append(index + 1).append(",")
            }
        }
        filterConfig.height_content = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""

        config = findViewById(R.id.map_filter_config_event)
        builder = StringBuilder()
        for (index in 0 until config.childCount) {
            if (config.getChildAt(index).isSelected) {
                builder.append(index + 1).append(",")
            }
        }
        filterConfig.activity_type = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""

        config = findViewById(R.id.map_filter_config_store)
        builder = StringBuilder()
        // Store chips map to area ids in display order
        for (index in 0 until config.childCount) {
            if (config.getChildAt(index).isSelected) {
                // Example: selecting the first and fifth store chips gives area "5,1".
                // setupStoreFilters restores with the same table read the other way.
                when (index) {
                    0 -> builder.append("5")
                    1 -> builder.append("7")
                    2 -> builder.append("2")
                    3 -> builder.append("4")
                    4 -> builder.append("1")
                    5 -> builder.append("6")
                    6 -> builder.append("8")
                    7 -> builder.append("3")
                }
                builder.append(",")
            }
        }
        filterConfig.area = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""
    }

    /**
     * Calls collectFilterConfig first so the list fields match the chips before checking. The
     * reset button is highlighted only while isEmptyValue reports the config as not empty.
     */
    fun updateResetState() {
        collectFilterConfig()
        findViewById<TextView>(R.id.map_filter_reset).isSelected = !filterConfig.isEmptyValue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_filter)
        applyFonts()
        setColorImmersionBar(findViewById(R.id.map_select_tb), R.color.color_0368D9, 1f)
        mImmersionBar?.keyboardEnable(true)?.init()
        // In the release environment the event group and the restroom section are hidden. The
        // event chips are still built below, so a restored activity_type survives
        // collectFilterConfig.
        if (CodeUtil.getVersionEnvRelease()) {
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_event).visibility = View.GONE
            findViewById<TextView>(R.id.map_filter_config_title_restroom).visibility = View.GONE
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_restroom).visibility = View.GONE
            findViewById<View>(R.id.map_filter_config_line1).visibility = View.GONE
            findViewById<View>(R.id.map_filter_config_line2).visibility = View.GONE
        }
        (intent.getSerializableExtra("value") as? MapFilterConfig)?.let {
            filterConfig = it
        }
        setupPlaceFilters()
        setupProjectFilters()
        setupSpecialFilters()
        setupEventFilters()
        setupStoreFilters()
        setupRestroomFilters()
        // Runs after every group is populated, because collectFilterConfig reads the chips.
        updateResetState()
        findViewById<TextView>(R.id.map_filter_complete).setOnClickListener {
            // Collects again so the returned list fields reflect the final chip state; -1 is
            // Activity.RESULT_OK, and the config travels under REQUEST_RESULT.
            collectFilterConfig()
            setResult(-1, Intent().putExtra(REQUEST_RESULT, filterConfig))
            val user = LoginManager.getInstance().user
            val params: MutableMap<String, Any?> = HashMap()
            params[CIAM_UUID] = user?.ciam_id
            params["page"] = outdoor
            AnalyticsTracker.trackEvent("click_filter_complete", "", params)
            finish()
        }
        findViewById<TextView>(R.id.map_filter_reset).setOnClickListener {
            // The button acts only while highlighted, that is, while some filter is set.
            if (it.isSelected) {
                resetSelections()
                // A new config is needed as well as clearing the chips, because the flag fields
                // are stored in filterConfig and are not derived from chip state.
                filterConfig = MapFilterConfig()
                // The button was selected to get here, so this always turns the highlight off.
                it.isSelected = !it.isSelected
                val user = LoginManager.getInstance().user
                val params: MutableMap<String, Any?> = HashMap()
                params[CIAM_UUID] = user?.ciam_id
                params["page"] = outdoor
                AnalyticsTracker.trackEvent("click_filter_reset", "", params)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause so each visible period is tracked under the same page
        // name.
        AnalyticsTracker.onPageStart(this, "arrive_filter")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_filter")
    }

    fun resetSelections() {
        // -1 matches no child index, so every chip in each group is cleared.
        clearSelectionExcept(findViewById(R.id.map_filter_config_place), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_project), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_height), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_special), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_event), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_store), -1)
        clearSelectionExcept(findViewById(R.id.map_filter_config_restroom), -1)
    }

    fun setupEventFilters() {
        val names = arrayOf(resources.getString(R.string.indoor_filter_show_event), resources.getString(R.string.indoor_filter_show_tour_event))
        for (index in names.indices) {
            val textView = createFilterView().apply {
                text = names[index]
                // Restoring uses contains, so the stored value may hold both ids, "1" for the first
                // chip and "2" for the second.
                if (index == 0 && filterConfig.activity_type?.contains("1") == true) {
                    isSelected = true
                }
                if (index == 1 && filterConfig.activity_type?.contains("2") == true) {
                    isSelected = true
                }
                setOnClickListener {
                    // Only the chip state changes here; activity_type is rebuilt from the chips by
                    // updateResetState through collectFilterConfig.
                    isSelected = !isSelected
                    updateResetState()
                    val user = LoginManager.getInstance().user
                    val params: MutableMap<String, Any?> = HashMap()
                    params[CIAM_UUID] = user?.ciam_id
                    params["page"] = outdoor
                    AnalyticsTracker.trackEvent("click_filter_activity_type", "", params)
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_event).addView(textView)
        }
    }

    fun setupPlaceFilters() {
        val names = arrayOf(resources.getString(R.string.indoor_filter_outdoor), resources.getString(R.string.indoor_filter_indoor))
        for (index in names.indices) {
            val textView = createFilterView().apply {
                // Place ids run opposite to chip order: the first (outdoor) chip restores from "2"
                // and the second from "1", matching collectFilterConfig.
                if ((index == 0 && filterConfig.indoor.contains("2")) || (index == 1 && filterConfig.indoor.contains("1"))) {
                    isSelected = true
                }
                text = names[index]
                setOnClickListener {
                    isSelected = !isSelected
                    val user = LoginManager.getInstance().user
                    val params: MutableMap<String, Any?> = HashMap()
                    params[CIAM_UUID] = user?.ciam_id
                    params["page"] = outdoor
                    AnalyticsTracker.trackEvent("click_filter_inout", "", params)
                    updateResetState()
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_place).addView(textView)
        }
    }

    fun setupProjectFilters() {
        val names = arrayOf(
            resources.getString(R.string.indoor_filter_suitable_children),
            resources.getString(R.string.indoor_filter_accessible_facilities),
            resources.getString(R.string.indoor_filter_support_express)
        )
        for (index in names.indices) {
            val textView = createFilterView().apply {
                text = names[index]
                if (index == 0 && TextUtils.equals("1", filterConfig.is_children_line_up)) {
                    isSelected = true
                }
                if (index == 1 && TextUtils.equals("1", filterConfig.is_accessibility)) {
                    isSelected = true
                }
                if (index == 2 && TextUtils.equals("1", filterConfig.is_support_express)) {
                    isSelected = true
                }
                setOnClickListener {
                    // Toggles first, so the flag written below reflects the new state: "1" when
                    // selected, an empty string when not.
                    isSelected = !isSelected
                    if (index == 0) {
                        if (isSelected) {
                            filterConfig.is_children_line_up = "1"
                        } else {
                            filterConfig.is_children_line_up = ""
                        }
                        val user = LoginManager.getInstance().user
                        val params: MutableMap<String, Any?> = HashMap()
                        params[CIAM_UUID] = user?.ciam_id
                        params["page"] = outdoor
                        AnalyticsTracker.trackEvent("click_filter_children_line_up", "", params)
                    } else if (index == 1) {
                        if (isSelected) {
                            filterConfig.is_accessibility = "1"
                        } else {
                            filterConfig.is_accessibility = ""
                        }
                        val user = LoginManager.getInstance().user
                        val params: MutableMap<String, Any?> = HashMap()
                        params[CIAM_UUID] = user?.ciam_id
                        params["page"] = outdoor
                        AnalyticsTracker.trackEvent("click_filter_accessibility", "", params)
                    } else if (index == 2) {
                        if (isSelected) {
                            filterConfig.is_support_express = "1"
                        } else {
                            filterConfig.is_support_express = ""
                        }
                        val user = LoginManager.getInstance().user
                        val params: MutableMap<String, Any?> = HashMap()
                        params[CIAM_UUID] = user?.ciam_id
                        params["page"] = outdoor
                        AnalyticsTracker.trackEvent("click_filter_support_express", "", params)
                    }
                    updateResetState()
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_project).addView(textView)
        }
        // For non-Chinese languages the group gets a fixed height of DensityUtils.a(70) and
        // wrap-content width (-2), with left and top margins.
        if (!LanguageHelper.isChinese()) {
            val params = LinearLayout.LayoutParams(-2, DensityUtils.a(70)).apply {
                setMargins(DensityUtils.a(30), DensityUtils.a(10), 0, 0)
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_project).layoutParams = params
        }
    }

    fun setupRestroomFilters() {
        val names = arrayOf(resources.getString(R.string.indoor_filter_baby_room), resources.getString(R.string.indoor_filter_accessible_facilities))
        for (index in names.indices) {
            val textView = createFilterView().apply {
                text = names[index]
                when (index) {
                    // Unlike the other groups this assigns the result directly, so a value other
                    // than "1" leaves the chip unselected.
                    0 -> isSelected = TextUtils.equals("1", filterConfig.restroom_is_mother_baby)
                    1 -> isSelected = TextUtils.equals("1", filterConfig.restroom_is_accessibility)
                }
                setOnClickListener {
                    isSelected = !isSelected
                    if (index == 0) {
                        if (isSelected) {
                            filterConfig.restroom_is_mother_baby = "1"
                        } else {
                            filterConfig.restroom_is_mother_baby = ""
                        }
                        val user = LoginManager.getInstance().user
                        val params: MutableMap<String, Any?> = HashMap()
                        params[CIAM_UUID] = user?.ciam_id
                        params["page"] = outdoor
                        AnalyticsTracker.trackEvent("click_filter_restroom_mother_baby", "", params)
                    } else if (index == 1) {
                        if (isSelected) {
                            filterConfig.restroom_is_accessibility = "1"
                        } else {
                            filterConfig.restroom_is_accessibility = ""
                        }
                        val user = LoginManager.getInstance().user
                        val params: MutableMap<String, Any?> = HashMap()
                        params[CIAM_UUID] = user?.ciam_id
                        params["page"] = outdoor
                        AnalyticsTracker.trackEvent("click_filter_restroom_accessibility", "", params)
                    }
                    updateResetState()
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_restroom).addView(textView)
        }
    }

    fun setupSpecialFilters() {
        val names = arrayOf(resources.getString(R.string.indoor_filter_individual))
        for (index in names.indices) {
            val textView = createFilterView().apply {
                if (TextUtils.equals("1", filterConfig.is_single_line_up)) {
                    isSelected = true
                }
                text = names[index]
                setOnClickListener {
                    // Leaves the clicked chip untouched so its own toggle below still works; any
                    // other chip in the group would be deselected, making the group single-choice.
                    clearSelectionExcept(this@MapFilterActivity.findViewById<AutoWrapLineLayout>(R.id.map_filter_config_special), index)
                    isSelected = !isSelected
                    if (isSelected) {
                        filterConfig.is_single_line_up = "1"
                    } else {
                        filterConfig.is_single_line_up = ""
                    }
                    updateResetState()
                    val user = LoginManager.getInstance().user
                    val params: MutableMap<String, Any?> = HashMap()
                    params[CIAM_UUID] = user?.ciam_id
                    params["page"] = outdoor
                    AnalyticsTracker.trackEvent("click_filter_single_line_up", "", params)
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_special).addView(textView)
        }
    }

    fun setupStoreFilters() {
        val names = arrayOf(
            resources.getString(R.string.indoor_filter_riverworld),
            resources.getString(R.string.indoor_filter_minions),
            resources.getString(R.string.indoor_filter_hollywood),
            resources.getString(R.string.indoor_filter_kungfu_Panda),
            resources.getString(R.string.indoor_filter_urban_road),
            resources.getString(R.string.indoor_filter_jurassic),
            resources.getString(R.string.indoor_filter_transformers),
            resources.getString(R.string.indoor_filter_harry_potter)
        )
        for (index in names.indices) {
            val textView = createFilterView().apply {
                text = names[index]
                when (index) {
                    // Restoring checks with contains, so an area of "5,1" selects the first and
                    // fifth chips.
                    0 -> isSelected = filterConfig.area.contains("5")
                    1 -> isSelected = filterConfig.area.contains("7")
                    2 -> isSelected = filterConfig.area.contains("2")
                    3 -> isSelected = filterConfig.area.contains("4")
                    4 -> isSelected = filterConfig.area.contains("1")
                    5 -> isSelected = filterConfig.area.contains("6")
                    6 -> isSelected = filterConfig.area.contains("8")
                    7 -> isSelected = filterConfig.area.contains("3")
                }
                setOnClickListener {
                    isSelected = !isSelected
                    updateResetState()
                    val user = LoginManager.getInstance().user
                    val params: MutableMap<String, Any?> = HashMap()
                    params[CIAM_UUID] = user?.ciam_id
                    params["page"] = outdoor
                    AnalyticsTracker.trackEvent("click_filter_area", "", params)
                }
            }
            findViewById<AutoWrapLineLayout>(R.id.map_filter_config_store).addView(textView)
        }
        // The store group's height depends on language: 175 for Chinese and 260 otherwise, both
        // passed through DensityUtils.a, with wrap-content width.
        val params = LinearLayout.LayoutParams(-2, DensityUtils.a(if (LanguageHelper.isChinese()) 175 else 260)).apply {
            setMargins(DensityUtils.a(30), DensityUtils.a(10), 0, 0)
        }
        findViewById<AutoWrapLineLayout>(R.id.map_filter_config_store).layoutParams = params
    }

    fun applyFonts() {
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById(R.id.map_select_tb))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.indoor_filter_project_site))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.indoor_filter_project_features))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.indoor_filter_config_title_height))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.indoor_filter_config_title_special))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.indoor_filter_config_title_event))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.map_filter_config_title_store))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.map_filter_config_title_restroom))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.map_filter_reset))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView>(R.id.map_filter_complete))
    }

    companion object {
        const val REQUEST_RESULT = "mapFilterResult"
        /**
         * Page value sent with every analytics event from this screen.
         */
        const val outdoor = "\u5ba4\u5916\u5730\u56fe"
        const val CIAM_UUID = "ciam_uuid"

        /**
         * Does nothing when fragment is null. A null filterConfig is put as a null extra, and
         * onCreate then keeps the default config. The result comes back to the fragment under
         * requestCode.
         */
        fun start(fragment: Fragment?, requestCode: Int, filterConfig: MapFilterConfig?) {
            fragment?.apply {
                val intent = Intent(context, MapFilterActivity::class.java)
                intent.putExtra("value", filterConfig)
                startActivityForResult(intent, requestCode)
            }
        }
    }
}
