/*
 * Shows a pass-holder's card covers and editable personal details, loads them, and submits the
 * edits. requestData clears the cached region and then fetches the card as request type 0.
 * setupView stores the result in memberDetail, copies display fields onto each cover, builds the
 * horizontal card list, and binds the first cover and the details. Swiping reports pages through
 * onPageChange, which sets coverIndex for the background and for submission. The submit button
 * validates the phone and birthday, may ask for confirmation, and then submitInfo sends the form
 * with the region from CertifiableInfoCache as request type 1, which is handled in submitSucess.
 * mType switches between the edit and success layouts and the navigation that follows.
 */
package com.torbetix.app.member

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.util.dp
import app.extensions.onClick
import app.extensions.setTColor
import app.extensions.setupRecyclerView
import app.login2.SecureStrings
import app.member.adapter.MemberEditCardAdapter
import app.member.cache.CertifiableInfoCache
import app.member.privilege.decoration.RecyclerViewBuilder
import app.member.privilege.decoration.ScrollPreloader
import app.network.ApiClient
import app.util.ActivityStackUtil
import app.util.CodeUtil
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.ThemeHelper
import app.util.crypto.CipherUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.model.DetailDTO
import com.torbetix.app.member.model.MemberCertifiableInfoModel
import com.torbetix.app.member.model.MemberCertifiedUpdateInfoRequest
import com.torbetix.app.member.model.MemberCertifiedUpdateResponse
import com.torbetix.app.member.model.MemberDetailInfoModel
import com.torbetix.app.member.model.MemberInfoResponse
import com.torbetix.app.member.widget.MemberEditInfoView
import com.torbetix.app.memberCenter.MemberCenterNewActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import java.lang.ref.WeakReference

/**
 * Implements the page listener so the card preloader can report which cover is centered.
 */
class MemberEditInfoActivity : NetworkTempleteActivity(), ScrollPreloader.OnPageChangeListener {

    /**
     * 页面类型，取值 MEMBER_EDIT_TYPE 或 MEMBER_SUCCESS_TYPE
     */
    private val mType: String by ExtraUtils.extraOfDefault(TYPE,MEMBER_EDIT_TYPE)
    /**
     * 是否有设置过生日
     */
    private val isSetBirth : Boolean by ExtraUtils.extraOfDefault("isSetBirth",false)
    /**
     * Ticket code sent with both the card fetch and the update request; it may be null.
     */
    private val mTicketCode: String? by ExtraUtils.extraOf(TICKET_CODE)
    /**
     * Defaults to empty. Null or empty sends an empty string to getYearCard and, after a
     * successful submit, opens the member center instead of finishing.
     */
    private val cardLevelId: String? by ExtraUtils.extraOfDefault(MEMBER_CARD_LEVEL_ID,"")
    /**
     * Horizontal, non-reversed manager created on first use and handed to setupRecyclerView in
     * setupView.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    /**
     * Stays null until a type-0 response arrives, and is rebuilt on each such response.
     */
    private var coverAdapter: MemberEditCardAdapter? = null
    /**
     * Last card response data. bindCover treats a null value as an empty cover list, and
     * submitInfo then skips the cover fields and the birthday analytics entry.
     */
    private var memberDetail: MemberDetailInfoModel? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_member_edit_info
    }

    override fun initListener() {
        findViewById<AppTextView>(R.id.member_edit_submit)?.onClick {
            // The phone is only checked when it is non-empty and either differs from the number
            // loaded in bindDetail, or its code changed and is now 86. For example, the loaded
            // number with code 852 switched to 86 is validated, while an untouched phone skips
            // checkPhone.
            if (!TextUtils.isEmpty(findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneText())){
                if(findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneText()!=oldPhone || (oldPhoneCode != findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneCode() && findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneCode() =="86")) {
                    if (!SecureStrings.checkPhone(findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneText(), findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneCode())) {
                        ToastUtils.show(R.string.member_edit_phone_tip)
                        return@onClick
                    }
                }
            }
            // An empty birthday blocks submission with a toast.
            if (findViewById<MemberEditInfoView>(R.id.member_info_ll).getBirthdayStr().isEmpty()){
                ToastUtils.show(CodeUtil.getStringFromRes( R.string.member_edit_birthday_tip))
                return@onClick
            }
            AnalyticsTracker.track("click_certify_passholder_confirm")
            // When getIsNullBirthDay reports true, a dialog runs first, with CancelPopupTracker,
            // which only records an event, and a lambda calling submitInfo as its actions.
            // Otherwise submission is immediate.
            if(findViewById<MemberEditInfoView>(R.id.member_info_ll).getIsNullBirthDay() == true && findViewById<MemberEditInfoView>(R.id.member_info_ll).getBirthdayStr().isNotEmpty() ) {
                (CommonDialog.Companion).show(
                    this,
                    CodeUtil.getStringFromRes(R.string.member_edit_birthday_desc),
                    CodeUtil.getStringFromRes(R.string.member_edit_birthday_cancel),
                    CodeUtil.getStringFromRes(R.string.member_edit_birthday_sure),
                    CancelPopupTracker.instance,
                    {
                        submitInfo()
                    }
                )
            }else{
                submitInfo()
            }
        }
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.member_edit_title))
        findViewById<TitleBar>(R.id.member_edit_title).getCenterTxt()?.setTColor(R.color.white)
        // Hands the loading view to the base activity's mLoadingView.
        mLoadingView = findViewById(R.id.loadingView)
        findViewById<AsyncImageView>(R.id.member_edit_background_view).setNoAnimate(true)
        // The layout and texts are set by page type before any data loads; for the edit type,
        // setupView later replaces the description.
        applyTypeStyle()
        findViewById<MemberEditInfoView>(R.id.member_info_ll).setType(mType)
        findViewById<MemberEditInfoView>(R.id.member_info_ll).updatePhoneMaxWidth()
    }

    /**
     * Only code 210013 shows a common error with its message on the loading view; every other code
     * is ignored here.
     */
    override fun netError2(onlyCache: Boolean, type: Int, code: Int, errorMessage: String) {
        when(code){
            210013 -> {
                findViewById<LoadingView>(R.id.loadingView).showCommonError(errorMessage,code,true)
            }
            else ->{

            }
        }
    }

    /**
     * Edit type: hides the status, clears the description with a 25dp top margin, hides the
     * birthday arrow and labels submit as save. Success type: hides the title bar and places the
     * status 35dp plus the status-bar height from the top. Any other mType value changes nothing.
     */
    private fun applyTypeStyle() {

        when(mType){
            MEMBER_EDIT_TYPE ->{
                findViewById<AppTextView>(R.id.member_certification_status).visibility = View.GONE
                findViewById<AppTextView>(R.id.member_certification_desc)?.text = ""
                (findViewById<AppTextView>(R.id.member_certification_desc).layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtils.dp2px(25)
                }.let {
                    findViewById<AppTextView>(R.id.member_certification_desc).layoutParams = it
                }
                findViewById<MemberEditInfoView>(R.id.member_info_ll).getBirthDayArrowView().visibility = View.GONE
                findViewById<AppTextView>(R.id.member_edit_submit)?.text = CodeUtil.getStringFromRes(R.string.member_info_save)
            }

            MEMBER_SUCCESS_TYPE -> {

                findViewById<TitleBar>(R.id.member_edit_title).visibility = View.GONE
                findViewById<AppTextView>(R.id.member_edit_submit)?.text = CodeUtil.getStringFromRes(R.string.member_certified_submit)
                findViewById<AppTextView>(R.id.member_certification_desc)?.text = CodeUtil.getStringFromRes(R.string.member_success_tip)
                (findViewById<AppTextView>(R.id.member_certification_status).layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtils.dp2px(35) + DisplayUtils.getStatusBarHeight(this@MemberEditInfoActivity)
                }.let {
                    findViewById<AppTextView>(R.id.member_certification_status).layoutParams = it
                }
                findViewById<AppTextView>(R.id.member_certification_status).text = CodeUtil.getStringFromRes(R.string.member_certifiable_success)
            }
        }
    }

    /**
     * Only request type 0, the card fetch, is handled; other types are ignored.
     */
    override fun setupView(type: Int, onlyCache: Boolean, response: BaseResponse) {

        when (type) {
            0 -> {
                (response as? MemberInfoResponse)?.data?.apply {
                    memberDetail = this

                    // Copies name, card name and validity dates from each cover's own detail onto
                    // that cover. Null covers are skipped, and a null detail sets those fields to
                    // null.
                    cover_list?.forEach {
                        it?.apply {
                            name = detail?.product_name
                        }
                        it?.apply {
                            cardName = detail?.gov_id
                        }
                        it?.apply {
                            dateStart = detail?.valid_from
                        }
                        it?.apply {
                            dateEnd = detail?.valid_to
                        }

                    }
                    when(mType){

                        MEMBER_EDIT_TYPE ->{
                            // More than one cover picks the plural tip; zero or one cover picks
                            // the single-card tip.
                            findViewById<AppTextView>(R.id.member_certification_desc)?.text = if((cover_list?.size?:0) >1) CodeUtil.getStringFromRes(R.string.member_edit_tip ) else CodeUtil.getStringFromRes(R.string.member_edit_one_tip)
                        }
                    }
                    //设置卡片显示
                    findViewById<RecyclerView>(R.id.card_recycler_view).let {
                        // The second argument is true only for the success type.
                        coverAdapter = MemberEditCardAdapter(it, mType == MEMBER_SUCCESS_TYPE)
                    }
                    coverAdapter?.also {
                        findViewById<RecyclerView>(R.id.card_recycler_view)?.apply {
                            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    // setPadding resolves to the RecyclerView itself, not the
                                    // margin params: 20.5dp on each side for several cards, 20dp
                                    // for one. The params are reassigned unchanged.
                                    if((cover_list?.size?:0) >1){
                                        setPadding(
                                            20.5F.dp.toInt(),
                                            0,
                                            20.5F.dp.toInt(),
                                            0
                                        )
                                    }else{
                                        setPadding(
                                            20F.dp.toInt(),
                                            0,
                                            20F.dp.toInt(),
                                            0
                                        )
                                    }
                            }.let {
                                    layoutParams = it
                            }
                            setupRecyclerView(Adapter = it,layoutManager = this@MemberEditInfoActivity.layoutManager)
                            RecyclerViewBuilder.factory.create(this)
                                .apply {
                                    // reset runs before the data is set. The page listener and
                                    // paging setup are added only when there is more than one
                                    // cover, so a single card never reports a page change and
                                    // coverIndex stays at -1.
                                    reset()
                                    it.setData(cover_list as List<com.torbetix.app.member.model.IMemberInfoCard>?)
                                    if((cover_list?.size?:0) >1) {
                                        getPreloader().setOnPageChangeListener(this@MemberEditInfoActivity)
                                        configure(300, 8.67F.dp.toInt(), 0.867F, 0.51F)
                                    }
                                }
                        }
                    }
                    // Shows the first cover's background. coverIndex is not set here, so
                    // submitInfo falls back to index 0 until the list reports a page.
                    bindCover(0)
                    // Must run after the list is set up, because it measures the info view and
                    // card list after layout.
                    updateScrollBottomHeight()
                    when(mType){

                        // The edit type binds the response's detail directly.
                        MEMBER_EDIT_TYPE -> bindDetail(detail,false)

                        MEMBER_SUCCESS_TYPE ->{
                            // When show_tips is true, the dialog decides the fields and the
                            // response's own detail is not bound. Cancel clears the form through
                            // bindDetail(null, true), and confirm restores original_detail through
                            // OriginalDetailRestoreAction.
                            if (show_tips == true){
                                (CommonDialog.Companion).show(this@MemberEditInfoActivity,
                                    tips_message?:"",
                                    CodeUtil.getString(R.string.cancel),
                                    CodeUtil.getString(R.string.my_pass_ok),
                                    {
                                        AnalyticsTracker.track("click_my_passholder_auto_full_ups_cancel")
                                        bindDetail(null,true)
                                    },
                                    OriginalDetailRestoreAction(this@apply, this@MemberEditInfoActivity)
                                )
                            }else {
                                bindDetail(detail,false)
                            }
                        }
                    }
                }
            }
            else ->{

            }
        }
    }

    /**
     * Handles type 1 only. The success type first goes to tab 3. Then the page finishes if
     * isSetBirth was passed or cardLevelId is non-empty; otherwise it opens the member center with
     * true. For example, isSetBirth false with cardLevelId "" opens the member center.
     */
    override fun submitSucess(type: Int, response: BaseResponse) {

        when(type){

            1 ->{
                (response as? MemberCertifiedUpdateResponse)?.apply {
                    if (mType == MEMBER_SUCCESS_TYPE){
                        ActivityStackUtil.gotoTab3()
                    }
                    if(isSetBirth){

                        finish()
                    }else{
                        if(cardLevelId.isNullOrEmpty()){
                            MemberCenterNewActivity.start(this@MemberEditInfoActivity,true)
                        }else{
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * The arrive event id depends on the page type; every type other than edit uses the result
     * event.
     */
    override fun onCdpArriveEventId(): String {
        return when(mType){
            MEMBER_EDIT_TYPE-> "arrive_member_center_passholder_list"
            else -> "arrive_certify_passholder_result"
        }
    }

    /**
     * super runs first, and the success type then also jumps to tab 3.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(mType == MEMBER_SUCCESS_TYPE){
            ActivityStackUtil.gotoTab3()
        }
    }

    private fun submitInfo(){
        val birthdayStr = findViewById<MemberEditInfoView>(R.id.member_info_ll).getBirthdayStr()
        val gender = findViewById<MemberEditInfoView>(R.id.member_info_ll).getGenderValue()
        val name = findViewById<MemberEditInfoView>(R.id.member_info_ll).getMemberInfoName()
        val phone = findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneText()
        val country_code = findViewById<MemberEditInfoView>(R.id.member_info_ll).getPhoneCode()
        // The region comes from the cache that bindDetail fills, not from the response directly.
        val countryModel= CertifiableInfoCache.INSTANCE.getCachedCertifiableInfo()
        val requestModel = MemberCertifiedUpdateInfoRequest().apply {
            ticket_code = mTicketCode
            birth_date = birthdayStr
            // A null gender is sent as "0".
            this.gender = (gender?:0).toString()
            this.name = name
            county = countryModel?.country
            county_en = countryModel?.countryEn
            county_code = countryModel?.countryCode
            province = countryModel?.province
            province_en = countryModel?.provinceEn
            province_code = countryModel?.provinceCode
            city = countryModel?.city
            city_en = countryModel?.cityEn
            city_code = countryModel?.cityCode
            phone_code = country_code
            // An empty phone is sent as an empty string; any other value is encrypted with
            // CipherUtils before sending.
            this.phone_no = if(phone.isEmpty()) "" else CipherUtils.encrypt(phone, "YOUR_PHONE_ENCRYPTION_KEY")

        }
        val tmpList = mutableListOf<Pair<String,String?>>()
        memberDetail?.apply {
            if(cover_list?.isNotEmpty() == true) {
                // A coverIndex of -1 means no page was reported, so the first cover is used;
                // otherwise the last reported page is used. For example, after swiping to page 2,
                // cover_list[2] supplies the cover fields.
                val coverModel = memberDetail?.cover_list?.get(if (coverIndex != -1) coverIndex else 0)
                requestModel.apply {
                    cover = coverModel?.bgUrl
                    this.mainCover = coverModel?.mainCover
                    this.background = coverModel?.background
                    this.color = coverModel?.color
                    this.theme = coverModel?.theme
                    this.bigCard = coverModel?.bigCard
                    this.textColor = coverModel?.textColor
                    this.memberCenterCard = coverModel?.memberCenterCard
                    this.memberBackground = coverModel?.memberBackground
                }
                // toString turns a missing theme or cover into the text "null".
                tmpList.add("theme_title" to coverModel?.theme.toString())
                tmpList.add("url" to coverModel?.mainCover.toString())
            }
            // The birthday entry is added only when memberDetail is non-null.
            tmpList.add("passholder_birthday" to birthdayStr)
        }
        // With no cached region, the value becomes "null null null".
        tmpList.add("passholder_country" to "${countryModel?.country} ${countryModel?.province} ${countryModel?.city}" )
        tmpList.add("passholder_name" to name)
        // The event name depends on the page type; any other type sends no event but still
        // submits.
        when(mType){

            MEMBER_EDIT_TYPE -> {
                AnalyticsTracker.onEvent("click_certify_passholder_confirm_popup_confirm", tmpList.toMap())
            }
            MEMBER_SUCCESS_TYPE -> {
                AnalyticsTracker.onEvent("click_my_passholder_save", tmpList.toMap())
            }
        }
        // Sent as request type 1, which submitSucess matches.
        submitData(1, ApiClient.getApi().updateMemberCard(requestModel))
    }

    /**
     * An empty model replaces the cached region before each fetch; bindDetail later refills it
     * from the response.
     */
    override fun requestData(onlyCache: Boolean) {
        //重置地区信息缓存
        CertifiableInfoCache.INSTANCE.saveCertifiableInfo(MemberCertifiableInfoModel())
        fetchData(0, onlyCache, ApiClient.getApi().getYearCard(mTicketCode,cardLevelId?:""))
    }

    override fun reSubmitData() {
        // Retries by fetching again with onlyCache set to true.
        requestData(true)
    }

    override fun onResume() {
        super.onResume()

        // Re-applies the cached region on every resume, so a change made to CertifiableInfoCache
        // while paused shows on return.
        CertifiableInfoCache.INSTANCE.getCachedCertifiableInfo().let {
            findViewById<MemberEditInfoView>(R.id.member_info_ll).setMemberCityInfo(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDetail(model: DetailDTO?,isSet: Boolean){
        oldPhone = model?.phone_no
        oldPhoneCode = model?.phone_code
        findViewById<MemberEditInfoView>(R.id.member_info_ll).bindDetail(model,isSet)
        val countryModel = MemberCertifiableInfoModel()
        countryModel.apply {
            countryCode = model?.county_code
            country = model?.country
            countryEn = model?.county_en
            provinceCode = model?.province_code
            province = model?.province
            provinceEn = model?.province_en
            cityCode = model?.city_code
            city = model?.city
            cityEn = model?.city_en
        }
        CertifiableInfoCache.INSTANCE.saveCertifiableInfo(countryModel)
        findViewById<MemberEditInfoView>(R.id.member_info_ll).setMemberCityInfo(countryModel)
    }

    private var backgroundRef: WeakReference<Drawable?>? = null
    /**
     * With a null or empty cover list, it fixes the card list height at 180dp and loads no
     * background. Otherwise position must be a valid index: the current background drawable, if
     * any, becomes the placeholder before the cover's background URL loads.
     */
    private fun bindCover(position: Int) {

            if (memberDetail?.cover_list.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.card_recycler_view)?.apply {
                    layoutParams.apply {
                        height = DensityUtils.dp2px(180)
                    }.let {
                        layoutParams = it
                    }
                }
                return
            }
            val model = memberDetail?.cover_list?.get(position)
            findViewById<AsyncImageView>(R.id.member_edit_background_view).apply {
                drawable?.apply {
                    backgroundRef = WeakReference(this)
                    backgroundRef?.get()?.apply {
                        setPlaceholderImageDrawable(this)
                    }?:run{
                        if (ThemeHelper.instance.isDarkMode(this@MemberEditInfoActivity)){
                            setPlaceholderId(R.color.color_placeholder_my_ticket, true)
                        }else{
                            setPlaceholderId(R.color.color_theme, true)
                        }
                    }
                }
                loadUrl(model?.background)
            }
    }
    /**
     * -1 until the card list reports a page.
     */
    private var coverIndex = -1

    override fun onPageChange(position: Int) {
        // The reported position picks the cover that gets submitted.
        coverIndex = position
        // bindCover also swaps the page background to this cover.
        bindCover(coverIndex)
    }
    /**
     * 修改前的手机号及区号
     */
    private var oldPhone : String? = ""
    private var oldPhoneCode : String? = ""

    /**
     * Posts twice so measurements are read after layout. It adds the scroll view top, the info
     * view height, the info view top once the card list has laid out, and 100dp. For example, 80 +
     * 600 + 300 + 300 (100dp at 3x) gives a 1280px bottom spacer.
     */
    private fun updateScrollBottomHeight() {
        findViewById<MemberEditInfoView>(R.id.member_info_ll).post {
            val h1 = findViewById<NestedScrollView>(R.id.member_edit_scroll).let { it.top}
            val h2 = findViewById<MemberEditInfoView>(R.id.member_info_ll).let { it.height}
            findViewById<RecyclerView>(R.id.card_recycler_view).post {
                val h3 = findViewById<MemberEditInfoView>(R.id.member_info_ll).top
                val h4 = 100.dp
                findViewById<MemberEditInfoView>(R.id.member_info_ll).setScrollBottomViewHeight(h1+h2+h3+h4)
            }
        }
    }

    companion object {

        /**
         * 页面类型
         */
        const val TYPE = "type"
        const val TICKET_CODE = "ticketCode"
        const val MEMBER_CARD_LEVEL_ID= "member_card_level_id"
        /**
         * Used as mType's default, so a launch without a type opens the edit layout.
         */
        const val MEMBER_EDIT_TYPE = ""
        const val MEMBER_SUCCESS_TYPE = "1"
        /**
         * The isSetBirth and cardLevelId extras decide where submitSucess goes after a successful
         * save.
         */
        fun start(
            context: Context,
            type: String,
            ticketCode: String?,
            isSetBirth: Boolean = false,
            cardLevelId: String? = "",
        ) {

            ActivityLauncher.launch(
                context, MemberEditInfoActivity::class.java,
                TYPE to type,
                TICKET_CODE to ticketCode,
                "isSetBirth" to isSetBirth,
                MEMBER_CARD_LEVEL_ID to cardLevelId
            )
        }
    }

}
