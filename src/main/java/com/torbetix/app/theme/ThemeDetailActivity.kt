/*
 * Shows one theme's detail screen, loading it by the "id" and "type" intent extras and filling a
 * header view, a list adapter and themed colors from the response. retriveIntent sets mId and
 * contentType before initView uses them, and initListener relies on the header and layout manager
 * that initView creates. Data arrives through fetchData into setupView, which stores mData,
 * records a browsing-history row and calls bindDetail. The like button sends a collect request
 * through submitData, and submitSucess flips the stored favourite flag, the icon and broadcasts a
 * ThemeLikeEvent.
 */
package com.torbetix.app.theme

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ThemePark
import app.alarm.ToastUtils
import app.alarm.cycle.OnCyclePageChangedListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.extensions.LoginGuardKt
import app.network.ApiClient
import app.theme.adapter.ThemeDetailAdapter
import f.l.a.z0.themelike.ThemeLikeEvent
import app.util.DateHelper
import app.util.DensityUtils
import app.util.DrawableFactory
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.share.activity.ThemeShareActivity
import com.torbetix.app.theme.model.ThemeDataUtil
import com.torbetix.app.theme.model.ThemeDetailResponse
import com.torbetix.app.theme.model.ThemeModelUtil
import com.torbetix.app.theme.widget.ThemeHeaderView
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The theme activity, present quantity theme details
 * 主题界面
 *
 */
class ThemeDetailActivity : NetworkTempleteActivity() {


    /**
     * Latest detail payload, null until setupView runs, so every listener reads it with safe calls
     * and falls back to an empty title.
     */
    private var mData: ThemeDetailResponse.ThemeData? = null
    private var adapter: ThemeDetailAdapter? = null
    private var headerView: ThemeHeaderView? = null
    /**
     * Filled from the "id" extra in retriveIntent, empty when the extra is missing; sent with
     * every analytics event and API call.
     */
    private var mId: String = ""
    private var contentType = ""
    /**
     * The first onResume only clears this flag, and each later resume calls requestData(true) to
     * reload the detail.
     */
    private var firstResume = true
    override fun getLayoutId(): Int {
        return R.layout.activity_theme_detail
    }

    override fun initListener() {
        // Logs the return event with the id and current title, then closes the screen.
        findViewById<TitleBar>(R.id.theme_detail_tb).setBackClickListener {
            val title = mData?.detail?.title ?: ""
            Analytics.INSTANCE.onEvent("click_stroy_detail_return", mapOf("ID" to mId, "title" to title))
            finish()
        }

        findViewById<TitleBar>(R.id.theme_detail_tb)?.setShowShareClickListener {
            val title = mData?.detail?.title ?: ""
            Analytics.INSTANCE.onEvent("click_stroy_detail_share", mapOf("ID" to mId, "title" to title))
            // The dialog callback gets the chosen platform p, tracks it, and opens
            // ThemeShareActivity with p.name, the type (0 if missing), title, service start and
            // end, introduction and share_info; nothing opens while mData or detail is null.
            ShareDialog.companion.onShareTitle(mId, title)
            ShareDialog.companion.show(this@ThemeDetailActivity) { p ->
                ShareDialog.companion.trackShareClick(mId, p)
                mData?.run {
                    detail?.run {
                        ThemeShareActivity.start(this@ThemeDetailActivity, p.name, mData?.detail?.type ?: 0, this.title
                            ?: "", service_time?.start ?: "", service_time?.end ?: "",
                            introduction ?: "", mData?.share_info)
                    }
                }
            }
        }

        findViewById<TitleBar>(R.id.theme_detail_tb)?.setShowLikeClickListener {
            // Clicks are ignored until the extra block and its favourited flag have loaded.
            val extraData = mData?.extra ?: return@setShowLikeClickListener
            val isFavourited = extraData.favourited ?: return@setShowLikeClickListener
            if (LoginGuardKt.isLoggedIn()) {
                val title = mData?.detail?.title ?: ""
                Analytics.INSTANCE.onEvent(if (!isFavourited) "click_stroy_detail_collect" else "click_stroy_detail_uncollect", mapOf("ID" to mId, "title" to title))
                // Sends the toggled value: if favourited is false, the collect event is logged and
                // collectItem(mId, contentType, true) is submitted. The icon changes only later in
                // submitSucess.
                submitData(0, ApiClient.getApi().collectItem(mId, contentType, !isFavourited))
            } else {
                // Remembers that the like button started the login, for onLogin to inspect.
                clickEventFlag = CLICK_EVENT_LIKE
                LoginActivity.start(this@ThemeDetailActivity)
            }
        }

        // Bind the title bar overlay gradient transition
        val manager = mRecyclerView?.layoutManager as LinearLayoutManager
        mRecyclerView?.viewTreeObserver?.addOnScrollChangedListener {
            if (manager.findFirstVisibleItemPosition() == 0) {
                findViewById<View>(R.id.detail_tb_bg)?.run {
                    // Alpha is the distance item 0 has scrolled up divided by 280, e.g. top -140
                    // gives 0.5 and top -280 gives 1; once item 0 leaves the screen the background
                    // is fully opaque.
                    val ratio = Math.abs(manager.findViewByPosition(0)?.top ?: 0) / 280f
                    alpha = ratio
                }

            } else {
                findViewById<View>(R.id.detail_tb_bg)?.run {
                    alpha = 1f
                }

            }
        }


        // headerView is created in initView, so this block only attaches listeners if initView has
        // already run.
        headerView?.run {
            this.setOnPageChangedListener(object : OnCyclePageChangedListener {
                override fun onPageSelected(position: Int) {
                    // runCatching drops the event when position has no matching entry in
                    // cover_slides; the position is sent both as the event value and as "index".
                    runCatching {
                        val title = mData?.detail?.title ?: ""
                        mData?.detail?.run {
                            Analytics.INSTANCE.onEvent("show_stroy_detail_slides", position.toString(), mapOf("ID" to mId, "title" to title, "media_type" to cover_slides?.get(position)?.media_type, "media_title" to cover_slides?.get(position)?.title, "index" to position.toString()), false, false)
                        }
                    }
                }
            })
            setPageClick { position ->
                //  must use runCatching
                //because cover_slides is empty will cause error
                runCatching {
                    val title = mData?.detail?.title ?: ""
                    mData?.detail?.run {
                        Analytics.INSTANCE.onEvent("click_stroy_detail_slides", position.toString(), mapOf("ID" to mId, "title" to title, "media_type" to cover_slides?.get(position)?.media_type, "media_title" to cover_slides?.get(position)?.title, "index" to position.toString()), false, false)
                    }
                }
            }
        }
    }


    override fun initView() {
        Analytics.INSTANCE.a(this, "arrive_stroy_detail")
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.theme_detail_tb))
        mLoadingView = findViewById(R.id.theme_detail_loading)

        // Maps contentType "1" to "7" to a ThemePark for the loading view, e.g. "3" gives WW; any
        // other value, including the empty default, gives DEFAULT.
        val themePark = when (contentType) {
            "1" -> ThemePark.KFP
            "2" -> ThemePark.MI
            "3" -> ThemePark.WW
            "4" -> ThemePark.TF
            "5" -> ThemePark.JW
            "6" -> ThemePark.HO
            "7" -> ThemePark.HP
            else -> ThemePark.DEFAULT
        }

        // The !! needs the layout to contain theme_detail_loading.
        mLoadingView!!.setThemeValue(themePark)

        mRecyclerView =
                findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.theme_detail_recycler_view)
        headerView = ThemeHeaderView(this)
        headerView?.setTitleBarHeight(DensityUtils.a(50))

        // The header only records that its action needs login; the login screen itself is not
        // opened here.
        headerView?.setThemeHeaderListener(object : ThemeHeaderView.ThemeHeaderListener {
            override fun onLoginRequired() {
                clickEventFlag = CLICK_EVENT_HEADER_TOP
            }
        })
        // The adapter keeps mId from construction, so retriveIntent must have run first.
        adapter = ThemeDetailAdapter(findViewById(R.id.theme_detail_recycler_view), mId)
        //use the wrapper adapter we could add multiple header
        val wrapperAdapter = LoadMoreAdapter2(adapter!!, false, false).apply {
            // d = addHeaderView; the activity's header, not the adapter's own (still empty) headerView field
            d(this@ThemeDetailActivity.headerView)
        }

        mRecyclerView?.run {
            this.adapter = wrapperAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        mLoadingView?.visibility = View.GONE
    }


    override fun retriveIntent() {
        val intent = this.intent
        mId = intent.getStringExtra("id") ?: ""
        contentType = intent.getStringExtra("type") ?: ""
    }


    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        // The refresh argument is not used; every call fetches the full detail for mId with
        // request code 0.
        fetchData(0, true, ApiClient.getApi().getThemeDetail(mId), true)
    }

    override fun setupView(code: Int, refresh: Boolean, response: BaseResponse) {
        // A response of any other type leaves mData null, so no history row is written and
        // bindDetail binds nothing.
        mData = (response as? ThemeDetailResponse)?.data

        mData?.detail?.let {
            val db = DbController.getInstance(this)
            val historyEntity = BrowsingHistoryEntity()
            historyEntity.detail_id = mId
            // The history image is the first cover slide's URL, left unset when there are no
            // slides.
            if (it.cover_slides?.isNotEmpty() == true)
                historyEntity.image = it.cover_slides!![0].image_url
            historyEntity.title = it.title
            // Stores the visit day and month as formatted strings, e.g. "yyyy-MM-dd" and "yyyy-MM"
            // patterns.
            historyEntity.date = DateHelper.instance.b("yyyy-MM-dd")
            historyEntity.month = DateHelper.instance.b("yyyy-MM")
            historyEntity.typeName = BrowsingHistpryType.getName("主题故事")
            historyEntity.type = "主题故事"
            historyEntity.themeType = contentType
            db.insertOrReplace(historyEntity)
        }

        bindDetail()
    }

    fun bindDetail() {

        // landInfo goes to the header even when it is null.
        val exhibitionStand = mData?.landInfo

        mData?.let {
            it.detail?.run detail@{
                headerView?.bindData(this, exhibitionStand, this.type ?: 0)
                // set adapter data
                adapter?.run {
                    this.setSourceTag(this@detail.title ?: "")
                    // Rows are built from the detail and its type (0 when missing), then the whole
                    // list is redrawn.
                    val dataList = ThemeModelUtil.INSTANCE.getThemeModelData(this@detail, this@detail.type
                            ?: 0)
                    this.setData(dataList)
                    notifyDataSetChanged()
                }

                // bind UI
                findViewById<View>(R.id.detail_tb_bg)?.run {
                    // The same preset color from the type is used for the title-bar background and
                    // the list background, so they match as the bar fades in.
                    setBackgroundColor(DrawableFactory.INSTANCE.getArgbPresetColor(this@detail.type ?: 0))
                }
                mLoadingView?.run {
                    this.setShowShareBackgroundDrawableRes(
                            ThemeDataUtil.INSTANCE.getThemeBackground(this@detail.type
                            ?: 0))
                }

                mRecyclerView?.run {
                    this.setBackgroundColor(DrawableFactory.INSTANCE.getArgbPresetColor(this@detail.type
                            ?: 0))
                }
            }
        }

        mData?.run {
            extra?.run {
                //favorite UI
                findViewById<TitleBar>(R.id.theme_detail_tb)?.setLikeIcon(favourited ?: false, true)
            }
        }
    }


    companion object {
        private val CLICK_EVENT_LIKE = "1" //这个数字对应 赞 的点击事件
        private val CLICK_EVENT_HEADER_TOP = "2"//这个数字对应 头部的点击事件

        /**
         * Does nothing when context is null; the two extras are the ones retriveIntent reads.
         */
        fun start(context: Context?, id: String, type: String) {
            context?.let {
                val intent = Intent(context, ThemeDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_stroy_detail")
        headerView?.onResume(this)
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            requestData(true)
        }
        firstResume = false
        headerView?.onPause(this)
    }


    /**
     * Marks which action sent the user to login, empty when none did.
     */
    private var clickEventFlag: String = ""


    /**
     * 这里不是特点指定时间的，只是代表有点击动作
     *
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Only acts when an action recorded a flag before login.
        if (clickEventFlag.isNotEmpty()) {
            when (clickEventFlag) {
                CLICK_EVENT_HEADER_TOP -> {

                }
                CLICK_EVENT_LIKE -> {

                }
            }
        }
    }

    /**
     * submitData is only called with code 0 for the collect request, so this reads the favourited
     * value from before the toggle as it. For example, with it true, the cancel toast shows, the
     * icon turns unliked and the stored flag becomes false.
     */
    override fun submitSucess(code: Int, response: BaseResponse) {
        mData?.extra?.run {
            favourited?.let {
                ToastUtils.showToast(if (it) R.string.favorite_cancel_success else R.string.favorite_success)

                //favorite UI
                findViewById<TitleBar>(R.id.theme_detail_tb)?.setLikeIcon(!it, true)
                // The next like click computes its request from this stored flag, so it must be
                // flipped here.
                mData?.extra?.favourited = !it

                // Tells EventBus subscribers that a favourite changed.
                EventBus.getDefault().post(ThemeLikeEvent(true))
            }
        }

    }
}
