/*
 * Shows a ticket's detail screen where the user picks quantities per ticket type, keeps a
 * server-computed cart total in step with those picks, and then opens order editing, sometimes
 * after a captcha. requestData fetches the detail; setupView binds it into the adapter, records it
 * in history and reads a persisted per-ticket flag list that sets isOpen. Each quantity change
 * passes through onPurchaseQuantityChanged, which enforces limits and then posts a cart
 * calculation; submitSucess stores that result and updateTotal pushes it back onto the rows and
 * the total bar. The confirm button validates count and total and starts a type 5 fetch, whose
 * response either shows CaptchaView when isOpen is true (leading to a type 19 check and
 * gotoOrderEdit) or calls gotoOrderEdit directly. Scrolling runs handleScrollSections and
 * updateRadioChecked, which use sectionOffsets captured at bind time to choose the checked tab.
 */
package com.torbetix.app.ticket

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.network.ApiClient
import app.nativestore.NativePrefs
import app.order.detail.adapter.OrderDetailActionListener
import app.share.detail.ShareHelper
import app.ticket.adapter2.TicketDetailAdapter
import app.ticket.adapter2.TicketDetailItem
import app.ticket.adapter2.TicketDetailItemsKt2.buildDetailItems
import app.ticket.text.ProjectTypeNames
import app.util.DateHelper
import app.util.NativeOrderBridge
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wltsdk.base.json.getGson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.edit.OrderEditActivity
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.SpeedPassResponse
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.StickyHeadersLinearLayoutManager
import java.util.ArrayList
import java.util.Date

/**
 * Request types used here are fetchData 0 and 5, answered in setupView, and submitData 1 and 19,
 * answered in submitSucess; netError handles only type 1.
 */
class QuickTicketActivity : NetworkTempleteActivity() {

    /**
     * Launch extras read through ExtraUtils delegates, falling back to an empty string or false
     * when absent.
     */
    val mId: String by ExtraUtils.extraOfDefault("id", "")
    val isFromSearch: Boolean by ExtraUtils.extraOfDefault("from_search", false)
    val levelType: String by ExtraUtils.extraOfDefault("level_type", "")
    val levelId: String by ExtraUtils.extraOfDefault("level_id", "")
    val ticketCode: String by ExtraUtils.extraOfDefault("ticket_code", "")
    val cardName: String by ExtraUtils.extraOfDefault("card_name", "")
    /**
     * Decides whether confirming goes through the captcha first; set from the persisted list in
     * loadSpeedPassList and from the type 18 response, read by setupView type 5.
     */
    private var isOpen: Boolean = false
    private lateinit var mAdapter: TicketDetailAdapter
    /**
     * Adapter positions where sections start, refreshed on every bindTicketDetail;
     * updateRadioChecked reads indices 1 and 2 and does nothing while this is null.
     */
    private var sectionOffsets: IntArray? = null

    /**
     * Latest server cart result; null means no usable total, so the bar shows 0.00 and confirm is
     * refused.
     */
    private var calculationData: CartCalculationResponse.CartCalculationData? = null
    private var mData: TicketDetailResponse.TicketDetailData? = null
    /**
     * In-memory copy of the persisted JSON list of per-ticket flags; the type 18 path keeps it to
     * one entry per ticket_id it writes.
     */
    private var speedPassList: MutableList<SpeedPassResponse> = mutableListOf()
    /**
     * 验证码凭证
     */
    private var captchaTicket: String? = null

    /**
     * 验证码凭证随机码
     */
    private var captchaRandStr: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_base_quick_ticket
    }

    override fun initView() {
        mLoadingView = findViewById(R.id.loadingView)
        setTransparentImmersionBar(findViewById(R.id.titleBar))

        // 设置客服点击监听
        findViewById<TitleBar>(R.id.titleBar).showLeftService() {
            // mData is read when the icon is tapped, so these parameters are null until the detail
            // has loaded.
            Analytics.INSTANCE.onEvent(
                "click_single_express_detail_ai_customer", mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type)
                )
            )

        }
        findViewById<TitleBar>(R.id.titleBar).likeIv.visibility = View.GONE
        findViewById<TitleBar>(R.id.titleBar).shareIv.visibility = View.GONE
        setupRecyclerView()

        findViewById<TicketBottomTotalView>(R.id.totalView).setDetailClickListener { }
        // Confirm starts enabled; netError enables it again after a failed cart calculation.
        findViewById<TicketBottomTotalView>(R.id.totalView).setSureEnable(true)
    }

    override fun initListener() {
        // The scroll listener keeps the section tabs in step; bindTotalView wires confirm and the
        // detail menu.
        addScrollListener()
        bindTotalView()
        findViewById<TitleBar>(R.id.titleBar).setShowShareClickListener {
            Analytics.INSTANCE.onEvent(
                "click_single_express_detail_share",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type)
                )
            )
            ShareHelper.INSTANCE.d(this, mId, mData)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call using the same page name.
        Analytics.INSTANCE.a(this, "arrive_single_express_details")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_single_express_details")
    }
    /**
     * 更新总金额显示
     */
    fun updateTotal() {
        // Server detail is authoritative: each row's quantity is replaced by the detail entry
        // whose name equals the row title, and rows with no match drop to 0. Example: detail
        // [Adult "2"] gives the Adult row 2 and a Child row 0; a non-numeric quantity also becomes
        // 0.
        calculationData?.let { data ->
            findViewById<TicketBottomTotalView>(R.id.totalView).totalPrice = data.total_price ?: "0.00"
            mAdapter.getItems().filterIsInstance<TicketDetailItem>().forEach {
                var flag = false
                data.detail?.forEach { detail ->
                    if (it.getTicketTitle() == detail.name) {
                        it.setPurchaseQuantity(detail.quantity?.toIntOrNull() ?: 0)
                        flag = true
                    }
                }
                if (!flag) {
                    it.setPurchaseQuantity(0)
                }
            }
        } ?: run {
            // With no result only the total text resets; row quantities keep their current values.
            findViewById<TicketBottomTotalView>(R.id.totalView).totalPrice = "0.00"
        }
        // Full rebind because any row's quantity may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 绑定底部合计栏与明细菜单的监听
     */
    fun bindTotalView() {
        // Closes the detail menu and its expanded state before validating, so the menu is never
        // left open behind the next step.
        findViewById<TicketBottomTotalView>(R.id.totalView).setSureClickListener {
            findViewById<TicketBottomTotalView>(R.id.totalView)?.setDetailsExpanded(false)
            findViewById<TicketDetailMenuView>(R.id.orderDetail).closeMenu()

            // Adds up quantities from the adapter's calculation, treating unparsable values as 0;
            // if the sum is 0, a toast is shown and the tap ends here.
            var calculation = mAdapter.getCalculation()
            var number = 0
            calculation?.ticket?.forEach {
                number += it.quantity?.toIntOrNull() ?: 0
            }
            if (number == 0) {
                ToastUtils.showToast(R.string.choose_ticket_num)
                return@setSureClickListener
            }

            // The server total must also exist and not be shown as "0.00" or "0".
            val totalPrice = findViewById<TicketBottomTotalView>(R.id.totalView).totalPrice
            if (calculationData == null || totalPrice == "0.00" || totalPrice == "0") {
                ToastUtils.showToast(R.string.error_price_tips)
                return@setSureClickListener
            }

            // Its response in setupView type 5 chooses between the captcha and going straight to
            // order editing.
            fetchData(5, false, ApiClient.getApi().getVerifyCaptcha())
        }

        // Expanding binds the current cart into the menu only when a calculation result exists.
        findViewById<TicketBottomTotalView>(R.id.totalView).setDetailClickListener { isExpanded ->
            if (isExpanded) {
                calculationData?.let {
                    findViewById<TicketDetailMenuView>(R.id.orderDetail).bindCartData(it)
                }
            } else {
                findViewById<TicketDetailMenuView>(R.id.orderDetail).closeMenu()
            }
        }

        // Keeps the total bar's expanded flag matching the menu when the menu opens or closes
        // itself.
        findViewById<TicketDetailMenuView>(R.id.orderDetail).setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
            override fun onClose() {
                findViewById<TicketBottomTotalView>(R.id.totalView).setDetailsExpanded(false)
            }
            override fun onOpen() {
                Analytics.INSTANCE.onEvent(
                    "click_single_express_detail_submit_detail",
                    mapOf(
                        "ID" to mId,
                        "title" to mData?.ticket_name,
                        "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type)
                    )
                )
                findViewById<TicketBottomTotalView>(R.id.totalView).setDetailsExpanded(true)
            }
        })
    }

    override fun netError(isRefresh: Boolean, type: Int, errorMessage: String) {
        super.netError(isRefresh, type, errorMessage)
        when (type) {
          // A failed cart calculation clears the stored result so the bar shows 0.00, and confirm
          // is enabled again.
          1-> {
                calculationData = null
                updateTotal()
                findViewById<TicketBottomTotalView>(R.id.totalView).setSureEnable(true)
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    fun setupRecyclerView() {
        // The adapter gets two callbacks, one for quantity changes and one for label taps, plus
        // the card name and level id extras.
        findViewById<RecyclerView>(R.id.recyclerView).let { recycler ->
            // 创建适配器
            mAdapter = TicketDetailAdapter(
                recycler,
                // 购买数量变化回调
                { v, _ ->
                    onPurchaseQuantityChanged(v)
                },

                // 标签点击回调
                {
                        // A label tap logs an event, then builds a notice dialog from the row's
                        // long-label content and popup title; its primary and secondary actions
                        // each log their own event.
                        trackLabelEvent(it, "click_single_express_detail_label")
                    val list = it.singleExpressLongLabel?.content
                    val popupTitle = it.singleExpressLongLabel?.popup_title
                    val menuDialog = OrderNoticeMenuDialog.newDialog(this, null, list, popupTitle)
                    menuDialog.setClickListener(object : OrderDetailActionListener {
                        override fun onPrimaryAction() {
                            trackLabelEvent(it, "click_single_express_label_ups_ok")
                        }

                        override fun onSecondaryAction() {
                            trackLabelEvent(it, "click_single_express_label_ups_close")
                        }

                    })
                },
                cardName,
                levelId
            )

            // 设置适配器和布局管理器
            findViewById<RecyclerView>(R.id.recyclerView).let { recyclerView ->
                recyclerView.adapter = mAdapter
                // Sticky section headers; updateRadioChecked later reads getStickyHeight to judge
                // which section has reached the top.
                recyclerView.setLayoutManager(StickyHeadersLinearLayoutManager<TicketDetailAdapter>(this@QuickTicketActivity))
                // Keeps up to 200 off-screen rows bound so scrolling back does not rebind them.
                recyclerView.setItemViewCacheSize(200)
            }
        }
    }

    /**
     * 加载速通券列表
     */
    fun loadSpeedPassList() {
        // Restores the saved list from preferences; if parsing throws, the list in memory is left
        // as it was.
        val gson = Gson()
        try {
            val json = gson.fromJson<MutableList<SpeedPassResponse>>(
                NativePrefs.a("sp_common_speed_pass", "key_is_get_sms_data", ""),
                object : TypeToken<List<SpeedPassResponse>>() {}.type
            )
            speedPassList = json
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // isOpen takes the flag of the entry whose ticket_id matches the loaded ticket; with no
        // match it keeps its previous value, so mData must be set before this runs.
        if (speedPassList.isNotEmpty()) {
            speedPassList.forEach { item ->
                if (item.ticket_id == mData?.ticket_id) {
                    isOpen = item.is_open
                }
            }
        }
    }

    /**
     * 添加滚动监听器
     */
    fun addScrollListener() {
        // Every scroll event rescans the visible rows for section headers.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleScrollSections(recyclerView)
            }
        })
    }

    /**
     * isRefresh is not used; every call fetches the detail as type 0 with the id, level and ticket
     * code extras.
     */
    override fun requestData(isRefresh: Boolean) {
        fetchData(
            0, false,
            ApiClient.getApi().getTicketDetailSeason(
                mId, null, null, null, null, levelType, levelId, ticketCode, null
            )
        )
    }

    override fun setupView(type: Int, isFirst: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                (response as TicketDetailResponse).data?.let { data ->
                    mData = data
                    // Binds rows, records history, then reads the saved flags, which need
                    // mData.ticket_id and so must follow the assignment above.
                    mData?.let {
                        bindTicketDetail(it)
                        HistoryRecorder.INSTANCE.saveTicket(this, it)

                        mData?.run {
                            loadSpeedPassList()
                        }
                    }
                }
                // 记录页面访问
                Analytics.INSTANCE.onEvent(
                    "book_expresspasses_arrive_expresspasses_details_a", "",
                    mapOf("ID" to mId, "title" to mData?.ticket_name)
                , false, false)
                // Both page-view events fire even when the response carried no data, with a null
                // title.
                Analytics.INSTANCE.onEvent(
                    "book_single_express_arrive_express_details_a",
                    mapOf("ID" to mId, "title" to mData?.ticket_name)
                )
            }
            5 -> {
                // The success callback stores ticket and randStr and checks with "1"; the other
                // callback clears both and checks with "0", and the type 19 handler then stops
                // early, so only the success path reaches order editing.
                if (isOpen) {
                    findViewById<CaptchaView>(R.id.cv_sms_code_open_view_quick)?.show(
                        this,
                        { ticket, randStr ->
                            this.captchaTicket = ticket
                            this.captchaRandStr = randStr
                            requestCaptcha("1")
                        },
                        {
                            this.captchaTicket = null
                            this.captchaRandStr = null
                            requestCaptcha("0")
                        }, true, false, true
                    )
                } else {
                    // No captcha required for this ticket, so the order editor opens at once.
                    gotoOrderEdit()
                }
            }
        }
    }

    override fun submitSucess(type: Int, response: BaseResponse) {
        super.submitSucess(type, response)
        when (type) {
            1 -> {
                // Stores the cart result and rewrites row quantities and the total from it.
                calculationData = (response as CartCalculationResponse).data
                updateTotal()
            }
            18 -> {
                // Upserts this ticket's flag and saves the whole list under the keys
                // loadSpeedPassList reads. Example: list [A:false], current ticket B, response
                // data 1 gives isOpen true and list [A:false, B:true]; a second response for B
                // updates that entry in place.
                var flag = false
                val open = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                isOpen = open.data == 1

                if (speedPassList.isEmpty()) {
                    speedPassList.add(SpeedPassResponse(mData?.ticket_id, isOpen))
                } else {
                    speedPassList.forEach { item ->
                        if (item.ticket_id == mData?.ticket_id) {
                            item.is_open = isOpen
                            flag = true
                        }
                    }

                    if (!flag) {
                        speedPassList.add(SpeedPassResponse(mData?.ticket_id, isOpen))
                    }
                }
                NativePrefs.b(
                    "sp_common_speed_pass", "key_is_get_sms_data",
                    getGson().toJson(speedPassList)
                )
            }
            19 -> {
                val captcha = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                // Goes on only when both captcha values are non-empty; the response body is not
                // read.
                if (captchaTicket.isNullOrEmpty() || captchaRandStr.isNullOrEmpty()) {
                    return
                }
                gotoOrderEdit()
            }
        }
    }

    fun bindTicketDetail(data: TicketDetailResponse.TicketDetailData) {
        // Offsets are taken after setData so they match the newly built rows.
        val items = buildDetailItems(data)
        mAdapter.setData(items, mId, data.ticket_name, data.ticket_type)
        mAdapter.setTodayDate(data.today_date)
        sectionOffsets = mAdapter.getSectionOffsets()
    }

    fun requestCaptcha(smsOpen: String?) {
        // Type 19 submit; missing captcha values are sent as empty strings.
        submitData(
            19, ApiClient.getApi().checkCaptchaResult(
                OpenCaptcha(0, smsOpen, captchaTicket ?: "", captchaRandStr ?: "", null, null)
            )
        )
    }
    fun trackLabelEvent(item: TicketDetailItem, action: String) {
        // Label event parameters combine the page ticket with the tapped row's id, title and label
        // title.
        Analytics.INSTANCE.onEvent(
            action, mapOf(
                "single_express_id" to mId,
                "single_express_title" to mData?.ticket_name,
                "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type),
                "ticket_type_id" to item.ticketId,
                "ticket_type_title" to item.ticketTitle,
                "label" to item.singleExpressLongLabel?.title
            )
        )
    }

    /**
     * 跳转到订单编辑页面
     */
    fun gotoOrderEdit() {
        // Everything below runs inside requireLogin's callback.
        requireLogin(this) {
            Analytics.INSTANCE.onEvent(
                "click_single_express_detail_confirm",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type),
                    "total_money" to calculationData?.total_price
                )
            )

            // The adapter's current ticket list, cast to ArrayList for the order editor and reused
            // below for event keys.
            val ticket = mAdapter.getCalculation()?.ticket
            val date = Date()
            // Both date arguments come from the current time, not from the ticket's today_date.
            val todayDate = DateHelper.instance.a(Date(), "yyyy-MM-dd")
            OrderEditActivity.Companion.startOrderEdit(
                this, date, todayDate,
                mData?.ticket_name, mData?.ticket_type,
                calculationData, ticket as ArrayList<Ticket>?,
                mId, null, isFromSearch,
                null, null, null, null, null, captchaTicket, captchaRandStr,
                ticketCode, levelId, levelType
            )

            // The admission time parameter reformats mData.today_date using the two DateHelper
            // calls.
            val map: MutableMap<String, Any?> = mutableMapOf(
                "ID" to mId,
                "title" to mData?.ticket_name,
                "single_express_type" to ProjectTypeNames.translateProjectType(mData?.ticket_type),
                "admissiontime" to DateHelper.instance.a(DateHelper.instance.b(mData?.today_date, "yyyy-MM-dd"), "yyyy/MM/dd"),
                "total_money" to calculationData?.total_price
            )

            // Adds one numbered key pair per ticket starting at 1: two tickets give
            // ticket_type_id1, ticket_type_title1, ticket_type_id2, ticket_type_title2.
            ticket?.forEachIndexed { index, element ->
                map["ticket_type_id${index + 1}"] = element.id
                map["ticket_type_title${index + 1}"] = element.name
            }
            Analytics.INSTANCE.onEvent("book_single_express_click_confirm_c", map)
        }
    }

    // 处理滚动分组
    fun handleScrollSections(recyclerView: RecyclerView) {
        // Walks only the attached child views and passes each section-header view to
        // updateRadioChecked.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            // -3 为分组头条目的视图类型
            val isHead = recyclerView.adapter?.getItemViewType(position) == -3
            if (isHead) updateRadioChecked(recyclerView.getChildAt(i))
        }
    }
    /**
     * 处理购买数量变化逻辑
     */
    fun onPurchaseQuantityChanged(item: TicketDetailItem) {
        // The adapter has already applied the change; this validates the resulting totals and
        // undoes one step when a limit is broken.
        val calculation = mAdapter.getCalculation()
        var num = 0
        calculation?.ticket?.forEach {
            num += it.quantity?.toIntOrNull() ?: 0
        }
        // More than 5 in total is rejected: quantities 3 and 3 sum to 6, so the changed row goes
        // back to 2.
        if (num > 5) {
            item.purchaseQuantity -= 1
            ToastUtils.showToast(R.string.ticket_express_above_the_quota_single)
            updateTotal()
            return
        }
        // Checked after the quota: stock 2 with quantity 3 puts the row back to 2.
        if (item.purchaseQuantity > item.ticketStock) {
            item.purchaseQuantity -= 1
            ToastUtils.showToast(R.string.ticket_no_stock2)
            updateTotal()
            return
        }

        // Only a passing change posts the type 1 calculation; with no calculation the stored
        // result is cleared.
        if (calculation != null) {
            submitData(
                1,
                ApiClient.getApi().getCartCalculation(calculation)
            )
        } else {
            calculationData = null
            updateTotal()
        }
    }
    fun updateRadioChecked(view: View?) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // A position counts as reached when its view top is at or above the sticky header height;
        // a position with no attached view counts as top 0, so it counts as reached.
        val isSelect: (Int) -> Boolean = { index ->
            (layoutManager.findViewByPosition(index)?.top ?: 0) <= mAdapter.getStickyHeight()
        }
        val offsets = sectionOffsets ?: return
        var last = -1
        // last becomes the largest adapter position among the attached children.
        for (i in 0 until recyclerView.childCount) {
            last = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)).coerceAtLeast(last)
        }
        // Checks sections from the last one back. Example: offsets [0, 4, 9], last visible 10, and
        // row 9 at or above the sticky height gives r3; if row 9 is lower, row 4 is tested for r2;
        // otherwise r1.
        if (last >= offsets[2] && isSelect(offsets[2])) {
            view?.findViewById<RadioButton>(R.id.r3)?.isChecked = true
        } else if (last >= offsets[1] && isSelect(offsets[1])) {
            view?.findViewById<RadioButton>(R.id.r2)?.isChecked = true
        } else {
            view?.findViewById<RadioButton>(R.id.r1)?.isChecked = true
        }
        // Once the list cannot scroll further down, r3 is checked even if its section never
        // reached the top.
        if (!recyclerView.canScrollVertically(1)) {
            view?.findViewById<RadioButton>(R.id.r3)?.isChecked = true
        }
    }

    companion object {
        fun start(
            context: Context?, id: String, isFromSearch: Boolean = false
        ) {
            // With a null context nothing is launched; only the id and search extras are set, so
            // the level extras keep their defaults.
            context?.let {
                ActivityLauncher.launch(
                    it, QuickTicketActivity::class.java,
                    "id" to id,
                    "from_search" to isFromSearch
                )
            }
        }
        fun startWithLevel(
            context: Context?, id: String, isFromSearch: Boolean = false,
            levelType: String?,
            levelId: String?,
            ticketCode: String? = "",
            cardName: String,
        ) {
            context?.let {
                // Same as start, plus the level, ticket code and card name extras that requestData
                // and the adapter use.
                ActivityLauncher.launch(
                    it, QuickTicketActivity::class.java,
                    "id" to id,
                    "from_search" to isFromSearch,
                    "level_type" to levelType,
                    "level_id" to levelId,
                    "ticket_code" to ticketCode,
                    "card_name" to cardName
                )
            }
        }
    }
}
