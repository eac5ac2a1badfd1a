/*
 * Shows a non-account order passed in through start, lets the user pick one tourist from the order
 * and accept the member agreement, then sends a certification request for that tourist. The order
 * model is read lazily from the launching intent. initView builds the two lists, and requestData
 * fills them and loads the agreement text. The submit button checks the input and asks for
 * confirmation before submitting. Request tag 0 marks the agreement fetch and tag 1 marks the
 * certification submit, and the result callbacks branch on these tags. The selected tourist is not
 * kept in its own field; it is whichever candidate item has isChecked set to true.
 */
package com.torbetix.app.member

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.extensions.LogUtils
import app.extensions.onClick2
import app.login2.LoginManager
import app.login2.SecureStrings
import app.login2.link.LinkMethod
import app.member.adapter.CertifiableTouristAdapter
import app.member.adapter.CertifiableTouristData
import app.member.adapter.NonAccountCertifiedAdapter
import app.nativestore.NativePrefs
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DateHelper
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.crypto.CipherUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.model.MemberAgreementResponse
import com.torbetix.app.member.model.MemberCertifiableModel
import com.torbetix.app.member.model.MemberCertifiableResponse
import com.torbetix.app.member.model.MemberCertifiedRequest
import com.torbetix.app.member.model.MemberThirdAvailableOrderModel
import com.torbetix.app.orderfood.widget.DishesListView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

/**
 * 非本账号订单认证
 */
class NonAccountCertifiedActivity : NetworkTempleteActivity() {

    companion object {

        // 订单详情
        const val ORDER_DETAIL = "OrderDetail"

        /**
         * The model may be null. In that case orderModel resolves to null, both lists get no data
         * and the candidate section is hidden.
         */
        fun start(
            context: Context,
            model: MemberThirdAvailableOrderModel?,
        ) {
            context.startActivity(Intent(context, NonAccountCertifiedActivity::class.java).apply {
                // The model is read back with getSerializableExtra and a safe cast, so an extra of
                // any other type turns into null instead of throwing.
                putExtra(ORDER_DETAIL, model)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_non_account_certified

    /**
     * This is lazy so the intent is read on first use, after the activity exists, and not while
     * the object is being built.
     */
    private val orderModel: MemberThirdAvailableOrderModel? by lazy {
        intent.getSerializableExtra(ORDER_DETAIL) as? MemberThirdAvailableOrderModel
    }

    // 认证信息
    private var certifiedInfoAdapter: NonAccountCertifiedAdapter? = null

    // 可认证列表
    private var certifiableAdapter: CertifiableTouristAdapter? = null


    /**
     * Left empty because orderModel reads the intent itself when it is first used.
     */
    override fun retriveIntent() {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.certified_title).let {
            setWhiteImmersionBar(it)
            it.setBackIconBlack()
        }
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        // The adapter is only created here. requestData fills it later, so initView must run
        // before requestData.
        findViewById<RecyclerView>(R.id.certified_info_recycler)?.apply {
            layoutManager = LinearLayoutManager(context)
            certifiedInfoAdapter = NonAccountCertifiedAdapter(this)
            adapter = certifiedInfoAdapter
            // 设置分割线
            val decoration = DishesListView.DividerDecoration(
                DensityUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.color_line_EFEFEF),
                false
            )
            // The same 20dp value sets both the item insets and the horizontal padding, so the
            // divider lines up with the row content.
            val itemInsets = DensityUtils.dpToPx(20)
            decoration.setItemInsets(itemInsets, itemInsets)
            decoration.setHorizontalPadding(itemInsets, itemInsets)
            decoration.setEdgeSkip(0, certifiedInfoAdapter?.itemCount ?: 0)
            addItemDecoration(decoration)
        }

        // The candidate list is set up the same way. getSelectedTourist reads this list's adapter,
        // so without this view nothing can ever be selected.
        findViewById<RecyclerView>(R.id.certifiable_recycler)?.apply {
            layoutManager = LinearLayoutManager(context)
            certifiableAdapter = CertifiableTouristAdapter(this)
            adapter = certifiableAdapter
            // 设置分割线
            val decoration = DishesListView.DividerDecoration(
                DensityUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.color_line_EFEFEF),
                false
            )
            val itemInsets = DensityUtils.dpToPx(20)
            decoration.setItemInsets(itemInsets, itemInsets)
            decoration.setHorizontalPadding(itemInsets, itemInsets)
            decoration.setEdgeSkip(0, certifiableAdapter?.itemCount ?: 0)
            addItemDecoration(decoration)
        }

        // Lines are spaced by 4 in Chinese and 5 in other languages. The movement method from
        // LinkMethod.helper is what lets the TextView react to touches on the spans in the
        // agreement text.
        findViewById<TextView>(R.id.non_account_certified_protocol_info)?.let {
            it.setLineSpacing(
                LogUtils.toPixels(if (LocaleUtils.isChinese()) 4f else 5f),
                1f
            )
            it.movementMethod = LinkMethod.helper.movementMethod
        }
    }

    override fun initListener() {
        findViewById<AppTextView>(R.id.non_account_certified_back)?.onClick2 {
            finish()
        }

        // The checks run in order, each stopping at the first failure. With no tourist selected,
        // the "请选择游客" toast shows even if the agreement box is also unchecked.
        findViewById<AppTextView>(R.id.non_account_certified_submit)?.onClick2 {
            if (getSelectedTourist() == null) {
                ToastUtils.show("请选择游客")
                return@onClick2
            }
            if (!findViewById<CheckBox>(R.id.non_account_certified_protocol_choose).isChecked) {
                ToastUtils.show(
                    CodeUtil.getStringFromRes(
                        R.string.login_agree_user_agreement,
                        TextFormatter.buildMemberAgreementText()
                    )
                )
                return@onClick2
            }
            // The message includes the logged-in user's mobile number. Cancel does nothing, and
            // only the confirm action builds and sends the request.
            CommonDialog.Companion().show(
                this,
                CodeUtil.getStringFromRes(
                    R.string.member_certified_tip,
                    LoginManager.getInstance().getUser()?.mobile
                ),
                CodeUtil.getString(R.string.cancel),
                CodeUtil.getString(R.string.sure),
                {},
                {
                    // The request is built when the user confirms, so it uses the tourist selected
                    // at that moment.
                    val request = MemberCertifiedRequest().apply {
                        auth_mode = "1"
                        order_id = orderModel?.memberOrderNumber
                        val tourist = getSelectedTourist()
                        auth_source = tourist?.authSource
                        // is_me is "1" only when isOneself is exactly true. A false or null value
                        // sends "0".
                        is_me = if (tourist?.isOneself == true) "1" else "0"
                        ticket_code = tourist?.touristIp
                        order_source = tourist?.orderSource
                        // The info rows are read by position: row 1 gives the ID type and row 2
                        // the ID number. With three rows both are sent. With two rows only the
                        // type is sent and gov_id is "". With one row or none, both are "".
                        gov_id_type = if ((orderModel?.nonAccountCertifiedList?.size ?: 0) <= 1) "" else
                            orderModel?.nonAccountCertifiedList?.get(1)?.infoValue
                        // Only the ID number is encrypted before sending. It uses the row's value,
                        // as the type above does.
                        gov_id = if ((orderModel?.nonAccountCertifiedList?.size ?: 0) <= 2) "" else
                            CipherUtils.encrypt(
                                orderModel?.nonAccountCertifiedList?.get(2)?.infoValue,
                                "ENCRYPTION_KEY_PLACEHOLDER"
                            )
                    }
                    // Tag 1 sends the response to submitSucess, or a failure to netError2.
                    submitData(1, ApiClient.getApi().createMemberCard(request))
                }
            )
        }

        // The flag view toggles the checkbox. The label below forwards its clicks to this view, so
        // all three touch targets share one toggle.
        findViewById<View>(R.id.non_account_certified_protocol_choose_flag)?.onClick2 {
            findViewById<CheckBox>(R.id.non_account_certified_protocol_choose).let {
                it.isChecked = !it.isChecked
            }
        }

        findViewById<TextView>(R.id.non_account_certified_protocol_tv)?.onClick2 {
            findViewById<View>(R.id.non_account_certified_protocol_choose_flag).performClick()
        }
    }

    override fun requestData(showLoading: Boolean) {
        // When the returned value is null or empty, the agreement is fetched with tag 0 and the
        // text is filled in setupView. Otherwise the text is built right away.
        NativePrefs.a("sp_common_member", "member_agreement", "")
            .let {
                if (it.isNullOrEmpty()) {
                    fetchData(0, showLoading, ApiClient.getApi().getMemberAgreement())
                } else {
                    findViewById<TextView>(R.id.non_account_certified_protocol_info).text =
                        TextFormatter.buildMemberAgreement(this)
                }
            }
        // The info rows go in as given. The submit step later reads rows 1 and 2 from this same
        // list.
        certifiedInfoAdapter?.replaceItems(orderModel?.nonAccountCertifiedList as List<app.member.adapter.MemberInfoLabelData>?)
        updateCertifiableList(orderModel?.noauthTickets)
        // The oneself option is shown only when self_marked is exactly false. A null value hides
        // it.
        certifiableAdapter?.setOneSelfVisible(orderModel?.self_marked == false)
    }

    override fun setupView(
        requestTag: Int,
        showLoading: Boolean,
        response: BaseResponse,
    ) {
        // Only the agreement fetch (tag 0) is handled here. Responses with any other tag are
        // ignored.
        when (requestTag) {
            0 -> {
                (response as? MemberAgreementResponse)?.data?.let {
                    // The value is stored under the same two keys that requestData checks, so a
                    // later requestData skips the fetch. The text is built only after it is
                    // stored.
                    NativePrefs.b(
                        "sp_common_member",
                        "member_agreement",
                        SecureStrings.a(it as Any)
                    )
                    findViewById<TextView>(R.id.non_account_certified_protocol_info).text =
                        TextFormatter.buildMemberAgreement(this)
                }
            }
        }
    }

    /**
     * Tag 1 logs a success event whenever the response data is present. It opens the edit page
     * only when the inner data is true, so a false result is logged as success and the user stays
     * on this screen.
     */
    override fun submitSucess(
        requestTag: Int,
        response: BaseResponse,
    ) {
        when (requestTag) {
            1 -> {
                (response as? MemberCertifiableResponse)?.data?.let {
                    trackConfirmEvent(true)
                    if (it.data == true) {
                        val tourist = getSelectedTourist()
                        MemberEditInfoActivity.start(this, "1", tourist?.touristIp)
                    }
                }
            }
        }
    }

    /**
     * A retry reloads the page data and the agreement with loading shown. It does not resend the
     * certification request.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun netError2(
        isSubmit: Boolean,
        requestTag: Int,
        code: Int,
        errorMessage: String,
    ) {
        // Only failures of the certification submit are tracked. A failed agreement fetch is not.
        if (requestTag == 1) {
            trackConfirmEvent(false)
        }
    }

    /**
     * No event is sent when no tourist is selected, because the whole body runs inside the
     * selected item's apply block.
     */
    private fun trackConfirmEvent(isSucc: Boolean) {
        getSelectedTourist()?.apply {
            AnalyticsTracker.onEvent("click_authentication_confirm_popup_confirm", mutableListOf<Pair<String, String>>().apply {
                add("certify_type" to "非本账号订单/第三方订单")
                // Only an orderSource of exactly "APP" counts as a local order. Any other value,
                // including null, is reported as third-party.
                add("order_type" to if (orderSource == "APP") "本地订单" else "第三方订单")
                add("passholder_status" to if (orderModel?.is_member == true) "会员" else "非会员")
                add("order_id" to (orderModel?.memberOrderNumber.toString()))
                add("tickets_id" to touristIp.toString())
                add("ticket_title" to productName.toString())
                // Joins the formatted start and end dates with "-". Each value is converted to a
                // string and parsed as a Long before it is formatted.
                add("ticket_valid" to "${formatDate((memberValidityStartDate.toString().toLong()))}-${formatDate((memberValidityEndDate.toString().toLong()))}")
                add("is_me" to if (isOneself == true) "是" else "否")
                // Always "是", because submit cannot reach the request until the agreement box is
                // checked.
                add("agreement_result" to "是")
                add("certify_result" to (if(isSucc) "认证成功" else "认证失败"))
            }.toMap())
        }
    }

    private fun formatDate(time: Long): String = DateHelper.instance.d(DateHelper.instance.a(time, "yyyy-MM-dd"))

    /**
     * There are three cases. Null hides the section and leaves the adapter as it is. Empty hides
     * the section and clears the adapter. A non-empty list shows the section, wires the callbacks
     * and preselects an item.
     */
    private fun updateCertifiableList(certifiable: List<MemberCertifiableModel>?) {
        if (certifiable == null) {
            findViewById<LinearLayout>(R.id.certifiable_recycler_ll).visibility = View.GONE
        } else if (certifiable.isEmpty()) {
            findViewById<LinearLayout>(R.id.certifiable_recycler_ll).visibility = View.GONE
            certifiableAdapter?.clearItems()
            certifiableAdapter?.notifyDataSetChanged()
        } else {
            findViewById<LinearLayout>(R.id.certifiable_recycler_ll).visibility =
                View.VISIBLE
            certifiableAdapter?.let {
                val list = it.getItems()
                // 点击回调
                it.setItemClickCallback {

                    list?.filter { it.isChecked == true }
                        ?.forEach { it.isChecked = false }
                    it.isChecked = true
                    certifiableAdapter?.notifyDataSetChanged()
                }
                // 本人回调
                it.setOneSelfCallback { item ->
                    if (item.isOneself == false) {
                        list?.filter { model ->
                            model.touristIdHashNumber == item.touristIdHashNumber
                        }?.forEach { it.isOneself = true }

                        list?.filter { model ->
                            model.touristIdHashNumber != item.touristIdHashNumber
                        }?.forEach { it.isOneself = false }
                    } else {
                        list?.filter { model ->
                            model.touristIdHashNumber == item.touristIdHashNumber
                        }?.forEach { it.isOneself = false }
                    }
                    it.notifyDataSetChanged()
                }

                // The first candidate is marked as selected before the list is handed over, so
                // submit works without a tap. For example, with three tourists the first one is
                // sent unless the user picks another.
                certifiable.firstOrNull()?.isChecked = true
                it.replaceItems(certifiable)
                it.notifyDataSetChanged()
            } ?: run {
                // 没有适配器时隐藏列表区域
                findViewById<LinearLayout>(R.id.certifiable_recycler_ll).visibility = View.GONE
            }
        }
    }

    /**
     * Returns the first checked item, or null when nothing is checked or the adapter was never
     * created. Submit validation, the request, event tracking and the success navigation all rely
     * on it.
     */
    private fun getSelectedTourist(): CertifiableTouristData? =
        certifiableAdapter?.getItems()?.firstOrNull { it.isChecked == true }


}
