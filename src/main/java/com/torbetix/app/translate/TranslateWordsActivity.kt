/*
 * Lets the user type up to 400 characters and returns their translation to the calling activity.
 * launch passes a language type and starting text, retriveIntent reads them, and initView fills
 * and focuses the field. The text watcher keeps the length limit and counter in step. Pressing
 * search stores the text and calls requestData, which sends it to the translate endpoint.
 * setupView then either shows a toast or finishes with a TranslateResult. PARAM_RESULT carries the
 * input text on the way in and the result object on the way out.
 */
package com.torbetix.app.translate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.translate.model.ExchangeLanguageUtil
import com.torbetix.app.translate.model.TranslateResponse
import com.torbetix.app.translate.model.TranslateResult

import f.g.a.g.h.h.ClickTracker
import app.util.LanguageHelper
import app.util.AppNative
import app.util.dp
import app.util.TypefaceHelper
import app.util.crypto.CipherUtils
import app.alarm.ToastUtils
import app.network.ApiClient

import kotlinx.android.synthetic.main.activity_transportatewords.*

import java.io.UnsupportedEncodingException

class TranslateWordsActivity : NetworkTempleteActivity() {

    private var translateData: TranslateResponse.TranslateData? = null
    /**
     * Text to translate: set from the launch intent, then replaced by the field's contents when
     * search is pressed.
     */
    private var textContext: String? = null
    /**
     * Language type passed to ExchangeLanguageUtil.getMsgFromType; stays 1 when the intent does
     * not supply it.
     */
    private var targetLanguage = 1
    /**
     * Largest weighted per-line character count seen so far, using countChars.
     */
    private var charsPerLine = 0 // 每行展示字数

    override fun getLayoutId() = R.layout.activity_transportatewords

    override fun retriveIntent() {
        intent.run {
            // The text is read only when the language extra is present, and launch always puts
            // both extras.
            if (hasExtra(PARAM_LAGUAGE)) {
                targetLanguage = getIntExtra(PARAM_LAGUAGE, 1)
                textContext = getStringExtra(PARAM_RESULT)
            }
        }
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        setKeyboardMode()
        titleBar.centerTxt?.typeface = if (LanguageHelper.isChinese()) Typeface.DEFAULT_BOLD else TypefaceHelper.getBoldTypeface(this)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // Runs 500 ms later, so the cursor goes to the end of whatever text the field holds by
        // then.
        edit_input.postDelayed(object: Runnable {
            override fun run() {
                edit_input.requestFocus()
                val m = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                m.showSoftInput(edit_input, 0)
                edit_input.setSelection(edit_input.text.length)
            }
        }, 500L)
        edit_input.typeface = TypefaceHelper.getRegularTypeface(this)
        edit_input.setText(textContext)
        edit_delete.visibility = View.INVISIBLE
        // Called directly so the delete button and counter match the initial text without relying
        // on the watcher.
        updateInputState(textContext)
    }

    override fun initListener() {
        edit_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateInputState(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newText = s.toString()
                // Cuts the text to 400 characters; setText fires the watcher again with the
                // shorter text, which passes this check, and the cursor moves to the end. Pasting
                // 450 characters keeps the first 400.
                if (newText.length > 400) {
                    edit_input.setText(newText.substring(0, 400))
                    edit_input.requestFocus()
                    edit_input.setSelection(edit_input.text.length)
                }
            }
        })
        edit_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(this, view)
                edit_input.setText("")
            }
        })
        // Returning false lets the keyboard's default handling still run after the request starts.
        edit_input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                textContext = v.text.toString()
                requestData(false)
            }
            false
        }
        edit_input.setHorizontallyScrolling(false)  // 垂直滚动，换行显示
        edit_input.maxLines = 2147483647
    }



    override fun requestData(isPullToRefresh: Boolean) {
        // Pull-to-refresh and empty text send nothing, so a request only comes from the search
        // action.
        if (isPullToRefresh || textContext.isNullOrEmpty()) return
        // The source language is "auto" and the target is "zh|" plus the chosen language code. The
        // text is sent both plain and encrypted by CipherUtils.
        fetchData(0, isPullToRefresh, ApiClient.getApi().translate(1,
                textContext ?: "",
                "auto",
                "zh|" + ExchangeLanguageUtil.getMsgFromType(targetLanguage).languageLang,
                CipherUtils.encrypt(textContext ?: "", "YOUR_SM4_SECRET_KEY")))
    }

    override fun reSubmitData() {
    }

    override fun setupView(index: Int, isPullToRefresh: Boolean, response: BaseResponse) {
        translateData = (response as? TranslateResponse)?.data
        // A missing or empty translation shows a toast and keeps the activity open for another
        // try.
        if (translateData?.data.isNullOrEmpty()) {
            ToastUtils.show(R.string.unrecognized)
            return
        }
        val intent = Intent().apply {
            val result = TranslateResult().apply {
                targetText = translateData?.data
                sourceText = this@TranslateWordsActivity.textContext ?: ""
                source = "zh"
                // Falls back to "en" when the language type has no code.
                target = ExchangeLanguageUtil.getMsgFromType(targetLanguage).languageLang ?: "en"
            }
            putExtra(PARAM_RESULT, result)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Weights characters by their UTF-8 size: one that encodes to exactly three bytes counts 2,
     * any other counts 1. For example, "ab中" gives 1 + 1 + 2 = 4.
     */
    private fun countChars(s: String): Int {
        var count = 0
        for (i in s.indices) {
            val subC: String = s.substring(i, i + 1)
            try {
                val bytes = subC.toByteArray(charset("utf-8"))
                count = if (bytes.size == 3) {
                    count + 2
                } else {
                    ++count
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return count
    }

    /**
     * With empty text, hides the delete button and counter and adds 13 dp of bottom padding.
     * Otherwise it shows both, hides error_msg and shows the length, capped at 400.
     */
    private fun updateInputState(newText: String?) {
        if (newText.isNullOrEmpty()) {
            edit_delete.visibility = View.INVISIBLE
            edit_msg.visibility = View.GONE
            edit_input.setPadding(0, 0, 0, 13.dp)
        } else {
            edit_delete.visibility = View.VISIBLE
            error_msg.visibility = View.GONE
            edit_msg.visibility = View.VISIBLE
            if (newText.length > 400) {
                edit_msg.text = AppNative.getString(
                        R.string.translate_input_max,
                        400
                )
            } else {
                edit_msg.text = AppNative.getString(
                        R.string.translate_input_max,
                        newText.length
                )
            }

            if (edit_input.lineCount > 0) {
                val charCount = countChars(newText)
                // Integer division: 10 weighted characters over 3 lines gives 3, which replaces
                // charsPerLine only if it is larger.
                if (charCount / edit_input.lineCount > charsPerLine) {
                    charsPerLine = charCount / edit_input.lineCount
                }
            }
        }
    }

    companion object {
        private const val PARAM_LAGUAGE: String = "param_language"
        const val PARAM_RESULT: String = "param_result"
        /**
         * requestCreate is the request code the caller gets back with the result; a null activity
         * starts nothing.
         */
        fun launch(activity: Activity?, requestCreate: Int, languageType: Int, content: String) {
            if (activity != null) {
                val intent = Intent(activity, TranslateWordsActivity::class.java)
                intent.putExtra(PARAM_LAGUAGE, languageType)
                intent.putExtra(PARAM_RESULT, content)
                activity.startActivityForResult(intent, requestCreate)
            }
        }
    }
}
