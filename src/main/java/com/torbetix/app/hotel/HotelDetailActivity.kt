/*
 * Shows one hotel's detail page and turns the rooms the user picks into a priced order. Each
 * request carries a type number that picks its result branch: 0 loads the hotel detail, 1 loads
 * the room list, 2 prices the chosen rooms and 3 loads one room's detail. Loading the detail fills
 * the header and the adapter and works out where each section starts; if a room section is flagged
 * as needing rooms, it asks for the room list. RoomOrder events go through orderCalculation into a
 * price request, whose answer is held in orderData and shown as the price. The confirm button
 * hands orderData to RoomOrderActivity.
 */
package com.torbetix.app.hotel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.model.HotelDetailResponse
import com.torbetix.app.hotel.model.HotelModelUtil
import com.torbetix.app.hotel.model.HotelPriceDetail
import com.torbetix.app.hotel.model.HotelPriceRequest
import com.torbetix.app.hotel.model.HotelPriceResponse
import com.torbetix.app.hotel.model.HotelRoomDetailResponse
import com.torbetix.app.hotel.model.HotelRoomResponse
import com.torbetix.app.hotel.utils.RecyclerviewUtil
import com.torbetix.app.hotel.widget.HotelHeaderView
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.order.detail.model.HotelTDBean
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import app.alarm.CustomPopupWindow
import app.alarm.ToastUtils
import app.extensions.extra
import app.extensions.setupRecyclerView
import app.hotel.adapter.HotelDetailAdapter
import app.hotel.event.HotelTableSwitchEvent
import app.hotel.order.room.RoomOrder
import app.hotel.roomorder.OrderData
import app.hotel.roomorder.OrderDataListener
import app.hotel.roomorder.RoomDetailRequester
import app.network.ApiClient
import app.util.AppNative
import app.util.DateHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * show hotel detail information
 */
class HotelDetailActivity : NetworkTempleteActivity(), RoomDetailRequester, OrderDataListener {

    /**
     * Read from the "from_search" extra, false when absent, and passed on to RoomOrderActivity in
     * onConfirm.
     */
    private val isFromSearch: Boolean by extra("from_search", false)
    val mId: String by extra("id", "")

    /**
     * Read from the intent on first use, which happens in initView; a missing "name" extra gives
     * an empty name.
     */
    private val lazyName = lazy { intent.getStringExtra("name") ?: "" }
    private val lazyCount = lazy { intent.getIntExtra("count", 1) }

    val levelType: String by extra("level_type", "")
    val levelId: String by extra("level_id", "")
    val ticketCode: String by extra("ticket_code", "")
    val cardName: String by extra("card_name", "")

    /**
     * The default stay dates are formatted as yyyy-MM-dd from today's Date, with 0 and 1 passed as
     * the first argument; the !! throws if DateHelper returns null. A room list answer (type 1)
     * replaces both with the adapter's dates.
     */
    private var checkInDate: String = DateHelper.instance.a(0, Date(), "yyyy-MM-dd")!!
    private var checkOutDate: String = DateHelper.instance.a(1, Date(), "yyyy-MM-dd")!!

    /**
     * initScrollPosition returns at once while this is false.
     */
    private var prepareScrollToPosition = true

    /**
     * Section start positions, written by initScrollPosition and read by calculateIndex; they hold
     * -1 until initScrollPosition has run.
     */
    private var courtesyIndex = -1
    private var roomIndex = -1
    private var facilityIndex = -1
    private var foodIndex = -1
    private var functionIndex = -1
    private var lastIndex = -1

    /**
     * First visible position and its top offset, saved in onPause and restored in onResume.
     */
    private var scrollIndex = 0
    private var scrollOffset = 0
    private var roomLastViewHeight = 0
    private var lastHeight = 0

    private var detailDialogIsOpen = false

    /**
     * mData is the last hotel data from a type 0 answer. orderData is the last price answer and is
     * null while no room is chosen; a new room list clears it.
     */
    private var mData: HotelDetailResponse.HotelData? = null
    private var orderData: HotelPriceResponse? = null
    private var hotelCode: String? = null
    private var cdp: String? = null
    private var mAdapter: HotelDetailAdapter? = null
    private var hotelHeaderView: HotelHeaderView? = null
    /**
     * Only the latest callback is kept, so a second requestRoomDetail call before the first answer
     * arrives sends both answers to the newer callback.
     */
    private var roomDetailCallback: ((String, HotelRoomDetailResponse) -> Unit)? = null
    private var titleView: AppTextView? = null
    private var priceTextView: AppTextView? = null
    private var popupWindow: CustomPopupWindow? = null

    // Maps a list position to the section it belongs to
    fun calculateIndex(index: Int): Int {
        // The tests run top to bottom and the first match wins. With every section present the
        // indices are 1, 2, 3, 4 and 5, so positions 0 to 6 map to 0, 1, 2, 3, 4, 6 and 8;
        // position 4 gives 4 because the facilityIndex + 1 test comes first.
        return when {
            index < courtesyIndex -> 0
            index < roomIndex -> 1
            index == roomIndex -> 2
            index <= facilityIndex -> 3
            index == facilityIndex + 1 -> 4
            index <= foodIndex -> 5
            index == foodIndex + 1 -> 6
            index == functionIndex -> 7
            index > functionIndex -> 8
            else -> 0
        }
    }

    /**
     * Uses hotelCode and the current stay dates; hotelCode stays null until a type 0 answer has
     * set it.
     */
    fun buildRequest(list: List<HotelPriceDetail>, count: Int? = null): HotelPriceRequest {
        // The price request carries no room count; each entry of the list is one room.
        return HotelPriceRequest.init(hotelCode, checkInDate, checkOutDate, list)
    }

    /**
     * Ignores show and reloads the hotel detail.
     */
    override fun showBlackBack(show: Boolean) {
        requestData(false)
    }

    /**
     * Throws if called before initView has set mRecyclerView.
     */
    fun getRecyclerView(): RecyclerView {
        return mRecyclerView!!
    }

    // Works out where each section starts in the list
    private fun initScrollPosition(detail: HotelDetailResponse.HotelDetailData?) {
        if (!prepareScrollToPosition) return
        // A section counts as present only when detail is non-null and its list is non-empty, so a
        // null detail marks every section absent.
        val courtesy = detail != null && !detail.feature.isNullOrEmpty()
        val unit = detail != null && !detail.hotelRoom.isNullOrEmpty()
        val facility = detail != null && !detail.facilities.isNullOrEmpty()
        val restaurant = detail != null && !detail.catering.isNullOrEmpty()
        val shopping = detail != null && !detail.notice.isNullOrEmpty()
        // Each index adds one to the one before it when the section before is present. Example
        // with only rooms present: courtesy 0, room 2, facility 3, food 3, function 3. With all
        // sections present: 1, 2, 3, 4, 5.
        courtesyIndex = if (courtesy) 1 else 0
        // Room
        roomIndex = 1 + if (courtesy && unit) 1 else {
            if (courtesy) 1 else if (unit) 1 else 0
        }
        // Facility
        facilityIndex = roomIndex + if (facility && unit) 1 else if (unit) 1 else 0
        // Restaurant
        foodIndex = facilityIndex + if (facility && restaurant) 1 else if (restaurant) 1 else 0
        // Shopping
        functionIndex = foodIndex + if (restaurant && shopping) 1 else if (shopping) 1 else 0

    }

    private fun setCDP(cdp: String) {
        this.cdp = cdp
    }

    override fun onCdpArriveEventId() = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_detail
    }

    override fun retriveIntent() {
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        // The recycler view is set first because getRecyclerView and the adapter both depend on
        // it.
        mRecyclerView = findViewById(R.id.recyclerView)
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        titleView = AppTextView(this).apply { textSize = 18f }
        // The title text view sits centred in the title bar; updateTitle later puts the hotel name
        // there.
        findViewById<TitleBar>(R.id.titleBar).setCenterContent(titleView!!,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        priceTextView = findViewById(R.id.changeMoney)
        hotelHeaderView = HotelHeaderView(this).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Reading lazyName.value here reads the "name" extra from the intent.
        mAdapter = HotelDetailAdapter(getRecyclerView(), mId, lazyName.value, "", "") {}
        getRecyclerView().setupRecyclerView(mAdapter!!).addHeaderView(hotelHeaderView)
    }

    override fun initListener() {
        // A new date, guest count or room label asks for the rooms again with the pending values.
        mAdapter?.setRefreshRoomListCallback { _, checkIn, checkOut, rooms, children, labels ->
            fetchData(1, false, ApiClient.getApi().getHotelRoomList(mId, rooms, children, checkIn, checkOut,
                levelType, levelId, ticketCode, labels.orEmpty(), ""))
        }
        // Confirm goes on only when a price answer with at least one room exists; otherwise it
        // shows a prompt to choose a room.
        findViewById<View>(R.id.confirmView).setOnClickListener {
            val order = orderData
            if (order == null || order.detail.isNullOrEmpty()) {
                ToastUtils.show(AppNative.getString(R.string.hotel_detail_choose_room))
            } else {
                onConfirm(order)
            }
        }
    }

    override fun requestData(loadMore: Boolean) {
        // loadMore is ignored; every call reloads the full hotel detail as type 0.
        fetchData(0, true, ApiClient.getApi().getHotelDetail(mId))
    }

    @Suppress("UNCHECKED_CAST")
    override fun setupView(type: Int, requestMore: Boolean, response: BaseResponse) {
        // Unknown types are ignored, and a response that fails its cast gives null, so that branch
        // does nothing.
        when (type) {
            0 -> (response as? HotelDetailResponse)?.data?.let {
                mData = it
                // hotelCode is set before anything that builds a price request. replaceItems runs
                // before initScrollPosition and before the requestRoom check, which both read the
                // new items.
                hotelCode = it.detail?.hotel_code
                updateTitle()
                hotelHeaderView?.setHotelData(mId, it.detail)
                mAdapter?.replaceItems(HotelModelUtil.INSTANCE.getHotelModelData(it.detail))
                initScrollPosition(it.detail)
                // A room list without rooms asks for them (HotelModelUtil marks it requestRoom 1).
                if (mAdapter?.items?.any { model -> model.requestRoom == 1 } == true) {
                    mAdapter?.fireRefreshRoomList(false)
                }
            }
            1 -> ((response as? BaseResponse2<List<HotelRoomResponse>>)?.data)?.let { rooms ->
                val adapter = mAdapter ?: return
                // Only the first item of type 7 receives the rooms.
                adapter.items?.firstOrNull { it.type == 7 }?.refreshRooms = rooms
                adapter.applyPendingSelection()
                // The dates are copied after applyPendingSelection, so later price requests use
                // the stay the rooms were fetched for.
                checkInDate = adapter.checkInDate
                checkOutDate = adapter.checkOutDate
                // New rooms carry no choice: the rooms chosen for the earlier stay are dropped.
                orderData = null
                priceTextView?.text = ""
                adapter.notifyDataSetChanged()
            }
            3 -> (response as? BaseResponse2<HotelRoomDetailResponse>)?.data?.let {
                // The empty product id is discarded by the wrapper built in requestRoomDetail.
                roomDetailCallback?.invoke("", it)
            }
        }
    }

    /**
     * Builds a request with no room list, only the single given order; orderCalculation reads its
     * first product.
     */
    private fun createProduct(order: RoomOrder): HotelPriceRequest {
        // One product for the given room, priced for the current stay.
        return HotelPriceRequest.init(hotelCode, checkInDate, checkOutDate, null, order)
    }

    override fun reSubmitData() {
        // A resubmit reloads the hotel detail, not the last submission.
        requestData(false)
    }

    override fun netError(netError: Boolean, code: Int, message: String) {
        super.netError(netError, code, message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun submitSucess(type: Int, response: BaseResponse) {
        // Only price answers (type 2) are handled here. The price text is the currency symbol, a
        // space and total_price.
        if (type == 2) {
            (response as? BaseResponse2<HotelPriceResponse>)?.data?.let {
                orderData = it
                priceTextView?.text = AppNative.getString(R.string.hotel_money_symbol) + " " + it.total_price
            }
        }
    }

    override fun requestRoomDetail(hotelCode: String, callback: (productId: String, HotelRoomDetailResponse) -> Unit) {
        // The wrapper passes this call's hotelCode to the callback in place of the product id.
        roomDetailCallback = { _, detail -> callback(hotelCode, detail) }
        fetchData(3, false, ApiClient.getApi().getHotelRoomDetail(hotelCode))
    }

    private fun onRoomItemDetailAddOrCut(event: HotelTDBean.RoomItemDetailAddOrCut) {
    }

    private fun onConfirm(response: HotelPriceResponse) {
        orderData = response
        // A missing title or hotel code is passed on as an empty string.
        RoomOrderActivity.start(this, response, mData?.detail?.title.orEmpty(), checkInDate, checkOutDate,
            hotelCode.orEmpty(), mId, levelId, levelType, ticketCode, isFromSearch)
    }

    override fun onOrderDataChange(data: OrderData) {
        // Reprices the rooms already chosen for the current dates; does nothing while no price
        // answer is held.
        orderData?.detail?.let { submitData(2, ApiClient.getApi().getHotelPrice(buildRequest(it))) }
    }

    fun onOrderChange(order: RoomOrder, data: OrderData? = null) {
        // data is ignored; only the order is priced.
        orderCalculation(createProduct(order))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addOrder(order: RoomOrder) {
        onOrderChange(order)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckInOut(event: HotelTDBean.CheckInOut) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckInOutSubmit(event: HotelTDBean.CheckInOutSubmit) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearAll(event: HotelTDBean.ClearAll) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearItem(event: HotelTDBean.ClearItem) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuest(event: HotelTDBean.Guest) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestSubmit(event: HotelTDBean.GuestSubmit) {
    }

    @Subscribe
    fun onHotelTableSwitchEvent(event: HotelTableSwitchEvent) {
    }

    @Subscribe
    fun onReLoginCallBack(event: LoginEvent) {
        // With no thread mode given, this reload runs on the thread that posted the event.
        requestData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(event: RefreshGoodsDetail) {
        requestData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomItem(event: HotelTDBean.RoomItem) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomItemDetailPicture(event: HotelTDBean.RoomItemDetailPicture) {
    }

    @Subscribe
    fun onRoomItemOpen(event: HotelTDBean.RoomItemOpen) {
    }

    // Prices the chosen rooms: the changed rate plan counts as many rooms as its room list shows
    // (an "add" counts one more), every other chosen room stays as it was.
    private fun orderCalculation(product: HotelPriceRequest) {
        // Returns without a request if the product list is empty or no room order in the adapter
        // matches the changed product's code and room type. Example: held rooms A, A, B; a change
        // to A with tag "add" and roomNumber 1 raises roomNumber to 2, keeps B and prices B, A, A.
        val changed = product.product.firstOrNull() ?: return
        val order = mAdapter?.items.orEmpty().flatMap { it.rooms.orEmpty() }.flatMap { it.roomOrder.orEmpty() }
            .firstOrNull { it.roomCode == changed.product_code && it.roomParentCode == changed.room_type_code } ?: return
        if (order.tag == "add") {
            order.roomNumber++
        }
        // Redraws right after the roomNumber change, before the price answer arrives.
        mAdapter?.notifyDataSetChanged()
        val kept = orderData?.detail.orEmpty()
            .filter { it.product_code != changed.product_code || it.room_type_code != changed.room_type_code }
        val rooms = buildRequest(kept).product + List(order.roomNumber) { changed }
        // When nothing is kept and roomNumber is 0, the choice and the price text are cleared
        // without sending a request.
        if (rooms.isEmpty()) {
            orderData = null
            priceTextView?.text = ""
            return
        }
        submitData(2, ApiClient.getApi().getHotelPrice(HotelPriceRequest(rooms, 0)))
    }

    // Fits the room list height to its content once it has been laid out
    private fun getLastHeight() {
        val recyclerView = getRecyclerView()
        // Posting defers the height change until the view has been laid out.
        recyclerView.post {
            val layoutParams = recyclerView.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = RecyclerviewUtil.INSTANCE.getRecyclerHeight(recyclerView, roomLastViewHeight)
            recyclerView.layoutParams = layoutParams
        }
    }

    // Handles the login and book-now results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes reload the hotel detail, but only on RESULT_OK; other codes and
        // results are ignored.
        when (requestCode) {
            REQUEST_LOGIN_CODE -> {
                if (resultCode == RESULT_OK) {
                    requestData(false)
                }
            }
            REQUEST_BANNER_BOOK_NOW -> {
                if (resultCode == RESULT_OK) {
                    requestData(false)
                }
            }
        }
    }

    // Shows the hotel name as title
    @SuppressLint("SetTextI18n")
    fun updateTitle() {
        // Shows an empty title while no hotel data has arrived.
        titleView?.text = mData?.detail?.title
    }

    override fun onPause() {
        super.onPause()
        val manager = mRecyclerView?.layoutManager as? LinearLayoutManager
        // Gives NO_POSITION when the layout manager is missing, and offset 0 when the view at that
        // position is not attached.
        scrollIndex = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        scrollOffset = manager?.findViewByPosition(scrollIndex)?.top ?: 0
    }

    override fun onResume() {
        super.onResume()
        val recyclerView = mRecyclerView ?: return
        // Restore the saved scroll position after layout
        recyclerView.post {
            initScrollPosition(mData?.detail)
            val manager = mRecyclerView?.layoutManager as? LinearLayoutManager
            manager?.scrollToPositionWithOffset(scrollIndex, scrollOffset)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Request codes checked in onActivityResult.
         */
        const val REQUEST_BANNER_BOOK_NOW = 4097
        const val REQUEST_LOGIN_CODE = 4098

        /**
         * This overload sends no level, ticket or card extras, so those properties read as empty
         * strings.
         */
        fun start(context: Context, id: String, name: String, count: Int = 1, isFromSearch: Boolean = false) {
            val intent = Intent(context, HotelDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("count", count)
            intent.putExtra("from_search", isFromSearch)
            context.startActivity(intent)
        }

        fun start(
            context: Context,
            id: String,
            name: String,
            levelType: String,
            levelId: String,
            ticketCode: String,
            cardName: String,
            count: Int = 1,
            isFromSearch: Boolean = false
        ) {
            val intent = Intent(context, HotelDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("level_type", levelType)
            intent.putExtra("level_id", levelId)
            intent.putExtra("ticket_code", ticketCode)
            intent.putExtra("card_name", cardName)
            intent.putExtra("count", count)
            intent.putExtra("from_search", isFromSearch)
            context.startActivity(intent)
        }
    }

}
