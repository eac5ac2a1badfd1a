/*
 * Lets the user edit their nickname and send it to the server. The companion start passes the
 * current name as an intent extra, retriveIntent reads it into nickName, initView prefills the
 * field and installs a length filter, and initListener wires a text watcher, a clear icon and the
 * submit button. Length is measured against a budget of 22 units, where wide characters count as
 * two. The input filter limits each insertion, and truncateNickname trims the field after each
 * change. Submitting uses request page 0, and submitSucess caches the returned details, updates
 * the logged-in user and closes the screen.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.util.CodeUtil
import app.login2.LoginManager
import app.network.api.RepositoryProvider
import app.network.ApiClient
import app.user.cache.UserDetailCache
import app.extensions.EditTextUtils
import app.view.ViewUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.setting.model.UserDetailResponse
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException

class ChangeNicknameActivity :NetworkTempleteActivity(){
    companion object {

        /**
         * Does nothing when context is null; the name goes under the "nickName" extra that
         * retriveIntent reads back.
         */
        fun start(context : Context?,userName: String?) {
            context?.also {
                context.startActivity(Intent(context,ChangeNicknameActivity::class.java).apply {
                    putExtra("nickName", userName)
                })
            }
        }
    }
    var nickName:String?=null
    private object NicknameInputFilter: InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            var dc = 0
            var ec = 0
            if (dest != null) {
                for (i in dest.indices) {
                    val s = dest.substring(i, i + 1)
                    if (s.matches("[\u4e00-\u9fa5]+".toRegex())) {
                        dc += 2
                    } else if (s.matches("[a-z]|[A-Z]|\\d".toRegex())) {
                        ++ec
                    }
                }
                // When the text already uses 22 units or more, the insertion is rejected.
                if (ec + dc >= 22) {
                    return ""
                }
            }

            // Halves the remaining units because each inserted character might cost 2. Example:
            // dest "abcd" uses 4 units and leaves 18, so index is 9. Pasting 12 characters with
            // start 0 keeps only the first 9, while typing a single character keeps it whole.
            val index = (22 - ec - dc)/ 2
            return if (index < start || source == null || dest == null) {
                // 防止中文截断
                if (dest!=null && dest.length >= 2 && dest[dest.length - 1].code > 256 && dest[dest.length - 2].code > 256) {
                    dest.substring(0, dest.length - 1)
                } else ""
            } else if (index >= end) {
                source // keep original
            } else { // take source substring
                // Keeps the first index - start characters of the inserted range.
                source.subSequence(0, index - start)
            }
        }
    }

    override fun requestData(request: Boolean) {
        /** no op **/
    }
    override fun setupView(currentPage: Int, refresh: Boolean, response: BaseResponse) {
        /** no op **/
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_nickname
    }

    override fun reSubmitData() {
       /** no op**/
    }

    override fun retriveIntent() {
        nickName = intent.getStringExtra("nickName")
    }
    /**
     * Walks the string one UTF-16 unit at a time, counting 2 when that unit encodes to 3 UTF-8
     * bytes and 1 otherwise. It returns the prefix before the first unit that pushes the count
     * past 22. Example: "a" plus 11 CJK characters reaches 23 at index 11, so it returns "a" plus
     * 10 of them. Eleven CJK characters alone total exactly 22 and come back unchanged.
     */
    fun truncateNickname(str:String): String {
        var intCount = 0
        val length = str.length
        for (i in 0 until length) {
            val cha = str.substring(i, i + 1)
            try {
                val bytes = cha.toByteArray(Charsets.UTF_8)
                if (bytes.size == 3)
                    intCount = intCount + 2
                else
                    intCount += 1
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            if (intCount > 22) {
                return  str.substring(0, i)
            }
        }
        return str
    }
    override fun initView() {
        // Excludes this window's whole view tree from autofill on API 27 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        setTransparentImmersionBar(null)
        findViewById<TitleBar>(R.id.change_name_tb)?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context,R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            text = CodeUtil.getString(R.string.setting_change_nickname)
        }
        findViewById<Button>(R.id.change_name_complete)?.apply {
            text = CodeUtil.getString(R.string.setting_complete)
        }
        findViewById<EditText>(R.id.change_name)?.apply {
            hint = CodeUtil.getString(R.string.setting_nickname_hint)
        }
        // Prefills the field with the passed-in name and shows the clear icon only when that name
        // is non-empty.
        nickName?.also {
            findViewById<EditText>(R.id.change_name)?.apply {
                setText(it)
                try {
                    EditTextUtils.moveCursorToEnd(this)
                } catch (e: Exception) {
                }
            }
            if ( it.isNotEmpty()){
                findViewById<AppCompatImageView>(R.id.change_name_clear)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
        // The filter is installed after the prefilled name is set, so NicknameInputFilter does not
        // cut the incoming name.
        findViewById<EditText>(R.id.change_name).apply {
            filters = arrayOf<InputFilter>(NicknameInputFilter)
        }
    }

    override fun initListener() {
        findViewById<EditText>(R.id.change_name).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every change to the field, including the setText calls made by the clear
            // icon and by the truncation below.
            override fun afterTextChanged(s: Editable?) {
                // The button needs at least 2 UTF-8 bytes after trimming. A single ASCII letter (1 byte) leaves
                // it disabled; a single 3-byte character enables it.
                if (s==null || s.isEmpty() || s.toString().trim().toByteArray(Charsets.UTF_8).size < 2  ){
                    findViewById<Button>(R.id.change_name_complete).apply {
                        setBackgroundResource(R.drawable.bg_ececec_radius_25)
                        setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                        isEnabled = false
                    }
                }else{
                    findViewById<Button>(R.id.change_name_complete).apply {
                        setBackgroundResource(R.drawable.bg_color_blue_corner_25_selector)
                        setTextColor(CodeUtil.getColor(R.color.white))
                        isEnabled = true
                    }
                }

                if (s == null || s.isEmpty()){
                    findViewById<AppCompatImageView>(R.id.change_name_clear)?.apply {
                        visibility = View.GONE
                    }
                }else{
                    findViewById<AppCompatImageView>(R.id.change_name_clear)?.apply {
                        visibility = View.VISIBLE
                    }
                }
                // a null Editable becomes "null" here
                val str = s.toString()
                val trim = str.trim()
                // Truncation works on the trimmed text, so when it rewrites the field, leading and
                // trailing spaces are dropped as well. The setText re-enters this watcher, which
                // then finds the text within 22 units and leaves it alone.
                if (!TextUtils.isEmpty(trim)) {
                    val truncateStr = truncateNickname(trim)
                    if (!TextUtils.isEmpty(truncateStr) && truncateStr != trim) {
                        findViewById<EditText>(R.id.change_name).apply {
                            setText(truncateStr)
                            try {
                                EditTextUtils.moveCursorToEnd(this)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

        })

        ViewUtils.setOnSingleClickListener(findViewById<AppCompatImageView>(R.id.change_name_clear)){
            findViewById<EditText>(R.id.change_name).setText("")
            findViewById<AppCompatImageView>(R.id.change_name_clear)?.apply {
                visibility = View.GONE
            }
        }
        // Sends the field's text exactly as shown, untrimmed, as the only non-null setting. The
        // reply arrives in submitSucess under page 0.
        ViewUtils.setOnSingleClickListener(findViewById<Button>(R.id.change_name_complete)){
            submitData(0, ApiClient.getApi().updateUserSetting(
                null, findViewById<EditText>(R.id.change_name).text.toString(),
                null, null, null, null, null, null, null))
            AnalyticsTracker.onEvent("click_user_setting_user_detail_username_confirm")
        }
        // Whatever the field holds at this point, the button starts disabled until the watcher
        // next runs.
        findViewById<Button>(R.id.change_name_complete).apply {
            setBackgroundResource(R.drawable.bg_ececec_radius_25)
            setTextColor(CodeUtil.getColor(R.color.color_c2c2c2))
            isEnabled = false
        }
    }

    /**
     * Pairs with onResume, which opens the analytics page under the same name that is closed here.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_user_setting_username")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_user_setting_username")
    }
    override fun submitSucess(currentPage: Int, baseResp: BaseResponse) {
        super.submitSucess(currentPage, baseResp)
        when (currentPage) {
            0 -> {
                (baseResp as UserDetailResponse).data?.also {
                    UserDetailCache.save(it)
                    LoginManager.getInstance().getUser().apply {
                        nickname = it.nick
                    }
                    EventBus.getDefault().post(LoginEvent())
                    finish()
                }

            }
        }
    }
}
