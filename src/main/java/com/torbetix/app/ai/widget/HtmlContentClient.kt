/*
 * Links a rich-text answer WebView back to its CustomerDefaultView. After a page loads it reports
 * the page height once, when none was stored, and it sends link taps to the app's deep-link
 * handling instead of navigating in place.
 */
package com.torbetix.app.ai.widget

import android.view.View
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.torbetix.app.ai.model.CustomerModel
import app.analytics.AnalyticsTracker
import app.util.UrlRouter
import app.player.util.ScreenUtils

class HtmlContentClient(view: WebView, customerView: CustomerDefaultView, model: CustomerModel) : WebViewClient() {
    val webView = view
    val customerView = customerView
    val model = model
    override fun onPageFinished(view: WebView?, url: String?) {
        // Width is fixed at the full screen width and height is left unconstrained, so
        // measuredHeight is the content height at that width.
        if (model.height == 0) {
            customerView.webView?.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            customerView.onHeightClick(customerView.webView?.measuredHeight ?: 0)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        UrlRouter.INSTANCE.openUrl(webView.context, url, false)
        AnalyticsTracker.onEvent("click_ai_customer_answer_url", mapOf(Pair("question", customerView.model?.customerQaAnswer?.raw_query), Pair("url", url)))
        // Returning true stops the WebView from loading the URL itself.
        return true
    }
}
