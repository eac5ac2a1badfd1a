/*
 * Wraps network requests delivered as LiveData of ApiResponse and turns each outcome into UI state
 * through a main-looper handler. onCreate runs the subclass hooks in a fixed order and then calls
 * requestData(true). Subclasses start page loads with fetchData and actions behind a loading
 * dialog with submitData. response, DataObserver and SubmitObserver sort each result into success,
 * error or no-network branches and post integer what-codes to MessageHandler, which applies them
 * to mLoadingView, mRecyclerView and mLoadingDialog. Results reach subclasses through setupView,
 * submitSucess, submitSuccessTag and netError2.
 */
package com.torbetix.app.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.LiveData
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.LoadingDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import androidx.lifecycle.Observer
import app.common.adapter.FooterLoadingListener
import app.alarm.ToastUtils
import app.extensions.WindowUtils
import app.login2.UserSession
import app.network.ApiClient
import app.util.CodeUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 功能：带网络请求loading的界面
 */
abstract class NetWorkMvvmActivity : BaseActivity() {

    /**
     * Shows the loading, error, no-data and no-network states. Set it in setRootView or initView,
     * before initInternalListener runs in onCreate, or its retry listener is never attached.
     */
    var mLoadingView: LoadingView? = null

    /**
     * Hidden while loading and on no-data, and shown on a first-page success that updates views.
     * Like mLoadingView it must be set before initInternalListener, or load-more never triggers
     * requestData(false).
     */
    var mRecyclerView: PullToRefreshRecyclerView? = null

    /**
     * Built during construction with only a weak reference to this activity, so queued messages do
     * not keep it alive. It runs on the main looper, so results posted from any thread are applied
     * on the UI thread.
     */
    @JvmField
    val handler: MessageHandler = MessageHandler(WeakReference(baseActivity))

    /**
     * Built lazily on first use, so isOrderingFoodPage is read then, after subclass construction,
     * and passed in the dialog's arguments.
     */
    val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isOrderingFoodPage", isOrderingFoodPage())
            }
        }
    }

    val baseActivity: NetWorkMvvmActivity
        get() = this

    abstract fun setRootView()
    open fun retriveIntent() {}
    abstract fun initView()
    abstract fun initListener()
    abstract fun requestData(isRefresh: Boolean = true)
    /**
     * The order matters: views must exist before initView and initInternalListener. EventBus
     * registration happens before the first requestData(true), and the isRegistered check avoids
     * registering twice, which EventBus rejects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRootView()
        retriveIntent()
        initView()
        initInternalListener()
        initListener()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        requestData(true)
    }

    open fun isOrderingFoodPage(): Boolean{
        return false
    }

    /**
     * Clears all queued handler messages so no UI update runs on a destroyed activity, and
     * unregisters from EventBus to match onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        setTransparentImmersionBar(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Called by EventBus on a LoginEvent. It hides the loading view, lets the subclass resend its
     * work through reSubmitData, and reverses the showBlackBack(true) done by what-code 10.
     */
    @Subscribe
    fun onReLogin(event: LoginEvent) {
        mLoadingView?.hide()
        reSubmitData()
        showBlackBack(false)
    }

    open fun netError(isRefresh: Boolean, requestCode: Int, errorMessage: String) {}

    /**
     * The default drops errorCode and forwards the rest to netError. The no-network paths pass -1
     * as errorCode.
     */
    open fun netError2(isRefresh: Boolean, requestCode: Int, errorCode: Int, errorMessage: String) {
        netError(isRefresh, requestCode, errorMessage)
    }

    open fun reSubmitData() {}

    open fun showBlackBack(show: Boolean) {}

    /**
     * The retry button reloads from the first page with isRefresh true, while both footer
     * callbacks pass false, so their results are handled as a further page (codes 6 and 7).
     */
    fun initInternalListener() {
        mLoadingView?.apply {
            setRetryListener {
                requestData(true)
            }
        }
        mRecyclerView?.setFooterLoadingListener(object : FooterLoadingListener {
            override fun onLoading() {
                requestData(false)
            }

            override fun onRefresh() {
                requestData(false)
            }
        })
    }

    /**
     * Receives each successful body from MessageHandler on the main thread. isRefresh is true for
     * code 1 and false for code 6, and requestCode is whatever the caller passed to fetchData.
     */
    abstract fun setupView(requestCode: Int, isRefresh: Boolean, result: BaseResponse)

    /**
     * Dispatches one ApiResponse and returns its body on success, else null. Success always posts
     * a message, even when updateViews is false, so setupView still runs; arg2 then tells the
     * handler whether to swap the loading view for the list. The error and no-network branches do
     * nothing when updateViews is false. Example: a failed load-more with errorCode 500 and
     * isRefresh false posts code 7 and then calls netError2(false, requestCode, 500, message).
     */
    fun <T : BaseResponse> response(
        requestCode: Int,
        response: ApiResponse<T>?,
        isRefresh: Boolean = true,
        updateViews: Boolean = true,
        onError: ((requestCode: Int, errorCode: Int, errorMsg: String) -> Unit)? = null
    ): T? {
        val isSuccess = response is ApiSuccessResponse
        if (isSuccess) {
            val msg = Message.obtain().apply {
                // Code 1 marks a first-page result and code 6 a further page.
                what = if (isRefresh) 1 else 6
                arg1 = requestCode
                obj = (response as ApiSuccessResponse<T>).body
                arg2 = if (updateViews) 1 else 0
            }
            handler.sendMessage(msg)
        } else if (response is ApiErrorResponse) {
            if (updateViews) {
                when (response.errorCode) {
                    // Logs the session out before posting code 10, so the login prompt appears on
                    // an already cleared session. netError2 still runs afterwards.
                    20001 -> {
                        UserSession.instance.logout()
                        val msg = Message.obtain().apply {
                            what = 10
                            obj = response.errorMessage
                        }
                        handler.sendMessage(msg)
                        netError2(isRefresh, requestCode, response.errorCode, response.errorMessage)
                    }
                    // Only opens StopServingActivity: no message is posted and netError2 is not
                    // called.
                    120001 -> {
                        StopServingActivity.start(this@NetWorkMvvmActivity)
                    }
                    else -> {
                        if (isRefresh) {
                            val msg = Message.obtain().apply {
                                what = 2
                                obj = response.errorMessage
                                arg1 = response.errorCode
                            }
                            handler.sendMessage(msg)
                        } else {
                            val msg = Message.obtain().apply {
                                what = 7
                                obj = response.errorMessage
                                // With an onError callback, it is called right away while the
                                // message is being built, and arg1 stays 0. Without one, arg1
                                // carries the error code.
                                if (onError == null) {
                                    arg1 = response.errorCode
                                }else{
                                    onError.invoke(requestCode, response.errorCode, response.errorMessage)
                                }
                            }
                            handler.sendMessage(msg)
                        }
                        netError2(isRefresh, requestCode, response.errorCode, response.errorMessage)
                    }
                }
            }
        } else if (response is ApiNotNetworkResponse) {
            if (updateViews) {
                if (isRefresh) {
                    // A refresh shows the full-page no-network state, while a further page reuses
                    // code 7 like other load-more errors.
                    WindowUtils.sendWhat(handler, 4)
                } else {
                    WindowUtils.sendWhat(handler, 7)
                }
                netError2(
                    isRefresh,
                    requestCode,
                    -1,
                    getString(R.string.loading_view_network_error)
                )
            }
        }

        // A null response matches none of the branches above and also returns null.
        return if (!isSuccess) null else (response as ApiSuccessResponse<T>).body
    }

    /**
     * Nested rather than inner, so it reaches the activity only through the weak reference.
     * Messages are dropped once the activity has been collected or is finishing. The callback
     * returns true in every other case, including unknown codes.
     */
    class MessageHandler(wrActivity: WeakReference<NetWorkMvvmActivity>) : Handler(
        Looper.getMainLooper(), Handler.Callback { msg ->
            val activity = wrActivity.get()
            if (activity != null) {
                if (activity.isFinishing) {
                    return@Callback false
                }
                when (msg.what) {
                    1 -> {
                        // arg2 is 1 only when the request asked to update views; otherwise only
                        // setupView runs.
                        if (msg.arg2 == 1) {
                            activity.mLoadingView?.apply {
                                visibility = View.GONE
                            }
                            activity.mRecyclerView?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                        activity.setupView(msg.arg1, true, msg.obj as BaseResponse)
                    }

                    // Refresh error: shows the message and error code in the loading view, and a
                    // missing message becomes an empty string.
                    2 -> {
                        (msg.obj as? String).let {
                            activity.mLoadingView?.showCommonError(
                                it ?: "",
                                msg.arg1, true)
                        }
                    }

                    // No data, reachable through sendMsg: hides the list and shows the String in
                    // obj, or the no_data string when obj is not a String.
                    3 -> {
                        activity.mRecyclerView?.apply {
                            visibility = View.GONE
                        }

                        val dataNull = if (msg.obj as? String == null) {
                            CodeUtil.getStringFromResource(R.string.no_data)
                        } else {
                            msg.obj as String
                        }

                        activity.mLoadingView?.apply {
                            showNoData(dataNull ?: "")
                        }
                    }

                    4 -> {
                        //对网络错误的处理
                        activity.mLoadingView?.apply {
                            showNoNetWork(true)
                        }
                    }

                    // Sent by fetchData before a first-page request. It logs when the subclass
                    // never set mLoadingView, because the loading state would then not be shown.
                    5 -> {
                        activity.mRecyclerView?.visibility = View.GONE
                        activity.mLoadingView?.showLoading()
                        if (activity.mLoadingView == null) {
                            Timber.INSTANCE.a("mLoadingView is null!!!")
                        }
                    }

                    6 -> {
                        activity.setupView(msg.arg1, false, msg.obj as BaseResponse)
                    }

                    // Load-more error: calls loadMore(true, true) on the list and passes the
                    // message, or the loading_more_error string, to ApiClient.initialize.
                    7 -> {
                        activity.mRecyclerView?.loadMore(true, true)
                        val dataNull = if (msg.obj as? String == null) {
                            CodeUtil.getStringFromResource(R.string.loading_more_error)
                        } else {
                            msg.obj as String
                        }
                        ApiClient.initialize(
                            activity,
                            dataNull ?: ""
                        )
                    }

                    // The prompt's action opens LoginActivity. The showBlackBack(true) here is
                    // undone by onReLogin.
                    10 -> {
                        activity.mLoadingView?.showLoginError(
                            (msg.obj as? String) ?: "",
                            CodeUtil.getStringFromResource(R.string.re_login)
                        ) {
                            LoginActivity.start(activity)
                        }
                        activity.showBlackBack(true)
                    }

                    // Codes 14 and 15 show and dismiss the dialog on the main thread; submitData
                    // and the observers use them.
                    14 -> {
                        activity.mLoadingDialog.showSafelyNoTag(activity.supportFragmentManager)
                    }

                    15 -> {
                        activity.mLoadingDialog.stopAnimation()
                        activity.mLoadingDialog.dismiss()
                    }
                }
            }
            true
        }) {

    }

    /**
     * Lets subclasses drive the same state handling, for example sendMsg(3, text) for the no-data
     * page. Only codes 2, 3, 7 and 10 read obj as a String.
     */
    fun sendMsg(what: Int, obj: String? = null) {
        val msg = Message.obtain().apply {
            this.what = what
            this.obj = obj
        }
        handler.sendMessage(msg)
    }

    /**
     * Unlike code 14, these two methods call the dialog directly, so they must run on the main
     * thread.
     */
    fun showLoadingDialog() {
        mLoadingDialog.showSafelyNoTag(supportFragmentManager)
    }

    fun dismissLoadingDialog() {
        mLoadingDialog.stopAnimation()
        mLoadingDialog.dismiss()
    }

    /**
     * Shows the loading state only for a first-page request that updates views, then observes
     * liveData for this activity's lifecycle. Every emission goes through response, so a LiveData
     * that emits twice updates the UI twice, and each call adds another observer.
     */
    fun <T : BaseResponse> fetchData(
        requestCode: Int = 0,
        isRefresh: Boolean = true,
        liveData: LiveData<ApiResponse<T>>,
        updateViews: Boolean = true,
        onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null
    ) {
        if (isRefresh && updateViews) {
            WindowUtils.sendWhat(handler, 5)
        }

        liveData.observe(this, Observer {
            response(requestCode, it, isRefresh, updateViews, onError)
        })
    }

    fun <T : BaseResponse> submitData(
        requestCode: Int = 0,
        liveData: LiveData<ApiResponse<T>>,
        onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null
    ) {
        // Passing null as the tag selects the tag-taking overload.
        submitData(requestCode, liveData, null, onError)
    }

    /**
     * Shows the loading dialog, then hands results to SubmitObserver, which calls submitSucess and
     * then submitSuccessTag with this tag.
     */
    fun <T : BaseResponse> submitData(
        requestCode: Int = 0,
        liveData: LiveData<ApiResponse<T>>,
        tag: Any? = null,
        onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null
    ) {
        WindowUtils.sendWhat(handler, 14)
        liveData.observe(this, SubmitObserver(this, requestCode, tag, onError))
    }

    open fun submitSucess(requestCode: Int, baseResponse: BaseResponse) {}

    open fun submitSuccessTag(requestCode: Int, baseResponse: BaseResponse, tag: Any?) {}

    /**
     * Uses the same dialog flow but routes results through DataObserver. immediate chooses whether
     * submitSucess runs at once or only when the dialog is dismissed.
     */
    fun <T : BaseResponse> submitData(
        requestCode: Int = 0,
        liveData: LiveData<ApiResponse<T>>,
        onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null,
        immediate: Boolean = false
    ) {
        WindowUtils.sendWhat(handler, 14)
        liveData.observe(this, DataObserver(this, immediate, requestCode, onError))
    }


    /**
     * On success with immediate false, submitSucess is set as the dialog's dismiss action and code
     * 15 then dismisses the dialog, so the callback runs after the dialog closes. With immediate
     * true it is called at once.
     */
    class DataObserver<T : BaseResponse>(
        val activity: NetWorkMvvmActivity, val immediate: Boolean, val requestCode: Int,
        val onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null
    ) : Observer<ApiResponse<T>> {
        override fun onChanged(apiResponse: ApiResponse<T>?) {
            if (apiResponse is ApiSuccessResponse) {
                if (!immediate) {
                    activity.mLoadingDialog.setDismissAction {
                        activity.submitSucess(
                            requestCode,
                            apiResponse.body
                        )
                    }
                    WindowUtils.sendWhat(activity.handler, 15)
                } else {
                    activity.submitSucess(requestCode, apiResponse.body)
                }
            } else if (apiResponse is ApiErrorResponse) {
                // Every error first sets netError2 as the dismiss action, posts code 15, and then
                // branches on the error code. For 20001, code 10 is queued after 15, so the login
                // prompt follows the dismissal.
                activity.mLoadingDialog.setDismissAction {
                    activity.netError2(
                        false,
                        requestCode,
                        apiResponse.errorCode,
                        apiResponse.errorMessage
                    )
                }
                WindowUtils.sendWhat(activity.handler, 15)
                when (apiResponse.errorCode) {
                    20001 -> {
                        UserSession.instance.logout()
                        val msg = Message.obtain().apply {
                            what = 10
                            obj = apiResponse.errorMessage
                        }
                        activity.handler.sendMessage(msg)
                    }

                    120001 -> {
                        StopServingActivity.start(activity)
                    }

                    else -> {
                        // Without onError the message goes to ApiClient.initialize; with onError,
                        // the callback receives the code and message instead.
                        if (onError == null) {
                            ApiClient.initialize(
                                activity,
                                apiResponse.errorMessage
                            )
                        } else {
                            onError.invoke(
                                requestCode,
                                apiResponse.errorCode,
                                apiResponse.errorMessage
                            )
                        }
                    }
                }
            } else if (apiResponse is ApiNotNetworkResponse) {
                // No network: netError2 runs directly here, not as a dismiss action, before the
                // dialog is dismissed and a toast is shown.
                activity.netError2(
                    false,
                    requestCode,
                    -1,
                    activity.getString(R.string.loading_view_network_error)
                )
                WindowUtils.sendWhat(activity.handler, 15)
                ToastUtils.showToast(R.string.loading_view_network_error)
            }
        }

    }

    /**
     * Unlike DataObserver, the success callbacks run first and code 15 is posted after them, with
     * no dismiss action set. Error and no-network handling match DataObserver.
     */
    class SubmitObserver<T : BaseResponse>(
        val activity: NetWorkMvvmActivity,
        val requestCode: Int,
        val tag: Any?,
        val onError: ((requestCode: Int, errorCode: Int, errorMessage: String) -> Unit)? = null
    ) : Observer<ApiResponse<T>> {
        override fun onChanged(apiResponse: ApiResponse<T>?) {
            if (apiResponse is ApiSuccessResponse) {
                activity.submitSucess(requestCode, apiResponse.body)
                activity.submitSuccessTag(requestCode, apiResponse.body, tag)
                WindowUtils.sendWhat(activity.handler, 15)
            } else if (apiResponse is ApiErrorResponse) {
                activity.mLoadingDialog.setDismissAction {
                    activity.netError2(
                        false,
                        requestCode,
                        apiResponse.errorCode,
                        apiResponse.errorMessage
                    )
                }
                WindowUtils.sendWhat(activity.handler, 15)
                when (apiResponse.errorCode) {
                    20001 -> {
                        UserSession.instance.logout()
                        val msg = Message.obtain().apply {
                            what = 10
                            obj = apiResponse.errorMessage
                        }
                        activity.handler.sendMessage(msg)
                    }

                    120001 -> {
                        StopServingActivity.start(activity)
                    }

                    else -> {
                        if (onError == null) {
                            ApiClient.initialize(
                                activity,
                                apiResponse.errorMessage
                            )
                        } else {
                            onError.invoke(
                                requestCode,
                                apiResponse.errorCode,
                                apiResponse.errorMessage
                            )
                        }
                    }
                }
            } else if (apiResponse is ApiNotNetworkResponse) {
                activity.netError2(
                    false,
                    requestCode,
                    -1,
                    activity.getString(R.string.loading_view_network_error)
                )
                WindowUtils.sendWhat(activity.handler, 15)
                ToastUtils.showToast(R.string.loading_view_network_error)
            }
        }

    }

    /**
     * Changes the dialog text, creating the lazy dialog if no request has used it yet.
     */
    fun setLoadingStr(loadStr: String) {
        mLoadingDialog.setLoadingText(loadStr)
    }

}
