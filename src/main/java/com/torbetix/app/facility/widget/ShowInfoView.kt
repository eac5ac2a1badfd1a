/*
 * Fills the detail header for a show or an activity: title, status line, schedule, duration,
 * meeting times, location and distance. The host calls bindShowInfo with a type string ("show" or
 * "activity") and the detail data. On null data the whole view collapses; otherwise the call sets
 * the visibility, text, colour and typeface of the inflated children. Every child lookup goes
 * through findCachedView, which keeps findViewById results in a map. Later sections read
 * visibilities set by earlier ones: the status icon and divider follow the status text, and the
 * express-divider rule reads the icons. The order of the sections therefore matters.
 */
package com.torbetix.app.facility.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torbetix.app.R
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.facility.model.ShowActivityDetailResponse
import com.torbetix.app.map.MapRouteActivity
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.ticket.TicketListActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TextViewExpandableAnimation

import app.analytics.AnalyticsTracker
import app.ui.TextSetter
import app.util.CodeUtil
import app.util.LocationHelper
import app.deeplink.DimenUtils
import app.deeplink.DistanceFormatter
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils

/**
 * The overloaded constructors let the view be built from code or from XML. Every instance inflates
 * the same layout into itself.
 */
class ShowInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated with attachToRoot true, so its children become descendants of
        // this view and findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.view_show_info, this, true)

        findCachedView<ConstraintLayout>(R.id.view_show_info_certificate)?.apply {
            // The certificate click listener is attached once here, not in bindShowInfo, so
            // rebinding never replaces it.
            setOnClickListener(CertificateClickListener(context))
        }
    }

    /**
     * showSeat controls the seat label and the top margin of the meeting-time row. showId is used
     * only in analytics events. callback is handed to the meeting-time callbacks.
     */
    @SuppressLint("SetTextI18n")
    fun bindShowInfo(
        type: String,
        show: ShowActivityDetailResponse.ShowDetailData?,
        showSeat: Boolean,
        showId: String?,
        callback: (() -> Unit)?
    ) {
        //判断空处理
        if (show == null) {
            // Null data hides the whole header and returns early. The children keep whatever state
            // an earlier bind gave them.
            this.visibility = GONE
            return
        }
        // A previous call with null data may have hidden the header, so it is made visible again.
        this.visibility = VISIBLE
        //name
        val nameTv = findCachedView<TextView>(R.id.view_show_info_name)
        nameTv?.apply {
            text = DistanceFormatter.formatText(show.title)
            // Chinese uses the bold title font. Other languages use the regular font plus 4dp of
            // extra line spacing.
            val typeface = if (LanguageUtils.isChinese()) {
                FontHelper.boldTypeface(context)
            } else {
                FontHelper.regularTypeface(context)
            }
            setTypeface(typeface)
            if (!LanguageUtils.isChinese()) {
                setLineSpacing(DimenUtils.dp(4f), 1f)
            }
        }

        // The !! requires the layout to contain this id; if the lookup returns null, a
        // NullPointerException is thrown here.
        val timeInfoView = findCachedView<StatusRoundView>(R.id.view_show_info_time)!!
        findCachedView<AppTextView>(R.id.view_show_info_certificate_tv)?.apply {
            val typeface = if (LanguageUtils.isChinese()) {
                FontHelper.semiBoldTypeface(context)
            } else {
                FontHelper.mediumTypeface(context)
            }
            setTypeface(typeface)
        }
        // A null next_time_str is treated as empty, which hides the inner time layout below.
        val nextTime = show.next_time_str ?: ""
        // Any type other than "show" is labelled "Activity".
        if (type == "show") {
            timeInfoView.setShowType("Show")
        } else {
            timeInfoView.setShowType("Activity")
        }
        if (TextUtils.isEmpty(nextTime)) {
            timeInfoView.setLayoutVisible(false)
        } else {
            val nextShowHtml = CodeUtil.getStringFromResource(R.string.next_show)
            timeInfoView.setTexts("", nextTime, nextShowHtml)
            timeInfoView.setLayoutVisible(true)
        }

        // In the release environment the time block is hidden. The perfOpen branch below may set
        // timeInfoView.visibility back to VISIBLE, but no later code reverts the
        // setLayoutVisible(false) made here.
        val isRelease = CodeUtil.getVersionEnvRelease()
        if (isRelease) {
            timeInfoView.visibility = GONE
            timeInfoView.setLayoutVisible(false)
        }

        // Both flags come from gems_status. selectDefaultColor chooses the dark text colour and
        // the time icon; when it is false, the red colour and the close icon are used.
        val perfOpen = GemStatusEnum.isPerformOpen(show.gems_status)
        val selectDefaultColor = GemStatusEnum.isActivityAndPerformDefaultColor(show.gems_status)
        //动态更新icon背景图
        findCachedView<ImageView>(R.id.view_grids_info_time_icon)?.apply {
            setImageResource(if (selectDefaultColor) R.drawable.ic_details_time else R.drawable.ic_details_close)
        }
        // timeStatus is the first segment of the status text. An empty status hides the status
        // icon, the status text and the time view, and yields "". An open status yields the open
        // string and shows the time view only when nextTime is non-empty. Any other status yields
        // gems_copywriting and hides the time view; the icon and text are shown only when the
        // copywriting is non-empty.
        val timeStatus = if (TextUtils.isEmpty(show.gems_status)) {
            //关闭icon和text
            findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.apply {
                visibility = View.GONE
            }
            findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.apply {
                visibility = View.GONE
            }
            //关闭 status
            timeInfoView.visibility = View.GONE
            ""
        } else if (perfOpen) {
            if (TextUtils.isEmpty(nextTime)) {
                timeInfoView.visibility = View.GONE
            } else {
                timeInfoView.visibility = View.VISIBLE
            }
            context.getString(R.string.wait_status_open_n)
        } else {
            if (TextUtils.isEmpty(show.gems_copywriting)) {
                //关闭icon和text
                findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.apply {
                    visibility = View.GONE
                }
                findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.apply {
                    visibility = View.GONE
                }
            } else {
                //开启icon和text
                findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.apply {
                    visibility = View.VISIBLE
                }
                findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.apply {
                    visibility = View.VISIBLE
                }
            }
            timeInfoView.visibility = View.GONE
            show.gems_copywriting ?: ""
        }
        // Builds the status text. The timeStatus segment is coloured by selectDefaultColor. When
        // the status is open and equipment content exists, a 10-unit space and that content follow
        // in the dark colour.
        val spanBuild = SpanUtils()

        findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)?.apply {
            spanBuild.append(timeStatus)
            spanBuild.setForegroundColor(ContextCompat.getColor(context, if (selectDefaultColor) R.color.color_text_333333 else R.color.color_ff533c))
            val equipmentContent = show.equipment_status?.content ?: ""
            // Equipment content is used only for an open status. Open with empty content hides the
            // status text, even though timeStatus holds the open string.
            if (perfOpen) {
                if (equipmentContent.isEmpty()) {
                    visibility = GONE
                } else {
                    visibility = VISIBLE
                    spanBuild.appendSpace(10)
                    spanBuild.append(equipmentContent)
                    spanBuild.setForegroundColor(ContextCompat.getColor(context, R.color.color_text_333333))
                }
            }
            text = spanBuild.create()

            // In Chinese the helper typeface is applied and then Typeface.DEFAULT is set on top of
            // it. Other languages use FontHelper's default typeface. The same pattern repeats for
            // the date and location text.
            val typeface = if (LanguageUtils.isChinese()) {
                FontHelper.applyDefaultTypeface(this@apply)
                Typeface.DEFAULT
            } else {
                FontHelper.defaultTypeface(context)
            }
            setTypeface(typeface)
        }



        //new sign
        if (show.property_label.isNullOrEmpty()) {
            // With no property labels, the whole label row is hidden.
            findCachedView<LinearLayout>(R.id.view_new_sign)!!.apply {
                visibility = GONE
            }
        } else {
            findCachedView<LinearLayout>(R.id.view_new_sign)!!.apply {
                if (nameTv != null) {
                    // The margin work is posted so that it runs after nameTv is laid out and has a
                    // width. By then the rest of this method has set timeInfoView's final
                    // visibility, which MarginAdjuster reads.
                    nameTv.post(MarginAdjuster(this, nameTv, timeInfoView))
                }
                visibility = VISIBLE
            }
            findCachedView<AppTextView>(R.id.view_show_info_position)!!.apply {
                // Labels 0 to 3 go to four text views. For a shorter list, getOrNull passes null
                // to TextSetter for the missing slots.
                TextSetter.setText(this@apply, show.property_label?.getOrNull(0))
            }
            findCachedView<AppTextView>(R.id.promotion1)!!.apply {
                TextSetter.setText(this@apply, show.property_label?.getOrNull(1))
            }
            findCachedView<AppTextView>(R.id.promotion2)!!.apply {
                TextSetter.setText(this@apply, show.property_label?.getOrNull(2))
            }
            findCachedView<AppTextView>(R.id.promotion3)!!.apply {
                TextSetter.setText(this@apply, show.property_label?.getOrNull(3))
            }
        }
        findCachedView<AppTextView>(R.id.view_show_info_position)?.apply {
            // This step runs whatever the labels are, so the position view always ends with indoor
            // or outdoor text. A null indoor flag counts as outdoor.
            text = if (show.indoor == true) {
                context.getString(R.string.indoor)
            } else {
                context.getString(R.string.outdoor)
            }
        }

        findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.apply {
            // The status icon and its divider follow the status text's final visibility. For
            // example, an open status with empty equipment content hides all three.
            visibility = if (findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.visibility == VISIBLE) VISIBLE else GONE
        }

        findCachedView<View>(R.id.view_grids_info_time_divider)!!.apply {
            visibility = if (findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.visibility == VISIBLE) VISIBLE else GONE
        }

        //Certificate
        findCachedView<ConstraintLayout>(R.id.view_show_info_certificate)?.apply {
            // The certificate is hidden by default. It is shown only for type "show" with
            // support_express true outside the release environment, and its express image is
            // chosen by language.
            visibility = GONE
            if (type == "show" && show.support_express == true ) {

                if (! CodeUtil.getVersionEnvRelease()) { //上线隐藏
                    visibility = VISIBLE
                    findCachedView<ImageView>(R.id.view_show_info_certificate_express)?.apply {
                        setImageResource(
                            if (LanguageUtils.isChinese()) {
                                R.drawable.ic_details_express_cn
                            } else {
                                R.drawable.ic_details_express
                            }
                        )
                    }
                }

            }
        }

        //Duration
        if (show.duration.isNullOrEmpty() || show.duration == "0") {
            // An empty or null duration, or "0", hides the duration text.
            findCachedView<TextView>(R.id.view_show_info_duration_tv)?.apply {
                visibility = View.GONE
            }
        } else {
            findCachedView<TextView>(R.id.view_show_info_duration_tv)?.apply {
                visibility = VISIBLE
                // "1" selects the singular string and any other value the plural one. For example,
                // "1" uses show_info_duration and "90" uses show_info_durations.
                text = if (show.duration == "1") {
                    context.getString(R.string.show_info_duration, show.duration)
                } else {
                    context.getString(R.string.show_info_durations, show.duration)
                }
            }
        }
        //Time
        var timeStr = ""
        if (type == "activity") {
            // Activities never use the show-style status row. Its text, icon and divider are
            // hidden, and the time area is driven by gems_status and show_time_arr instead.
            findCachedView<TextView>(R.id.view_grids_info_equipment_status_tv)!!.visibility = View.GONE
            findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.visibility = View.GONE
            findCachedView<View>(R.id.view_grids_info_time_divider)!!.visibility = View.GONE
            findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.GONE
            // Activities use isActivityOpen, while the show-style status above uses isPerformOpen.
            val isActPerfOpen = GemStatusEnum.isActivityOpen(show.gems_status)
            if (!TextUtils.isEmpty(show.gems_status)) {
                if (isActPerfOpen) {
                    if (show.show_time_arr.isNullOrEmpty()) {
                        findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.GONE
                        findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.GONE
                        findCachedView<View>(R.id.view_show_info_time_divider)!!.visibility = View.GONE
                    } else {
                        // setShowTimes with true fills the expandable view and returns the text
                        // that becomes timeStr.
                        timeStr = findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)?.setFullShowTimes(show.show_time_arr, true) ?: ""
                        findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.VISIBLE
                        findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.VISIBLE
                        findCachedView<View>(R.id.view_show_info_time_divider)!!.visibility = View.VISIBLE
                    }
                } else {
                    if (TextUtils.isEmpty(show.gems_copywriting)) {
                        findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.GONE
                        findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.GONE
                    } else {
                        findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.VISIBLE
                        findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.VISIBLE
                    }
                    // For a non-open activity, the copywriting becomes the time text. The icon and
                    // text are shown only when the copywriting is non-empty.
                    timeStr = show.gems_copywriting ?: ""
                }
            } else {
                findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.GONE
                findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.GONE
            }

            findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)?.apply {
                this.getContentTextView()?.let {
                    // The time text is coloured the same way as the status, dark or red by
                    // selectDefaultColor.
                    it.setTextColor(ContextCompat.getColor(it.context, if (selectDefaultColor) R.color.color_text_333333 else R.color.color_ff533c))
                    FontHelper.applyDefaultTypeface(it)
                    it.typeface = Typeface.DEFAULT
                }

                // With no show times, the content is timeStr, which holds the copywriting or "".
                // Otherwise setShowTimes writes the times again and returns the text.
                if (show.show_time_arr.isNullOrEmpty()) {
                    this.setSourceText(timeStr)
                } else {
                    timeStr = this.setFullShowTimes(show.show_time_arr, true)
                }
                this.applyExpandedState(true)

            }

            findCachedView<ImageView>(R.id.view_show_info_date_icon)?.apply {
                visibility = VISIBLE
            }
            findCachedView<ImageView>(R.id.view_show_info_time_icon)?.apply {
                setImageResource(if (selectDefaultColor) R.drawable.ic_details_time else R.drawable.ic_details_close)
            }
            findCachedView<TextView>(R.id.view_show_info_date_tv)?.apply {
                visibility = VISIBLE
                // The date string receives start and end, either of which may be null. Visibility
                // is then recomputed below, so only a range where both ends are set stays shown.
                text = context.getString(R.string.activity_date_open, show.service_date?.start, show.service_date?.end)
                val typeface = if (LanguageUtils.isChinese()) {
                    FontHelper.applyDefaultTypeface(this@apply)
                    Typeface.DEFAULT
                } else {
                    FontHelper.defaultTypeface(context)
                }
                setTypeface(typeface)
            }
            // Both ends must be non-empty. For example, a start with a null end hides the date
            // icon, the text and the divider.
            val dateVisible = (!show.service_date?.start.isNullOrEmpty() && !show.service_date?.end.isNullOrEmpty())
            findCachedView<ImageView>(R.id.view_show_info_date_icon)!!.apply {
                visibility = if (dateVisible) VISIBLE else GONE
            }
            findCachedView<TextView>(R.id.view_show_info_date_tv)!!.apply {
                visibility = if (dateVisible) VISIBLE else GONE
            }
            findCachedView<View>(R.id.view_show_info_date_divider)!!.apply {
                visibility = if (dateVisible) VISIBLE else GONE
            }
            // For activities, the meeting row needs non-empty meeting_show_time_arr and a
            // gems_status starting with "1". A null status hides the row.
            if (show.meeting_show_time_arr.isNullOrEmpty() || (show.gems_status?.startsWith("1") != true)) {
                findCachedView<ImageView>(R.id.view_meeting_time_icon)!!.visibility = View.GONE
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)!!.visibility = View.GONE
                findCachedView<View>(R.id.view_meeting_time_divider)!!.visibility = View.GONE
            } else {
                findCachedView<ImageView>(R.id.view_meeting_time_icon)!!.visibility = View.VISIBLE
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.view_meeting_time_icon_seat)!!.run {
                    // The seat label's top margin comes from its lineSpacingExtra: 2 or less gives
                    // 12, otherwise 2 less, so 8 becomes 6. The margin is 0 when showSeat is
                    // false, and toInt truncates.
                    var topMargin = this.lineSpacingExtra
                    if (topMargin <= 2) {
                        topMargin = 12f
                    } else {
                        topMargin -= 2f
                    }
                    (this.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (!showSeat) {
                        0
                    } else {
                        topMargin.toInt()
                    }
                    // Assigning layoutParams back requests a new layout, so the changed margin
                    // takes effect.
                    this.layoutParams = this.layoutParams
                }
                findCachedView<View>(R.id.view_meeting_time_divider)!!.visibility = View.VISIBLE
                var meetTimeStr = ""
                // Each time is followed by two spaces; for example, two entries give "10:00  14:00
                // ".
                show.meeting_show_time_arr?.forEach {
                    meetTimeStr = meetTimeStr + it.time + "  "
                }
                findCachedView<ImageView>(R.id.view_meeting_time_icon)?.apply {
                    setImageResource(R.drawable.icon_show_activity_ic)
                }
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)?.apply {
                    this.getContentTextView()?.let {
                        FontHelper.applyDefaultTypeface(it)
                        it.typeface = Typeface.DEFAULT
                    }
                    this.applyExpandedState(true)

                    // setContent gets the formatted text, showSeat, a tips icon, two
                    // language-dependent numbers (5 and 6 for Chinese, 10 and 11 otherwise) and a
                    // callback holding meetTimeStr, showSeat and the caller's callback.
                    this.setSourceText(this.context.getString(R.string.meeting_next_open, meetTimeStr), showSeat, R.drawable.icon_show_activity_tips,
                        if (LanguageUtils.isChinese()) 5 else 10,
                        if (LanguageUtils.isChinese()) 6 else 11,
                        MeetingTimeCallback(meetTimeStr, showSeat, callback))
                }
            }

        } else {
            // For shows, the time icon becomes the session icon, and the date row is always
            // hidden.
            findCachedView<ImageView>(R.id.view_show_info_time_icon)?.apply {
                setImageResource(R.drawable.ic_details_session)
            }

            // apply returns the view itself, so setShowTimes runs on it with false. If the view is
            // missing, timeStr is "".
            timeStr = findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)?.apply {
                this.getContentTextView()?.let {
                    FontHelper.applyDefaultTypeface(it)
                    it.typeface = Typeface.DEFAULT
                }
                this.applyExpandedState(true)
            }?.setFullShowTimes(show.show_time_arr, false) ?: ""

            // The time row is kept only when the status is open, gems_status is non-empty and the
            // formatted times are non-empty. If any of these fails, the icon, text and divider are
            // hidden.
            val hideTime = !(perfOpen && !TextUtils.isEmpty(show.gems_status) && !TextUtils.isEmpty(timeStr))

            if (hideTime) {
                findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility = View.GONE
                findCachedView<TextViewExpandableAnimation>(R.id.view_show_info_time_tv)!!.visibility = View.GONE
                findCachedView<View>(R.id.view_show_info_time_divider)!!.visibility = View.GONE
            }
            // This step runs after hideTime and shows the divider only when the time row is
            // kept.
            if (!hideTime && timeStr.isNotEmpty()) {
                findCachedView<View>(R.id.view_show_info_time_divider)!!.visibility = View.VISIBLE
            }
            findCachedView<ImageView>(R.id.view_show_info_date_icon)?.visibility = View.GONE
            findCachedView<TextView>(R.id.view_show_info_date_tv)?.visibility = View.GONE
            findCachedView<View>(R.id.view_show_info_date_divider)?.visibility = View.GONE

            // The seat label appears only in the show branch, and only when showSeat is true.
            findCachedView<TextView>(R.id.tv_seat)!!.apply {
                visibility = if (showSeat) View.VISIBLE else View.GONE
            }

            //meeting time
            if (show.meeting_start_time.isNullOrEmpty()) {
                // For shows, the meeting row depends only on meeting_start_time, which is iterated
                // as a list of items with a time. The status does not matter here.
                findCachedView<ImageView>(R.id.view_meeting_time_icon)!!.visibility = View.GONE
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)!!.visibility = View.GONE
                findCachedView<View>(R.id.view_meeting_time_divider)!!.visibility = View.GONE
            } else {
                findCachedView<ImageView>(R.id.view_meeting_time_icon)!!.visibility = View.VISIBLE
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)!!.visibility = View.VISIBLE
                findCachedView<AppTextView>(R.id.view_meeting_time_icon_seat)!!.run {
                    var topMargin = this.lineSpacingExtra
                    if (topMargin <= 2) {
                        topMargin = 12f
                    } else {
                        topMargin -= 2f
                    }
                    (this.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (!showSeat) {
                        0
                    } else {
                        topMargin.toInt()
                    }
                    this.layoutParams = this.layoutParams
                }
                findCachedView<View>(R.id.view_meeting_time_divider)!!.visibility = View.VISIBLE
                var meetTimeStr = ""
                show.meeting_start_time?.forEach {
                    meetTimeStr = meetTimeStr + it.time + "  "
                }
                findCachedView<ImageView>(R.id.view_meeting_time_icon)?.apply {
                    setImageResource(R.drawable.icon_show_activity_ic)
                }
                findCachedView<TextViewExpandableAnimation>(R.id.view_meeting_time_tv)?.apply {

                    this.getContentTextView()?.let {
                        FontHelper.applyDefaultTypeface(it)
                        it.typeface = Typeface.DEFAULT
                    }

                    this.applyExpandedState(true)
                    // Same setContent arguments as the activity branch, with a
                    // MeetingStartTimeCallback instead.
                    this.setSourceText(this.context.getString(R.string.meeting_next_open, meetTimeStr), showSeat, R.drawable.icon_show_activity_tips,
                        if (LanguageUtils.isChinese()) 5 else 10,
                        if (LanguageUtils.isChinese()) 6 else 11,
                        MeetingStartTimeCallback(meetTimeStr, showSeat, callback))
                }
            }
        }


        //Location
        findCachedView<TextView>(R.id.view_show_info_location_tv)?.apply {
            // The address title is set for every type. Activities with map_type "2" override it
            // below.
            text = DistanceFormatter.formatText(show.position?.getAddressTitle())
            val typeface = if (LanguageUtils.isChinese()) {
                FontHelper.applyDefaultTypeface(this@apply)
                Typeface.DEFAULT
            } else {
                FontHelper.defaultTypeface(context)
            }
            setTypeface(typeface)
        }

        if (type == "activity") {
            // map_type "2" switches an activity to the tour-route icon and fixed text. The click
            // handler also opens the tour route for this case.
            if ("2" == show.map_type) {
                findCachedView<ImageView>(R.id.view_show_info_location_icon)!!.apply {
                    setImageResource(R.drawable.ic_tour_route)
                }
                findCachedView<TextView>(R.id.view_show_info_location_tv)!!.apply {
                    text = context.getString(R.string.activity_tour_route)
                }
            } else {
                findCachedView<ImageView>(R.id.view_show_info_location_icon)!!.apply {
                    setImageResource(R.drawable.ic_details_location)
                }
                findCachedView<TextView>(R.id.view_show_info_location_tv)!!.apply {
                    text = DistanceFormatter.formatText(show.position?.getAddressTitle())
                }
            }
        }

        // This applies only when express is supported. If neither the session time icon nor the
        // status icon is visible, both the date divider and the time divider are hidden.
        if (show.support_express == true) {
            // Dividers are left alone when the date icon is hidden but the status icon is shown
            if (!(findCachedView<ImageView>(R.id.view_show_info_date_icon)!!.visibility == GONE && findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.visibility != GONE)) {
                if (findCachedView<ImageView>(R.id.view_show_info_time_icon)!!.visibility == GONE && findCachedView<ImageView>(R.id.view_grids_info_time_icon)!!.visibility == GONE) {
                    findCachedView<View>(R.id.view_show_info_date_divider)!!.visibility = View.GONE
                    findCachedView<View>(R.id.view_show_info_time_divider)!!.visibility = View.GONE
                }
            }
        }

        //Distance
        findCachedView<TextView>(R.id.view_show_info_location_distance_tv)?.apply {
            // The distance text and arrow need a position with a non-empty distance. The distance
            // text's visibility is then overridden below, while the arrow keeps this rule.
            if (show.position != null && show.position?.distance?.isEmpty() == false) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
        findCachedView<ImageView>(R.id.view_show_info_location_arrow_icon)?.apply {
            if (show.position != null && show.position?.distance?.isEmpty() == false) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }

        findCachedView<TextView>(R.id.view_show_info_location_distance_tv)?.apply {
            // A null distance is formatted as "".
            text = DistanceFormatter.formatDistance(context, show.position?.distance ?: "")
            val typeface = if (LanguageUtils.isChinese()) {
                Typeface.DEFAULT
            } else {
                FontHelper.semiBoldTypeface(context)
            }
            setTypeface(typeface)
            // The distance text ends up visible only when LocationTools reports being in the park
            // and not indoors, whatever the data holds.
            visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) VISIBLE else GONE
        }

        findCachedView<ConstraintLayout>(R.id.view_show_info_location_layout)?.apply {
            // The listener captures type, show and showId from this call, and each bind replaces
            // it. An analytics event is logged by type. An activity with map_type "2" opens the
            // tour route and returns. Everything else opens the location screen with the map
            // image, title and coordinate string, as SHOW for "show" and as EVENT otherwise.
            setOnClickListener {
                if (type == "show") {
                    AnalyticsTracker.onEvent("click_show_detail_position", mapOf(
                        "ID" to showId,
                        "title" to show.title,
                    ))
                } else {
                    AnalyticsTracker.onEvent("click_activity_detail_position", mapOf(
                        "ID" to showId,
                        "title" to show.title,
                    ))
                    if ("2" == show.map_type) {
                        MapRouteActivity.startTourRoute(this@ShowInfoView.context,
                            show.map_data?.scenicId ?: "", show.map_data?.types,
                            show.map_data?.ids, show.map_data?.tourroute
                        )
                        return@setOnClickListener
                    }
                }
                LocationTools.startIntent(
                    this@ShowInfoView.context,
                    show.map_image ?: "",
                    show.title ?: "",
                    LocationHelper.toLatLng(
                        show.position?.latitude, show.position?.longitude
                    ),
                    if (type == "show") FacilityType.SHOW else FacilityType.EVENT
                )
            }
        }
    }

    /**
     * Lazily created map from view id to view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * T is not reified, so the as? T cast is unchecked. A view of another type causes a
     * ClassCastException where the caller uses it, not a null result.
     */
    private fun <T : View> findCachedView(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache!![viewId]
        // Null results are stored too, but this check treats them as misses, so an id absent from
        // the layout is looked up again on every call.
        if (cachedView == null) {
            cachedView = findViewById<T>(viewId)
            viewCache!![viewId] = cachedView
        }

        return cachedView as? T
    }

    /** The express-pass certificate opens the Express Pass ticket list, as in GridsInfoView. */
    class CertificateClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            TicketListActivity.launch(context, "Express Pass")
        }
    }

    /** Tapping the tips icon of the next meeting time hands over to the caller's callback. */
    class MeetingTimeCallback(
        private val meetTime: String,
        private val showSeat: Boolean,
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }

    /** Same for the meeting start time. */
    class MeetingStartTimeCallback(
        private val meetTime: String,
        private val showSeat: Boolean,
        private val callback: (() -> Unit)?
    ) : () -> Unit {
        override fun invoke() {
            callback?.invoke()
        }
    }
}
