/*
 * Routes a tapped push notification by reading an optional "url" from the push's custom JSON. It
 * then opens MainActivity, routes the URL through UrlRouter, or starts SplashActivity when the app
 * isn't running. The activity has no layout and always finishes itself in onCreate, whether
 * routing succeeds, throws, or the SDK returns nothing.
 */
package com.torbetix.app.push

import android.util.Log
import app.analytics.Analytics
import app.util.UrlRouter
import com.tencent.android.tpush.XGPushManager
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.ui.SplashActivity
import org.json.JSONObject

/**
 * 推送通知点击后的中转 Activity, 没有任何布局只需要代码去跳转即可
 */
class PushActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Only proceeds when the push SDK returns a click result; otherwise the activity just
        // finishes.
        XGPushManager.onActivityStarted(this)?.apply {
            try {
                Log.d("TPush", "信鸽接收通知: $customContent")
                Analytics.INSTANCE.a(this@PushActivity, "arrive_app_push")
                // Invalid JSON throws JSONException and a non-String "url" throws
                // ClassCastException; both reach the catch below. For example, {"url":"x"} gives
                // "x" and {} gives "".
                val url = if (customContent.isNotEmpty() && JSONObject(customContent).has("url")) {
                    JSONObject(customContent).get("url") as String
                } else {
                    ""
                }

                // A running app with an empty url reopens MainActivity with this activity's
                // intent, while a cold start passes the url to SplashActivity even when it is
                // empty.
                if (TORBETIXApplication.isAppRunning()) {
                    if (url.isEmpty()) {
                        MainActivity.startWithIntent(this@PushActivity, intent)
                    } else {
                        UrlRouter.INSTANCE.openUrl(this@PushActivity, url, false)
                    }
                } else {
                    SplashActivity.start(this@PushActivity, url)
                }
            } catch (e: Exception) {
                Log.e("TPush", "PushActivity", e)
            } finally {
                // This runs after routing or after any exception.
                finish()
            }
        } ?: finish()
    }

    // 离开时上报推送到达事件
    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_app_push")
    }
}
