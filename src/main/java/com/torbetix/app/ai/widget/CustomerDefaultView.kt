/*
 * Shows one AI customer-service answer bubble. setData binds a CustomerModel: it shows the avatar,
 * restores the vote buttons from model.thumbs, and renders the answer either as HTML in a newly
 * built WebView or as plain text in a TextView. The thumbs-up and thumbs-down listeners set up in
 * init act on whatever model was last bound. A vote is posted through sendFeedback, written back
 * into the model and reported through onThumbsClick. For HTML answers, HtmlContentClient measures
 * the loaded page and reports its height through onHeightClick; on a later bind, a positive
 * model.height becomes the WebView's fixed height.
 */
package com.torbetix.app.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.smtt.sdk.WebView
import com.torbetix.app.R
import com.torbetix.app.ai.model.CustomerModel
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.h_2
import f.g.a.g.h.h.k_2
import app.analytics.AnalyticsTracker
import app.util.ClickableSpanMovement
import app.network.api.RepositoryProvider
import app.util.CodeUtil
import app.deeplink.DarkUtil
import app.deeplink.DimenUtils

//AI客服
class CustomerDefaultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Called with the new thumbs value (2 or 3) right after a vote is recorded.
     */
    internal var onThumbsClick: (Int) -> Unit = {}
    /**
     * Called by HtmlContentClient with the measured WebView height in pixels, only when the bound
     * model had height 0.
     */
    internal var onHeightClick: (Int) -> Unit = {}
    /**
     * Holds the WebView built by the latest rich-text bind; HtmlContentClient measures this one,
     * not the view it was created with.
     */
    var webView: WebView? = null
    var model: CustomerModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_customer_his_default, this, true)
        // Insets the content 20dp from the top and 59dp from the right.
        setPadding(0, DimenUtils.dpToPx(20), DimenUtils.dpToPx(59), 0)
        val thumbsUp = findViewById<TextView>(R.id.thumbs_up)
        thumbsUp?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h_2.a(this, v)
                // A vote is accepted only while this button is unselected and the model has no
                // vote yet (thumbs null or <= 0; the elvis binds tighter than <=). After either
                // vote, both buttons ignore clicks until a model without a vote is bound.
                if (!v.isSelected && model?.thumbs ?: 0 <= 0) {
                    // Selects this button, which was unselected, and clears the opposite one.
                    v.isSelected = !v.isSelected
                    findViewById<TextView>(R.id.thumbs_down)?.isSelected = !v.isSelected
                    // Runs before model.thumbs is updated; sendFeedback reads only the answer
                    // fields, so this order does not change the request.
                    sendFeedback("2")
                    model?.thumbs = 2
                    onThumbsClick(model?.thumbs ?: 0)
                    AnalyticsTracker.onEvent("click_ai_customer_answer_help", mapOf(Pair("question", model?.customerQaAnswer?.raw_query)))
                }
            }
        })
        val thumbsDown = findViewById<TextView>(R.id.thumbs_down)
        thumbsDown?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                h_2.a(this, v)
                // Mirrors the thumbs-up handler, with vote value 3 and the nohelp event.
                if (!v.isSelected && model?.thumbs ?: 0 <= 0) {
                    v.isSelected = !v.isSelected
                    findViewById<TextView>(R.id.thumbs_up)?.isSelected = !v.isSelected
                    sendFeedback("3")
                    model?.thumbs = 3
                    onThumbsClick(model?.thumbs ?: 0)
                    AnalyticsTracker.onEvent("click_ai_customer_answer_nohelp", mapOf(Pair("question", model?.customerQaAnswer?.raw_query)))
                }
            }
        })
    }

    /**
     * Must run before any vote click, since the click handlers and sendFeedback read this.model.
     */
    fun setData(data: CustomerModel) {
        this.model = data
        findViewById<AsyncImageView>(R.id.item_customer_avatar)?.loadUrlWithOptions(data.fromAvatar)
        // Thumbs 2 selects up, 3 selects down and 0 clears both; any other value leaves the
        // buttons as the previous bind set them.
        when (data.thumbs) {
            2 -> {
                findViewById<TextView>(R.id.thumbs_up).isSelected = true
                findViewById<TextView>(R.id.thumbs_down).isSelected = false
            }
            3 -> {
                findViewById<TextView>(R.id.thumbs_up).isSelected = false
                findViewById<TextView>(R.id.thumbs_down).isSelected = true
            }
            0 -> {
                findViewById<TextView>(R.id.thumbs_up).isSelected = false
                findViewById<TextView>(R.id.thumbs_down).isSelected = false
            }
        }
        if (data.customerQaInfo?.answerType == "rich-text") {// html 格式
            findViewById<TextView>(R.id.item_customer_his_text).visibility = View.GONE
            // The old WebView is removed before a new one is created, so after each rich-text bind
            // the container holds exactly one WebView.
            findViewById<LinearLayout>(R.id.item_customer_his_layout_view)?.removeAllViews()
            webView?.destroy()
            findViewById<LinearLayout>(R.id.item_customer_his_layout_view).visibility = View.VISIBLE
            val wv = WebView(context)
            wv.layoutParams = LinearLayout.LayoutParams(-1, -2)
            wv.setBackgroundColor(2)
            wv.settings.mixedContentMode = 2
            wv.isHorizontalScrollBarEnabled = false
            wv.isVerticalScrollBarEnabled = false
            wv.settings.domStorageEnabled = true
            wv.settings.javaScriptEnabled = false
            wv.settings.setAppCacheEnabled(true);
            wv.settings.setDatabaseEnabled(true);
            // The client keeps this bind's data, so its height check uses the model bound here
            // even if the view is rebound later.
            wv.webViewClient = HtmlContentClient(wv, this, data)
            var html = data.customerQaInfo?.answer ?: ""
            html = formatHtml(html)
            k_2.a(wv, null, html, "text/html", "utf-8", null)
            wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            webView = wv
            // A stored height fixes the WebView at that many pixels (for example, 640 gives a
            // 640px tall WebView). Otherwise the WebView wraps its content and onPageFinished
            // measures it.
            if (data.height > 0) {
                (findViewById<LinearLayout>(R.id.item_customer_his_layout_view)?.layoutParams as LayoutParams).height = LayoutParams.WRAP_CONTENT
                findViewById<LinearLayout>(R.id.item_customer_his_layout_view)?.addView(webView, -1, data.height)
            } else {
                (findViewById<LinearLayout>(R.id.item_customer_his_layout_view)?.layoutParams as LayoutParams).height = LayoutParams.WRAP_CONTENT
                findViewById<LinearLayout>(R.id.item_customer_his_layout_view)?.addView(webView)
            }
        } else {
            // Non-rich-text answers hide the WebView container and show the answer string in the
            // text view instead.
            findViewById<LinearLayout>(R.id.item_customer_his_layout_view).visibility = View.GONE
            findViewById<TextView>(R.id.item_customer_his_text)?.apply {
                visibility = View.VISIBLE
                text = data.customerQaInfo?.answer
                movementMethod = ClickableSpanMovement.getInstance()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (data.customerQaInfo?.answerType == "rich-text") 14f else 16f)
            }
        }
    }

    //提交 反馈
    fun sendFeedback(like: String) {
        // Missing model fields are sent as empty strings. The response is observed with the
        // lifecycle owner found from the context and handled by the shared FeedbackObserver.
        RepositoryProvider.getApiService().sendCustomerFeedback(model?.customerQaAnswer?.raw_query
            ?: "", model?.customerQaAnswer?.sessionId
            ?: "", like, model?.customerQaAnswer?.corre_water_feedback
            ?: "").observe(CodeUtil.findLifecycleOwner(context), FeedbackObserver.instance)
    }

    /**
     * Null or empty input yields an empty string, so the WebView loads an empty page.
     */
    private fun formatHtml(html: String?): String {
        if (html == null || html.isEmpty()) {
            return ""
        }
        val color = if (DarkUtil.isDarkMode(context)) "#ffffff" else "#000000";
        val colorA = if (DarkUtil.isDarkMode(context)) "#0078FF" else "#0368D9" // A标签就用蓝色
        // Caps images at the page width and colors text and links by theme: in dark mode text is
        // #ffffff and links #0078FF, otherwise #000000 and #0368D9.
        val style = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}div,body,p,span,h1,h2,h3,h4{color:$color}a{color:$colorA}</style></head>"
        return "<html>$style<body>${html}</body></html>"
    }

}
