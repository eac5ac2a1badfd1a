/*
 * Lets the user choose a new check-out date inside the booked stay for the products picked on the
 * previous screen, prices the changed stay and submits the change. retriveIntent reads the
 * products, the check-in and changeAll, and the booked check-out and notice lists are read lazily
 * from the same intent. onChooseTime stores the chosen date, disables confirm and asks for a price
 * as request 0. setupView then shows the refund price, keeps the service fee and enables confirm
 * again. Confirm sends a CHANGE request as request 1. On success submitSucess opens the new
 * order's change detail, posts FinishUpdateChange so the list screen closes too, and finishes this
 * screen.
 */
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
import android.content.Intent;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.hotel.model.HotelOrderRefundCartRequest;
import com.torbetix.app.hotel.model.HotelOrderRefundRequest;
import com.torbetix.app.hotel.model.HotelOrderRefundResponse;
import com.torbetix.app.hotel.model.RefundCartProduct;
import com.torbetix.app.hotel.model.RefundProduct;
import com.torbetix.app.order.pay.commen.FinishUpdateChange;
import com.torbetix.app.order.refund.HotelChangeDetailActivity;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.OrderBottomView;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.CodeUtil;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public final class OrderChangeChooseTimeActivity extends NetworkTempleteActivity implements TimeChooseListener, RoomExtra {
    /**
     * Created in the static block; OrderChangeActivity opens this screen through its start method.
     */
    public static final OrderChangeChooseTimeActivity.Launcher Companion;
    /**
     * Tracks the detail dialog through RefundDialogCallback so the detail entry can toggle it.
     */
    public boolean detailDialogIsOpen;
    /**
     * Read from the changeAll extra, false when absent; decides whether the change is sent as FULL
     * or PARTIAL.
     */
    public Boolean changeAll;
    /**
     * The selected products from the previous screen, set in retriveIntent; while null, pricing,
     * the dialog and confirm do nothing.
     */
    public List<? extends BookingProduct> data;
    /**
     * Parsed from the checkIn extra; initView and the calendar action read it.
     */
    public Calendar orderCheckIn;
    /**
     * Null until onChooseTime; both pricing and confirm need it.
     */
    public Calendar selectedCheckOut;
    /**
     * Service fee text from the latest price response, shown by the detail dialog.
     */
    public String totalServiceFee;
    /**
     * The latest price response, stored even when null; confirm needs it non-null, so a date must
     * have been priced.
     */
    public HotelOrderRefundCartResponse mNetData;
    public HashMap viewCache;
    /**
     * A lazy fixes the text at its first read; the detail dialog calls buildServiceFeeText
     * directly instead, which reflects the latest fee.
     */
    public final Lazy serviceFeeText;
    public final Lazy rule;
    public final Lazy bookNotice;
    /**
     * Parsed from the checkOut extra on first read; it is the latest date the calendar offers.
     */
    public final Lazy orderCheckOut;

    static {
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
        Companion = new OrderChangeChooseTimeActivity.Launcher(null);
    }

    public OrderChangeChooseTimeActivity() {
        serviceFeeText = LazyKt.lazy(new ServiceFeeTextInitializer());
        rule = LazyKt.lazy(new RuleInitializer());
        bookNotice = LazyKt.lazy(new BookNoticeInitializer());
        orderCheckOut = LazyKt.lazy(new OrderCheckOutInitializer());
        // Default until retriveIntent overwrites it.
        changeAll = false;
    }

    public static final ArrayList _access$getBookNotice$p(OrderChangeChooseTimeActivity activity) {
        return activity.getBookNotice();
    }

    public static final List _access$getData$p(OrderChangeChooseTimeActivity activity) {
        return activity.data;
    }

    public static final boolean _access$getDetailDialogIsOpen$p(OrderChangeChooseTimeActivity activity) {
        return activity.detailDialogIsOpen;
    }

    public static final Calendar _access$getOrderCheckIn$p(OrderChangeChooseTimeActivity activity) {
        return activity.orderCheckIn;
    }

    public static final Calendar _access$getOrderCheckOut$p(OrderChangeChooseTimeActivity activity) {
        return activity.getOrderCheckOut();
    }

    public static final ArrayList _access$getRule$p(OrderChangeChooseTimeActivity activity) {
        return activity.getRule();
    }

    public static final Calendar _access$getSelectedCheckOut$p(OrderChangeChooseTimeActivity activity) {
        return activity.selectedCheckOut;
    }

    public static final String _access$getTotalServiceFee$p(OrderChangeChooseTimeActivity activity) {
        return activity.totalServiceFee;
    }

    public static final void _access$setData$p(OrderChangeChooseTimeActivity activity, List data) {
        activity.data = data;
    }

    public static final void _access$setDetailDialogIsOpen$p(OrderChangeChooseTimeActivity activity, boolean isOpen) {
        activity.detailDialogIsOpen = isOpen;
    }

    public static final void _access$setOrderCheckIn$p(OrderChangeChooseTimeActivity activity, Calendar orderCheckIn) {
        activity.orderCheckIn = orderCheckIn;
    }

    public static final void _access$setSelectedCheckOut$p(OrderChangeChooseTimeActivity activity, Calendar selectedCheckOut) {
        activity.selectedCheckOut = selectedCheckOut;
    }

    public static final void _access$setTotalServiceFee$p(OrderChangeChooseTimeActivity activity, String totalServiceFee) {
        activity.totalServiceFee = totalServiceFee;
    }

    public final HotelOrderRefundCartResponse getMNetData() {
        return this.mNetData;
    }

    public final void setMNetData(HotelOrderRefundCartResponse netData) {
        this.mNetData = netData;
    }

    public final Calendar getOrderCheckOut() {
        return (Calendar) this.orderCheckOut.getValue();
    }

    public final void setChangeAll(Boolean changeAll) {
        this.changeAll = changeAll;
    }

    public final Boolean getChangeAll() {
        return this.changeAll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_change_choose_time;
    }

    @Override
    public void initView() {
        // Needs orderCheckIn from retriveIntent; reading the check-out here triggers its lazy
        // parse.
        setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        ((TextView) _$_findCachedViewById(R.id.checkInTime)).setText(formatDate(this.orderCheckIn));
        ((TextView) _$_findCachedViewById(R.id.checkOutTime)).setText(formatDate(getOrderCheckOut()));
        // Nothing to confirm until a new check-out date is priced.
        setButtonEnabled(false);
    }

    @Override
    public void initListener() {
        // The check-out text opens the calendar, while detail and confirm have their own actions.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.checkOutTime), 1000L, new InvokeCalendarAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.orderDetail), 1000L, new InvokeDetailDialogAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.confirmView), 1000L, new InvokeSubmitAction(this));
        ((HotelRefundDialogView) _$_findCachedViewById(R.id.detail)).setOnStateChangeListener(new RefundDialogCallback(this));
    }

    @Override
    public void setupView(int status, boolean isRefresh, BaseResponse response) {
        // The base also passes the submitted change (request 1) here; only the price (0) is read.
        if (status != 0) {
            return;
        }
        // Stored before the null check, so a null cart clears mNetData; with the button still off
        // from onChooseTime, confirm stays blocked.
        HotelOrderRefundCartResponse cart = (HotelOrderRefundCartResponse) ((BaseResponse2) response).getData();
        setMNetData(cart);
        if (cart == null) {
            return;
        }
        // The fee and the refund price come straight from the server; nothing is computed locally.
        this.totalServiceFee = cart.getService_fee();
        ((OrderBottomView) _$_findCachedViewById(R.id.bottomView)).setPrice(cart.getRefund_price());
        // Only a priced response turns confirm and the detail entry back on.
        setButtonEnabled(true);
    }

    public final void refundableMoney() {
        // Prices the stay with the newly chosen check-out date.
        if (this.selectedCheckOut == null || this.data == null) {
            // With no chosen date or no products there is nothing to price, so the requestData
            // call on opening does nothing.
            return;
        }
        // Uses the raw id extra, the products converted by RefundCartProduct.Companion.products,
        // and the new check-out as yyyy-MM-dd.
        HotelOrderRefundCartRequest request = new HotelOrderRefundCartRequest(getIntent().getStringExtra("id"),
                RefundCartProduct.Companion.products(new ArrayList<BookingProduct>(this.data)), formatDate(this.selectedCheckOut));
        // Request id 0 is the one setupView reads.
        fetchData(0, true, ApiClient.INSTANCE.getApi().getHotelRefundCart(request), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final String buildServiceFeeText() {
        // Before any price the fee is null, which gives an empty string.
        return this.totalServiceFee == null ? "" : this.totalServiceFee;
    }

    @Override
    public void onChooseTime(Calendar calendar) {
        // Stores and shows the date, then turns confirm off until the new price arrives, so an
        // older price cannot be confirmed for this date.
        this.selectedCheckOut = calendar;
        ((TextView) _$_findCachedViewById(R.id.checkOutTime)).setText(formatDate(calendar));
        setButtonEnabled(false);
        refundableMoney();
    }

    public void onConfirmClick() {
        // Needs a chosen date, a price response and products; if any is missing, the tap does
        // nothing.
        if (this.selectedCheckOut == null || this.mNetData == null || this.data == null) {
            return;
        }
        String newCheckOut = formatDate(this.selectedCheckOut);
        // Each product carries both the new check-out and the booked one.
        List<RefundProduct> products = RefundProduct.Companion.products(new ArrayList<BookingProduct>(this.data), newCheckOut, formatDate(getOrderCheckOut()));
        // The change counts as FULL only when every room of the order is changed.
        String amount = Boolean.TRUE.equals(this.changeAll) ? "FULL" : "PARTIAL";
        // Type CHANGE; the last argument is left null.
        HotelOrderRefundRequest request = new HotelOrderRefundRequest(getIntent().getStringExtra("id"), products, "CHANGE", amount, null);
        // Request id 1; its success comes back through submitSucess.
        submitData(1, ApiClient.INSTANCE.getApi().refundHotelOrder(request), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    @Override
    public void submitSucess(int id, BaseResponse response) {
        // Null data keeps the user on this screen.
        HotelOrderRefundResponse result = (HotelOrderRefundResponse) ((BaseResponse2) response).getData();
        if (result == null) {
            return;
        }
        // Opens the new order's change detail and closes the change screens.
        HotelChangeDetailActivity.Companion.start(this, result.getNew_order_id(), null, true);
        // OrderChangeActivity subscribes to this event and finishes on the main thread.
        EventBus.getDefault().post(new FinishUpdateChange());
        finish();
    }

    @Override
    public void reSubmitData() {
        refundableMoney();
    }

    /**
     * Confirm and the detail entry are both off until a price arrives.
     */
    public final void setButtonEnabled(boolean result) {
        _$_findCachedViewById(R.id.confirmView).setEnabled(result);
        _$_findCachedViewById(R.id.orderDetail).setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final ArrayList<Notice> getRule() {
        return (ArrayList<Notice>) this.rule.getValue();
    }

    public final ArrayList<BookNotice> getBookNotice() {
        return (ArrayList<BookNotice>) this.bookNotice.getValue();
    }

    @Override
    public void requestData(boolean var1) {
        refundableMoney();
    }

    @Override
    public void retriveIntent() {
        // The products arrive as the Serializable ArrayList built by Launcher.start.
        this.data = (List<? extends BookingProduct>) getIntent().getSerializableExtra("data");
        // A missing check-in parses to a Calendar with default fields.
        this.orderCheckIn = parseDate(getIntent().getStringExtra("checkIn"));
        this.changeAll = getIntent().getBooleanExtra("changeAll", false);
    }

    @Override
    public View _$_findCachedViewById(int var1) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(var1);
        if (view == null) {
            view = findViewById(var1);
            this.viewCache.put(var1, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Dates travel as yyyy-MM-dd strings; the calendar view counts months from 1.
     */
    static Calendar parseDate(String date) {
        // Null or strings shorter than ten characters return the new Calendar with its default
        // fields; longer ones are read at fixed offsets, so a non-digit in those places throws
        // NumberFormatException.
        Calendar calendar = new Calendar();
        if (date != null && date.length() >= 10) {
            calendar.setYear(Integer.parseInt(date.substring(0, 4)));
            // Characters 5 and 6 are the month, kept as 1 to 12 just as the calendar view counts.
            calendar.setMonth(Integer.parseInt(date.substring(5, 7)));
            calendar.setDay(Integer.parseInt(date.substring(8, 10)));
        }
        return calendar;
    }

    static String formatDate(Calendar calendar) {
        // Null gives an empty string; fields are zero-padded with US digits, so month 3 and day 9
        // print as 03 and 09, which parseDate reads back.
        return calendar == null ? "" : String.format(java.util.Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    final class ServiceFeeTextInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(4775);
            vmppro.init(4774);
        }

        public ServiceFeeTextInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Invoke();
    }

        public final String Invoke() {
            // Defers to buildServiceFeeText at the moment of the first read.
            return buildServiceFeeText();
    }
    }

    final class RuleInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(2123);
            vmppro.init(2122);
        }

        public RuleInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Invoke();
    }

        public final ArrayList<Notice> Invoke() {
            // The same ORDER_CHANGE_RULE extra that OrderChangeActivity passes on; null when
            // absent.
            return (ArrayList<Notice>) getIntent().getSerializableExtra("ORDER_CHANGE_RULE");
    }
    }

    final class BookNoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(637);
            vmppro.init(636);
        }

        public BookNoticeInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Invoke();
    }

        public final ArrayList<BookNotice> Invoke() {
            return (ArrayList<BookNotice>) getIntent().getSerializableExtra("NOTICE");
    }
    }

    final class OrderCheckOutInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(2296);
            vmppro.init(2295);
        }

        public OrderCheckOutInitializer() {
            super(0);
        }

        public final Calendar Invoke() {
            // A missing checkOut extra gives a Calendar with default fields.
            return parseDate(getIntent().getStringExtra("checkOut"));
    }

        @Override
        public Object invoke() {
            return Invoke();
    }
    }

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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            // The new check-out lies after the check-in day and no later than the booked check-out.
            Calendar start = parseDate(formatDate(OrderChangeChooseTimeActivity._access$getOrderCheckIn$p(this.activity)));
            java.util.Calendar next = java.util.Calendar.getInstance();
            // java.util.Calendar counts months from 0, hence minus 1 here and plus 1 when reading
            // back. Adding one day rolls over: month 1 day 31 becomes month 2 day 1, and month 12
            // day 31 becomes month 1 day 1 of the next year.
            next.set(start.getYear(), start.getMonth() - 1, start.getDay());
            next.add(java.util.Calendar.DAY_OF_MONTH, 1);
            start.setYear(next.get(java.util.Calendar.YEAR));
            start.setMonth(next.get(java.util.Calendar.MONTH) + 1);
            start.setDay(next.get(java.util.Calendar.DAY_OF_MONTH));
            Calendar end = OrderChangeChooseTimeActivity._access$getOrderCheckOut$p(this.activity);
            Calendar selected = OrderChangeChooseTimeActivity._access$getSelectedCheckOut$p(this.activity);
            // The dialog opens on the previous choice or, before any choice, on the booked
            // check-out.
            ChooseTimeDialog.Companion.newInstance(start, end, selected == null ? end : selected)
                    .show(this.activity.getSupportFragmentManager(), "ChooseTimeDialog");
    }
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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            // No products means no dialog.
            List data = OrderChangeChooseTimeActivity._access$getData$p(this.activity);
            if (data == null || data.isEmpty()) {
                return;
            }
            HotelRefundDialogView detail = (HotelRefundDialogView) this.activity._$_findCachedViewById(R.id.detail);
            if (OrderChangeChooseTimeActivity._access$getDetailDialogIsOpen$p(this.activity)) {
                detail.hide();
            } else {
                // Before any price the fee text is empty, but the detail entry stays hidden until
                // then.
                detail.show(data, this.activity.buildServiceFeeText());
            }
    }
    }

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
        public void onClose() {
            // Same icon and status bar swap as on the list screen.
            OrderChangeChooseTimeActivity._access$setDetailDialogIsOpen$p(this.activity, false);
            ((TextView) this.activity._$_findCachedViewById(R.id.orderDetail)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CodeUtil.getDrawable(R.drawable.ic_ticket_details), null);
            this.activity.setWhiteImmersionBar(this.activity._$_findCachedViewById(R.id.titleBar));
    }

        @Override
        public void onOpen() {
            OrderChangeChooseTimeActivity._access$setDetailDialogIsOpen$p(this.activity, true);
            ((TextView) this.activity._$_findCachedViewById(R.id.orderDetail)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CodeUtil.getDrawable(R.drawable.ic_arrow_down), null);
            this.activity.setTransparentImmersionBar(this.activity._$_findCachedViewById(R.id.titleBar));
    }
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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            // Re-prices through reSubmitData.
            this.activity.reSubmitData();
    }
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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            // All the checks live in onConfirmClick.
            this.activity.onConfirmClick();
    }
    }

    public static final class Launcher {
        static {
            vmppro.init(4530);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context does nothing. data is copied into an ArrayList so it can travel as a
         * Serializable extra; the keys match retriveIntent and the lazy initializers.
         */
        public final void start(Context content, List<? extends BookingProduct> data, String orderId, String checkIn, String checkOut,
                ArrayList<Notice> notices, boolean changeAll, ArrayList<BookNotice> bookNotice) {
            if (content == null) {
                return;
            }
            Intent intent = new Intent(content, OrderChangeChooseTimeActivity.class);
            intent.putExtra("data", new ArrayList<BookingProduct>(data));
            intent.putExtra("id", orderId);
            intent.putExtra("checkIn", checkIn);
            intent.putExtra("checkOut", checkOut);
            intent.putExtra("ORDER_CHANGE_RULE", notices);
            intent.putExtra("changeAll", changeAll);
            intent.putExtra("NOTICE", bookNotice);
            content.startActivity(intent);
    }
    }
}
