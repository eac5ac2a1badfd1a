/*
 * Shows a full-size overlay in one of several states over a screen: loading, share loading,
 * network error, home error, common error, login error or empty data. `switchState` is the hub. It
 * makes the overlay visible, dismisses any error dialog, stops both loading animations and hides
 * every panel, then shows and themes the panel for the requested state. With `useDialog` it stops
 * after hiding, and the caller shows a modal `AppErrorDialog` instead. The `show*` methods fill in
 * texts and buttons around that call, and retry buttons reach `retryCallback` when tapped.
 */
package com.torbetix.app.widget

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.alarm.LoadState
import app.alarm.LottieHelper
import app.alarm.NetworkErrorView
import app.alarm.ThemePark
import app.alarm.ThemeParkResources
import app.ui.widget.Universe
import app.extensions.addIcon
import app.extensions.onClick2
import app.login2.UserSession
import app.util.CodeUtil
import app.util.ConfigFlags
import com.torbetix.app.R
import com.torbetix.app.badge.widget.AppErrorDialog
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.ui.StopServingActivity

/**
 * 加载状态统一组件
 */
open class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NetworkErrorView {

    /**
     * The dialog is built lazily by `getErrorView` and set back to null by `dismissErrorDialog`.
     * Because every `switchState` dismisses it, each dialog-based error starts from a fresh
     * instance, and hooks set for an earlier dialog do not carry over.
     */
    private var errorDialog: AppErrorDialog? = null

    /**
     * Returns the cached dialog and creates it on first use, so the result is never actually null
     * despite the nullable type.
     */
    private fun getErrorView(): AppErrorDialog? {
        if (errorDialog == null) {
            errorDialog = AppErrorDialog()
        }
        return errorDialog
    }
    /**
     * Text and click action are set around `switchState`, whose `NO_DATA` branch changes only the
     * button's colours and background, so the text and action set here survive it. The bind button
     * is hidden so only the add button shows.
     */
    fun showAddGuestEmpty(callback: () -> Unit) {
        findViewById<AppTextView>(R.id.noDataBindBtn).visibility = View.GONE
        findViewById<AppTextView>(R.id.noDataBtn).apply {
            visibility = View.VISIBLE
            text = CodeUtil.getString(R.string.add_guest_title2)
            addIcon(R.drawable.ic_add_white, padding = 6)
            onClick2 {
                callback.invoke()
            }
        }
        findViewById<AppTextView>(R.id.noDataTxt).text =
            CodeUtil.getString(R.string.select_guest_list_no_guest)
        switchState(LoadState.NO_DATA)
    }

    /**
     * Selects the background, picture and button colours in every themed branch of `switchState`.
     * It is also turned into a `Universe` value by name for the error dialog.
     */
    private var themeValue: ThemePark = ThemePark.DEFAULT

    /**
     * Retry buttons call this through a lambda that reads the field when tapped, so a listener set
     * after a state is already showing still takes effect. The default does nothing.
     */
    private var retryCallback: () -> Unit = {}

    /**
     * Used only by the `LOADING` state, where an empty value falls back to the default loading
     * string. The share-loading state ignores it.
     */
    private var tipText: String = ""
    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // With attachToRoot true, `inflate` returns the root, which is this view. The assignment
        // therefore sets this view's own layout params to match its parent in both directions.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this, true).layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        setThemeValue(ThemePark.DEFAULT)
        // A clickable view consumes the touches it receives, so while the overlay is visible, taps
        // do not reach the views beneath it.
        isClickable = true

        if (isInEditMode) {
            visibility = GONE
        }
    }

    fun setThemeValue(themeValue: ThemePark) {
        this.themeValue = themeValue
    }

    fun setTipText(tipStr: String) {
        tipText = tipStr
    }

    /**
     * Hiding the panel alone would leave the animation running, so the Lottie animation is
     * cancelled as well. `switchState` calls this on every state change.
     */
    fun hideLoadingView() {
        findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
        LottieHelper.FrameAnimLoader.cancelLottieAnim(findViewById(R.id.loading_lottie))
    }

    fun hideShareLoading() {
        findViewById<ConstraintLayout>(R.id.loading_share).visibility = View.GONE
        LottieHelper.FrameAnimLoader.cancelLottieAnim(findViewById(R.id.loading_lottie_share))
    }

    open fun showNetError() {
        switchState(LoadState.HOME_NET_ERROR)
    }

    open fun showUnloadError() {
        switchState(LoadState.HOME_UNLOAD_ERROR)
    }

    /**
     * Resource lookups made through this view use the context returned by
     * `CodeUtil.getTopContext()` rather than the view's own context.
     */
    override fun getResources(): Resources {
        return CodeUtil.getTopContext().resources
    }

    open fun showLoading() {
        switchState(LoadState.LOADING)
    }

    open fun showLoadingShare() {
        switchState(LoadState.LOADING_SHARE)
    }

    fun setShowShareBackground(url: String?) {
        // Sets the background image of the share-loading panel; the safe call skips it if the
        // layout has no such view.
        findViewById<AsyncImageView>(R.id.activity_loading_share_bg)
            ?.loadUrl(url,25)
    }

    fun setShowShareBackgroundDrawableRes(res: Int) {
        findViewById<AsyncImageView>(R.id.activity_loading_share_bg)
            ?.loadResource(res,25)
    }

    /**
     * `switchState(NET_ERROR)` installs its own retry listener on this same button each time it
     * runs. A listener set here is therefore replaced by the next network-error display unless it
     * is set after that call.
     */
    open fun setWorkErrorBtnListener(onClickListener: View.OnClickListener) {
        findViewById<AppTextView>(R.id.netWorkErrorBtn).setOnClickListener(onClickListener)
    }

    open fun setWorkErrorBtnVisible(visible: Boolean) {
        findViewById<AppTextView>(R.id.netWorkErrorBtn).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With a dialog, `switchState` hides every panel and returns early, so only the dialog shows
     * its message, with a visible button that calls the retry callback. Without a dialog, the
     * themed inline network-error panel is shown.
     */
    override fun showNoNetWork(useDialog: Boolean) {
        switchState(LoadState.NET_ERROR, useDialog)
        if (useDialog) {
            clearState()
            getErrorView()?.decorateViews = { _, _, btn ->
                btn.visibility = View.VISIBLE
            }
            showErrorDialog(CodeUtil.getStringFromResource(R.string.loading_view_network_error), {
                retryCallback()
            })
        }
    }

    /**
     * Shows the error dialog over the activity: message, theme, and the action of its button.
     */
    private fun showErrorDialog(message: String, action: (() -> Unit)? = null) {
        // The dialog is shown only when the view's context is an `AppCompatActivity`; otherwise
        // its fields are set but nothing appears. When `action` is null, `confirmAction` keeps
        // whatever the dialog already holds.
        getErrorView()?.apply {
            errorMessage = message
            errorType = Universe.valueOf(themeValue.name)
            if (action != null) confirmAction = { action() }
            (this@LoadingView.context as? AppCompatActivity)?.supportFragmentManager?.let { showSafely(it) }
        }
    }

    /**
     * Nulling the cache after dismissing makes the next `getErrorView` build a new dialog with no
     * leftover `decorateViews` or `onBackViewReady` hooks.
     */
    fun dismissErrorDialog() {
        getErrorView()?.dismiss()
        errorDialog = null
    }

    /**
     * Code 20001 logs the session out and shows the login error as a dialog, since
     * `showLoginError` defaults `useDialog` to true. Its button starts `LoginActivity`, and the
     * method returns before any common-error handling.
     */
    override fun showCommonError(txt: String, code: Int?, useDialog: Boolean) {
        if (code == 20001) {
            UserSession.getInstance().logout()
            showLoginError(txt, CodeUtil.getStringFromResource(R.string.re_login)) {
                LoginActivity.start(context)
            }
            return
        }
        switchState(LoadState.COMMON_ERROR, useDialog)
        // Code 120001 starts `StopServingActivity` but does not return, so the common-error
        // message below is still prepared and shown.
        if(code == 120001){
            StopServingActivity.start(context)
        }
        // codes that keep their own message and hide the retry button
        val isRedirectCode = code in listOf(
            10010,80018,17001,11000
            , 210013, 210015
        )
        // A listed code always keeps `txt`. Any other code keeps it only when it is non-empty and
        // the flag is enabled. For example, txt "Timeout" with code 500 and the flag off becomes
        // the generic string, while code 17001 with an empty txt stays empty. A null code is never
        // in the list.
        val errorMsg = if ((TextUtils.isEmpty(txt) || !ConfigFlags.instance.isEnabled()) && !isRedirectCode) {
            CodeUtil.getString(R.string.loading_view_common_error)
        } else txt
        // The listed codes hide the retry button in both branches. Elsewhere, the dialog button
        // and the inline button both call the retry callback.
        if (useDialog) {
            clearState()
            getErrorView()?.decorateViews = { _, _, btn ->
                btn.visibility = if (isRedirectCode) View.GONE else View.VISIBLE
            }
            showErrorDialog(errorMsg, {
                retryCallback()
            })
        } else {
            // Set after `switchState`, so this text replaces whatever the panel showed before.
            findViewById<AppTextView>(R.id.commonErrorTxt).text = errorMsg
            findViewById<AppTextView>(R.id.commonErrorBtn).visibility = if (isRedirectCode) View.GONE else View.VISIBLE
        }
    }

    fun setLoginBackVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.loginBack).visibility = if (visible) VISIBLE else GONE
    }

    /**
     * A null callback makes the button INVISIBLE, which keeps its space in the layout, while the
     * bind button is GONE. The button's text is not set here, so it keeps what an earlier
     * `showNoDataWithButton` or `showAddGuestEmpty` left, or the layout default.
     */
    fun showNoData(
        txt: String = CodeUtil.getString(R.string.no_data),
        callback: (() -> Unit)? = null
    ) {
        findViewById<AppTextView>(R.id.noDataTxt).text = txt
        findViewById<AppTextView>(R.id.noDataBindBtn).visibility = View.GONE
        if (callback != null) {
            findViewById<AppTextView>(R.id.noDataBtn).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    callback()
                }
            }
        } else {
            findViewById<AppTextView>(R.id.noDataBtn).visibility = View.INVISIBLE
        }
        switchState(LoadState.NO_DATA)
    }

    /**
     * Same as `showNoData`, except that the button text is replaced too.
     */
    fun showNoDataWithButton(
        txt: String,
        btnTxt: String,
        callback: (() -> Unit)?
    ) {
        findViewById<AppTextView>(R.id.noDataTxt).text = txt
        findViewById<AppTextView>(R.id.noDataBindBtn).visibility = View.GONE
        if (callback != null) {
            findViewById<AppTextView>(R.id.noDataBtn).apply {
                visibility = View.VISIBLE
                text = btnTxt
                setOnClickListener {
                    callback()
                }
            }
        } else {
            findViewById<AppTextView>(R.id.noDataBtn).visibility = View.INVISIBLE
        }
        switchState(LoadState.NO_DATA)
    }

    /**
     * Shows both the main button and the bind button, each with its own callback, which are
     * non-null here.
     */
    fun showNoDataWithBind(
        txt: String,
        btnTxt: String,
        callback: () -> Unit,
        bindCallback: () -> Unit
    ) {
        findViewById<AppTextView>(R.id.noDataTxt).text = txt
        findViewById<AppTextView>(R.id.noDataBtn).apply {
            visibility = View.VISIBLE
            text = btnTxt
            setOnClickListener {
                callback()
            }
        }
        findViewById<AppTextView>(R.id.noDataBindBtn).apply {
            visibility = VISIBLE
            setOnClickListener {
                bindCallback()
            }
        }
        switchState(LoadState.NO_DATA)
    }

    /**
     * In dialog mode, the button's text, visibility and action come from the `decorateViews` hook
     * rather than from `confirmAction`, since no action is passed to `showErrorDialog`. The back
     * image closes the whole overlay through `hide()`. In inline mode, the white background set
     * after `switchState` overrides the themed background that `LOGIN_ERROR` applied, and the back
     * image finishes the activity when the context is an `AppCompatActivity`.
     */
    fun showLoginError(
        txt: String,
        btnTxt: String,
        useDialog: Boolean = true,
        isClosable: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        switchState(LoadState.LOGIN_ERROR, useDialog)
        if (useDialog) {
            clearState()
            getErrorView()?.decorateViews = { _, _, btn ->
                btn.text = btnTxt
                btn.visibility = if (callback != null) View.VISIBLE else View.GONE
                btn.onClick2 {
                    callback?.invoke()
                }
            }
            getErrorView()?.onBackViewReady = {
                // Tapping the image hides the whole view only when isClosable is true, so a
                // false value leaves the image without a click action.
                if (isClosable) {
                    it.onClick2 {
                        hide()
                    }
                }
            }
            showErrorDialog(txt)
        } else {
            findViewById<FrameLayout>(R.id.loginStateError)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white))
            findViewById<AppTextView>(R.id.loginStateError_txt).text = txt
            if (callback != null) {
                findViewById<AppTextView>(R.id.loginStateErrorBtn).apply {
                    visibility = View.VISIBLE
                    text = btnTxt
                    onClick2 {
                        callback()
                    }
                }
            } else {
                findViewById<AppTextView>(R.id.loginStateErrorBtn).visibility = View.INVISIBLE
            }
            findViewById<AppCompatImageView>(R.id.loginBack).onClick2 {
                if (context is AppCompatActivity) {
                    (context as AppCompatActivity).finish()
                }
            }
        }
    }


    /**
     * Any later `show*` call makes the overlay visible again, because `switchState` resets
     * visibility first.
     */
    open fun hide() {
        visibility = GONE
        dismissErrorDialog()
    }

    open fun setRetryListener(callback: () -> Unit) {
        retryCallback = callback
    }

    /**
     * Everything is reset before a new state is shown. The overlay is made visible, the dialog is
     * dismissed, both animations are stopped and all six panels are hidden. In dialog mode, the
     * early return leaves every panel hidden, but the empty overlay stays visible and clickable
     * behind the dialog. State values without a branch below end in that same blank state.
     */
    fun switchState(state: LoadState, useDialog: Boolean = false) {
        visibility = VISIBLE
        dismissErrorDialog()
        hideLoadingView()
        hideShareLoading()
        findViewById<LinearLayout>(R.id.netWorkError).visibility = View.GONE
        findViewById<FrameLayout>(R.id.loginStateError).visibility = View.GONE
        findViewById<LinearLayout>(R.id.noData).visibility = View.GONE
        findViewById<LinearLayout>(R.id.commonError).visibility = View.GONE
        findViewById<FrameLayout>(R.id.error_layout).visibility = GONE
        findViewById<FrameLayout>(R.id.no_net_frame).visibility = View.GONE
        if (useDialog) return
        when (state) {
            LoadState.LOADING -> {
                findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.loading_tv).text =
                    if (tipText.isEmpty()) CodeUtil.getStringFromResource(R.string.loading) else tipText
                LottieHelper.FrameAnimLoader.playLottieAnim(findViewById(R.id.loading_lottie))
            }

            LoadState.NET_ERROR -> {
                findViewById<FrameLayout>(R.id.error_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.netWorkError).visibility = View.VISIBLE
                // Reinstalled on every network-error display, replacing any listener set through
                // `setWorkErrorBtnListener`.
                findViewById<AppTextView>(R.id.netWorkErrorBtn).setOnClickListener {
                    retryCallback()
                }
                findViewById<FrameLayout>(R.id.error_layout)
                    .setBackgroundResource(ThemeParkResources.getBgColor(themeValue))
                findViewById<AppCompatImageView>(R.id.netWorkErrorImg)
                    .setImageResource(ThemeParkResources.getNoNetworkImage(themeValue))
                findViewById<AppTextView>(R.id.netWorkErrorBtn).apply {
                    // Inside `apply`, `context` resolves to the button's own context, which is
                    // passed to the theme lookups for colour and background.
                    val themeContext = context
                    setTextColor(
                        CodeUtil.getColor(
                            ThemeParkResources.getButtonTextColor(
                                themeValue,
                                themeContext
                            )
                        )
                    )
                    setBackgroundResource(
                        ThemeParkResources.getButtonBackground(
                            themeValue,
                            themeContext
                        )
                    )
                }
            }
            LoadState.HOME_NET_ERROR -> {
                findViewById<FrameLayout>(R.id.no_net_frame).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.home_net_error).text =
                    CodeUtil.getStringFromResource(R.string.loading_view_network_error)
                // `HOME_NET_ERROR` and `HOME_UNLOAD_ERROR` share the same frame and reload button.
                // They differ only in the message and in how the click is attached.
                findViewById<AppTextView>(R.id.home_loading_reload).setOnClickListener {
                    retryCallback()
                }
            }
            LoadState.HOME_UNLOAD_ERROR -> {
                findViewById<FrameLayout>(R.id.no_net_frame).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.home_net_error).text =
                    CodeUtil.getStringFromResource(R.string.loading_view_common_error)
                findViewById<AppTextView>(R.id.home_loading_reload).onClick2 {
                    retryCallback()
                }
            }
            // Mirrors `NET_ERROR` on the common-error panel. It uses the same themed background,
            // picture and button styling, and the same no-network picture.
            LoadState.COMMON_ERROR -> {
                findViewById<FrameLayout>(R.id.error_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.commonError).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.commonErrorBtn).setOnClickListener {
                    retryCallback()
                }
                findViewById<FrameLayout>(R.id.error_layout)
                    .setBackgroundResource(ThemeParkResources.getBgColor(themeValue))
                findViewById<AppCompatImageView>(R.id.commonErrorImg)
                    .setImageResource(ThemeParkResources.getNoNetworkImage(themeValue))
                findViewById<AppTextView>(R.id.commonErrorBtn).apply {
                    val themeContext = context
                    setTextColor(
                        CodeUtil.getColor(
                            ThemeParkResources.getButtonTextColor(
                                themeValue,
                                themeContext
                            )
                        )
                    )
                    setBackgroundResource(
                        ThemeParkResources.getButtonBackground(
                            themeValue,
                            themeContext
                        )
                    )
                }
            }
            // Only styling is applied here. The text, button and back action come from
            // `showLoginError`, which runs this before setting them.
            LoadState.LOGIN_ERROR -> {
                findViewById<FrameLayout>(R.id.loginStateError).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.loginStateError)
                    .setBackgroundResource(ThemeParkResources.getBgColor(themeValue))
                findViewById<AppCompatImageView>(R.id.loginStateErrorImg)
                    .setImageResource(ThemeParkResources.getNoNetworkImage(themeValue))
                findViewById<AppTextView>(R.id.loginStateErrorBtn).apply {
                    val themeContext = context
                    setTextColor(
                        CodeUtil.getColor(
                            ThemeParkResources.getButtonTextColor(
                                themeValue,
                                themeContext
                            )
                        )
                    )
                    setBackgroundResource(
                        ThemeParkResources.getButtonBackground(
                            themeValue,
                            themeContext
                        )
                    )
                }
            }

            // Always shows the default loading string, regardless of `tipText`.
            LoadState.LOADING_SHARE -> {
                findViewById<ConstraintLayout>(R.id.loading_share).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.loading_tv_share).text = CodeUtil.getStringFromResource(R.string.loading)
                LottieHelper.FrameAnimLoader.playLottieAnim(findViewById(R.id.loading_lottie_share))
            }

            // The background and picture follow the theme, but the button is always white text on
            // the fixed blue drawable, whatever `themeValue` is.
            LoadState.NO_DATA -> {
                findViewById<LinearLayout>(R.id.noData).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.noData)
                    .setBackgroundResource(ThemeParkResources.getBgColor(themeValue))
                findViewById<AppCompatImageView>(R.id.noDataPic)
                    .setImageResource(ThemeParkResources.getNoNetworkImage(themeValue))
                findViewById<AppTextView>(R.id.noDataBtn).apply {
                    setTextColor(CodeUtil.getColor(R.color.white))
                    setBackgroundResource(R.drawable.bg_blue_radius_24)
                }
            }

            else -> {}
        }
    }

    fun clearState() {
    }
}
