/*
 * Collects an order number, a ticket code and an ID number for a pass renewal and sends them as
 * one certification item. submit checks that the order and ticket fields are filled and the
 * agreement box is ticked. It then sends the request under code 0, and submitSucess closes the
 * page only for that code with a MemberCertifiableResponse. The page loads nothing on its own, so
 * initView, setupView and requestData are left empty.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.model.MemberCertifiableResponse
import com.torbetix.app.member.model.MemberCertifiedRequest
import com.torbetix.app.member.model.RenewalCertifiedRequest

import app.alarm.ToastUtils
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.network.ApiClient

/**
 * 续卡认证页面: binds a pass to this account for renewal (order number, ticket code, ID number),
 * after the user agrees; on success the page closes and My passes reloads on resume.
 */
class CertifiedRenewalActivity : NetworkTempleteActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            ActivityLauncher.launch(context, CertifiedRenewalActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certified_renewal
    }

    override fun initView() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.certified_renewal_submit).onClick2 {
            submit()
        }
    }

    /**
     * All three fields are trimmed. The ID number may be empty, and only the order number and
     * ticket code are required.
     */
    private fun submit() {
        val orderId = findViewById<EditText>(R.id.certified_renewal_order_et).text.toString().trim()
        val ticketCode = findViewById<EditText>(R.id.certified_renewal_ticket_et).text.toString().trim()
        val govId = findViewById<EditText>(R.id.certified_renewal_gov_id_et).text.toString().trim()
        if (orderId.isEmpty() || ticketCode.isEmpty()) {
            ToastUtils.show(R.string.member_order_choose)
            return
        }
        // This check runs after the field check, so empty fields are reported before a missing
        // agreement.
        if (!findViewById<CheckBox>(R.id.certified_renewal_agree_cb).isChecked) {
            ToastUtils.show(R.string.renewal_certified_agree_tip)
            return
        }
        val item = MemberCertifiedRequest().apply {
            order_id = orderId
            ticket_code = ticketCode
            gov_id = govId
            // An own-account certification, marked as a renewal.
            auth_mode = "0"
            set_renewal("1")
        }
        // The request carries a list holding just this one item.
        val request = RenewalCertifiedRequest().apply { data = arrayListOf(item) }
        // Code 0 is the value submitSucess checks before it closes the page.
        submitData(0, ApiClient.getApi().createRenewalCard(request))
    }

    /**
     * Any other code or response type leaves the page open with its input kept.
     */
    override fun submitSucess(code: Int, response: BaseResponse) {
        if (code == 0 && response is MemberCertifiableResponse) {
            finish()
        }
    }

    override fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse) {
    }

    override fun requestData(isRefresh: Boolean) {
    }
}
