/*
 * Shows one help article fetched by id: requestData asks the API for the detail, and setupView
 * rebuilds the content container with one view per text or image item. In text items, "{4}" and
 * "{5}" placeholders are filled with phone numbers and links. Those values then become TelsSpan
 * and LinkSpan click targets, which read mId and mNetData back from this activity. Two thumb
 * buttons keep a mutually exclusive selected state, log each toggle and are restyled through
 * updateThumbsStyle.
 */
package com.torbetix.app.helpfeedback

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.HelpDetailResponse

import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.network.ApiClient
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper

import kotlinx.android.synthetic.main.activity_help.*
import kotlinx.android.synthetic.main.item_help_content_iamge_new.view.*
import kotlinx.android.synthetic.main.item_help_content_text_new.view.*

class HelpActivity :
    NetworkTempleteActivity() {

    // Help id from the launching intent's "id" extra, as put there by start; it is empty when the
    // extra is absent.
    val mId by extraOfDefault("id", "")

    // Returns null for a null item or any type other than "text"; otherwise it fills the
    // placeholders, then marks each number and link. Example: content "Call {4} or {4}" with tels
    // ["123","456"] becomes "Call 123 or 456", with phone spans over 5..8 and 12..15.
    fun getTitleMarkStyleBySpecail(s: HelpDetailResponse.HelpDetailItem?): SpannableStringBuilder? {
        if (s?.type != "text") {
            return null
        }
        // "{4}" placeholders take the phone numbers, "{5}" placeholders take the links
        var txt = s.content ?: ""
        s.tels?.let { tels ->
            tels.forEach {
                // replaceFirst swaps one "{4}" per call, so each number fills the next placeholder
                // in order.
                txt = txt.replaceFirst("{4}", it)
            }
        }

        s.links?.let {
            it.forEach {
                // Same rule as for tels: each link fills the next "{5}" in order.
                txt = txt.replaceFirst("{5}", it)
            }
        }

        var ss = SpannableStringBuilder(txt)
        s.tels?.let { tels ->
            tels.forEach {tel ->
                val index = txt.indexOf(tel)
                if (index < 0) return@forEach
                val mTelsSpan = TelsSpan(tel, this@HelpActivity)
                ss.setSpan(mTelsSpan, index, index + tel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        s.links?.let { links ->
            links.forEach {link ->
                val index = txt.indexOf(link)
                if (index < 0) return@forEach
                val mLinkSpan = LinkSpan(link, this@HelpActivity)
                ss.setSpan(mLinkSpan, index, index + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        BuglyLog.e("test", ss.toString())

        return ss
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        mLoadingView = loadingView
        titleBar.centerTxt?.typeface = if(LanguageHelper.useDefaultBoldFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.b(this)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // Applied once here so the buttons show the unselected icons and grey text before any tap.
        updateThumbsStyle()
    }

    override fun initListener() {
        // Toggles up and clears down, so at most one of the two is ever selected. For example,
        // tapping up while down is selected leaves up true and down false. The logged type
        // reflects the new up state.
        thumbs_up.setOnClickListener {
            thumbsUpSelected = !thumbsUpSelected
            if(thumbsDownSelected) {
                thumbsDownSelected = !thumbsDownSelected
            }

            Analytics.INSTANCE.onEvent("click_help_and_feedback_help_detail_helpful", null, mapOf(
                    "help_id" to mId,
                    "help_name" to mNetData?.help_name,
                    "type" to if (thumbsUpSelected) "选中" else "未选中"
                ), false, false)

            updateThumbsStyle()
        }

        // Mirror of the up handler with the roles swapped.
        thumbs_down.setOnClickListener {
            thumbsDownSelected = !thumbsDownSelected
            if(thumbsUpSelected) {
                thumbsUpSelected = !thumbsUpSelected
            }

            Analytics.INSTANCE.onEvent("click_help_and_feedback_help_detail_no_help", null, mapOf(
                    "help_id" to mId,
                    "help_name" to mNetData?.help_name,
                    "type" to if (thumbsDownSelected) "选中" else "未选中"
                ), false, false)

            updateThumbsStyle()
        }
    }

    private var thumbsUpSelected = false
    private var thumbsDownSelected = false
    fun updateThumbsStyle() {
        if(thumbsUpSelected) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would not appear.
            val drawable = resources.getDrawable(R.drawable.thumbs_up_yes, null).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            thumbs_up.setCompoundDrawables(drawable, null, null, null)
            thumbs_up.setTextColor(AppNative.getColor(R.color.color_0368d9))
        } else {
            val drawable = resources.getDrawable(R.drawable.thumbs_up_no, null).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            thumbs_up.setCompoundDrawables(drawable, null, null, null)
            thumbs_up.setTextColor(AppNative.getColor(R.color.color_text_757575))
        }

        if(thumbsDownSelected) {
            val drawable = resources.getDrawable(R.drawable.thumbs_down_yes, null).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            thumbs_down.setCompoundDrawables(drawable, null, null, null)
            thumbs_down.setTextColor(AppNative.getColor(R.color.color_0368d9))
        } else {
            val drawable = resources.getDrawable(R.drawable.thumbs_down_no, null).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            thumbs_down.setCompoundDrawables(drawable, null, null, null)
            thumbs_down.setTextColor(AppNative.getColor(R.color.color_text_757575))
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_help_and_feedback_help_detail")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_help_and_feedback_help_detail")
    }

    override fun requestData(showDialog: Boolean) {
        fetchData(0, true, ApiClient.getApi().getHelpDetail(mId))
    }

    override fun reSubmitData() {
        // Retry path: repeats the same detail request.
        requestData(true)
    }
    var mNetData: HelpDetailResponse.HelpDetailData? = null
    override fun setupView(showDialog: Int, s: Boolean, response: BaseResponse) {
        // Throws ClassCastException if any other response type arrives. mNetData stays set so the
        // spans and thumb analytics can read help_name later.
        mNetData = (response as HelpDetailResponse).data

        mNetData?.let {data ->
            help_title.text = data.help_name
            // Cleared first so a repeated response replaces the items instead of appending to
            // them.
            content.removeAllViews()

            data.help_content?.forEachIndexed { index, helpDetailItem ->
                if(helpDetailItem.type == "text") {
                    var textView = LayoutInflater.from(this).inflate(R.layout.item_help_content_text_new, null, false)
                    textView.help_content_text.text = getTitleMarkStyleBySpecail(helpDetailItem)
                    // LinkMovementMethod is what routes taps on the TelsSpan and LinkSpan ranges
                    // to their onClick.
                    textView.help_content_text.movementMethod = LinkMovementMethod()
                    // index counts every item, images included, so only a text at position 0 gets
                    // the larger top margin; a text right after a leading image gets the smaller
                    // one.
                    if(index == 0){
                        // The cast relies on the text view sitting inside a ConstraintLayout in
                        // its item layout.
                        val params = textView.help_content_text.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = DensityUtils.a(16)
                        textView.help_content_text.layoutParams = params
                    } else {
                        val params = textView.help_content_text.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = DensityUtils.a(5)
                        textView.help_content_text.layoutParams = params
                    }
                    content.addView(textView)
                } else if(helpDetailItem.type == "image") {
                    var imageView = LayoutInflater.from(this).inflate(R.layout.item_help_content_iamge_new, null, false)
                    imageView.help_content_image.setScaleType(CenterInside())
                    imageView.help_content_image.loadUrl(helpDetailItem.content)
                    content.addView(imageView)
                }

            }
        }
    }

    override fun retriveIntent() {

    }

    companion object {
        fun start(context: Context?, id: String){
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, HelpActivity::class.java)
                intent.putExtra("id", id)
                it.startActivity(intent)
            }
        }
    }
}
