/*
 * Adds a new guest or edits an existing one, depending on whether a guest was passed in the "data"
 * extra. initView fills the form from that guest, then request 1 loads card types and person
 * types, and in edit mode request 2 reloads the card number. Every edit to the name, card type,
 * card number or person type reruns validateInput, which enables or disables the submit button
 * using the shared fields cardType, cardNumber and mPersonTypeInt. Submitting calls saveGuest as
 * request 0, and deleting submits request 1; both results go through submitSucess, which posts an
 * EventBus event and finishes the screen.
 */
package com.torbetix.app.guest

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.model.GuestOptionsBean
import com.torbetix.app.guest.model.GuestOptionsResponse
import com.torbetix.app.guest.widget.CancleTitleBar
import com.torbetix.app.guest.widget.ChooseCardDialog
import com.torbetix.app.order.edit.model.GuestDetailResponse
import com.torbetix.app.order.edit.model.GuestListResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.ClearEditText
import com.torbetix.app.widget.layout.QMUIButton
import com.torbetix.app.widget.layout.QMUILinearLayout

import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.EditTextUtils
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.extensions.onClickView
import app.model.guest.GuestDataHolder
import app.model.guest.GuestWrapper
import app.model.guest.TokenHolder
import app.network.ApiClient
import app.order.edit.adapter.ConfirmDialogHelper
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.alarm.ToastUtils
import guest.card.GuestCardHelper
import f.g.a.g.h.h.h_2
import org.greenrobot.eventbus.EventBus

class AddGuestActivity : NetworkTempleteActivity() {
    /**
     * Extras are read through ExtraUtils delegates; a null "data" means add mode, "isShow"
     * defaults to false and "type" defaults to 2, which picks the page event names in
     * trackPageEvent.
     */
    private val mDataProperty = ExtraUtils.extraOf<GuestListResponse.GuestListData?>("data")
    private val isShowCardNumProperty = ExtraUtils.extraOfDefault("isShow", false)
    private val mTypeProperty = ExtraUtils.extraOfDefault("type", 2)

    private val mData by mDataProperty
    private val isShowCardNum by isShowCardNumProperty
    private val mType by mTypeProperty

    /**
     * Zero means no card type is chosen and fails validateInput; the value 1 hides the person-type
     * group and drops the person-type requirement.
     */
    var cardType = 0
    /**
     * Filled from the request 1 response and null until then; lookups on it give the length limits
     * for the number field and the dialog's preselected row.
     */
    var cardTypeList: ArrayList<CardOptionsBean>? = null
    /**
     * Index into cardTypeList that preselects a row in ChooseCardDialog; set once by
     * matchCardTypeIndex, then by each dialog pick.
     */
    var selectedIndex: Int? = null
    /**
     * Holds the tag of the checked person-type radio button; empty means none is chosen.
     */
    var mPersonTypeInt = ""
    /**
     * Kept in step with the card number field by its listeners; validateCardNumber checks lengths
     * against this copy, not the field.
     */
    var cardNumber = ""

    private val isAddMode: Boolean
        get() = mData == null

    override fun getLayoutId(): Int = R.layout.activity_add_guest

    companion object {
        /**
         * A null context starts nothing; the defaults open the screen in add mode with analytics
         * type 2.
         */
        fun startActivity(
            context: Context?,
            data: GuestListResponse.GuestListData? = null,
            isShow: Boolean = false,
            type: Int? = 2
        ) {
            context?.let {
                ActivityLauncher.startActivity(
                    it,
                    AddGuestActivity::class.java,
                    "data" to data,
                    "isShow" to isShow,
                    "type" to type
                )
            }
        }
    }

    /**
     * Each listener below ends in validateInput, so the submit button's state follows every change
     * to the form.
     */
    override fun initListener() {
        //姓名获取焦点
        EditTextUtils.focusOnClick(
            findViewById<QMUILinearLayout>(R.id.add_guest_name_ll),
            findViewById<ClearEditText>(R.id.add_guest_name_et)!!
        )
        //证件号码获取焦点
        EditTextUtils.focusOnClick(
            findViewById<QMUILinearLayout>(R.id.add_guest_card_num_ll),
            findViewById<ClearEditText>(R.id.add_guest_card_num_et)!!
        )

        // 1) 姓名
        findViewById<ClearEditText>(R.id.add_guest_name_et)?.setOnAfterTextListener(object : ClearEditText.OnAfterTextListener{
            override fun afterTextChanged(editable: Editable) {
                validateInput()
            }
        })
        // 2) 证件类型
        findViewById<QMUILinearLayout>(R.id.add_guest_card_type_ll).onClickView{
            validateInput()
            showCardTypeDialog()
        }

        // 3) 证件号码：软键盘“完成”时校验
        findViewById<ClearEditText>(R.id.add_guest_card_num_et)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // Done hides the keyboard, stores the typed number and revalidates; any other action
            // is consumed only when its key event is Enter.
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CodeUtil.hideKeyboard(this@AddGuestActivity)
                    cardNumber = view?.text.toString()
                    validateInput()
                    return true
                }
                return event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })

        // 证件号码输入
        findViewById<ClearEditText>(R.id.add_guest_card_num_et).setOnAfterTextListener(object : ClearEditText.OnAfterTextListener{
            override fun afterTextChanged(editable: Editable) {
                cardNumber = editable.toString()
                validateInput()
            }
        })

        // 4) 人员类型（单选）
        findViewById<RadioGroup>(R.id.add_guest_rg).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                h_2.a(this, group, checkedId)
                // Maps the checked id to that button's tag; an unknown id falls back to the first
                // button's tag.
                mPersonTypeInt = when (checkedId) {
                    findViewById<RadioButton>(R.id.add_guest_card_rb1).id -> findViewById<RadioButton>(R.id.add_guest_card_rb1).tag as String
                    findViewById<RadioButton>(R.id.add_guest_card_rb2).id -> findViewById<RadioButton>(R.id.add_guest_card_rb2).tag as String
                    findViewById<RadioButton>(R.id.add_guest_card_rb3).id -> findViewById<RadioButton>(R.id.add_guest_card_rb3).tag as String
                    else -> findViewById<RadioButton>(R.id.add_guest_card_rb1).tag as String
                }
                validateInput()
            }
        })

        // The whole row acts as the radio button; checking it also fires the group listener above,
        // which sets the same tag again.
        findViewById<LinearLayout>(R.id.add_guest_card_ll1).onClick2 {
            mPersonTypeInt = findViewById<RadioButton>(R.id.add_guest_card_rb1).tag as String
            findViewById<RadioButton>(R.id.add_guest_card_rb1).isChecked = true
            validateInput()
        }
        findViewById<LinearLayout>(R.id.add_guest_card_ll2).onClick2 {
            mPersonTypeInt = findViewById<RadioButton>(R.id.add_guest_card_rb2).tag as String
            findViewById<RadioButton>(R.id.add_guest_card_rb2).isChecked = true
            validateInput()
        }
        findViewById<LinearLayout>(R.id.add_guest_card_ll3).onClick2 {
            mPersonTypeInt = findViewById<RadioButton>(R.id.add_guest_card_rb3).tag as String
            findViewById<RadioButton>(R.id.add_guest_card_rb3).isChecked = true
            validateInput()
        }

        // 5) 提交
        findViewById<QMUIButton>(R.id.add_guest_sure_btn).onClick2 {
            // The card-specific check runs before anything is saved; on failure the error tip is
            // shown and no request is made.
            if (!GuestCardHelper.INSTANCE.isValidCardType(cardType, cardNumber)) {
                showCardNumError(GuestCardHelper.INSTANCE.getCardErrorTip(cardType))
                return@onClick2
            } else {
                validateInput()
            }

            // 埋点
            if (isAddMode) AnalyticsTracker.trackEvent("click_user_setting_tourist_list_add_confirm")
            else AnalyticsTracker.trackEvent("click_user_setting_tourist_list_edit_confirm")

            saveGuest()
        }

        findViewById<LinearLayout>(R.id.add_guest_delete_ll).onClick2 {
            // Deletion runs only after the dialog is confirmed; its result reaches submitSucess as
            // request type 1, which posts TokenHolder and closes the screen.
            ConfirmDialogHelper.Companion().showConfirmDialog(this, {
                submitData(1, ApiClient.getApi().deleteGuest(mData?.id))
            }, getString(R.string.order_edit_delete_guest_tip2))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.add_guest_titleBar))
        // Registers the loading view used by the base class.
        mLoadingView = findViewById(R.id.add_guest_sure_loading)
        findViewById<CancleTitleBar>(R.id.add_guest_titleBar).centerTxt?.text =
            CodeUtil.getText(if (isAddMode) R.string.add_guest_title else R.string.edit_guest_title)
        findViewById<LinearLayout>(R.id.add_guest_delete_ll).visibility =
            if (!isAddMode) View.VISIBLE else View.GONE
        // 姓名
        findViewById<ClearEditText>(R.id.add_guest_name_et)?.let {
            // The default language gets the platform bold typeface; other languages get the one
            // from TypefaceHelper.
            val typeface = if (LanguageHelper.isDefaultLanguage()) Typeface.DEFAULT_BOLD
            else TypefaceHelper.INSTANCE.a(it.context)
            it.typeface = typeface
            EditTextUtils.setEnterKeyListener(it)
        }
        // 证件类型
        findViewById<AppTextView>(R.id.add_guest_card_type_tv)?.let {
            val typeface = if (LanguageHelper.isDefaultLanguage()) Typeface.DEFAULT_BOLD
            else TypefaceHelper.INSTANCE.a(it.context)
            it.typeface = typeface
        }
        // 证件号码
        findViewById<ClearEditText>(R.id.add_guest_card_num_et)?.let {
            val typeface = if (LanguageHelper.isDefaultLanguage()) Typeface.DEFAULT_BOLD
            else TypefaceHelper.INSTANCE.a(it.context)
            it.typeface = typeface
        }
        // 非默认语言时对齐标签宽度
        if (!LanguageHelper.isDefaultLanguage()) {
            // After a 100 ms delay, so the card-type label has been laid out and has a width, the
            // name and number labels are given that width; reassigning layoutParams makes them lay
            // out again.
            findViewById<AppTextView>(R.id.add_guest_card_type_key).postDelayed(object:Runnable {
                override fun run() {
                    val params = findViewById<AppTextView>(R.id.add_guest_name_tv).layoutParams
                    findViewById<AppTextView>(R.id.add_guest_name_tv).width = findViewById<AppTextView>(R.id.add_guest_card_type_key).width
                    findViewById<AppTextView>(R.id.add_guest_name_tv).layoutParams = params

                    val params1 = findViewById<AppTextView>(R.id.add_guest_card_num_key).layoutParams
                    findViewById<AppTextView>(R.id.add_guest_card_num_key).width = findViewById<AppTextView>(R.id.add_guest_card_type_key).width
                    findViewById<AppTextView>(R.id.add_guest_card_num_key).layoutParams = params1
                }
            }, 100)

        }

        // Runs before any options arrive, so matchCardTypeIndex can later match the bound card
        // type label against the loaded list.
        bindGuestData()
    }

    override fun requestData(isShowLoading: Boolean) {
        // isShowLoading is ignored; options are fetched as request 1 with loading shown.
        fetchData(1, true, ApiClient.getApi().getGuestOptions())
    }

    override fun setupView(requestType: Int, isShowLoading: Boolean, response: BaseResponse) {
        if (requestType == 1) {
            (response as? GuestOptionsResponse)?.data?.let { data ->
                cardTypeList = data.card_options
                // In edit mode this finds the row whose content equals the label set by
                // bindGuestData.
                matchCardTypeIndex()
                // The layout has exactly three person-type rows, so options are bound only when
                // three arrive; otherwise the radio tags are not replaced.
                if ((data.guest_options?.size ?: 0) == 3) {
                    bindCardOptions(data.guest_options)
                    checkRadioByPersonType()
                }
                // The detail request runs only in edit mode, since mData is null when adding; a
                // null id is sent as an empty string.
                mData?.let { fetchData(2, false, ApiClient.getApi().getGuestDetail(it.id ?: "")) }

                // The number field's max length comes from the matched card option, or 0 when no
                // option matches cardType.
                if (!isAddMode) {
                    EditTextUtils.setMaxLength(
                        findViewById(R.id.add_guest_card_num_et),
                        GuestCardHelper.INSTANCE.findCardOption(cardTypeList, cardType)?.max_length ?: 0
                    )
                }
            }
        }
        // Request 2 replaces the number field with the detail's getSMIdCard value; a response
        // without data shows the no-data view instead.
        if (!isAddMode && requestType == 2) {
            (response as? GuestDetailResponse)?.data?.let {
                findViewById<ClearEditText>(R.id.add_guest_card_num_et)?.text = Editable.Factory.getInstance().newEditable(it.getSMIdCard())
            } ?: run {
                mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)
        // Request 0 is the save; the returned guest is given the label's card type name before it
        // is posted.
        if (requestType == 0) {
            (response as? GuestDetailResponse)?.data?.let { data ->
                data.card_type_name = findViewById<AppCompatTextView>(R.id.add_guest_card_type_tv).text.toString()
                // When isShowCardNum is false, the number sent out is the field text passed
                // through setSMIdCard, not the value from the server.
                if (isShowCardNum == false) {
                    data.id_card = findViewById<ClearEditText>(R.id.add_guest_card_num_et).text.toString()
                    data.id_card = GuestListResponse.GuestListData.Companion().setSMIdCard(data.id_card)
                }
                // New guests go out as GuestWrapper and edited ones as GuestDataHolder (the types
                // the guest lists and order screens subscribe to for an add and an edit).
                EventBus.getDefault().post(
                    if (isAddMode) GuestWrapper(data) else
                        GuestDataHolder(data)
                )
                finish()
            } ?: run {
                // A save response without data keeps the screen open and shows the server message.
                ToastUtils.showToast(response.msg)
            }
        }
        if (requestType == 1) {
            EventBus.getDefault().post(TokenHolder(mData?.id))
            finish()
        }
    }

    // --- 数据绑定 ---

    private fun bindCardOptions(options: ArrayList<GuestOptionsBean>?) {
        // Each of the three indices fills a row's title, description and radio tag; setupView
        // calls this only for a list of size three, so the indexing stays in range.
        options?.let { if (it[0] != null) {
            findViewById<AppTextView>(R.id.add_guest_card_tv1).text = it[0]?.content
            findViewById<AppTextView>(R.id.add_guest_card_des1).text = it[0]?.remark
            findViewById<RadioButton>(R.id.add_guest_card_rb1).tag = it[0]?.value
        } }
        options?.let { if (it[1] != null){
            findViewById<AppTextView>(R.id.add_guest_card_tv2).text = it[1]?.content
            findViewById<AppTextView>(R.id.add_guest_card_des2).text = it[1]?.remark
            findViewById<RadioButton>(R.id.add_guest_card_rb2).tag = it[1]?.value
        } }
        options?.let { if (it[2] != null) {
            findViewById<AppTextView>(R.id.add_guest_card_tv3).text = it[2]?.content
            findViewById<AppTextView>(R.id.add_guest_card_des3).text = it[2]?.remark
            findViewById<RadioButton>(R.id.add_guest_card_rb3).tag = it[2]?.value
        } }
    }

    private fun bindGuestData() {
        mData?.let {
            // A missing card type is treated as 1, which also hides the person-type group below.
            cardType = it.card_type?.toInt() ?: 1
            // 证件类型为1时不需要选择人员身份
            findViewById<RadioGroup>(R.id.add_guest_rg).visibility = if (cardType != 1) View.VISIBLE else View.GONE
            // A null guest type becomes empty, which fails the person-type requirement unless
            // cardType is 1.
            mPersonTypeInt = it.guest_type ?: ""

            findViewById<ClearEditText>(R.id.add_guest_name_et)?.text = Editable.Factory.getInstance().newEditable(it.name)
            findViewById<AppTextView>(R.id.add_guest_card_type_tv)?.text = it.card_type_name
            findViewById<ClearEditText>(R.id.add_guest_card_num_et)?.text = Editable.Factory.getInstance().newEditable(it.getSMIdCard())

            // The button starts disabled; it is enabled only when a later edit passes validation.
            setSubmitEnabled(false)
        }
    }

    /**
     * Finds the first option whose content equals the card type label. For example, a label
     * matching the option at position 2 sets selectedIndex to 2.
     */
    private fun matchCardTypeIndex() {
        val label = findViewById<AppCompatTextView>(R.id.add_guest_card_type_tv)?.text.toString()
        // Once an index is set, by an earlier match or a dialog pick, it is kept, so reloading
        // options does not overwrite the user's choice.
        if (selectedIndex != null) return
        if (label.isNotEmpty() && cardTypeList != null) {
            cardTypeList?.forEachIndexed { index, option ->
                if (label == option.content) {
                    selectedIndex = index
                    return
                }
            }
        }
    }

    // --- UI 交互 ---

    private fun showCardTypeDialog() {
        ChooseCardDialog.show(
            this, cardTypeList, selectedIndex
        ) { option, index ->
            option?.let {
                // The label shows the chosen option's content, which matchCardTypeIndex also
                // relies on.
                findViewById<AppTextView>(R.id.add_guest_card_type_tv)?.text = it.content

                // 证件类型变化时清空证件号码
                if (it.value == null || cardType != it.value) {
                    findViewById<ClearEditText>(R.id.add_guest_card_num_et)?.setText("")
                    hideCardNumError()
                }

                // A null value becomes 0, which leaves the form invalid.
                cardType = it.value ?: 0
                // Length limits follow the new type; with no matching option the max length is 0.
                EditTextUtils.setMaxLength(findViewById(R.id.add_guest_card_num_et), GuestCardHelper.INSTANCE.findCardOption(cardTypeList, cardType)?.max_length ?: 0)
                // 证件类型为1时不需要选择人员身份
                findViewById<RadioGroup?>(R.id.add_guest_rg)?.isVisible = it.value != 1
                selectedIndex = index
            }
        }
    }

    private fun checkRadioByPersonType() {
        // Checks the radio button whose tag equals the stored person type; if none matches, the
        // value is cleared so validation requires a new choice.
        when (mPersonTypeInt) {
            findViewById<RadioButton>(R.id.add_guest_card_rb1).tag -> findViewById<RadioButton>(R.id.add_guest_card_rb1).isChecked = true
            findViewById<RadioButton>(R.id.add_guest_card_rb2).tag -> findViewById<RadioButton>(R.id.add_guest_card_rb2).isChecked = true
            findViewById<RadioButton>(R.id.add_guest_card_rb3).tag -> findViewById<RadioButton>(R.id.add_guest_card_rb3).isChecked = true
            else -> mPersonTypeInt = ""
        }
    }

    // --- 校验与提交 ---

    private fun validateInput(isClick: Boolean = false) {
        // Name, card type, card number and, unless cardType is 1, person type must all be present
        // before lengths are checked.
        val nameOk = (findViewById<ClearEditText>(R.id.add_guest_name_et).text.toString().isNotEmpty())
        val cardTypeOk = (cardType != 0)
        val cardNumText = findViewById<ClearEditText>(R.id.add_guest_card_num_et).text.toString()
        val cardNumOk = cardNumText.isNotEmpty()
        // 证件类型为1时不需要选择人员身份
        val requiredSelectedOk = (cardType == 1) || mPersonTypeInt.isNotEmpty()

        if (nameOk && cardTypeOk && cardNumOk && requiredSelectedOk) {
            validateCardNumber(isClick)
        } else {
            setSubmitEnabled(false)
        }
    }

    private fun validateCardNumber(isClick: Boolean) {
        // An empty stored number disables the button, even when the field shows text that came
        // from binding.
        if (cardNumber.isEmpty()) {
            setSubmitEnabled(false)
            return
        }
        // The length must fall within the option's min and max. With a min of 15 and a max of 18,
        // a length of 16 enables the button and 10 disables it. With no matching option both
        // bounds are 0, so any nonempty number is too long.
        if (cardNumber.length < (GuestCardHelper.INSTANCE.findCardOption(cardTypeList, cardType)?.min_length ?:0) || cardNumber.length > (GuestCardHelper.INSTANCE.findCardOption(cardTypeList, cardType)?.max_length ?: 0)) {
            setSubmitEnabled(false)
            if (isClick) {
                showCardNumError(GuestCardHelper.INSTANCE.getCardErrorTip(cardType))
            }
        } else {
            setSubmitEnabled(true)
        }
    }

    /**
     * Disabling also hides the number error, so each validation that disables the button clears a
     * tip shown earlier.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        findViewById<QMUIButton>(R.id.add_guest_sure_btn).isEnabled = enabled
        if (enabled) {
            findViewById<Button>(R.id.add_guest_sure_btn)?.apply {
                setTextColor(CodeUtil.getColor(R.color.white))
                setBackgroundColor(CodeUtil.getColor(R.color.color_0368D9))
            }
        } else {
            hideCardNumError()
            findViewById<Button>(R.id.add_guest_sure_btn)?.apply {
                setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                setBackgroundColor(CodeUtil.getColor(R.color.bg_ECECEC))
            }
        }
    }

    private fun showCardNumError(msg: String) {
        findViewById<QMUILinearLayout>(R.id.add_guest_card_num_ll).apply {
            // The number row gets a red border, and the tip below it shows the message.
            setBorderColor(CodeUtil.getColor(R.color.color_FF533C))
        }
        findViewById<AppTextView>(R.id.add_guest_card_num_tips_tv).visibility = View.VISIBLE
        findViewById<AppTextView>(R.id.add_guest_card_num_tips_tv).text = msg
    }

    private fun hideCardNumError() {
        // INVISIBLE keeps the tip's space, so the form does not shift when the error toggles.
        findViewById<AppTextView>(R.id.add_guest_card_num_tips_tv).visibility = View.INVISIBLE
        findViewById<QMUILinearLayout>(R.id.add_guest_card_num_ll).apply {
            setBorderColor(CodeUtil.getColor(R.color.bg_F9F9F9))
        }
    }

    private fun saveGuest() {
        val name = findViewById<ClearEditText>(R.id.add_guest_name_et).text.toString()
        val cardNumTxt = findViewById<ClearEditText>(R.id.add_guest_card_num_et).text.toString()
        // An empty id is sent when adding, since there is no existing guest.
        val id = mData?.id ?: ""

        // The number is passed through setSMIdCard before sending; when the error callback reports
        // code 0, its message appears under the number field.
        submitData(
            0, ApiClient.getApi().saveGuest(id, name, cardType, GuestListResponse.GuestListData.Companion().setSMIdCard(cardNumTxt), mPersonTypeInt, 0),
            { code, _, errorMessage ->
                if (code == 0) {
                    showCardNumError(errorMessage)
                }
            })
    }

    // 埋点
    private fun trackPageEvent(param: Boolean) {
        // Type 1 and type 2 have separate add and edit event names; any other type sends no page
        // event. The flag is true on resume and false on pause.
        if (mType == 1) {
            if (isAddMode) {
                Analytics.INSTANCE.a(this, "arrive_user_setting_tourist_list_add", param)
            } else {
                Analytics.INSTANCE.a(this, "arrive_user_setting_tourist_list_edit", param)
            }
        } else if (mType == 2) {
            if (isAddMode) {
                Analytics.INSTANCE.a(this, "arrive_guests_histroy_add", param)
            } else {
                Analytics.INSTANCE.a(this, "arrive_guests_histroy_edit", param)
            }
        }
    }

    /**
     * Retrying reloads the options, which in edit mode also fetches the guest detail again.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun onPause() {
        super.onPause()
        trackPageEvent(false)
    }

    override fun onResume() {
        super.onResume()
        trackPageEvent(true)

        // Posted to the button so the clipboard is read after onResume returns, not during it.
        findViewById<QMUIButton>(R.id.add_guest_sure_btn).post(object:Runnable {
            override fun run() {
                pasteFromClipboard(this@AddGuestActivity)
            }
        })
    }

    // 去掉剪贴板文本中的换行符
    private fun pasteFromClipboard(context: Context) {
        // Any exception from clipboard access is caught, and its message is passed to
        // Timber.INSTANCE.b.
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (!clipboard.hasPrimaryClip()) return

            // A missing clip or text becomes an empty string, which has no line feed, so nothing
            // is written back.
            val clip = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            if (clip.contains("\n")) {
                // Only the first clip item is read. When it holds line feeds, it is written back
                // under an empty label with them removed, so a pasted number has no line breaks.
                clipboard.setPrimaryClip(ClipData.newPlainText("", clip.replace("\n", "")))
            }
        } catch (e: Exception) {
            Timber.INSTANCE.b(e.message)
        }
    }
}
