/*
 * Shows a full-screen filter page for the indoor map, builds a group of toggleable text items for
 * each filter category and returns the chosen filters to the caller. initView first restores the
 * last saved IndoorFilterConfig, then each setup method creates its items preselected from that
 * config, so the loading step must come before the setup calls. Every item click toggles its own
 * selected state and calls refreshFilterState, which rebuilds the place, height, event and area
 * values in filterConfig and enables the reset button when anything is chosen. The project,
 * special and restroom groups instead write their flags into filterConfig directly inside their
 * click handlers. The complete button saves the config as JSON under SP_INDOOR_FILTER, returns it
 * with RESULT_OK and closes the page with a slide-out transition.
 */
package com.torbetix.app.indoormap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.login2.LoginManager
import app.nativestore.NativePrefs
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.indoormap.model.IndoorFilterConfig
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.widget.AutoWrapLineLayout

/**
 * 室内地图筛选页：呈现各项筛选条件，
 * 选中结果通过 RESULT_OK 回传 [IndoorFilterConfig]。
 */
class IndoorFilterActivity : NetworkTempleteActivity() {

    /**
     * Single mutable filter state shared by every handler on the page. It is replaced wholesale in
     * initView and on reset, and otherwise changed in place. Flags use "1" for on and "" for off,
     * and multi-choice groups hold comma-joined codes.
     */
    var filterConfig = IndoorFilterConfig()

    companion object {
        const val CIAM_UUID = "ciam_uuid"

        /** 本地缓存筛选条件的 key。 */
        const val SP_INDOOR_FILTER      = "sp_indoor_filter"
        // Sent as the "page" value in every analytics event on this screen.
        const val indoor                = "室内地图"

        /**
         * 从 [activity] 启动筛选页；结果通过 [requestCode] 由调用方回调，
         * [bundle] 作为启动选项传入。
         */
        fun start(activity: Activity?, requestCode: Int, bundle: Bundle? = null) {
            // A null caller is ignored silently, so no page opens and no result will come back.
            if (activity == null) return
            // bundle is passed as the activity options of startActivityForResult, not as intent
            // extras, so the page itself reads nothing from it.
            ActivityCompat.startActivityForResult(activity, Intent(activity, IndoorFilterActivity::class.java), requestCode, bundle)
            // Pairs with the exit_to_top transition in finish, so the page slides in from the top
            // and later slides back out to the top.
            activity.overridePendingTransition(R.anim.enter_from_top, R.anim.anim_none)
        }
    }

    override fun getLayoutId() = R.layout.activity_indoor_filter

    override fun initView() {
        // 加载上次筛选
        val jsonString = NativePrefs.a(SP_INDOOR_FILTER,SP_INDOOR_FILTER,"")
        // The saved JSON is parsed back into a config, and the page starts from an empty
        // IndoorFilterConfig when parsing yields null. This must run before the setup methods
        // below, because each of them reads filterConfig to preselect its items.
        filterConfig = gson.fromJson(jsonString,IndoorFilterConfig::class.java) ?: IndoorFilterConfig()

        setupTitleFonts()
        setTransparentImmersionBar(null)

        // 埋点-筛选页
        Analytics.INSTANCE.c(this,"arrive_filter")

        // 位置-筛选
        setupPlaceFilter()
        // 项目-筛选
        setupProjectFilter()
        // 身高-筛选
        setupHeightFilter()
        // 特殊功能-筛选
        setupSpecialFilter()
        // 活动类型-筛选
        setupEventFilter()
        // 园区-筛选
        setupStoreFilter()
        // 洗手间-筛选
        setupRestroomFilter()
        // 重置按钮默认状态
        val resetBtn = findViewById<TextView>(R.id.indoor_filter_reset)
        // The button starts selected only when isEmptyValue reports that some filter is set. Its
        // click handler ignores taps while it is not selected.
        resetBtn.setSelected(!filterConfig.isEmptyValue())
    }

    /**
     * This and the next three base-class hooks are left empty because this page makes no network
     * request and reads nothing from its intent.
     */
    override fun reSubmitData() {}

    override fun requestData(firstRequest: Boolean) {}

    override fun setupView(requestCode: Int, success: Boolean, response: BaseResponse) {}

    override fun retriveIntent() {}

    override fun initListener() {
        // 完成按钮
        val completeBtn = findViewById<TextView>(R.id.indoor_filter_complete);
        completeBtn.setOnClickListener {
            val intent: Intent = Intent()
                .putExtra("requestResult", filterConfig)
            setResult(Activity.RESULT_OK, intent)
            // Values from the place, height, event and area groups are rebuilt from the current
            // item states before the config is saved.
            collectSelections()
            // The JSON written here is what initView parses on the next open, so the page reopens
            // with the same choices.
            NativePrefs.b(SP_INDOOR_FILTER,SP_INDOOR_FILTER,gson.toJson(filterConfig))
            // 埋点-筛选页完成按钮
            val currentLogin2User = LoginManager.getInstance().user;
            AnalyticsTracker.trackEvent("click_filter_complete","",mapOf(
                "ciam_uuid" to currentLogin2User?.ciam_id,
                "page" to indoor));
            // Goes through the overridden finish below, which applies the exit-to-top transition.
            finish()
        }

        // 重置按钮
        val resetBtn = findViewById<TextView>(R.id.indoor_filter_reset)
        resetBtn.setOnClickListener {
            // Acts only while the button is selected, that is while some filter is set. A tap on
            // an unselected reset button does nothing.
            if (it.isSelected){
                // Item views are cleared first and then the config is replaced. Replacing it also
                // resets the project, special and restroom flags, which are never rebuilt from the
                // views.
                clearAllSelections()
                filterConfig = IndoorFilterConfig()
                // This branch only runs while the button is selected, so this line always
                // deselects it.
                it.setSelected(!it.isSelected)

                // 埋点-筛选页重置按钮
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_reset","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
            }
        }
    }

    // ========== 筛选项填充 ==========

    /** 位置-筛选 */
    fun setupPlaceFilter() {
        val strArray = arrayOf(
            getResources().getString(R.string.indoor_filter_outdoor),
            getResources().getString(R.string.indoor_filter_indoor)
        )
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            // Outdoor is stored as "2" and indoor as "1", the codes collectSelections writes.
            item.isSelected = filterConfig.indoor.contains(if (i == 0) "2" else "1")
            item.setOnClickListener {
                it.isSelected = !it.isSelected
                // 埋点-筛选页选项
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_inout","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
                // refreshFilterState rebuilds filterConfig.indoor from all place items, so this
                // handler does not touch the config itself.
                refreshFilterState()
            }
            // Items are added in array order, so a child's index in the layout equals its index
            // here. collectSelections relies on this to map selections back to codes.
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_place).addView(item)
        }
    }

    /** 项目-筛选 */
    fun setupProjectFilter() {
        val strArray = arrayOf(
            getResources().getString(R.string.indoor_filter_suitable_children),
            getResources().getString(R.string.indoor_filter_accessible_facilities),
            getResources().getString(R.string.indoor_filter_support_express),
        )
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            // Each project item reads its own flag, and only "1" counts as selected. Any other
            // value, including "", leaves the item unselected.
            when (i) {
                0 -> item.isSelected = filterConfig.is_children_line_up() == "1"
                1 -> item.isSelected = filterConfig.is_accessibility() == "1"
                2 -> item.isSelected = filterConfig.is_support_express() == "1"
            }
            item.setOnClickListener {
                it.isSelected = !it.isSelected
                val currentLogin2User = LoginManager.getInstance().user
                // These flags are written here directly because, unlike the place, height, event
                // and area groups, collectSelections never reads the project group.
                when (i) {
                    0 -> {
                        if (it.isSelected) filterConfig.set_children_line_up("1")
                        else filterConfig.set_children_line_up("")
                        // 埋点-筛选页选项-该位置合适儿童游玩
                        AnalyticsTracker.trackEvent(
                            "click_filter_children_line_up", "", mapOf(
                                "ciam_uuid" to currentLogin2User?.ciam_id,
                                "page" to indoor
                            )
                        );
                    }
                    1 -> {
                        if (it.isSelected) filterConfig.set_accessibility("1")
                        else filterConfig.set_accessibility("")
                        // 埋点-筛选页选项-无障碍设施
                        AnalyticsTracker.trackEvent(
                            "click_filter_accessibility", "", mapOf(
                                "ciam_uuid" to currentLogin2User?.ciam_id,
                                "page" to indoor
                            )
                        );
                    }
                    2 -> {
                        if (it.isSelected) filterConfig.set_support_express("1")
                        else filterConfig.set_support_express("")
                        // 埋点-筛选页选项
                        AnalyticsTracker.trackEvent("click_filter_support_express","",mapOf(
                            "ciam_uuid" to currentLogin2User?.ciam_id,
                            "page" to indoor
                        ));
                    }
                }
                // Called after the flag is written, so the reset button state sees the new value.
                refreshFilterState()
            }
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_project).addView(item)
        }

        // For non-Chinese text the project group gets explicit layout params with a fixed height
        // of DensityUtils.a(70) and the same margins the store group uses. These replace the
        // params from the layout file.
        if (!LanguageHelper.isChinese()) { // 不是中文
            // 修改自定义 layoutParams, 决定自适应宽高
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.a(70)
            )
            layoutParams.setMargins(DensityUtils.a(30), DensityUtils.a(10), 0, 0)
            val configProject = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_project)
            configProject.layoutParams = layoutParams
        }
    }

    /** 身高-筛选 */
    fun setupHeightFilter() {
        // In release builds the height title and group are hidden, but the items are still created
        // below. A height saved earlier therefore stays preselected and is still collected into
        // height_content.
        if (CodeUtil.getVersionEnvRelease()) {
            //版本环境是release，隐藏身高筛选控件
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_height).setVisibility(View.GONE)
            findViewById<TextView>(R.id.indoor_filter_config_title_height).setVisibility(View.GONE)
        }

        // Labels are fixed strings, not resources. Index i is stored as code i + 1, so "80-120cm"
        // becomes "2".
        val strArray = arrayOf("≤ 80cm", "80-120cm", "≥ 120cm")
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            // Does a contains test on the comma-joined codes. For example, "1,3" preselects the
            // first and third items.
            item.setSelected(filterConfig.height_content.contains((i + 1).toString()))
            item.setOnClickListener {
                item.isSelected = !item.isSelected
                refreshFilterState()
                // 埋点-筛选页选项
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_height_content","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
            }
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_height).addView(item)
        }
    }

    /** 特殊功能-筛选 */
    fun setupSpecialFilter() {
        val strArray = arrayOf(getResources().getString(R.string.indoor_filter_individual))
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            item.isSelected = filterConfig.is_single_line_up() == "1"
            item.setOnClickListener {
                // Clears every other item in this group so at most one stays selected. With only
                // one item here it deselects nothing, and the toggle below acts as a plain on/off
                // switch.
                clearSelectionExcept(
                    findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_special),
                    i
                )
                item.isSelected = !item.isSelected
                // The flag is written directly because collectSelections does not read the special
                // group.
                if (item.isSelected) filterConfig.set_single_line_up("1")
                else filterConfig.set_single_line_up("")
                refreshFilterState()
                // 埋点-筛选页选项-支持个人排队
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_single_line_up","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
            }
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_special).addView(item)
        }
    }

    /** 活动类型-筛选 */
    fun setupEventFilter() {
        // In release builds the event title, group and divider are hidden, yet the items are still
        // built. A saved activity_type is therefore still preselected and collected.
        if (CodeUtil.getVersionEnvRelease()) {
            //版本环境是release，隐藏活动类型筛选控件
            findViewById<TextView>(R.id.indoor_filter_config_title_event).setVisibility(View.GONE)
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_event).setVisibility(View.GONE)
            findViewById<View>(R.id.indoor_filter_line_event).setVisibility(View.GONE)
        }

        val strArray = arrayOf(
            getResources().getString(R.string.indoor_filter_show_event),
            getResources().getString(R.string.indoor_filter_show_tour_event),
        )
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            // Codes are index + 1: the first event item is "1" and the second is "2".
            item.isSelected = filterConfig.activity_type.contains((i + 1).toString())
            item.setOnClickListener {
                item.isSelected = !item.isSelected
                refreshFilterState()
                // 埋点-筛选页选项
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_activity_type","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
            }
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_event).addView(item)
        }
    }

    /** 园区-筛选 */
    fun setupStoreFilter() {
        val strArray = arrayOf(
            getResources().getString(R.string.indoor_filter_riverworld),
            getResources().getString(R.string.indoor_filter_minions),
            getResources().getString(R.string.indoor_filter_hollywood),
            getResources().getString(R.string.indoor_filter_kungfu_Panda),
            getResources().getString(R.string.indoor_filter_urban_road),
            getResources().getString(R.string.indoor_filter_jurassic),
            getResources().getString(R.string.indoor_filter_transformers),
            getResources().getString(R.string.indoor_filter_harry_potter),
        )
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            // Each label index maps to a fixed area code, for example index 0 to "5" and index 4
            // to "1". collectSelections uses the same table, so the two must be changed together.
            // All codes are single digits, which keeps the contains check from matching another
            // item's code.
            when (i) {
                0 -> item.isSelected = filterConfig.area.contains("5")
                1 -> item.isSelected = filterConfig.area.contains("7")
                2 -> item.isSelected = filterConfig.area.contains("2")
                3 -> item.isSelected = filterConfig.area.contains("4")
                4 -> item.isSelected = filterConfig.area.contains("1")
                5 -> item.isSelected = filterConfig.area.contains("6")
                6 -> item.isSelected = filterConfig.area.contains("8")
                7 -> item.isSelected = filterConfig.area.contains("3")
            }
            item.setOnClickListener {
                it.isSelected = !it.isSelected
                refreshFilterState()
                // 埋点-筛选页选项
                val currentLogin2User = LoginManager.getInstance().user;
                AnalyticsTracker.trackEvent("click_filter_area","",mapOf(
                    "ciam_uuid" to currentLogin2User?.ciam_id,
                    "page" to indoor));
            }
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_store).addView(item)
        }
        // 修改自定义 layoutParams
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.a(if (LanguageHelper.isChinese()) 175 else 260)
        )
        // The group height is fixed at DensityUtils.a(175) for Chinese and DensityUtils.a(260)
        // otherwise. These params replace those from the layout file.
        layoutParams.setMargins(DensityUtils.a(30), DensityUtils.a(10), 0, 0)
        val configStore = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_store)
        configStore.layoutParams = layoutParams
    }

    /** 洗手间-筛选 */
    fun setupRestroomFilter() {
        // In release builds the restroom section is hidden and the method returns before creating
        // any items. The group stays empty, and clearAllSelections finds nothing to clear there.
        if (CodeUtil.getVersionEnvRelease()) {
            //版本环境是release，隐藏洗手间筛选控件
            findViewById<TextView>(R.id.indoor_filter_config_title_restroom).setVisibility(View.GONE)
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_restroom).setVisibility(View.GONE)
            findViewById<View>(R.id.indoor_filter_line_restroom).setVisibility(View.GONE)
            return
        }

        val strArray = arrayOf(
            getResources().getString(R.string.indoor_filter_baby_room),
            getResources().getString(R.string.indoor_filter_accessible_facilities),
        )
        // One params object is shared by both items, giving each a wrap-content width and a fixed
        // height of DensityUtils.a(30).
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.a(30)
        )
        for (i in strArray.indices) {
            val item = createFilterItem()
            item.text = strArray[i]
            when (i) {
                // Restroom flags are plain properties, compared with "1" in the same way as the
                // project flags.
                0 -> item.isSelected = filterConfig.restroom_is_mother_baby == "1"
                1 -> item.isSelected = filterConfig.restroom_is_accessibility == "1"
            }
            item.setOnClickListener {
                item.isSelected = !item.isSelected
                val currentLogin2User = LoginManager.getInstance().user
                // Written here directly, since collectSelections does not read the restroom group.
                when (i) {
                    0 -> {
                        if (item.isSelected) filterConfig.restroom_is_mother_baby = "1"
                        else filterConfig.restroom_is_mother_baby = ""
                        // 埋点-筛选页选项-母婴室
                        AnalyticsTracker.trackEvent("click_filter_restroom_mother_baby","",mapOf(
                            "ciam_uuid" to currentLogin2User?.ciam_id,
                            "page" to indoor));
                    }
                    1 -> {
                        if (item.isSelected) filterConfig.restroom_is_accessibility = "1"
                        else filterConfig.restroom_is_accessibility = ""
                        // 埋点-筛选页选项-无障碍设施
                        AnalyticsTracker.trackEvent("click_filter_restroom_accessibility","",mapOf(
                            "ciam_uuid" to currentLogin2User?.ciam_id,
                            "page" to indoor));
                    }
                }
                refreshFilterState()
            }
            // The explicit params matter here because createFilterItem inflates with no parent, so
            // the item carries no params of its own.
            findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_restroom).addView(item, layoutParams)
        }
    }

    // ========== 工具方法 ==========

    fun setupTitleFonts() {
        // Applies the demi typeface to each section title and both buttons. The lookups are typed
        // nullable, so a missing id is passed on to IndoorTextTools as null.
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_title))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_project_site))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_project_features))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_config_title_height))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_config_title_special))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_config_title_event))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_config_title_store))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_config_title_restroom))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_reset))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<TextView?>(R.id.indoor_filter_complete))
    }

    /**
     * Inflating with a null root is what the InflateParams lint check flags. It is suppressed
     * because each item is added to its group right after creation.
     */
    @SuppressLint("InflateParams")
    fun createFilterItem(): TextView {
        // The item layout's root must be a TextView, otherwise this cast throws
        // ClassCastException.
        val item = layoutInflater.inflate(R.layout.item_indoor_filter, null) as TextView
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(item)
        return item
    }

    /**
     * 从各筛选组的 FlowLayout 收集当前选中项，写回 [filterConfig]。
     */
    fun collectSelections() {
        // 位置-筛选: outdoor writes "2" and indoor "1", joined with commas
        val fl_place = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_place)
        val place_sb = StringBuilder()
        // Place index 0 writes "2" and index 1 writes "1". For example, both selected gives "2,1,"
        // and then "2,1" after trimming.
        for (i in 0..<fl_place.getChildCount()) {
            if (fl_place.getChildAt(i).isSelected()) {
                place_sb.append(if (i == 0) "2" else "1").append(",")
            }
        }
        val place_content = place_sb.toString()
        // Drops the trailing comma, and with nothing selected the field becomes "".
        filterConfig.indoor =
            if (place_content.length > 0) place_content.substring(0, place_content.length - 1) else ""

        // 身高-筛选  选中哪一个，就获取到 对应的数字，然后,拼接
        val fl_height = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_height)
        val count_height = fl_height.getChildCount()
        val height_sb = StringBuilder()
        for (i in 0..<count_height) {
            val item = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_height).getChildAt(i)
            if (item.isSelected()) {
                // The code is index + 1. For example, selecting the first and third height items
                // gives "1,3".
                height_sb.append(i + 1).append(",")
            }
        }
        val height_content = height_sb.toString()
        filterConfig.height_content =
            if (height_content.length > 0) height_content.substring(0, height_content.length - 1) else ""

        // 活动类型-筛选  选中哪一个，就获取到 对应的数字，然后,拼接
        val fl_event = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_event)
        val count_event = fl_event.getChildCount()
        val event_sb = StringBuilder()
        for (i in 0..<count_event) {
            val item = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_event).getChildAt(i)
            if (item.isSelected()) {
                // Same index + 1 scheme as height, so selecting only the second event item gives
                // "2".
                event_sb.append(i + 1).append(",")
            }
        }
        val event_content = event_sb.toString()
        filterConfig.activity_type =
            if (event_content.length > 0) event_content.substring(0, event_content.length - 1) else ""


        // 园区-筛选  选中哪一个，就获取到 对应的数字，然后,拼接
        val fl_area = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_store)
        val count_area = fl_area.getChildCount()
        val area_sb = StringBuilder()
        for (i in 0..<count_area) {
            val item = findViewById<AutoWrapLineLayout>(R.id.indoor_filter_config_store).getChildAt(i)
            if (item.isSelected()) {
                // Uses the same index-to-code table as setupStoreFilter. For example, selecting
                // items 0 and 2 appends "5," and "2," which gives "5,2" after trimming.
                when (i) {
                    0 -> area_sb.append("5")
                    1 -> area_sb.append("7")
                    2 -> area_sb.append("2")
                    3 -> area_sb.append("4")
                    4 -> area_sb.append("1")
                    5 -> area_sb.append("6")
                    6 -> area_sb.append("8")
                    7 -> area_sb.append("3")
                }
                area_sb.append(",")
            }
        }
        val area_content = area_sb.toString()
        filterConfig.area =
            if (area_content.length > 0) area_content.substring(0, area_content.length - 1) else ""

    }

    /**
     * Called after every item toggle. Re-collecting first ensures that isEmptyValue below sees the
     * new selections.
     */
    fun refreshFilterState() {
        // 收集筛选数据
        collectSelections()

        // 刷新按钮选中状态
        val resetBtn = findViewById<TextView>(R.id.indoor_filter_reset)
        resetBtn.setSelected(!filterConfig.isEmptyValue())
    }

    override fun onPause() {
        // Ends the "arrive_filter" page tracking, the same event name that is sent on entry in
        // initView.
        super.onPause()
        // 埋点-筛选页
        AnalyticsTracker.onPageEnd(this,"arrive_filter");
    }

    /**
     * Deselects every child of layout except exceptIndex, and passing -1 matches no index, so it
     * clears all. layout must be non-null, or !! throws NullPointerException, and every child must
     * be a TextView.
     */
    fun clearSelectionExcept(layout: AutoWrapLineLayout?, exceptIndex: Int) {
        for (i in 0..<layout!!.getChildCount()) {
            if (i == exceptIndex) continue
            val item = layout.getChildAt(i) as TextView
            item.setSelected(false)
        }
    }

    /** 清空全部选中状态 */
    fun clearAllSelections() {
        // Only view states change here, and the caller replaces filterConfig afterwards.
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_place), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_project), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_height), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_special), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_event), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_store), -1)
        clearSelectionExcept(findViewById<AutoWrapLineLayout?>(R.id.indoor_filter_config_restroom), -1)
    }

    override fun finish() {
        // Sets the close transition for every finish, including the one from the complete button.
        super.finish()
        this.overridePendingTransition(R.anim.anim_none, R.anim.exit_to_top)
    }

}
