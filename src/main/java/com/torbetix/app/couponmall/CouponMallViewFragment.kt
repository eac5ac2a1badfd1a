/*
 * Shows one category's coupons as a paged list and handles claiming them. The adapter's receive
 * listener records the tapped coupon in fields. It then asks the server whether a captcha is
 * needed (request type 18), saves a pending request after the designee dialog is confirmed, or
 * saves it and opens login. Results return through onResult (type 0, list pages) and onSuccess
 * (type 1 claim, type 18 captcha switch), which read those fields, so the fields must be set
 * before each request. EventBus events for login, coupon changes and a guest id pair refresh the
 * list or replay the pending request.
 */
package com.torbetix.app.couponmall

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.alarm.ToastUtils
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import f.l.a.couponmall.callback.CouponEventMarker
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.dialog.CouponDialogHelper
import f.l.a.coupon.dialog.StringPair
import app.coupon.theme.CouponMallAdapter
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.requireLogin
import app.login2.UserSession
import app.member.birthday.BirthdayPopupHelper
import app.network.ApiClient
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.couponmall.model.CouponMallListResponse
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class CouponMallViewFragment : NetworkTempleteFragment {

  constructor()

  /**
   * Lowercasing with Locale.ROOT keeps the list query key the same on every device locale, e.g.
   * "Food" becomes "food"; with the no-arg constructor the key stays empty.
   */
  constructor(category: Category, viewpager: ViewPager) {
    this.category = category
    this.categoryType = category.type_name.lowercase(Locale.ROOT)
  }

  override fun initData() {
  }

  /**
   * Last list page received; loadData reads its pagination to pick the next page number.
   */
  private var couponList: CouponMallListResponse.CouponList? = null

  private var adapter: CouponMallAdapter? = null

  /**
   * Set by the logged-out path and by the designee confirm callback; receiveForGuest sends it once
   * and then clears it.
   */
  var pendingRequest: CouponReceiveEvent? = null //持久保存 CouponRequest
  private var needCaptcha: Boolean = false
  /**
   * Row redrawn when the claim LiveData reports back.
   */
  private var clickedPosition: Int = 0
  private var category: Category? = null
  private var categoryType: String = ""
  /**
   * cbTicket and randStr are filled only by a captcha success and are reused by later claims that
   * skip the captcha, so they stay empty until the first captcha.
   */
  private var cbTicket: String = ""
  private var randStr: String = ""

  // Store current coupon info for captcha callback
  private var couponId: String = ""

  /**
   * Rebuilt into rc_list for both the captcha check and the claim request.
   */
  private var skuId: String = ""

  private var isBirthdayCoupon: Boolean = false

  override fun getLayoutId() = R.layout.fragment_coupon_mall_view

  /* =============================
       绑定 RecyclerView
       ============================= */
  override fun initView() {
    // 1. 初始化 loadingView
    loadingView = view?.findViewById<LoadingView>(R.id.loadingView)

    val recyclerView = view?.findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)

    recyclerView?.let { recycler ->
      // 2. 初始化 Adapter
      if (adapter == null) {
        // Created only once, so a view rebuilt while the fragment lives reuses the same adapter
        // and its rows.
        adapter =
          CouponMallAdapter(
            requireView().findViewById<PullToRefreshRecyclerView>(R.id.recyclerView),
            category?.type_name ?: "",
            this
          )
      }

      // 3. 设置点击与领取回调
      adapter?.setReceiveListener { request, position ->

        // --- 记录状态（供回调使用）---
        this.couponId = request.id.toString()
        this.skuId = request.sku_id.toString()
        this.clickedPosition = position
        this.isBirthdayCoupon = request.isBirthdayCoupon

        val sessionMgr = UserSession.getInstance()
        if (sessionMgr.isLoggedIn()) {
          // 埋点
          CouponMallTracker.onCouponModelClick(request)

          CouponMallTracker.trackCouponListClick("click_coupon_center_get", request, 0)

          // The confirm callback only stores pendingRequest; nothing is sent to the server from
          // this path.
          if (request.isDesigneeCoupon == true) {
            val activityContext = recycler.context
            // Designee 券：显示确认对话框
            CouponDialogHelper.showConfirmDialog(
              activityContext as FragmentActivity,
              request.designee_tips,
              request.age_type,
              request.id,
              {
                CouponDialogHelper.setSavedName(request.type_name)

                // 记录点击埋点
                Analytics.INSTANCE.onEvent(
                  "click_shop_coupons_specify_voucher_ok",
                  mapOf(
                    "coupon_id" to request.id,
                    "coupon_title" to request.title
                  )
                )

                // 构造请求并保存
                val couponRequest = CouponReceiveRequest()
                couponRequest.id = request.id
                couponRequest.isBirthday = request.isBirthdayCoupon == true
                pendingRequest = CouponReceiveEvent(couponRequest)
              }
            )
          } else {
            // 普通券：先检查是否需要验证码
            val skuId = request.sku_id
            // A coupon without sku_id is tracked but triggers no request.
            if (skuId != null) {
              openCaptcha(skuId)
            }
          }

        } else {
          // 未登录状态：保存请求并跳转去登录
          val couponRequest = CouponReceiveRequest()
          couponRequest.id = request.id
          couponRequest.isBirthday = request.isBirthdayCoupon == true
          pendingRequest = CouponReceiveEvent(couponRequest)

          val activityContext = recycler.context
          LoginActivity.start(activityContext)
        }

      }

      // 4. 设置 Base Adapter
      val wrapperAdapter = WrapperAdapter(adapter!!)
      // The adapter is wrapped twice before being attached; the footer listener set below drives
      // paging.
      recycler.setAdapter(LoadMoreAdapter2(wrapperAdapter, false, true))
      recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)

      // 5. 设置加载更多监听
      recycler.setFooterLoadingListener(object : FooterLoadingListener {
        // Both callbacks ask for the page after the current one, never page 0.
        override fun onLoading() {
          loadData(false)
        }

        override fun onRefresh() {
          loadData(false)
        }
      })

      recycler.setFootViewTextViewColor(AppNative.getColor(R.color.bg_white))
    }
  }

  override fun loadData(refresh: Boolean) {
    val api = ApiClient.getApi()
    // Page 0 means refresh. Otherwise current_page + 1 is used: after page 2 it asks for 3, and
    // with no page yet it asks for 1.
    var page = 0
    if (!refresh) {
      page = (couponList?.pagination?.current_page ?: 0) + 1
    }
    // 类型 0：券列表，每页 20 条
    fetchData(0, refresh, api.getCouponMallList(categoryType, page, 20))
  }

  // 查询是否需要验证码
  private fun openCaptcha(skuId: String) {
    // The answer arrives in onSuccess type 18, which then sends the claim with or without a
    // captcha.
    val couponData = OpenCaptchaList()
    couponData.rc_list = buildCaptchaList(skuId)

    val call = ApiClient.getApi().checkOpenCaptcha(couponData)
    // 类型 18：验证码开关查询
    submitData(18, call)
  }

  /* ============================= 打开Captcha验证码参数 ============================= */
  private fun buildCaptchaList(skuId: String): List<OpenCaptcha> {

    // A single entry tagged "free_coupon" carrying the sku; the other fields are left at zero or
    // empty.
    val openCaptcha = OpenCaptcha(0, "", "", "", skuId, "free_coupon")

    val listOf = arrayListOf<OpenCaptcha>()
    listOf.add(openCaptcha)

    return listOf
  }

  override fun onViewReady() {
    // This registers in onViewReady and unregisters only in onDestroy, so events still arrive
    // while the view is destroyed but the fragment is alive; a view made again finds it registered.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
  }

  /**
   * No thread mode is given, so this runs on the posting thread. receiveForGuest gets no guest
   * data, so its id check compares the pending coupon id against null.
   */
  @Subscribe
  fun onReLogin(event: LoginEvent) {
    // 1. 触发数据刷新
    loadData(true)
    // 2. 检查并处理挂起的领取请求
    receiveForGuest()
  }

  /**
   * Delivered on the main thread because it touches the adapter through loadData's results.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRefreshDataEventReceived(event: CouponEventMarker) {
    // 券的数量变了，从服务器刷新列表
    loadData(true)
  }

  override fun onResult(type: Int, refresh: Boolean, response: BaseResponse) {
    if (type == 0) {

      val listResponse = response as CouponMallListResponse

      // Stored even when null, so the next loadData(false) after an empty response asks for page
      // 1.
      couponList = listResponse.data

      listResponse.data?.let {
        if (refresh) {
          if (it.list.isNullOrEmpty()) {
            // No data: Force state switch
            loadingView?.showNoData(AppNative.getString(R.string.coupon_no_data_touse))
          } else {
            adapter?.setData(it.list)
          }
        } else {
          adapter?.addData(it.list)
        }

        adapter?.notifyDataSetChanged()

        view?.findViewById<PullToRefreshRecyclerView>(R.id.recyclerView)?.let { recyclerView ->

          val isLastPage = (it.pagination?.total_page ?: 0) == (it.pagination?.current_page ?: 0)
          recyclerView.setFootViewAddMore(!isLastPage)

        }

      }
        // 数据或列表控件为 null 时，显示无数据信息
        ?: loadingView?.showNoData(AppNative.getString(R.string.coupon_no_data_touse))
    }
  }

  override fun onSuccess(type: Int, response: BaseResponse) {
    super.onSuccess(type, response)
    when (type) {
      // 类型 1：领券
      1 -> {
        // If the cast fails or data is null, no message is shown and the list is not refreshed.
        val baseResponse2 = response as? CouponReceiveResponse
        baseResponse2?.data?.let {
          if (it.is_birthday_day == "1") {
            YesBirthDialog.show(context as AppCompatActivity, it.data ?: "")
          } else {
            ToastUtils.show(it.data)
          }

          // 领取后刷新列表
          loadData(true)
        }
        return
      }

      // 类型 18：验证码开关查询
      18 -> {
        val listResponse = response as? BaseResponse2<*>
        // A server value of 1 turns the captcha on; any other value sends the claim directly.
        val result = listResponse?.data as OpenCaptcha
        needCaptcha = (result.data == 1)

        if (needCaptcha) { // 1 表示需要验证码

          // The captcha view is looked up in the host activity; if it is absent, no claim is sent.
          hostActivity?.findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_liemian)?.show(
            context as AppCompatActivity,
            { cbTicket, randStr ->
              // Success callback: 验证成功，保存 ticket 和 randStr
              this.cbTicket = cbTicket
              this.randStr = randStr

              // 重新发起领券请求，带上验证信息
              val apiClient = ApiClient.getApi()
              val couponRequest = CouponReceiveRequest()
              couponRequest.id = couponId // Set coupon ID
              couponRequest.isBirthday = isBirthdayCoupon
              couponRequest.cbticket = cbTicket
              couponRequest.randstr = randStr
              couponRequest.rc_list = buildCaptchaList(skuId)

              // Observed with this fragment as the lifecycle owner, so the row update stops once
              // the fragment is destroyed.
              apiClient.receiveCoupon(couponRequest).observe(this, Observer { result ->
                adapter?.setReceiveState(result, true)
                adapter?.notifyItemChanged(clickedPosition)
              })
            },
            {},
            true, false, true
          )
        } else {
          // 验证码检查关闭，直接调用领券 API
          val apiClient = ApiClient.getApi()
          val couponRequest = CouponReceiveRequest()
          couponRequest.id = couponId
          couponRequest.isBirthday = isBirthdayCoupon
          // Reuses the ticket from an earlier captcha, or empty strings if there was none.
          couponRequest.cbticket = cbTicket
          couponRequest.randstr = randStr
          couponRequest.rc_list = buildCaptchaList(skuId)
          apiClient.receiveCoupon(couponRequest).observe(this, Observer { result ->
            adapter?.setReceiveState(result, true)
            adapter?.notifyItemChanged(clickedPosition)
          })
        }
        return
      }
    }
  }

  /**
   * Runs inside requireLogin. A pending request is sent only when its coupon id matches
   * guestData's first value; a mismatch leaves it pending. After a submit it is set to null, so it
   * fires at most once.
   */
  private fun receiveForGuest(
    // guestData: couponId 与 guestId
    guestData: StringPair? = null
  ) {
    requireContext().requireLogin {
      // 只有当 guestData 中的 couponId 与挂起请求的 couponId 匹配时才执行
      pendingRequest?.request?.let { couponRequest ->
        val requestCouponId = couponRequest.id
        val dataCouponId = guestData?.first

        // 如果券 ID 不匹配，不执行业务逻辑
        if (requestCouponId != dataCouponId) {
          // Returning from the requireLogin lambda skips the rest of the block, including the
          // clear.
          return@requireLogin
        }

        // 1. 注入 Guest ID 到 CouponRequest 对象
        couponRequest.guest_id = guestData?.second

        // 2. 调用领券 API
        val call = ApiClient.getApi().receiveCoupon(pendingRequest?.request)

        // 3. 提交数据（类型 1：领券）
        submitData(1, call) { err, errorCode, errorMessage ->
          if (err == 1) {
            // Error code 1 from the claim shows the birthday popup with the server's code and
            // message instead of the usual handling.
            BirthdayPopupHelper.INSTANCE.showBirthdayPopup(
              activity, errorCode, errorMessage, null
            )
          }
        }

        // 4. 清除挂起的请求
        pendingRequest = null
      }
    }
  }

  @Subscribe
  fun onBackGuestId(event: StringPair) {
    // A StringPair posted on the bus carries couponId first and the guest id second, as
    // receiveForGuest expects.
    receiveForGuest(event)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the registration in onViewReady, so events stop only when the fragment itself is
    // destroyed.
    EventBus.getDefault().unregister(this)
  }
}
