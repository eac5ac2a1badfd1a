/*
 * Shows one skin's detail screen: a horizontal carousel of preview images with a dot indicator, a
 * column of remark blocks, and one action button chosen from the user's membership and the
 * server's status and type. start() launches the screen for a result with the skin id and name as
 * extras. requestData asks SkinIntroViewModel for the introduction, and its LiveData observer
 * passes each response to bindResponse, which fills the carousel, the remarks and the buttons.
 * Action buttons call changeSkin; SkinChangeViewModel then emits status codes that drive the
 * changing overlay, toasts and a reload. A successful change sets changeFlag, and finishWithResult
 * reports it to the caller.
 */
package com.torbetix.app.skin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.skin.model.PostSkinIntroductionResponse
import com.torbetix.app.skin.widget.IndicatorView
import com.torbetix.app.vip.VipInfoActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView

import app.analytics.AnalyticsTracker
import core.shared.app.ext.ActivityNavigator
import app.view.ViewUtils
import app.login2.LoginManager
import skin.viewmodel.SkinChangeViewModel
import skin.viewmodel.SkinIntroViewModel
import app.device.DisplayUtils
import app.util.CodeUtil
import app.util.UrlRouter
import app.deeplink.DimenUtils
import app.deeplink.LanguageUtils

class SkinProfileActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Launches for a result with request code 10. The skin_id and skin_name extras are read
         * back by skinIdLazy and skinNameLazy. The caller receives RESULT_OK with key_result only
         * after a successful change; see finishWithResult.
         */
        fun start(activity: Activity, skinId: String, skinName: String) {
            ActivityNavigator.startForResult(
                activity,
                SkinProfileActivity::class.java,
                10,
                "skin_id" to skinId,
                "skin_name" to skinName
            )
        }
    }

    private var backButton: AppCompatImageView? = null
    private var effectList: RecyclerView? = null
    private var effectAdapter: SkinEffectAdapter? = null
    private var indicatorView: IndicatorView? = null
    /**
     * Running total of horizontal dx from the carousel's scroll listener, in pixels. It is never
     * reset, not even when setItems replaces the list.
     */
    private var scrollX: Int = 0
    private var nameView: AppTextView? = null
    private var contentLayout: LinearLayout? = null
    private var useButton: AppCompatButton? = null
    private var unlockButton: AppCompatButton? = null
    private var defaultButton: AppCompatButton? = null
    private var overButton: AppCompatButton? = null
    private var funcButton: AppCompatButton? = null
    private var toastView: View? = null
    private var footerSkinName: AppCompatTextView? = null
    private var coverHeader: View? = null
    private var coverFooter: View? = null
    private var skinDetailVm: SkinIntroViewModel? = null
    private var changeSkinVm: SkinChangeViewModel? = null
    /**
     * Set to 1 when a change succeeds and cleared by changeSkin before each new attempt. A failed
     * retry therefore does not report an earlier success when the screen closes.
     */
    private var changeFlag = 0
    /**
     * Read once from the launch intent. A missing extra gives an empty string. The use button then
     * does nothing, and the loaded response supplies the displayed name.
     */
    private val skinIdLazy by lazy { intent?.getStringExtra("skin_id") ?: "" }
    private val skinNameLazy by lazy { intent?.getStringExtra("skin_name") ?: "" }
    val skinId: String
        get() = skinIdLazy
    val skinName: String
        get() = skinNameLazy

    override fun getLayoutId(): Int {
        return R.layout.activity_skin_profile
    }

    /**
     * Responses are handled by the LiveData observers set up in initListener, so this body is left
     * empty.
     */
    override fun setupView(index: Int, refresh: Boolean, response: BaseResponse) {
    }

    override fun initListener() {
        // Both view models are scoped to this activity. requestData and changeSkin reach them
        // through safe calls, so they do nothing if called before this assignment.
        skinDetailVm = ViewModelProvider(this).get(SkinIntroViewModel::class.java)
        changeSkinVm = ViewModelProvider(this).get(SkinChangeViewModel::class.java)

        // Every emission hides the loading view first. A null response then reopens it in its
        // no-data state, which also blocks the back button (see onBackPressed).
        skinDetailVm?.getIntro()
            ?.observe(this, Observer<PostSkinIntroductionResponse.PostSkinIntroductionResp?> { resp ->
                mLoadingView?.hideLoadingView()
                if (resp != null) {
                    bindResponse(resp)
                    // The response's name fills the header and footer only when the screen was
                    // launched without a skin_name extra.
                    if(skinName.isEmpty()){
                        // 获取皮肤名称
                        nameView?.text = resp.skinName
                        footerSkinName?.text = resp.skinName
                    }
                } else {
                    mLoadingView?.visibility = View.VISIBLE
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                }
            })
        // Status 0 shows the changing overlay. Status 1 marks success, reloads and toasts. Status
        // 2 toasts a failure. Status 12043020 toasts the view model's getSkinId() text. Any other
        // value is ignored and leaves the overlay as it is.
        changeSkinVm?.getStatus()
            ?.observe(this, Observer<Int> { status ->
                when (status) {
                    0 -> {
                        Log.d("换肤流程", "皮肤详情 最终回调 success 回调结束 STATUS_CHANGING")
                        showChanging()
                    }
                    1 -> {
                        Log.d(
                            "换肤流程",
                            "皮肤详情 最终回调 success 回调结束 STATUS_CHANGE_SUCCESS"
                        )
                        changeFlag = 1
                        // Reloads the introduction so that updateButtons rebuilds the button from
                        // the status the server now returns.
                        requestData(true) //请求接口修改皮肤状态
                        dismissChanging()
                        showToast(resources.getString(R.string.skin_profile_skin_changed))
                    }

                    2 -> {
                        Log.d("换肤流程",
                            "皮肤详情 最终回调 fail 回调结束 STATUS_CHANGE_FAIL"
                        )
                        dismissChanging()
                        showToast(resources.getString(R.string.skin_profile_skin_change_fail))
                    }

                    12043020 -> {
                        dismissChanging()
                        showToast(changeSkinVm!!.getSkinId())
                    }
                }
            })
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById<RelativeLayout>(R.id.activity_skin_profile_title))
        // -1 is MATCH_PARENT, so the window fills the screen in both directions and is anchored to
        // the bottom.
        window.setLayout(-1, -1)
        window.setGravity(Gravity.BOTTOM)
        coverHeader = findViewById(R.id.activity_skin_profile_cover_header)
        coverFooter = findViewById(R.id.activity_skin_profile_cover_footer)
        setTransparentImmersion()

        backButton = findViewById(R.id.activity_skin_profile_back)
        // The value 2 tested below equals AppCompatDelegate.MODE_NIGHT_YES. Any other default
        // night mode selects the dark icon.
        backButton?.let { backIcon ->
            // 模式切换，资源icon切换
            if(AppCompatDelegate.getDefaultNightMode() == 2){
                // 暗黑模式
                backIcon.setImageResource(R.drawable.ic_back_ffffff)
            }else {
                backIcon.setImageResource(R.drawable.ic_back_333333)
            }

            ViewUtils.setOnDebounceClick(backIcon) {
                finishWithResult() // 点击返回按钮，关闭当前页
            }
        }

        nameView = findViewById(R.id.activity_skin_profile_name)
        nameView?.text = skinName

        // mLoadingView comes from the base class. It starts hidden and is shown only by
        // showChanging or the no-data path.
        mLoadingView = findViewById(R.id.activity_skin_profile_loading)
        mLoadingView?.visibility = View.GONE
        effectList = findViewById(R.id.skin_effect_list)
        indicatorView = findViewById(R.id.indicatorView)
        // 创建适配器
        effectAdapter = SkinEffectAdapter(this)
        effectList?.setAdapter(effectAdapter) // 设置适配器
        effectList?.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        effectList?.addItemDecoration(ItemSpacingDecoration()) // 设置间距

        // recycler的滑动监听
        effectList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Resets the dot count to the adapter's size on every scroll event, then maps the
            // cumulative scrollX to a selected dot. Lists with fewer than 3 items never change the
            // selection.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollX += dx
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                effectAdapter?.let {
                    indicatorView?.setIndicatorCount(it.itemCount) // 设置总共有多少个点
                }
                // With more than 3 items, each 200 px of total scroll advances one dot. For
                // example, scrollX 450 gives itemNum 2 and selects dot 2. An itemNum at or past
                // itemCount leaves the selection unchanged.
                if (effectAdapter?.itemCount!! > 3){
                    // item大于3的情况
                    val itemNum: Int = scrollX / 200
                    Log.d("滑动角标变化","dx=${dx}, scrollX=${scrollX}, itemNum=${itemNum},(adapter!!.itemCount)=${effectAdapter!!.itemCount}")
                    if(itemNum == 0){
                        indicatorView?.setSelectedIndex(0)
                    }else if (itemNum < effectAdapter!!.itemCount){
                        indicatorView?.setSelectedIndex(itemNum) // 设置第几个点
                    }
                }else {
                    // item小等于3的情况
                    if (effectAdapter?.itemCount == 3){
                        // With exactly 3 items, scrollX 0 selects dot 0 and 1 to 100 selects dot
                        // 1. Any other value, for example 150, selects dot 2.
                        if(scrollX == 0){
                            indicatorView?.setSelectedIndex(0)
                        }else if(1 <= scrollX && 100 >= scrollX){
                            indicatorView?.setSelectedIndex(effectAdapter?.itemCount!! - 2)
                        }else {
                            indicatorView?.setSelectedIndex(effectAdapter?.itemCount!! - 1)
                        }
                    }
                }
            }
        })

        contentLayout = findViewById(R.id.activity_skin_profile_content)

        footerSkinName = findViewById(R.id.activity_skin_profile_skin_name)
        footerSkinName?.text = skinName
        useButton = findViewById(R.id.activity_skin_profile_use)
        unlockButton = findViewById(R.id.activity_skin_profile_goto_unlock)
        defaultButton = findViewById(R.id.activity_skin_profile_default)
        overButton = findViewById(R.id.activity_skin_profile_over)
        funcButton = findViewById(R.id.activity_skin_profile_func)

        // Inflated once without a parent and reused as the view of every toast that showToast
        // creates.
        toastView = LayoutInflater.from(this).inflate(R.layout.view_badge_toast, null)
    }

    /**
     * When changeFlag is 1, sets RESULT_OK with key_result 1 before finishing. Otherwise it
     * finishes without setting a result, so the launcher receives the default canceled result.
     */
    fun finishWithResult() {
        if (changeFlag == 1) {
            val intent = Intent()
            intent.putExtra("key_result", changeFlag)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Back is ignored while the loading view is visible, as during the changing overlay or the
     * no-data state. super is not called, so finishing always goes through finishWithResult.
     */
    override fun onBackPressed() {
        if (!mLoadingView!!.isShown) {
            finishWithResult()
        }
    }

    override fun requestData(refresh: Boolean) {
        // The refresh flag is ignored; every call reloads the introduction for the intent's
        // skinId.
        skinDetailVm?.loadIntroduction(this, skinId)
    }

    /**
     * The carousel, the remarks and the buttons are each rebuilt from the same response, so a
     * reload replaces all three.
     */
    fun bindResponse(e: PostSkinIntroductionResponse.PostSkinIntroductionResp) {
        setEffectImages(e.pageCardImageUrl)
        renderRemarks(e.type, e.remark)
        updateButtons(e)
    }

    fun setEffectImages(urls: List<String>?) {
        // A null list gives the adapter zero items, which also stops the indicator from changing.
        effectAdapter?.setItems(urls)
    }

    fun renderRemarks(level: Int?, remarks: List<PostSkinIntroductionResponse.RemarkItem>?) {
        // Clears earlier blocks so that the reload after a successful change does not duplicate
        // them. Null or empty remarks leave the area blank.
        contentLayout?.removeAllViews()
        if (remarks.isNullOrEmpty()) return
        // Each remark inflates a block chosen by its type string: title, image or text. Any other
        // type adds nothing.
        remarks.forEachIndexed { index, item ->
            when (item.type) {
                "title" -> {
                    val titleView = LayoutInflater.from(this).inflate(R.layout.layout_skin_title, null)
                    val titleText = titleView.findViewById<AppTextView>(R.id.layout_skin_title_text)
                    titleText.text = item.content
                    // 这里需要根据内容，动态设置text的尺寸大小
                    val length = titleText.length()
                    Log.d("字体长度判断","text=${item.content},length=${length}")
                    // Chinese titles of 14 or more characters get a fixed 280dp width and a 3dp
                    // right padding, and shorter ones get 10dp. Other languages switch to a fixed
                    // 240dp width at 28 characters, with a 5dp right padding either way. For
                    // example, a 20-character Chinese title is 280dp wide.
                    if(LanguageUtils.isChinese()){
                        if(titleText.text.length >= 14){
                            titleText.width = DimenUtils.dp2px(280)
                            titleText.setPadding(DimenUtils.dp2px(13),0,DimenUtils.dp2px(3),0)
                        }else {
                            titleText.setPadding(DimenUtils.dp2px(13),0,DimenUtils.dp2px(10),0)
                        }
                    }else {
                        if(titleText.text.length >= 28){
                            titleText.width = DimenUtils.dp2px(240)
                            titleText.setPadding(DimenUtils.dp2px(13),0,DimenUtils.dp2px(5),0)
                        }else {
                            titleText.setPadding(DimenUtils.dp2px(13),0,DimenUtils.dp2px(5),0)
                        }
                    }
                    // The level badge appears only when the first remark is a title. Type 1 shows
                    // the member-only badge and type 2 the activity-only badge. Any other level
                    // leaves the badge as the layout defines it.
                    if (index == 0) {
                        val levelView = titleView.findViewById<AppCompatTextView>(R.id.layout_skin_title_level)
                        when (level) {
                            1 -> {
                                levelView.background = getDrawable(R.drawable.bg_skin_member)
                                levelView.text = resources.getString(R.string.skin_dressing_center_member_only)
                                levelView.visibility = View.VISIBLE
                            }
                            2 -> {
                                levelView.background = getDrawable(R.drawable.bg_skin_activity)
                                levelView.text = resources.getString(R.string.skin_dressing_center_activity_only)
                                levelView.visibility = View.VISIBLE
                            }
                        }
                    }
                    contentLayout?.addView(titleView)
                }

                "image" -> {
                    val imageView = LayoutInflater.from(this).inflate(R.layout.layout_skin_img, null)
                    val image = imageView.findViewById<AsyncImageView>(R.id.item_skin_img_image)
                    // Loads the remark image with Glide and rounds its corners by 12dp.
                    Glide.with(this).load(item.imageUrl).transform(RoundedCorners(DisplayUtils.dpToPx(this, 12f))).into(image!!)
                    contentLayout?.addView(imageView)
                }

                "text" -> {
                    val textView = LayoutInflater.from(this).inflate(R.layout.layout_skin_content, null)
                    val content = textView.findViewById<AppCompatTextView>(R.id.layout_skin_content_text)
                    content?.text = item.content
                    contentLayout?.addView(textView)
                }
            }
        }
    }

    // 根据接口返回的数据，更新不同的按钮状态
    fun updateButtons(e: PostSkinIntroductionResponse.PostSkinIntroductionResp) {
        // Members branch on the status string, and non-members on the type. Each handled branch
        // shows exactly one of the five buttons and hides the other four. An unmatched status or
        // type leaves all visibilities as they were. Click handlers are set again on every bind.
        if(LoginManager.getInstance().getUserInfo().isMember()){
            // 是会员
            if(e.status == "0"){
                // For a member with status "0", an ended type 2 activity shows the over button.
                // Any other case shows the func button, labelled with unlockButtonName when the
                // server sends one, which opens appUrl through UrlRouter.
                if(e.type == 2 && e.activityEnd == true){
                    // 活动皮肤未解锁，活动结束后，展示活动结束按钮
                    useButton?.visibility = View.GONE
                    unlockButton?.visibility = View.GONE
                    defaultButton?.visibility = View.GONE
                    overButton?.visibility = View.VISIBLE
                    funcButton?.visibility = View.GONE
                }else {
                    useButton?.visibility = View.GONE
                    unlockButton?.visibility = View.GONE
                    defaultButton?.visibility = View.GONE
                    overButton?.visibility = View.GONE
                    funcButton?.let {
                        if(!TextUtils.isEmpty(e.unlockButtonName)){
                            it.text = e.unlockButtonName
                        }
                        it.visibility = View.VISIBLE
                        ViewUtils.setOnDebounceClick(it) {
                            UrlRouter.INSTANCE.openUrl(this, e.appUrl, false)
                        }
                    }
                }
            }else if(e.status == "1"){
                // 未使用
                useButton?.let { btn ->
                    btn.visibility = View.VISIBLE
                    ViewUtils.setOnDebounceClick(btn){
                        // An empty skinId makes the use button do nothing.
                        if(!TextUtils.isEmpty(skinId)) {
                            changeSkin(skinId)
                        }
                    }
                }
                unlockButton?.visibility = View.GONE
                defaultButton?.visibility = View.GONE
                overButton?.visibility = View.GONE
                funcButton?.visibility = View.GONE
            }else if(e.status == "2"){
                // 已经使用，展示恢复默认按钮
                useButton?.visibility = View.GONE
                unlockButton?.visibility = View.GONE
                defaultButton?.let {
                    it.visibility = View.VISIBLE
                    // The default button sends changeSkin an empty id, which follows the same
                    // status flow as any other change.
                    ViewUtils.setOnDebounceClick(it){
                        changeSkin("")
                    }
                }
                overButton?.visibility = View.GONE
                funcButton?.visibility = View.GONE
            }else if(e.status == "3"){
                // 禁用
                useButton?.visibility = View.GONE
                unlockButton?.visibility = View.GONE
                defaultButton?.visibility = View.GONE
                funcButton?.visibility = View.GONE
                overButton?.let {
                    it.visibility = View.VISIBLE
                    // The over button is reused to display the disabled label.
                    it.text = resources.getString(R.string.skin_profile_disable)
                }
            }
        }else {
            // 如果不是会员
            if(e.type == 2){
                if (e.activityEnd == true) {
                    // 活动结束后，展示活动结束按钮
                    useButton?.visibility = View.GONE
                    unlockButton?.visibility = View.GONE
                    defaultButton?.visibility = View.GONE
                    overButton?.visibility = View.VISIBLE
                    funcButton?.visibility = View.GONE
                } else {
                    // 活动未结束，展示功能按钮
                    useButton?.visibility = View.GONE
                    unlockButton?.visibility = View.GONE
                    defaultButton?.visibility = View.GONE
                    overButton?.visibility = View.GONE
                    funcButton?.let {
                        if(!TextUtils.isEmpty(e.unlockButtonName)){
                            it.text = e.unlockButtonName
                        }
                        it.visibility = View.VISIBLE
                        ViewUtils.setOnDebounceClick(it) {
                            UrlRouter.INSTANCE.openUrl(this, e.appUrl, false)
                        }
                    }
                }

            }else if(e.type == 1){
                // 提示加入俱乐部
                useButton?.visibility = View.GONE
                unlockButton?.let {
                    it.text = resources.getString(R.string.skin_profile_skin_join_club)
                    it.visibility = View.VISIBLE
                    ViewUtils.setOnDebounceClick(it) {
                        // Records two analytics events before opening the VIP page.
                        AnalyticsTracker.track(
                            "click_me_certify_as_a_passholder"
                        )
                        AnalyticsTracker.trackWithParams(
                            "custom_article_or_news",
                            "",
                            mapOf(
                                "source" to "passholder_interests",
                                "title" to ""
                            )
                        )
                        VipInfoActivity.start(this) // 点击按钮后，跳转开通会员页面
                    }
                }
                defaultButton?.visibility = View.GONE
                overButton?.visibility = View.GONE
                funcButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Clears changeFlag so that only the outcome of this attempt can set it again through status
     * 1.
     */
    fun changeSkin(skinId: String) {
        changeFlag = 0
        changeSkinVm?.changeSkin(this, skinId)
    }

    /**
     * The text is written into the shared toastView, which is then attached to a new short toast
     * centred vertically on the screen.
     */
    fun showToast(text: String) {
        if (toastView != null) {
            val toastText = toastView!!.findViewById<TextView>(R.id.view_badge_toast_tv)
            toastText?.text = text
        }
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    }

    /**
     * Reverses showChanging: clears the tip, hides both covers, restores the transparent status
     * bar, then hides the loading view. Once it is hidden, the back button works again.
     */
    fun dismissChanging() {
        mLoadingView?.setTipText("")
        coverHeader?.visibility = View.GONE
        coverFooter?.visibility = View.GONE
        setTransparentImmersion()
        mLoadingView?.hideLoadingView()
        mLoadingView?.visibility = View.GONE
    }

    /**
     * Darkens the status bar to black_alpha_40 to match the bg_black_a40 background of the loading
     * view. It then shows the covers and the spinner with the changing tip. Back presses are
     * ignored until dismissChanging runs.
     */
    fun showChanging() {
        mLoadingView?.setTipText(
            resources.getString(R.string.skin_profile_skin_changing)
        )
        setOverlayImmersion()
        coverHeader?.visibility = View.VISIBLE
        coverFooter?.visibility = View.VISIBLE
        mLoadingView?.visibility = View.VISIBLE
        mLoadingView?.background = ContextCompat.getDrawable(this, R.drawable.bg_black_a40)
        mLoadingView?.showLoading()
    }

    /**
     * Dark status-bar text is used unless the default night mode is 2. Both immersion helpers
     * differ only in the status-bar color.
     */
    fun setTransparentImmersion() {
        ImmersionBar.with(this)
            .statusBarDarkFont(AppCompatDelegate.getDefaultNightMode() != 2)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(true)
            .init()
    }

    fun setOverlayImmersion() {
        ImmersionBar.with(this)
            .statusBarDarkFont(AppCompatDelegate.getDefaultNightMode() != 2)
            .statusBarColor(R.color.black_alpha_40)
            .fitsSystemWindows(true)
            .init()
    }


    // 皮肤效果轮播的适配器
    class SkinEffectAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<SkinEffectViewHolder>() {
        /**
         * Null until setItems is called. getItemCount treats null as an empty list.
         */
        private var items: List<String>? = null
        fun setItems(urls: List<String>?) {
            items = urls
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinEffectViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skin_effect_pic, parent, false)
            return SkinEffectViewHolder(view)
        }

        override fun onBindViewHolder(holder: SkinEffectViewHolder, position: Int) {
            // An out-of-range position would throw from get. A null or empty URL skips the image
            // load.
            val url = items?.get(position) ?: ""
            if (!TextUtils.isEmpty(url)) {
                // Each preview is requested at 142 by 300 dp, fitted to that box, then given 20dp
                // rounded corners. The launcher icon shows while the image loads.
                Glide.with(context).load(url)
                    .override(DisplayUtils.dpToPx(context, 142f), DisplayUtils.dpToPx(context, 300f))
                    .fitCenter()
                    .transform(RoundedCorners(DisplayUtils.dpToPx(context, 20f)))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.picView)
            }
        }
    }

    class SkinEffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, then reused on each bind.
         */
        val picView: AsyncImageView = itemView.findViewById(R.id.item_skin_effect_pic_img)
    }

    // item之间的间隔设置类
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first item gets a 20dp left inset and every later item 10dp, so three items add
            // 20 + 10 + 10 = 40dp. A view without an adapter position gets 10dp.
            if (parent.getChildAdapterPosition(view) == 0) { // 如果是第一个item
                outRect.left = DisplayUtils.dpToPx(view.context, 20f)
            } else {
                outRect.left = DisplayUtils.dpToPx(view.context, 10f)
            }
        }
    }
}
