/*
 * Runs the screen where a user binds a mobile number: they pick a region, enter a number, request
 * an SMS code and submit it with the agreement accepted. Text listeners keep the phoneValid and
 * codeValid flags current, and updateButtonState enables the bind controls only when both hold.
 * Requests go through loginManager, which is created in initData, released in onDestroy and given
 * every activity result; it reports back through this class's OnLoginVerifyCallback and
 * OnLoginCallback methods. A successful verify-code reply stores the fid later sent with the code,
 * and starts a 60-second resend countdown on countdownHandler. A successful bind saves the user,
 * returns it to the caller as the activity result and closes the screen.
 */
package com.torbetix.app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.util.IntentUtil
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.login.commen.ErrorType
import com.torbetix.app.login.commen.LoginError
import com.torbetix.app.login.commen.LoginType
import com.torbetix.app.login.commen.OnLoginCallback
import com.torbetix.app.login.commen.OnLoginVerifyCallback
import com.torbetix.app.login.model.User
import com.torbetix.app.login.model.VerifyCodeResult
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.widget.CountryListDialog
import com.torbetix.app.widget.FullScreenVideoView
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.NoCaptchaDialog
import com.torbetix.app.widget.TitleBar
import f.g.a.g.h.h.ClickTracker
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.alarm.ToastUtils
import app.login2.LoginManager
import app.login2.SecureStrings
import app.login2.UserSession
import app.login2.link.LinkMethod
import app.extensions.LogUtils
import app.util.AppNative
import app.util.LocaleUtils
import app.util.NativeGuard
import app.util.NativeOrderBridge
import app.util.ResourceUris
import app.util.TextFormatter
import app.util.TypefaceHelper

class MobileBindActivity : BaseActivity(), OnLoginCallback, OnLoginVerifyCallback {

  /**
   * True once the number field holds text that SecureStrings.isValidPhone accepts for the current
   * regionCode. It is reset to false when the field is emptied.
   */
  private var phoneValid = false
  /**
   * True only while the code field holds exactly six characters.
   */
  private var codeValid = false
  /**
   * Replaced in initData by the login_type extra, and passed to both loginWithVerify and
   * loginWithCode.
   */
  private var loginType: LoginType = LoginType.MOBILE
  /**
   * Filled in initData with one localized message per ErrorType. It is cleared first, so the map
   * holds only this set.
   */
  private val errorMessages = HashMap<ErrorType, String>()
  private val loginManager = LoginManager()
  /**
   * Starts as the login_fid extra, or empty when it is missing. Each successful verify-code reply
   * replaces it with that reply's fid, and loginWithCode sends whatever value it holds when the
   * bind is clicked.
   */
  private var loginFid = ""
  /**
   * Dialling code without the plus sign. The value 86 selects the 11-digit length limit; the code
   * is also used in phone validation and sent with loginWithVerify.
   */
  private var regionCode = "86"

  /**
   * Read once from the launching intent; it is -1 when the extra is missing. It is handed to
   * UserSession.saveUser on success.
   */
  private val requestCode: Int by lazy {
    intent.getIntExtra("REQUEST_LOGIN_CODE", -1)
  }

  // Counts the resend button down once per second until it can be pressed again.
  private val countdownHandler = Handler(object : Handler.Callback {
  // Each message carries the seconds that were shown before it fired. onGetVerifyCode posts 60, so
  // one second later this shows 59s and posts 59, and so on. The message carrying 1 makes count 0,
  // which re-enables the button as Resend and posts nothing more. Once the activity is finishing,
  // no further message is posted and the chain stops.
  override fun handleMessage(msg: Message): Boolean {
    if (!isFinishing()) {
      val count = msg.arg1 - 1
      if (count == 0) {
        val resendButton = findViewById<TextView>(R.id.login_get_the_captcha)
        if (resendButton != null) {
          resendButton.setEnabled(true)
          resendButton.setText(getString(R.string.login_resend))
          resendButton.setTypeface(Typeface.DEFAULT)
        }
      } else {
        val resendButton = findViewById<TextView>(R.id.login_get_the_captcha)
        if (resendButton != null) {
          resendButton.setText(String.format("%ss", count))
          resendButton.setTypeface(TypefaceHelper.INSTANCE.h(resendButton.getContext()))
        }
        val retryMsg = Message.obtain()
        retryMsg.arg1 = count
        // Posts the next tick one second later to the handler that delivered msg.
        msg.target.sendMessageDelayed(retryMsg, 1000)
      }
    }
    return true
  }
})

  /**
   * Reads the launching intent and sets the texts specific to binding. createLogin sets up
   * loginManager for the mobile flow before any request can be sent, and onDestroy releases it.
   * login_type arrives as an int and is converted, defaulting to the mobile value.
   */
  private fun initData() {
    errorMessages.clear()
    errorMessages.put(ErrorType.SERVER_ERROR, getString(R.string.loading_view_server_exception))
    errorMessages.put(ErrorType.NETWORK_ERROR, getString(R.string.loading_view_no_network_tip))
    errorMessages.put(ErrorType.WEXIN_UNINSTALL, getString(R.string.login_no_wx))
    errorMessages.put(ErrorType.WEXIN_UNSUPPORT, getString(R.string.login_wx_version_low))
    errorMessages.put(ErrorType.AUTHORIZATION_ERROR, getString(R.string.login_authorization_fail_tip))
    errorMessages.put(ErrorType.VERIFY_ERROR, getString(R.string.verify_failure))
    loginManager.createLogin(this, LoginType.MOBILE)
    loginType = LoginType.valueOf(IntentUtil.getIntExtra(getIntent(), "login_type", LoginType.MOBILE.value()))
    loginFid = IntentUtil.getStringExtra(getIntent(), "login_fid") ?: ""
    findViewById<TextView>(R.id.login_mobile_title)
        .setText(R.string.login_mobile_bind_title)
    val desc = findViewById<TextView>(R.id.login_mobile_desc)
    desc.setText(R.string.login_mobile_bind_desc)
    desc.setVisibility(View.VISIBLE)
  }

  /**
   * The background view and the button follow the same rule: each is enabled only when phoneValid
   * and codeValid are both true. Acceptance of the agreement is checked when the bind is clicked,
   * not here.
   */
  private fun updateButtonState() {
    val loginBg = findViewById<TextView>(R.id.login_login_bg)
    if (loginBg != null) loginBg.setEnabled(phoneValid && codeValid)
    val loginButton = findViewById<TextView>(R.id.login_login)
    if (loginButton != null) loginButton.setEnabled(phoneValid && codeValid)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // Passes every result on to loginManager as well, so any flow it is waiting on can see it.
    loginManager.dispatchActivityResult(requestCode, resultCode, intent)
  }

  /**
   * setContentView must come first, because every later step looks views up by id.
   * updateButtonState runs after the listeners and intent data are set, so both bind controls
   * start disabled while both flags are false.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mobile_bind)
    // Paired with onPageEnd in onPause under the same page name.
    AnalyticsTracker.onPageStart(this, "arrive_binding")
    setTransparentImmersionBar(findViewById<TitleBar>(R.id.login_mobile_tb))
    bindListeners()
    initData()
    updateButtonState()
    setupBackgroundVideo()
  }

  override fun onDestroy() {
    super.onDestroy()
    loginManager.releaseLogin()
  }

  /**
   * Called after loginWithVerify; a null result is ignored. On success the button is disabled and
   * shows 60s to match the first countdown message, the returned fid replaces loginFid, and focus
   * moves to the code field. Failures are checked in order: a network error gets the fixed
   * no-network text; a non-empty server message is shown as is unless it contains <html>; anything
   * else gets the generic send-failed text.
   */
  override fun onGetVerifyCode(verifyCodeResult: VerifyCodeResult?) {
    if (verifyCodeResult != null) {
      if (verifyCodeResult.isSuccess()) {
        val captchaButton = findViewById<TextView>(R.id.login_get_the_captcha)
        if (captchaButton != null) {
          captchaButton.setEnabled(false)
          captchaButton.setText(String.format("%ss", 60))
          captchaButton.setTypeface(TypefaceHelper.INSTANCE.h(captchaButton.getContext()))
        }
        loginFid = verifyCodeResult.getFid()
        findViewById<EditText>(R.id.login_captcha).requestFocus()
        val countdownMsg = Message.obtain()
        countdownMsg.arg1 = 60
        countdownHandler.sendMessageDelayed(countdownMsg, 1000)
      } else if (verifyCodeResult.getError() != null && verifyCodeResult.getError().getErrorType() === ErrorType.NETWORK_ERROR) {
        ToastUtils.showRes(R.string.loading_view_no_network_tip)
      } else if (verifyCodeResult.getError() != null && verifyCodeResult.getError().getMessage() != null && verifyCodeResult.getError().getMessage().length > 0 && !verifyCodeResult.getError().getMessage().contains("<html>")) {
        ToastUtils.showText(verifyCodeResult.getError().getMessage())
      } else {
        ToastUtils.showRes(R.string.login_send_fail)
      }
    }
  }

  /**
   * Restores the bind label, then hides and cancels the loading animation that onLoadingStart
   * began.
   */
  override fun onLoadingEnd(loginType: LoginType) {
    val loginButton = findViewById<TextView>(R.id.login_login)
    loginButton.setText(getString(R.string.login_mobile_bind))
    val loginLoading = findViewById<LottieAnimView>(R.id.login_loading)
    if (loginLoading != null) {
      loginLoading.setVisibility(View.GONE)
      loginLoading.cancelAnimation()
    }
  }

  /**
   * Swaps the label for the loading text, then shows and plays the Lottie view. onLoadingEnd
   * undoes both.
   */
  override fun onLoadingStart(loginType: LoginType) {
    val loginButton = findViewById<TextView>(R.id.login_login)
    loginButton.setText(getString(R.string.login_mobile_bind_loading))
    val loginLoading = findViewById<LottieAnimView>(R.id.login_loading)
    if (loginLoading != null) {
      loginLoading.setVisibility(View.VISIBLE)
      loginLoading.playAnimation()
    }
  }

  override fun onLoginCancel(loginType: LoginType) {
  }

  /**
   * Shows the server message only when the error, its type, the login type and a non-empty message
   * are all present. Otherwise the failure shows nothing.
   */
  override fun onLoginFailure(error: LoginError?, loginType: LoginType?) {
    if (error != null && loginType != null && error.getErrorType() != null && !TextUtils.isEmpty(error.getMessage())) {
      ToastUtils.showText(error.getMessage())
    }
  }

  /**
   * New users are sent on to MarketingInformationActivity. Either way the user is saved under the
   * requestCode from the launching intent and also returned in the result intent under the key
   * user. For that putExtra call to compile, User must be Parcelable or Serializable.
   */
  override fun onLoginSuccess(user: User) {
    if (user.is_new() == true) {
      MarketingInformationActivity.start(this)
      NativeOrderBridge.instance.f(user.getCiam_id() ?: "")
    } else {
      NativeOrderBridge.instance.g(user.getCiam_id() ?: "")
    }
    UserSession.getInstance().saveUser(user, requestCode)
    val intent = Intent()
    intent.putExtra("user", user)
    setResult(RESULT_OK, intent)
    finish()
  }

  override fun onNeedBindMobile(loginType: LoginType, mobile: String) {
  }

  override fun onPause() {
    super.onPause()
    AnalyticsTracker.onPageEnd(this, "arrive_binding")
  }

  /**
   * Resumes the background video that onStop paused, and starts it if resuming alone leaves it
   * stopped.
   */
  override fun onResume() {
    super.onResume()
    findViewById<FullScreenVideoView>(R.id.login_bg_video_view).resume()
    if (!findViewById<VideoView>(R.id.login_bg_video_view).isPlaying()) {
      findViewById<FullScreenVideoView>(R.id.login_bg_video_view).start()
    }
  }

  override fun onStop() {
    super.onStop()
    findViewById<FullScreenVideoView>(R.id.login_bg_video_view).pause()
  }

  /**
   * Sets the background video to play muted and looping: MuteOnPreparedListener silences each
   * prepared player, and LoopOnCompletionListener reloads and restarts the video at its end.
   * Playback itself is started in onResume. Any exception is swallowed, so the screen stays usable
   * without the video.
   */
  private fun setupBackgroundVideo() {
    try {
      val videoView = findViewById<FullScreenVideoView>(R.id.login_bg_video_view)
      videoView.setVideoPath(ResourceUris.LOGIN_BG_URI)
      videoView.setOnPreparedListener(MuteOnPreparedListener)
      videoView.setOnCompletionListener(LoopOnCompletionListener(videoView))
    } catch (ignored: Exception) {
    }
  }

  /**
   * Wires every control on the screen. The click and text callbacks read regionCode, loginType and
   * loginFid when they fire, so they use the values set by initData, the region dialog or a
   * verify-code reply.
   */
  private fun bindListeners() {
    findViewById<TitleBar>(R.id.login_mobile_tb).setBackClickListener {
      AnalyticsTracker.trackEvent("click_binding_return_button");
      finish()
    }
    val etMobile = findViewById<EditText>(R.id.login_mobile_number)
    if (etMobile != null) {
      // Mainland numbers are limited to 11 digits, other regions are not limited.
      etMobile.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(if (regionCode == "86") 11 else Int.MAX_VALUE)))
    }
    findViewById<ImageView>(R.id.login_agree_choose).setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View) {
      ClickTracker.track(this, v)
      // A tag of true means the agreement is accepted. A null tag counts as not accepted, so the
      // first click accepts it.
      if (v.getTag() == true) {
        v.setTag(false)
        findViewById<ImageView>(R.id.login_agree_choose).setImageResource(R.drawable.ic_login_protocol_unselected)
      } else {
        v.setTag(true)
        findViewById<ImageView>(R.id.login_agree_choose).setImageResource(R.drawable.ic_login_protocol_selected)
      }
      updateButtonState()
    }
  })
    val tvAgreement = findViewById<TextView>(R.id.login_user_info_protection_agreement)
    // The extra line spacing is 4 in Chinese locales and 5 otherwise, converted to pixels by
    // LogUtils.toPixels.
    tvAgreement.setLineSpacing(LogUtils.toPixels(if (LocaleUtils.isChineseLocale()) 4.0f else 5.0f), 1.0f)
    tvAgreement.setText(TextFormatter.buildRegisterAgreement(this))
    tvAgreement.setMovementMethod(LinkMethod.helper.getMovementMethod())
    // A transparent highlight colour keeps tapped parts of the agreement text from being tinted.
    tvAgreement.setHighlightColor(ContextCompat.getColor(this, R.color.transparent))
    val tvTitle = findViewById<TextView>(R.id.agreement_title)
    if (tvTitle != null) {
      tvTitle.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        ClickTracker.track(this, v)
        val checkBox = findViewById<ImageView>(R.id.login_agree_choose)
        // Clicking the title toggles the checkbox through the checkbox's own listener, so the tag
        // and the icon stay in step.
        checkBox?.performClick()
      }
    })
    }
    val regionCodeText = findViewById<TextView>(R.id.login_mobile_code)
    if (regionCodeText != null) {
      regionCodeText.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        ClickTracker.track(this, v)
        CountryListDialog.Companion().a(this@MobileBindActivity, object : CountryListDialog.OnCountrySelectedListener {
        @SuppressLint("SetTextI18n")
        override fun onSelected(countryItem: CountryItem?) {
          // A null selection falls back to 86. The length filter is then rebuilt for the new code:
          // 86 gives 11 digits, and any other code gives no limit.
          regionCode = countryItem?.region_code ?: "86"
          Analytics.INSTANCE.onEvent("click_binding_code", mapOf<String?, String?>("region_code" to regionCode))
          findViewById<TextView>(R.id.login_mobile_code).setText("+" + countryItem?.region_code)
          val etMobile = findViewById<EditText>(R.id.login_mobile_number)
          if (etMobile != null) {
            etMobile.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(if (regionCode == "86") 11 else Int.MAX_VALUE)))
          }
          updateButtonState()
        }
      })
      }
    })
    }
    val etMobileNumber = findViewById<EditText>(R.id.login_mobile_number)
    if (etMobileNumber != null) {
      etMobileNumber.addTextChangedListener(object : TextWatcher {
      // An empty field clears phoneValid and sets the text to 14dp. Any other text uses 16dp and
      // is validated against the current regionCode.
      override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length == 0) {
          phoneValid = false
          updateButtonState()
          val input = findViewById<EditText>(R.id.login_mobile_number)
          if (input != null) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
          }
          return
        }
        val input = findViewById<EditText>(R.id.login_mobile_number)
        if (input != null) {
          input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        phoneValid = SecureStrings.isValidPhone(s.toString(), regionCode)
        updateButtonState()
      }

      override fun beforeTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(source: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    }
    val etCaptcha = findViewById<EditText>(R.id.login_captcha)
    if (etCaptcha != null) {
      etCaptcha.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length == 0) {
          codeValid = false
          updateButtonState()
          val input = findViewById<EditText>(R.id.login_captcha)
          if (input != null) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
          }
          return
        }
        val input = findViewById<EditText>(R.id.login_captcha)
        if (input != null) {
          input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        // For example, 12345 leaves the flag false and 123456 sets it. This field has no length
        // filter, so a seventh character makes the flag false again.
        codeValid = s.length == 6
        updateButtonState()
      }

      override fun beforeTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(source: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    }
    // The checks run in order: network, a non-empty trimmed number, then phone validity for
    // regionCode. The first check that fails shows its toast, and nothing is sent. The request
    // sends the trimmed number with loginFid and regionCode, and its reply arrives in
    // onGetVerifyCode.
    findViewById<TextView>(R.id.login_get_the_captcha).setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View) {
      ClickTracker.track(this, v)
      if (!AppNative.isNetworkAvailable(this@MobileBindActivity)) {
        ToastUtils.showText(getString(R.string.loading_view_network_error))
      } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.login_mobile_number).text.toString().trim())) {
        ToastUtils.showText(getString(R.string.login_input_tel_correct_tip))
      } else if (!SecureStrings.isValidPhone(findViewById<EditText>(R.id.login_mobile_number).text.toString(), regionCode)) {
        ToastUtils.showText(getString(R.string.login_input_tel_correct_tip))
      } else {
        AnalyticsTracker.trackEvent("click_binding_verification");
        loginManager.loginWithVerify(
            
            loginType,
            findViewById<EditText>(R.id.login_mobile_number).text.toString().trim(),
            loginFid,
            regionCode, "", "",
            this@MobileBindActivity
        )
      }
    }
  })
    // Checks the number, then that a code was typed, then that the agreement tag is true; the
    // first failure shows a toast. Only after all three pass, and only while the login label is
    // shown, does it call loginWithCode with the stored loginFid, so the fid from the last
    // successful verify-code reply is used. This activity is passed as the callback for progress
    // and outcome.
    findViewById<TextView>(R.id.login_login_bg).setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View) {
      ClickTracker.track(this, v)
      if (TextUtils.isEmpty(findViewById<EditText>(R.id.login_mobile_number).text.toString().trim())) {
        ToastUtils.showText(getString(R.string.login_input_tel_correct_tip))
      } else if (!SecureStrings.isValidPhone(findViewById<EditText>(R.id.login_mobile_number).text.toString(), regionCode)) {
        ToastUtils.showText(getString(R.string.login_input_tel_correct_tip))
      } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.login_captcha).text.toString().trim())) {
        ToastUtils.showText(getString(R.string.login_input_verification_code))
      } else {
        val loginAgreeChoose = findViewById<ImageView>(R.id.login_agree_choose)
        if (loginAgreeChoose.getTag() != true) {
          ToastUtils.showText(getString(R.string.login_agree_user_agreement, TextFormatter.buildRegisterAgreementText()))
        } else {
          if (findViewById<TextView>(R.id.login_login).isShown()) {
            AnalyticsTracker.trackEvent("click_binding_bind_button");
            loginManager.loginWithCode(
                
                loginType,
                loginFid,
                findViewById<EditText>(R.id.login_captcha).text.toString(),
                this@MobileBindActivity
            )
          }
        }
      }
    }
  })
    val noCaptchaButton = findViewById<TextView>(R.id.login_mobile_no_captcha)
    if (noCaptchaButton != null) {
      noCaptchaButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        ClickTracker.track(this, v)
        // The dialog opens only when NativeGuard.INSTANCE.a() returns false.
        if (!NativeGuard.INSTANCE.a()) {
          AnalyticsTracker.trackEvent("click_binding_verification_not_received");
          val dialog: SafeDialogFragment = NoCaptchaDialog.companion.a(LoginType.PASSWORD.value())
          dialog.showSafelyNoTag(getSupportFragmentManager())
        }
      }
    })
    }
  }

  companion object {
		/**
		 * Does nothing when the activity is null. The extra keys here must match those read by
		 * requestCode and initData. The same request code both starts the activity for a result
		 * and is later used to save the user.
		 */
		fun start(
			activity: Activity?,
			loginType: Int,
			fid: String,
			requestCode: Int
		) {
			if (activity == null) {
				return
			}
			val intent = Intent(activity, MobileBindActivity::class.java)
			intent.putExtra("login_type", loginType)
			intent.putExtra("login_fid", fid)
			intent.putExtra("REQUEST_LOGIN_CODE", requestCode)
			activity.startActivityForResult(intent, requestCode)
		}
	}
}
