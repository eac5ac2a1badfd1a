/*
 * Binds each reservation record into a row with a date heading, a ticket-type tag, the guest count
 * and names, a status label and one or two time lines. The flag isH is set when the first two
 * subscribe_info entries have different dates, and it drives both the heading range and whether
 * the second time line is shown. Only UnExpired records show the button bar: cancel asks for
 * confirmation, tracks the event, then passes the record id and position to cancelCallBack, while
 * certificate opens ReservationCertificateActivity. Tag names come from setTabNames.
 */
package app.reservation.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.reservation.util.DateFormatter
import app.reservation.util.TrackingHelper
import app.util.AppNative
import app.util.DateHelper
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.reservation.ReservationCertificateActivity
import com.torbetix.app.reservation.model.ReservationRecordResp
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import androidx.core.view.isVisible

class ReservationRecordAdapter(
    recyclerView: RecyclerView,
    val cancelCallBack: (reservationId: String?, position: Int) -> Unit
) : BaseRecyclerAdapter<ReservationRecordResp.List>(recyclerView) {

    /**
     * Tab names for reservation_type "1" and "2", filled by setTabNames; while they are empty the
     * type tag stays hidden.
     */
    private var type1: String? = ""
    private var type2: String? = ""
    /**
     * Recomputed on every bind from reservation_type, so it only carries the value of the last
     * bound row.
     */
    private var typeStr: String? = ""

    init {
        ArrayList<ReservationRecordResp.List>()
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_reservation_record_list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        holder: BaseViewHolder2?, list: ReservationRecordResp.List?, position: Int, viewType: Int
    ) {
        if (list == null) return
        val context = recyclerView.context
        val type = list.day_type
        var date1 = ""
        var date2: String? = ""
        // Becomes true only when there are at least two entries and the dates of the first two
        // differ.
        var isH = false
        val subscribe_info = list.subscribe_info
        if (subscribe_info != null) {
            // One entry gives that date alone. An empty list falls into the else branch, where
            // date2 is null and date1 stays empty. Two entries with the same date give one date;
            // different dates give "first - second". Entries beyond index 1 are ignored.
            if (subscribe_info.size == 1) {
                date1 = DateHelper.a(DateHelper.instance, subscribe_info[0].date, null, null, null, 14, null)
            } else {
                date2 = if (subscribe_info.size >= 2) subscribe_info[1].date else null
                if (date2 != null) {
                    date1 = if (subscribe_info[0].date == date2) {
                        DateHelper.a(DateHelper.instance, date2, null, null, null, 14, null)
                    } else {
                        isH = true
                        DateHelper.a(DateHelper.instance, subscribe_info[0].date, null, null, null, 14, null) + " - " +
                            DateHelper.a(DateHelper.instance, date2, null, null, null, 14, null)
                    }
                }
            }
        }
        var infoTV = holder?.findView<AppTextView>(R.id.date3)
        // The heading is the formatted date1 with a leading space, so an empty subscribe_info
        // leaves only that space.
        TextFormatter.setProtocolText(infoTV, "", " $date1")
        if (holder != null) {
            val aptView = holder.findView<AppTextView>(R.id.atv_ticket_type)
            aptView?.let {
                // Selected for every type other than "1", including null.
                it.isSelected = list.reservation_type != "1"
                typeStr = if ("1" == list.reservation_type) {
                    type1
                } else if ("2" == list.reservation_type) {
                    type2
                } else {
                    ""
                }
                // Hidden when the type is neither "1" nor "2", or when setTabNames has not
                // supplied a name for it.
                it.visibility =
                    if (typeStr.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.text = typeStr
            }
        }
        val guest = AppNative.getFormattedString(R.string.reservation_tourists2, list.quantity)
        holder?.setText3(R.id.guest_key_tv, guest)
        holder?.setText3(R.id.guest_value_tv, list.name_str)

        // Any status other than these three leaves the status label and the button bar as they
        // were.
        when (list.status) {
            "UnExpired" -> {
                holder?.findView<AppTextView>(R.id.reservation_status)?.let {
                    it.text =
                        AppNative.getString(R.string.reservation_status_wgq)
                    it.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_text_0368D9
                        )
                    )
                }
                holder?.findView<LinearLayout>(R.id.ll_btn)?.let {
                    // Click listeners are attached again on each bind, so they always act on the
                    // record and position of the current bind.
                    it.visibility = View.VISIBLE
                    // The RecyclerView's context is cast to FragmentActivity, so a cancel tap
                    // requires the list to be hosted in one.
                    holder?.findView<AppTextView>(R.id.cancel)
                        ?.onClick2 {
                            (context as FragmentActivity).let {
                                (CommonDialog.Companion as CommonDialog.Companion).show(
                                  it,
                                    AppNative.getString(R.string.reservation_cancel_message),
                                    AppNative.getString(R.string.reservation_cancel_cancel),
                                    AppNative.getString(R.string.sure),
                                    null as CommonDialog.CancelCallback?
                                ) {
                                    // Runs only after the user confirms; the id falls back to ""
                                    // for tracking, while cancelCallBack receives it unchanged,
                                    // possibly null.
                                    TrackingHelper.INSTANCE.trackOrderEvent(
                                        "click_parkreservation_history_list_cancel_confirm",
                                        list.id?:""
                                    )
                                    // The position is the one captured at bind time; the caller
                                    // uses it to locate the row to update.
                                    cancelCallBack.invoke(list.id, position)
                                }
                            }

                        }
                    holder?.findView<AppTextView>(R.id.certificate)?.onClick2 {
                        TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_history_list_evidence_details")
                        // Passes the record id, or "" when it is null, together with 10 and the
                        // bound position.
                        ReservationCertificateActivity.start(
                            it.context as? Activity, list.id ?: "", 10, position
                        )
                    }
                }
            }

            "Expired" -> {
                holder?.findView<AppTextView>(R.id.reservation_status)?.let {
                    it.text =
                        AppNative.getString(R.string.reservation_status_ygq)
                    it.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_text_333333
                        )
                    )
                }
                // Hidden explicitly, because a recycled row may still show the bar from an
                // UnExpired record.
                holder?.findView<LinearLayout>(R.id.ll_btn)?.let {
                    
                        it.isVisible = false
                    
                }
            }

            "Cancelled" -> {
                holder?.findView<AppTextView>(R.id.reservation_status)?.let {
                    it.text = AppNative.getString(
                        R.string.reservation_status_yqx
                    )
                    it.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_text_333333
                        )
                    )
                }
                holder?.findView<LinearLayout>(R.id.ll_btn)?.let {
                    
                        it.isVisible = false
                    
                }
            }
        }
        holder?.findView<TextView>(R.id.date1)?.let {
            // Cleared first, so a record without subscribe_info shows an empty line rather than an
            // earlier row's text.
            it.text = ""
            if (!list.subscribe_info.isNullOrEmpty()) {
                val subscribeInfo = list.subscribe_info
                subscribeInfo.let { infoList ->
                    infoList?.firstOrNull()?.let { info ->
                        val train = if (isH) {
                            // For a range, the line shows the last two characters of the first
                            // date (a date ending in "17" gives "17"), the formatted start and end
                            // times, and the quantity.
                            String.format(
                                AppNative.getString(R.string.reservation_record_date),
                                info.date?.substring(info.date.length - 2) ?: "",
                                DateFormatter.INSTANCE.formatTime(info.start_time),
                                DateFormatter.INSTANCE.formatTime(info.end_time),
                                list.quantity
                            )
                        } else {
                            // For a single day the date is already in the heading, so only the
                            // start and end times are shown.
                            String.format(
                                AppNative.getString(R.string.reservation_record_date_one),
                                DateFormatter.INSTANCE.formatTime(info.start_time),
                                DateFormatter.INSTANCE.formatTime(info.end_time)
                            )
                        }
                        it.text = train
                    }
                }
            }
        }
        holder?.findView<AppTextView>(R.id.date2)?.let {
            it.visibility = if (isH) View.VISIBLE else View.GONE
            if (isH) {
                // Index 1 is present here, because isH is only set when subscribe_info has at
                // least two entries.
                list.subscribe_info?.let { info ->
                    info[1]?.let { secondInfo ->
                        val train =
                            String.format(
                                AppNative.getString(R.string.reservation_record_date),
                                secondInfo.date?.substring(secondInfo.date.length - 2) ?: "",
                                DateFormatter.INSTANCE.formatTime(secondInfo.start_time),
                                DateFormatter.INSTANCE.formatTime(secondInfo.end_time),
                                list.quantity
                            )
                        it.text = train
                    }
                }
            }
        }
        // The separator is hidden only under the final row of items.
        holder?.findView<View>(R.id.bottomLine)?.visibility =
            if (position == items.size - 1) View.GONE else View.VISIBLE
    }

    /**
     * Maps tab values "1" and "2" to their names, and a later tab with the same value overwrites
     * an earlier one. Other values are ignored. Rows that are already bound are not refreshed by
     * this method.
     */
    fun setTabNames(tabList: ArrayList<ReservationRecordResp.TabBean>) {
        for (tab in tabList) {
            if (tab.value == "1") {
                type1 = tab.name
            }
            if (tab.value == "2") {
                type2 = tab.name
            }
        }
    }
}
