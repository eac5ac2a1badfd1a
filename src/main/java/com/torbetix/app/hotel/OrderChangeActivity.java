package com.torbetix.app.hotel;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.hotel.widget.dialogView.HotelRefundDialogView;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishUpdateChange;
import com.torbetix.app.ticket.model.BookNotice;

import app.common.adapter.BaseRecyclerAdapter;
import app.hotel.adapter.BookingProduct;
import app.hotel.adapter.RoomChooseAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * description：酒店改期函数
 */
public final class OrderChangeActivity extends NetworkTempleteActivity {
    /**
     * The single launcher instance. Callers start this screen through Companion.start rather than
     * by building an intent themselves.
     */
    public static final OrderChangeActivity.Launcher Companion;
    public String orderId;
    public RoomChooseAdapter mAdapter;
    public String checkInData;
    public String checkOutData;
    public double serviceFree;
    public boolean detailDialogIsOpen;
    public HashMap viewCache;
    public final Lazy id;
    public final Lazy bookNotice;

    static {
        // These init calls run once, when the class is first loaded. They run in this order and
        // before Companion is assigned, so they have all finished before any caller can reach the
        // launcher.
        vmppro.init(947);
        vmppro.init(946);
        vmppro.init(945);
        vmppro.init(944);
        vmppro.init(943);
        vmppro.init(942);
        vmppro.init(941);
        vmppro.init(940);
        vmppro.init(939);
        vmppro.init(938);
        vmppro.init(937);
        vmppro.init(936);
        vmppro.init(935);
        vmppro.init(934);
        vmppro.init(933);
        vmppro.init(932);
        vmppro.init(931);
        vmppro.init(930);
        vmppro.init(929);
        vmppro.init(928);
        vmppro.init(927);
        vmppro.init(926);
        vmppro.init(925);
        vmppro.init(924);
        vmppro.init(923);
        vmppro.init(922);
        vmppro.init(921);
        vmppro.init(920);
        vmppro.init(919);
        vmppro.init(918);
        vmppro.init(917);
        vmppro.init(916);
        vmppro.init(915);
        vmppro.init(914);
        // A null marker is passed only to choose the delegating constructor. The marker is never
        // read.
        Companion = new OrderChangeActivity.Launcher(null);
    }

    /**
     * Each LazyKt.lazy call only wraps its initializer. No initializer runs here; each runs on the
     * first read of its Lazy's value.
     */
    public OrderChangeActivity() {
        // In the default lazy mode the id is computed once, then returned unchanged on later
        // reads, including reads from other threads.
        id = LazyKt.lazy(new IdInitializer());
        // the notice list is created lazily here but not kept
        LazyKt.lazy(new NoticeInitializer());
        // Kept as a final Lazy, so the book notice list is built at most once for each activity
        // instance, however often getBookNotice is called.
        bookNotice = LazyKt.lazy(new BookNoticeInitializer());
    }

    /**
     * These static accessors take the activity as an explicit argument. The nested listener and
     * action classes hold only an activity reference, and they read and write its state through
     * these.
     */
    public static final native void _access$enabled(OrderChangeActivity activity, boolean enabled);

    public static final native ArrayList _access$getBookNotice$p(OrderChangeActivity activity);

    public static final native String _access$getCheckInData$p(OrderChangeActivity activity);

    public static final native String _access$getCheckOutData$p(OrderChangeActivity activity);

    public static final native boolean _access$getDetailDialogIsOpen$p(OrderChangeActivity activity);

    public static final native RoomChooseAdapter _access$getMAdapter$p(OrderChangeActivity activity);

    public static final native String _access$getOrderId$p(OrderChangeActivity activity);

    public static final native double _access$getServiceFree$p(OrderChangeActivity activity);

    public static final native void _access$refundableMoney(OrderChangeActivity activity);

    public static final native void _access$setCheckInData$p(OrderChangeActivity activity, String checkInData);

    public static final native void _access$setCheckOutData$p(OrderChangeActivity activity, String checkOutData);

    public static final native void _access$setDetailDialogIsOpen$p(OrderChangeActivity activity, boolean isOpen);

    public static final native void _access$setMAdapter$p(OrderChangeActivity activity, RoomChooseAdapter adapter);

    public static final native void _access$setOrderId$p(OrderChangeActivity activity, String orderId);

    public static final native void _access$setServiceFree$p(OrderChangeActivity activity, double serviceFree);

    /**
     * Takes a raw List, while submitCDP itself is declared for List<? extends BookingProduct>.
     */
    public static final native void _access$submitCDP(OrderChangeActivity activity, List cdp);

    @Override
    public native int getLayoutId();

    @Override
    public native void initView();

    @Override
    public native void initListener();

    @Override
    public native void setupView(int status, boolean isRefresh, BaseResponse response);

    public final native void refundableMoney();

    public final native void submitCDP(List<? extends BookingProduct> cdp);

    public final native void enabled(boolean result);

    public final native String getId();

    @Override
    public native void reSubmitData();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    /**
     * EventBus delivers this event on the main thread whatever thread posted it, so the handler
     * may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishUpdateChange(FinishUpdateChange event);

    @Override
    public native void onDestroy();

    @Override
    public native void retriveIntent();

    @Override
    public native void requestData(boolean var1);

    @Override
    public native View _$_findCachedViewById(int var1);

    @Override
    public native void _$_clearFindViewByIdCache();

    public final native ArrayList<BookNotice> getBookNotice();

    /**
     * Holds no state of its own, so one shared instance is enough.
     */
    public static final class Launcher {
        static {
            vmppro.init(4043);
        }

        public Launcher() {}

        /**
         * The marker argument is ignored; this constructor behaves exactly like the no-argument
         * one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final native void start(Context context, String orderId, ArrayList<Notice> notices, ArrayList<BookNotice> bookNotices);
    }

    /**
     * Built with no reference to the activity and has no fields. The super(0) call declares zero
     * arguments, matching Function0.
     */
    static final class IdInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(635);
            vmppro.init(634);
        }

        public IdInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String Invoke();
    }

    static final class NoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(5771);
            vmppro.init(5770);
        }

        public NoticeInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<Notice> Invoke();
    }

    static final class BookNoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(47);
            vmppro.init(46);
        }

        public BookNoticeInitializer() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native ArrayList<BookNotice> Invoke();
    }

    /**
     * The adapter and activity are fixed when the listener is built. An adapter replaced later
     * through the setMAdapter accessor is not seen by an existing listener.
     */
    public static final class AdapterItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener {
        public final RoomChooseAdapter adapter;
        public final OrderChangeActivity activity;

        static {
            vmppro.init(1765);
            vmppro.init(1764);
        }

        public AdapterItemClickListener(RoomChooseAdapter adapter, OrderChangeActivity activity) {
            this.adapter = adapter;
            this.activity = activity;
        }

        /**
         * A typed overload next to the Object overload required by ItemClickListener.
         */
        public final native void onItemClick(View v, BookingProduct data, int position, int viewType);

        @Override
        public native void onItemClick(View v, Object data, int position, int viewType);
    }

    /**
     * Receives every checked-state change, both true and false, for the button it is attached to.
     */
    public static final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(2954);
        }

        public CheckedChangeListener(OrderChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void onCheckedChanged(CompoundButton var1, boolean var2);
    }

    /**
     * Receives open and close notifications from the refund dialog. The activity also keeps a
     * detailDialogIsOpen flag for that dialog's state.
     */
    public static final class RefundDialogCallback implements HotelRefundDialogView.OnStateChangeListener {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(6267);
            vmppro.init(6266);
        }

        public RefundDialogCallback(OrderChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public native void onClose();

        @Override
        public native void onOpen();
    }

    /**
     * Bound to one activity at construction; invoke is the untyped Function0 entry point.
     */
    public static final class InvokeDetailDialogAction extends Lambda implements Function0 {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(1630);
            vmppro.init(1629);
        }

        public InvokeDetailDialogAction(OrderChangeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    public static final class InvokeRefreshAction extends Lambda implements Function0 {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(4469);
            vmppro.init(4468);
        }

        public InvokeRefreshAction(OrderChangeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }

    public static final class InvokeSubmitAction extends Lambda implements Function0 {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(2715);
            vmppro.init(2714);
        }

        public InvokeSubmitAction(OrderChangeActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public native Object invoke();

        public final native void Invoke();
    }
}
