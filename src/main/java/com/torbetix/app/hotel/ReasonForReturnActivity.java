package com.torbetix.app.hotel;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;
import com.torbetix.app.ticket.model.BookNotice;

import app.hotel.RefundReasonAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * Screen for choosing a return reason. Its behavior is native; the fields, lazy suppliers and
 * static accessors give the helper classes access to its state.
 */
public final class ReasonForReturnActivity extends NetworkTempleteActivity {
    public static final Companion Companion;

    public HashMap viewCache;
    /**
     * The id, order id, rules and book notices are each computed once, on first access through
     * kotlin.Lazy, so repeated getter calls return the same value.
     */
    public final Lazy idProvider = LazyKt.lazy(new IdSupplier());
    public final Lazy orderIdProvider = LazyKt.lazy(new OrderIdSupplier());
    /**
     * Starts empty rather than null, so reading the free-text reason before any input yields an
     * empty string.
     */
    public String otherReason = "";
    public RefundReasonAdapter mAdapter;
    public final Lazy rulesProvider = LazyKt.lazy(new RulesSupplier());
    public final Lazy bookNoticesProvider = LazyKt.lazy(new BookNoticesSupplier());

    // Registers the native implementations of this class's methods.
    static {
        vmppro.init(3727);
        vmppro.init(3726);
        vmppro.init(3725);
        vmppro.init(3724);
        vmppro.init(3723);
        vmppro.init(3722);
        vmppro.init(3721);
        vmppro.init(3720);
        vmppro.init(3719);
        vmppro.init(3718);
        vmppro.init(3717);
        vmppro.init(3716);
        vmppro.init(3715);
        vmppro.init(3714);
        vmppro.init(3713);
        vmppro.init(3712);
        vmppro.init(3711);
        vmppro.init(3710);
        vmppro.init(3709);
        vmppro.init(3708);
        vmppro.init(3707);
        vmppro.init(3706);
        vmppro.init(3705);
        vmppro.init(3704);
        vmppro.init(3703);
        // Companion is created only after every init call, so start() cannot be reached before
        // this class's natives are set up.
        Companion = new Companion(null);
    }

    /**
     * These static accessors let the companion and helper classes read and write the activity's
     * state.
     */
    public static final native ArrayList _access$getBookNotice$p(ReasonForReturnActivity activity);

    public static final native String _access$getId$p(ReasonForReturnActivity activity);

    public static final native RefundReasonAdapter _access$getMAdapter$p(ReasonForReturnActivity activity);

    public static final native String _access$getOrderId$p(ReasonForReturnActivity activity);

    public static final native String _access$getOtherReason$p(ReasonForReturnActivity activity);

    public static final native ArrayList _access$getRule$p(ReasonForReturnActivity activity);

    public static final native void _access$setMAdapter$p(ReasonForReturnActivity activity, RefundReasonAdapter adapter);

    public static final native void _access$setOtherReason$p(ReasonForReturnActivity activity, String value);

    public final native ArrayList<BookNotice> getBookNotice();

    public final native ArrayList<Notice> getRule();

    public final native String getId();

    public final native String getOrderId();

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int i2);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    @Override
    public native void onDestroy();

    /**
     * EventBus delivers this on the main thread, so the handler may touch views. Events arrive
     * only while the activity is registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishReasonForReturn(FinishReasonForReturn event);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean z);

    @Override
    public native void retriveIntent();

    @Override
    public native void setupView(int i2, boolean z, BaseResponse baseResponse);

    public static final class Companion {
        static {
            vmppro.init(5605);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Entry point for opening this screen, taking two string ids, the rules list and the book
         * notices list.
         */
        public final native void start(Context context, String idFirst, ArrayList<Notice> rules, ArrayList<BookNotice> bookNotices, String idSecond);
    }

    /**
     * Backs one of the lazy fields. super(0) marks a zero-argument function, and invoke returns
     * the result of supply.
     */
    static final class IdSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(3261);
            vmppro.init(3260);
        }

        public IdSupplier() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String supply();
    }

    static final class OrderIdSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(3609);
            vmppro.init(3608);
        }

        public OrderIdSupplier() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String supply();
    }

    static final class RulesSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(4665);
            vmppro.init(4664);
        }

        public RulesSupplier() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<Notice> supply();
    }

    static final class BookNoticesSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(2762);
            vmppro.init(2761);
        }

        public BookNoticesSupplier() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<BookNotice> supply();
    }

    public ReasonForReturnActivity() {
    }
}
