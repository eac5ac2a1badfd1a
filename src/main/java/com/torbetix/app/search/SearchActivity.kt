/*
 * Search screen that first shows hot-search suggestions and recent history, then runs a keyword
 * search and shows the results as tabbed pages. requestData(true) fetches hot searches, which
 * arrive in setupView as request type 1. requestData(false) takes the trimmed edit-text value,
 * saves it to a ten-entry history in SharedPreferences and calls fetchSearchResult, which passes a
 * successful body to setupView as type 0. The ViewPager and the tab title view stay in step
 * through EventBus ClickEvent posts, where source id -1 marks events sent by the pager itself.
 * resultShown and mKeyword together decide whether back clears the results or closes the screen.
 */
package com.torbetix.app.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.base.util.hideKeyboard
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.search.model.CommonSearchResponse
import com.torbetix.app.search.model.HotSearchResponse
import com.torbetix.app.search.model.SearchFromType
import com.torbetix.app.search.widgit.ScrollEnabledLayoutManager
import com.torbetix.app.search.widgit.SearchTabTypeView
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AutoWrapLineLayout
import com.torbetix.app.widget.ClearEditText
import app.analytics.Analytics
import app.network.ApiClient
import app.util.CodeUtil
import app.util.KeyboardUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.search.adapter.HotSearchAdapter
import app.search.adapter.SearchPagerAdapter
import f.g.a.g.h.h.h
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : NetworkTempleteActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    /**
     * Set only from the launch intent; fromType picks which placeholder becomes the hint, and
     * mKeyword, if present, is searched automatically once hot searches load.
     */
    private var fromType: SearchFromType? = null
    private var mKeyword: String? = null
    /**
     * Kept so that showResultView(false) can refill the hot list without fetching it again.
     */
    private var hotSearchData: HotSearchResponse.HotSearchData? = null
    /**
     * Latest search result; the order of its all_tab_type list is what maps pager positions to tab
     * types in both the page listener and the EventBus handler.
     */
    private var searchData: CommonSearchResponse.CommonSearchData? = null

    private lateinit var mHotViewAdapter: HotSearchAdapter
    private var tabAdapter: SearchPagerAdapter? = null
    private var nowSelectPage = 0
    /**
     * True while the result view is showing; showResultView sets it, and fetchSearchResult also
     * sets it on any response, including an error.
     */
    private var resultShown = false

    /**
     * Preference file and key under which the history is stored as one JSON array string.
     */
    private val historyPrefName = "sp_search_history"
    private val historyKey = "history"

    /**
     * Reads the same extra keys that start() writes.
     */
    override fun retriveIntent() {
        fromType = intent.getSerializableExtra("type") as SearchFromType?
        mKeyword = intent.getStringExtra("data")
    }

    override fun initView() {
        // The outer check adds nothing on its own, so autofill is excluded for the whole window
        // only on API 27 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= 27) {
                window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
        }
        Analytics.INSTANCE.a(this, "arrive_search")
        Analytics.INSTANCE.onEvent("search_to_purchase_arrive_search_a", null)
        EventBus.getDefault().register(this)
        setWhiteImmersionBar(null)
        // Called before the adapters are set up so that saved history is visible before any
        // network call finishes.
        refreshHistoryView()

        mHotViewAdapter = HotSearchAdapter(recyclerView)
        mHotViewAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<HotSearchResponse.HotSearchItem?> {
            override fun onItemClick(
                view: View,
                item: HotSearchResponse.HotSearchItem?,
                pos: Int,
                viewType: Int
            ) {
                // A null item or keyword is ignored; the keyword is copied into the field because
                // requestData(false) reads its query from editText, not from the clicked item.
                item?.keyword?.let { keyword ->
                    Analytics.INSTANCE.onEvent(
                        "click_search_hot",
                        mapOf<String?, Any?>("keyword" to keyword)
                    )
                    editText.setText(keyword)
                    requestData(false)
                }
            }
        })

        recyclerView?.apply {
            adapter = LoadMoreAdapter2(mHotViewAdapter, false, false)
            layoutManager = ScrollEnabledLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Chinese locales use the regular system face; other locales use the helper's face, and
        // the text listener below switches between the two states as the field empties or fills.
        editText.typeface = if (LanguageHelper.isChineseLocale()) {
            Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            TypefaceHelper.INSTANCE.a(this)
        }

        // 自动弹出输入法
        editText?.postDelayed({
            KeyboardUtils.showSoftKeyboard(editText)
        }, 200)
    }

    override fun initListener() {
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true for every action, so the IME's default handling is always consumed;
                // only the search action with non-blank text starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val s = editText.text.trim()
                    if (s.isNotEmpty()) {
                        requestData(false)
                        v?.hideKeyboard()
                        editText.clearFocus()
                    }
                }
                return true
            }
        })

        editText.setOnTextChangedListener(object : ClearEditText.OnFocusTextListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field hides the search button and returns to the regular face; any text
                // shows the button and a bold face.
                if (TextUtils.isEmpty(s.toString())) {
                    searchBtn.visibility = View.GONE
                    editText.typeface = if (LanguageHelper.isChineseLocale()) {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    } else {
                        TypefaceHelper.INSTANCE.a(this@SearchActivity)
                    }
                } else {
                    searchBtn.visibility = View.VISIBLE
                    editText.typeface = if (LanguageHelper.isChineseLocale()) {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        TypefaceHelper.INSTANCE.c(this@SearchActivity)
                    }
                }
            }

            override fun onFocusChange(v: View, hasFocus: Boolean) {
            }
        })

        search_tab_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Posts ClickEvent with source id -1 so the tab title view follows swipes;
            // onClickEventReceived skips -1 so the event does not loop back to the pager.
            override fun onPageSelected(position: Int) {
                nowSelectPage = position
                val nowSelectTabType: CommonSearchResponse.AllTabType? =
                    searchData?.search_info?.all_tab_type?.get(position)
                nowSelectTabType?.let {
                    EventBus.getDefault().post(SearchTabTypeView.ClickEvent(-1, it))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Also triggered by setupView through callOnClick when the screen was launched with a
        // keyword.
        searchBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                requestData(false)
                v.hideKeyboard()
                editText.clearFocus()
            }
        })

        historySearchDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)
                clearHistory()
                refreshHistoryView()
            }
        })

        titleBar_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h.a(this, v)

                // For example, launched with "coffee", back closes the screen even while results
                // show; after a typed search with no launch keyword, back clears the field and
                // returns to history and hot searches; with no results showing, it closes.
                if (resultShown && !mKeyword.isNullOrEmpty()) {
                    finish()
                } else if (resultShown) {
                    editText.setText(null)
                    showResultView(false)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * prefetch true loads hot searches; false runs a search for the current field text and returns
     * early if it is blank.
     */
    override fun requestData(prefetch: Boolean) {
        if (prefetch) {
            // The loading view is bound here, so before any prefetch the search path's
            // mLoadingView calls do nothing unless it was set elsewhere.
            mLoadingView = loadingView
            mLoadingView?.setTipText("")
            // 热门搜索
            fetchData(
                1, true,
                ApiClient.getApi().getHotSearch()
            )
        } else {
            val s = editText.text.trim()
            if (s.isEmpty()) {
                return
            }

            // Stored in the companion field so currentKeyword returns the latest query.
            keyword = editText.text.trim().toString()
            Analytics.INSTANCE.onEvent(
                "click_search_search_bt",
                "",
                mapOf<String?, Any?>("keyword" to editText.text.trim()),
                false,
                false
            )

            // History is saved before the request, so failed searches are still recorded.
            saveHistory(editText.text.trim().toString())
            mLoadingView?.setTipText(CodeUtil.getString(R.string.search_loading))
            mLoadingView?.showLoading()
            fetchSearchResult()
        }
    }

    /**
     * requestType 1 is hot search and 0 is search result; any other value shows the no-data
     * message.
     */
    override fun setupView(requestType: Int, noPayload: Boolean, response: BaseResponse) {
        when (requestType) {
            // 热门搜索
            1 -> {
                showResultView(false)
                mLoadingView?.visibility = View.GONE

                // If the body is not a HotSearchResponse, data is null and the hint and hot list
                // are left as they were.
                hotSearchData = (response as? HotSearchResponse)?.data
                hotSearchData?.let { data ->
                    editText.hint = when (fromType) {
                        SearchFromType.FROM_HOME -> data.home_placeholder
                        SearchFromType.FROM_MALL -> data.mall_placeholder
                        else -> data.home_placeholder
                    }

                    if (data.list.isNullOrEmpty()) {
                        search_hot.visibility = View.GONE
                    } else {
                        search_hot.visibility = View.VISIBLE
                        mHotViewAdapter.setData(data.list)
                        mHotViewAdapter.notifyDataSetChanged()
                    }
                }

                // Runs after each hot-search load; onNewIntent replaces mKeyword and prefetches
                // again, so a new launch keyword is searched again as well.
                if (!mKeyword.isNullOrEmpty()) {
                    editText.setText(mKeyword)
                    searchBtn.callOnClick()
                }
            }
            // 搜索结果
            0 -> {
                mLoadingView?.hide()
                showResultView(true)

                // A body of the wrong type leaves searchData null, which skips the recommendation
                // and tab sections and falls through to the no-data message.
                searchData = (response as? CommonSearchResponse)?.data
                editText.hideKeyboard()
                editText.clearFocus()

                // The recommendation block shows only when recommend_info is present; otherwise it
                // is hidden.
                searchData?.recommend_info?.let { recommend ->
                    search_recommend.apply {
                        visibility = View.VISIBLE
                        bindRecommendations(recommend.combination, recommend.list)
                    }
                } ?: kotlin.run {
                    search_recommend.visibility = View.GONE
                }

                searchData?.search_info?.let { search ->
                    val fragments: ArrayList<SearchResultViewFragment> = arrayListOf()

                    // Tab types outside the listed names get an empty page, so pages line up
                    // with the tab titles.
                    search.all_tab_type?.forEach { sortTabs ->
                        sortTabs.type?.let { type ->
                            val list: ArrayList<CommonSearchResponse.SearchItem>? = when (type) {
                                "article" -> search.list?.article
                                "all" -> search.list?.all
                                "shop" -> search.list?.shop
                                "restaurant" -> search.list?.restaurant
                                "perform" -> search.list?.perform
                                "scenic" -> search.list?.scenic
                                "commodity" -> search.list?.commodity
                                else -> null
                            }

                            fragments.add(
                                SearchResultViewFragment(sortTabs, list, search_tab_viewpager)
                            )
                        }
                    }

                    // The first result creates the adapter; later results swap its fragment list
                    // and assign the adapter again so the pager rebuilds its pages.
                    if (search_tab_viewpager.adapter == null) {
                        tabAdapter = SearchPagerAdapter(supportFragmentManager, fragments)
                        search_tab_viewpager.adapter = tabAdapter
                    } else {
                        tabAdapter?.fragments = fragments
                        tabAdapter?.notifyDataSetChanged()
                        search_tab_viewpager.adapter = tabAdapter
                    }
                    // A limit equal to the tab count keeps every result page alive while swiping;
                    // a null tab list gives 0.
                    search_tab_viewpager.offscreenPageLimit = search.all_tab_type?.size ?: 0
                    search_tab_viewpager.setCurrentItem(0)
                    search_result.stopNestedScroll()
                    search_tab_titles.setTabTypes(search.all_tab_type)

                    (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior?.let { scroller ->
                        if (scroller is AppBarLayout.Behavior && scroller.topAndBottomOffset != 0) {
                            scroller.setTopAndBottomOffset(0)
                        }
                    }
                }

                // Also true when search_info is missing, so an empty or absent tab list shows the
                // no-data message.
                if (searchData?.search_info?.all_tab_type.isNullOrEmpty()) {
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.search_no_data))
                }
            }
            else -> {
                mLoadingView?.showNoData(CodeUtil.getString(R.string.search_no_data))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_search")
        editText.clearFocus()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent clears the launch keyword, so no automatic search follows the prefetch.
        mKeyword = intent?.getStringExtra("data")
        requestData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: SearchTabTypeView.ClickEvent) {
        // Only events from the tab title view are handled; the tab is found with indexOf, and a
        // type not in the current list falls back to page 0.
        if (event.sourceId != -1) {
            val tabPosision = searchData?.search_info?.all_tab_type?.indexOf(event.tabType) ?: -1
            nowSelectPage = tabPosision
            if (nowSelectPage != -1) {
                search_tab_viewpager.currentItem = nowSelectPage
            } else {
                nowSelectPage = 0
                search_tab_viewpager.currentItem = 0
            }
        }
    }

    /**
     * A retry reloads hot searches, not the last search.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Observes the call's LiveData with this activity as lifecycle owner; the query is read from
     * the field again, so it matches what requestData saved.
     */
    fun fetchSearchResult() {
        ApiClient.getApi().searchCommon(editText.text.trim().toString())
            .observe(this, object : Observer<ApiResponse<CommonSearchResponse>> {
                override fun onChanged(response: ApiResponse<CommonSearchResponse>?) {
                    mLoadingView?.hide()

                    resultShown = true

                    when (response) {
                        is ApiSuccessResponse -> setupView(0, false, response.body)
                        is ApiErrorResponse -> {
                            editText.hideKeyboard()

                            mLoadingView?.showCommonError(
                                response.errorMessage,
                                response.errorCode,
                                true
                            )
                        }
                    }
                }
            })
    }

    /**
     * Moves a repeated query to the end and caps the list at ten. For example, with ten stored
     * entries a..j, saving "c" removes it, leaving nine, so nothing is trimmed and c is appended;
     * saving "k" drops a, then appends k. Returns true only when non-empty text was written.
     */
    fun saveHistory(text: String): Boolean {
        try {
            if (!TextUtils.isEmpty(text)) {
                val sp = BaseApplication.Companion().getInstance()
                    .getSharedPreferences(historyPrefName, Context.MODE_PRIVATE)
                val editor = sp.edit()

                var his = loadHistory()
                // Also reached when the stored value cannot be read, so the list restarts with
                // this one entry.
                if (his == null) {
                    his = java.util.ArrayList()
                    his.add(text)
                } else {
                    if (his.contains(text)) {
                        his.remove(text)
                    }

                    // 最多保留 10 条，超出时去掉最早的一条
                    if (his.size >= 10) {
                        his.removeAt(0)
                    }

                    his.add(text)
                }
                // The whole list is written back as a JSON array under one key.
                val promotion: String = Gson().toJson(his)
                editor.putString(historyKey, promotion)
                editor.apply()

                return true
            }
        } catch (e: Exception) {
            Timber.INSTANCE.a(e.message.toString())
        }
        return false
    }

    /**
     * Parses the stored JSON into a raw List whose elements are strings, because saveHistory
     * writes a string array; any exception is logged and gives null.
     */
    fun loadHistory(): MutableList<String>? {
        try {
            val sp: SharedPreferences = BaseApplication.Companion().getInstance()
                .getSharedPreferences(historyPrefName, Context.MODE_PRIVATE)

            val promotion = sp.getString(historyKey, "")
            return Gson().fromJson(promotion, java.util.List::class.java as Type)
        } catch (e: Exception) {
            Timber.INSTANCE.a(e.message.toString())
        }
        return null
    }

    /**
     * Removes only the history key; an exception is ignored and reported by returning false.
     */
    fun clearHistory(): Boolean {
        try {
            val sp: SharedPreferences = BaseApplication.Companion().getInstance()
                .getSharedPreferences(historyPrefName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.remove(historyKey)
            editor.apply()

            return true
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * True shows the result view alone; false restores the scroll view with history and, if any
     * were loaded, hot searches.
     */
    fun showResultView(isShow: Boolean) {
        resultShown = isShow

        mLoadingView?.hide()
        if (isShow) {
            resultView.setVisibility(View.VISIBLE)
            scrollView.setVisibility(View.GONE)
            search_history.setVisibility(View.GONE)
            search_hot.setVisibility(View.GONE)
        } else {
            resultView.setVisibility(View.GONE)
            scrollView.setVisibility(View.VISIBLE)
            search_history.setVisibility(View.VISIBLE)
            if (hotSearchData?.list.isNullOrEmpty()) {
                search_hot.visibility = View.GONE
            } else {
                search_hot.visibility = View.VISIBLE
                mHotViewAdapter.setData(hotSearchData?.list)
                mHotViewAdapter.notifyDataSetChanged()
            }
            refreshHistoryView()
        }
    }

    /**
     * Rebuilds the history chips from storage each time, so it reflects saveHistory and
     * clearHistory right away.
     */
    fun refreshHistoryView() {
        val his = loadHistory()
        if (his != null && his.size > 0) {
            search_history.setVisibility(View.VISIBLE)

            val container: AutoWrapLineLayout = autoWrapLineLayout
            container.removeAllViews()
            // Iterates from the end so the newest entry comes first; stored [a, b, c] displays as
            // c, b, a.
            for (i in his.size - 1 downTo 0) {
                val item = ViewGroup.inflate(
                    this, R.layout.item_search_history, null
                )
                val name = item.findViewById<TextView>(R.id.name)
                name.setText(his[i])
                name.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        h.a(this, v)
                        Analytics.INSTANCE.onEvent("click_search_history", null)
                        // Each chip captures its own index, so tapping it fills the field with
                        // that entry and searches.
                        editText.setText(his[i])
                        requestData(false)
                    }
                })
                autoWrapLineLayout.addView(item)
            }
        } else {
            search_history.setVisibility(View.GONE)
        }
    }

    companion object {
        /**
         * A null context does nothing; data becomes mKeyword and triggers a search once hot
         * searches load.
         */
        fun start(context: Context?, fromType: SearchFromType, data: String? = null) {
            context?.let {
                val i = Intent(context, SearchActivity::class.java)
                i.putExtra("type", fromType)
                i.putExtra("data", data)
                context.startActivity(i)
            }
        }

        /**
         * A companion field, so the latest keyword is shared by every instance and stays readable
         * after the activity is closed.
         */
        private var keyword: String? = null

        val currentKeyword: String?
            get() = keyword
    }
}
