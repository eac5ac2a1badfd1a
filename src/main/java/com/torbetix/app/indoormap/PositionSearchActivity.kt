/*
 * Runs the indoor position search screen. initView restores saved history words into historyList
 * and draws them, requestData loads hot-search words, and each non-empty edit of the search box
 * runs performSearch, which swaps the history and hot panels for a result list or a no-result
 * panel. Picking a hot word or a result returns the chosen DataItem under "requestResult" with
 * RESULT_OK and finishes. historyList is shared with HotWordClickListener and saved as one
 * comma-joined string under HISTORY_KEY, while searchType records which panel is showing so back,
 * delete, bar taps and onPause log matching analytics events.
 */
package com.torbetix.app.indoormap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.indoormap.viewmodel.IndoorMapViewModel
import app.hotel.indoormap.roomlist.WordSearchAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.TypefaceHelper
import f.g.a.g.h.h.ClickTracker
import com.tencent.cos.xml.utils.SharePreferenceUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse
import com.torbetix.app.indoormap.model.IndoorPositionSearchType
import com.torbetix.app.indoormap.model.IndoorSearchResponse
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.widget.AutoWrapLineLayout
import com.torbetix.app.widget.AsyncImageView

class PositionSearchActivity : NetworkTempleteActivity() {
    /**
     * Holds keywords with the most recent first; in memory it can grow past 10 entries, but
     * renderHistoryWords shows and saves only the first 10. It is public so HotWordClickListener
     * can reorder it before calling renderHistoryWords.
     */
    var historyList = mutableListOf<String>()
    /**
     * Stays NORMAL until a search response arrives; performSearch sets SEARCH_RESULT or
     * SEARCH_NULL, and only the back button sets it to NORMAL again.
     */
    private var searchType = IndoorPositionSearchType.NORMAL
    
    /**
     * Holds the raw comma-joined history string as read from preferences; it is only used in
     * initView to rebuild historyList.
     */
    private var historyText: String? = null
    private lateinit var spUtils: SharePreferenceUtils

    /**
     * Assigned only when loadHotSearch succeeds, so renderHotSearchWords must not run before that.
     */
    private lateinit var hotSearchResponse: IndoorHotSearchResponse.Data
    private lateinit var wordSearchAdapter: WordSearchAdapter

    private lateinit var viewModel: IndoorMapViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_position_search
    }

    override fun retriveIntent() {

    }

    /**
     * Uses viewModel, which initView assigns, so this must be called after initView or the
     * lateinit access throws. An error response leaves the hot panel empty and the search hint
     * unchanged.
     */
    override fun requestData(load: Boolean) {
        viewModel.loadHotSearch().observe(this) { res ->
            when (res) {
                is ApiSuccessResponse -> {
                    hotSearchResponse = res.body.data
                    renderHotSearchWords()
                }
                is ApiErrorResponse -> {

                }
            }
        }
    }

    override fun reSubmitData() {
    }

    override fun setupView(id: Int, load: Boolean, model: BaseResponse) {
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Keeps autofill from offering suggestions for this window and every view under it;
            // the version check limits this to API 27 and up.
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        viewModel = ViewModelProvider(this).get(IndoorMapViewModel::class.java)
        spUtils = SharePreferenceUtils.instance(this)
        historyText = spUtils.getValue(HISTORY_KEY)
        historyText?.let {
            // Rebuilds historyList by splitting the saved string on commas and skipping empty
            // pieces, so "a,,b" gives [a, b].
            val texts = it.split(",")
            texts.forEachIndexed { index, text ->
                if (text.isNotEmpty())
                    historyList.add(text)
            }
        }

        AnalyticsTracker.onEvent(this, "arrive_search_outset")

        // Must come after historyList is filled, because it also writes the list back to
        // preferences.
        renderHistoryWords()

        findViewById<TextView>(R.id.indoormap_search_history_title).typeface = TypefaceHelper.INSTANCE.a(this)

        val editText = findViewById<EditText>(R.id.indoormap_search_content)
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // Focuses the box and forces the soft keyboard open so typing can start at once.
        editText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        applyTextStyles()
    }

    override fun initListener() {
        findViewById<AsyncImageView>(R.id.indoormap_top_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                // Back works in two steps: while the result list or the no-result panel is visible
                // it only returns to the history and hot panels; otherwise it finishes the screen.
                if(findViewById<RecyclerView>(R.id.indoormap_search_list).visibility==View.VISIBLE || findViewById<LinearLayout>(R.id.indoormap_no_search_result).visibility==View.VISIBLE){
                    if(searchType == IndoorPositionSearchType.SEARCH_RESULT){
                        val editText = findViewById<EditText>(R.id.indoormap_search_content)
                        AnalyticsTracker.trackEvent("click_search_outset_results_return", "", mapOf(
                            "keyword" to editText.text
                        ))
                    }else if(searchType == IndoorPositionSearchType.SEARCH_NULL){
                        val editText = findViewById<EditText>(R.id.indoormap_search_content)
                        AnalyticsTracker.trackEvent("click_search_outset_results_null_return", "", mapOf(
                            "keyword" to editText.text
                        ))
                    }
                    // Clearing the text also fires onTextChanged with empty text, which calls
                    // showHistoryAndHotSearch as well.
                    findViewById<EditText>(R.id.indoormap_search_content).setText("")
                    showHistoryAndHotSearch()
                    searchType = IndoorPositionSearchType.NORMAL
                }else{
                    AnalyticsTracker.track("click_search_outset_return")
                    finish()
                }
            }
        })

        findViewById<EditText>(R.id.indoormap_search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text restores the regular font and the history and hot panels; any other
                // text shows the delete and search controls, switches to the bold font and
                // searches at once.
                if (s.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.indoormap_search_delete).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.indoormap_search_text).visibility = View.GONE
                    findViewById<EditText>(R.id.indoormap_search_content).paint.isFakeBoldText = false
                    IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findViewById<EditText>(R.id.indoormap_search_content))
                    showHistoryAndHotSearch()
                } else {
                    findViewById<ImageView>(R.id.indoormap_search_delete).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.indoormap_search_text).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.indoormap_search_content).paint.isFakeBoldText = true  //加粗
                    IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(findViewById<EditText>(R.id.indoormap_search_content))
                    // Runs on every keystroke with needAddHistory false, so typing alone never
                    // adds to history; only the search key, the search text or a history chip
                    // does.
                    performSearch()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        findViewById<EditText>(R.id.indoormap_search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled, but true is returned for every action, so the
                // editor treats all of them as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trackSearchButtonClick()
                    // With needAddHistory true, the keyword moves to the front of history and the
                    // chips are redrawn before the request is sent.
                    performSearch(true)
                    AppNative.hideKeyboard(this@PositionSearchActivity)
                }
                return true
            }
        })
        findViewById<TextView>(R.id.indoormap_search_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                trackSearchButtonClick()
                AppNative.hideKeyboard(this@PositionSearchActivity)
                performSearch(true)
            }
        })

        findViewById<ImageView>(R.id.indoormap_search_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                if(searchType == IndoorPositionSearchType.SEARCH_RESULT){
                    val editText = findViewById<EditText>(R.id.indoormap_search_content)
                    AnalyticsTracker.trackEvent("click_search_outset_results_bar_delete", "", mapOf(
                        "keyword" to editText.text
                    ))
                }
                // The cleared text fires onTextChanged, which hides the delete icon and shows the
                // history and hot panels; searchType keeps its last value.
                findViewById<EditText>(R.id.indoormap_search_content).setText("")
            }
        })

        findViewById<AsyncImageView>(R.id.indoormap_history_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                // Clears the chips, the saved string and the in-memory list together, so a later
                // renderHistoryWords cannot bring old words back.
                findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).removeAllViews()
                spUtils.clear(HISTORY_KEY)
                historyList.clear()
                findViewById<LinearLayout>(R.id.indoormap_history_search_title).visibility = View.GONE
                AnalyticsTracker.track("click_search_outset_delete_search_history")
            }
        })

        findViewById<EditText>(R.id.indoormap_search_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                // Tapping the box logs a different event per searchType; the two result states
                // also log the current text as keyword.
                when(searchType){
                    IndoorPositionSearchType.NORMAL->{
                        AnalyticsTracker.track("click_search_outset_search_bar")
                    }
                    IndoorPositionSearchType.SEARCH_RESULT->{
                        val editText = findViewById<EditText>(R.id.indoormap_search_content)
                        AnalyticsTracker.trackEvent("click_search_outset_results_search_bar", "", mapOf(
                            "keyword" to editText.text
                        ))
                    }
                    IndoorPositionSearchType.SEARCH_NULL->{
                        val editText = findViewById<EditText>(R.id.indoormap_search_content)
                        AnalyticsTracker.trackEvent("click_search_outset_results_null_search_bar", "", mapOf(
                            "keyword" to editText.text
                        ))
                    }
                }
            }
        })

    }

    /**
     * Does not touch the no-result panel; performSearch hides it itself before calling this.
     */
    private fun showSearchResultList(){
        findViewById<RecyclerView>(R.id.indoormap_search_list).visibility = View.VISIBLE
        findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).visibility = View.GONE
        findViewById<AutoWrapLineLayout>(R.id.indoormap_hot_search).visibility = View.GONE
        findViewById<LinearLayout>(R.id.indoormap_history_search_title).visibility = View.GONE
    }

    private fun showHistoryAndHotSearch(){
        findViewById<RecyclerView>(R.id.indoormap_search_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.indoormap_no_search_result).visibility = View.GONE
        findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).visibility = View.VISIBLE
        findViewById<AutoWrapLineLayout>(R.id.indoormap_hot_search).visibility = View.VISIBLE
        // The history title is shown only when history chips exist, so an empty history keeps it
        // hidden.
        if(findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).childCount > 0)
            findViewById<LinearLayout>(R.id.indoormap_history_search_title).visibility = View.VISIBLE
    }
    private fun trackSearchButtonClick(){
        // This when is used as a value, so it must cover all three searchType values; adding a
        // value to the enum is a compile error until it is handled here.
        val key = when (searchType) {
            IndoorPositionSearchType.NORMAL -> "click_search_outset_search_button"
            IndoorPositionSearchType.SEARCH_RESULT -> "click_search_outset_results_search_button"
            IndoorPositionSearchType.SEARCH_NULL -> "click_search_outset_results_null_search_button"
        }
        val editText = findViewById<EditText>(R.id.indoormap_search_content)
        AnalyticsTracker.trackEvent(key, "", mapOf(
            "keyword" to editText.text
        ))
    }

    override fun onPause() {
        super.onPause()
        // Logs an event for whichever panel is showing as the screen is left; NORMAL uses pageShow
        // while the two result states use onEvent.
        when(searchType){
            IndoorPositionSearchType.NORMAL->{
                AnalyticsTracker.pageShow(this, "arrive_search_outset")
            }
            IndoorPositionSearchType.SEARCH_RESULT->{
                AnalyticsTracker.onEvent(this, "arrive_search_outset_results")
            }
            IndoorPositionSearchType.SEARCH_NULL->{
                AnalyticsTracker.onEvent(this, "arrive_search_outset_results_null")
            }
        }

    }

    private fun renderHotSearchWords() {
        val searchInput = findViewById<EditText>(R.id.indoormap_search_content)
        // The placeholder from the hot-search response becomes the search box hint.
        searchInput.hint = hotSearchResponse.placeholder

        val flowLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams object is shared by every chip and sets only top and right margins.
        flowLp.setMargins(0, DensityUtils.a(10), DensityUtils.a(10), 0)

        // A null list adds no chips. Each chip shows formatTitle and gets its own
        // HotWordClickListener holding the item it will return.
        hotSearchResponse.list?.forEachIndexed { index, item ->
            val flowItem = TextView(this)
            flowItem.setPadding(DensityUtils.a(16), DensityUtils.a(6), DensityUtils.a(15), DensityUtils.a(6))
            flowItem.text = item.formatTitle
            flowItem.setTextColor(ContextCompat.getColor(flowItem.context, R.color.color_text_333333))
            flowItem.textSize = 12f

            flowItem.isSingleLine = true
            flowItem.ellipsize = TextUtils.TruncateAt.END

            flowItem.setBackgroundResource(R.drawable.bg_gray_stroke_radius_20)
            flowItem.setOnClickListener(HotWordClickListener(item, this, flowLp))
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(flowItem)
            findViewById<AutoWrapLineLayout>(R.id.indoormap_hot_search).addView(flowItem, flowLp)
        }
    }

    /**
     * Redraws the history chips from historyList and saves the same entries back to preferences,
     * so callers change the list first and then call this once. For example, historyList [tea,
     * gate 3, cafe] shows three chips and saves "tea,gate 3,cafe"; an empty list hides the title
     * and removes every chip.
     */
    fun renderHistoryWords() {
        findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).removeAllViews()
        findViewById<LinearLayout>(R.id.indoormap_history_search_title).visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE

        var history = StringBuilder()

        val flowLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        flowLp.setMargins(0, DensityUtils.a(10), DensityUtils.a(10), 0)

        // only the first 10 entries are shown and saved
        for (index in historyList.indices) {
            if (index == 10)
                break
            val flowItem = TextView(this)
            flowItem.setPadding(DensityUtils.a(16), DensityUtils.a(6), DensityUtils.a(15), DensityUtils.a(6))
            flowItem.text = historyList[index]
            flowItem.setTextColor(ContextCompat.getColor(flowItem.context, R.color.color_text_333333))
            flowItem.textSize = 12f
            if (index == 0) {
                // The first entry has no leading comma, which matches how initView splits the
                // string back apart.
                history.append(historyList[index])
            } else {
                history.append("," + historyList[index])
            }

            flowItem.isSingleLine = true
            flowItem.ellipsize = TextUtils.TruncateAt.END

            flowItem.setBackgroundResource(R.drawable.bg_gray_stroke_radius_20)
            // Each chip's listener captures its index, not its text, so the list is read again at
            // tap time.
            flowItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(this, v)
                    // read before the search moves this entry to the front
                    val keyword = historyList[index]
                    // setText fires onTextChanged, which already starts a search without history;
                    // performSearch(true) then starts a second one that also moves the keyword to
                    // the front.
                    findViewById<EditText>(R.id.indoormap_search_content).setText(keyword)
                    performSearch(true)
                    // Puts the cursor after the inserted keyword.
                    findViewById<EditText>(R.id.indoormap_search_content).setSelection(findViewById<EditText>(R.id.indoormap_search_content).length())
                    AnalyticsTracker.trackEvent("click_search_outset_search_history", "", mapOf(
                        "keyword" to keyword
                    ))
                }
            })
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(flowItem)
            findViewById<AutoWrapLineLayout>(R.id.indoormap_history_search).addView(flowItem, flowLp)
        }
        // Runs on every redraw, so the saved string always matches the chips shown.
        spUtils.updateValue(HISTORY_KEY, history.toString())
    }

    private fun applyTextStyles() {
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(findViewById<TextView>(R.id.indoormap_search_history_title))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findViewById<EditText>(R.id.indoormap_search_content))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular(findViewById<TextView>(R.id.indoor_position_search_no_result))
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(findViewById<TextView>(R.id.indoormap_search_text))
    }

    /**
     * Trims the box text and does nothing when the result is empty, so whitespace-only input
     * neither searches nor touches history. With needAddHistory, the keyword is moved or added to
     * the front of historyList and the chips are redrawn before the request is sent.
     */
    private fun performSearch(needAddHistory: Boolean = false) {
        val editText = findViewById<EditText>(R.id.indoormap_search_content)
        val keyword = editText.text.toString().trim()

        if (keyword.isEmpty()) {
            return
        }

        if (needAddHistory) {
            if (historyList.contains(keyword)) {
                historyList.remove(keyword)
            }
            historyList.add(0, keyword)
            renderHistoryWords()
        }

        // Each call adds a new observer. A response is applied only while its keyword still
        // matches the current text, so older responses are ignored.
        viewModel.searchPois(keyword).observe(this) { res ->
            if (editText.text.toString().trim() != keyword) return@observe
            when (res) {
                is ApiErrorResponse -> {
                    // An error response is handled like an empty result for the panel, the
                    // analytics event and searchType.
                    findViewById<LinearLayout>(R.id.indoormap_no_search_result).visibility = View.VISIBLE
                    AnalyticsTracker.onEvent(this, "arrive_search_outset_results_null")
                    searchType = IndoorPositionSearchType.SEARCH_NULL
                }
                is ApiSuccessResponse -> {
                    val list = res.body.data.list
                    // A null or empty list hides the result list, shows the no-result panel and
                    // sets SEARCH_NULL.
                    if (list.isNullOrEmpty()) {
                        findViewById<RecyclerView>(R.id.indoormap_search_list).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.indoormap_no_search_result).visibility = View.VISIBLE
                        AnalyticsTracker.onEvent(this, "arrive_search_outset_results_null")
                        searchType = IndoorPositionSearchType.SEARCH_NULL
                    } else {
                        findViewById<LinearLayout>(R.id.indoormap_no_search_result).visibility = View.GONE
                        // The highlight uses the untrimmed box text while the request used the
                        // trimmed keyword; the check above means the two differ at most by
                        // surrounding spaces.
                        val highlight = findViewById<EditText>(R.id.indoormap_search_content).text.toString()
                        // A new adapter and layout manager are built for every successful response
                        // instead of the old adapter being updated.
                        wordSearchAdapter = WordSearchAdapter(list, highlight)
                        findViewById<RecyclerView>(R.id.indoormap_search_list).adapter = wordSearchAdapter
                        val layoutManager = LinearLayoutManager(this@PositionSearchActivity)
                        layoutManager.orientation = RecyclerView.VERTICAL
                        findViewById<RecyclerView>(R.id.indoormap_search_list).layoutManager = layoutManager
                        wordSearchAdapter.setListener(object : WordSearchAdapter.OnWordClickListener {
                            override fun onItemClick(item: IndoorSearchResponse.Item) {
                                // Converts the search item into the same DataItem type that hot
                                // words return, so the caller reads "requestResult" the same way
                                // for both; a null position gives null coordinates and a null
                                // poi_id.
                                val position = IndoorHotSearchResponse.Item(item.position?.latitude, item.position?.longitude, item.position?.poi_id)
                                val result = IndoorHotSearchResponse.DataItem(item.material_id, item.material_type, item.title, item.image, position)
                                AnalyticsTracker.trackEvent("click_search_outset_results_poi", "", mapOf(
                                    "poi_id" to item.position?.poi_id,
                                    "title" to item.title,
                                    "material_type" to item.material_type
                                ))
                                val intent = Intent().putExtra("requestResult", result)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        })
                        // Shows the list only after its adapter is set, and hides the history and
                        // hot panels.
                        showSearchResultList()
                        AnalyticsTracker.onEvent(this, "arrive_search_outset_results")
                        searchType = IndoorPositionSearchType.SEARCH_RESULT
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Preferences key for the comma-joined history string; initView reads it,
         * renderHistoryWords writes it and the history delete button clears it.
         */
        const val HISTORY_KEY = "historyKey"

        /**
         * Starts the screen for a result under requestCode. A null context returns without
         * starting anything, and a non-null context must be an Activity or the cast throws
         * ClassCastException. The result arrives as a DataItem under "requestResult" with
         * RESULT_OK.
         */
        fun launch(context: Context?, requestCode: Int, bundle: Bundle?) {
            context ?: return
            val intent = Intent(context, PositionSearchActivity::class.java)
            ActivityCompat.startActivityForResult((context as Activity), intent, requestCode, bundle)
        }
    }

}
