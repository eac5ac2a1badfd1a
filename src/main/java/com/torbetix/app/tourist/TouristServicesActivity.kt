/*
 * Builds the tourist services screen from one customer-service response: a banner carousel, a
 * nearest service point with a dialable phone number, and a two-column grid of service cards.
 * initView wires the views and the scroll-driven title bar fade, and initListener attaches click
 * and page handlers. requestData waits for a location result and then calls fetchData. setupView
 * takes the resulting BaseResponse, stores its payload in mData and fills every section from it.
 * mData is shared with the indoor navigation button, which reads the nearest point's position from
 * it.
 */
package com.torbetix.app.tourist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.alarm.cycle.ItemClickListener
import app.alarm.cycle.OnCyclePageChangedListener
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.onClick2
import app.map.filter.NaviBottomSheet
import app.network.ApiClient
import app.tourist.transport.adapter.ServiceTypeAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.LocationHelper
import app.util.UrlRouter
import f.g.a.g.h.h.ClickTracker
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.facility.ServiceDeviceListActivity
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.map.model.MapTcTools
import com.torbetix.app.tourist.model.ServiceCustomerServiceResponse
import com.torbetix.app.tourist.model.ServiceType
import com.torbetix.app.utils.LocationUtils
import kotlinx.android.synthetic.main.activity_tourist_services.*

class TouristServicesActivity : NetworkTempleteActivity() {

    // Stays null until setupView runs, or when the response is not a
    // ServiceCustomerServiceResponse; until then the navigation button only records analytics or
    // shows the no-map-app toast.
    private var mData: ServiceCustomerServiceResponse.ServiceCustomerServiceData? = null


    // Sets per-item offsets for the card grid by working out each item's row and column from its
    // adapter position; spanCount must match the GridLayoutManager's 2 columns.
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * The horizontal and vertical gaps come from a negative argument, and each side of an item
         * gets half of the value.
         */
        private var horizontalSpacing: Int = DensityUtils.a(-9)
        private var verticalSpacing: Int = DensityUtils.a(-9)
        private var edgeSpacing: Int = DensityUtils.a(8)
        private var topMargin: Int = 0
        private var spanCount = 2

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val childNum = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            // Nothing is set for an empty adapter, so no offsets are applied at all.
            if (childNum <= 0 || spanCount <= 0) {
                return
            }

            // With fewer items than columns there is a single row, so it only gets topMargin,
            // which is 0, above and below.
            if (childNum < spanCount) {
                outRect.top = topMargin
                outRect.bottom = topMargin
            } else {
                val remainder: Int = childNum % spanCount
                // Rounds the row count up: 5 items in 2 columns give remainder 1 and so 3 rows.
                val rowCount: Int = if (0 == remainder) childNum / spanCount else childNum / spanCount + 1

                // Row index counts from zero, so position 4 of 5 is in row 2.
                val currentRow = position / spanCount

                if (currentRow == 0) {
                    outRect.top = topMargin
                    outRect.bottom = verticalSpacing / 2
                } else if (currentRow == rowCount) {
                    outRect.top = verticalSpacing / 2
                    outRect.bottom = topMargin
                } else {
                    outRect.top = verticalSpacing / 2
                }
            }

            // Outer columns get edgeSpacing on their outer side and half the gap on their inner
            // side. For example, position 3 is in column 1, which is spanCount - 1, so it gets
            // half the gap on the left and edgeSpacing on the right.
            val currentColumn = position % spanCount
            if (currentColumn == 0) {
                outRect.left = edgeSpacing
                outRect.right = horizontalSpacing / 2
            } else if (currentColumn == spanCount - 1) {
                outRect.left = horizontalSpacing / 2
                outRect.right = edgeSpacing
            } else {
                outRect.left = horizontalSpacing / 2
                outRect.right = horizontalSpacing / 2
            }
        }
    }

    private var serviceAdapter: ServiceTypeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tourist_services
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        // The retry action on the loading view runs the same location-then-fetch path as the first
        // load.
        mLoadingView = loading_tourist_service
        loading_tourist_service.setRetryListener {
            requestData(true)
        }
        setTransparentImmersionBar(titleBar)
        tourist_banner?.apply {
            setIndicatorSelectedResId(R.drawable.bg_server_indicate_selected)
            setIndicatorUncheckedResId(R.drawable.bg_server_indicate_unchecked)
            showIndicator = true
            autoPlay = true
            layoutIndicator(14, 0, 0, 0, 48)
            durationTime = 1000
            intervalTime = 3000
        }
        // The adapter is created here because initListener attaches its click listener through a
        // null-safe call, which would do nothing if that ran first.
        serviceAdapter = ServiceTypeAdapter(tourist_service_cards)
        tourist_service_cards.apply {
            adapter = serviceAdapter
            layoutManager = GridLayoutManager(context, 2)
        }
        tourist_service_cards.addItemDecoration(SpacingItemDecoration())

        nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The fade completes when the how-to-go view reaches the bottom of the title bar.
                // With top 600 and a title bar 100 high the limit is 500, so scrollY 250 gives
                // alpha 0.5 and a drawable alpha of 127.
                val maxScrollHeight = tourist_how_to_go.top- titleBar.height
                val alpha = scrollY.toFloat() / maxScrollHeight.toFloat()
                titleBarBackground.apply {
                    setBackgroundColor(AppNative.getColor(R.color.color_0368d9))
                    background.apply {
                        // The value is capped at 255 once scrolling passes the limit. If the limit
                        // is 0, scrollY 0 gives NaN, which turns into 0, and any further scroll
                        // gives infinity, which is capped at 255.
                        this.alpha = if (alpha > 1) 255 else (alpha * 255).toInt()
                    }
                }
            }

        })

        // The nearest block is shown only inside the park and outdoors; setupView can hide it
        // later but never makes it visible again.
        tourist_nearest.visibility = if (LocationTools.inPark() && !LocationTools.isInDoor()) View.VISIBLE else View.GONE

    }

    override fun retriveIntent() {

    }

    override fun initListener() {
        tourist_how_to_go.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.onClick(this, view)
                Analytics.INSTANCE.onEvent("click_tourist_services_detail_traffic_outside", null)
                TransportationActivity.launch(this@TouristServicesActivity)
            }
        })

        serviceAdapter?.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<ServiceType> {
            override fun onItemClick(view: View?, data: ServiceType, viewType: Int, position: Int) {
                // Null card ids and titles are sent to the device list as empty strings.
                Analytics.INSTANCE.onEvent("click_tourist_services_detail_service", "", mapOf("material_id" to data.material_id,"title" to data.title), false, false)
                ServiceDeviceListActivity.start(this@TouristServicesActivity, data.material_id
                        ?: "", data.title ?: "")
            }

        })

        // When map apps are found, the sheet opens only if mData has a nearest position; the
        // analytics event is sent on every tap, whichever branch runs.
        indoor_navigation.onClick2 {
            val mapApps = MapTcTools.getMapApp(this)
            if (mapApps.isNullOrEmpty()) {
                ToastUtils.show(AppNative.getString(R.string.map_thrid_party_hint))
            } else {
                val tcTarget = mData?.nearest?.position
                if (tcTarget != null) {
                    NaviBottomSheet(this, LocationHelper.toLatLng(tcTarget.latitude, tcTarget.longitude), mapApps).show()
                }
            }
            Analytics.INSTANCE.onEvent("click_tourist_services_detail_navigation", null)


        }

        tourist_banner.setOnPageChangedListener(object : OnCyclePageChangedListener{
            override fun onPageSelected(position: Int) {
                // The media type is always the same fixed label, and the title is read from the
                // banner list at the selected index.
                Analytics.INSTANCE.onEvent("show_tourist_services_detail_slides", "", mapOf("media_type" to "图片",
                        "media_title" to tourist_banner.mBannerList[position].title,"index" to position.toString()), false, false)
            }
        })

        tourist_banner.setOnPageItemClickListener(object : ItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // A banner tap is routed by the banner's material type, id and url.
                tourist_banner.mBannerList[position].let {
                    UrlRouter.INSTANCE.openByType(this@TouristServicesActivity,it.material_type,it.material_id,it.url)
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Called with the same key as the matching call in onPause.
        Analytics.INSTANCE.a(this, "arrive_tourist_services_details")
    }

    override  fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_tourist_services_details")
    }

    override fun setupView(requestCode: Int, forceRefresh: Boolean, response: BaseResponse) {
        // A safe cast is used, so a response of another type leaves mData null; the banner then
        // shows the placeholder, the nearest block is hidden and the cards are cleared.
        mData = (response as? ServiceCustomerServiceResponse)?.data
        val banner = mData?.banner
        if (banner!=null){
            tourist_banner.setData(banner)
        }else{
            // A single default banner keeps the carousel from being empty when no banner list
            // comes back.
            tourist_banner.setData(listOf(ServiceCustomerServiceResponse.ServiceBanner()))
        }
        mData?.nearest?.let {
            tourist_nearest_name.text = it.title
            it.telephone?.let { phone ->
                AppNative.formatString(R.string.tourist_tel, phone).apply {
                    BuglyLog.e("text", "text = $length")
                    // Colours the last phone.length characters of the formatted text. If the
                    // formatted text is 14 characters long and the phone is 8, characters 6 to 14
                    // are coloured; this covers the number only when the format puts it at the
                    // end.
                    tourist_nearest_phone.text = SpannableStringBuilder(this).also { spanText->
                        spanText.setSpan(ForegroundColorSpan(AppNative.getColor(R.color.color_0368d9)),
                                length - phone.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                }

                // Tapping the phone number starts a route built from a tel URI for the same
                // number.
                tourist_nearest_phone.onClick2 {
                    Router.default.startRoute(this, RouteUri.createTelUri(phone))
                }
            } ?: run {
                // Without a telephone number the whole nearest block is hidden, not just the phone
                // row.
                tourist_nearest.visibility = View.GONE
            }
        } ?: run {
            tourist_nearest.visibility = View.GONE
        }

        // Each card becomes a ServiceType and gets a bundled icon chosen by its material id, as
        // well as its remote icon field.
        val dataList=ArrayList<ServiceType>()
        mData?.cards?.let {
            for (        card in it){
                val serviceType= ServiceType().apply {
                    img=getIconResId(card.material_id)
                    material_id=card.material_id
                    title=card.title
                    subtitle=card.subtitle
                    icon=card.icon
                }
                dataList.add(serviceType)
            }

        }
        // The list is always replaced, even with an empty one, so old cards do not stay after a
        // refresh that returns none.
        serviceAdapter?.setData(dataList)
        serviceAdapter?.notifyDataSetChanged()
    }

    override fun requestData(isRefresh: Boolean) {

        // flag true: the location overlay shows while locating (the Kotlin default).
        LocationUtils(this).requestLocation(true) {
            // The request is sent with request code 0 and forceRefresh true, whatever value
            // isRefresh has.
            fetchData(0, true, ApiClient.getApi().getCustomerService())
        }
    }

    // Resubmitting runs the same path as the loading view's retry action.
    override fun reSubmitData() {
        requestData(true)
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored and nothing is launched.
            context?.let {
                ActivityLauncher.launch(it, TouristServicesActivity::class.java)
            }
        }

    }

    /**
     *
     * 用于获取服务业务图标Icon.
     */
    fun getIconResId(material_id: String?): Int {
        // Both a null id and an id not listed below return 0.
        material_id?.let {
            when (material_id) {
                "5ebcc2c5da0a36664116f8b2" -> return R.drawable.service_luggage_storage_c // 行李寄存
                "5ec4890f4cb66f78206879c6" -> return R.drawable.service_currency_exchange_c // 货币兑换
                "5ec487c4b45e09388743cfd2" -> return R.drawable.service_locker_c // 储物柜
                "5ec488fd62c3032b39086395" -> return R.drawable.service_atm_c // ATM存取
                "5ec488a462c3032b39086394" -> return R.drawable.service_lost_property_c // 失物招领
                "5ec487eb62c3032b39086392" -> return R.drawable.service_car_parks_c         // 停车场
                "5ebe10c0c2651d7dc5136df2" -> return R.drawable.service_center_c    // 游客服务中心
                "5ec4883cb45e09388743cfd3" -> return R.drawable.service_wheelchair_rental_c // 轮椅租借
                "5ec4885a62c3032b39086393" -> return R.drawable.service_stroller_rental_c // 婴儿车租借
                "5ec4880e4cb66f78206879c3" -> return R.drawable.service_infirmary_c      //医务室
                "5ec488d04cb66f78206879c5" -> return R.drawable.service_water_c      //饮用水
                "5ec488e5b45e09388743cfd5" -> return R.drawable.service_smoking_c // 吸烟室
                "5ec48884b45e09388743cfd4" -> return R.drawable.service_lost_child_c // 寻子处
                "5ec488734cb66f78206879c4" -> return R.drawable.service_baby_room_c // 母婴室

                else -> return 0
            }
        }

        return 0
    }
}
