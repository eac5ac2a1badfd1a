/*
 * A ConstraintLayout that fills a facility detail header from a
 * GridsDetailResponse.GridsDetailData: title, thrill rating, express badge, wait or next-show
 * time, status text with service hours, labels, indoor/outdoor and location. The constructor
 * inflates view_grids_info into this view and wires the badge click, and bindData then sets every
 * section in one pass. Later steps in bindData read visibilities that earlier steps set, such as
 * the time containers for the dividers and the label margin. Reordering those steps changes the
 * result.
 */
package com.torbetix.app.facility.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.extensions.setTextWithGone
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.LocationHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.facility.model.GemStatusEnum
import com.torbetix.app.facility.model.GridsDetailResponse
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.ticket.TicketListActivity
import com.torbetix.app.utils.SpanUtils
import kotlinx.android.synthetic.main.view_grids_info.view.*

class GridsInfoView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    // The shorter constructors delegate here, so inflation and the badge listener are set up once
    // per instance. attachToRoot true makes the inflated views children of this layout, which is
    // where the view_grids_info_* synthetic properties look them up.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_grids_info, this, true)
        view_grids_info_certificate?.onClick2(500L) {
            TicketListActivity.launch(context, "Express Pass")
        }
    }

    // A null detail hides the whole view and returns before any child is touched. Otherwise the
    // view is made visible and each section is recomputed from detail. gridsId is used only in the
    // analytics event fired by the location click.
    fun bindData(detail: GridsDetailResponse.GridsDetailData?, gridsId: String?) {
        if (detail == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val nameView = findViewById<TextView>(R.id.view_grids_info_name)
        nameView?.let {
            nameView.text = TextFormatter.replaceSymbolTokens(detail.title)
            // The title typeface depends on the language. Non-Chinese titles also get
            // DensityUtils.a(4f) of extra line spacing, with the multiplier left at 1.
            nameView.typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.b(nameView.context)
            } else {
                TypefaceHelper.INSTANCE.a(nameView.context)
            }
            if (!LanguageHelper.isChinese()) {
                nameView.setLineSpacing(DensityUtils.a(4f), 1f)
            }
        }

        // The time view is hidden up front in the release environment. The running branch below
        // sets it VISIBLE again whenever it shows wait or next-show text.
        if (CodeUtil.getVersionEnvRelease()) {
            view_grids_info_time.visibility = View.GONE
        }

        // Only an exact 0 hides the rating and its label. A null thrilling still shows the rating,
        // with 0 stars from the ?: 0 fallback.
        if (detail.thrilling == 0) {
            view_grids_info_degree_tv?.visibility = View.GONE
            view_grids_info_rating?.visibility = View.GONE
        } else {
            view_grids_info_degree_tv?.visibility = View.VISIBLE
            view_grids_info_rating?.visibility = View.VISIBLE
            view_grids_info_rating?.setRating((detail.thrilling ?: 0).toFloat())
            view_grids_info_degree_tv?.typeface = if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.h(context)
            }
        }

        // The badge shows only when support_express is true and the release environment is off.
        // Its image is chosen by language.
        if (view_grids_info_certificate != null) {
            // 判断是否支持Fastpass
            if (detail.support_express == true && !CodeUtil.getVersionEnvRelease()) {
                view_grids_info_certificate_express?.setImageResource(if (LanguageHelper.isChinese()) R.drawable.ic_details_express_cn else R.drawable.ic_details_express)
                view_grids_info_certificate.visibility = View.VISIBLE
            } else {
                view_grids_info_certificate.visibility = View.GONE
            }
        }

        // statusRunning picks the wait/next-show branch. statusDefaultColor picks both the icon
        // (time or close) and the status text color (333333 or ff533c).
        val statusRunning = GemStatusEnum.isScenicRunning(detail.gems_status)
        val statusDefaultColor = GemStatusEnum.isScenicDefaultColor(detail.gems_status)
        view_grids_info_time_icon?.setImageResource(if (statusDefaultColor) R.drawable.ic_details_time else R.drawable.ic_details_close)
        val spanUtils = SpanUtils()
        var timeTxt = ""
        var valueTxt = ""
        // There are three cases. An empty status hides the time views, a running status shows wait
        // minutes or the next show, and any other status shows gems_copywriting as the status
        // text.
        if (TextUtils.isEmpty(detail.gems_status)){
            view_grids_info_time_con.visibility = View.GONE
            view_grids_info_time.visibility = View.GONE
        }else if (statusRunning){
            // A null waiting_time becomes -1, so it takes the next-show path. For example, a
            // waiting_time of 25 gives "25" and goes to the Rides branch instead.
            timeTxt = (detail.waiting_time ?: -1).toString()
            if (TextUtils.isEmpty(timeTxt) || timeTxt.toInt() < 0){
                //可以显示下一场演出状态
                timeTxt = detail.next_time_str ?: ""
                if (!TextUtils.isEmpty(timeTxt)){
                    view_grids_info_time?.setShowType("RidesShow")
                    view_grids_info_time?.setTexts("", timeTxt, CodeUtil.getStringFromResource(R.string.next_show))
                    view_grids_info_time?.visibility = View.VISIBLE
                    view_grids_info_show_time_con.visibility = View.VISIBLE
                }else{
                    view_grids_info_time?.visibility = View.GONE
                }
                // Each start_time entry is followed by two spaces, so ["10:00","14:00"] gives
                // "10:00  14:00  ". That string is formatted into show_next_open and shown
                // expanded.
                if (detail.start_time != null && (detail.start_time?.size ?: 0) > 0){
                    val start_time = detail.start_time
                    var showDurationTime = ""
                    if (start_time != null) {
                        for (i in start_time){
                            showDurationTime += "$i  "
                        }
                    }
                    view_show_info_time_tv?.let {
                        it.getContentTextView()?.let { contentTextView ->
                            TypefaceHelper.INSTANCE.a(contentTextView)
                            contentTextView.typeface = Typeface.DEFAULT
                        }
                        it.setSourceText(it.context.getString(R.string.show_next_open, showDurationTime))
                        it.applyExpandedState(true)
                    }

                    view_grids_info_show_time_con.visibility = View.VISIBLE
                }else{
                    view_grids_info_show_time_con.visibility = View.GONE
                }
            }else {
                view_grids_info_time?.setShowType("Rides")
                view_grids_info_time?.visibility = View.VISIBLE
                // Only values above 1 use the plural, so 0 and 1 both read "minute" and 2 reads
                // "minutes".
                view_grids_info_time?.setTexts(CodeUtil.getStringFromResource(R.string.grids_wait), timeTxt,
                    CodeUtil.getStringFromResource(if (timeTxt.toInt() > 1) R.string.minutes else R.string.minute))
            }
            // A running facility always gets the wait_status_open text, whichever sub-branch ran
            // above.
            valueTxt = context.getString(R.string.wait_status_open)
            view_grids_info_time_con.visibility = View.VISIBLE
        } else {
            valueTxt = detail.gems_copywriting ?: ""
            view_grids_info_time.visibility = View.GONE
        }
        var serviceTimeTxt = ""
        view_grids_info_equipment_status_tv?.let {

            // The status text is appended first with the status color. The "open-close" hours, for
            // example "09:00-18:00", are appended at size 15 in 333333 only when both ends are
            // non-empty and the facility is running.
            spanUtils.append(valueTxt)
            spanUtils.setForegroundColor(ContextCompat.getColor(view_grids_info_equipment_status_tv.context, if (statusDefaultColor) R.color.color_text_333333 else R.color.color_ff533c))
            if (detail.service_time?.open?.isNotEmpty() == true && detail.service_time?.close?.isNotEmpty() == true){
                serviceTimeTxt = "${detail.service_time?.open}-${detail.service_time?.close}"
            }

            if (serviceTimeTxt.isNotEmpty() && statusRunning) {
                spanUtils.setFontSize(15)
                spanUtils.append(serviceTimeTxt)
                spanUtils.setForegroundColor(ContextCompat.getColor(view_grids_info_equipment_status_tv.context, R.color.color_text_333333))
            }
            view_grids_info_equipment_status_tv.text = spanUtils.create()
            view_grids_info_equipment_status_tv.typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.a(view_grids_info_equipment_status_tv)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(view_grids_info_equipment_status_tv.context)
            }
        }

        // A running facility without service hours hides the time container, replacing the VISIBLE
        // set in the running branch. A non-running one shows it only when valueTxt is non-empty,
        // so an empty status also ends up hidden.
        if (serviceTimeTxt.isEmpty() && statusRunning) {
            view_grids_info_time_con.visibility = View.GONE
        }else if (!statusRunning){
            if (TextUtils.isEmpty(valueTxt)){
                view_grids_info_time_con.visibility = View.GONE
            }else{
                view_grids_info_time_con.visibility = View.VISIBLE
            }
        }

        // Up to four labels fill the slots in order: index 0 goes to the position view and indexes
        // 1 to 3 go to the promotions. The position text is overwritten below by the
        // indoor/outdoor string.
        val labelList = detail.property_label
        if (labelList.isNullOrEmpty()) {
            view_new_sign.visibility = View.GONE
        } else {
            val property = view_new_sign
            if (nameView != null) {
                // post defers the check until the title has been laid out, so its width is real. A
                // one-line title with a visible time view gets an end margin of
                // DensityUtils.a(95), otherwise DensityUtils.a(20). The visibility is read when
                // the posted block runs, after bindData has returned.
                nameView.post {
                    val lineCount = CodeUtil.getLineCount(nameView, nameView.width)
                    with(property.layoutParams as MarginLayoutParams){
                        marginEnd = if (lineCount == 1 && view_grids_info_time.visibility == View.VISIBLE){
                            DensityUtils.a(95)
                        }else{
                            DensityUtils.a(20)
                        }
                        property.layoutParams = this
                    }
                }
            }
            property.visibility = View.VISIBLE
            view_grids_info_position.setTextWithGone(labelList.getOrNull(0))
            promotion1.setTextWithGone(labelList.getOrNull(1))
            promotion2.setTextWithGone(labelList.getOrNull(2))
            promotion3.setTextWithGone(labelList.getOrNull(3))
        }

        view_grids_info_position?.let {
            // An indoor value of true gives the indoor string, and false or null gives outdoor.
            // This replaces label 0 written above.
            view_grids_info_position.text = if (detail.indoor == true) view_grids_info_position.context.getString(R.string.indoor) else view_grids_info_position.context.getString(R.string.outdoor)
            view_grids_info_position.typeface = if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.h(view_grids_info_position.context)
            }
        }

        view_grids_info_location_tv?.let {
            view_grids_info_location_tv.text = TextFormatter.replaceSymbolTokens(detail.position?.getAddressTitle())
            view_grids_info_location_tv.typeface = if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.a(view_grids_info_location_tv)
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(view_grids_info_location_tv.context)
            }
        }

        // The distance text and arrow follow whether the distance is non-empty. The distance
        // text's visibility is set again below by park location.
        if (!detail.position?.distance.isNullOrEmpty()) {
            view_grids_info_location_distance_tv?.visibility = View.VISIBLE
            view_grids_info_location_arrow_icon?.visibility = View.VISIBLE
        } else {
            view_grids_info_location_distance_tv?.visibility = View.GONE
            view_grids_info_location_arrow_icon?.visibility = View.GONE
        }

        if (detail.support_express == true){
            // With express support, when only the show-time container is visible, its inner
            // dividers are hidden and its top margin is set to 0.
            if (view_grids_info_time_con.visibility != View.VISIBLE && view_grids_info_show_time_con.visibility == View.VISIBLE){
                view_grids_info_time_dividers.visibility = View.GONE
                view_grids_info_show_time_con?.let {
                    val linearLayout = it.layoutParams as ViewGroup.MarginLayoutParams
                    linearLayout.topMargin = 0
                    it.layoutParams = linearLayout
                }
            }
        }

        // This must run after every time-container visibility decision: the outer divider shows if
        // either container is visible.
        if (view_grids_info_time_con.visibility == View.VISIBLE || view_grids_info_show_time_con.visibility == View.VISIBLE){
            view_grids_info_time_divider.visibility = View.VISIBLE
        }else{
            view_grids_info_time_divider.visibility = View.GONE
        }

        view_grids_info_location_distance_tv?.let {
            view_grids_info_location_distance_tv.text = TextFormatter.formatDistance(view_grids_info_location_distance_tv.context, detail.position?.distance ?: "")
            view_grids_info_location_distance_tv.typeface = if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.h(view_grids_info_location_distance_tv.context)
            }
            // The distance shows only inside the park and outdoors, replacing the earlier
            // distance-based visibility. The arrow keeps its earlier state.
            view_grids_info_location_distance_tv.visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) View.VISIBLE else View.GONE
        }
        // The listener is set again on each bind and captures that call's detail. A click logs the
        // ID and title, then opens the map with the image, title, coordinates and the RIDE type,
        // using empty strings for a missing image or title.
        view_grids_info_location_layout?.onClick2 {
            AnalyticsTracker.onEvent("click_redis_detail_position", mapOf("ID" to gridsId, "title" to detail.title))
            LocationTools.startIntent(
                context,
                detail.map_image ?: "",
                detail.title ?: "",
                LocationHelper.toLatLng(detail.position?.latitude, detail.position?.longitude),
                FacilityType.RIDE
            )
        }
    }

}
