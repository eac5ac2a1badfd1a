/*
 * Shows one restaurant's ordering screen. It loads the store's meal detail after a location
 * request, then builds two linked lists: menu categories on the left, and on the right a single
 * flat list of category headers and dishes with a sticky header that follows scrolling. The
 * current cart lives in orderPriceData. Every assignment to it is saved to OrderedFoodCache under
 * mealId, and it is refreshed from ShoppingCartManager events through onShoppingCartChange, which
 * updates the badge, total, submit button and per-dish counts. Submitting, and restoring a cached
 * cart, both first ask the server about sold-out dishes; only a clean check opens the fill-in
 * page, while sold-out results trim the cart and reload the detail.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.alarm.ToastUtils
import guest.knowtips.KnowTipsHelper
import app.extensions.CornerPosition
import app.extensions.addBubbleView
import app.util.dp
import app.extensions.expandTouchArea
import app.extensions.extraOfDefault
import app.extensions.onClick
import app.extensions.requireLogin
import app.extensions.start
import app.network.ApiClient
import app.order.model.DishShoppingCart
import app.order.model.EventDishComboAddShopping
import app.order.model.adjustWidth
import app.order.model.rejectZeroPrice
import app.catering.list.DishListAdapter
import app.catering.list.MenuTitleAdapter
import app.location.LocationLabel
import app.location.ShoppingCartManager
import app.order.decoration.MenuItemDecoration
import app.ticket.adapter3.NoticeLauncher
import app.util.CodeUtil
import app.share.util.LocationChecker as EntryChecker
import app.util.OrderedFoodCache
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.guest.widget.KnowTipsDialog
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.orderfood.adapter.IFoodDishes
import com.torbetix.app.orderfood.model.CheckSoldOutResp
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.DishesItemsBean
import com.torbetix.app.orderfood.model.FoodCDP
import com.torbetix.app.orderfood.model.FoodFillInModel
import com.torbetix.app.orderfood.model.MealDetail
import com.torbetix.app.orderfood.model.MealDetailResponse
import com.torbetix.app.orderfood.model.Menus
import com.torbetix.app.orderfood.model.MenusResp
import com.torbetix.app.orderfood.model.OrderPriceData
import com.torbetix.app.orderfood.model.OrderPriceRequest
import com.torbetix.app.orderfood.widget.OrderingShopCartView
import com.torbetix.app.orderfood.widget.dialog.SoldOutDialog
import com.torbetix.app.orderfood.widget.dialog.SpecificationDialogView
import com.torbetix.app.share.activity.DineShopShareActivity
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ShareDialog
import kotlin.collections.firstOrNull
import kotlinx.android.synthetic.main.activity_ordering_food.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The type number passed to fetchData matches a branch in setupView, and the one passed to
 * submitData matches a branch in submitSucess. Fetch 0 is the first detail load and fetch 1 a
 * reload that carries dishes into the cart. Submit 0 is the checkout sold-out check and submit 1
 * the check of a restored cached cart.
 */
class OrderingFoodActivity : NetworkTempleteActivity() {
    /**
     * Filled from the "id" extra with "" as fallback. It is also the key for the cached cart and
     * the restaurantId shared through ShoppingCartManager.
     */
    var mealId: String? = null
    private var orderPriceData: OrderPriceData? = null
        /**
         * Every write first saves the new value to OrderedFoodCache under the current mealId, null
         * included, so the cache always mirrors the last cart this screen held.
         */
        @Synchronized
        set(value) {
            OrderedFoodCache.instance.saveOrderPrice(mealId, value)
            field = value
        }

    /**
     * Set true by both the cart panel and the specification dialog when they open, so the cart
     * button closes whichever one made it true.
     */
    var isOpenDishesCartList = false
    var mealDetail: MealDetail? = null
    /**
     * Categories in menu order. An index here is the same row index in the left list, which the
     * scroll listener relies on when it marks the selected category.
     */
    private var dishesTypeList: ArrayList<Menus>? = ArrayList()

    private var dishesTypeListAdapter: MenuTitleAdapter? = null
    private var orderFoodDishesListAdapter: DishListAdapter? = null
    /**
     * Flattened right-hand data: for each menu, one header item followed by its dishes. Example:
     * menus A with 2 dishes and B with 1 give [A, a0, a1, B, b0].
     */
    private val orderFoodDishesList = ArrayList<IFoodDishes>()
    private lateinit var bubbleView: AppTextView

    private var noticeArray: ArrayList<BookNotice>? = null
    /**
     * Dishes to put back into the cart on a type 1 load. They come either from the "data" extra or
     * from the sold-out dialog's needShowData.
     */
    private var soldOutNormalDishes: ArrayList<MenusResp>? = null

    /**
     * Read from the "from_search" extra, default false, and passed on to the fill-in page.
     */
    val isFromSearch: Boolean by extraOfDefault("from_search", false)
    /**
     * While true, scrolling the right list does not change the left selection. The scroll listener
     * sets it back to false once scrolling is idle.
     */
    var ignoreScrollCheck = false

    /**
     * The first access runs initCartView, so the open/close listener is attached exactly once
     * before the view is used.
     */
    val cartView: OrderingShopCartView by lazy {
        initCartView()
        cart_view
    }

    /**
     * The first access attaches the state listener, in the same way as cartView.
     */
    val specificationDialog: SpecificationDialogView by lazy {
        initSpecificationDialog()
        specification_dialog
    }

    var needsRefresh: Boolean = true


    override fun getLayoutId(): Int {
        return R.layout.activity_ordering_food
    }

    /**
     * Every click handler below sends an analytics event that merges its own fields with
     * buildAnalyticsParams(). Before the detail has loaded, that merged part is empty.
     */
    override fun initListener() {
        shareView.onClick {
            // Comparing with true and with 1 makes a missing store info or a missing flag count as
            // false.
            val isBusinessHours = mealDetail?.storeInfo?.is_business_hours == true
            val isBusiness = mealDetail?.storeInfo?.is_business == 1
            AnalyticsTracker.onEvent(
                "click_selectmeal_share",
                mapOf(
                    "status" to FoodCDP.INSTANCE.getStatusText(isBusinessHours, isBusiness),
                    "land_title" to mealDetail?.storeInfo?.land_name
                ) + buildAnalyticsParams()
            )
            // The share activity is launched only if the chosen share type arrives and
            // storeShareInfo.detail is present; otherwise the choice does nothing. Missing open
            // and close times become empty strings in the formatted service time.
            ShareDialog.companion.show(this@OrderingFoodActivity) { shareType ->
                mealDetail?.storeShareInfo?.detail?.let { detail ->
                    DineShopShareActivity.launch(
                        this@OrderingFoodActivity,
                        "dine",
                        shareType.name,
                        detail.cover_slides?.firstOrNull()?.image_url,
                        detail.title,
                        detail.price,
                        0,
                        getString(
                            R.string.catering_detail_time,
                            detail.service_time?.open ?: "",
                            detail.service_time?.close ?: ""
                        ),
                        detail.position?.address,
                        detail.introduction,
                        detail.hot_products,
                        mealDetail?.storeShareInfo?.share_info
                    )
                }
            }
        }
        serviceView_left.onClick {
            val isBusinessHours = mealDetail?.storeInfo?.is_business_hours == true
            val isBusiness = mealDetail?.storeInfo?.is_business == 1
            AnalyticsTracker.onEvent(
                "click_selectmeal_ai_customer",
                mapOf(
                    "status" to FoodCDP.INSTANCE.getStatusText(isBusinessHours, isBusiness)
                ) + buildAnalyticsParams()
            )
            CustomerServiceActivity.Companion().start(this@OrderingFoodActivity)
        }
        // Shows the booking notes held in noticeArray, which bindStoreInfo fills from the store's
        // useRulesArray; before that it is null.
        book_tips?.onClick {
            //增加使用规则
            val isBusinessHours = mealDetail?.storeInfo?.is_business_hours == true
            val isBusiness = mealDetail?.storeInfo?.is_business == 1
            AnalyticsTracker.onEvent(
                "click_selectmeal_bookingnotes",
                mapOf(
                    "status" to FoodCDP.INSTANCE.getStatusText(isBusinessHours, isBusiness)
                ) + buildAnalyticsParams()
            )
            NoticeLauncher.instance.a(this@OrderingFoodActivity, null, noticeArray, null, true)
        }
        // The cart opens only when it is closed and the cart has at least one menu line. In every
        // other case, including an empty cart, close() is called.
        orderBox?.onClick(100) { //开启底部购物车
            if (!isOpenDishesCartList && orderPriceData?.menus?.size ?: 0 > 0) {
                //统计购物车点击事件
                AnalyticsTracker.onEvent("click_selectmeal_cart", buildAnalyticsParams())
                cartView.open(orderPriceData)
            } else {
                cartView.close()
            }

        }
        // Runs only after requireLogin lets it through. A total that rejectZeroPrice refuses stops
        // the submit before any analytics or request.
        tv_submit?.onClick { //提交订单
            requireLogin(this@OrderingFoodActivity) {
                if (rejectZeroPrice(orderPriceData?.total)) return@requireLogin
                // Lines of type 2 add their itemNum to the package count and all others to the
                // single count. Example: lines (type 1, num 2) and (type 2, num 1) give sin 2, pac
                // 1.
                var singleCount = 0
                var packageCount = 0
                orderPriceData?.menus?.forEach {
                    if (it.type == 2) {
                        packageCount += it.itemNum ?: 0
                    } else {
                        singleCount += it.itemNum ?: 0
                    }
                }
                AnalyticsTracker.onEvent(
                    "click_selectmeal_ok",
                    mapOf(
                        "total_money" to (orderPriceData?.total ?: ""),
                        "sin_dish_num" to singleCount,
                        "pac_dish_num" to packageCount
                    ) + buildAnalyticsParams()
                )
                AnalyticsTracker.onEvent(
                    "order_online_click_confirm_c",
                    mapOf(
                        "total_money" to (orderPriceData?.total ?: ""),
                        "sin_dish_num" to singleCount,
                        "pac_dish_num" to packageCount
                    ) + buildAnalyticsParams()
                )
                // The cart panel is closed before the check so that either the sold-out dialog or
                // the next page follows from a closed state.
                if (isOpenDishesCartList) {
                    cartView.close()
                }
                // The whole current cart is sent for the sold-out check, and the reply is handled
                // by submitSucess type 0.
                val request = OrderPriceRequest.init(
                    mealId,
                    null,
                    false,
                    orderPriceData
                )
                submitData(
                    0,
                    ApiClient.getApi().checkMealSoldOut(request)
                )
            }
        }
    }

    /**
     * Sets up the white status bar, the loading view used by the base class, black title icons and
     * a 15 dp larger touch area for the cart button.
     */
    override fun initView() {

        setWhiteImmersionBar(titleBar)
        mLoadingView = loadingView
        serviceView_left?.let { customerService ->
            customerService.setImageResource(R.drawable.top_service_black)
            customerService.setPadding(10.dp, 0, 10.dp, 0)
        }
        titleBar.updateCenterTypeface()
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        titleBar.shareIv.setImageResource(R.drawable.ic_top_share_black)

        orderBox.expandTouchArea(15.dp)
    }

    /**
     * onNewIntent also calls this after setIntent, so it always reads the newest extras. The safe
     * cast leaves soldOutNormalDishes null when "data" is missing or of another type.
     */
    override fun retriveIntent() {
        mealId = intent.getStringExtra("id") ?: ""
        ShoppingCartManager.restaurantId = mealId
        soldOutNormalDishes = intent?.getSerializableExtra("data") as? ArrayList<MenusResp>
    }


    override fun netError2(isRefresh: Boolean, type: Int, code: Int, errorMessage: String) {

    }

    override fun isOrderingFoodPage(): Boolean {
        return true
    }

    /**
     * Type 0 is the first detail load from requestData. Type 1 is a reload after the sold-out
     * dialog or a new intent.
     */
    override fun setupView(type: Int, isFirstLoad: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                (response as? MealDetailResponse)?.data?.let { mealDetailData ->
                    mealDetail = mealDetailData
                    ShoppingCartManager.restaurantTitle = mealDetailData.storeInfo?.name

                    //统计进入点餐页面事件
                    val isBusinessHours = mealDetailData.storeInfo?.is_business_hours == true
                    val isBusiness = mealDetailData.storeInfo?.is_business == 1
                    AnalyticsTracker.onEvent(
                        "open_selectmeal",
                        mapOf(
                            "status" to FoodCDP.INSTANCE.getStatusText(isBusinessHours, isBusiness),
                            "land_title" to mealDetailData.storeInfo?.land_name,
                            "is_inpark" to (LocationLabel.INSTANCE.locationKey == "park")
                        ) + buildAnalyticsParams()
                    )

                    book_tips?.isVisible = true
                    // This must run before the check below, because it is what sets tv_close
                    // visible when the store is closed or suspended.
                    bindStoreInfo()
                    if (mealDetailData.storeInfo?.is_can_book == true && tv_close.visibility != View.VISIBLE) {
                        // A cached cart is restored only for a bookable, open store. Assigning it
                        // runs the setter, which saves the same value back under mealId.
                        orderPriceData = OrderedFoodCache.instance.getOrderPrice(mealId)
                        orderPriceData?.let {
                            val request = OrderPriceRequest.init(
                                mealId,
                                null,
                                false,
                                it,
                                false
                            )
                            // The restored cart is checked as submit type 1. If the request fails,
                            // its lines are cleared so no stale dishes stay in it.
                            submitData(
                                1,
                                ApiClient.getApi().checkMealSoldOut(request)
                            ) { _, _, _ ->
                                orderPriceData?.menus?.clear()
                            }
                        }
                    }
                }
            }
            1 -> {
                (response as? MealDetailResponse)?.data?.let { mealDetailData ->
                    mealDetail = mealDetailData
                    bindStoreInfo()

                    // The old lines are dropped, so after this step the cart holds only the dishes
                    // carried in soldOutNormalDishes.
                    orderPriceData?.menus?.clear()
                    // With nothing to carry, a cart event with null data is applied directly,
                    // which resets the badge, total, submit button and dish counts.
                    if (soldOutNormalDishes.isNullOrEmpty()) {
                        onShoppingCartChange(DishShoppingCart(false, null))
                        return
                    }
                    soldOutNormalDishes?.let {
                        orderPriceData?.menus?.addAll(it)
                    }
                    // Recomputes prices for the carried dishes. If orderPriceData is null, nothing
                    // was added above and null is passed on.
                    ShoppingCartManager.loadCartPrice(
                        this@OrderingFoodActivity,
                        null,
                        orderPriceData,
                        true,
                        true,
                        true,
                        false
                    ) { }
                }
            }
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The detail is requested only inside the location callback, because the request includes
     * LocationLabel's current locationKey.
     */
    override fun requestData(refresh: Boolean) {
        LocationUtils(this).requestLocation(true) {
            fetchData(
                0,
                refresh,
                ApiClient.getApi()
                    .getMealDetail(mealId ?: "", LocationLabel.INSTANCE.locationKey)
            )
        }

    }

    override fun submitSucess(type: Int, response: BaseResponse) {
        when (type) {
            // A store that can no longer be booked only shows its tips, and nothing else happens.
            // The sold-out dialog opens only when soldOut is true and dishesInfos has entries;
            // otherwise the cart goes straight to the fill-in page.
            0 -> {//检测是否有售罄数据
                (response as? CheckSoldOutResp)?.data?.let { checkSoldOutData ->
                    if (checkSoldOutData.is_can_book == false) {
                        ToastUtils.show(checkSoldOutData.tips)
                        return
                    }
                    if (checkSoldOutData.soldOut == true && !checkSoldOutData.dishesInfos.isNullOrEmpty()) {
                        SoldOutDialog.Companion.newInstance(checkSoldOutData) { needCommitData, needShowData ->
                            var singleCount = 0
                            var packageCount = 0
                            needCommitData?.forEach {
                                if (it.type == 2) {
                                    it.setMeals?.mandatory?.forEach { mandatory ->
                                        packageCount += mandatory.count
                                    }
                                    it.setMeals?.optional?.forEach { optional ->
                                        packageCount += optional.count
                                    }
                                } else {
                                    singleCount += it.itemNum ?: 0
                                }
                            }
                            AnalyticsTracker.onEvent(
                                "click_selectmeal_soldout_check_ok",
                                mapOf(
                                    "total_money" to (orderPriceData?.total ?: ""),
                                    "sin_dish_num" to singleCount,
                                    "pac_dish_num" to packageCount
                                ) + buildAnalyticsParams()
                            )
                            // The dishes the dialog keeps are stored, then the detail is reloaded
                            // as fetch type 1, and that branch puts them back into the cart.
                            soldOutNormalDishes = needShowData
                            fetchData(
                                1,
                                false,
                                ApiClient.getApi().getMealDetail(
                                    mealId ?: "",
                                    LocationLabel.INSTANCE.locationKey
                                )
                            )
                        }.show(supportFragmentManager, null)
                        return
                    } else {
                        //组装下单菜品数据并进入填写订单页
                        val list = mutableListOf<DishesItemsBean>()
                        // Null lines are skipped. Each remaining line becomes one bean, with
                        // itemNum turned into text (null stays null) and selectOptions used as the
                        // norms name.
                        orderPriceData?.menus?.let {
                            for (dishes in it.filterNotNull()) {
                                val dishesItemsBean = DishesItemsBean().apply {
                                    this.setItemId(dishes.itemId)
                                    this.setMinIcon(dishes.minIcon)
                                    this.setItemName(dishes.itemName)
                                    this.setItemNum(dishes.itemNum?.toString())
                                    this.setNormsId(dishes.normsId)
                                    this.setNormsName(dishes.selectOptions)
                                    this.setPrice(dishes.price)
                                    this.setToppingItems(dishes.toppingItems)
                                    this.setSetMeals(dishes.setMeals)
                                    this.setType(dishes.type)
                                    this.setSelectTag(dishes.selectTag)
                                    this.setTotalPrice(dishes.totalPrice)
                                }
                                list.add(dishesItemsBean)
                            }
                        }
                        // The original amount comes from the cart's total and the payable amount
                        // from its cost, so the fill-in page receives both values.
                        val model = FoodFillInModel().apply {
                            this.setId(mealId)
                            this.setStoreName(mealDetail?.storeInfo?.name)
                            this.setOriginalAmt(orderPriceData?.total)
                            this.setTotalAmt(orderPriceData?.cost)
                            this.setDishesList(list)
                            this.setLand(mealDetail?.storeInfo?.land?.toString())
                            this.setLandName(mealDetail?.storeInfo?.land_name)
                        }
                        OrderingFoodFillInActivity.start(
                            this,
                            model,
                            isFromSearch,
                            orderPriceData
                        )
                        return
                    }
                }
            }
            // Reached only from restoring a cached cart in setupView type 0.
            1 -> {//加载商品价格数据并检测售罄
                (response as? CheckSoldOutResp)?.data?.let { checkSoldOutData ->
                    if (checkSoldOutData.soldOut == true) {//有商品售罄
                        // When every dish is sold out, the cart is set to null; the setter also
                        // clears the cached copy, and the shared cart price in ShoppingCartManager
                        // is cleared too.
                        if (checkSoldOutData.normalDishesInfos.isNullOrEmpty()) {
                            //有商品售罄 并且没有商品可以提供
                            orderPriceData = null
                            ShoppingCartManager.setCartPriceData(null)
                        } else {
                            //有商品售罄
                            orderPriceData?.menus?.clear()
                            //如果还有可售的菜品 将可售菜品加入到购物车 重新请求计算
                            checkSoldOutData.normalDishesInfos?.let {
                                orderPriceData?.menus?.addAll(it)
                            }
                            // Only the dishes still on sale stay in the cart, and prices are
                            // recomputed for them. A null result means the calculation failed, and
                            // the lines are then cleared.
                            ShoppingCartManager.loadCartPrice(
                                this@OrderingFoodActivity,
                                null,
                                orderPriceData,
                                true,
                                true,
                                true,
                                false
                            ) { data ->
                                //计算失败
                                if (data == null) {
                                    orderPriceData?.menus?.clear()
                                }
                            }
                        }

                    } else {
                        // Nothing is sold out, so the restored cart is simply priced again, with
                        // the same clearing when the result is null.
                        ShoppingCartManager.loadCartPrice(
                            this@OrderingFoodActivity,
                            null,
                            orderPriceData,
                            true,
                            true,
                            true,
                            false
                        ) { data ->
                            if (data == null) {
                                orderPriceData?.menus?.clear()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定数据显示
     */
    fun bindStoreInfo() {
        // Runs on every detail response, so it resets the badge, the total and both lists before
        // rebuilding them from the new data.
        mealDetail?.let { mealDetailData ->
            if (mealDetailData.storeInfo?.is_can_book == false) {
                //不可预定需要检测弹窗
                val tips = mealDetailData.storeInfo?.tips ?: ""
                // A store that cannot be booked shows a tips dialog whose confirm button logs an
                // event and closes this screen.
                KnowTipsHelper.showKnowTips(
                    this@OrderingFoodActivity,
                    tips,
                    false,
                    CodeUtil.getString(R.string.order_verification_ok),
                    object : KnowTipsDialog.OnClickCallback {
                        override fun onClick() {//回退
                            AnalyticsTracker.onEvent(
                                "click_selectmeal_loctioncheck_ok",
                                buildAnalyticsParams()
                            )
                            finish()
                        }
                    }
                )
            }
            // Three states: in business hours with is_business equal to 1 hides tv_close; in hours
            // with any other value shows the suspended text; outside hours shows the closed text.
            if (mealDetailData.storeInfo?.is_business_hours == true) {
                if (mealDetailData.storeInfo?.is_business != 1) {
                    tv_close.visibility = View.VISIBLE
                    tv_close.text = CodeUtil.getString(R.string.catering_detail_order_suspended)
                } else {
                    tv_close.visibility = View.GONE
                }
            } else {
                tv_close.visibility = View.VISIBLE
                tv_close.text = CodeUtil.getString(R.string.order_food_close)
            }
            store_name?.let {
                it.text = mealDetailData.storeInfo?.name
            }

            //有任一优惠信息时显示优惠栏
            if (mealDetailData.storeInfo?.promotion1.isNullOrEmpty() &&
                mealDetailData.storeInfo?.promotion2.isNullOrEmpty() &&
                mealDetailData.storeInfo?.promotion3.isNullOrEmpty()
            ) {
                ll_discount?.isVisible = false
            } else {
                ll_discount?.isVisible = true
                updatePromotions()
            }

            if (mealDetailData.storeInfo?.label.isNullOrEmpty()) {
                label_1?.isVisible = false
            } else {
                label_1?.isVisible = true
                label_1?.text = mealDetailData.storeInfo?.label
            }
            if (mealDetailData.storeInfo?.businessHours.isNullOrEmpty()) {
                label_2?.isVisible = false
            } else {
                label_2?.isVisible = true
                label_2?.text = mealDetailData.storeInfo?.businessHours
            }
            // Keeps the store's rules for the booking notes button.
            noticeArray = mealDetailData.storeInfo?.useRulesArray

            if (mealDetailData.storeInfo?.has_coupon == true) {
                ll_meal_coupon?.isVisible = true
                ll_meal_coupon?.onClick(method = CouponEntryAction(mealDetailData, this@OrderingFoodActivity))
            } else {
                ll_meal_coupon?.isVisible = false
            }
            //初始化购物车气泡
            if (!::bubbleView.isInitialized) {
                // The badge is created only once, because this method runs again on every reload;
                // tapping the badge acts like tapping the cart button.
                bubbleView = orderBox.addBubbleView(
                    orderRootView,
                    CornerPosition.TOP_RIGHT,
                    0.2f, 0.33f
                )
            }
            bubbleView.let { bubble ->
                bubble.text = "0"
                bubble.setOnClickListener {
                    orderBox?.performClick()
                }
            }
            // The total shows a zero price until onShoppingCartChange applies the real cart.
            tv_total_money.text = String.format(CodeUtil.getString(R.string.coupon_mall_price), "0.00")
            orderFoodDishesList.clear()
            dishesTypeList?.clear()
            //菜单数据为空
            if (mealDetailData.menus.isNullOrEmpty()) {
                tv_empty.visibility = View.VISIBLE
                // Posted so that the title bar and the search bar have been measured before their
                // heights are used for the top padding; the extra 80 is in pixels.
                tv_empty.post {
                    tv_empty?.setPadding(
                        0,
                        titleBar.height + food_search.height + 80,
                        0,
                        0
                    )
                }

            } else {
                //保证页面初始一直在首页
                tv_empty.visibility = View.GONE
                food_parent?.scrollTo(0, 0)
                rl_right.scrollToPosition(0)
                // Tracks each menu's header index in the flattened list: after every menu it grows
                // by that menu's dish count plus one. Example: A with 2 dishes and B with 1 give A
                // = 0 and B = 3.
                var fromDishesPosition = 0
                mealDetailData.menus?.forEachIndexed { position, menuRightsItemData ->
                    val menuItem = MenuDishItem(menuRightsItemData, position, this@OrderingFoodActivity)
                    orderFoodDishesList.add(menuItem)
                    // Only the first category starts as selected; the others keep whatever
                    // isSelected the new response objects hold.
                    if (position == 0) {
                        menuRightsItemData.isSelected = true
                    }
                    menuRightsItemData.fromDishesPosition = fromDishesPosition
                    dishesTypeList?.add(menuRightsItemData)
                    menuRightsItemData.dishes?.forEachIndexed { index, dishesData ->
                        val dishesItem = DishItem(index, dishesData, menuRightsItemData, this@OrderingFoodActivity)
                        orderFoodDishesList.add(dishesItem)
                        fromDishesPosition++
                    }
                    fromDishesPosition++
                }
                //显示菜单数据
                initRecyclerViews()
            }
        }

    }


    /**
     * 初始化  左侧列表与右侧表单的滚动联动
     */
    fun initRecyclerViews() {
        //1.初始化左侧菜单滚动
        rl_left?.let { leftRecyclerView ->
            leftRecyclerView.layoutManager = LinearLayoutManager(this)
            // Both adapters are created again on each call. Old decorations are removed first so
            // that repeated calls do not stack them.
            val menuAdapter = MenuTitleAdapter(leftRecyclerView)
            while (leftRecyclerView.itemDecorationCount > 0) {
                leftRecyclerView.removeItemDecorationAt(0)
            }
            leftRecyclerView.addItemDecoration(
                MenuItemDecoration(
                    menuAdapter
                )
            )
            menuAdapter.setData(dishesTypeList)
            leftRecyclerView.adapter = menuAdapter
            //点击左侧分类时 右侧列表定位到对应分组
            menuAdapter.setItemClickListener(MenuKindSelectListener<Menus>(menuAdapter, leftRecyclerView, this@OrderingFoodActivity))
            dishesTypeListAdapter = menuAdapter
        }

        //2.初始化 有标题右侧菜单列表页
        rl_right?.let { rightRecyclerView ->
            rightRecyclerView.layoutManager = LinearLayoutManager(this)
            // Each dish row is given the specification dialog, which also opens it lazily on first
            // use.
            orderFoodDishesListAdapter =
                DishListAdapter(
                    rightRecyclerView,
                    specificationDialog
                )
            orderFoodDishesListAdapter?.setData(orderFoodDishesList)
            rightRecyclerView.adapter = orderFoodDishesListAdapter
            rightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The child at the top-left corner is the first visible row. If no child is
                    // there, position 0 is used.
                    val firstView = recyclerView.findChildViewUnder(0f, 0f)
                    var firstVisibilityPosition: Int? = null
                    if (firstView != null) {
                        firstVisibilityPosition = recyclerView.getChildAdapterPosition(firstView)
                    }
                    // When the position has no entry in this list, this scroll event is skipped.
                    val firstItem = orderFoodDishesList.getOrNull(firstVisibilityPosition ?: 0) ?: return
                    //获取第一个可见item 实体 并且根据滚动方向绑定标题分组
                    if (firstItem.typeName != tv_overlay.text) {//如果当前分组文本和当前可见元素不同
                        tv_overlay.text = firstItem.typeName
                        //找到第一个可见item 所属的 分组位置，找不到时取0
                        val firstTypePosition = dishesTypeList?.indexOfFirst {
                            it.name == firstItem.typeName
                        }?.takeIf { it >= 0 } ?: 0
                        //管控更新左侧列表 滚动位置
                        if (firstTypePosition > 5) {
                            (rl_left.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                firstTypePosition - 5,
                                0
                            )
                        } else {
                            rl_left.scrollToPosition(0)
                        }
                        //非点击 左侧栏目滚动 忽略点击上下滑事件
                        if (!ignoreScrollCheck) {
                            // Exactly one category, the one at firstTypePosition, ends up
                            // selected.
                            dishesTypeListAdapter?.getData()?.forEachIndexed { index, item ->
                                (item as Menus).isSelected = firstTypePosition == index
                            }
                            dishesTypeListAdapter?.notifyDataSetChanged()
                        }

                    }

                    //更新吸顶列表标题
                    val secondView = recyclerView.findChildViewUnder(0f, tv_overlay.height.toFloat())
                    var secondPosition: Int? = null
                    if (secondView != null) {
                        secondPosition = recyclerView.getChildAdapterPosition(secondView)
                    }
                    val itemViewType = orderFoodDishesListAdapter?.getItemViewType(
                        secondPosition ?: -1
                    )
                    val decorTop = secondView?.top ?: -1
                    // View type 1 is treated as a header row. Example: header height 40 and that
                    // row's top at 25 give translationY -15; a top of 0 or above the list resets
                    // it to 0.
                    if (itemViewType != null && itemViewType == 1) {
                        if (decorTop > 0) {
                            val gapHeight = decorTop - tv_overlay.measuredHeight
                            tv_overlay.translationY = gapHeight.toFloat()
                        } else {
                            tv_overlay.translationY = 0f
                        }

                    } else {
                        tv_overlay.translationY = 0f
                    }

                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止后 重置标志
                        ignoreScrollCheck = false
                    }
                }
            })
            // Posted so that the current cart is applied to the new adapter after the current
            // layout work, which sets each dish's count.
            rightRecyclerView.post {
                onShoppingCartChange(ShoppingCartManager.getShoppingCartData())
            }
        }
    }

    /**
     * Non-empty promotions are packed into the slots in order. Example: only promotion2 and
     * promotion3 set fill slots 1 and 2 and hide slot 3.
     */
    fun updatePromotions() {
        val listDiscount = mutableListOf<String?>()
        if (!mealDetail?.storeInfo?.promotion1.isNullOrEmpty()) {
            listDiscount.add(mealDetail?.storeInfo?.promotion1)
        }
        if (!mealDetail?.storeInfo?.promotion2.isNullOrEmpty()) {
            listDiscount.add(mealDetail?.storeInfo?.promotion2)
        }
        if (!mealDetail?.storeInfo?.promotion3.isNullOrEmpty()) {
            listDiscount.add(mealDetail?.storeInfo?.promotion3)
        }

        when (listDiscount.size) {
            1 -> {
                promotion1?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[0]
                }
                promotion2?.isVisible = false
                promotion3?.isVisible = false
            }
            2 -> {
                promotion1?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[0]
                }
                promotion2?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[1]
                }
                promotion3?.isVisible = false
            }
            3 -> {
                promotion1?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[0]
                }
                promotion2?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[1]
                }
                promotion3?.let {
                    it.visibility = View.VISIBLE
                    it.text = listDiscount[2]
                }
            }
            else -> {
                ll_discount?.isVisible = false
            }
        }
    }

    @Subscribe
    fun onShoppingCartChange(data: DishShoppingCart) {
        orderPriceData = data.orderPriceData
        // goodsCount is text: empty or null counts as 0, and anything else is parsed as an Int.
        val number = if (orderPriceData?.goodsCount.isNullOrEmpty()) {
            0
        } else {
            orderPriceData?.goodsCount?.toInt()
        }
        if ((number ?: 0) > 0) {
            bubbleView.text = number.toString()
            tv_total_money.text = orderPriceData?.showTotal ?: String.format(
                CodeUtil.getString(R.string.coupon_mall_price),
                "0.00"
            )
        } else {
            bubbleView.text = "0"
            tv_total_money.text = String.format(CodeUtil.getString(R.string.coupon_mall_price), "0.00")
        }
        adjustWidth(bubbleView, number)
        // Submitting is possible only with at least one item in the cart.
        tv_submit.isEnabled = (number ?: 0) > 0

        refreshDishCounts()
        cartView.setData(orderPriceData)
    }

    /**
     * 菜品数量刷新
     */
    fun refreshDishCounts() {
        orderFoodDishesListAdapter?.getData()?.forEach {
            it.count = 0
            var count = 0
            orderPriceData?.menus?.forEach { itemData ->
                if (it.id == itemData.itemId) {
                    count += itemData.itemNum ?: 0
                }
            }
            it.dish?.count = count
        }
        orderFoodDishesListAdapter?.notifyDataSetChanged()

    }

    /**
     * The checks run in order, so an earlier match wins. Example: a dish with soldOut null and
     * type 2 gives 5, not 4; a dish with soldOut 1, type 1 and selectTag 1 gives 3.
     */
    fun getDishStatus(dishesData: Dishes): Int {
        return when {
            dishesData.soldOut == null || dishesData.soldOut?.toInt() == 0 -> 5
            dishesData.type == 2 -> 4
            dishesData.selectTag == 1 -> 3
            else -> 2
        }
    }

    /**
     * Returns an empty map until the store info has loaded. After that it holds the restaurant id
     * (with "" fallback) and the store name.
     */
    fun buildAnalyticsParams(): Map<String, Any> {
        val params = ArrayList<Pair<String, Any>>()
        mealDetail?.storeInfo?.let {
            params.add("restaurant_id" to (mealId ?: ""))
            params.add("restaurant_title" to (it.name ?: ""))
        }
        return params.toMap()
    }

    /**
     * Opening the cart switches to a transparent status bar and sets isOpenDishesCartList; closing
     * undoes both.
     */
    fun initCartView() {
        cart_view.let { orderingShopCartView ->
            //添加监听打开关闭动画
            orderingShopCartView.setOnStateChangeListener(object :
                OrderingShopCartView.OnStateChangeListener {
                override fun onOpen() {
                    setTransparentImmersionBar(titleBar)
                    isOpenDishesCartList = true
                }

                override fun onClose() {
                    setWhiteImmersionBar(titleBar)
                    isOpenDishesCartList = false
                }
            })
        }
    }

    /**
     * 多规格 菜品布局
     */
    fun initSpecificationDialog() {
        // Uses the same flag as the cart panel, so pressing the cart button while this dialog is
        // open calls cartView.close().
        specification_dialog.setOnStateChangeListener(object :
            SpecificationDialogView.StateChangeListener {
            override fun onOpen() {
                setTransparentImmersionBar(titleBar)
                isOpenDishesCartList = true
            }

            override fun onClose() {
                setWhiteImmersionBar(titleBar)
                isOpenDishesCartList = false
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComboAddShoppingCartEvent(event: EventDishComboAddShopping) {
        // Only a non-empty message is shown as a toast.
        if (event.addSuccessMessage.isNotEmpty()) {
            ToastUtils.show(event.addSuccessMessage)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(event: RefreshGoodsDetail) {
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        // The page timing starts here and ends in onPause, so each visible period is recorded.
        AnalyticsTracker.onPageStart(this, "arrive_selectmeal")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_selectmeal")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the cart price shared through ShoppingCartManager is cleared; the cached cart is
        // kept, because the orderPriceData setter is not called here.
        ShoppingCartManager.setCartPriceData(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced first so that retriveIntent reads the new id and dishes. The
        // reload uses fetch type 1 without a new location request, so the carried dishes go
        // straight into the cart.
        setIntent(intent);
        retriveIntent()
        fetchData(
            1,
            false,
            ApiClient.getApi().getMealDetail(
                mealId ?: "",
                LocationLabel.INSTANCE.locationKey
            )
        )
    }

    companion object {

        /**
         * 校验通过后打开点餐页面
         * @param context 上下文
         * @param id 店铺ID id
         * @param showTips 校验时是否显示提示
         * @param isFromSearch 是否来自搜索页
         */
        fun open(
            context: FragmentActivity,
            id: String? = "",
            showTips: Boolean? = false,
            isFromSearch: Boolean = false
        ) {
            // The screen is launched only from the checker's success callback, and it carries no
            // dishes.
            EntryChecker.instance.checkLocationPermission(context, showTips, null) {
                launch(context, id, null, isFromSearch)
            }
        }

        /**
         * 显示点餐页面
         * @param context 上下文
         * @param id 店铺ID id
         * @param data 带入的规格商品数据
         * @param isFromSearch 是否来自搜索页
         */
        fun launch(
            context: Context?,
            id: String? = "", data: ArrayList<MenusResp>?,
            isFromSearch: Boolean = false
        ) {
            // A null context launches nothing. The extra names match those read by retriveIntent
            // and by isFromSearch.
            context?.start<OrderingFoodActivity>(
                "id" to id,
                "data" to data,
                "from_search" to isFromSearch
            )
        }

    }
}
