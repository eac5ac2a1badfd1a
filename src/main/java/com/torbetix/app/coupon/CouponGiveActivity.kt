/*
 * Lets the user give a coupon to another phone number. The coupon arrives as the "coupon_id"
 * extra. Choosing a region or editing the number re-runs SecureStrings.isValidPhone, and the
 * resulting isPhone flag enables or disables both confirm buttons through updateOkButtons.
 * Confirming in the dialog sends a CouponShareableRequest, built from the coupon, the typed phone
 * and regionCode, through fetchData as type 0. On a reply with data, setupView hides the keyboard,
 * posts RefreshDataEvent and opens CouponGiveResultActivity. requestData is empty, so opening the
 * screen loads nothing and reSubmitData only reaches that empty method.
 */
package com.torbetix.app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.hideKeyboard
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.CouponShareableRequest
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.network.model.CountryItem
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.CountryListDialog
import app.analytics.Analytics
import com.torbetix.app.coupon.RefreshDataEvent
import app.extensions.ActivityLauncher
import app.extensions.extraOf
import app.extensions.onClick2
import app.login2.LoginManager
import app.login2.SecureStrings
import app.network.ApiClient
import app.util.LanguageHelper
import app.util.TypefaceHelper
import kotlinx.android.synthetic.main.activity_coupon_give.*
import org.greenrobot.eventbus.EventBus

/**
 * 赠与抵扣券
 */
class CouponGiveActivity: NetworkTempleteActivity() {
    /**
     * Despite the key name, this holds the whole CouponData passed to start. When the extra is
     * absent it is null, and the request fields and give rules built from it are null too.
     */
    private val mCouponId by extraOf<CouponDetailResponse.CouponData?>("coupon_id")
    /**
     * Starts as "86" and goes back to "86" when the picker returns a null item or region code.
     */
    private var regionCode: String = "86"
    /**
     * True only when the current text passed isValidPhone for the current regionCode. It is the
     * only input to updateOkButtons.
     */
    private var isPhone = false

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_give
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        // Chinese locales use the default bold typeface; other locales use the one returned by
        // TypefaceHelper.
        titleBar.centerTxt?.setTypeface(if(LanguageHelper.isChineseLocale()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(this))
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // Both buttons start disabled, because isPhone starts false.
        updateOkButtons()
        use_rules.bindNotices(getString(R.string.coupon_give_explain),
            mCouponId?.give_rules,true)
    }

    override fun initListener() {
        ai_service.onClick2 {
            Analytics.INSTANCE.onEvent("click_gift_coupon_give_ai_customer", null)

            (CustomerServiceActivity.Companion).start(this)
        }
        if (login_home_code != null) {
            login_home_code.onClick2 {
                CountryListDialog.Companion().a(this, object : CountryListDialog.OnCountrySelectedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onSelected(item: CountryItem?) {
                        regionCode = item?.region_code ?: "86"
                        Analytics.INSTANCE.onEvent(
                            "click_login_code",
                            mapOf("region_code" to regionCode)
                        )
                        // Shows the chosen code with a plus sign, e.g. "+86".
                        login_home_code.text = "+${item?.region_code}"
                        // Region "86" caps input at 11 characters; any other region is effectively
                        // unlimited. The new array replaces earlier filters, so switching from 86
                        // to another region removes the 11 cap.
                        login_home_number?.setFilters(
                            arrayOf(
                                InputFilter.LengthFilter(
                                    if (regionCode == "86") 11 else Int.MAX_VALUE
                                )
                            )
                        )
                        // The region change revalidates the current text against the new region.
                        val current = login_home_number?.text?.toString()
                        isPhone = !current.isNullOrEmpty() &&
                            SecureStrings.isValidPhone(current, regionCode)
                        updateOkButtons()
                    }
                })
            }
        }
        if (login_home_number != null) {
            login_home_number.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // An empty field disables both buttons and drops the text to 14dp. Any text
                    // switches it back to 16dp.
                    if (p0 == null || p0.isEmpty()) {
                        isPhone = false
                        updateOkButtons()
                        login_home_number?.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP, 14f
                        )
                        return
                    }
                    login_home_number?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    // Each edit is checked against the region selected at that moment.
                    isPhone = SecureStrings.isValidPhone(p0.toString(), regionCode)
                    updateOkButtons()
                }
            })
        }
        // Both views open the same dialog. Their enabled state, driven by isPhone, is what guards
        // sending.
        ok_btn.onClick2 {
            showGiveConfirmDialog()
        }
        ok_btn_tv.onClick2 {
            showGiveConfirmDialog()
        }
    }
    fun showGiveConfirmDialog() {
        (CommonDialog.Companion).show(this, getString(R.string.coupon_give_dialog_msg), getString(R.string.cancel),
            getString(R.string.sure), {}) {
            // Reads the number again at confirm time, so it reflects any edit made after
            // validation.
            val phoneStr: String= login_home_number.text.toString()
            val user = LoginManager.getInstance().user
            Analytics.INSTANCE.onEvent("click_gift_coupon_give_confirm","", mapOf("give_phone" to phoneStr,
                "ciam_uuid" to user?.ciam_id), false, false)
            val request = CouponShareableRequest()
            request.coupon_id = mCouponId?.coupon_id
            request.friend_phone =
                login_home_number.text.toString()
            request.region = regionCode
            request.code_number = mCouponId?.coupon_number
            // Type 0 is what setupView matches to handle the shareable-check reply.
            fetchData(0, false, ApiClient.getApi().checkCouponShareable(request))
        }
    }
    fun updateOkButtons() {
        ok_btn?.isEnabled = isPhone
        ok_btn_tv?.isEnabled = isPhone
    }
    override fun onResume() {
        super.onResume()
        // Paired with the call in onPause, using the same event id.
        Analytics.INSTANCE.a(this,"arrive_gift_coupon_give")
    }
    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this,"arrive_gift_coupon_give")
    }

    override fun retriveIntent() {
    }

    override fun requestData(isRefresh: Boolean) {
    }
    companion object {
        /**
         * Stores couponData under "coupon_id", the key that mCouponId reads.
         */
        fun start(context: Context?, couponData: CouponDetailResponse.CouponData?) {
            context?.let {
                ActivityLauncher.launch(
                    it, CouponGiveActivity::class.java,
                    "coupon_id" to couponData
                )
            }
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                (response as CouponShareableResponse).data?.let {
                    hideKeyboard(login_home_number)
                    EventBus.getDefault().post(RefreshDataEvent())
                    CouponGiveResultActivity.open(this, it)
                }
            }
        }

    }

}
