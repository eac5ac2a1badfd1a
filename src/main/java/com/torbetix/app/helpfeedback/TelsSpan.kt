/*
 * Clickable phone number inside help text: a tap logs an analytics event with the activity's help
 * id, help name and the number, then passes the number to AppNative.callPhone.
 */
package com.torbetix.app.helpfeedback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.torbetix.app.R

import app.analytics.Analytics
import app.util.AppNative

class TelsSpan(private val mTel: String, private val activity: HelpActivity): ClickableSpan() {
    override fun onClick(view: View) {
        Analytics.INSTANCE.onEvent("click_help_and_feedback_help_detail_tels", null, mapOf(
                "help_id" to activity.mId,
                "help_name" to activity.mNetData?.help_name,
                "tels" to mTel), false, false)
        AppNative.callPhone(activity, mTel)
    }


    /**
     * Same styling as LinkSpan: no underline, accent color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = AppNative.getColor(R.color.color_0368d9)
    }
}
