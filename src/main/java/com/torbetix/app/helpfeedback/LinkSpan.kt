/*
 * Clickable link inside help text: a tap logs an analytics event with the activity's help id, help
 * name and the link, then hands the link to UrlRouter with the activity.
 */
package com.torbetix.app.helpfeedback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.torbetix.app.R

import app.analytics.Analytics
import app.util.AppNative
import app.util.UrlRouter

class LinkSpan(private val mLink: String, private val activity: HelpActivity): ClickableSpan() {
    override fun onClick(view: View) {
        Analytics.INSTANCE.onEvent("click_help_and_feedback_help_detail_url", null, mapOf(
                "help_id" to activity.mId,
                "help_name" to activity.mNetData?.help_name,
                "links" to mLink), false, false)

        UrlRouter.INSTANCE.handleUrl(activity, mLink, false)
    }


    /**
     * Drops the default underline and uses the same accent color as TelsSpan.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = AppNative.getColor(R.color.color_0368d9)
    }
}
