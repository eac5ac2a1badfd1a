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

/**
 * 酒店订单详情
 */
public final class HotelOrderDetailActivity extends NetworkTempleteActivity
        implements RoomDetailRequester, ChangeTypeDialog.OnTypeClickListener {

    static {
        // Each init call must run before any native method of this class is used, because a static
        // initializer runs once when the class is first loaded; keep these calls ahead of every
        // other member.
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
     * Holds the static entry point; the single instance is created when the outer class loads.
     */
    public static final class Companion {
        static {
            vmppro.init(2195);
            vmppro.init(2194);
        }

        public Companion() {}

        /**
         * Native launcher that takes the order id and order type as passed-in strings.
         */
        public final native void start(Context context, String orderId, String orderType);
    }

    /**
     * Shared instance, so callers write HotelOrderDetailActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    @Override
    public native int getLayoutId();

    @Override
    public native void requestData(boolean isLoadMore);

    @Override
    public native void setupView(int widgetType, boolean isLoadMore, BaseResponse resBean);

    @Override
    public native void initView();

    @Override
    public native void reSubmitData();

    @Override
    public native void initListener();

    @Override
    public native void netError(boolean isLoadMore, int errorCode, String errorMsg);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void requestRoomDetail(String roomTypeId, Function2<? super String, ? super HotelRoomDetailResponse, Unit> callback);

    @Override
    public native void onClickListener(ChangeTypeDialog.TypeOption option);

    @Override
    public native void onNewIntent(Intent intent);

    /**
     * Starts as an empty string, not null, so reads before the intent is parsed never see null.
     */
    public String mId = "";
    public String mStatus = "";
    /**
     * Defaults to HOTEL until the intent sets another type.
     */
    public TicketType2 mType = TicketType2.HOTEL;

    public final native void showCancelOrderDialog(String str);

    /**
     * EventBus delivers this on the main thread, so view updates here need no extra posting; the
     * subscriber must be registered to receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onRefreshDataEventReceived(OrderCancelledEvent event);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onRefreshOrderDetail(RefreshOrderDetail refreshOrderDetail);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishOrderDetail(FinishOrderDetail event);

    // 当前订单的房型详情
    public Function2<? super String, ? super HotelRoomDetailResponse, Unit> roomDetailCallback;
    /**
     * Stays null until a room id is assigned; check it before use.
     */
    public String roomId;
    /**
     * Latest order payload, null until the first successful load.
     */
    public OrderDetailResponse.OrderDetailData mNetData;

    public final native void requestOrderDetail(String orderId);

    public final native void bindOrderData(OrderDetailResponse.OrderDetailData orderData);

    public final native void bindRoomData(OrderDetailResponse.OrderDetailData orderData);

    @Override
    public native void retriveIntent();
 // 点击了“申请发票”
    public boolean isClickEInvoice;
    /**
     * View lookup cache; clear it through the clear method rather than touching the map directly.
     */
    public HashMap _$_findViewCache;

    @Override
    public native View _$_findCachedViewById(int i);

    @Override
    public native void _$_clearFindViewByIdCache();
}
