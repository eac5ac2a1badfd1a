package com.torbetix.app.hotel;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.hotel.model.HotelOrderRefundCartResponse;
import com.torbetix.app.hotel.widget.dialogView.HotelRefundDialogView;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.hotel.TimeChooseListener;
import app.hotel.adapter.BookingProduct;
import app.hotel.roomorder.RoomExtra;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

/**
 * Also serves as the TimeChooseListener for the calendar, so a picked date reaches onChooseTime on
 * this activity.
 */
public final class OrderChangeChooseTimeActivity extends NetworkTempleteActivity implements TimeChooseListener, RoomExtra {
    public static final OrderChangeChooseTimeActivity.Launcher Companion;
    public boolean detailDialogIsOpen;
    /**
     * A boxed Boolean, unlike the primitive flag Launcher.start takes. setChangeAll accepts null,
     * so readers of getChangeAll must allow for null.
     */
    public Boolean changeAll;
    public List<? extends BookingProduct> data;
    /**
     * Mutable and has a setter accessor. orderCheckOut, by contrast, is a final Lazy with no
     * setter, so once read it stays fixed for this activity.
     */
    public Calendar orderCheckIn;
    public Calendar selectedCheckOut;
    public String totalServiceFee;
    public HotelOrderRefundCartResponse mNetData;
    public HashMap viewCache;
    public final Lazy serviceFeeText;
    public final Lazy rule;
    public final Lazy bookNotice;
    /**
     * The order's own check-out date, kept apart from selectedCheckOut. The user's new choice
     * therefore never overwrites the original value.
     */
    public final Lazy orderCheckOut;

    static {
        // These calls run once at class load, before Companion is assigned.
        vmppro.init(3009);
        vmppro.init(3008);
        vmppro.init(3007);
        vmppro.init(3006);
        vmppro.init(3005);
        vmppro.init(3004);
        vmppro.init(3003);
        vmppro.init(3002);
        vmppro.init(3001);
        vmppro.init(3000);
        vmppro.init(2999);
        vmppro.init(2998);
        vmppro.init(2997);
        vmppro.init(2996);
        vmppro.init(2995);
        vmppro.init(2994);
        vmppro.init(2993);
        vmppro.init(2992);
        vmppro.init(2991);
        vmppro.init(2990);
        vmppro.init(2989);
        vmppro.init(2988);
        vmppro.init(2987);
        vmppro.init(2986);
        vmppro.init(2985);
        vmppro.init(2984);
        vmppro.init(2983);
        vmppro.init(2982);
        vmppro.init(2981);
        vmppro.init(2980);
        vmppro.init(2979);
        vmppro.init(2978);
        vmppro.init(2977);
        vmppro.init(2976);
        vmppro.init(2975);
        vmppro.init(2974);
        vmppro.init(2973);
        // The marker is null and unused; it only selects the delegating constructor.
        Companion = new OrderChangeChooseTimeActivity.Launcher(null);
    }

    /**
     * None of the four initializers runs here. Each runs on the first read of its field and is
     * then cached for this instance.
     */
    public OrderChangeChooseTimeActivity() {
        serviceFeeText = LazyKt.lazy(new ServiceFeeTextInitializer());
        rule = LazyKt.lazy(new RuleInitializer());
        bookNotice = LazyKt.lazy(new BookNoticeInitializer());
        orderCheckOut = LazyKt.lazy(new OrderCheckOutInitializer());
        // Starts as false rather than null, so getChangeAll returns false until something sets it.
        changeAll = false;
    }

    /**
     * Static accessors take the activity explicitly, so nested action and callback classes can
     * reach its state.
     */
    public static final native ArrayList _access$getBookNotice$p(OrderChangeChooseTimeActivity activity);

    public static final native List _access$getData$p(OrderChangeChooseTimeActivity activity);

    public static final native boolean _access$getDetailDialogIsOpen$p(OrderChangeChooseTimeActivity activity);

    public static final native Calendar _access$getOrderCheckIn$p(OrderChangeChooseTimeActivity activity);

    public static final native Calendar _access$getOrderCheckOut$p(OrderChangeChooseTimeActivity activity);

    public static final native ArrayList _access$getRule$p(OrderChangeChooseTimeActivity activity);

    public static final native Calendar _access$getSelectedCheckOut$p(OrderChangeChooseTimeActivity activity);

    public static final native String _access$getTotalServiceFee$p(OrderChangeChooseTimeActivity activity);

    public static final native void _access$setData$p(OrderChangeChooseTimeActivity activity, List data);

    public static final native void _access$setDetailDialogIsOpen$p(OrderChangeChooseTimeActivity activity, boolean isOpen);

    /**
     * Both check-in and the selected check-out can be replaced through these accessors. The
     * original check-out cannot, because no setter exists for it.
     */
    public static final native void _access$setOrderCheckIn$p(OrderChangeChooseTimeActivity activity, Calendar orderCheckIn);

    public static final native void _access$setSelectedCheckOut$p(OrderChangeChooseTimeActivity activity, Calendar selectedCheckOut);

    public static final native void _access$setTotalServiceFee$p(OrderChangeChooseTimeActivity activity, String totalServiceFee);

    public final native HotelOrderRefundCartResponse getMNetData();

    public final native void setMNetData(HotelOrderRefundCartResponse netData);

    public final native Calendar getOrderCheckOut();

    /**
     * Takes a nullable Boolean, so null can overwrite the false set in the constructor.
     */
    public final native void setChangeAll(Boolean changeAll);

    public final native Boolean getChangeAll();

    @Override
    public native int getLayoutId();

    @Override
    public native void initView();

    @Override
    public native void initListener();

    @Override
    public native void setupView(int status, boolean isRefresh, BaseResponse response);

    public final native void refundableMoney();

    public final native String buildServiceFeeText();

    /**
     * Called from the calendar through TimeChooseListener with the date the user picked.
     */
    @Override
    public native void onChooseTime(Calendar calendar);

    public native void onConfirmClick();

    /**
     * Receives the request id together with the response, so one handler can tell apart results
     * from different submissions.
     */
    @Override
    public native void submitSucess(int id, BaseResponse response);

    @Override
    public native void reSubmitData();

    public final native void setButtonEnabled(boolean result);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    public final native ArrayList<Notice> getRule();

    public final native ArrayList<BookNotice> getBookNotice();

    @Override
    public native void requestData(boolean var1);

    @Override
    public native void retriveIntent();

    @Override
    public native View _$_findCachedViewById(int var1);

    @Override
    public native void _$_clearFindViewByIdCache();

    /**
     * Takes no activity and keeps no fields. The text it builds is computed once and cached by the
     * serviceFeeText Lazy.
     */
    static final class ServiceFeeTextInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(4775);
            vmppro.init(4774);
        }

        public ServiceFeeTextInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String Invoke();
    }

    static final class RuleInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(2123);
            vmppro.init(2122);
        }

        public RuleInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<Notice> Invoke();
    }

    static final class BookNoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(637);
            vmppro.init(636);
        }

        public BookNoticeInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<BookNotice> Invoke();
    }

    /**
     * Its result is cached by the final orderCheckOut Lazy. A later change to the data it came
     * from does not update the cached date.
     */
    static final class OrderCheckOutInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(2296);
            vmppro.init(2295);
        }

        public OrderCheckOutInitializer() {
            super(0);
        }

        public final native Calendar Invoke();

        @Override
        public native Object invoke();
    }

    /**
     * Bound to one activity at construction. Invoke takes no arguments and returns nothing; invoke
     * is the untyped Function0 entry.
     */
    public static final class InvokeCalendarAction extends Lambda implements Function0 {
        public final OrderChangeChooseTimeActivity activity;

        static {
            vmppro.init(5167);
            vmppro.init(5166);
        }

        public InvokeCalendarAction(OrderChangeChooseTimeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    public static final class InvokeDetailDialogAction extends Lambda implements Function0 {
        public final OrderChangeChooseTimeActivity activity;

        static {
            vmppro.init(1399);
            vmppro.init(1398);
        }

        public InvokeDetailDialogAction(OrderChangeChooseTimeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    /**
     * Receives the refund dialog's open and close notifications. The activity keeps a
     * detailDialogIsOpen flag for that dialog's state.
     */
    public static final class RefundDialogCallback implements HotelRefundDialogView.OnStateChangeListener {
        public final OrderChangeChooseTimeActivity activity;

        static {
            vmppro.init(3834);
            vmppro.init(3833);
        }

        public RefundDialogCallback(OrderChangeChooseTimeActivity activity) {
            this.activity = activity;
        }

        @Override
        public native void onClose();

        @Override
        public native void onOpen();
    }

    public static final class InvokeRefreshAction extends Lambda implements Function0 {
        public final OrderChangeChooseTimeActivity activity;

        static {
            vmppro.init(4137);
            vmppro.init(4136);
        }

        public InvokeRefreshAction(OrderChangeChooseTimeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    public static final class InvokeSubmitAction extends Lambda implements Function0 {
        public final OrderChangeChooseTimeActivity activity;

        static {
            vmppro.init(4687);
            vmppro.init(4686);
        }

        public InvokeSubmitAction(OrderChangeChooseTimeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    /**
     * Stateless, so the single shared Companion instance is used for every launch.
     */
    public static final class Launcher {
        static {
            vmppro.init(4530);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Check-in and check-out arrive as strings here, while the activity holds them as Calendar
         * values. The changeAll flag is a primitive here but a nullable Boolean on the activity.
         */
        public final native void start(Context content, List<? extends BookingProduct> data, String orderId, String checkIn, String checkOut,
                ArrayList<Notice> notices, boolean changeAll, ArrayList<BookNotice> bookNotice);
    }
}
