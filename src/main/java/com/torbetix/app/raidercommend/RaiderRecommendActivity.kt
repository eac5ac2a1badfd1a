/*
 * Loads one article by the id passed at launch and shows it in a pull-to-refresh list under a
 * carousel header, with favouriting, sharing and coupon claiming. requestData fetches the article,
 * and setupView stores it in mData, styles the background, status bar and toolbar, and then feeds
 * the adapter and the header. Each user action first saves its target in fields (positions, child
 * adapter, current coupon and holder) and then sends a request tagged with a type code;
 * submitSucess later reads those fields to update the item. Types are 1 for a list item favourite,
 * 2 for the article favourite, 3 for a pending coupon claim, 18 for the captcha check and
 * CONTENT_ITEM_FAVOURITE_KEY for a content entry favourite. A coupon claim runs from the adapter
 * callback to checkCaptcha and then onCouponReceive; designee coupons wait in tempEvent until an
 * EventBus StringPair or login event calls submitTempEvent.
 */
package com.torbetix.app.raidercommend

import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.ContentModel
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse.PlanReCommendModel
import com.torbetix.app.raidercommend.widget.RaiderRecommendHeaderView
import com.torbetix.app.share.activity.RaiderShareActivity
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_planre_commend.*
import app.analytics.Analytics
import f.l.a.couponmall.callback.CouponReceiveEvent
import f.l.a.coupon.dialog.CouponDialogHelper
import f.l.a.coupon.dialog.StringPair
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.extraOfDefault
import app.extensions.launchActivity
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.login2.LoginManager
import app.member.birthday.BirthdayPopupHelper
import app.network.ApiClient
import ticket.list.adapter.TicketItemBinder
import app.raider.theme.RaiderRecommendAdapter
import app.raider.theme.ThemeRecommendAdapter
import app.raider.RaiderTracker
import app.ticket.adapter3.NoticeLauncher
import app.util.AppNative
import app.util.DrawableFactory
import app.util.ThemeHelper
import app.extensions.toPixelsInt
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.common.adapter.LoadMoreAdapter2
import app.alarm.cycle.OnCyclePageChangedListener
import org.greenrobot.eventbus.Subscribe

/**
 * The class also implements (Int) -> Unit, so the instance itself can be handed out as a position
 * callback; invoke logs a carousel slide click.
 */
class RaiderRecommendActivity:NetworkTempleteActivity(),(Int) -> Unit{

    companion object{
        /**
         * Request type for favouriting a top-level content entry; it also serves as the request
         * code passed to LoginActivity when the user is not logged in.
         */
        const val CONTENT_ITEM_FAVOURITE_KEY = 101

        /**
         * A null context is ignored without error; the id travels as the "id" extra that mId
         * reads.
         */
        fun start(context: Context?,id:String){
            if(context ==null) return
            launchActivity(context,RaiderRecommendActivity::class.java,
                "id" to id)
        }
    }
    /**
     * Article id from the "id" extra, with an empty default; it is used for the detail request,
     * sharing, tracking and history.
     */
    val mId: String by extraOfDefault("id","")

    /**
     * Index into detail.content of the favourite in flight; -1 means none, and the type 1 and type
     * 101 success paths reset it to -1.
     */
    private var groupPosition = -1
    /**
     * Index inside content[groupPosition].list; set from the adapter's clickType argument.
     */
    private var childPosition = -1
    /**
     * Last carousel page selected; the scroll listener uses it to keep the background on the same
     * slide.
     */
    private var currentPage = 0

    private var mData:PlanReCommendModel? = null
    private var mRaiderRecommendHeaderView:RaiderRecommendHeaderView? = null
    private var raiderRecommendAdapter:RaiderRecommendAdapter? = null
    /**
     * isLikeing and isItemLikeing mark whether the article or a list item favourite was started
     * last; each setter clears the other.
     */
    private var isLikeing = false
    private var isItemLikeing = false
    /**
     * Inner adapter of the row that was tapped; on type 1 success only its changed position is
     * redrawn.
     */
    private var childAdapter:ThemeRecommendAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_planre_commend
    }

    /**
     * 显示分享dialog
     */
    fun showShareDialog() {
        // Before the article has loaded the title falls back to empty, and tapping a share target
        // opens RaiderShareActivity only once mData is set.
        val title = mData?.detail?.title ?: ""
        ShareDialog.companion.onShareTitle(mId,title)
        ShareDialog.companion.show(this@RaiderRecommendActivity) { item: ShareDialog.ShareType ->
            //分享记录
            ShareDialog.companion.trackShareClick(mId, item)
            if(mData != null){
                RaiderShareActivity.start(this@RaiderRecommendActivity,item.name,mData?.share_info,mData?.detail)
            }
        }
    }

    /**
     * currentHolder and currentContent hold the coupon entry being claimed and its view holder;
     * the captcha callback, onCouponReceive and the result report all read them, and the next
     * claim overwrites them.
     */
    private var currentHolder: BaseViewHolder2? = null
    private var currentContent: ContentModel? = null
    override fun initView() {
        setTransparentImmersionBar(show_planre_commend_tb)
        mLoadingView = show_planre_commend
        mRecyclerView = planre_commend_rv as PullToRefreshRecyclerView
        mRaiderRecommendHeaderView = RaiderRecommendHeaderView(this)
        // The first callback shows a notice list, using PhotoPassServiceDialog when the source is
        // "photoPass" and the launcher otherwise. The second records the coupon and holder, then
        // starts the captcha check; a null is_free counts as 0, which makes it a paid coupon.
        raiderRecommendAdapter = RaiderRecommendAdapter(planre_commend_rv,this,{ list, source ->
            if (source == "photoPass") {
                PhotoPassServiceDialog.show6(this@RaiderRecommendActivity, null,
                        AppNative.getString(R.string.ticket_book_tips), list)
            }else{
                NoticeLauncher.instance.a(this@RaiderRecommendActivity, null, list, AppNative.getString(R.string.ticket_book_tips), true)
            }
        },{ data, holder ->
            currentContent = data
            currentHolder = holder
            checkCaptcha(data.sku_id,data.is_free ?: 0)
        })
        mRecyclerView.let { recycler ->
            // d = addHeaderView of the wrapper: the header sits at position 0.
            var mLoadMoreAdapter = LoadMoreAdapter2(raiderRecommendAdapter!!,false,false).apply { d(mRaiderRecommendHeaderView) }
            recycler.adapter = mLoadMoreAdapter
            recycler.layoutManager = LinearLayoutManager(recycler.context,RecyclerView.VERTICAL,false)
            recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params: RecyclerView.LayoutParams =
                        view.layoutParams as RecyclerView.LayoutParams
                    val position: Int = params.viewLayoutPosition
                    // Extra space below the last item
                    if (position == mLoadMoreAdapter.itemCount - 1) {
                        outRect.bottom = 40.toPixelsInt()
                    }
                }
            })
            // Keeps up to 20 off-screen rows, and turning off change animations stops
            // notifyItemChanged on a favourite toggle from cross-fading the row.
            recycler.setItemViewCacheSize(20)
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Acts only on a RaiderRecommendResponse with non-null data; any other response leaves the
     * screen as it is, and the refresh is not finished. mData is stored first because
     * isPlainBackground and updateBackground read it.
     */
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        if(response is RaiderRecommendResponse){
            val data = response.data
            if(data != null){
                mData = data
                RaiderTracker.setArticle(mId,data.detail)
                // A null or empty colour gives white; any other value is parsed as hex.
                if(data.detail?.article_background_color.isNullOrEmpty()){
                    planre_commend_rv.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_white))
                }else{
                    planre_commend_rv.setBackgroundColor(DrawableFactory.INSTANCE.parseHexColor(data.detail?.article_background_color))
                }
                TicketItemBinder.setTicketType(data.detail?.text1_semicircle_color)
                raiderRecommendAdapter?.let {
                    it.setDetail(mData?.detail)
                    it.setData(mData?.detail?.content)
                    it.notifyDataSetChanged()
                }

                mRaiderRecommendHeaderView?.setData2(data)
                val bean = data.detail
                if(bean != null){
                    // A plain page (no banner and no custom colour) gets a dark status bar font
                    // and dark navigation icons; otherwise they are light, and the toolbar icons
                    // get the inverse flag.
                    if(isPlainBackground()){
                        getMImmersionBar()?.statusBarDarkFont(true)?.navigationBarDarkIcon(true)?.init()
                    }else{
                        getMImmersionBar()?.statusBarDarkFont(false)?.navigationBarDarkIcon(false)?.init()
                    }
                    show_planre_commend_tb.setBackIv(!isPlainBackground())
                    show_planre_commend_tb.updateRightIcons(bean.isShowShare,!isPlainBackground())
                    // Starts the background on the first slide; with no slides the URL is null.
                    updateBackground(bean.cover_slides?.getOrNull(0)?.image_url)

                    if (!bean.cover_slides.isNullOrEmpty()) {
                        mLoadingView.setShowShareBackground(bean.cover_slides?.get(0)?.image_url)
                    }
                    raiderRecommendAdapter?.let {
                        it.setData(bean.content)
                        it.notifyDataSetChanged()
                    }
                }
                data.extra?.apply {
                    // A null favourited is shown as not favourited.
                    show_planre_commend_tb?.setLikeIcon(favourited?:false,!isPlainBackground())
                }
                mRecyclerView.finishRefresh()

                //记录历史
                mData?.detail?.let {  HistoryRecorder.INSTANCE.saveRaider(this,mId,it) }
            }
        }
    }


    override fun reSubmitData() {
        // A retry reloads the whole article as a refresh.
        requestData(true)
    }

    override fun initListener() {
        show_planre_commend_tb.setBackClickListener({
            finish()
        })

        show_planre_commend_tb?.setShowShareClickListener ({
            showShareDialog()
        })


        // The article favourite needs a loaded mData and a logged-in user. The analytics event is
        // picked from the current state, and the request asks for the opposite state, with null
        // counted as not favourited, so null sends true. The result comes back as type 2.
        show_planre_commend_tb?.setShowLikeClickListener({
            val model = mData
            if(model!=null){
                requireLogin {
                    if(model.extra?.favourited == true) Analytics.INSTANCE.onEvent("click_strategy_detail_uncollect", null)
                    else Analytics.INSTANCE.onEvent("click_strategy_detail_collect", null)

                    isItemLikeing = false
                    isLikeing = true

                    val materialId:String = model.detail?.let { it.material_id }?: ""
                    val materialType:String = model.detail?.let { it.material_type }?: ""
                    val favourited:Boolean = !(model.extra?.let { it.favourited }?:false)
                    submitData(2,ApiClient.getApi().collectItem(materialId,materialType,favourited))

                }
            }

        })

        // A list item favourite: position becomes groupPosition and clickType becomes
        // childPosition, and both are stored before the login check. A null group's flag counts as
        // not favourite, so the request asks to favourite it.
        raiderRecommendAdapter?.setItemClickListener { itemAdapter, group, position, clickType ->
            childAdapter = itemAdapter
            isItemLikeing = true
            isLikeing = false
            groupPosition = position
            childPosition = clickType
            requireLogin{
                val materialId:String = group?.material_id?:""
                val materialType:String = group?.material_type?:""
                val favourite:Boolean = group?.favourited != true
                submitData(1,ApiClient.getApi().collectItem(materialId,materialType,favourite))
            }
        }

        raiderRecommendAdapter?.setListChildClickListener { content, position ->
            groupPosition = position
            // Unlike the other favourites, this path checks login itself; a guest is sent to
            // LoginActivity with request code 101 and no request is sent.
            if(LoginManager.getInstance().isLogin()){
                val materialId:String = content.material_id?:""
                val materialType:String = content.material_type?:""
                val favourite:Boolean = !content.favourited
                submitData(CONTENT_ITEM_FAVOURITE_KEY,ApiClient.getApi().collectItem(materialId,materialType,favourite))
            }else{
                LoginActivity.start(this@RaiderRecommendActivity,CONTENT_ITEM_FAVOURITE_KEY)
            }
        }

        mRecyclerView.setHeaderRefreshListener({
            requestData(true)
        })

        // A page change stores the page, logs it with the slide's media type and title, and moves
        // the background to that slide.
        mRaiderRecommendHeaderView?.setOnPageChangedListener(object:OnCyclePageChangedListener{
            override fun onPageSelected(position: Int) {
                currentPage = position
                Analytics.INSTANCE.onEvent("show_strategy_detail_slides", mapOf(
                        "media_type" to mData?.detail?.cover_slides?.get(position)?.media_type,
                        "media_title" to mData?.detail?.cover_slides?.get(position)?.title,
                        "index" to position
                ))
                updateBackground(mData?.detail?.cover_slides?.get(position)?.image_url)
            }
        })

        val layoutManager = planre_commend_rv.layoutManager as LinearLayoutManager
        // Runs on every scroll in the view tree and keeps the background on currentPage's slide;
        // position 1 is the first content row because the header takes position 0.
        mRecyclerView.viewTreeObserver?.addOnScrollChangedListener {
            layoutManager.findFirstVisibleItemPosition()
            updateBackground(mData?.detail?.cover_slides?.getOrNull(currentPage)?.image_url)
            // Header autoplay runs only while the first item below the header sits at the top
            val firstItem: View? = layoutManager.findViewByPosition(1)
            // A row that is not laid out yields null, which maps to -1 and stops autoplay.
            if ((firstItem?.top ?: -1) == 0) {
                mRaiderRecommendHeaderView?.startAutoPlay()
            } else {
                mRaiderRecommendHeaderView?.stopAutoPlay()
            }
        }

    }

    override fun requestData(isRefresh: Boolean) {
        // The article load always uses type 1, for a first load, a pull-to-refresh and a retry
        // alike.
        fetchData(1,isRefresh, ApiClient.getApi().getArticleDetail(mId))
    }

    /**
     * Sends each request type to its handler; each handler reads the fields stored before the
     * request, not the response body, except types 3 and 18.
     */
    override fun submitSucess(requestType: Int, response: BaseResponse) {
        when(requestType){
            1 ->{
                val content = mData?.detail?.content
                if(content != null && groupPosition != -1){
                    // Finds the tapped item by group and child index. A null list skips the
                    // update, but groupPosition is still reset.
                    val model = content[groupPosition].list?.get(childPosition)
                    if(model != null){
                        val before = model.favourited
                        var msgId = R.string.favorite_success
                        // The new state is the local flag flipped, not a value from the server.
                        // For example, before = true gives the cancel message and status = false.
                        var status = !before
                        if(before){
                            msgId = R.string.favorite_cancel_success
                        }
                        ToastUtils.showToast(msgId)
                        content[groupPosition].list!![childPosition].favourited = status
                        val itemAdapter = childAdapter
                        // Without a child adapter the whole content list is replaced; otherwise
                        // only the child position is redrawn, and only if it is within that
                        // adapter's count.
                        if(itemAdapter==null){
                            raiderRecommendAdapter?.replaceItems(content)
                        }else{
                            if(childPosition < itemAdapter.itemCount){
                                itemAdapter.notifyItemChanged(childPosition)
                            }
                        }
                    }
                }
                groupPosition = -1
            }
            2 ->{
                // With no extra, or a null favourited, the handler returns without a toast or icon
                // change.
                val extra = mData?.extra?:return
                val before = extra.favourited?:return
                var msgId = R.string.favorite_success
                if(before){
                    msgId = R.string.favorite_cancel_success
                }


                ToastUtils.showToast(msgId)
                show_planre_commend_tb?.setLikeIcon(!before,!isPlainBackground())
                mData?.extra?.favourited = !before
            }
            3 ->{
                if(response is CouponReceiveResponse){
                    response.data?.let {
                        // A value of "1" for is_birthday_day opens the birthday dialog with the
                        // message; any other value shows it as a toast. The article is then
                        // reloaded whatever the response was.
                        if(it.is_birthday_day == "1"){
                            YesBirthDialog.show(this,it.data?:"")
                        }else{
                            ToastUtils.showText(it.data)
                        }

                    }
                }
                requestData(true)
            }
            18 ->{
                val data = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                // needCaptcha is true only when the check returns 1. A solved captcha stores its
                // ticket and random string and then claims currentContent; when no captcha is
                // needed, the claim goes ahead with the last stored values.
                needCaptcha = data.data==1
                if(needCaptcha){
                    findViewById<CaptchaView>(R.id.cv_sms_code_open_view_coupon_receive)?.let {
                        it.show(this,{ ticket, randStr ->
                            smsTicketCode = ticket
                            smsRandStr = randStr
                            currentContent?.apply {
                                onCouponReceive(this)
                            }

                        },{},true, false, true)
                    }
                }else{
                    currentContent?.apply {
                        onCouponReceive(this)
                    }
                }
            }
            CONTENT_ITEM_FAVOURITE_KEY -> onContentFavouriteSuccess()
        }
    }

    fun submitTempEvent(event: StringPair? = null) {
        // Proceeds only for a logged-in user with a pending tempEvent whose request id equals
        // event.first. When called from onLogin the event is null, so it proceeds only if
        // request.id is also null. event.second becomes guest_id.
        requireLogin {
            val request = tempEvent?.request ?: return@requireLogin
            if (request.id != event?.first) return@requireLogin
            request.guest_id = event?.second
            submitData(3, ApiClient.getApi().receiveCoupon(tempEvent?.request)) { requestType, errorCode, errorMsg ->
                if (requestType == 3) {
                    BirthdayPopupHelper.INSTANCE.showBirthdayPopup(
                        this@RaiderRecommendActivity,
                        errorCode,
                        errorMsg,
                        null
                    )
                }
            }
            // Cleared right after sending, so a pending claim is sent at most once.
            tempEvent = null
        }
    }

    private var needCaptcha = false
    /**
     * Sends a one-element list describing the coupon; the answer arrives as type 18.
     */
    fun checkCaptcha(skuId: String?, isFree: Int) {
        val body = OpenCaptchaList()
        body.rc_list = buildCaptchaList(skuId,isFree)
        submitData(18, ApiClient.getApi().checkOpenCaptcha(body))
    }

    /**
     * For example, isFree 1 gives "free_coupon", while 0 or any other value gives "paid_coupon".
     */
    fun buildCaptchaList(skuId: String?, isFree: Int) :List<OpenCaptcha>{
        // Java model: (data, result, cbticket, randstr, id, type); the sku goes in id, the coupon kind in type.
        val model = OpenCaptcha(0, "", "", "", skuId, if (isFree==1) "free_coupon" else "paid_coupon")
        val list = ArrayList<OpenCaptcha>()
        list.add(model)
        return list
    }

    /**
     * Ticket and random string from the last solved captcha; they are kept for later claims and
     * sent with each non-designee claim.
     */
    private var smsTicketCode = ""
    private var smsRandStr = ""
    /**
     * A designee coupon request waiting for a guest id; the confirm dialog sets it and
     * submitTempEvent clears it.
     */
    var tempEvent:CouponReceiveEvent? = null

    fun onCouponReceive(data:ContentModel){
        // A designee coupon only shows the confirm dialog, whose callback stores tempEvent; the
        // actual request goes out later through submitTempEvent.
        if (data.isDesigneeCoupon){
            CouponDialogHelper.showConfirmDialog(this, data.designee_tips, data.age_type, data.id) {
                val request = CouponReceiveRequest()
                request.id = data.id
                request.isBirthday = data.isBirthdayCoupon
                tempEvent = CouponReceiveEvent(request)
            }
        }else{
            val requestBody = CouponReceiveRequest().apply {
                id = data.id
                cbticket = smsTicketCode
                randstr = smsRandStr
                // rc_list is built from currentContent rather than data; the two are the same
                // object when the call comes from the type 18 handler.
                rc_list = buildCaptchaList(currentContent?.sku_id, currentContent?.is_free?:0)
                isBirthday = data.isBirthdayCoupon
            }
            // Observed directly with this activity as the lifecycle owner rather than through
            // submitData, so the result never reaches submitSucess.
            ApiClient.getApi().receiveCoupon(requestBody).observe(this@RaiderRecommendActivity, { response ->
                if (response is ApiSuccessResponse) {
                    response.body.data?.let {
                        val msg = it.data
                        val materialId = mData?.detail?.material_id
                        val title = mData?.detail?.title
                        // The label is the first string when detail.type is "1"; any other value,
                        // null included, gives the second.
                        val type = if (mData?.detail?.type == "1") {
                            "攻略推荐"
                        } else {
                            "促销信息"
                        }
                        Analytics.INSTANCE.onEvent("click_strategy_detail_get", "", mapOf(
                                "coupon_id" to data.material_id,
                                "coupon_title" to data.title,
                                "coupon_type" to data.cdp_type_name,
                                "material_id" to materialId,
                                "title" to title,
                                "is_birthday_coupon" to CouponMallTracker.toYesNo(data.isBirthdayCoupon),
                                "is_designate" to  CouponMallTracker.toYesNo(data.isDesigneeCoupon),
                                "type" to type), false, false)
                        if (data.isBirthdayCoupon) {
                            YesBirthDialog.show(this, msg ?: "")
                        } else {
                            ToastUtils.showText(msg)
                        }
                    }
                    // Success and error are both reported to the adapter with the saved holder;
                    // success passes code 0 and an empty message.
                    currentContent?.let { content ->
                        raiderRecommendAdapter?.onReceiveCouponResult(content, currentHolder, true, 0, "")
                    }
                } else if (response is ApiErrorResponse) {
                    currentContent?.let { content ->
                        raiderRecommendAdapter?.onReceiveCouponResult(content, currentHolder, false, response.errorCode, response.errorMessage)
                    }
                }
            })
        }
    }

    override fun invoke(position: Int) {
        // Logs the tapped slide's media type, title and index.
        Analytics.INSTANCE.onEvent("click_strategy_detail_slides",mapOf(
                "media_type" to mData?.detail?.cover_slides?.get(position)?.media_type,
                "media_title" to mData?.detail?.cover_slides?.get(position)?.title,
                "index" to position
        ))
    }

    fun updateBackground(imageUrl: String?) {
        val pageTitle = mData?.detail?.page_title_data
        // The page title block (background, text and text colour) is restyled only when is_show is
        // 1.
        if(pageTitle != null && pageTitle.is_show == 1){
            ThemeHelper.instance.isDarkMode(this)
            cl_page_title?.setBackgroundColor(DrawableFactory.INSTANCE.parseHexColor(pageTitle.bgcolor))
            (show_planre_commend_tb?.centerView as AppCompatTextView).apply {
              text = pageTitle.title
              setTextColor(DrawableFactory.INSTANCE.parseHexColor(pageTitle.color))
            }
        }
        // With the banner shown, the slide image and mask are visible and the solid layer is
        // hidden; otherwise only the solid layer shows, white or the article's colour.
        if(mData!=null && mData!!.detail!=null && mData?.detail?.isShowBanner!!){
            planre_commend_bg?.isVisible = true
            planre_commend_bg_mask?.isVisible = true
            planre_commend_bg2?.isVisible = false
            planre_commend_bg?.loadUrl(imageUrl,25)
        }else{
            planre_commend_bg?.isVisible = false
            planre_commend_bg_mask?.isVisible = false
            planre_commend_bg2?.isVisible = true
            val backgroundColor =  mData?.detail?.article_background_color
            if(backgroundColor.isNullOrEmpty()) {
                planre_commend_bg2?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@RaiderRecommendActivity, R.color.bg_white))
                }
            }else{
                planre_commend_bg2?.apply {
                    setBackgroundColor(DrawableFactory.INSTANCE.parseHexColor(mData?.detail?.article_background_color))
                }

            }
        }
    }

    fun isPlainBackground():Boolean{
        // With the banner shown it returns false; otherwise it returns true when there is no
        // custom colour. With mData null, the result is true.
        return mData.let {
            if (it?.detail?.isShowBanner == true) false else
            it?.detail?.article_background_color.isNullOrEmpty()
        }
    }

    override fun onStop() {
        // Autoplay is stopped on both pause and stop.
        mRaiderRecommendHeaderView?.stopAutoPlay()
        super.onStop()
    }

    override fun onPause() {
        mRaiderRecommendHeaderView?.stopAutoPlay()
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_strategy_details")
    }

    var isFirstIn = true

    override fun onResume() {
        // Resumes autoplay under the same rule as the scroll listener: the first content row must
        // sit exactly at the top.
        val manager = planre_commend_rv.layoutManager as LinearLayoutManager
        val emptyView: View? = manager.findViewByPosition(1)
        if ((emptyView?.top ?: -1) == 0){
            mRaiderRecommendHeaderView?.startAutoPlay()
        }
        super.onResume()
        isFirstIn = false
        Analytics.INSTANCE.a(this, "arrive_strategy_details")
    }

    /**
     * 登录事件
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        // After login, a pending designee claim is resent with no event.
        if(tempEvent!=null){
            submitTempEvent()
        }
    }

    /**
     * 收藏成功
     */
    fun onContentFavouriteSuccess() {
        // Bounds-checked, so a stale or -1 position only resets the index. The flag is flipped
        // locally, a toast is shown, and the whole list is replaced.
        val contents = mData?.detail?.content
        if(contents!=null && groupPosition>=0 && groupPosition<contents.size){
            val before = contents[groupPosition].favourited
            var msgId = R.string.favorite_success
            var status = !before
            if(before){
                msgId = R.string.favorite_cancel_success
            }
            ToastUtils.showToast(msgId)
            contents[groupPosition].favourited = status
            raiderRecommendAdapter?.replaceItems(contents)
        }
        groupPosition = -1
    }

    @Subscribe
    fun onBackGuestId(event: StringPair) {
        submitTempEvent(event)
    }

}
