/*
 * Shows one hotel order: it loads the order by id, binds it to the status, hotel and room views,
 * and offers cancel or change actions depending on the order status. Every network call goes
 * through the base class's fetchData with a request code, and setupView dispatches on that code: 0
 * is the order detail, 1 a successful cancel and 2 a room-type detail. The loaded order is kept in
 * mNetData, which the click handlers read, and most events (a cancel result, event bus messages, a
 * return from the invoice page, a new intent) end by calling requestOrderDetail with mId again.
 */
package com.torbetix.app.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.hotel.model.HotelRoomDetailResponse;
import app.hotel.roomorder.RoomDetailRequester;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.ChangeTypeDialog;
import app.order.edit.enummap.TicketType2;
import app.order.event.OrderCancelledEvent;
import com.torbetix.app.order.pay.commen.FinishOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.hotel.OrderChangeActivity;
import com.torbetix.app.hotel.ReasonForReturnActivity;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.HotelInfoView;
import com.torbetix.app.order.detail.widget.HotelOrderDetailView;
import com.torbetix.app.order.detail.widget.OrderStatusView;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.order.detail.track.OrderDetailHelper;

/**
 * 酒店订单详情
 */
public final class HotelOrderDetailActivity extends NetworkTempleteActivity
        implements RoomDetailRequester, ChangeTypeDialog.OnTypeClickListener {

    static {
        vmppro.init(6779);
        vmppro.init(6778);
        vmppro.init(6777);
        vmppro.init(6776);
        vmppro.init(6775);
        vmppro.init(6774);
        vmppro.init(6773);
        vmppro.init(6772);
        vmppro.init(6771);
        vmppro.init(6770);
        vmppro.init(6769);
        vmppro.init(6768);
        vmppro.init(6767);
        vmppro.init(6766);
        vmppro.init(6765);
        vmppro.init(6764);
        vmppro.init(6763);
        vmppro.init(6762);
        vmppro.init(6761);
        vmppro.init(6760);
        vmppro.init(6759);
        vmppro.init(6758);
        vmppro.init(6757);
        vmppro.init(6756);
        vmppro.init(6755);
        vmppro.init(6754);
        vmppro.init(6753);
        vmppro.init(6752);
        vmppro.init(6751);
        vmppro.init(6750);
        vmppro.init(6749);
        vmppro.init(6748);
        vmppro.init(6747);
    }

    /**
     * Builds the launch intent; the order id goes under "id" and the order type under "data",
     * which retriveIntent reads back into mId and mStatus.
     */
    public static final class Companion {
        static {
            vmppro.init(2195);
            vmppro.init(2194);
        }

        public Companion() {}

        public final void start(Context context, String orderId, String orderType) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, HotelOrderDetailActivity.class);
            intent.putExtra("id", orderId);
            // A null type is stored as an empty string, so the "data" extra is always present.
            intent.putExtra("data", orderType == null ? "" : orderType);
            context.startActivity(intent);
    }

        /**
         * The order type left out, as callers that only know the id (deep links) start it.
         */
        public final void start(Context context, String orderId) {
            start(context, orderId, null);
        }
    }

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Every refresh, whatever isRefresh says, reloads the full order for the current mId.
        requestOrderDetail(this.mId);
    }

    @Override
    public void setupView(int code, boolean isSuccess, BaseResponse resBean) {
        // Code 0 is the order detail response; mNetData is replaced even with null, so after an
        // empty response the button click does nothing.
        if (code == 0) {
            OrderDetailResponse.OrderDetailData data = ((OrderDetailResponse) resBean).getData();
            this.mNetData = data;
            if (data == null) {
                return;
            }
            bindOrderData(data);
            bindRoomData(data);
        } else if (code == 1) {
            // Cancelled: close the dialog and load the detail again.
            CancelOrderDialog.Companion.dismiss();
            requestOrderDetail(this.mId);
        } else if (code == 2) {
            // Code 2 answers requestRoomDetail: the callback and room id saved there are read now,
            // so only the most recent request's pair is used.
            Function2<? super String, ? super HotelRoomDetailResponse, Unit> callback = this.roomDetailCallback;
            if (callback != null) {
                callback.invoke(this.roomId, (HotelRoomDetailResponse) ((BaseResponse2) resBean).getData());
            }
        }
    }

    @Override
    public void initView() {
        setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
    }

    @Override
    public void reSubmitData() {
        requestOrderDetail(this.mId);
    }

    @Override
    public void initListener() {
        // The click checks mNetData first, so taps before the first detail has loaded do nothing.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.button1), 1000L, () -> {
            // Unpaid orders are cancelled; paid ones choose how to change.
            if (this.mNetData != null && "CREATED".equalsIgnoreCase(this.mNetData.getStatus())) {
                showCancelOrderDialog(this.mNetData.getId());
            } else if (this.mNetData != null) {
                // Any loaded order whose status is not CREATED opens the change-type dialog, which
                // reports back to onClickListener on this activity.
                ChangeTypeDialog.Companion.show(this, this);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void netError(boolean isLoadMore, int errorCode, String errorMsg) {
        super.netError(isLoadMore, errorCode, errorMsg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the invoice page: reload once so the invoice state is current.
        if (this.isClickEInvoice) {
            // The flag is cleared before reloading, so a later resume without an invoice visit
            // does not reload again.
            this.isClickEInvoice = false;
            requestOrderDetail(this.mId);
        }
    }

    @Override
    public void requestRoomDetail(String roomTypeId, Function2<? super String, ? super HotelRoomDetailResponse, Unit> callback) {
        // Room id and callback are saved before the request because the response comes back
        // through setupView under code 2, not to a local handler.
        this.roomId = roomTypeId;
        this.roomDetailCallback = callback;
        // Failures of the room request go to a callback that does nothing, so the saved callback
        // is then not invoked.
        fetchData(2, true, ApiClient.INSTANCE.getApi().getHotelRoomDetail(roomTypeId), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    @Override
    public void onClickListener(ChangeTypeDialog.TypeOption option) {
        OrderDetailResponse.OrderDetailData data = this.mNetData;
        // Nothing happens until an order has loaded, since both target screens need its cancel
        // rules.
        if (data == null) {
            return;
        }
        if (option == ChangeTypeDialog.TypeOption.CANCEL) {
            ReasonForReturnActivity.Companion.start(this, this.mId, data.getCancel_rule(), data.getCancel_rule_array(), data.getId());
        } else {
            OrderChangeActivity.Companion.start(this, this.mId, data.getCancel_rule(), data.getCancel_rule_array());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because retriveIntent reads getIntent and would otherwise see
        // the old extras.
        setIntent(intent);
        retriveIntent();
        requestOrderDetail(this.mId);
    }

    public String mId = "";
    public String mStatus = "";
    public TicketType2 mType = TicketType2.HOTEL;

    /**
     * The handler gets the id to use in the cancel request path; the request body still uses mId.
     */
    public final void showCancelOrderDialog(String orderId) {
        CancelOrderDialog.Companion.show(this, new CancelOrderResultHandler(this, orderId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshDataEventReceived(OrderCancelledEvent event) {
        requestOrderDetail(this.mId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshOrderDetail(RefreshOrderDetail refreshOrderDetail) {
        requestOrderDetail(this.mId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishOrderDetail(FinishOrderDetail event) {
        finish();
    }

    // 当前订单的房型详情
    public Function2<? super String, ? super HotelRoomDetailResponse, Unit> roomDetailCallback;
    /**
     * Room type id of the pending room request, handed to the callback together with the response.
     */
    public String roomId;
    /**
     * Last order detail received; null until the first load and after an empty response.
     */
    public OrderDetailResponse.OrderDetailData mNetData;

    public final void requestOrderDetail(String orderId) {
        // Request code 0 routes the response to the first branch of setupView; failures go to
        // NetErrorHandler, which may reload again.
        fetchData(0, true, ApiClient.INSTANCE.getApi().getOrderDetail(orderId, "1"), true, new NetErrorHandler(this));
    }

    public final void bindOrderData(OrderDetailResponse.OrderDetailData orderData) {
        ((OrderStatusView) _$_findCachedViewById(R.id.orderStatusView)).bindOrderDetail(orderData, this, false, false, false);
        ((HotelInfoView) _$_findCachedViewById(R.id.hotelInfoView)).setData(orderData);
        // The invoice label's state comes from the order's invoice status and H5 URL; tapping it
        // runs EInvoiceAction with this activity.
        OrderDetailHelper.showInvoice(this, (TextView) _$_findCachedViewById(R.id.order_detail_e_invoice), orderData.getInvoice_status(),
                orderData.getH5_invoice_url(), new EInvoiceAction(this));
        String status = orderData.getStatus();
        // Unpaid orders can be cancelled; confirmed ones changed or refunded.
        _$_findCachedViewById(R.id.button1).setVisibility("CREATED".equalsIgnoreCase(status) || "CONFIRMED".equalsIgnoreCase(status) ? View.VISIBLE : View.GONE);
    }

    public final void bindRoomData(OrderDetailResponse.OrderDetailData orderData) {
        ((HotelOrderDetailView) _$_findCachedViewById(R.id.hotelOrderDetailView)).bindData(orderData, false);
    }

    @Override
    public void retriveIntent() {
        String id = getIntent().getStringExtra("id");
        // Missing extras become empty strings, so mId is never null when passed to the detail
        // request.
        this.mId = id == null ? "" : id;
        String status = getIntent().getStringExtra("data");
        this.mStatus = status == null ? "" : status;
    }
 // 点击了“申请发票”
    public boolean isClickEInvoice;
    public HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A miss calls findViewById and stores the result; a null result is stored too but reads
        // back as a miss, so absent views are looked up again each time.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing makes the next lookups call findViewById again, which matters if the layout is
        // replaced.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
