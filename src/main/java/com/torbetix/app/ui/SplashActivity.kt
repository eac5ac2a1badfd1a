package com.torbetix.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.guide.prefs.ProtocolPrefs
import app.guide.prefs.SplashPrefs
import app.util.SplashMedia
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity

/**
 * The launcher. A version whose guide has not been shown yet goes through the guide (which asks for
 * the protocol); otherwise the stored splash image, if any, shows for its duration before the main
 * screen opens with the link the splash was started with.
 */
class SplashActivity : BaseActivity() {

    private val handler = Handler(Looper.getMainLooper())

    private val url: String?
        get() = intent.getStringExtra("url_str")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ProtocolPrefs.instance.isShowing) {
            GuidePageActivity.Companion().start(this, url)
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        val image = SplashMedia.instance.imageOrVideoUri
        if (SplashPrefs.instance.isShown && SplashPrefs.instance.isImageType && image != null) {
            findViewById<ImageView>(R.id.splash_image).setImageURI(image)
            handler.postDelayed({ openMain() }, maxOf(SplashMedia.instance.mediaDuration, 1) * 1000L)
        } else {
            openMain()
        }
    }

    private fun openMain() {
        MainActivity.startWithUrl(this, url)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** newTask lets a context that is not an activity (a push, a link) start the splash. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String? = null, newTask: Boolean = false) {
            val intent = Intent(context, SplashActivity::class.java)
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url_str", url)
            context.startActivity(intent)
        }
    }
}
