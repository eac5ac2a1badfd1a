/*
 * Runs the order-confirmation screen for a food order: it shows the dishes, store name, total and
 * dining time from the FoodFillInModel extra, lets the user pick a time and coupons, and places
 * the order. The pay button checks login and price, requests location, runs a sold-out check, then
 * submitOrder sends placeMealOrder under submit switch 0. submitSucess either reopens
 * OrderingFoodActivity with the sold-out items or clears cached prices and opens
 * PaymentOrderingActivity. The time dialog writes mSelectTime, which submitOrder requires, and
 * coupon results arrive in onActivityResult and feed fetchOrderPrice.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.ChooseMealCouponActivity
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.orderfood.model.CheckSoldOutData
import com.torbetix.app.orderfood.model.CheckSoldOutResp
import com.torbetix.app.orderfood.model.CouponInfo
import com.torbetix.app.orderfood.model.FillInRequestBean
import com.torbetix.app.orderfood.model.FillInResponseBean
import com.torbetix.app.orderfood.model.FoodFillInModel
import com.torbetix.app.orderfood.model.MarketingInfo
import com.torbetix.app.orderfood.model.OrderPriceData
import com.torbetix.app.orderfood.model.OrderPriceRequest
import com.torbetix.app.orderfood.model.OrderingFoodCouponModel
import com.torbetix.app.orderfood.model.RequestDish
import com.torbetix.app.orderfood.model.RequestTopping
import com.torbetix.app.orderfood.model.RestaurantTimeBean
import com.torbetix.app.orderfood.model.RestaurantTimeResponse
import com.torbetix.app.orderfood.model.UseCouponCountResponse
import com.torbetix.app.orderfood.model.UseCouponCountRequest
import com.torbetix.app.orderfood.widget.DishesListMenuView
import com.torbetix.app.orderfood.widget.DishesListView
import com.torbetix.app.orderfood.widget.RestaurantTimeSelectDialog
import com.torbetix.app.orderfood.widget.dialog.SoldOutDialog
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.TitleBar
import app.analytics.AnalyticsTracker
import app.alarm.ToastUtils
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.globalOnClick
import app.extensions.onClick2
import app.extensions.requireLogin
import app.location.LocationLabel
import app.location.ShoppingCartManager
import app.network.ApiClient
import app.order.model.rejectZeroPrice
import app.util.CodeUtil
import app.util.DateHelper
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.LanguageHelper
import app.util.OrderedFoodCache
import app.util.TypefaceHelper

/**
 * The integers passed to fetchData and submitData here (1, 0 and 100) match the branches of
 * setupView and submitSucess, so a new request needs a new number and a matching branch.
 */
class OrderingFoodFillInActivity : NetworkTempleteActivity() {

    // 传递参数
    private val foodFillInModel: FoodFillInModel? by ExtraUtils.extraOf<FoodFillInModel?>(MODEL)
    // 明细菜单
    private val detailMenuView by lazy {
        // The ViewStub is inflated only on the first read of detailMenuView, and lazy makes that
        // happen once; after inflating, the stub is replaced in the hierarchy, so a second
        // findViewById for it would find nothing. The state listener is attached right after
        // inflation, so the arrow and the title bar style follow every open and close.
        findViewById<ViewStub>(R.id.stub_detail).inflate()
        findViewById<DishesListMenuView>(R.id.detail).apply {
            setupDetailMenuListener()
        }
    }

    // 用户选择的就餐时间
    private var mSelectTime = ""
    // 是否有可选的就餐时间
    private var useTime: Boolean? = null

    /**
     * Rebuilt from scratch on each non-empty chooser result, never appended across results.
     */
    private val chosenCoupons = ArrayList<CouponInfo>()
    /**
     * The coupons last returned by ChooseMealCouponActivity, passed back to it when it is opened
     * again.
     */
    private var mChooseCoupon = arrayListOf<UsercouponTicketResponse.UsercouponTicketModel>()
    /**
     * Null until coupons are chosen and reset to null when the chooser returns an empty list; it
     * is sent both to the price recalculation and to placeMealOrder.
     */
    private var marketingInfo: MarketingInfo? = null
    /**
     * Read from the "from_search" extra that start writes, false when absent, and forwarded to
     * PaymentOrderingActivity.
     */
    private val isFromSearch: Boolean by ExtraUtils.extraOfDefault("from_search", false)

    // 总额、明细、支付的宽度
    fun adjustPriceWidth(totalWidth: Int, detailWidth: Int, payWidth: Int) {
        // Clamps the price text so that it and the neighbouring controls fit the screen width; the
        // first argument is the width of view_fill_in_total_flag, as layoutPriceViews passes it.
        Timber.INSTANCE.c("合集的宽度-->>$totalWidth , 明细的宽度-->>${detailWidth} , 支付的宽度-->>$payWidth")
        // A zero width means that view has not been measured yet, so the call returns and waits
        // for a later call that has all three widths.
        if (totalWidth == 0 || detailWidth == 0 || payWidth == 0) return
        val priceTextView = findViewById<AutoResizeTextView>(R.id.view_fill_in_total_price) ?: return
        // 价格文本可用的剩余宽度
        val blankWidth = DensityUtils.a(20)
        val priceMaxWidth = DensityUtils.a(90)
        // Example: on a 1080-wide screen with widths 100 + 150 + 300 = 550 and the two reserved
        // amounts adding up to 300, the limit is 1080 - 550 - 300 = 230.
        val newLimitWidth = (DisplayUtils.getScreenWidth() - (totalWidth) - (detailWidth) - (payWidth) - (blankWidth) - priceMaxWidth)

        // The width is read inside post, after the text view has been laid out; with a limit of
        // 230, a view 260 wide is clamped to 230 and one 200 wide keeps its width.
        priceTextView.post {
            val tvWidth = priceTextView.width
            val text = priceTextView.text
            if (tvWidth >= newLimitWidth) {
                priceTextView.width = newLimitWidth
                Timber.INSTANCE.c("useWidth --->> $newLimitWidth , totalWidth -->> $tvWidth")
                if (text != null && text.isNotEmpty()) {
                    Timber.INSTANCE.c("priceText --->> $text")
                    priceTextView.text = text
                }
            }
        }
    }

    /**
     * Handles only request switch 1, the coupon-count query from fetchCouponUsedCount. The count
     * goes through setCouponCountText, and a missing count is shown as 0. A response of another
     * type is ignored.
     */
    override fun setupView(requestSwitch: Int, finishRefresh: Boolean, response: BaseResponse) {
        when (requestSwitch) {
            1 -> {
                val useCouponCountResponse = response as? UseCouponCountResponse
                useCouponCountResponse?.data?.let { model ->
                    setCouponCountText(findViewById(R.id.view_fill_in_coupon), model.count?.toInt() ?: 0)
                }
            }
        }
    }

    /**
     * Switch 0 is the placeMealOrder reply from submitOrder; switch 100 is the time-slot reply
     * from requestMealTimes.
     */
    override fun submitSucess(submitSwitch: Int, response: BaseResponse) {
        when (submitSwitch) {
            0 -> {
                val fillInResponse = response as FillInResponseBean
                val responseData = fillInResponse.data
                // The server can still report sold-out dishes when the order is placed, even after
                // the pre-check in the pay handler; the same dialog flow as that pre-check is then
                // used.
                if (responseData != null && responseData.sold_out == true) {
                    val soldOutData = CheckSoldOutData(responseData.sold_out, responseData.dishesInfos, responseData.normalDishesInfos)
                    SoldOutDialog.Companion.newInstance(soldOutData) { _, soldOutList ->
                        var singleCount = 0
                        var packageCount = 0
                        // Counts for analytics: type 1 adds itemNum to the single count, type 2 to
                        // the package count, and other types are skipped; e.g. a type-1 entry with
                        // 2 and a type-2 entry with 1 give 2 and 1.
                        soldOutData.dishesInfos?.forEach {
                            when (it.type) {
                                1 -> singleCount += it.itemNum ?: 0
                                2 -> packageCount += it.itemNum ?: 0
                            }
                        }
                        AnalyticsTracker.trackEvent("click_order_submit_soldout_check_ok", "", mapOf(
                                "restaurant_id" to foodFillInModel?.id,
                                "restaurant_title" to foodFillInModel?.storeName,
                                "sin_dish_num" to singleCount,
                                "pac_dish_num" to packageCount))
                        // The ordering page is reopened with the list from the dialog, and this
                        // screen closes.
                        OrderingFoodActivity.launch(this@OrderingFoodFillInActivity, foodFillInModel?.id, soldOutList)
                        finish()
                    }.show(supportFragmentManager, null)
                } else {
                    // On success the cached price for this restaurant and the cart price data are
                    // cleared before the move to payment; a missing orderSn is passed on as an
                    // empty string.
                    foodFillInModel?.let { model ->
                        OrderedFoodCache.instance.removeOrderPrice(model.id)
                    }
                    ShoppingCartManager.setCartPriceData(null)
                    val orderSn = responseData?.orderSn ?: ""
                    PaymentOrderingActivity.launch(this, orderSn, isFromSearch)
                    finish()
                }
            }
            100 -> {
                val timeResponse = response as? RestaurantTimeResponse
                timeResponse?.let {
                    // Any successful time response sets useTime to true, even one with an empty
                    // list, while requestData sets it to false for an empty list.
                    useTime = true
                    val tipText = timeResponse.data
                    val times = tipText?.list ?: arrayListOf<RestaurantTimeBean>()
                    // The label is only reset while no time has been chosen, so an earlier pick
                    // stays on screen when the dialog is opened again.
                    if (mSelectTime.isEmpty()) {
                        if (times.isEmpty()) {
                            findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                                setTextColor(CodeUtil.getColor(com.torbetix.app.R.color.color_text_333333))
                                text = CodeUtil.getResString(R.string.order_catering_fill_no_meal_time)
                            }
                        } else {
                            findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                                setTextColor(CodeUtil.getColor(com.torbetix.app.R.color.color_text_333333))
                                text = CodeUtil.getResString(R.string.order_catering_fill_please_take_meal_time)
                            }
                        }
                    }
                    val selectBean = RestaurantTimeBean()
                    // Only a selection with a non-null startTime is applied: it becomes
                    // mSelectTime, which submitOrder checks, and the label shows it in
                    // color_text_0368D9.
                    val dialog = RestaurantTimeSelectDialog.create(times, selectBean, tipText?.tips) { selectedBean ->
                        selectedBean?.startTime?.let { startTime ->
                            mSelectTime = startTime
                            findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                                setTextColor(CodeUtil.getColor(com.torbetix.app.R.color.color_text_0368D9))
                                text = startTime
                            }
                            AnalyticsTracker.trackEvent("click_order_submit_time_ok", "", mapOf(
                                    "restaurant_id" to foodFillInModel?.id,
                                    "restaurant_title" to foodFillInModel?.storeName,
                                    "period" to startTime))
                        }
                    }
                    // The dialog is shown even when the list is empty, with the server's tips
                    // passed through.
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
    }

    override fun retriveIntent() {

    }

    override fun getLayoutId(): Int = R.layout.activity_ordering_food_fill_in

    override fun initView() {
        // Sets up the title bar and loading view, then fills the order fields and starts the width
        // adjustment of the price row.
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        mLoadingView = findViewById(R.id.loadingView)
        findViewById<TitleBar>(R.id.titleBar).apply {
            // The title uses the system bold face when LanguageHelper.useSystemTypeface() is true,
            // and the face from TypefaceHelper otherwise.
            centerTxt?.let {
                it.typeface = if (LanguageHelper.useSystemTypeface()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.b(it.context)
            }
            backIv.setImageResource(R.drawable.ic_top_back_black)
            setBackClickListener { finish() }
            // The service-icon callback here only records an analytics event.
            setServiceIcon(false){
                AnalyticsTracker.trackEvent("click_order_submit_ai_customer", "", mapOf(
                        "restaurant_id" to foodFillInModel?.id,
                        "restaurant_title" to foodFillInModel?.storeName))
            }
        }

        // The price text is set by bindRestaurantInfo before layoutPriceViews posts its width
        // checks.
        bindRestaurantInfo()
        layoutPriceViews()
    }

    override fun reSubmitData() {

    }

    override fun requestData(isPull: Boolean) {
        // Fills the dish list from dishesItemList, then queries the time slots and the coupon
        // count; with a null model the time query goes out with an empty restaurant id.
        foodFillInModel?.dishesItemList?.apply {
            findViewById<DishesListView>(R.id.view_fill_in_dishes_list).setItems(this)
        }
        // 就餐时间
        ApiClient.getApi().getRestaurantTimeRange(foodFillInModel?.id ?: "", "1").observe(this, Observer<ApiResponse<RestaurantTimeResponse>> {
            // An empty list or any non-success response sets useTime to false and shows the
            // no-meal-time text; a non-empty list sets it to true and shows the pick prompt.
            // requestMealTimes reports useTime in its analytics status.
            if (it is ApiSuccessResponse) {
                val data = it.body.data
                if (data?.list.isNullOrEmpty()) {
                    useTime = false
                    findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                        val content = CodeUtil.getResString(R.string.order_catering_fill_no_meal_time)
                        text = content
                    }
                } else {
                    useTime = true
                    findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                        val content = CodeUtil.getResString(R.string.order_catering_fill_please_take_meal_time)
                        text = content
                    }
                }
            } else {
                useTime = false
                findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
                    val content = CodeUtil.getResString(R.string.order_catering_fill_no_meal_time)
                    text = content
                }
            }
        })

        // 优惠劵张数
        fetchCouponUsedCount()
    }

    override fun initListener() {
        // The time arrow and the time label both lead to requestMealTimes.
        findViewById<ImageView>(R.id.view_fill_in_dishes_take_meal_time_arrow)?.apply {
            globalOnClick(1500L) {
                requestMealTimes()
            }
        }
        findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time)?.apply {
            globalOnClick(1500L) {
                requestMealTimes()
            }
        }
        findViewById<ImageView>(R.id.view_fill_in_coupon_arrow)?.apply {
            onClick2 {

            }
        }
        findViewById<AppTextView>(R.id.view_fill_in_coupon)?.apply {
            onClick2 {

            }
        }
        // The detail label and its arrow both toggle the detail menu.
        findViewById<AppTextView>(R.id.view_fill_in_total_detail).onClick2 {
            toggleDetails()
        }
        findViewById<ImageView>(R.id.view_fill_in_total_detail_arrow).onClick2 {
            toggleDetails()
        }
        // Pay flow: the whole step runs inside requireLogin, and rejectZeroPrice on the total of
        // the launch-time orderPriceData can stop it first. The dishes are then copied into
        // RequestDish objects for the sold-out check.
        findViewById<AppTextView>(R.id.view_fill_in_order_pay).onClick2 {
            requireLogin {
                if (rejectZeroPrice(orderPriceData?.total)) return@requireLogin
                // 商品列表
                val requestDishesList = arrayListOf<RequestDish>().apply {
                    foodFillInModel?.dishesList?.forEach { dish ->
                        // 请求的商品
                        val requestDish = RequestDish()
                        requestDish.type = dish.type
                        requestDish.itemId = dish.itemId
                        requestDish.itemName = dish.itemName
                        // itemNum is a string in the model; a value that is not an integer becomes
                        // null in the request.
                        requestDish.itemNum = dish.itemNum?.toIntOrNull()
                        requestDish.normsId = dish.normsId
                        requestDish.normName = dish.normsName
                        requestDish.price = dish.price
                        requestDish.minIcon = dish.minIcon
                        requestDish.selectTag = dish.selectTag
                        // An empty or missing topping list is sent as null, not as an empty list.
                        requestDish.toppingItems = if (dish.toppingItems.isNullOrEmpty()) null else dish.toppingItems as ArrayList<RequestTopping>
                        requestDish.setMeals = dish.setMeals
                        add(requestDish)
                    }
                }

                // The sold-out check starts only inside the location callback, and uses the
                // restaurant id with LocationLabel's location key.
                LocationUtils(this@OrderingFoodFillInActivity).requestLocation(false) {
                    val checkSoldOutRequest = OrderPriceRequest(foodFillInModel?.id, LocationLabel.INSTANCE.getLocationKey(), requestDishesList)
                    ApiClient.getApi().checkMealSoldOut(checkSoldOutRequest).observe(this@OrderingFoodFillInActivity, Observer<ApiResponse<CheckSoldOutResp>> {
                        // A failed response or null data does nothing. Only soldOut == true opens
                        // the dialog; false or null goes on to submitOrder.
                        if (it is ApiSuccessResponse) {
                            it.body.data?.let { data ->
                                if (data.soldOut == true) {
                                    SoldOutDialog.Companion.newInstance(data) { _, soldOutList ->
                                        var singleCount = 0
                                        var packageCount = 0
                                        // Same counting as in submitSucess: type 1 goes to the
                                        // single count, type 2 to the package count.
                                        data.dishesInfos?.forEach {
                                            when (it.type) {
                                                1 -> singleCount += it.itemNum ?: 0
                                                2 -> packageCount += it.itemNum ?: 0
                                            }
                                        }
                                        AnalyticsTracker.trackEvent("click_order_submit_soldout_check_ok", "", mapOf(
                                                "restaurant_id" to foodFillInModel?.id,
                                                "restaurant_title" to foodFillInModel?.storeName,
                                                "sin_dish_num" to singleCount,
                                                "pac_dish_num" to packageCount))
                                        OrderingFoodActivity.launch(this@OrderingFoodFillInActivity, foodFillInModel?.id, soldOutList)
                                        finish()
                                    }.show(supportFragmentManager, null)
                                } else {
                                    submitOrder()
                                }
                            }
                        }
                    })
                }
            }
        }

        // The flag from the list picks the event: true is tracked as click_order_submit_more,
        // false as click_order_submit_less.
        findViewById<DishesListView>(R.id.view_fill_in_dishes_list).setExpandClick {
            if (it) {
                AnalyticsTracker.trackEvent("click_order_submit_more", "", mapOf(
                        "restaurant_id" to foodFillInModel?.id,
                        "restaurant_title" to foodFillInModel?.storeName))
            } else {
                AnalyticsTracker.trackEvent("click_order_submit_less", "", mapOf(
                        "restaurant_id" to foodFillInModel?.id,
                        "restaurant_title" to foodFillInModel?.storeName))
            }
        }

        // Opens the coupon chooser with the current dishes and selection. This request sets type
        // to "list", which fetchCouponUsedCount leaves unset. The chooser's reply comes back
        // through onActivityResult.
        findViewById<AppTextView>(R.id.view_fill_in_coupon).onClick2 {
            AnalyticsTracker.trackEvent("click_order_submit_tableware_coupon", "", mapOf(
                    "restaurant_id" to foodFillInModel?.id,
                    "restaurant_title" to foodFillInModel?.storeName))
            val requestDishesList = OrderingFoodCouponModel.getRequestDishesList(foodFillInModel?.dishesList)
            val useCouponCountRequest = UseCouponCountRequest()
            useCouponCountRequest.id = foodFillInModel?.id
            useCouponCountRequest.type = "list"
            useCouponCountRequest.dishesItems = requestDishesList
            ChooseMealCouponActivity.start(this@OrderingFoodFillInActivity, useCouponCountRequest, mChooseCoupon)
        }
    }

    // 重新计算订单价格
    fun fetchOrderPrice() {
        // Recalculates the price through ShoppingCartManager from the launch-time orderPriceData
        // and the current marketingInfo, then writes the result to the coupon and total labels
        // through applyOrderPrice.
        ShoppingCartManager.loadCartPrice(this, null, orderPriceData, marketingInfo = marketingInfo) {
            applyOrderPrice(it)
        }
    }

    // 统一调整几个控制的宽度
    fun layoutPriceViews() {
        // The three widths are locals captured by the posted lambdas, so each post sees the values
        // written by the others. Each post records one width and calls adjustPriceWidth; earlier
        // calls stop at the zero guard, and the call made when all three are non-zero does the
        // clamping. If any view measures 0, nothing is clamped.
        var detailWidth = 0
        var flagWidth = 0
        var payWidth = 0

        findViewById<AppTextView>(R.id.view_fill_in_total_detail)?.apply {
            post {
                detailWidth = findViewById<AppTextView>(R.id.view_fill_in_total_detail)?.width ?: 0
                adjustPriceWidth(flagWidth, detailWidth, payWidth)
            }
        }
        findViewById<AppTextView>(R.id.view_fill_in_total_flag)?.apply {
            post {
                flagWidth = findViewById<AppTextView>(R.id.view_fill_in_total_flag)?.width ?: 0
                adjustPriceWidth(flagWidth, detailWidth, payWidth)
            }
        }
        findViewById<AppTextView>(R.id.view_fill_in_order_pay)?.apply {
            post {
                payWidth = findViewById<AppTextView>(R.id.view_fill_in_order_pay)?.width ?: 0
                adjustPriceWidth(flagWidth, detailWidth, payWidth)
            }
        }
    }

    // 开关明细
    fun toggleDetails() {
        // Closes the menu when it is open. Otherwise it opens the menu with model.dishesDetail;
        // when the model or its detail is null nothing happens, not even the analytics event. The
        // first read of detailMenuView here inflates the stub.
        if (detailMenuView.getOpenValue()) {
            detailMenuView.closeMenu()
        } else {
            foodFillInModel?.let { model ->
                val dishesDetail = model.dishesDetail
                if (dishesDetail != null) {
                    AnalyticsTracker.trackEvent("click_order_submit_details", "", mapOf("restaurant_id" to model.id, "restaurant_title" to model.storeName))
                    detailMenuView.showDetail(dishesDetail)
                }
            }
        }
    }

    /**
     * 获取/优惠券使用数量
     */
    fun fetchCouponUsedCount() {
        // Builds the coupon-count request from the current dishes and restaurant id and sends it
        // under switch 1, so setupView updates the coupon label. It is called from requestData and
        // again when the chooser returns an empty selection.
        val requestDishesList = OrderingFoodCouponModel.getRequestDishesList(foodFillInModel?.dishesList)
        val useCouponCountRequest = UseCouponCountRequest()
        useCouponCountRequest.id = foodFillInModel?.id
        useCouponCountRequest.dishesItems = requestDishesList
        fetchData(1, false, ApiClient.getApi().getUseCouponCount(useCouponCountRequest))
    }

    /**
     * 刷新或获取时间
     */
    fun requestMealTimes() {
        // The status is "可选" only when useTime is true; false and the initial null both report
        // "不可选". The slots are then fetched again under submit switch 100, so the dialog gets a
        // fresh list on each open.
        val isTimeDialogStatus = if (true == useTime) "可选" else "不可选"
        AnalyticsTracker.trackEvent("click_order_submit_time", "", mapOf(
                "restaurant_id" to foodFillInModel?.id,
                "restaurant_title" to foodFillInModel?.storeName,
                "status" to isTimeDialogStatus))
        submitData(100, ApiClient.getApi().getRestaurantTimeRange(foodFillInModel?.id
                ?: "", "1"))
    }

    /**
     * 提交订单
     */
    fun submitOrder() {
        // Two guards come first. With no chosen time the meal-time toast is shown. An originalAmt
        // that is missing, not numeric, zero or negative shows the price toast; e.g. "0.00" and
        // "abc" both stop here.
        if (mSelectTime.isEmpty()) {
            ToastUtils.show(CodeUtil.getResString(R.string.order_catering_submit_meal_time_tip))
            return
        }
        val orderPriceNum = foodFillInModel?.originalAmt ?: ""
        if ((orderPriceNum.toDoubleOrNull() ?: 0.0) <= 0.0) {
            ToastUtils.show(CodeUtil.getResString(R.string.error_price_tips))
            return
        }

        //埋点统计需要的额外参数
        var singleCount = 0
        var packageCount = 0
        // Analytics counts use dishesItemList: type 3 adds dishesCount to the package count, and
        // any other type, including a null item or type read as 0, adds to the single count. A
        // count that does not parse as an integer adds 0.
        foodFillInModel?.dishesItemList?.forEach {
            if ((it?.type ?: 0) == 3) {
                packageCount += it?.dishesCount?.toIntOrNull() ?: 0
            } else {
                singleCount += it?.dishesCount?.toIntOrNull() ?: 0
            }
        }
        val mapOf = mapOf(
                "restaurant_id" to foodFillInModel?.id,
                "restaurant_title" to foodFillInModel?.storeName,
                "land_title" to foodFillInModel?.landName,
                "total_money" to foodFillInModel?.totalAmt,
                "sin_dish_num" to singleCount,
                "pac_dish_num" to packageCount,
                "period" to mSelectTime,
                "comment" to ""
        )
        AnalyticsTracker.trackEvent("click_order_submit_pay", "", mapOf)


        // 菜品下单
        val fillInRequestBean = FillInRequestBean()
        fillInRequestBean.id = foodFillInModel?.id
        fillInRequestBean.originalAmt = orderPriceNum
        fillInRequestBean.totalAmt = foodFillInModel?.totalAmt
        val date = DateHelper.instance
        // mSelectTime is appended after a space to a value produced with the "yyyy-MM-dd" pattern
        // from System.currentTimeMillis. The joined text is then handled with the "yyyy-MM-dd
        // HH:mm" pattern before the "yyyy-MM-dd HH:mm:ss" one.
        val timeOfServer = date.a(date.b(date.a(System.currentTimeMillis(), "yyyy-MM-dd") + " " + mSelectTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm:ss")
        fillInRequestBean.diningTime = timeOfServer
        fillInRequestBean.dishesItems = foodFillInModel?.dishesList
        fillInRequestBean.marketingInfo = marketingInfo
        // Sent under submit switch 0, whose reply submitSucess handles.
        submitData(0, ApiClient.getApi().placeMealOrder(fillInRequestBean))
    }

    fun setCouponCountText(view: AppTextView, count: Int): AppTextView {
        // A positive count shows the formatted used-count text in color_ff533c; zero or a negative
        // count shows the no-coupon text in color_text_c2c2c2. The same view is returned.
        view.setTextColor(CodeUtil.getColor(if (count > 0) R.color.color_ff533c else R.color.color_text_c2c2c2))
        view.text = if (count > 0) CodeUtil.formatString(R.string.order_catering_fill_coupon_used_num, count.toString()) else CodeUtil.getResString(R.string.order_catering_fill_coupon_no_used)
        return view
    }

    // 绑定价格
    fun applyOrderPrice(data: OrderPriceData?) {
        // Null data leaves everything as it is. When use_coupon is true, the discount text goes
        // into model.couponPrice and onto the coupon label; otherwise couponPrice is cleared and
        // the label keeps its text. The total shows cost through coupon_mall_price, or "0.00" when
        // cost is null.
        data?.let { priceData ->
            foodFillInModel?.let { model ->
                if (priceData.use_coupon == true) {
                    model.couponPrice = priceData.showDiscount
                    findViewById<AppTextView>(R.id.view_fill_in_coupon).apply {
                        text = priceData.showDiscount
                    }
                } else {
                    model.couponPrice = null
                }
            }
            findViewById<AutoResizeTextView>(R.id.view_fill_in_total_price).apply {
                text = String.format(CodeUtil.getString(R.string.coupon_mall_price), priceData.cost ?: "0.00")
            }
        }
    }

    // detail 菜单状态改变监听
    fun setupDetailMenuListener() {
        // Opening rotates the detail arrow from 0 to 180 degrees and switches the title bar to the
        // transparent style; closing rotates it back and restores the white style set in initView.
        // It looks up R.id.detail, so it must run after the stub is inflated, as the lazy
        // initializer does.
        findViewById<DishesListMenuView>(R.id.detail).setOnStateChangeListener(object : DishesListMenuView.StateChangeListener {
            override fun onOpen() {
                findViewById<ImageView>(R.id.view_fill_in_total_detail_arrow)?.apply {
                    startAnimation(createArrowAnimation(true))
                    setTransparentImmersionBar(this@OrderingFoodFillInActivity.findViewById(R.id.titleBar))
                }
            }

            override fun onClose() {
                findViewById<ImageView>(R.id.view_fill_in_total_detail_arrow)?.apply {
                    startAnimation(createArrowAnimation(false))
                    setWhiteImmersionBar(this@OrderingFoodFillInActivity.findViewById(R.id.titleBar))
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 10000 carries the coupon list from the chooser. An empty list clears the
        // selection and reloads the coupon count and the price.
        if (resultCode == 10000) {
            val coupons = data?.getSerializableExtra("data") as ArrayList<UsercouponTicketResponse.UsercouponTicketModel>
            if (coupons.isEmpty()) {
                chosenCoupons.clear()
                mChooseCoupon = coupons
                fetchCouponUsedCount()
                this.marketingInfo = null
                fetchOrderPrice()
            } else {
                this.chosenCoupons.clear()
                mChooseCoupon = coupons
                // Each returned coupon becomes a CouponInfo of template_id and unique_code, and
                // marketingInfo wraps the rebuilt list for the price recalculation.
                for (cp in coupons) {
                    val couponInfo = CouponInfo(cp.template_id, cp.unique_code)
                    this.chosenCoupons.add(couponInfo)
                }
                this.marketingInfo = MarketingInfo(this.chosenCoupons)
                fetchOrderPrice()
            }
        }
    }

    fun bindRestaurantInfo() {
        // The total first shows totalAmt from the model; applyOrderPrice later replaces it with
        // the recalculated cost.
        findViewById<AppTextView>(R.id.view_fill_in_name).text = foodFillInModel?.storeName

        findViewById<AutoResizeTextView>(R.id.view_fill_in_total_price).apply {
            text = String.format(CodeUtil.getString(R.string.coupon_mall_price), foodFillInModel?.totalAmt ?: "0.00")
        }

        findViewById<AppTextView>(R.id.view_fill_in_dishes_take_meal_time).apply {
            // let is called without a safe call, so a null diningTime also reaches the
            // isNullOrEmpty check and shows the pick prompt. A preset diningTime is only displayed
            // and mSelectTime stays empty, so submitOrder still asks for a pick.
            foodFillInModel?.diningTime.let {
                if (it.isNullOrEmpty()) {
                    setTextColor(CodeUtil.getColor(com.torbetix.app.R.color.color_text_333333))
                    text = CodeUtil.getResString(R.string.order_catering_fill_please_take_meal_time)
                } else {
                    setTextColor(CodeUtil.getColor(com.torbetix.app.R.color.color_text_0368D9))
                    text = foodFillInModel?.diningTime
                }
            }
        }
    }

    fun createArrowAnimation(isOpen: Boolean): RotateAnimation {
        // Opening turns the arrow from 0 to 180 degrees and closing from 180 to 0, pivoting on the
        // view's centre. fillAfter keeps the final angle after the 300 ms run, so the arrow stays
        // flipped while the menu is open.
        val fromDegrees = if (isOpen) 0f else 180f
        val toDegrees = if (isOpen) 180f else 0f
        val animation = RotateAnimation(
                fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 300
        animation.fillAfter = true
        return animation
    }

    override fun onPause() {
        // Page start and end events for the same page name are paired through onResume and
        // onPause.
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_order_submit")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_order_submit")
    }

    companion object {
        const val MODEL = "foodFillInModel"

        /**
         * A null context launches nothing. The keys written here are the ones the delegated
         * properties read: MODEL for the model, "from_search" for isFromSearch and "data" for
         * orderPriceData.
         */
        fun start(context: Context?, model: FoodFillInModel?, fromSearch: Boolean, data: OrderPriceData?) {
            context?.let { ctx ->
                ActivityLauncher.launch(ctx, OrderingFoodFillInActivity::class.java,
                        arrayOf(MODEL to model, "from_search" to fromSearch, "data" to data))
            }
        }
    }

    /**
     * Declared below the companion but read only later, by rejectZeroPrice in the pay handler and
     * by fetchOrderPrice; null when the launcher passes none.
     */
    private val orderPriceData by ExtraUtils.extraOfDefault<OrderPriceData?>("data", null)
}
