/*
 * Keeps a priced shopping cart and a priced set-menu combo in one process-wide object and
 * refreshes them through the meal-price endpoint. Callers pass an activity, the changed dish and a
 * callback. Each load method either empties its local state directly when the last item is
 * removed, or builds an OrderPriceRequest, shows a loading dialog and observes the response under
 * the activity's lifecycle. On a usable response the callback receives the new price data; when
 * editLocalCartData is set, the stored copy is also replaced and a cart-change event is posted on
 * EventBus. Error codes lead to logout, a stop-serving screen, a tips dialog or a toast.
 */
package app.location

import androidx.fragment.app.FragmentActivity
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.guest.widget.KnowTipsDialog
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.orderfood.model.Dishes
import com.torbetix.app.orderfood.model.MarketingInfo
import com.torbetix.app.orderfood.model.OrderPriceData
import com.torbetix.app.orderfood.model.OrderPriceRequest
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.Timber
import androidx.lifecycle.Observer
import com.google.gson.Gson
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.order.model.DishComboShoppingCart
import app.order.model.DishShoppingCart
import app.login2.UserSession
import guest.knowtips.KnowTipsHelper
import app.util.ResourceUtils
import org.greenrobot.eventbus.EventBus

/**
 * Being an object, every screen shares the same restaurant fields and cached prices, so a load
 * started from one screen replaces the state that other screens read.
 */
object ShoppingCartManager {
    /**
     * Sent with every price request and, together with restaurantTitle, logged when the 250001
     * tips dialog is confirmed; a null value is logged as an empty string.
     */
    var restaurantId: String? = null
    var restaurantTitle: String? = null
    /**
     * Last accepted price data for the regular cart, changed only by setCartPriceData, by the
     * removal short-circuit, or by a successful loadCartPrice with editLocalCartData.
     */
    private var cartPriceData: OrderPriceData? = null

    /**
     * Same role as cartPriceData but for set-menu combos, so the two carts are priced and emptied
     * independently.
     */
    private var setMenuPriceData: OrderPriceData? = null

    /**
     * Locks the object's monitor, the same lock the load methods take, so a direct set cannot
     * interleave with the synchronous part of a load.
     */
    @Synchronized
    fun setCartPriceData(priceData: OrderPriceData?) {
        cartPriceData = priceData
    }

    @Synchronized
    fun setSetMenuPriceData(priceData: OrderPriceData?) {
        setMenuPriceData = priceData
    }

    /** The cart as last priced, in the shape of the cart-change event. */
    fun getShoppingCartData(): DishShoppingCart = DishShoppingCart(false, cartPriceData)

    /**
     * Only a NetworkTempleteActivity shows a dialog; for any other FragmentActivity the as? cast
     * yields null and nothing happens.
     */
    private fun showLoading(activity: FragmentActivity) {
        (activity as? NetworkTempleteActivity)?.showLoadingDialog()
    }

    private fun dismissLoading(activity: FragmentActivity) {
        (activity as? NetworkTempleteActivity)?.dismissLoadingDialog()
    }

    /**
     * Returns right after starting the request; the result arrives later through shoppingCartResp.
     * isCache is forwarded as is_verify_login.
     */
    @Synchronized
    fun loadCartPrice(
        activity: FragmentActivity, dishes: Dishes?,
        data: OrderPriceData? = null,
        editLocalCartData: Boolean = false,
        isAdd: Boolean = false, isLast: Boolean = false, isCache: Boolean? = true,
        marketingInfo: MarketingInfo? = null,
        shoppingCartResp: (data: OrderPriceData?) -> Unit
    ) {
        // 当价格 menus 长度为1，menuItem 数量为1 时，减物品
        if (cartPriceData?.menus?.size == 1
            && cartPriceData?.menus?.get(0)?.itemNum == 1
            && editLocalCartData
            && !isAdd
            && !isLast
        ) {
            // Example: with menus holding one entry of itemNum 1, a removal with editLocalCartData
            // true and isLast false clears the cache, reports null and posts an empty cart event
            // without contacting the server.
            cartPriceData = null
            shoppingCartResp(null)
            EventBus.getDefault().post(
                DishShoppingCart(isAdd, null)
            )
            return
        }

        // Every path past this point reaches dismissLoading in the observer, so the dialog stays
        // up until a response of any kind arrives.
        showLoading(activity)
        val request: OrderPriceRequest
        if (editLocalCartData) {
            // With isLast the caller's data replaces the cached cart as the base, and no dish is
            // added or removed.
            request = if (isLast) {
                OrderPriceRequest.init(
                    restaurantId, null, isAdd, data, isCache,
                    marketingInfo = marketingInfo
                )
            } else {
                // Otherwise the dish change is applied on top of cartPriceData, so the cache must
                // match the cart currently shown.
                OrderPriceRequest.init(
                    restaurantId, dishes, isAdd, cartPriceData, isCache,
                    marketingInfo = marketingInfo
                )
            }
        } else {
            // Without editLocalCartData the response never updates the cache; with marketingInfo
            // the cached cart is repriced under that promotion, otherwise only the given dishes
            // are priced.
            request = when {
                marketingInfo != null -> {
                    OrderPriceRequest.init(
                        id = restaurantId,
                        dish = null,
                        dishData = cartPriceData,
                        is_verify_login = isCache,
                        marketingInfo = marketingInfo
                    )
                }
                else -> {
                    OrderPriceRequest.init(
                        restaurantId,
                        dishes,
                        is_verify_login = isCache
                    )
                }
            }
        }
        // The observer is bound to the activity's lifecycle, so it can run after this method has
        // returned and released its lock, and it is removed if the activity is destroyed first.
        ApiClient.getApi().calculateMealPrice(request).observe(activity, Observer { response ->
            dismissLoading(activity)
            when (response) {
                is ApiSuccessResponse -> {
                    // A success body without data shows a timeout toast and never calls
                    // shoppingCartResp, so callers get no callback on this path.
                    response.body.data?.let { priceData ->
                        if (editLocalCartData) {
                            // The cache is updated before the callback, so code in
                            // shoppingCartResp that reads getShoppingCartData already sees the new
                            // prices.
                            cartPriceData = priceData
                        }
                        shoppingCartResp(priceData)
                        if (editLocalCartData) {
                            EventBus.getDefault()
                                .post(DishShoppingCart(isAdd, priceData))
                        }
                    } ?: ToastUtils.show(R.string.network_timeout)
                }
                is ApiErrorResponse -> {
                    // Every error, including the codes handled below, reports null to the caller
                    // first.
                    shoppingCartResp(null)
                    when (response.errorCode) {
                        20001 -> {
                            UserSession.getInstance().logout()
                            LoginActivity.start(activity)
                        }
                        120001 -> {
                            StopServingActivity.start(activity)
                        }
                        250001 -> {
                            // Confirming the dialog logs an analytics event with the current
                            // restaurant id and title.
                            KnowTipsHelper.showKnowTips(
                                activity,
                                response.errorMessage,
                                true,
                                object : KnowTipsDialog.OnClickCallback {
                                    override fun onClick() {
                                        AnalyticsTracker.onEvent(
                                            "click_selectmeal_notime_ok",
                                            mapOf(
                                                "restaurant_id" to (restaurantId
                                                    ?: ""),
                                                "restaurant_title" to (restaurantTitle
                                                    ?: "")
                                            )
                                        )
                                    }
                                }
                            )
                        }
                        else -> ToastUtils.show(response.errorMessage)
                    }
                }
                else -> {
                    ToastUtils.show(R.string.network_timeout)
                    shoppingCartResp(null)
                }
            }

        })
    }

    /**
     * Set-menu counterpart of loadCartPrice, writing setMenuPriceData and posting
     * DishComboShoppingCart events. Unlike the cart path, the emptying check runs for every
     * removal, whether or not editLocalCartData is set.
     */
    @Synchronized
    fun loadSetMenuPrice(
        activity: FragmentActivity, dishes: Dishes?,
        data: OrderPriceData? = null,
        editLocalCartData: Boolean = false,
        isAdd: Boolean = false, isCache: Boolean? = true,
        shoppingCartResp: (data: OrderPriceData?) -> Unit
    ) {
        // The cache is read once, so the counting below works on a single value.
        val priceData = setMenuPriceData

        // Only positive counts are summed; zero or negative counts add nothing.
        var mcount = 0
        var ocount = 0
        // 减菜品
        if (!isAdd) {
            // Only a cache holding exactly one menu is checked; with two or more menus a removal
            // always goes to the server.
            priceData?.menus?.let { menuList ->
                if (menuList.size == 1) {
                    menuList[0].setMeals?.mandatory?.let { mandatory ->
                        mandatory.forEach { item ->
                            if (item.count > 0) {
                                mcount += item.count
                            }
                        }
                    }
                    menuList[0].setMeals?.optional?.let { optional ->
                        optional.forEach { item ->
                            if (item.count > 0) {
                                ocount += item.count
                            }
                        }
                    }
                    // If the single set menu holds exactly one counted choice, removing it empties
                    // the combo. For example, mandatory counts 1 and 0 with no optional give 1, so
                    // no request is made. As on the cart path, setMenuPriceData is cleared and
                    // the callback receives null.
                    if (ocount + mcount == 1) {
                        setMenuPriceData = null
                        shoppingCartResp(null)
                        EventBus.getDefault()
                            .post(
                                DishComboShoppingCart(isAdd, null)
                            )
                        return
                    }
                }
            }
        }

        showLoading(activity)
        val request: OrderPriceRequest
        if (editLocalCartData) {
            // Passed data takes precedence over the cache as the base, with no dish change; this
            // matches the isLast branch of loadCartPrice but is chosen by data being non-null.
            if (data != null) {
                request =
                    OrderPriceRequest.initSetMenus(restaurantId, null, isAdd, data, isCache)
            } else {
                request =
                    OrderPriceRequest.initSetMenus(
                        restaurantId,
                        dishes,
                        isAdd,
                        setMenuPriceData,
                        isCache
                    )
            }
        } else {
            // Without editLocalCartData only the dishes are priced and the set-menu cache is left
            // unchanged.
            request =
                OrderPriceRequest.initSetMenus(restaurantId, dishes, isAdd, is_verify_login = isCache)
        }
        // Logs the whole request as JSON on every call, using a new Gson instance.
        Timber.INSTANCE.c("request -->> ${Gson().toJson(request)}")
        ApiClient.getApi().calculateMealPrice(request).observe(activity, Observer { response ->
            dismissLoading(activity)
            when (response) {
                is ApiSuccessResponse -> {
                    // Here the callback runs before setMenuPriceData is replaced, so during the
                    // callback the cache still holds the previous combo prices, the reverse of
                    // loadCartPrice.
                    response.body.data?.let { priceData ->
                        shoppingCartResp(priceData)
                        if (editLocalCartData) {
                            setMenuPriceData = priceData
                            EventBus.getDefault()
                                .post(DishComboShoppingCart(isAdd, priceData))
                        }
                    } ?: ToastUtils.show(R.string.network_timeout)
                }
                is ApiErrorResponse -> {
                    shoppingCartResp(null)
                    when (response.errorCode) {
                        20001 -> {
                            UserSession.getInstance().logout()
                            LoginActivity.start(activity)
                        }
                        120001 -> {
                            StopServingActivity.start(activity)
                        }
                        250001 -> {
                            // Same tips dialog as the cart path, but with an explicit button label
                            // taken from R.string.know.
                            KnowTipsHelper.showKnowTips(
                                activity,
                                response.errorMessage,
                                true,
                                ResourceUtils.getString(R.string.know),
                                object : KnowTipsDialog.OnClickCallback {
                                    override fun onClick() {
                                        AnalyticsTracker.onEvent(
                                            "click_selectmeal_notime_ok",
                                            mapOf(
                                                "restaurant_id" to (restaurantId
                                                    ?: ""),
                                                "restaurant_title" to (restaurantTitle
                                                    ?: "")
                                            )
                                        )
                                    }
                                }
                            )
                        }
                        else -> ToastUtils.show(response.errorMessage)
                    }
                }
                else -> {
                    // As in loadCartPrice, any other response type shows a timeout toast and
                    // reports null.
                    ToastUtils.show(R.string.network_timeout)
                    shoppingCartResp(null)
                }
            }

        })
    }
}
