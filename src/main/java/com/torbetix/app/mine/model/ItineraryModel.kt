/*
 * Builds the trip-card text shown on the home and personal screens, and picks which upcoming
 * trip's material id to use. Start dates arrive as integers in yyyyMMdd form and are parsed to
 * epoch milliseconds, so they can be compared with today's date truncated to midnight. Both view
 * setters write the title and detail TextViews directly. The choice between trip text, a generic
 * title, a login hint or an "updated on" message depends on the arguments and on the login state
 * read from LoginManager at call time.
 */
package com.torbetix.app.mine.model

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbetix.app.R
import com.torbetix.app.trip.model.StrokeDetailResponse
import com.torbetix.app.trip.model.StrokeJourneyResponse
import com.torbetix.app.trip.model.TripPlanResponse
import app.login2.LoginManager
import app.util.CodeUtil
import app.util.DateHelper
import app.deeplink.LanguageUtils
import java.util.Date

object ItineraryModel {

    private fun getNoLoginStr(): String {
        return CodeUtil.getStringFromResource(R.string.mine_order_itinerary_hint)
    }

    private fun getTitleStr(): String {
        return CodeUtil.getStringFromResource(R.string.trip_plan_my)
    }

    /**
     * The integer start date is turned into a string, parsed with the yyyyMMdd pattern, then
     * reformatted with the month pattern from resources and appended after two spaces to the
     * reminder text.
     */
    private fun getTripTimeTitleStr(startDate: Int?): String {
        val formatDate = DateHelper.instance.a(
            Date((DateHelper.instance.b("$startDate", "yyyyMMdd")?.time ?: 0L)),
            CodeUtil.getString(R.string.date_month)
        )
        return CodeUtil.getStringFromResource(R.string.trip_plan_remind) + "  $formatDate"
    }

    // 3天内最近行程的素材id
    fun getStrokeJourneyMaterialId(responseData: StrokeJourneyResponse): String {
        var materialId = ""
        var nearData: TripPlanResponse.TripPlanJourneyList? = null
        // Formatting today as yyyyMMdd and parsing it back drops the time of day, so "now" is
        // today's midnight and whole-day differences come out exact.
        val now = (DateHelper.instance.b(DateHelper.instance.a(Date(), "yyyyMMdd"), "yyyyMMdd")?.time ?: 0L)
        // A single-entry list is checked on its own, without the nearest-trip search; a null or
        // empty list falls to the loop and returns an empty id.
        if (responseData.data?.size == 1) {
            val days = (DateHelper.instance.b(responseData.data!![0].start_date.toString(), "yyyyMMdd")?.time ?: 0L) - now
            // The window is [0, 259,200,000) ms. A trip two days ahead gives 172,800,000 and
            // qualifies, one three days ahead gives exactly 259,200,000 and does not, and a trip
            // before today gives a negative value.
            if (days >= 0 && days < 86400000*3) {  // 3天
                materialId = responseData.data!![0].material_id
            }
        } else {
            responseData.data?.let { list ->
                var nearTime = 0L
                for (data in list) {
                    val startTimeStr = data.start_date.toString()
                    val itemTime = (DateHelper.instance.b(startTimeStr, "yyyyMMdd")?.time ?: 0L)
                    val days = itemTime - now
                    // nearTime 0 marks "none yet". The strict < keeps the first of several trips
                    // that share the same earliest date.
                    if (days >= 0 && days < 86400000*3 && (nearTime == 0L || itemTime < nearTime)) {
                        nearTime = itemTime
                        nearData = data
                    }
                }
            }
            nearData?.material_id?.let {
                materialId = it
            }
        }

        return materialId
    }

    /**
     * 设置首页行程卡的UI
     */
    @SuppressLint("SetTextI18n")
    fun setItineraryViewHomeInfo(
        titleTv: TextView,
        detailTv: TextView,
        itineraryCon: ConstraintLayout,
        data: StrokeDetailResponse.StrokeDetailData?
    ) {
        // A null detail resets the card to the generic title and login hint, and hides the
        // container.
        if (data == null) {
            titleTv.text = getTitleStr()
            detailTv.text = getNoLoginStr()
            itineraryCon.visibility = View.GONE
        } else {
            titleTv.text = getTripTimeTitleStr(data.start_date)
            detailTv.text = data.title
            itineraryCon.visibility = View.VISIBLE
        }
    }

    /**
     * 我的界面中：设置绑定行程者后的 行程卡的UI
     */
    @SuppressLint("SetTextI18n")
    fun setItineraryViewMineInfo(titleView: TextView, detailView: TextView, startDate: Int?, title: String?, showTrip: Boolean = true) {

        // Trip text is shown only when there is a non-empty title, a start date and showTrip is
        // true. Otherwise the fallback branches run.
        if (!TextUtils.isEmpty(title) && startDate != null && showTrip) {
            titleView.text = getTripTimeTitleStr(startDate)
            detailView.text = title
        } else {
            // When the trip is hidden on purpose for a logged-in user, the detail text invites a
            // custom plan and returns early, skipping the "updated on" text.
            if (!showTrip && LoginManager.getInstance().isLogin()) {
                titleView.text = getTitleStr()
                detailView.text = if (LoginManager.getInstance().isLogin()) CodeUtil.getStringFromResource(R.string.trip_customize_plan) else getNoLoginStr()
                return
            }
            titleView.text = getTitleStr()
            // Logged-in users see today's date in a Chinese or ISO pattern, chosen by the app
            // language; logged-out users see the login hint.
            detailView.text = if (LoginManager.getInstance().isLogin()) CodeUtil.getFormatStringFromRes(R.string.mine_updated_on,
                if (LanguageUtils.isChinese()) DateHelper.instance.a(Date(), "yyyy年MM月dd日")
                else DateHelper.instance.a(Date(), "yyyy-MM-dd")
            ) else getNoLoginStr()
        }


    }
}
