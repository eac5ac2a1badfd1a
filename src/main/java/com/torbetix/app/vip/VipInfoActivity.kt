/*
 * Edits the member profile: name, gender, birthday, address, favourite IP, ID document type and
 * number, and a list of commemoration days. requestData fires two requests, and setupView routes
 * them by type, 1 for member info and 2 for card options, into VipInfoViewModel. Observers in
 * initListener mirror the LiveData back into the views, and formValid switches the submit button
 * on or off. The document type is matched against the card options only once both have arrived,
 * whichever response comes second. anniversaryList is shared by the adapter, the view-model
 * observer and the dialogs, which edit it in place before it is sent with the submit request.
 */
package com.torbetix.app.vip

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetWorkMvvmActivity
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.model.GuestOptionsResponse
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.member.model.MemberCertifiableInfoModel
import com.torbetix.app.memberCenter.MemberCenterNewActivity
import com.torbetix.app.setting.LocationActivity
import com.torbetix.app.setting.widget.BirthdayDialog
import com.torbetix.app.setting.widget.SexDialog
import com.torbetix.app.vip.bean.CommemorationDayBean
import com.torbetix.app.vip.bean.VipInfoResponse
import com.torbetix.app.vip.widget.CommemorationDayDialog
import com.torbetix.app.ticket.widget.dialog.HintDialog
import com.torbetix.app.widget.CommonDialog

import kotlinx.android.synthetic.main.activity_vip.*

import app.vip.binding.AbstractVipInfoBinding
import app.member.util.MemberHelper
import app.extensions.extraOfDefault
import app.extensions.launchActivity
import app.extensions.onClick2
import app.extensions.EditTextUtils
import app.member.cache.VipInfoCache
import app.network.ApiClient
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.TypefaceHelper
import f.l.a.vip.VipInfoViewModel
import app.vip.adapter.CommemorationDayAdapter

import org.greenrobot.eventbus.EventBus

import java.util.Date

class VipInfoActivity : NetWorkMvvmActivity() {
    /**
     * Read from the intent extras, defaulting to false; submitSucess uses it to choose between
     * posting an event and finishing, or opening the member center.
     */
    private val isBack by extraOfDefault("isBack", false)

    lateinit var adapter: CommemorationDayAdapter
    /**
     * Starts at -1, so the first documentType emission whose value differs (for example 1) clears
     * the number. That is why setupView writes govId back 500 ms later.
     */
    var lastType: Int? = -1
    /**
     * The same instance is handed to the adapter, so in-place edits show after a notify call. The
     * viewModel.anniversaryList observer replaces its contents; entries with isAdd true act as the
     * add slot.
     */
    var anniversaryList:ArrayList<CommemorationDayBean> = arrayListOf()
    /**
     * Tracks whether the commemoration list is expanded; it is flipped on each tap of
     * setting_commDay.
     */
    var isShowVipDay = false
    /**
     * Mirrors the latest gender emission and is passed to SexDialog as the preselected value.
     */
    private var sexType = 1
    /**
     * Mirrors documentTypeValid; when false, tapping the type row shows a toast instead of the
     * picker.
     */
    var isChangeDocumenType = true

    lateinit var viewModel:VipInfoViewModel

    companion object {
        /**
         * A null context is ignored, so nothing is launched.
         */
        fun start(context: Context?, isBack: Boolean = false) {
            context?.let { launchActivity(it, VipInfoActivity::class.java, arrayOf("isBack" to isBack)) }
        }
    }


    /**
     * Both results arrive through setupView with type ids 1 and 2; their order is not assumed
     * there.
     */
    override fun requestData(refresh: Boolean) {
        //查询会员信息
        fetchData(1, true, ApiClient.getApi().getMemberInfo(),false)
        //查询证件类型
        fetchData(2, true, ApiClient.getApi().getGuestOptions())
    }

    override fun setupView(type: Int, success: Boolean, response: BaseResponse) {
        when (type) {
            1 -> {
                val vipInfo = response as VipInfoResponse
                val beanData = vipInfo.data
                viewModel.applyVipInfo(beanData)
                //延迟设置证件号码，证件类型变化时会清空证件号码
                val govId = beanData?.govId
                et_info_number.postDelayed({
                    et_info_number.setText(govId)
                }, 500)
                // If card options already came in, the freshly applied document type is matched
                // against them now.
                cardOptions?.apply { if (this.size > 0) {
                    initCardData()
                } }
            }
            2 -> {
                val bean = response as? GuestOptionsResponse
                // If member info already set documentType, the match happens here; otherwise it
                // waits for the type 1 branch.
                bean?.data?.let {
                    cardOptions = it.card_options
                    viewModel.documentType.value?.let {
                        initCardData()
                    }
                }
            }
        }
    }

    //初始选证件类型
    fun initCardData() {
        // Replaces the current document type with the option whose value matches, so content and
        // max_length come from the server list. With no match nothing changes; with duplicates the
        // last match is the one kept. The value is unchanged, so the documentType observer does
        // not clear the number.
        val documentTypeData = viewModel.documentType.value
        val initCardOption = documentTypeData?.value
        cardOptions?.forEach {
            if (it.value == initCardOption) {
                viewModel.setDocumentType(it)
            }
        }
    }

    override fun initView() {
        TypefaceHelper.a(tv_title_import, 5, 5)
        TypefaceHelper.a(tv_title_choose, 5, 5)

        // Each edit is pushed into the view model. The name and number observers compare before
        // calling setText, which stops a text-change loop.
        et_info.doAfterTextChanged { viewModel.setName(it.toString()) }
        et_info_number.doAfterTextChanged { viewModel.setDocumentNumber(it.toString()) }
        //修改导航栏
        vip_title.apply {
            setWhiteImmersionBar(this)
            setBackIconBlack()
        }

        adapter = CommemorationDayAdapter(this, anniversaryList)
        lv_likeIp.adapter = adapter
        lv_likeIp.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                f.g.a.g.h.h.h_2.a(this, parent, view, position, id)
                // Taps on a row go through onCommemorationDayItemListener; the adapter's own
                // listener below covers clicks it reports itself.
                onCommemorationDayItemListener(position)
            }
        }
        adapter.setOnItemClickListener(object : CommemorationDayAdapter.ItemClickListener{
            override fun onItemClick(position: Int) {
                //点击当前的item
                if (position < anniversaryList.size){
                    val anniversaryListBean = anniversaryList[position]
                    if (anniversaryList[position].isAdd){
                        (CommemorationDayDialog.Companion).show(this@VipInfoActivity,anniversaryListBean) {
                            // After the dialog callback, a new add slot of type "3" is appended
                            // while the list is under 10. At size 9 it grows to 10; at size 10
                            // nothing is appended.
                            if (anniversaryList.size < 10){
                                anniversaryList.add(CommemorationDayBean(resources.getString(R.string.vip_other_birthday),"3","","",0,true))
                            }
                            adapter.notifyDataSetInvalidated()
                        }
                    }else{
                        // Only type "3" entries can be deleted, and only after SURE in the
                        // HintDialog.
                        if (anniversaryListBean.type == "3"){
                            HintDialog().apply {
                                setCallback {
                                    when(it){
                                        HintDialog.ButtonType.SURE->{
                                            //修改数据
                                            anniversaryList.removeAt(position)
                                            // After a removal, an add slot is put back at the end
                                            // unless the last entry already is one.
                                            if (!anniversaryList[anniversaryList.size-1].isAdd){
                                                anniversaryList.add(CommemorationDayBean(resources.getString(R.string.vip_other_birthday),"3","","",0,true))
                                            }
                                            adapter.notifyDataSetChanged()}
                                        else->{}
                                    }}}.run {
                                showSafely(this@VipInfoActivity.supportFragmentManager)
                            }
                        }
                    }
                }
            }
        })
        setting_commDay.setRightArrowResult(R.drawable.icon_reservation_expand_retract)
    }

    override fun netError(refresh: Boolean, type: Int, errorMessage: String) {
        super.netError(refresh, type, errorMessage)
        // The raw error message is shown after the base class has handled the failure.
        Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show()
    }

    fun onCommemorationDayItemListener(position: Int) {
        // The add slot opens the commemoration dialog with the same 10-entry cap; any other entry
        // goes to editBirthday, which checks its updateTime first.
        val anniversaryListBean = anniversaryList[position]
        if (anniversaryListBean.isAdd){
        (CommemorationDayDialog.Companion).show(this,anniversaryListBean) {
                if (anniversaryList.size < 10){
                    anniversaryList.add(CommemorationDayBean(resources.getString(R.string.vip_other_birthday),"3","","",0,true))
                }
                adapter.notifyDataSetInvalidated()
            }
        }else{
            editBirthday(position)
        }
    }

    // 0 或与当前不是同一年时返回 true
    fun isSameYear(updateTime: Long): Boolean {
        // Example: updateTime 0 returns true, and a timestamp from the current year returns false.
        // Date.year counts from 1900 for both values, so comparing them is consistent.
        if (updateTime == 0L){
            return true
        }else{
            val date1 = Date(updateTime)
            val date2 = Date()
            return date1.year != date2.year
        }
    }
    /**
     * Stays null until the type 2 response arrives; until then ChooseCardDialog receives null.
     */
    private var cardOptions : ArrayList<CardOptionsBean>? = null
    /**
     * Position last picked in ChooseCardDialog, starting at 0 whatever type was loaded. It is
     * updated only when the picked value is non-null.
     */
    private var selectedIndex = 0
    private fun showCardDialog() {
        ChooseCardDialog.show(this, cardOptions, selectedIndex) { value, pos ->
            value?.let {
                viewModel.setDocumentType(it)
                selectedIndex = pos
            }
        }
    }
    fun showEditBirthdayDialog(position:Int) {
        val anniversaryListData = anniversaryList[position]
        // An empty display date gives the picker no default; otherwise the text is converted with
        // the current language's pattern.
        val defaultDate = if (anniversaryListData.anniversaryShowDate.isNullOrEmpty()){
            null
        }else{
            val birthdayDate = parseDateToMillis(anniversaryListData.anniversaryShowDate);
            birthdayDate
        }
        (BirthdayDialog.Companion).show(this,defaultDate){
            // The stored anniversaryDate is replaced only for a non-null pick. The display date
            // becomes the converted text, or empty.
            val formattedDate = convertDateFormat(it)
            if (it != null){
                anniversaryListData.anniversaryDate =  viewModel.formatBirthday(it)
            }
            anniversaryListData.anniversaryShowDate = formattedDate.orEmpty()
            //更新adapter
            adapter.notifyDataSetChanged()
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so values left in VipInfoCache are applied here.
        val cityBean = VipInfoCache.INSTANCE.getCachedCityInfo()
        val avatarInfo = VipInfoCache.INSTANCE.getCachedIpInfo()

        //地区信息
        if (cityBean != null && !TextUtils.isEmpty(cityBean.countryCode)) {
            // Chinese names or English names are joined with double spaces. trim only strips the
            // outer ends, so an empty country leaves "province  city".
            if (LanguageHelper.isChinese()){
                viewModel.setAddress("${cityBean.country}  ${cityBean.province}  ${cityBean.city}".trim())
            }else{
                viewModel.setAddress("${cityBean.countryEn}  ${cityBean.provinceEn}  ${cityBean.cityEn}".trim())
            }
            //更新提交数据的国家
            viewModel.setMemberInfo(cityBean)
        }
        avatarInfo?.let {
            viewModel.setAvatarModel(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Overwrites the cached city with a new empty model, so the next instance does not start
        // from this one's choice.
        VipInfoCache.INSTANCE.saveCityInfo(MemberCertifiableInfoModel())
    }

    override fun setRootView() {
        val vipBinding = DataBindingUtil.setContentView<AbstractVipInfoBinding>(
            this,
            R.layout.activity_vip
        )
        // viewModel is lateinit and first assigned here; every observer and listener in
        // initListener reads it.
        viewModel = ViewModelProvider(this).get(VipInfoViewModel::class.java)
        vipBinding.viewModel = viewModel
        vipBinding.lifecycleOwner = this
    }

    override fun initListener() {

        viewModel.name.observe(this){
            // The comparison keeps the view-model echo from resetting the text and cursor while
            // the user types.
            if (it != et_info.text.toString()) et_info.setText(it)
        }
        viewModel.birthday.observe(this){
            setting_birthday.setText(it)
        }
        viewModel.gender.observe(this){
            setting_sex.setText(viewModel.getGenderText(it))
            sexType = it
        }
        viewModel.address.observe(this){
            setting_location.setText(it)
        }
        viewModel.avatarModel.observe(this){
            it.ipName?.let {
                setting_likeIp.setText(it)
            }
        }
        viewModel.documentNumber.observe(this){
            if (it != et_info_number.text.toString()) et_info_number.setText(it)
            // The asterisk is shown only while the number is empty.
            imv_asterisk_number.visibility = if (TextUtils.isEmpty(it)){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
        viewModel.documentType.observe(this) {
            it.content?.let { content ->
                setting_type.setText(content)
            }
            val editable = viewModel.documentNumberValid.value ?: true
            et_info_number.isEnabled = editable &&!TextUtils.isEmpty(it.content)
            it.max_length?.let {
                EditTextUtils.setMaxLength(et_info_number, it.toInt())
            }
            //切换不同证件类型时，清空输入框内容
            if (lastType != null && it.value != lastType) {
                viewModel.setDocumentNumber("")
            }
            lastType = it.value
        }
        viewModel.documentNumberValid.observe(this){
            val currentType = viewModel.documentType.value
            et_info_number.isEnabled = it && (currentType == null || !TextUtils.isEmpty(currentType.content))
        }
        viewModel.documentTypeValid.observe(this){
            isChangeDocumenType = it
        }
        viewModel.formValid.observe(this){
            // formValid drives the button's look and whether it is clickable; the typeface call is
            // repeated after each restyle.
            if (it) {
                tv_sure.setBackgroundResource(R.drawable.bg_theme_radius_25)
                tv_sure.setTextColor(AppNative.getColor(R.color.white))
                tv_sure.isClickable = true
            } else {
                tv_sure.setBackgroundResource(R.drawable.bg_ececec_radius_25)
                tv_sure.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                tv_sure.isClickable = false
            }
            TypefaceHelper.a(tv_sure, 5, 5)
        }
        viewModel.anniversaryList.observe(this){
            anniversaryList.clear()
            anniversaryList.addAll(it)
            adapter.notifyDataSetChanged()
        }

        setting_birthday.onClick2{
            // The birthday is editable only when the view model's updateTime is 0 or falls in
            // another year. In that case a confirm dialog leads to the picker, and otherwise a
            // toast is shown.
            val isSameYear = isSameYear(viewModel.updateTime)
            if (isSameYear){
                (CommonDialog.Companion).show(this,AppNative.getString(R.string.vip_day_edit_tip),AppNative.getString(R.string.cancel), AppNative.getString(R.string.sure),!isSameYear, false, null){
                    if (isSameYear){
                        (BirthdayDialog.Companion).show(this,parseDateToMillis(viewModel.birthday.value)){
                            val formattedDate = convertDateFormat(it)
                            viewModel.setBirthday(formattedDate)
                        }
                    }
                }
            }else{
                ToastUtils.show(R.string.vip_day_edit_not_tip)
            }
        }

        setting_sex.onClick2{
            SexDialog.show(this, sexType, true) {
                viewModel.setGender(it)
            }
        }

        setting_location.onClick2{
            LocationActivity.start(this,"vipInfo")
        }
        setting_likeIp.onClick2{
            ChooseIpActivity.start(this,viewModel.avatarModel.value?.ipId)
        }
        // 会员信息纪念日
        setting_commDay.onClick2{
            // Expanding shows the list with an up arrow and a close hint; collapsing restores the
            // edit hint and the expand icon.
            isShowVipDay = !isShowVipDay
            Log.i("会员信息","纪念日点击：${isShowVipDay}")
            if (isShowVipDay){
                lv_likeIp.visibility = View.VISIBLE
                setting_commDay.setInfoHint(resources.getString(R.string.coupon_list_more_close))
                setting_commDay.setRightArrowResult(R.drawable.i_arrow_up)
            }else{
                lv_likeIp.visibility = View.GONE
                setting_commDay.setInfoHint(resources.getString(R.string.vip_edit_hint))
                setting_commDay.setRightArrowResult(R.drawable.icon_reservation_expand_retract)
            }
        }
        // 更改会员证件
        setting_type.onClick2{
            if (isChangeDocumenType) {
                showCardDialog()
            }else{
                ToastUtils.show(R.string.vip_document_edit_not_tip)
            }
        }

        // 提交会员数据
        tv_sure.onClick2{
                // Submit type 0; the request is built from the view model plus the current
                // anniversaryList. The result lands in submitSucess.
                submitData(0, ApiClient.getApi().editMemberInfo(viewModel.buildVipInfoRequest(anniversaryList)));
        }

        //证件号码输入完成时提示
        et_info_number.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning false lets the default IME handling continue after the toast.
                ToastUtils.show(R.string.vip_document_edit_not_tip)
            }
            false
        }

        //清空证件号码
        imv_delete.onClick2{
            // Clearing the text fires doAfterTextChanged, so the view model gets "" and the
            // asterisk reappears.
            et_info_number.setText("")
        }
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_member_center_benefits"
    }

    override fun submitSucess(type: Int, response: BaseResponse) {
        super.submitSucess(type, response)
        // When isBack is true, a MemberHelper event is posted and the screen closes at once.
        // Otherwise the member center opens and this screen finishes 1000 ms later.
        if (isBack){
            EventBus.getDefault().post(MemberHelper())
            finish()
        }else{
            MemberCenterNewActivity.start(this)
            tv_sure.postDelayed({
                finish()
            }, 1000)
        }

    }

    private fun  parseDateToMillis(dateString: String?): Long? {
        // A null string gives null. The pattern must match what convertDateFormat produces for the
        // same language.
        return if (LanguageHelper.isChinese()) {
            dateString?.let { DateHelper.instance.b(it, "yyyy年MM月dd日")?.time }
        }else{
            dateString?.let { DateHelper.instance.b(it, "yyyy-MM-dd")?.time }
        }
    }

    private fun convertDateFormat(dateString: String?): String? {
        // In Chinese, the picker string and "yyyy-MM-dd" are handed to DateHelper, falling back to
        // 0L when that yields null. The millis are then handed back with the Chinese pattern.
        // Other languages defer to the view model's formatBirthday.
        if (LanguageHelper.isChinese()) {
            val millis = DateHelper.instance.b(dateString,"yyyy-MM-dd")?.time ?: 0L
            val formattedDate = DateHelper.instance.a(millis, "yyyy年MM月dd日")
            return formattedDate
        }else{
            return viewModel.formatBirthday(dateString)
        }
    }

    fun editBirthday(position:Int) {
        val anniversaryListData = anniversaryList[position]
        // Uses the entry's own updateTime rather than the view model's. The same hint id selects
        // the confirm text, or the refusal text shown as a toast.
        val isSameYear = isSameYear(anniversaryListData.updateTime)
        val msg = if (!isSameYear){
            R.string.vip_commemoration_day_edit_not_tip
        }else{
            R.string.vip_commemoration_day_edit_tip
        }
        val hint = AppNative.getString(msg)
        if (isSameYear){
            (CommonDialog.Companion).show(this,hint,AppNative.getString(R.string.cancel), AppNative.getString(R.string.sure),!isSameYear, false, null){
                if (isSameYear){
                    showEditBirthdayDialog(position)
                }
            }
        }else{
            ToastUtils.showText(hint)
        }
    }


}
