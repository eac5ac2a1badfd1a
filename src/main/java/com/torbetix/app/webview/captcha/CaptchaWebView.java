/*
 * Hosts a captcha page in a transparent web view and relays its results to a ResultCallback. The
 * constructor configures settings, registers a CaptchaBridge under "__UBRMBJSBridge" and installs
 * the URL and chrome clients. When a page reports 100% progress, the chrome client injects a
 * script defining invokeCallbackHandler, and getCaptchaId then calls that function with JSON
 * parameters through evaluateJsCallback. The StatusCallback methods each post to the main thread
 * and report to the callback: onResult for a usable ticket, onProgress for sizes, and onComplete
 * for every failure or close. setCallbackAndMode should run before the page finishes loading,
 * because getCaptchaId reads the mode flags at that moment.
 */
package com.torbetix.app.webview.captcha;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.webview.BaseWebView;

import lib.web.base.view.hook.helper.WebViewHelper;
import app.util.LanguageHelper;
import app.alarm.ToastUtils;
import web.bridge.callback.AppIds;
import web.bridge.callback.ResultCallback;
import web.bridge.callback.StatusCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.json.JSONObject;

public final class CaptchaWebView extends BaseWebView implements StatusCallback {
   /**
    * May be null; every use is null-checked, so results that arrive with no callback set are
    * dropped.
    */
   public ResultCallback callback;
   /**
    * Takes precedence over useSecondAltCaptchaId when both are true.
    */
   public boolean useAltCaptchaId;
   public boolean useSecondAltCaptchaId;
   /**
    * Created lazily on first lookup. A null result from findViewById is stored, but get then
    * returns null again, so a missing view is looked up on every call.
    */
   public HashMap viewCache;

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap map = this.viewCache;
      if(map != null) {
         map.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Static accessor that lets the anonymous chrome client reach the private getCaptchaId.
    */
   public static final void access$requestCaptchaId(CaptchaWebView view) {
      view.getCaptchaId();
   }

   /**
    * Static accessor that the anonymous runnables use to read the callback field at the moment
    * they run.
    */
   public static final ResultCallback getCallback$p(CaptchaWebView view) {
      return view.callback;
   }

   /**
    * Builds the parameters passed to the injected function. For example, with useAltCaptchaId
    * false, useSecondAltCaptchaId true and a Chinese locale, it sends {"captchaId": tertiary id,
    * "width":0, "height":0, "lang":"zh-cn"}. Any JSON exception is rethrown unchecked.
    */
   private final void getCaptchaId() {
      try {
         JSONObject json = new JSONObject();
         json.put("captchaId", this.useAltCaptchaId?AppIds.getAppIdSecondary() : (this.useSecondAltCaptchaId?AppIds.getAppIdTertiary() : AppIds.getAppIdPrimary()));
         json.put("width", 0);
         json.put("height", 0);
         json.put("lang", LanguageHelper.isChineseLocale()?"zh-cn" : "en");
         String params = json.toString();
         this.evaluateJsCallback(params);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * params is inserted as-is between single quotes, so it must contain no single quote or line
    * break, or the script literal breaks. The catch covers only failures to schedule the task; the
    * script itself runs later on the main thread, and its return value is discarded through
    * EmptyCallback.NOOP.
    */
   public final void evaluateJsCallback(final String params) {
      try {
         AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
            @Override
            public final void run() {
               CaptchaWebView.this.evaluateJavascript("javascript:invokeCallbackHandler('" + params + "')", EmptyCallback.NOOP);
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Generic failure path: logs, shows the generic error toast and ends the flow with onComplete,
    * all on the main thread.
    */
   @Override
   public void onFinish() {
      AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
         @Override
         public final void run() {
            Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801\u9519\u8bef\u56de\u8c03");
            ToastUtils.INSTANCE.show(R.string.captcha_something_wrong);
            ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
            if(handler != null) {
               handler.onComplete();
            }

         }
      });
   }

   /**
    * Must be called before the page reaches full progress, since the flags are read only when the
    * captcha id is sent.
    */
   public final void setCallbackAndMode(ResultCallback handler, boolean altCaptchaId, boolean secondAlt) {
      this.callback = handler;
      this.useAltCaptchaId = altCaptchaId;
      this.useSecondAltCaptchaId = secondAlt;
   }

   /**
    * Only a usable ticket reaches onResult; every other branch ends with onComplete.
    */
   @Override
   public void onSuccess(final String params) {
      AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
         @Override
         public final void run() {
            try {
               JSONObject jsonObject = new JSONObject(params);
               // optInt yields 0 when "ret" is missing, so an object without "ret" is handled like
               // success. Example: {"ret":0,"ticket":"t","randstr":"r"} calls onResult("t","r"),
               // while {"ret":2} takes the close branch.
               if(jsonObject.optInt("ret") == 0) {
                  String ticket = jsonObject.optString("ticket");
                  boolean ticketEmpty;
                  // optString returns "" for a missing key, so an absent ticket counts as empty.
                  if(ticket != null && ticket.length() != 0) {
                     ticketEmpty = false;
                  } else {
                     ticketEmpty = true;
                  }

                  if(ticketEmpty) {
                     Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801\u7968\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\u4e86");
                     ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
                     if(handler != null) {
                        handler.onComplete();
                     }
                  } else if(params.contains("errorCode")) {
                     // Two specific codes get their own busy messages; any other code, including 0
                     // when the value is not numeric, gets the generic toast.
                     switch(jsonObject.optInt("errorCode")) {
                     case '\u03f5':
                        ToastUtils.INSTANCE.show(R.string.captcha_internet_busy);
                        break;
                     case '\u03f4':
                        ToastUtils.INSTANCE.show(R.string.captcha_system_busy);
                        break;
                     default:
                        ToastUtils.INSTANCE.show(R.string.captcha_something_wrong);
                     }

                     Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801errorCode\u5f02\u5e38\u4e86");
                     ResultCallback handler1 = CaptchaWebView.getCallback$p(CaptchaWebView.this);
                     if(handler1 != null) {
                        handler1.onComplete();
                     }
                  } else {
                     ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
                     if(handler != null) {
                        String randstr = jsonObject.optString("randstr");
                        handler.onResult(ticket, randstr);
                     }
                  }
               } else {
                  Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801\u662f\u4e3b\u52a8\u5173\u95ed\u4e86");
                  ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
                  if(handler != null) {
                     handler.onComplete();
                  }
               }

            } catch (Exception e) {
               Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801\u8fd4\u56de\u6210\u529f\u89e3\u6790\u5f02\u5e38\u4e86");
               ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
               if(handler != null) {
                  handler.onComplete();
               }

            }
         }
      });
   }

   /**
    * Reads width and height (0 when missing) and forwards them to onProgress. Malformed JSON is
    * rethrown unchecked inside the main-thread task, not caught here.
    */
   @Override
   public void onError(final String params) {
      AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
         @Override
         public final void run() {
            try {
               Timber.INSTANCE.a("\u56fe\u5f62\u9a8c\u8bc1\u7801\u5bbd\u9ad8:" + params);
               JSONObject jsonObject = new JSONObject(params);
               int width = jsonObject.optInt("width");
               int height = jsonObject.optInt("height");
               ResultCallback handler = CaptchaWebView.getCallback$p(CaptchaWebView.this);
               if(handler != null) {
                  handler.onProgress(width, height);
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }

         }
      });
   }

   public CaptchaWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
      WebSettings settings = this.getSettings();
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setCacheMode(2);
      settings.setJavaScriptEnabled(true);
      this.addJavascriptInterface(new CaptchaBridge(this), "__UBRMBJSBridge");
      // setBackgroundColor leaves a drawable, so getBackground is non-null below. Zero alpha makes
      // the view fully see-through behind the page.
      this.setBackgroundColor(Color.TRANSPARENT);
      Drawable background = this.getBackground();
      background.setAlpha(0);
      this.setWebViewClient(new CaptchaUrlClient());
      this.setWebChromeClient(new WebChromeClient() {
         @Override
         public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Each time progress reports 100, the function is defined again and a fresh captcha id
            // request is sent.
            if(progress == 100) {
               WebViewHelper.prepareWebView(webView,
                     "javascript:function invokeCallbackHandler(B1){var hMRvkRn2=JSON['\\x70\\x61\\x72\\x73\\x65'](B1);try{var gI3={\"\\x73\\x64\\x6b\\x4f\\x70\\x74\\x73\":{\"\\x77\\x69\\x64\\x74\\x68\":hMRvkRn2['\\x77\\x69\\x64\\x74\\x68'],\"\\x68\\x65\\x69\\x67\\x68\\x74\":hMRvkRn2['\\x68\\x65\\x69\\x67\\x68\\x74']}};gI3['\\x72\\x65\\x61\\x64\\x79']=function(wZEDus4){if(wZEDus4&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68']&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74']&&window[\"\\x70\\x61\\x72\\x73\\x65\\x49\\x6e\\x74\"](wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68'])>0&&window[\"\\x70\\x61\\x72\\x73\\x65\\x49\\x6e\\x74\"](wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74'])>0){var qXv5={width:wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68'],height:wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74']};window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x73\\x65\\x6e\\x64\\x43\\x61\\x70\\x74\\x63\\x68\\x61\\x57\\x48',JSON['\\x73\\x74\\x72\\x69\\x6e\\x67\\x69\\x66\\x79'](qXv5))}};gI3['\\x75\\x73\\x65\\x72\\x4c\\x61\\x6e\\x67\\x75\\x61\\x67\\x65']=hMRvkRn2['\\x6c\\x61\\x6e\\x67'];gI3['\\x6e\\x65\\x65\\x64\\x46\\x65\\x65\\x64\\x42\\x61\\x63\\x6b']=false;new TencentCaptcha(hMRvkRn2['\\x63\\x61\\x70\\x74\\x63\\x68\\x61\\x49\\x64'],function(DIjQOpw_Z6){window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x73\\x65\\x6e\\x64\\x43\\x61\\x70\\x74\\x63\\x68\\x61\\x43\\x6f\\x64\\x65',JSON['\\x73\\x74\\x72\\x69\\x6e\\x67\\x69\\x66\\x79'](DIjQOpw_Z6))},gI3)['\\x73\\x68\\x6f\\x77']()}catch(error){window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x6c\\x6f\\x61\\x64\\x45\\x72\\x72\\x6f\\x72\\x43\\x61\\x6c\\x6c\\x62\\x61\\x63\\x6b',\"\")}}");
               // Defines invokeCallbackHandler in the page. This must be queued before
               // access$requestCaptchaId, whose evaluateJsCallback posts its call to the main
               // thread and so runs after this load is issued.
               webView.loadUrl("javascript:function invokeCallbackHandler(B1){var hMRvkRn2=JSON['\\x70\\x61\\x72\\x73\\x65'](B1);try{var gI3={\"\\x73\\x64\\x6b\\x4f\\x70\\x74\\x73\":{\"\\x77\\x69\\x64\\x74\\x68\":hMRvkRn2['\\x77\\x69\\x64\\x74\\x68'],\"\\x68\\x65\\x69\\x67\\x68\\x74\":hMRvkRn2['\\x68\\x65\\x69\\x67\\x68\\x74']}};gI3['\\x72\\x65\\x61\\x64\\x79']=function(wZEDus4){if(wZEDus4&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68']&&wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74']&&window[\"\\x70\\x61\\x72\\x73\\x65\\x49\\x6e\\x74\"](wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68'])>0&&window[\"\\x70\\x61\\x72\\x73\\x65\\x49\\x6e\\x74\"](wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74'])>0){var qXv5={width:wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x77\\x69\\x64\\x74\\x68'],height:wZEDus4['\\x73\\x64\\x6b\\x56\\x69\\x65\\x77']['\\x68\\x65\\x69\\x67\\x68\\x74']};window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x73\\x65\\x6e\\x64\\x43\\x61\\x70\\x74\\x63\\x68\\x61\\x57\\x48',JSON['\\x73\\x74\\x72\\x69\\x6e\\x67\\x69\\x66\\x79'](qXv5))}};gI3['\\x75\\x73\\x65\\x72\\x4c\\x61\\x6e\\x67\\x75\\x61\\x67\\x65']=hMRvkRn2['\\x6c\\x61\\x6e\\x67'];gI3['\\x6e\\x65\\x65\\x64\\x46\\x65\\x65\\x64\\x42\\x61\\x63\\x6b']=false;new TencentCaptcha(hMRvkRn2['\\x63\\x61\\x70\\x74\\x63\\x68\\x61\\x49\\x64'],function(DIjQOpw_Z6){window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x73\\x65\\x6e\\x64\\x43\\x61\\x70\\x74\\x63\\x68\\x61\\x43\\x6f\\x64\\x65',JSON['\\x73\\x74\\x72\\x69\\x6e\\x67\\x69\\x66\\x79'](DIjQOpw_Z6))},gI3)['\\x73\\x68\\x6f\\x77']()}catch(error){window['\\x5f\\x5f\\x55\\x42\\x52\\x4d\\x42\\x4a\\x53\\x42\\x72\\x69\\x64\\x67\\x65']['\\x69\\x6e\\x76\\x6f\\x6b\\x65\\x48\\x61\\x6e\\x64\\x6c\\x65\\x72']('\\x6c\\x6f\\x61\\x64\\x45\\x72\\x72\\x6f\\x72\\x43\\x61\\x6c\\x6c\\x62\\x61\\x63\\x6b',\"\")}}");
               CaptchaWebView.access$requestCaptchaId(CaptchaWebView.this);
            }

         }
      });
   }

   // Applies the default for each parameter whose bit is set in mask.
   public CaptchaWebView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask replaces attrs with null. For example, mask 2 gives this(context, null), and
      // mask 0 keeps attrs.
      this(context, (mask & 2) != 0 ? null : attrs);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked under erasure, so the original Throwable propagates unchanged. The
      // RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
      // compiler sees the branch end.
      throw (T) thrown;
   }

}
