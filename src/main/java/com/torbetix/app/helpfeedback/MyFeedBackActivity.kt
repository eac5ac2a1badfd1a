/*
 * Shows one submitted feedback entry with its images and the reply to it. launch passes the entry
 * id as an extra, mId reads it back, and requestData hands the detail call to the base class's
 * fetchData. setupView casts the response, fills the fixed fields and shows up to three images. It
 * then rebuilds the reply list from typed items. Text items pass through
 * getTitleMarkStyleBySpecail, which fills the phone and link placeholders and attaches TelSpan and
 * LinkSpan. Reply images are loaded with Glide into a BitmapTarget that resizes the view once the
 * bitmap arrives.
 */
package com.torbetix.app.helpfeedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.FeedbackDetailResponse
import com.torbetix.app.helpfeedback.model.HelpDetailResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.network.ApiClient
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TypefaceHelper
import kotlinx.android.synthetic.main.activity_my_feedback.*

/**
 * 帮助反馈详情页
 */
class MyFeedBackActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * A null context is ignored silently. The id goes under the key "id", which is the key mId
         * reads.
         */
        fun launch(context: Context?, id: String) {
            context?.let { ctx ->
                ActivityLauncher.launch(ctx, MyFeedBackActivity::class.java, "id" to id)
            }
        }
    }

    // Falls back to an empty string when the extra is missing, and the detail request is still
    // sent with that empty id.
    val mId: String by ExtraUtils.extraOfDefault("id", "")
    // Replaced on every setupView call with the data of the latest response.
    private var feedbackDetail: FeedbackDetailResponse.FeedbackDetailData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_feedback
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.centerTxt?.typeface = if(LanguageHelper.useSystemFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // Passes this layout's loading view to the field inherited from NetworkTempleteActivity.
        mLoadingView = loadingView


    }

    // The same event name is sent through b here and through a in onResume, so each visible period
    // gets one call of each.
    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_help_and_feedback_feedback_detail")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_help_and_feedback_feedback_detail")
    }

    // The refresh flag makes no difference, because requestData always sends code 0 and true.
    override fun reSubmitData() {
        requestData(true)
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        fetchData(0, true, ApiClient.getApi().getFeedbackDetail(mId))
    }

    // The cast throws if any other response type arrives. If data is null, nothing below runs and
    // the views keep whatever they showed before.
    override fun setupView(code: Int, refresh: Boolean, response: BaseResponse) {
        feedbackDetail = (response as FeedbackDetailResponse).data

        feedbackDetail?.let {
            findViewById<AppTextView>(R.id.my_feedback_content).apply {
                text = it.feedback_content
                typeface = if(LanguageHelper.useSystemFont()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(this@MyFeedBackActivity)
            }
            //提交反馈时间
            findViewById<AppTextView>(R.id.my_feedback_time).text = it.feedback_time
            //回复时间
            findViewById<AppTextView>(R.id.reply_time).text = it.reply_time
            //回复签名
            findViewById<AppTextView>(R.id.reply_signed).apply {
                text = it.signed
                typeface = if(LanguageHelper.useSystemFont()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(this@MyFeedBackActivity)

            }
            // This block looks only at the first image. When the list is null it changes no
            // visibility at all.
            it.image?.let { images ->
                if (images.size > 0){
                    if (images[0].isNotEmpty()){
                        findViewById<AsyncImageView>(R.id.my_feedback_img).visibility = View.VISIBLE
                        findViewById<AsyncImageView>(R.id.my_feedback_img)
                            .loadUrl(images[0])
                    }else{
                        findViewById<AsyncImageView>(R.id.my_feedback_img).visibility = View.GONE
                    }
                }else{
                    findViewById<AsyncImageView>(R.id.my_feedback_img).visibility = View.GONE
                }
            }

            // Shows the image row for any non-empty list and fills one view per index up to 2,
            // ignoring entries beyond the third. For example, ["a","b"] shows img and img2, while
            // img3 keeps its layout visibility.
            if (it.image != null && !it.image.isNullOrEmpty() && it.image?.size != 0){
                findViewById<LinearLayout>(R.id.my_feedback_img_time).visibility = View.VISIBLE
                it.image?.forEachIndexed { i, s ->
                    when (i) {
                        0 -> {
                            findViewById<AsyncImageView>(R.id.my_feedback_img).visibility = View.VISIBLE
                            findViewById<AsyncImageView>(R.id.my_feedback_img).loadUrl(s)
                        }
                        1 -> {
                            findViewById<AsyncImageView>(R.id.my_feedback_img2).visibility = View.VISIBLE
                            findViewById<AsyncImageView>(R.id.my_feedback_img2).loadUrl(s)
                        }
                        2 -> {
                            findViewById<AsyncImageView>(R.id.my_feedback_img3).visibility = View.VISIBLE
                            findViewById<AsyncImageView>(R.id.my_feedback_img3).loadUrl(s)
                        }
                    }
                }
            }else{
                findViewById<LinearLayout>(R.id.my_feedback_img_time).visibility = View.GONE
            }


            // Clearing first means a second setupView call, for example after reSubmitData, does
            // not add the reply items twice.
            findViewById<LinearLayout>(R.id.reply_content).removeAllViews()
            //回复详情
            it.reply_content?.forEach { item ->
                findViewById<View>(R.id.line).visibility = View.VISIBLE
                // Only "text", "image" and "title" items are drawn. Any other type is skipped,
                // though the divider above has already been shown for it.
                when (item.type) {
                    "text" -> {
                        // Inflated without a parent, so the layout params come from the item
                        // layout until addView attaches it to reply_content.
                        val view = LayoutInflater.from(this@MyFeedBackActivity).inflate(R.layout.item_help_content_text, null, false)
                        val textView = view.findViewById<TextView>(R.id.help_content_text)
                        textView.text = getTitleMarkStyleBySpecail(item)
                        // Without a movement method, taps would not reach the TelSpan and LinkSpan
                        // set on this text.
                        textView.movementMethod = LinkMovementMethod()
                        textView.typeface =  if(LanguageHelper.useSystemFont()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.a(this@MyFeedBackActivity)
                        findViewById<LinearLayout>(R.id.reply_content).addView(view)
                    }
                    "image" -> {
                        val view = LayoutInflater.from(this@MyFeedBackActivity).inflate(R.layout.item_help_content_iamge_new, null, false)
                        val image = view.findViewById<AsyncImageView>(R.id.help_content_image)
                        // The radius is 12 converted through DensityUtils.a, and it is applied
                        // before the bitmap arrives.
                        image.setRoundedCornerRadius(DensityUtils.a(12))
                        // Skipping the memory cache means each display decodes the image again.
                        // BitmapTarget then sizes the view to the loaded bitmap.
                        Glide.with(view).asBitmap()
                            .load(item.content).skipMemoryCache(true).into(BitmapTarget(image))
                        findViewById<LinearLayout>(R.id.reply_content).addView(view)
                    }
                    "title" -> {
                        val view = LayoutInflater.from(this@MyFeedBackActivity).inflate(R.layout.item_help_content_text, null, false)
                        val textView = view.findViewById<TextView>(R.id.help_content_text)
                        // Titles are shown as plain content, with no placeholder filling and no
                        // spans.
                        textView.text = item.content
                        textView.typeface =  if(LanguageHelper.useSystemFont()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this@MyFeedBackActivity)
                        findViewById<LinearLayout>(R.id.reply_content).addView(view)
                    }
                }
            }
        }
    }

    /**
     * 处理文字打电话，文字跳h5
     */
    fun getTitleMarkStyleBySpecail(item: HelpDetailResponse.HelpDetailItem?): SpannableStringBuilder? {
        // Returns null for any non-text item, which would leave the caller's TextView empty.
        if (item == null || item.type != "text"){
            return null
        }else{
            // Placeholders are filled in list order: each phone number replaces the next "{4}"
            // mark in turn; "{5}" works the same way with links.
            var str = item.content ?: ""

            // Each replaceFirst consumes one marker in order. For example, "Call {4} or {4}" with
            // tels ["123","456"] becomes "Call 123 or 456". Extra numbers change nothing, and
            // leftover markers stay as "{4}".
            item.tels?.forEach {
                str = str.replaceFirst("{4}",it)
            }
            item.links?.forEach {
                str = str.replaceFirst("{5}", it)
            }

            // Span indexes below are taken from str, which holds the same text as this builder.
            var spannableString = SpannableStringBuilder(str)
            item.tels?.forEach {
                // Span start is the first occurrence of the number in the filled text; a number
                // that does not appear (for example because no "{4}" marker was present) gives
                // -1 and gets no span.
                val indexOf = str.indexOf(it)
                // The span covers start up to start plus length. In "Call 123 or 456", "123"
                // starts at 5 and spans 5 to 8. A number that appears twice only gets a span on
                // its first occurrence.
                if (indexOf >= 0) spannableString.setSpan(TelSpan(it,this@MyFeedBackActivity), indexOf,indexOf+it.count() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            item.links?.forEach {
                val indexOf = str.indexOf(it)
                if (indexOf >= 0) spannableString.setSpan(LinkSpan(it,this@MyFeedBackActivity), indexOf,indexOf+it.count() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Writes the filled text to the crash-report log at error level under the tag "test".
            BuglyLog.e("test",spannableString.toString())
            return spannableString

        }
    }

    // A tap dials the stored number through AppNative.dial. The span holds a reference to the
    // activity for as long as the text keeps it.
    class TelSpan(private val tel: String, var activity: MyFeedBackActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            AppNative.dial(activity, tel)
        }

        /**
         * Drawn without an underline, in the color_0368d9 resource; LinkSpan uses the same style.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = AppNative.getColor(R.color.color_0368d9)
        }
    }

    // A tap opens the stored link through AppNative.openLink, using the held activity.
    class LinkSpan(private val link: String, var activity: MyFeedBackActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            AppNative.openLink(activity, link)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = AppNative.getColor(R.color.color_0368d9)
        }
    }

    class BitmapTarget internal constructor(private val view: AsyncImageView) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The cast requires the image's parent in item_help_content_iamge_new to be a
            // ConstraintLayout; with any other parent type it throws on every load.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // LinearLayout's MATCH_PARENT and WRAP_CONTENT are the base ViewGroup values, so they
            // apply correctly to ConstraintLayout params.
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.bottomMargin = 0
            // The params are changed in place before the bitmap is set, so the new size applies on
            // the layout pass that setting the image starts.
            view.setImageBitmap(resource)
        }
    }
}
