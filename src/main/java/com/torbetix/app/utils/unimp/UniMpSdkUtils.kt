/*
 * Connects the app to the uni-app mini-program SDK. It initialises the SDK, opens mini-programs
 * with a start page and launch data built from an app route string, and answers the events the
 * mini-programs send back. openUniMP stores the calling context in a soft reference and registers
 * this singleton as the SDK's event and close callback. Later events therefore pass through
 * onUniMPEventReceive to the share, jump, login and analytics handlers, which start native screens
 * in the mini-program's task using that stored context. Opened instances are kept in mUniMp by app
 * ID, so later calls can close them or push token and theme events to them.
 */
package com.torbetix.app.utils.unimp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.google.gson.Gson
import com.tencent.wltsdk.debug.getDebugSharedPreferences
import com.torbetix.app.coupon.CouponListActivity
import com.torbetix.app.coupon.MemberCouponDetailActivity
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.UniLoginEvent
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.order.pay.PaymentScanOrderActivity
import com.torbetix.app.order.pay.model.PaymentScanOrderParams
import com.torbetix.app.setting.ChooseHeadActivity
import com.torbetix.app.skin.ui.SkinProfileActivity
import com.torbetix.app.vip.VipJoinMemberActivity

import app.analytics.AnalyticsTracker
import base.lib.core.network.helper.ConnectionHelper
import app.order.edit.enummap.TicketType2
import app.login2.LoginManager
import app.util.UrlRouter
import app.deeplink.LanguageUtils
import app.deeplink.ScanOrderStore

import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration

import java.lang.ref.SoftReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.json.JSONException
import org.json.JSONObject

/**
 * A single object holds the SDK callbacks and the shared state (context, pending JS callback,
 * instance map), so there is one of each per process.
 */
object UniMpSdkUtils : IOnUniMPEventCallBack, IUniMPOnCloseCallBack {

    // FIXME: 小程序 ID？和RVC？到底是写死在项目中，还是重新定义为参数，从外面传进来进去？
    const val UNI_ORDER_APP_ID = ""
    /**
     * Query keys read from the scan-order link stored by ScanOrderStore when a payment result is
     * opened.
     */
    const val PARAM_PROPERTY_NUM = "propertyObjNum"
    const val PARAM_RVC = ""
    const val PARAM_TABLE_ID = "tableId"
    /**
     * Set by loginAction and read by onUniLogin. Each loginAction overwrites it, so only the most
     * recent pending login request receives the token.
     */
    var callback: DCUniMPJSCallback? = null
    /**
     * Holds the context from the latest openUniMP call. Every handler that starts an activity does
     * nothing when this is unset or the referent has been cleared.
     */
    var mContext: SoftReference<Context>? = null
    /**
     * Readable from outside but writable only inside this object. The jump, share and theme code
     * use it as the target mini-program ID.
     */
    var uniAppId: String = UNI_ORDER_APP_ID
        private set
    /**
     * Maps app ID to the opened instance. The values are soft references, so get() can return null
     * after collection; every caller goes through ?.get() or a null check.
     */
    var mUniMp: MutableMap<String, SoftReference<IUniMP>> = mutableMapOf()
    const val TAG = "UniMpSdkUtils"

    /**
     * 初始化sdk
     */
    fun init(context: Context?) {
        // The capsule menu's action sheet is given exactly one item.
        val sheetItem1 = MenuActionSheetItem("", "")
        val sheets: MutableList<MenuActionSheetItem> = ArrayList<MenuActionSheetItem>()
        sheets.add(sheetItem1)

        // The capsule is hidden and background running is disabled for every mini-program opened
        // through this SDK instance.
        val initConfig: DCSDKInitConfig = DCSDKInitConfig.Builder()
            .setCapsule(false)
            .setMenuDefFontSize("")
            .setMenuDefFontColor("")
            .setMenuDefFontWeight("normal")
            .setMenuActionSheetItems(sheets)
            .setEnableBackground(false)
            .build()
        // Initialisation reports its result asynchronously and the result is only logged, so
        // openUniMP does not wait for it or check it.
        DCUniMPSDK.getInstance().initialize(
            context,
            initConfig
        ) { isSuccess ->
            Log.d(TAG, "onInitFinished: $isSuccess")
        }
    }

    /**
     * The uniAppId parameter is a route string, not necessarily an ID, and it shadows the property
     * of the same name. That is why the body writes UniMpSdkUtils.uniAppId when it means the
     * property. The route decides both the target app ID and configuration.path.
     */
    fun openUniMP(
        context: Context?, uniAppId: String? = UNI_ORDER_APP_ID
    ) {
        try {
            // The context is stored before any other step, so the event handlers can use it even
            // if a later step throws.
            mContext = SoftReference<Context>(context)
            val configuration = UniMPOpenConfiguration()
            // Maps the app's night mode to the "darkmode" launch value: MODE_NIGHT_YES gives
            // "dark", MODE_NIGHT_FOLLOW_SYSTEM gives "auto", and any other mode, such as
            // MODE_NIGHT_NO, gives "light".
            when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_YES -> configuration.extraData.put(
                    "darkmode",
                    "dark"
                )
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> configuration.extraData.put(
                    "darkmode",
                    "auto"
                )

                AppCompatDelegate.MODE_NIGHT_YES -> configuration.extraData.put(
                    "darkmode",
                    "dark"
                )
                else -> configuration.extraData.put("darkmode", "light")
            }

            // 实际打开的小程序 ID
            var appId = UNI_ORDER_APP_ID
            // A null or empty route falls to the else branch, which opens the default ID without
            // setting a page path.
            if (!uniAppId.isNullOrEmpty()) {
                    // Routes are matched by substring in this order, and the first branch that
                    // matches wins. Only the lottery and apply branches switch appId to the
                    // property. All other branches keep UNI_ORDER_APP_ID.
                    when {
                        uniAppId.contains("lotteryActivityList") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/activity/list"
                        }
                        // substringAfter copies everything after the first "lotteryActivityId=".
                        // For "x?lotteryActivityId=42" the path becomes
                        // "pages/activity/detail?lotteryActivityId=42". If the key is absent, the
                        // whole route string is appended.
                        uniAppId.contains("lotteryActivityDetail") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/activity/detail" + "?lotteryActivityId=" +
                                    uniAppId.substringAfter("lotteryActivityId=")
                        }
                        uniAppId.contains("lotteryWinningRecord") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/activity/giftList"
                        }
                        uniAppId.contains("applyActivityList") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/apply/list"
                        }
                        // Same scheme as the lottery detail branch. For "x?applyActivityId=9" the
                        // path is "pages/apply/detail?applyActivityId=9".
                        uniAppId.contains("applyActivityDetail") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/apply/detail" + "?applyActivityId=" +
                                    uniAppId.substringAfter("applyActivityId=")
                        }
                        uniAppId.contains("applyRecordDetail") -> {
                            appId = UniMpSdkUtils.uniAppId
                            configuration.path =
                                "pages/apply/recordDetail" + "?id=" +
                                    uniAppId.substringAfter("")

                        }
                        uniAppId.contains("torbetix://uniScanQrcodeOrder") -> {
                            val uri = Uri.parse(uniAppId)
                            val param_value_propertyObjNum =
                                uri.getQueryParameter("propertyObjNum") ?: ""

                            val param_value_rcv = uri.getQueryParameter("") ?: ""

                            val param_value_table_id = uri.getQueryParameter("tableId") ?: ""

                            // The whole scan link is saved here so that a later uniPaymentResult
                            // route can recover its property and table values. The payment branch
                            // relies on this step having run first.
                            ScanOrderStore.save(uniAppId)

                            // DE路由转为小程序路由
                            configuration.path =
                                "pages/index/index" + "?rvc=" + param_value_rcv +
                                    "&propertyObjNum=" + param_value_propertyObjNum +
                                    "&tableid=" + param_value_table_id
                        }
                        // The order-list, order-detail and coupon-detail routes only set a page
                        // path, and they open the default ID.
                        uniAppId.contains("torbetix://uniOrderList") -> {
                            configuration.path =
                                "pages/orders/list" + "/list"
                        }
                        uniAppId.contains(
                            "torbetix://uniOrderDetail"
                        ) ->  {
                            configuration.path =
                                "pages/orders/details" + "/details" + "?orderId=" + uniAppId.substringAfter("")+ "&from=App"
                        }
                        uniAppId.contains(
                            "torbetix://uniCouponDetail"
                        ) ->  {

                            val uri = Uri.parse(uniAppId)
                            val param_value_id = uri.getQueryParameter("") ?: ""
                            val param_value_purchase =
                                uri.getBooleanQueryParameter("", false)

                            configuration.path =
                                "pages/coupon/details" + "/details" + "?couponId=" +
                                        param_value_id +
                                        "&from=App"
                        }
                        uniAppId.contains(
                            "torbetix://uniPaymentResult"
                        ) ->  {
                            // Builds the payment loading page from orderAmt and the order ID, then
                            // appends values taken from the last saved scan link. For example,
                            // orderAmt=30 gives "pages/pay/loading/loading?amt=30&orderId=…"
                            // followed by the stored property and table values.
                            val sb = StringBuffer()
                            val uri = Uri.parse(uniAppId)
                            val param_value_orderId = uri.getQueryParameter("") ?: ""
                            val param_value_amt = uri.getQueryParameter("orderAmt") ?: ""

                            sb.append("pages/pay/loading" + "/loading" + "?amt=" + param_value_amt + "&orderId=" + param_value_orderId)

                            // Reads the link saved by the most recent scan-order opening. Its
                            // query keys are read with the same PARAM_* names used when it was
                            // written.
                            val scanUrl = ScanOrderStore.load()
                            if (!TextUtils.isEmpty(uniAppId)) {
                                val paramsUri =
                                    Uri.parse(scanUrl)
                                val param_value_payNo = paramsUri.getQueryParameter(PARAM_PROPERTY_NUM) ?: ""
                                val param_value_rvc =
                                    paramsUri.getQueryParameter("") ?: ""
                                val param_value_tableid = paramsUri.getQueryParameter(PARAM_TABLE_ID) ?: ""
                                sb.append("" + param_value_rvc + "&propertyObjNum=" + param_value_payNo + "&tableid=" + param_value_tableid)
                            }
                            configuration.path = sb.toString()
                        }
                        else -> {
                            appId = UNI_ORDER_APP_ID
                        }
                    }

            } else {
                appId = UNI_ORDER_APP_ID
            }

            // Every opening also sends a language flag, the channel, the environment, the current
            // login token and the device ID as launch data.
            configuration.extraData.put(
                "language",
                if (LanguageUtils.isChinese()) "" else ""
            )
            configuration.extraData.put("channel", "Android")
            configuration.extraData.put("environment", getEnvironment())
            configuration.extraData.put("token", LoginManager.getInstance().token)
            // The device ID is sent only while the network is available; otherwise an empty value
            // is sent.
            configuration.extraData.put("deviceId", if (ConnectionHelper.isNetworkAvailable()) LoginManager.getInstance().deviceId else "")
            // The opened instance is wrapped in a soft reference and stored under its ID,
            // replacing any earlier entry. An empty ID is not stored.
            SoftReference<IUniMP>(
                DCUniMPSDK.getInstance()
                    .openUniMP(context, appId, configuration)
            ).apply {
                // The newest instance replaces one kept from an earlier opening.
                if (!TextUtils.isEmpty(appId)) {
                    mUniMp[appId] = this
                }
            }
            // Both callbacks are registered after every opening, always with this same object, so
            // repeated openings keep a single handler.
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(this)
            DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(this)
        } catch (e: Exception) {
            // Any exception during opening is only printed. The caller gets no signal, and
            // mContext may already point at the new context.
            e.printStackTrace()
        }
    }

    /**
     * Picks the environment sent as launch data from the "network_env" debug preference, which
     * defaults to "release".
     */
    private fun getEnvironment(): String {
        return when (getDebugSharedPreferences().getString("network_env", "release")) {
            "debug" -> ""
            "release" -> ""
            "sim" -> ""
            "" -> ""
            "mock" -> ""
            else -> ""
        }
    }

    /**
     * Closing is only logged. The entry stays in mUniMp; only closeUniApp removes entries.
     */
    override fun onClose(appId: String?) {
        Log.d(TAG, "onClose: $appId")
    }

    /**
     * Dispatches on the event name. Unknown names are ignored, and the JS callback is passed on
     * only for loginAction.
     */
    override fun onUniMPEventReceive(appId: String?, event: String?, data: Any?, callback: DCUniMPJSCallback?) {
        when (event) {
            "shareAction" -> {
                shareAction(data)
            }
            "jumpAction" -> {
                jumpAction(data)
            }
            "loginAction" -> {
                loginAction(callback)
            }
            "cdpPageHideAction" -> {
                cdpPageHideAction(data)
            }
            "cdpPageShowAction" -> {
                cdpPageShowAction(data)
            }
            "cdpButtonClickAction" -> {
                // While the default-ID mini-program is running, clicks are read in the order
                // format (a "params" map). Otherwise they are read in the activity format (fixed
                // fields under "param").
                if (mUniMp[UNI_ORDER_APP_ID]?.get()?.isRuning() != true) {
                    cdpButtonClickAction(data)
                } else {
                    cdpButtonClickActionByOrder(data)
                }
            }
        }
    }

    /**
     * 小程序 页面隐藏跟踪数据
     */
    private fun cdpPageHideAction(data: Any?) {
        // data is parsed through toString, so text that is not JSON throws JSONException out of
        // the event callback.
        val dataObj = JSONObject(data.toString())
        val eventName = dataObj.optString("eventName")
        // If eventName is missing or empty, optString returns "", and nothing is tracked.
        if(eventName.isNotEmpty()) {
            AnalyticsTracker.pageHide(mContext?.get(), eventName)
        }
    }

    /**
     * 小程序 页面展示跟踪数据
     */
    private fun cdpPageShowAction(data: Any?) {
        val dataObj = JSONObject(data.toString())
        val eventName = dataObj.optString("eventName")
        if(eventName.isNotEmpty()) {
            AnalyticsTracker.pageShow(mContext?.get(), eventName)
        }
    }

    /**
     * 小程序 按钮点击跟踪数据
     * eventName        事件名称
     * needNickName	    是否需要会员名称
     * needCIAM	        是否需要会员ID
     * param	        事件参数
     */
    fun cdpButtonClickAction(data: Any?) {
        val dataObj = JSONObject(data.toString())
        val eventName = dataObj.optString("eventName")
        // optBoolean treats a missing flag as false.
        val needCIAM = dataObj.optBoolean("needCIAM")
        val needNickName = dataObj.optBoolean("needNickName")
        // getJSONObject throws when "param" is absent. The four fields below use optString, so a
        // missing field is sent as "".
        val paramsObj = dataObj.getJSONObject("param")
        val activity_name = paramsObj.optString("activity_name")
        val activity_type = paramsObj.optString("activity_type")
        val activity_id = paramsObj.optString("activity_id")
        val activity_status = paramsObj.optString("activity_status")

        if(eventName.isNotEmpty()) {
            AnalyticsTracker.onEvent(eventName, null, mapOf(
                "activity_name" to activity_name,
                "activity_type" to activity_type,
                "activity_id" to activity_id,
                "activity_status" to activity_status
            ),needCIAM, needNickName)
        }
    }

    /**
     * 小程序 按钮点击跟踪数据
     * params	        事件参数
     */
    fun cdpButtonClickActionByOrder(data: Any?) {
        val dataObj = JSONObject(data.toString())
        val eventName = dataObj.optString("")
        val paramsObj = dataObj.getJSONObject("params")

        if(eventName.isEmpty()) {
            return
        }
        // Copies every non-empty key as a string, so {"a":1,"b":"x"} becomes {"a":"1","b":"x"}.
        val keys = paramsObj.keys()
        val params = HashMap<String, String>().apply {
            while (keys.hasNext()) {
                val key = keys.next()
                if(key.isNullOrEmpty()) continue
                put(key, paramsObj.optString(key))
            }
        }
        // No event is sent when no usable parameter remains.
        if(params.isEmpty()) return
        AnalyticsTracker.onEvent(eventName, params)
    }

    /**
     * json格式
     * {
     * "path": "torbetix://lotteryActivityList",
     * "params": {}
     * }
     */
    private fun jumpAction(data: Any?) {
        // Returns on null data, because data?.toString() is then null, and on empty text.
        if (data?.toString().isNullOrEmpty()) {
            return
        }
        // 小程序 业务跳转
        val dataObj = JSONObject(data.toString())
        // 路由
        val path = dataObj.optString("path")
        // 参数
        val params = dataObj.getJSONObject("params")
        // The first four branches match by substring and run before the empty-path check; all
        // later branches compare the path exactly. The coupon-list, header and skin branches
        // search the whole JSON text, not only the path.
        when {
            (path
                .contains("torbetix://myCouponDetail")) -> {

                val param_value_uniqueCodes = params.optString("uniqueCodes")
                val param_value_receiveDate = params.optString("receiveDate")

                val param_type = params.optString("type")


                // Only type "3" opens the member coupon detail. Other types match this branch but
                // do nothing.
                if (param_type == "3") {
                    mContext?.get()?.let { context ->
                        val intent = Intent(
                            context,
                            MemberCouponDetailActivity::class.java
                        ).apply {
                            putExtra(
                                "uniqueCodes",
                                param_value_uniqueCodes
                            )
                            putExtra(
                                "receiveDate",
                                param_value_receiveDate
                            )
                        }
                        DCUniMPSDK.getInstance()
                            .startActivityForUniMPTask(uniAppId, intent)
                    }
                }
            }
            (data.toString()
                .contains("torbetix://myCouponList")) -> {
                // getBoolean throws JSONException when isRecord is missing or not a boolean.
                val param_isRecord =
                    JSONObject(data.toString()).getJSONObject("params")
                        .getBoolean("isRecord")
                mContext?.get()?.let { context ->
                    val intent = Intent(context, CouponListActivity::class.java).apply {
                        putExtra("isRecord", param_isRecord)
                        putExtra("", true)
                    }
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask("", intent)
                }
            }
            (data.toString()
                .contains("torbetix://headerImageList")) -> {
                // This local shadows the property with the same value, so the activity is started
                // in the mini-program's task.
                val uniAppId = UniMpSdkUtils.uniAppId
                mContext?.get()?.let { context ->
                    val intent =
                        Intent(
                            context,
                            ChooseHeadActivity::class.java
                        )
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask(uniAppId, intent)
                }
            }
            (data.toString()
                .contains("torbetix://skinDetail")) -> {
                val uniAppId = UniMpSdkUtils.uniAppId
                val skin_id =
                    JSONObject(data.toString()).getJSONObject("params")
                        .getString("skin_id")
                mContext?.get()?.let { context ->
                    val intent =
                        Intent(
                            context,
                            SkinProfileActivity::class.java
                        ).apply { putExtra("skin_id", skin_id) }
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask(uniAppId, intent)
                }
            }
            // An empty path stops here, after the substring branches have had their chance to
            // match.
            path.isNullOrEmpty() -> return
            (path == "torbetix://login") -> {
                // 登录页面
                mContext?.get()?.let { context ->
                    // 是否回到首页
                    val backToHome = params.optBoolean("backToHome")
                    // Opens login with backToHome taken from the params, which defaults to false.
                    val intent = Intent(
                        context,
                        LoginActivity::class.java
                    ).apply {
                        putExtra("", true)
                        putExtra("backToHome", backToHome)
                    }
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask(UNI_ORDER_APP_ID, intent)
                    // This return is inside let. When the context is gone, control falls out of
                    // the when instead, and the result is the same.
                    return
                }
            }
            (path == "torbetix://couponDetail") -> {
                // 卡券详情
                mContext?.get()?.let { context ->
                    val couponId = dataObj.getJSONObject("params")
                        .getString("")
                    // Only coupon type "2" opens the purchase detail page. Any other type just
                    // returns.
                    if (dataObj.getJSONObject("params")
                            .getString("type") == "2"
                    ) {
                        val intent = Intent(
                            context,
                            CouponMallBuyDetailActivity::class.java
                        ).apply {
                            putExtra("", couponId)
                        }
                        DCUniMPSDK.getInstance()
                            .startActivityForUniMPTask(UNI_ORDER_APP_ID, intent)
                    }
                    return
                }
            }
            (path == "torbetix://goBack") -> {
                // 小程序 关闭
                val iUniMP = mUniMp[UNI_ORDER_APP_ID]?.get()
                // Closes the default-ID mini-program only if its reference is still alive.
                iUniMP?.closeUniMP()
                return
            }
            (path == "torbetix://buyMember") -> {
                // 会员购买页面
                mContext?.get()?.let { context ->
                    val intent = Intent(
                        context,
                        VipJoinMemberActivity::class.java
                    )
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask(UNI_ORDER_APP_ID, intent)
                    return
                }
            }
            (path == "torbetix://payment") -> {
                val jsonObject = dataObj.getJSONObject("params")
                // The params object is mapped by Gson onto PaymentScanOrderParams field names, and
                // the result is passed on as the "order_data" extra.
                val bean = Gson().fromJson(jsonObject.toString(), PaymentScanOrderParams::class.java)
                mContext?.get()?.let { context ->
                    val intent = Intent(
                        context,
                        PaymentScanOrderActivity::class.java
                    ).apply {
                        putExtra("order_data", bean)
                        // Marks the payment screen as a scan-QR-code order.
                        putExtra("type", TicketType2.SCAN_QRCODE_ORDER.code)
                    }
                    DCUniMPSDK.getInstance()
                        .startActivityForUniMPTask(UNI_ORDER_APP_ID, intent)
                        return
                }
            }
            else -> mContext?.get()?.let { UrlRouter.INSTANCE.openUrl(it, path, true) }
        }
    }

    /**
     * The whole payload is read by Gson as a LotterdataBean and handed to the share menu screen,
     * which is started in the mini-program's task.
     */
    private fun shareAction(data: Any?) {
        if (data.toString().isNotEmpty()) {
            val bean = Gson().fromJson(data.toString(), LotterdataBean::class.java)
            mContext?.get()?.let { context ->
                val intent = Intent(
                    context,
                    UniMenuActivity::class.java
                ).apply {
                    putExtra("lotterbean", bean ) }
                DCUniMPSDK.getInstance()
                    .startActivityForUniMPTask(uniAppId, intent)
            }
        }else{
            Log.d("unimp----", "未获取到分享数据")
        }
    }

    /**
     * Runs when a UniLoginEvent is posted after loginAction registered this object. It answers the
     * stored JS callback with the current token, then unregisters, so each registration answers
     * one login.
     */
    @Subscribe
    @Throws(JSONException::class)
    fun onUniLogin(event: UniLoginEvent) {
        val result = JSONObject()
        result.put("token", LoginManager.getInstance().token)
        callback?.invoke(result)
        EventBus.getDefault().unregister(this)
    }
    /**
     * Order matters: store the callback, subscribe, reset the login state, then open the login
     * screen. The isRegistered guard is needed because EventBus rejects registering the same
     * subscriber twice.
     */
    fun loginAction(callback: DCUniMPJSCallback?) {
        this@UniMpSdkUtils.callback = callback
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LoginManager.getInstance().reset()
        // 跳转到登录页面
        LoginActivity.Companion.a(mContext?.get(), LoginEvent.REQUEST_LOGIN_CODE_DEFAULT, "", true)

    }

    /**
     * An entry is removed only when its instance is alive and running. Entries whose reference was
     * cleared, or whose instance has stopped, stay in the map.
     */
    fun closeUniApp(uniOrderAppId: String) {
        if (mUniMp[uniOrderAppId] != null) {
            val iUniMP = mUniMp[uniOrderAppId]?.get()
            val isRuning = iUniMP?.isRuning() == true
            if (isRuning) {
                mUniMp[uniOrderAppId]?.get()?.closeUniMP()
                mUniMp.remove(uniOrderAppId)
            }
        }
    }

    /**
     * Pushes an "isLogin" event carrying the token to the default-ID mini-program. reLaunch is
     * added only when true. Nothing happens if that instance was never stored or has been
     * collected.
     */
    fun resetUniAppLoginToken(token: String, reLaunch: Boolean) {
        mUniMp[UNI_ORDER_APP_ID]?.let {
            val json = com.alibaba.fastjson.JSONObject()
            json["token"] = token
            if(reLaunch) json["reLaunch"] = true
            it.get()?.sendUniMPEvent("isLogin", json)
        }
    }

    /**
     * Sends the new darkmode value to the instance stored under the uniAppId property, using the
     * same key openUniMP puts in the launch data.
     */
    fun sendUniMPThemeChangeEvent(darkmode: String) {
        val jsonObj = JSONObject()
        jsonObj.put("darkmode", darkmode)

        mUniMp[uniAppId]?.let {
            it.get()?.sendUniMPEvent("themeChangeAction", jsonObj)
        }
    }

}
