/*
 * Drives a fragment's network screens: subclasses supply the layout, load requests and result
 * handlers, and this base class turns each LiveData API response into a UI state change. fetchData
 * and submitData observe a response, sort it into success, error or no-network, and post "what"
 * codes to a main-looper handler. The handler holds the fragment only weakly, so a queued message
 * cannot keep a destroyed fragment alive. The handler switches the loading view, the recycler list
 * and a progress dialog, then calls back onResult, onSuccess or onError. Loading starts either
 * from onVisibilityChanged on the first visible resume, or from the retry and footer listeners.
 */
package com.torbetix.app.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.LoadingDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.network.ApiClient
import app.common.adapter.FooterLoadingListener
import app.alarm.ToastUtils
import app.util.CodeUtil
import app.extensions.WindowUtils
import app.login2.UserSession
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * 基于MVVM模式的网络请求Fragment模板：封装网络请求结果
 */
abstract class NetworkTempleteFragment : BaseFragment() {

    /**
     * Optional views that initView can assign. initListeners runs right after initView and only
     * wires the views that are non-null at that moment, and every handler branch reaches them
     * null-safely.
     */
    var loadingView: LoadingView? = null
    var recyclerView: PullToRefreshRecyclerView? = null
    /**
     * Set in onAttach. Until then the handler answers every message with false, so no UI work
     * runs.
     */
    var hostActivity: FragmentActivity? = null
        private set
    /**
     * Makes the first visible resume the only time onVisibilityChanged starts loadData(true).
     * Later resumes do not reload.
     */
    private var hasLoaded: Boolean = false
    private var rootView: View? = null

    /**
     * The weak reference lets the handler drop messages once the fragment is collected, instead of
     * holding it in memory.
     */
    private val handler = FragmentHandler(WeakReference(self()))

    fun self(): NetworkTempleteFragment {
        return this
    }

    /** 当前显示network_error 重试按钮 **/
    var retryEnabled: Boolean = true

    open fun onViewReady() {

    }

    /** 弹窗，网络请求的时候进行 **/
    private val dialogLazy: Lazy<LoadingDialog> = lazy { LoadingDialog() }

    /**
     * The dialog is built on first access and then reused, so codes 14 and 15 always work on the
     * same instance.
     */
    val loadingDialog: LoadingDialog
        get() {
            return dialogLazy.value
        }

    fun showProgressDialog() {
        // 14: 显示转圈的Dialog
        WindowUtils.sendWhat(handler, 14)
    }

    /**
     * The retry button reloads as a refresh (isRefresh = true). Both pull-to-refresh and the
     * footer's load-more call loadData(false), so success from either is reported through code 6.
     */
    fun initListeners() {

        if (loadingView != null) {
            loadingView?.setRetryListener {
                loadData(true)
            }
        }

        recyclerView?.setFooterLoadingListener(object : FooterLoadingListener {
            override fun onRefresh() {
                loadData(false)
            }

            override fun onLoading() {
                loadData(false)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 1.初始化Activity
        hostActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    open fun onError(isRefresh: Boolean, requestId: Int, errorCode: Int, errorMessage: String) {
        // 特殊化处理
    }

    open fun onSuccess(requestId: Int, response: BaseResponse) {

    }

    abstract fun onResult(requestId: Int, isRefresh: Boolean, response: BaseResponse)

    //请求的数据
    abstract fun loadData(isRefresh: Boolean)

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    /**
     * Clearing all pending messages first means no queued UI update can reach the fragment after
     * it is destroyed. The EventBus unregister is guarded, so a fragment that never registered
     * does not throw.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 取消Handle初始化数据，防止出现内存泄露
        handler.removeCallbacksAndMessages(null)

        // Unregistered after the handler queue is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Visibility is reported only while userVisibleHint is true, so a hidden fragment does not
     * trigger its first load on resume.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) onVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) onVisibilityChanged(false)
    }

    /**
     * The order matters. initView must assign loadingView and recyclerView before initListeners
     * reads them, and initData runs last, when the views and listeners exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 准备
        onViewReady()
        initView()
        initListeners()
        initData()
    }

    /**
     * For screen-level loads. isRefresh picks between the full-page loading and error states and
     * the footer load-more states. With showState false, the loading view is not shown and every
     * error or no-network response is ignored.
     */
    fun <T : BaseResponse> fetchData(
        requestId: Int = 0,
        isRefresh: Boolean = true,
        liveData: LiveData<ApiResponse<T>>,
        showState: Boolean = true
    ) {

        //显示正在加载view
        if (showState && isRefresh) {
            WindowUtils.sendWhat(handler, 5)
        }

        //监听数据的变化
        liveData.observe(this, object : Observer<ApiResponse<T>> {
            // Each emission of the LiveData is handled separately. If the source emits again,
            // onResult runs again for the same requestId.
            override fun onChanged(response: ApiResponse<T>) {

                when (response) {
                    is ApiSuccessResponse -> {
                        // 特殊化OK处理
                        var message = Message.obtain()
                        // 1: 刷新结果，6: 加载更多结果
                        message.what =
                            if (isRefresh) 1 else 6
                        // The handler receives requestId in arg1, the body in obj and showState in
                        // arg2 (1 or 0). Only arg2 == 1 lets a refresh success hide the loading
                        // view.
                        message.arg1 = requestId
                        message.obj = response.body
                        message.arg2 = if (showState) {
                            1
                        } else {
                            0
                        }
                        handler.sendMessage(message)
                    }
                    is ApiErrorResponse -> {

                        when (showState) {
                            true -> {
                                //处理Internal
                                when (response.errorCode) {
                                    // The comment marks 120001 as a server-wide stop. It only
                                    // opens StopServingActivity, and the loading view and onError
                                    // are left untouched.
                                    120001 -> {
                                        //总区服 Rm，需要跳转到指定的页面
                                        StopServingActivity.start(context)
                                    }
                                    // Expired login: the session is logged out before code 10 asks
                                    // the handler to show the re-login prompt. onError is not
                                    // called for this code.
                                    20001 -> {
                                        // 登录失效
                                        UserSession.getInstance().logout()
                                        var message = Message.obtain()
                                        message.what = 10
                                        message.obj = response.errorMessage
                                        handler.sendMessage(message)
                                    }
                                    else -> {
                                        // Other error codes go to the full-page error view on
                                        // refresh (code 2, with the message and error code), or
                                        // close the footer loader (code 7). onError runs in both
                                        // cases.
                                        when (isRefresh) {
                                            true -> {
                                                //加载完成，同样也要消除loadingView
                                                var message = Message.obtain()
                                                message.what = 2
                                                message.obj = response.errorMessage
                                                message.arg1 = response.errorCode
                                                handler.sendMessage(message)
                                            }
                                            else -> {
                                                //关闭“加载更多”的loadingView
                                                WindowUtils.sendWhat(
                                                    handler,
                                                    7
                                                )
                                            }
                                        }
                                        onError(
                                            isRefresh,
                                            requestId,
                                            response.errorCode,
                                            response.errorMessage
                                        )
                                    }
                                }
                            }
                            false -> {}
                        }
                    }
                    is ApiNotNetworkResponse -> {
                        // With no network, a refresh shows the no-network page (code 4) and a
                        // load-more closes the footer (code 7). onError then gets -1 and the
                        // localized network-error string.
                        when (showState) {
                            true -> {
                                when (isRefresh) {
                                    true -> {
                                        //可能没有网络，同样也要消除loadingView
                                        WindowUtils.sendWhat(
                                            handler,
                                            4
                                        )
                                    }
                                    else -> {
                                        //关闭“加载更多”的loadingView
                                        WindowUtils.sendWhat(
                                            handler,
                                            7
                                        )
                                    }
                                }
                                onError(
                                    isRefresh,
                                    requestId,
                                    -1,
                                    getString(R.string.loading_view_network_error)
                                )
                            }
                            false -> {}
                        }
                    }
                }
            }
        })

    }

    /** 网络请求 提交数据 **/
    fun <T : BaseResponse> submitData(
        requestId: Int = 0,
        liveData: LiveData<ApiResponse<T>>,
        callback: ((Int, Int, String?) -> Unit)? = null
    ) {

        //显示正在加载view
        WindowUtils.sendWhat(handler, 14)
        // Shows the progress dialog at once, then lets submitResult close it and dispatch the
        // outcome.
        liveData.observe(this, object : Observer<ApiResponse<T>> {
            override fun onChanged(response: ApiResponse<T>) {
                submitResult(true, requestId, response, callback)
            }
        })
    }

    /**
     * For submit actions. Success calls onSuccess rather than onResult. showLoading only controls
     * whether code 15 closes the dialog.
     */
    fun <T : BaseResponse> submitResult(
        showLoading: Boolean = true,
        requestId: Int = 0,
        it: ApiResponse<T>,
        callback: ((Int, Int, String?) -> Unit)? = null
    ) {
        when (it) {
            is ApiSuccessResponse -> {
                // 15: 关闭转圈的Dialog
                if (showLoading) WindowUtils.sendWhat(handler, 15)

                onSuccess(requestId, it.body)
            }
            is ApiErrorResponse -> {
                if (showLoading) WindowUtils.sendWhat(handler, 15)
                //处理Internal
                when (it.errorCode) {
                    120001 -> {
                        //总区服 Rm，需要跳转到指定的页面
                        StopServingActivity.start(context)
                    }
                    // Same logout path as in fetchData. Here, though, onError below still runs
                    // afterwards.
                    20001 -> {
                        // 登录失效
                        UserSession.getInstance().logout()
                        var message = Message.obtain()
                        message.what = 10
                        message.obj = it.errorMessage
                        handler.sendMessage(message)
                    }
                    else -> {
                        // Other error codes go to the caller's callback when one is given.
                        // Otherwise the message goes to ApiClient.initialize.
                        if(callback==null){
                            ApiClient.initialize(requireContext(),it.errorMessage)
                        }else{
                            callback.invoke(requestId, it.errorCode, it.errorMessage)
                        }
                    }
                }
                // Runs for every error code, including 120001 and 20001, always with isRefresh =
                // false.
                onError(false, requestId, it.errorCode, it.errorMessage)
            }
            is ApiNotNetworkResponse -> {
                if (showLoading) WindowUtils.sendWhat(handler, 15)

                // No-network on submit is reported as a toast instead of a page state. onError
                // then gets -1.
                ToastUtils.show(R.string.loading_view_network_error)

                onError(
                    false,
                    requestId,
                    -1,
                    getString(R.string.loading_view_network_error)
                )
            }
        }

    }

    /**
     * A subclass that overrides this must call super, or the first automatic loadData(true) never
     * happens.
     */
    open fun onVisibilityChanged(visible: Boolean) {
        if (visible && !hasLoaded) {
            this.hasLoaded = true
            loadData(true)
        }
    }

    /**
     * The callback is bound to the main looper, so every UI change below runs on the main thread
     * whichever thread posted the message.
     */
    class FragmentHandler(wrFragment: WeakReference<NetworkTempleteFragment>) :
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->

            val fragment = wrFragment.get()

            /**
             * If the fragment was collected, returning true marks the message as handled and it is
             * dropped.
             */
            if(fragment==null ){
                return@Callback  true
            }

            /**
             * A missing or finishing host returns false. The base Handler.handleMessage does
             * nothing, so the message is discarded.
             */
            if (fragment?.hostActivity == null) return@Callback false

            val hostActivity = fragment.hostActivity!!

            if (hostActivity.isFinishing)
                return@Callback false

            when (msg.what) {
                // 1: 刷新结果，6: 加载更多结果
                1, 6 -> {

                    // Only a refresh with showState (arg2 == 1) swaps the loading view for the
                    // list. A load-more result leaves both visibilities as they are.
                    if (1 == msg.what) {
                        //消除loadingView
                        if (msg.arg2 == 1) {
                            fragment.loadingView?.visibility = View.GONE
                            fragment.recyclerView?.visibility = View.VISIBLE
                        }
                    }

                    // obj always holds the success body, so this cast matches what fetchData sent.
                    // The boolean passed on is true for code 1 and false for code 6.
                    val response = msg.obj as BaseResponse
                    fragment.onResult(
                        msg.arg1,
                        1 == msg.what,
                        response
                    )
                }
                // 登录失效
                10 -> {
                    // A missing message becomes an empty string. Confirming the prompt opens
                    // LoginActivity.
                    val errorMessage = msg.obj as? String

                    fragment.loadingView?.apply {

                        showLoginError(
                            errorMessage
                                ?: "", CodeUtil.getStringFromResource(R.string.re_login), callback = {
                                //重新登录
                                LoginActivity.start(fragment.context)

                            })
                    }
                }
                // 刷新的时候错误状态
                2 -> {
                    //加载完成，同样也要消除loadingView
                    val errorMessage = msg.obj as? String
                    // retryEnabled decides whether the error page offers retry, and a retry calls
                    // loadData(true).
                    fragment.loadingView?.apply {
                        showCommonError(
                            errorMessage ?: "",
                            msg.arg1, fragment.retryEnabled
                        )
                    }
                }
                // 非刷新的时候错误
                7 -> {
                    // Closes the footer loader after a failed load-more.
                    fragment.recyclerView?.loadMore(true, true)
                }
                // 没有网络
                4 -> {
                    //可能没有网络，同样也要消除loadingView
                    fragment.loadingView?.apply {
                        // The retry offer follows the same retryEnabled flag as the common error
                        // page.
                        showNoNetWork(fragment.retryEnabled)
                    }
                }
                // 显示正在加载页面
                5 -> {
                    // The list is hidden while loading. If loadingView is null, only a log line is
                    // written, so nothing shows the loading state.
                    fragment.recyclerView?.visibility = View.GONE
                    fragment.loadingView?.apply {
                        showLoading()
                    }
                    if (fragment.loadingView == null) {
                        Timber.INSTANCE.a("mLoadingView is null!!!")
                    }
                }
                3 -> { //显示当前页面没有数据
                    fragment.recyclerView?.visibility = View.GONE

                    // With no message in obj, the no_data resource string is shown.
                    var errorMessage = msg.obj as? String
                    if (errorMessage == null) {
                        errorMessage = CodeUtil.getStringFromResource(R.string.no_data)
                    }

                    fragment.loadingView?.showNoData(errorMessage ?: "")
                }
                // 显示转圈的Dialog
                14 -> {
                    // The dialog is shown only when the fragment still has a fragment manager.
                    val fragmentManager = fragment.fragmentManager
                    if (fragmentManager != null) {
                        fragment.loadingDialog?.showSafelyNoTag(fragmentManager)
                    }
                }
                // 关闭转圈的Dialog
                15 -> {
                    // Stops the animation before dismissing the lazily created dialog.
                    fragment.loadingDialog?.apply {
                        stopAnimation()
                        dismiss()
                    }
                }
            }
            /**
             * Every message that reaches the switch counts as handled, including what-codes that
             * match no branch.
             */
            return@Callback true
        })
}
