package com.torbetix.app.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.pay.commen.FinishOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;

import app.order.event.OrderCancelledEvent;
import feature.order.shared.ticket.model.type.TicketType2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * Order detail screen; most behaviour is in native methods, so only field defaults and the static
 * setup order can be read here.
 */
public final class OrderDetailActivity extends NetworkTempleteActivity {
    /**
     * Assigned only at the end of the last static block, so it stays null while the earlier init
     * calls run.
     */
    public static final Launcher Companion;
    public OrderDetailResponse.OrderDetailData orderDetailData;
    static {
        // Static blocks run in source order, so this call comes before every later init call and
        // before Companion is set.
        vmppro.init(2851);
    }

    /**
     * Static accessors let the action and listener classes read and write the activity's state
     * through one entry point.
     */
    public static final native String _access$getCardType$p(OrderDetailActivity activity);

    public static final native String _access$getMFRUrl$p(OrderDetailActivity activity);

    public static final native String _access$getMId$p(OrderDetailActivity activity);

    public static final native OrderDetailResponse.OrderDetailData _access$getMNetData$p(OrderDetailActivity activity);

    public static final native boolean _access$isClickEInvoice$p(OrderDetailActivity activity);

    public static final native void _access$memberCalendar(OrderDetailActivity activity);

    public static final native void _access$setCardType$p(OrderDetailActivity activity, String value);

    public static final native void _access$setClickEInvoice$p(OrderDetailActivity activity, boolean value);

    public static final native void _access$setMFRUrl$p(OrderDetailActivity activity, String value);

    public static final native void _access$setMId$p(OrderDetailActivity activity, String value);

    public static final native void _access$setMNetData$p(OrderDetailActivity activity,
            OrderDetailResponse.OrderDetailData value);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    /**
     * The three overloads take the loaded order data, and each action class that holds a data
     * reference keeps that same object.
     */
    public final native void a(OrderDetailResponse.OrderDetailData orderDetailData);

    public final native void b(OrderDetailResponse.OrderDetailData orderDetailData);

    public final native void c(OrderDetailResponse.OrderDetailData orderDetailData);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native void m();

    public final native void n();

    /**
     * Runs on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishOrderDetail(FinishOrderDetail finishOrderDetail);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause();

    /**
     * Delivered on the main thread like the other event handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onRefreshDataEventReceived(OrderCancelledEvent orderCancelledEvent);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onRefreshOrderDetail(RefreshOrderDetail refreshOrderDetail);

    @Override
    public native void onResume();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean isRefresh);

    @Override
    public native void retriveIntent();

    @Override
    public native void setupView(int requestType, boolean isSuccess, BaseResponse baseResponse);

    @Override
    public native void submitSucess(int requestType, BaseResponse baseResponse);

    static {
        vmppro.init(2850);
    }

    public final native void o();

    static {
        vmppro.init(2849);
        vmppro.init(2848);
        vmppro.init(2847);
        vmppro.init(2846);
        vmppro.init(2845);
        vmppro.init(2844);
        vmppro.init(2843);
        vmppro.init(2842);
        vmppro.init(2841);
        vmppro.init(2840);
        vmppro.init(2839);
        vmppro.init(2838);
        vmppro.init(2837);
        vmppro.init(2836);
        vmppro.init(2835);
        vmppro.init(2834);
        vmppro.init(2833);
        vmppro.init(2832);
        vmppro.init(2831);
        vmppro.init(2830);
        vmppro.init(2829);
        vmppro.init(2828);
        vmppro.init(2827);
        vmppro.init(2826);
        vmppro.init(2825);
        vmppro.init(2824);
        vmppro.init(2823);
        vmppro.init(2822);
        vmppro.init(2821);
        vmppro.init(2820);
        vmppro.init(2819);
        // Must stay last: it runs after every init call above.
        Companion = new Launcher(null);
    }
    /**
     * Starts empty rather than null, so reads before any intent is parsed get "".
     */
    public String orderNo = "";
    public String memberId;
    public boolean eInvoiceClicked;
    public HashMap viewCache;
    /**
     * Defaults to TICKET until another type is assigned.
     */
    public TicketType2 ticketType = TicketType2.TICKET;
    /**
     * Empty, not null, until a value arrives.
     */
    public String cardType = "";
    public String mfrUrl = "";

    public static final class Launcher {
        static {
            vmppro.init(67);
        }

        public final native void a(Context context, String orderNo, Integer ticketType, String cardType);

        public static native void a(Launcher launcher, Context context, String orderNo, Integer ticketType, String cardType, int mask, Object marker);

        public Launcher() {
        }

        static {
            vmppro.init(66);
        }

        /**
         * The marker is ignored; this only forwards to the no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
