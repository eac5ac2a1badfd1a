/*
 * Screen with one image switch that turns personalised recommendations on or off, saved as a
 * boolean under sp_common_system. The companion exposes the setting both as a boolean and as a 1/0
 * flag.
 */
package com.torbetix.app.setting

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.ActivityLauncher
import app.storage.SpUtils
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.widget.TitleBar

/**
 * Setting for personalised recommendations: one switch, kept in the app preferences. The
 * recommendation requests send it as is_show_recommend (1 on, 0 off).
 */
class CurrencyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackClickListener { finish() }
        val switch = findViewById<AppCompatImageView>(R.id.setting_recommend_switch)
        // Draws the stored state at start, which is on by default.
        showSwitch(switch, isShowRecommend())
        switch?.setOnClickListener {
            // Flips the stored value rather than the drawn image, so the image follows what is
            // saved; the image is redrawn after saving.
            val on = !isShowRecommend()
            SpUtils.putBoolean(PREFS, KEY_SHOW_RECOMMEND, on)
            showSwitch(switch, on)
        }
    }

    private fun showSwitch(view: AppCompatImageView?, on: Boolean) {
        view?.setImageResource(if (on) R.drawable.switch_on else R.drawable.switch_off)
    }

    companion object {
        private const val PREFS = "sp_common_system"
        private const val KEY_SHOW_RECOMMEND = "key_show_recommend"

        fun start(context: Context?) {
            context ?: return
            ActivityLauncher.launch(context, CurrencyActivity::class.java)
        }

        /** Recommendations are on unless the user switched them off. */
        fun isShowRecommend(): Boolean = SpUtils.getBoolean(PREFS, KEY_SHOW_RECOMMEND, true)

        /** 1 when personalised recommendations are on, else 0. */
        fun getShowRecommendFlag(): Int = if (isShowRecommend()) 1 else 0

        /**
         * Returns the same 1/0 recommendation flag as getShowRecommendFlag.
         */
        fun getDefaultCurrency(): Int = getShowRecommendFlag()
    }
}
