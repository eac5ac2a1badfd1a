/*
 * Shows the time slots offered for an existing order's travel dates and submits a reservation for
 * the guests marked as checked. initView builds two slot grids, the guest list and the date
 * heading. requestData asks for slots with code 0, and setupView fills one or both grids depending
 * on how many dates come back. Each slot selection stores the chosen time and calls
 * updateSubmitState, which decides whether the submit button works. A submit sends the request
 * with code 1, and on success submitSucess closes the flow and opens the certificate screen.
 */
package com.torbetix.app.reservation

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.alarm.ToastUtils
import app.extensions.extraOf
import app.extensions.onClick2
import app.login2.LoginManager
import app.network.ApiClient
import app.reservation.adapter.ReservationTimeAdapter
import app.reservation.adapter.TouristInfoAdapter
import app.shared.core.reservation.model.ReservationSuccessEvent
import app.reservation.util.DateFormatter
import app.reservation.util.TrackingHelper
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.DateHelper
import app.util.DensityUtils
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.reservation.model.ReservationItemTime
import com.torbetix.app.reservation.model.ReservationOrderResp
import com.torbetix.app.reservation.model.ReservationResultBean
import com.torbetix.app.reservation.model.ReservationTimeBeanResp
import com.torbetix.app.reservation.model.ReservationTimeRequest
import com.torbetix.app.reservation.model.SubmitReservationDateTime
import com.torbetix.app.reservation.model.SubmitReservationGuest
import com.torbetix.app.reservation.model.SubmitReservationRequest
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.tourist.model.StaggerGridDecoration
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.calendarview2.Calendar
import kotlinx.android.synthetic.main.activity_reservation.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

/**
 * The three extras below are read through extraOf under the same keys that start() writes, so a
 * key renamed in one place must be renamed in the other.
 */
class ReservationActivity : NetworkTempleteActivity() {

    /**
     * Slot grid for the first date. Its selection goes into oneDayTime and is submitted against
     * travel_date.start.
     */
    private var oneDayAdapter: ReservationTimeAdapter? = null
    /**
     * Slot grid for the second date. Its selection goes into twoDayTime and is submitted against
     * travel_date.end.
     */
    private var twoDayAdapter: ReservationTimeAdapter? = null
    private var mTouristsAdapter: TouristInfoAdapter? = null
    /**
     * Slot picked in the first grid. It stays null until a selection arrives and may be set back
     * to null by the listener, which removes the first date from the submit payload.
     */
    private var oneDayTime: ReservationItemTime? = null
    private var twoDayTime: ReservationItemTime? = null
    /**
     * Recomputed only in updateSubmitState. While it is false the submit click returns at once, so
     * nothing can be submitted until a slot selection has triggered a recompute.
     */
    var showSubmit = false

    private val reservationBean by extraOf<ReservationOrderResp>("RESERVATION")
    val type by extraOf<String>("TYPE")
    /**
     * Optional calendar day. When it is present and formats to a non-empty string, both the
     * heading and the slot request use that single day instead of the order's start and end range.
     */
    private val selectedDate by extraOf<Calendar>("DATE")

    override fun getLayoutId(): Int = R.layout.activity_reservation

    /**
     * Wires up both slot grids, the checked-guest list and the date heading. Listeners are
     * attached separately in initListener, so the adapters must already exist when that runs.
     */
    override fun initView() {
        setWhiteImmersionBar(reservation_title)
        //在setWhiteImmersionBar之后将导航栏左返回图标改为黑色
        reservation_title.getBackIv().setImageResource(R.drawable.ic_top_back_black)

        // The loading view assigned here is the field the base class reads.
        mLoadingView = reservation_loading
        /*一日行程时段选择器*/
        oneDayAdapter = ReservationTimeAdapter(reservation_time_one_day_recycler)
        if (oneDayAdapter == null) {
            oneDayAdapter = ReservationTimeAdapter(reservation_time_one_day_recycler)
        }
        reservation_time_one_day_recycler.run {
            // Both grids use the same two-column vertical staggered layout and the same decoration
            // values, so a spacing change has to be made in both blocks.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            //设置item之间的间隔
            val spLeft: Int = DensityUtils.a(0f).toInt()
            val spRight: Int = DensityUtils.a(18f).toInt()
            val spTop: Int = DensityUtils.a(20f).toInt()
            addItemDecoration(StaggerGridDecoration(spTop, spLeft, spRight))
            setHasFixedSize(true)
            // Nested scrolling is turned off, so the list does not take part in nested scrolling
            // itself.
            isNestedScrollingEnabled = false
            adapter = oneDayAdapter
        }

        /*二日行程时段选择器*/
        twoDayAdapter = ReservationTimeAdapter(reservation_time_two_day_recycler)
        if (twoDayAdapter == null) {
            twoDayAdapter = ReservationTimeAdapter(reservation_time_two_day_recycler)
        }
        reservation_time_two_day_recycler.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            //设置item之间的间隔
            val spLeft: Int = DensityUtils.a(0f).toInt()
            val spRight: Int = DensityUtils.a(18f).toInt()
            val spTop: Int = DensityUtils.a(20f).toInt()
            addItemDecoration(StaggerGridDecoration(spTop, spLeft, spRight))
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = twoDayAdapter
        }

        /*游客信息*/
        mTouristsAdapter = TouristInfoAdapter(reservation_tourists_recycler)
        if (mTouristsAdapter == null) {
            mTouristsAdapter = TouristInfoAdapter(reservation_tourists_recycler)
        }
        // Only guests with isChecked == true are shown. The same filter is repeated in
        // requestData, the submit handler, isReservedDateChanged and updateSubmitState, so the
        // shown, requested and submitted guests stay the same set.
        mTouristsAdapter?.setData(reservationBean?.guest_group?.reservable?.filter { it.isChecked == true })
        reservation_tourists_recycler.run {
            layoutManager = LinearLayoutManager(this@ReservationActivity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = mTouristsAdapter
            //设置最后一个item的底部偏移：20dp
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val position = params.viewAdapterPosition
                    // With 3 guests lastId is 2, so only the view at position 2 gets the bottom
                    // offset. With no adapter lastId is -2, which no position matches.
                    val lastId = (mTouristsAdapter?.itemCount ?: -1) - 1
                    if (position == lastId) {
                        outRect.bottom = DensityUtils.a(20)
                    }
                }
            })
        }

        // If formatting selectedDate gives an empty result, the heading falls back to displayDate.
        // Otherwise start equals formatted and the single day is shown, so travel_date.start is
        // never used for display on this path.
        val date = if (selectedDate != null) {
            val formatted = DateHelper.instance.a(
                selectedDate?.year,
                selectedDate?.month,
                selectedDate?.day,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy-MM-dd")
            )
            val start = if (formatted.isNullOrEmpty()) {
                (reservationBean?.travel_date?.start ?: "")
            } else formatted
            if (formatted.isNullOrEmpty()) {
                displayDate
            } else DateFormatter.INSTANCE.formatDisplayDate(start)
        } else {
            displayDate
        }
        /*日期*/
        reservation_date.text = date
    }

    /**
     * Binds back, history, both slot listeners and submit. The submit payload is built from
     * whatever oneDayTime, twoDayTime and the checked guests hold at the moment of the click.
     */
    override fun initListener() {
        reservation_title.setBackClickListener { finish() }
        //record
        reservation_record?.onClick2 {
            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Choosetime_history")
            ReservationRecordActivity.start(this@ReservationActivity)
        }
        // Each grid's listener only stores its own selection and re-evaluates the button. The two
        // grids never clear each other's choice.
        oneDayAdapter?.setOnTimeSelectedListener(object :
            ReservationTimeAdapter.OnTimeSelectedListener {
            override fun onTimeSelected(time: ReservationItemTime?) {
                this@ReservationActivity.oneDayTime = time
                updateSubmitState()
            }
        })
        twoDayAdapter?.setOnTimeSelectedListener(object :
            ReservationTimeAdapter.OnTimeSelectedListener {
            override fun onTimeSelected(time: ReservationItemTime?) {
                this@ReservationActivity.twoDayTime = time
                updateSubmitState()
            }
        })
        //submit
        submit.onClick2 {
            if (!showSubmit) return@onClick2

            // A date entry is added only for a grid that has a selection, so the list holds 0, 1
            // or 2 entries, always in first-date then second-date order.
            val reservationDates = ArrayList<SubmitReservationDateTime>()
            if (oneDayTime != null) {
                reservationDates.add(
                    SubmitReservationDateTime(
                        reservationBean?.travel_date?.start,
                        oneDayTime?.startTime,
                        oneDayTime?.endTime,
                        oneDayTime?.time_id.toString()
                    )
                )
            }
            if (twoDayTime != null) {
                reservationDates.add(
                    SubmitReservationDateTime(
                        reservationBean?.travel_date?.end,
                        twoDayTime?.startTime,
                        twoDayTime?.endTime,
                        twoDayTime?.time_id.toString()
                    )
                )
            }

            val guests = ArrayList<SubmitReservationGuest>()
            // Each checked guest is copied field by field into a submit object. Unchecked guests
            // are left out, matching the list shown on screen.
            reservationBean?.guest_group?.reservable?.filter { it.isChecked == true }?.forEach {
                guests.add(
                    SubmitReservationGuest(
                        it.id,
                        it.lastname,
                        it.firstname,
                        it.govIdType,
                        it.govId,
                        it.cellphone,
                        it.email,
                        it.age,
                        it.id_card.toString(),
                        it.card_type,
                        it.ticket_name,
                        it.ticket_id,
                        it.is_ticket,
                        it.name,
                        it.guestInfoRefId,
                        it.ticket_code,
                        it.day_type
                    )
                )
            }

            // The dates and guests go into the request as JSON strings rather than nested objects.
            val request = SubmitReservationRequest(
                type,
                reservationBean?.order_id,
                reservationBean?.order_type,
                Gson().toJson(reservationDates),
                Gson().toJson(guests),
                reservationBean?.sub_order_type
            )
            Timber.INSTANCE.a("提交数据 --->>" + Gson().toJson(reservationDates))
            //验证是否登录
            if (!LoginManager.getInstance().isLogin) {
                finish()
                LoginActivity.LoginActivityCompanion.a(LoginActivity.Companion, this, 0, "", false, 14, null)
            } else {
                // Code 1 is the value that submitSucess switches on to read the result.
                submitData(1, ApiClient.getApi().submitReservation(request))
            }
        }
    }

    override fun onCdpArriveEventId(): String? = "arrive_parkreservation_Choosetime"

    /**
     * When selectedDate formats to a non-empty string, start and end are both that same day.
     * Otherwise, or when there is no selectedDate, they are the order's travel_date start and end,
     * with an empty string for a missing value.
     */
    override fun requestData(isRefresh: Boolean) {
        val guestList = reservationBean?.guest_group?.reservable?.filter { it.isChecked == true }
        // The guest count is the size of the checked list, or 0 when the order has no reservable
        // guests.
        val count = guestList?.size ?: 0
        val startDate: String
        val endDate: String
        if (selectedDate != null) {
            val formatted = DateHelper.instance.a(
                selectedDate?.year,
                selectedDate?.month,
                selectedDate?.day,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy-MM-dd")
            )
            startDate = if (formatted.isNullOrEmpty()) {
                (reservationBean?.travel_date?.start ?: "")
            } else formatted
            endDate = if (formatted.isNullOrEmpty()) {
                (reservationBean?.travel_date?.end ?: "")
            } else formatted
        } else {
            startDate = (reservationBean?.travel_date?.start ?: "")
            endDate = (reservationBean?.travel_date?.end ?: "")
        }
        // The checked guests go out as JSON together with the count, so with 3 checked guests the
        // request carries a 3-element array and a count of 3.
        val request = ReservationTimeRequest(
            Gson().toJson(guestList),
            startDate,
            endDate,
            count,
            reservationBean?.order_id.orEmpty(),
            reservationBean?.vl_order_type.orEmpty()
        )
        // Code 0 is the value that setupView switches on to handle this response.
        fetchData(0, isRefresh, ApiClient.getApi().getLandOrderTime(request))
    }

    /**
     * Only code 0 is handled. The number of returned dates decides the layout: 0 hides both grids,
     * 1 fills one grid, and 2 fills both. Any larger count leaves the views as they are.
     */
    override fun setupView(businessRetryCount: Int, isRefresh: Boolean, response: BaseResponse) {
        when (businessRetryCount) {
            0 -> {
                val bean: ReservationTimeBeanResp
                bean = response as ReservationTimeBeanResp
                val itemList = bean.data
                var datesSize = itemList?.size ?: 0
                when {
                    datesSize == 0 -> {
                        reservation_time_one_day.visibility = View.GONE
                        reservation_time_one_day_recycler.visibility = View.GONE
                        reservation_time_two_day.visibility = View.GONE
                        reservation_time_two_day_recycler.visibility = View.GONE
                    }
                    // A single returned date goes to the first grid when it equals
                    // travel_date.start, and to the second grid otherwise. Either way the date
                    // label is hidden and the shown grid gets a top margin of 20.
                    datesSize == 1 -> {
                        val itemStartDate: String? = reservationBean?.travel_date?.start
                        val itemDate: String? = itemList?.firstOrNull()?.date

                        if (itemStartDate == itemDate) {
                            oneDayAdapter?.setData(itemList?.getOrNull(0)?.times)
                            reservation_time_one_day.visibility = View.GONE
                            reservation_time_one_day_recycler.visibility = View.VISIBLE
                            reservation_time_one_day_recycler?.run {
                                val params = layoutParams as ConstraintLayout.LayoutParams
                                params.topMargin = DensityUtils.a(20)
                                layoutParams = params
                            }
                            reservation_time_two_day.visibility = View.GONE
                            reservation_time_two_day_recycler.visibility = View.GONE
                        } else {
                            twoDayAdapter?.setData(itemList?.getOrNull(0)?.times)
                            reservation_time_two_day.visibility = View.GONE
                            reservation_time_two_day_recycler.visibility = View.VISIBLE
                            reservation_time_two_day_recycler?.run {
                                val params = layoutParams as ConstraintLayout.LayoutParams
                                params.topMargin = DensityUtils.a(20)
                                layoutParams = params
                            }
                            reservation_time_one_day.visibility = View.GONE
                            reservation_time_one_day_recycler.visibility = View.GONE
                        }
                    }
                    // With two dates both labels and grids are shown, and the first grid's top
                    // margin is 10 rather than 20 because its label now sits above it.
                    datesSize == 2 -> {
                        val oneDay = itemList?.getOrNull(0)
                        val twoDay = itemList?.getOrNull(1)

                        reservation_time_one_day.text =
                            DateFormatter.INSTANCE.formatDisplayDate(oneDay?.date)
                        //设置一日行程时间选择的适配器数据
                        oneDayAdapter?.setData(oneDay?.times)
                        reservation_time_two_day.text =
                            DateFormatter.INSTANCE.formatDisplayDate(twoDay?.date)
                        //设置两日行程时间选择的适配器数据
                        twoDayAdapter?.setData(twoDay?.times)

                        reservation_time_one_day.visibility = View.VISIBLE
                        reservation_time_one_day_recycler?.run {
                            val params = layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = DensityUtils.a(10)
                            layoutParams = params
                        }
                        reservation_time_one_day_recycler.visibility = View.VISIBLE
                        reservation_time_two_day.visibility = View.VISIBLE
                        reservation_time_two_day_recycler.visibility = View.VISIBLE
                        // An empty but non-null slot list with a date shows the no-slots tip. A
                        // null slot list with a date goes to the else branch, which enables or
                        // disables the grid from isReservedDateChanged and refreshes it.
                        if (oneDay?.times != null && oneDay.times!!.isEmpty() && !oneDay?.date.isNullOrEmpty()) {
                            reservation_tips_one_day?.visibility = View.VISIBLE
                        } else if (!oneDay?.date.isNullOrEmpty()) {
                            oneDayAdapter?.setEnabled(isReservedDateChanged(oneDay?.date))
                            oneDayAdapter?.notifyDataSetChanged()
                        }
                        if (twoDay?.times != null && twoDay.times!!.isEmpty() && !twoDay?.date.isNullOrEmpty()) {
                            reservation_tips_two_day?.visibility = View.VISIBLE
                        } else if (!twoDay?.date.isNullOrEmpty()) {
                            twoDayAdapter?.setEnabled(isReservedDateChanged(twoDay?.date))
                            twoDayAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when there are no checked guests. Otherwise it is true only if the first
     * checked guest's reserved_date_time differs from the given date, so the grid for the date
     * that guest already holds is disabled. Other guests are not examined.
     */
    private fun isReservedDateChanged(item: String?): Boolean {
        val guests = reservationBean?.guest_group?.reservable?.filter { it.isChecked == true }
        return if (guests.isNullOrEmpty()) {
            true
        } else guests[0].reserved_date_time != item
    }

    /**
     * Only code 1 is handled. An empty or missing result id shows an error toast, but only while
     * the activity is not finishing.
     */
    override fun submitSucess(businessRetryCount: Int, response: BaseResponse) {
        when (businessRetryCount) {
            1 -> {
                val bean: ReservationResultBean
                bean = response as ReservationResultBean
                val data = bean.data
                if (TextUtils.isEmpty(data?.id ?: "")) {
                    if (!isFinishing)
                        ToastUtils.show(R.string.reservation_error_tip)
                } else {
                    // On success the event is posted and tracked first, then every
                    // ReservationHomeNewActivity is closed, this screen finishes and the
                    // certificate screen opens with the returned id.
                    EventBus.getDefault().post(ReservationSuccessEvent())
                    TrackingHelper.INSTANCE.trackOrderTypeEvent(
                        "click_parkreservation_Choosetime_confirm",
                        reservationBean?.order_id ?: "",
                        data?.id ?: ""
                    )
                    ActivityStackUtil.finishActivityOf(
                        TORBETIXApplication.instance,
                        ReservationHomeNewActivity::class.java
                    )
                    finish()
                    ReservationCertificateActivity.start(this, data?.id ?: "")
                }
            }
        }
    }

    /**
     * Retrying reloads the slot list as a refresh; it does not resend the submission.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Decides whether submit is allowed. Missing start or end dates give false. When no guest is
     * checked the method returns early and leaves showSubmit and the button unchanged.
     */
    private fun updateSubmitState() {
        val checkedGuests = reservationBean?.guest_group?.reservable?.filter { it.isChecked == true }
        showSubmit = when {
            TextUtils.isEmpty(reservationBean?.travel_date?.start ?: "") -> {
                false
            }
            TextUtils.isEmpty(reservationBean?.travel_date?.end ?: "") -> {
                false
            }
            checkedGuests == null -> {
                return
            }
            checkedGuests.isEmpty() -> {
                return
            }
            else -> {
                // date is the first checked guest's existing reservation; the grid item counts say
                // which grids have slots.
                val date = checkedGuests[0].reserved_date_time
                val ducCount =
                    DateHelper.instance.a(
                        reservationBean?.travel_date?.start ?: "",
                        reservationBean?.travel_date?.end ?: ""
                    )
                val chooseCount = oneDayAdapter?.itemCount ?: 0
                val secondCount = twoDayAdapter?.itemCount ?: 0
                val currentStartDate = reservationBean?.travel_date?.start
                val currentEndDate = reservationBean?.travel_date?.end
                // When the helper's result is below 1, only the first grid matters, and it needs a
                // selection only if the guest's date differs from the start date.
                if (ducCount < 1) {
                    if (date != currentStartDate) {
                        oneDayTime != null
                    } else {
                        false
                    }
                } else if (DateHelper.instance.a(
                        reservationBean?.travel_date?.start ?: "",
                        reservationBean?.travel_date?.end ?: ""
                    ) > 0
                ) {
                    // Example with both grids filled: a guest already holding the start date needs
                    // only a second-grid slot, and one holding the end date needs only a
                    // first-grid slot. Any other date needs both slots.
                    if (chooseCount == 0 && secondCount == 0) {
                        false
                    } else if (chooseCount > 0 && secondCount == 0) {
                        if (date != currentStartDate) {
                            oneDayTime != null
                        } else {
                            false
                        }
                    } else if (chooseCount == 0 && secondCount > 0) {
                        if (date != currentStartDate) {
                            twoDayTime != null
                        } else {
                            false
                        }
                    } else if (chooseCount > 0 && secondCount > 0) {
                        if (date == currentStartDate) {
                            twoDayTime != null
                        } else if (date == currentEndDate) {
                            oneDayTime != null
                        } else if (date != currentStartDate && date != currentEndDate) {
                            oneDayTime != null && twoDayTime != null
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

        // The enabled state, text colour and background are all set from the same flag, so the
        // button's look always matches whether a click would submit.
        submit?.isEnabled = showSubmit
        submit?.run {
            background = if (showSubmit) {
                //0368d9
                setTextColor(AppNative.getColorRes(R.color.white))
                ContextCompat.getDrawable(context, R.drawable.bg_0368d9_radius_25)
            } else {//ECECEC C2C2C2
                setTextColor(ContextCompat.getColor(this@ReservationActivity, R.color.color_text_c2c2c2))
                ContextCompat.getDrawable(context, R.drawable.bg_ececec_radius_25)
            }
        }
    }

    /**
     * Equal start and end give one formatted day. This includes both being null, which formats an
     * empty string. Otherwise the two formatted dates are joined with a hyphen.
     */
    private val displayDate: String
        get() {
            return if (reservationBean?.travel_date?.start == reservationBean?.travel_date?.end) {
                DateFormatter.INSTANCE.formatDisplayDate(reservationBean?.travel_date?.start ?: "")
            } else {
                val start: String = (reservationBean?.travel_date?.start ?: "")
                val end: String = (reservationBean?.travel_date?.end ?: "")
                DateHelper.instance.e("yyyy年MM月dd日", start) + "-" + DateHelper.instance.e("yyyy年MM月dd日", end)
            }
        }

    companion object {
        /**
         * Puts the order, type and optional calendar day under the keys that the extraOf delegates
         * read, then launches the screen.
         */
        fun start(
            context: Context,
            resp: ReservationOrderResp?,
            type: String,
            selectedDate: Calendar?
        ) {
            val intent = Intent(context, ReservationActivity::class.java)
            intent.putExtra("RESERVATION", resp)
            intent.putExtra("TYPE", type)
            intent.putExtra("DATE", selectedDate)
            context.startActivity(intent)
        }
    }
}
