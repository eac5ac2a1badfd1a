/*
 * Shows a list of park bookings fetched from the network and routes taps on each entry by the
 * entry's status. initView, requestData and setupView override hooks of NetworkTempleteActivity.
 * initView sets up the toolbar, the RecyclerView and its adapter; requestData starts request type
 * 0; setupView receives that response and fills the adapter. Every resume after the first
 * refreshes the list. A status 1 tap by a logged-in user passes a permission check, a GPS
 * permission request and a single location fix, and opens the fill-in or introduction screen only
 * when LocationTools reports being in the park; status 2 and 3 entries open the detail screen.
 */
package com.torbetix.app.park

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.ExtraUtils
import app.login2.LoginManager
import app.network.ApiClient
import app.park.booking.ParkBookingListAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.GpsPermissionHelper
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.utils.permission.PermissionUtils2
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.LocationUtils
import kotlinx.android.synthetic.main.activity_park_booking.*

class ParkBookingActivity : NetworkTempleteActivity() {
    companion object{
        private const val TITLE = "title"
        /**
         * Puts the caller's title under the TITLE extra key; a null ctx starts nothing.
         */
        fun start(ctx: Context?,title: String?){
            ctx?.startActivity(Intent(ctx,ParkBookingActivity::class.java).apply {
                putExtra(TITLE,title)
            })
        }
    }
    private val title by ExtraUtils.extraOfDefault<String>(TITLE,AppNative.getString(R.string.park_control_list_title))
    private var mAdapter: ParkBookingListAdapter? = null

    // Created anew on each status 1 tap after GPS permission is granted, and released when its
    // first location result arrives.
    var locationUtils: LocationUtils? = null

    // Stays false until the first onResume finishes, so the first resume requests nothing. Later
    // resumes, such as returning from a booking screen, refresh the list.
    private var hasResumed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_park_booking
    }

    override fun initView() {
        setWhiteImmersionBar(park_list_tb)
        park_list_tb?.centerTxt?.apply {
            // An empty title, such as an empty string passed through start, falls back to the
            // park_control_title resource.
            text = if(title.isEmpty()){
                AppNative.getString(R.string.park_control_title)
            }else {
                title
            }
            typeface = if (LocaleUtils.isChinese()){
                Typeface.DEFAULT_BOLD
            }else{
                TypefaceHelper.INSTANCE.c(this@ParkBookingActivity)
            }
        }
        mAdapter = ParkBookingListAdapter(park_list_recycler_view)
        park_list_tb?.backIv?.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = park_list_loading
        mRecyclerView = park_list_recycler_view
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ParkBookingActivity,LinearLayoutManager.VERTICAL,false)
            adapter = this@ParkBookingActivity.mAdapter
            addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    (view.layoutParams as RecyclerView.LayoutParams).let {
                        // Only the last row gets a bottom offset. If mAdapter were null, the
                        // compared index would be -2, which matches no row position.
                        if(it.viewLayoutPosition == (this@ParkBookingActivity.mAdapter?.itemCount?:-1) - 1){
                            outRect.bottom = DensityUtils.a(30)
                        }
                    }
                }
            })
        }
    }

    override fun initListener() {

    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_virtual_line_list")
    }

    override fun onResume() {
        super.onResume()
        if(hasResumed){
            requestData(true)
        }
        hasResumed = true
        // Uses the same page key that onPause passes to Analytics.
        Analytics.INSTANCE.a(this, "arrive_virtual_line_list")
    }


    override fun reSubmitData() {
        // Retries with a full refresh, so the result reaches the isRefresh branch of setupView.
        requestData(true)
    }

    override fun retriveIntent() {

    }

    override fun requestData(isRefresh: Boolean) {
        mLoadingView?.findViewById<ConstraintLayout>(com.taobao.weex.R.id.loading)?.setBackgroundColor(AppNative.getColor(R.color.bg_white))
        // Request type 0 is the id that setupView matches on to read the response as a booking
        // list; the loading background is reset to white on each request.
        fetchData(0, isRefresh, ApiClient.getApi().getParkBookingList())
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        when(type){
            0->{
                // Type 0 responses must be ParkControlResponse.ParkBookingListItem, or the cast
                // throws ClassCastException.
                val list = (response as ParkControlResponse.ParkBookingListItem).data
                // Only refresh results are handled, and a non-refresh response is ignored. A null
                // or empty list shows the no-data state; otherwise the adapter gets the list,
                // redraws every row and receives a new click listener.
                if(isRefresh){
                    if(list.isNullOrEmpty()){
                        mLoadingView?.showNoData()
                    }else{
                        mAdapter?.setBookingList(list)
                        mAdapter?.notifyDataSetChanged()
                        mAdapter?.setListener(BookingItemClickListener())
                    }
                }
            }
        }
    }

    // Does nothing when the user is not logged in. Otherwise it passes the item's id, type,
    // land_id as a string, maxSize and code_image_url to the detail screen.
    fun openDetail(item:ParkControlResponse.ParkBookingItem){
        val session = LoginManager.getInstance()
        if (session.isLoggedIn()) {
            ParkBookingDetailActivity.start(this,item.id,item.type,item.land_id.toString(),item.maxSize,item.code_image_url)
        }
    }

    fun openFillIn(item:ParkControlResponse.ParkBookingItem){
        if(TORBETIXApplication.isParkOpened()){
            // Both branches pass the same arguments, including false for the same flag; only the
            // target screen depends on whether the park is reported open.
            ParkBookingFillInActivity.start(this,item.land_id.toString(),item.id,item.maxSize,item.type,false,item.title,item.code_image_url)
        }else{
            ParkBookingIntroductionActivity.start(this,item.land_id.toString(),item.id,item.maxSize,item.type,false,item.title,item.code_image_url)
        }
    }

    inner class BookingItemClickListener : ParkBookingListAdapter.ItemClickListener{
        override fun onItemClick(itemData: ParkControlResponse.ParkBookingItem) {
            // status is compared through toString, so a value printing as 1, 2 or 3 matches and
            // any other status does nothing. Each handled branch first logs the same click event
            // with its own status label.
            when(itemData.status.toString()){
                "1"->{
                    Analytics.INSTANCE.onEvent(
                        "click_virtual_line_list_content",
                        "", mapOf("ID" to itemData.land_id,"title" to itemData.title,"status" to "未预约"), false, false)
                    val session = LoginManager.getInstance()
                    // A user who is not logged in gets no response to a status 1 tap.
                    if (session.isLoggedIn()) {
                        // When location permission is missing and location cannot be used, only a
                        // toast is shown and the flow stops before asking for permission.
                        if(!PermissionUtils2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !GpsPermissionHelper.canUseLocation()){
                            ToastUtils.show(AppNative.getString(R.string.park_control_not_location))
                            return
                        }
                        TORBETIXApplication.setTopActivity(null)
                        GpsPermissionHelper.requestGpsPermission(this@ParkBookingActivity) {
                            // When permission is denied, the toast appears only if location is
                            // still usable, and the flow stops either way.
                            if(!it){
                                if (GpsPermissionHelper.canUseLocation()){
                                    ToastUtils.show(AppNative.getString(R.string.park_control_not_location))
                                }
                                return@requestGpsPermission
                            }
                            locationUtils = LocationUtils(this@ParkBookingActivity);
                            val loadView = locationUtils?.loadingView
                            val loading = loadView
                                ?.findViewById<ConstraintLayout>(com.taobao.weex.R.id.loading)
                            // The location loading view is transparent while the fix is pending
                            // and is set back to white in the callback.
                            loading?.setBackgroundColor(Color.TRANSPARENT)
                            locationUtils?.requestLocation(true) {
                                // The location client is released as soon as the first result
                                // arrives, so each tap yields one fix.
                                locationUtils?.releaseLocation()
                                loading?.setBackgroundColor(AppNative.getColor(R.color.bg_white))
                                // Only a position inside the park continues to openFillIn; any
                                // other position shows a toast and opens nothing.
                                if (!LocationTools.inPark()) {
                                    ToastUtils.show(AppNative.getString(R.string.park_control_not_in_park))
                                    return@requestLocation
                                }
                                openFillIn(itemData)

                            }
                        }
                    }
                }
                "2"->{
                    Analytics.INSTANCE.onEvent(
                        "click_virtual_line_list_content",
                        "", mapOf("ID" to itemData.land_id,"title" to itemData.title,"status" to "预约成功未过期"), false, false)
                    openDetail(itemData)
                }
                "3"->{
                    Analytics.INSTANCE.onEvent(
                        "click_virtual_line_list_content",
                        "", mapOf("ID" to itemData.land_id,"title" to itemData.title,"status" to "预约成功已过期"), false, false)
                    openDetail(itemData)
                }
            }
        }
    }
}
