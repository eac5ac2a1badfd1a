/*
 * Keeps every link the captcha page follows inside the same view: each intercepted URL is passed
 * to WebViewHelper.prepareWebView and then loaded in place, and true is returned so the system
 * never handles the navigation itself.
 */
package com.torbetix.app.webview.captcha;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import lib.web.base.view.hook.helper.WebViewHelper;

public final class CaptchaUrlClient extends WebViewClient {
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if(view != null) {
         WebViewHelper.prepareWebView(view, url);
         view.loadUrl(url);
      }

      return true;
   }
}
