/*
 * Shows a badge rule article in a full-screen activity that slides in from the bottom. requestData
 * loads the rule list, then the first entry's article, into RaiderRecommendAdapter, whose rows can
 * be favourited and whose coupons can be claimed. A coupon tap records couponId, itemPosition and
 * birthdayCoupon. Then one of three things happens: a captcha check is sent as request 18, the
 * claim is held in tempEvent for a guest choice, or the claim is held and login is opened.
 * submitSucess and onBackGuestId send the claim from those shared fields, so a second tap before a
 * reply changes which coupon and row the reply uses.
 */
package com.torbetix.app.badge.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.utils.Timber
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.login2.LoginManager
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.dialog.CouponDialogHelper
import f.l.a.coupon.dialog.StringPair
import org.greenrobot.eventbus.Subscribe
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.util.ToastUtil
import app.badge.ui.RaiderRecommendAdapter
import app.ticket.adapter3.NoticeLauncher
import app.util.ResourceUtils
import f.g.a.g.h.h.ClickTracker

class BadgeRuleDialog : NetworkTempleteActivity() {

    /**
     * Stays null if the recycler view is missing; every adapter call goes through ?., so nothing
     * happens then.
     */
    private var mAdapter: RaiderRecommendAdapter? = null
    /**
     * Shown when the rule list is null or empty, and hidden as soon as it has an entry.
     */
    private var mNoDataView: ConstraintLayout? = null
    //暂存的领券事件
    var tempEvent: CouponReceiveEvent? = null
    private var needCaptcha = false
    /**
     * Position of the last tapped coupon row; every claim reply, from any path, refreshes this
     * row.
     */
    private var itemPosition = 0
    private var birthdayCoupon = false
    /**
     * Copied from the tapped coupon so submitSucess can build the claim once the captcha check
     * replies.
     */
    private var couponId = ""
    /**
     * Filled by the CaptchaView success callback and copied into the claim.
     */
    private var ticket = ""
    private var randStr = ""

    /**
     * Asks the server whether claiming this coupon needs a captcha; the reply reaches
     * submitSucess.
     */
    private fun submitOpenCaptcha(id: String) {
        val params = OpenCaptchaList()
        params.rc_list = buildCaptchaList(id)
        // The request code 18 must match the check in submitSucess, or the reply is ignored.
        submitData(18, ApiClient.getApi().checkOpenCaptcha(params))
    }

    /**
     * Sends user/collect for the opposite of favourited. On success it toasts and runs onChanged;
     * otherwise it shows the server's message.
     */
    private fun collect(materialId: String?, materialType: String?, favourited: Boolean, onChanged: () -> Unit) {
        // Sends the reverse state: an item with favourited true is sent false, and the cancel
        // toast follows.
        ApiClient.getApi().collectItem(materialId.orEmpty(), materialType.orEmpty(), !favourited)
            .observe(this) { result ->
                when (result) {
                    is ApiSuccessResponse -> {
                        // The toast is picked from the old value, because onChanged flips the flag
                        // only after this.
                        ToastUtil.show(if (favourited) R.string.favorite_cancel_success else R.string.favorite_success)
                        onChanged()
                    }
                    is ApiErrorResponse -> ToastUtil.show(result.errorMessage)
                    else -> {}
                }
            }
    }

    /**
     * Wraps the coupon id in a one-entry list; the captcha check and the claim after a captcha
     * both send it.
     */
    private fun buildCaptchaList(id: String): MutableList<OpenCaptcha> {
        val openCaptcha = OpenCaptcha(0, null, null, null, id, "free_coupon")
        val arrayList = mutableListOf<OpenCaptcha>()
        arrayList.add(openCaptcha)
        return arrayList
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed, and retriveIntent reads none.
            ActivityLauncher.launch(context, BadgeRuleDialog::class.java)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_badge_rule_detail
    }

    override fun retriveIntent() {
        // No intent data is read; this only plays the slide-in that matches finish.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        // Full-size window with bottom gravity, so the layout fills the screen anchored at the
        // bottom.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.BOTTOM)
        // mLoadingView is inherited, so the base class can use this page's own loading view.
        mLoadingView = findViewById(R.id.dialog_badge_rule_detail_loading)
        mNoDataView = findViewById(R.id.dialog_badge_rule_detail_no_data_con)
        findViewById<RecyclerView>(R.id.dialog_badge_rule_detail_recycler)?.let {
            // Notice taps open PhotoPassServiceDialog for type "photoPass" and NoticeLauncher for
            // any other type, both with the ticket_book_tips text.
            mAdapter = RaiderRecommendAdapter(it, this) { notices, type ->
                if (type == "photoPass") {
                    PhotoPassServiceDialog.show6(
                        this,
                        null,
                        ResourceUtils.getString(R.string.ticket_book_tips),
                        notices
                    )
                } else NoticeLauncher.instance.a(
                    this, null, notices, ResourceUtils.getString(R.string.ticket_book_tips), true
                )
            }
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(this)
            // A favourite tap on a story row, or on an item inside a material row, asks for the
            // opposite of its state; only that row or item shows the new state once the server agrees.
            mAdapter?.setCollectListener { content: RaiderRecommendResponse.ContentModel, pos: Int ->
                collect(content.material_id, content.material_type, content.favourited) {
                    content.favourited = !content.favourited
                    mAdapter?.notifyItemChanged(pos)
                }
            }
            // itemAdapter is the nested adapter inside the material row and childPos is a position
            // in it, so that adapter, not mAdapter, is refreshed.
            mAdapter?.setItemClickListener { itemAdapter, child, _, childPos ->
                collect(child.material_id, child.material_type, child.favourited) {
                    child.favourited = !child.favourited
                    itemAdapter.notifyItemChanged(childPos)
                }
            }
            // The coupon's fields are stored before the branch, so all three paths and their
            // replies read the same coupon.
            mAdapter?.setReceiveListener { coupon: RaiderRecommendResponse.ContentModel, pos: Int ->
                couponId = coupon.id.toString()
                itemPosition = pos
                birthdayCoupon = coupon.isBirthdayCoupon
                if (LoginManager.getInstance().isLogin()) {
                    if (coupon.isDesigneeCoupon) {
                        // The dialog's context is taken from the view with id recyclerView and
                        // cast to FragmentActivity.
                        CouponDialogHelper.showConfirmDialog(
                            findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).context as FragmentActivity,
                            coupon.designee_tips,
                            coupon.age_type,
                            coupon.id
                        ) {
                            val params = CouponReceiveRequest()
                            params.id = coupon.id
                            params.isBirthday = coupon.isBirthdayCoupon
                            // The claim is stored in tempEvent and sent by onBackGuestId once the
                            // guest list, opened by the confirm dialog, names the guest.
                            tempEvent = CouponReceiveEvent(params)
                        }
                    } else {
                        // A coupon with a null id sends nothing.
                        coupon.id?.let { it1 -> submitOpenCaptcha(it1) }
                    }
                } else {
                    // Without login, the claim is only stored and the login page is opened;
                    // nothing is sent here.
                    val params = CouponReceiveRequest()
                    params.id = coupon.id
                    params.isBirthday = coupon.isBirthdayCoupon
                    tempEvent = CouponReceiveEvent(params)
                    LoginActivity.start(
                        findViewById<PullToRefreshRecyclerView>(R.id.recyclerView).context
                    )
                }
            }

        }
        // The confirm button and the back button both record the click, then close with the
        // slide-out.
        findViewById<AppCompatTextView>(R.id.dialog_badge_rule_detail_sure)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ClickTracker.trackClick(this, view)
                    finish()
                }
            })
        findViewById<AppCompatImageView>(R.id.dialog_badge_rule_detail_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ClickTracker.trackClick(this, view)
                    finish()
                }
            })
    }

    override fun initListener() {

    }

    override fun reSubmitData() {

    }

    /**
     * Nothing is done here; request 18 is handled in submitSucess.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setupView(requestCode: Int, isError: Boolean, response: BaseResponse) {

    }

    /**
     * The base handling runs first; only request code 18 is acted on here.
     */
    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        super.submitSucess(requestCode, response)
        if (requestCode == 18) {
            // A captcha is needed only when the check's data equals 1; any other value claims at
            // once.
            needCaptcha = ((response as? BaseResponse2<*>)?.data as OpenCaptcha).data == 1
            if (needCaptcha) {
                 findViewById<CaptchaView>(R.id.cv_sms_code_open_view_badge_rule_detail)?.let {
                    // Only the success callback acts; the second callback is empty, so closing the
                    // captcha sends no claim.
                    it.show(this, { ticket, randStr ->
                        this.ticket = ticket
                        this.randStr = randStr
                        ApiClient.getApi()
                            .receiveCoupon(CouponReceiveRequest().apply {
                                id = couponId
                                isBirthday = birthdayCoupon
                                // Qualified so the activity's fields are read, since inside apply
                                // an unqualified name would resolve to the request's members
                                // first.
                                cbticket = this@BadgeRuleDialog.ticket
                                this.randstr = this@BadgeRuleDialog.randStr
                                // The same one-entry list as the check is sent again with the
                                // ticket and randstr.
                                rc_list = buildCaptchaList(couponId)
                            })
                            .observe(this) { result ->
                                mAdapter?.setReceiveResponse(result, true)
                                mAdapter?.notifyItemChanged(itemPosition)
                            }
                    }, {}, true, false, true)
                }
            } else {
                // Without a captcha, the claim carries only the id and the birthday flag.
                val params = CouponReceiveRequest().apply {
                    id = couponId
                    isBirthday = birthdayCoupon
                }
                ApiClient.getApi()
                    .receiveCoupon(params)
                    .observe(this) { result ->
                        mAdapter?.setReceiveResponse(result, true)
                        mAdapter?.notifyItemChanged(itemPosition)
                    }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun requestData(isRefresh: Boolean) {
        // Only a success reply is handled; an error leaves the page as it was.
        ApiClient.getApi().getBadgeRuleDetail(false).observe(this) {
            if (it is ApiSuccessResponse) {
                val data = it.body.data
                if (data != null) {
                    if (data.size > 0) {
                        mNoDataView?.visibility = View.GONE
                        // Only the first entry's article is loaded: with three rules, only data[0]
                        // is shown. A null articleId loads nothing, and the no-data view stays
                        // hidden.
                        it.body.data?.get(0)?.articleId?.let { it1 ->
                            ApiClient.getApi().getArticleDetail(it1).observe(this) { innerIt ->
                                when (innerIt) {
                                    is ApiSuccessResponse -> {
                                        if (innerIt.body.data?.detail != null) {
                                            mAdapter?.setDetail(innerIt.body.data?.detail)
                                            // The list is emptied and redrawn before the detail's
                                            // content replaces it.
                                            mAdapter?.clearItems()
                                            mAdapter?.notifyDataSetChanged()
                                            if (innerIt.body.data?.detail != null) {
                                                mAdapter?.replaceItems(innerIt.body.data?.detail?.content)
                                                mAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                    is ApiErrorResponse -> {
                                    }
                                    else -> {}
                                }
                            }
                        }
                    } else {
                        mNoDataView?.visibility = View.VISIBLE
                    }
                } else {
                    // A null list is also logged; an empty list only shows the view.
                    mNoDataView?.visibility = View.VISIBLE
                    Timber.INSTANCE.a("got no data in badge rule page")
                }
            }
        }
    }

    override fun onCdpArriveEventId(): String {
        return ""
    }

    /**
     * The guest chosen for a designee coupon comes back as (coupon id, guest id); the stored claim
     * for that coupon is then sent for the guest.
     */
    @Subscribe
    fun onBackGuestId(event: StringPair) {
        // With no stored claim, the event is ignored.
        val request = tempEvent?.request ?: return
        // An event for another coupon is ignored and keeps the stored claim.
        if (request.id != event.first) return
        request.guest_id = event.second
        ApiClient.getApi().receiveCoupon(request).observe(this) { result ->
            mAdapter?.setReceiveResponse(result, true)
            mAdapter?.notifyItemChanged(itemPosition)
        }
        // Cleared right after sending, without waiting for the reply, so a repeated event cannot
        // send the claim twice.
        tempEvent = null
    }
}
