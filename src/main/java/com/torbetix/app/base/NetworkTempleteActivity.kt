/*
 * Runs network requests delivered as LiveData of ApiResponse and sends each outcome to hooks that
 * subclasses override. onCreate sets the call order: layout, retriveIntent, initView, footer
 * listener, initListener, requestData(true), then EventBus registration so a LoginEvent finishes
 * the page. fetchData observes through ResponseObserver, which calls setupView, and keeps only the
 * latest request in mCurrentFetchDataLiveData. The submitData overloads use FetchObserver
 * (setupView, then submitSucess) or SubmitObserver (setupView, submitSuccessTag, submitSucess).
 * Failures reach netError as a main-thread toast, or netError2, whose message goes through
 * MessageHandler to netError; an empty message there dismisses the loading dialog instead.
 */
package com.torbetix.app.base

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.common.adapter.FooterLoadingListener
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.widget.LoadingDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import shellsuperv.vmppro

/**
 * A failed response as these pages report it: whether the network was missing, the code and the
 * message.
 */
class ResponseError(val networkError: Boolean, val resultCode: Int, val errMsg: String)

/**
 * Maps a response to its failure. A missing network gives (true, -1, ""), an error response gives
 * (false, errorCode, errorMessage or ""), and a success gives null, so a non-null value means the
 * transport failed.
 */
val ApiResponse<*>.error: ResponseError?
    get() = when (this) {
        is ApiNotNetworkResponse<*> -> ResponseError(true, -1, "")
        is ApiErrorResponse<*> -> ResponseError(false, errorCode, errorMessage ?: "")
        else -> null
    }

/**
 * Non-null only for an ApiSuccessResponse. An error or no-network response yields null, which the
 * checks below read as a non-zero result code.
 */
val <T : BaseResponse> ApiResponse<T>.data: T?
    get() = (this as? ApiSuccessResponse<T>)?.body

/** 0 for a success (ret 0), else the error code. */
val BaseResponse.resultCode: Int
    get() = if (ret == 0) 0 else (errorcode ?: -1)

/**
 * Replaces a null msg with an empty string, so callers can pass it on as a non-null String.
 */
val BaseResponse.errMsg: String
    get() = msg ?: ""

/**
 * Activity 请求数据的模板
 */
abstract class NetworkTempleteActivity : BaseActivity() {
    /**
     * 用于在滑动到最底部时调用 上拉加载更多，或者重新加载
     */
    lateinit var mRecyclerView: PullToRefreshRecyclerView
    /**
     * Assigned in onCreate. Before that it is null, and showLoading and dismissLoading then skip
     * only the isFinishing part of their guard.
     */
    @JvmField
    var mActivity: Activity? = null

    /**
     * Must be assigned by the subclass, normally in initView. While it is unset, showLoading and
     * dismissLoading return without doing anything.
     */
    lateinit var mLoadingView: LoadingView
    //正在等待返回数据的LiveData
    //只有 fetchData 这个方法使用这个变量，submitData使用局部变量
    @JvmField
    var mCurrentFetchDataLiveData: LiveData<*>? = null

    /**
     * Created on first use. Calling setLoadingStr, showLoadingDialog or dismissLoadingDialog is
     * enough to build it.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog.FACTORY.newInstance(false) }
    /**
     * Holds the activity only weakly. If the activity has been collected before a queued message
     * runs, that message is dropped.
     */
    private val mHandler = MessageHandler(WeakReference(getBaseActivity()))

    companion object {
        init {
            vmppro.init(697)
            vmppro.init(696)
            vmppro.init(695)
            vmppro.init(694)
            vmppro.init(693)
            vmppro.init(692)
            vmppro.init(691)
            vmppro.init(690)
            vmppro.init(689)
            vmppro.init(688)
            vmppro.init(687)
            vmppro.init(686)
            vmppro.init(685)
            vmppro.init(684)
            vmppro.init(683)
            vmppro.init(682)
            vmppro.init(681)
            vmppro.init(680)
            vmppro.init(679)
            vmppro.init(678)
            vmppro.init(677)
            vmppro.init(676)
            vmppro.init(675)
            vmppro.init(674)
            vmppro.init(673)
            vmppro.init(672)
            vmppro.init(671)
            vmppro.init(670)
            vmppro.init(669)
            vmppro.init(668)
            vmppro.init(667)
            vmppro.init(666)
            vmppro.init(665)
            vmppro.init(664)
            vmppro.init(663)
            vmppro.init(662)
            vmppro.init(661)
            vmppro.init(660)
            vmppro.init(659)
            vmppro.init(658)
        }
    }

    private fun getBaseActivity(): NetworkTempleteActivity = this

    /**
     * Runs before initView, so fields read from the intent are already set when the view is built.
     */
    open fun retriveIntent() {}

    /**
     * Each step depends on the one before it: initInternalListener checks mRecyclerView, which
     * initView must already have assigned, and requestData(true) runs after every listener is in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this

        setContentView(getLayoutId())

        retriveIntent()
        initView()
        initInternalListener()
        initListener()
        requestData(true)

        // Registration happens after requestData(true). A LoginEvent posted before this point does
        // not close the page. Screens that subscribe to events of their own register in initView.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Unregisters on every destroy, to balance the conditional register at the end of onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    open fun showBlackBack(isBlack: Boolean) {
    }

    public abstract fun getLayoutId(): Int

    abstract fun initListener()

    abstract fun initView()

    /**
     * All three observers here call this only for a successful response, with isSuccess true and
     * the request code passed to fetchData or submitData.
     */
    abstract fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse)


    /**
     * Called with true from onCreate for the first load, and with false from
     * FooterListener.onRefresh when the list is pulled to load more.
     */
    abstract fun requestData(isRefresh: Boolean)

    /**
     * 网络报错调用的方法，这里直接使用了 Toast 提示，复杂情况请重写
     */
    open fun netError(isNetError: Boolean, code: Int, message: String) {
        // Posting to the main looper lets this be called from any thread, because a Toast must be
        // shown on the UI thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this@NetworkTempleteActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only code and message are put into the Message. MessageHandler shows a non-empty message
     * through netError with code as the result code. An empty message instead dismisses the
     * loading dialog.
     */
    open fun netError2(isNetError: Boolean, code: Int, subCode: Int, message: String) {
        mHandler.sendMessage(Message().apply {
            this.arg1 = code
            this.obj = message
        })
    }

    /**
     * 最后提交的开关,目前的作用包括一些按钮的enable/disable
     * @param code 具体的请求码
     * @param response 网络请求返回的实体
     */
    open fun submitSucess(code: Int, response: BaseResponse) {}

    /**
     * 最后提交的开关是否携带 tag
     * 目前的作用包括一些按钮的enable/disable
     * @param code 具体的请求码
     * @param response 网络请求返回的实体
     * @param tag 提交时携带的 tag
     */
    open fun submitSuccessTag(code: Int, response: BaseResponse?, tag: Any?) {}

    /**
     * Sets the text on the lazily created dialog, creating it if it does not exist yet.
     */
    fun setLoadingStr(str: String) {
        mLoadingDialog.setLoadingText(str)
    }

    // 通过主线程的 Handler 发送消息
    fun sendMsg(code: Int, msg: String = "") {
        // With the default empty msg, the handler dismisses the loading dialog; for example,
        // sendMsg(5) ends at dismissLoadingDialog. A non-empty msg, as in sendMsg(5, "x"), toasts
        // "x" through netError instead.
        mHandler.sendMessage(Message().apply {
            this.arg1 = code
            this.obj = msg
        })
    }

    private fun initInternalListener() {
        // The footer listener is attached only on pages whose initView assigned mRecyclerView.
        // Other pages skip it without error.
        if (::mRecyclerView.isInitialized) {
            mRecyclerView.setFooterLoadingListener(FooterListener(this))
        }
    }

    fun showLoadingDialog() {
        // Set on every call, so the user cannot cancel the dialog while a request is running.
        mLoadingDialog.isCancelable = false

        mLoadingDialog.showSafely(supportFragmentManager)
    }

    fun dismissLoadingDialog() {
        // The isAdded check makes a dismiss with no dialog showing a no-op.
        if (mLoadingDialog.isAdded) {
            mLoadingDialog.dismiss()
        }
    }

    open fun isOrderingFoodPage(): Boolean {
        return false;
    }

    //====================================Fetch=================================================================
    @Subscribe
    fun onReLogin(event: LoginEvent) {// 重新登录时关闭当前页面
        // Closes the page whenever a LoginEvent arrives after registration in onCreate.
        finish()
    }

    open fun reSubmitData() {}


    fun showLoading() {
        if (mActivity?.isFinishing == true || !::mLoadingView.isInitialized) return
        mLoadingView.showLoading()
    }

    fun dismissLoading() {
        if (mActivity?.isFinishing == true || !::mLoadingView.isInitialized) return
        mLoadingView.hide()
    }


    /**
     * Checks a response in place instead of observing it. With showError false, a failure skips
     * netError and falls through: data is null, so netError2 and callback get (-1, "请求失败"). A
     * success whose body has ret 1 and errorcode 1001 gives netError2(false, code, 1001, msg) and
     * null. Only a body with resultCode 0 is returned.
     */
    fun <T : BaseResponse> response(
        code: Int,
        response: ApiResponse<T>,
        showLoading: Boolean = true,
        showError: Boolean = true,
        callback: (code: Int, resultCode: Int, errMsg: String) -> Unit = { _: Int, _: Int, _: String -> }
    ): T? {
        if (showLoading) dismissLoading()
        if (showError) response.error?.run {
            netError(this.networkError, this.resultCode, this.errMsg)
            return null
        }
        val data = response.data
        if (data?.resultCode != 0) {
            netError2(false, code, data?.resultCode ?: -1, data?.errMsg ?: "请求失败")
            callback(code, data?.resultCode ?: -1, data?.errMsg ?: "请求失败")
            return null
        }
        return data
    }

    /**
     * 网络请求开关
     * @param code 具体的请求码
     * @param showLoading 是否开关全局的蒙板
     * @param liveData 请求构造
     * @param showError 是否打开网络错误 Toast 提示
     * @param dataFetcher 请求失败时的回调
     */

    fun <T : BaseResponse> fetchData(
        code: Int,
        showLoading: Boolean = true,
        liveData: LiveData<ApiResponse<T>>,
        showError: Boolean = true,
        dataFetcher: (code: Int, resultCode: Int, errMsg: String) -> Unit = { _: Int, _: Int, _: String -> }) {

        // 只保留最后一次发起的请求
        mCurrentFetchDataLiveData?.removeObservers(this)
        // Only the latest fetch is observed. An earlier LiveData still pending loses its observer,
        // so its result never reaches setupView; the loading view it showed goes with it.
        if (mCurrentFetchDataLiveData != null) dismissLoading()
        // ResponseObserver clears this field when its response arrives. A later fetchData then
        // does not dismiss the loading view again for a request that has already finished.
        mCurrentFetchDataLiveData = liveData

        // Shown after the previous request's loading view was dismissed above, so only the current
        // request keeps it visible.
        if (showLoading) showLoading()

        liveData.observe(
            this,
            ResponseObserver(this, code, showLoading, showError, dataFetcher))

    }

    /**
     * 如果是其他类的子类，你可以直接使用这个方法提交网络请求
     * @param code 具体的请求码
     * @param liveData 请求构造
     * @param dataFetcher 请求失败时的回调
     */

    fun <T : BaseResponse> submitData(
        code: Int,
        liveData: LiveData<ApiResponse<T>>,
        dataFetcher: (code: Int, resultCode: Int, errMsg: String) -> Unit = { _: Int, _: Int, _: String -> }
    ) {
        // Defaults showError to true, so network failures are toasted.
        submitData(code, liveData, dataFetcher, true)
    }

    /**
     * 如果是其他类的子类，你可以直接使用这个方法提交网络请求
     * @param code 具体的请求码
     * @param liveData 请求构造
     * @param dataFetcher 请求失败时的回调
     * @param showError 是否打开网络错误 Toast 提示
     */

    fun <T : BaseResponse> submitData(
        code: Int,
        liveData: LiveData<ApiResponse<T>>,
        dataFetcher: (code: Int, resultCode: Int, errMsg: String) -> Unit = { _: Int, _: Int, _: String -> },
        showError: Boolean
    ) {

        // Shown unconditionally. Submits are not tracked in mCurrentFetchDataLiveData, so several
        // can be observed at once, each dismissing the shared loading view when it returns.
        showLoading()

        liveData.observe(
            this,
            FetchObserver(this, showError, code, dataFetcher)
        )

    }

    fun <T : BaseResponse> submitData(
        code: Int,
        liveData: LiveData<ApiResponse<T>>,
        tag: Any?,
        dataFetcher: (code: Int, resultCode: Int, errMsg: String) -> Unit = { _: Int, _: Int, _: String -> }
    ) {

        // Same as the other submitData overloads, but SubmitObserver also passes tag to
        // submitSuccessTag on success.
        showLoading()

        liveData.observe(
            this,
            SubmitObserver(this, code, tag, dataFetcher)
        )

    }

    /**
     * 滑动到底时，自动加载更多的时候，请求错误的重新请求
     */
    class FooterListener(private val activity: NetworkTempleteActivity) : FooterLoadingListener {

        companion object {
            init {
                vmppro.init(3039)
                vmppro.init(3038)
            }
        }

        /**
         * Left empty. Loading more is triggered only through onRefresh.
         */
        override fun onLoading() {

        }

        override fun onRefresh() {
            activity.requestData(false)

        }

    }


    class FetchObserver<T : BaseResponse>(
        val activity: NetworkTempleteActivity,
        private val showError: Boolean,
        val code: Int,
        private val callback: (code: Int, resultCode: Int, errMsg: String) -> Unit
    ) : Observer<ApiResponse<T>> {
        companion object {
            init {
                vmppro.init(3248)
                vmppro.init(3247)
            }
        }

        /**
         * Dismisses the loading view first, whatever the outcome. On a transport error it returns
         * even when showError is false, so callback is not called for network failures, only for a
         * non-zero result code.
         */
        override fun onChanged(response: ApiResponse<T>?) {
            activity.dismissLoading()

            response?.error?.let {
                if (showError) activity.netError(it.networkError, it.resultCode, it.errMsg)
                return
            }
            // Also true when data is null, so any response that is not an ApiSuccessResponse, such
            // as a null response, goes down this path with -1 and "请求失败".
            if (response?.data?.resultCode != 0) {
                activity.netError2(false, code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                callback(code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                return
            }

            response?.let {
                // setupView runs before submitSucess, so the view is updated before success-only
                // UI such as button states.
                FetchFirstAction(this, it).invoke()
                FetchSecondAction(this, it).invoke()
            }
        }


    }


    /**
     * Calls setupView with isSuccess true if the response body is a BaseResponse.
     */
    class FetchFirstAction(
        private val observer: FetchObserver<*>,
        private val response: ApiResponse<*> //T是子类
    ) : Lambda<Unit>(0), Function0<Unit> {
        companion object {
            init {
                vmppro.init(1196)
                vmppro.init(1195)
            }
        }

        override fun invoke() {
            (response.data as? BaseResponse)?.let {
                observer.activity.setupView(observer.code, true, it)
            }
        }


    }


    /**
     * Calls submitSucess with the same code and body if the response body is a BaseResponse.
     */
    class FetchSecondAction(
        private val observer: FetchObserver<*>,
        private val response: ApiResponse<*> //T是子类
    ) : Lambda<Unit>(0), Function0<Unit> {
        companion object {
            init {
                vmppro.init(1090)
                vmppro.init(1089)
            }
        }

        override fun invoke() {
            (response.data as? BaseResponse)?.let {
                observer.activity.submitSucess(observer.code, it)
            }
        }

    }

    //====================================Fetch=====END============================================================

    //===================================Submit=====START============================================================
    class SubmitAction(
        private val observer: SubmitObserver<*>,
        private val response: ApiResponse<*> //T是子类
    ) : Lambda<Unit>(0), Function0<Unit> {
        companion object {
            init {
                vmppro.init(2480)
                vmppro.init(2479)
            }
        }

        /**
         * Calls submitSuccessTag before submitSucess with the same code and body, the first with
         * the tag given to submitData.
         */
        override fun invoke() {
            (response.data as? BaseResponse)?.let {
                observer.activity.submitSuccessTag(observer.code, it, observer.tag)
                observer.activity.submitSucess(observer.code, it)
            }
        }


    }


    /**
     * Unlike FetchObserver, it has no showError flag. Every transport error is passed to netError,
     * and the loading view is dismissed on each path separately.
     */
    class SubmitObserver<T : BaseResponse>(
        public val activity: NetworkTempleteActivity,
        public val code: Int,
        public val tag: Any?,
        private val callback: (code: Int, resultCode: Int, errMsg: String) -> Unit
    ) : Observer<ApiResponse<T>> {
        companion object {
            init {
                vmppro.init(1422)
                vmppro.init(1421)
            }
        }

        override fun onChanged(response: ApiResponse<T>?) {
            response?.error?.let {
                activity.dismissLoading()
                activity.netError(it.networkError, it.resultCode, it.errMsg)
                return
            }
            if (response?.data?.resultCode != 0) {
                activity.dismissLoading()
                activity.netError2(false, code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                callback(code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                return
            }

            activity.dismissLoading()
            // For a success, the full order is setupView, then submitSuccessTag, then
            // submitSucess.
            response?.let {
                it.data?.let { data ->
                    activity.setupView(code, true, data)
                }
                SubmitAction(this, it).invoke()
            }
        }

    }

    //====================================Submit=====END===========================================================

    //===================================Response=====START============================================================
    class ResponseObserver<T : BaseResponse>(
        private val activity: NetworkTempleteActivity,
        private val code: Int,
        private val showLoading: Boolean,
        private val showError: Boolean,
        private val callback: (code: Int, resultCode: Int, errMsg: String) -> Unit
    ) : Observer<ApiResponse<T>> {
        companion object {
            init {
                vmppro.init(2097)
                vmppro.init(2096)
            }
        }

        /**
         * Clearing the field first marks this request as finished even on failure. The observer
         * itself stays attached until the lifecycle ends or a newer fetchData removes it.
         */
        override fun onChanged(response: ApiResponse<T>?) {
            //当前的请求已返回
            activity.mCurrentFetchDataLiveData = null

            // Dismisses only if fetchData showed the loading view, keeping the show and hide calls
            // paired.
            if (showLoading) activity.dismissLoading()

            response?.error?.let {
                if (showError) activity.netError(it.networkError, it.resultCode, it.errMsg)
                return
            }
            // Also true when data is null. A transport error with showError false has already
            // returned above, so this path covers only success responses with a non-zero code, or
            // no data at all.
            if (response?.data?.resultCode != 0) {
                activity.netError2(false, code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                callback(code, response?.data?.resultCode ?: -1, response?.data?.errMsg ?: "请求失败")
                return
            }

            response?.data?.let {
                activity.setupView(code, true, it)
            }
        }

    }

    //====================================Response=====END===========================================================
    class ActivityAction(private val activity: NetworkTempleteActivity) : Lambda<Unit>(0), Function0<Unit> {
        companion object {
            init {
                vmppro.init(3011)
                vmppro.init(3010)
            }
        }

        /**
         * Shows the non-cancelable loading dialog. MessageHandler's empty-message path is the one
         * that dismisses it.
         */
        override fun invoke() {
            activity.showLoadingDialog()
        }
    }

    /**
     * Runs on the main looper. The callback returns true, which tells Handler the message is
     * handled, so Handler.handleMessage is not called for messages sent to this handler.
     */
    class MessageHandler(wrActivity: WeakReference<NetworkTempleteActivity>) :
        Handler(Looper.getMainLooper(), { msg ->
            //主线程中回调
            val activity = wrActivity.get()
            if (activity != null) {
                // Any obj that is not a String counts as empty, so the message dismisses the
                // loading dialog instead of showing a toast.
                val message = msg.obj as? String
                if (message.isNullOrEmpty()) {
                    MessageHandler.HandlerAction(activity).invoke()
                } else {
                    activity.netError(false, msg.arg1, message)
                }
            }

            true
        }) {
        companion object {
            init {
                vmppro.init(1266)
            }
        }

        class HandlerAction(private val activity: NetworkTempleteActivity) : Lambda<Unit>(0), Function0<Unit> {
            companion object {
                init {
                    vmppro.init(2306)
                    vmppro.init(2305)
                }
            }

            /**
             * Dismisses the loading dialog only if it is currently added, through
             * dismissLoadingDialog.
             */
            override fun invoke() {
                activity.dismissLoadingDialog()

            }
        }
    }

}
