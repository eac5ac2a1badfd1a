/*
 * Shows the products of a hotel order that can be changed, lets the user pick some of them, and
 * hands the picked ones on to the date screen. requestData fetches the changeable list for the
 * order id from the intent, and setupView either fills the RoomChooseAdapter or closes the screen
 * when the list is empty. Item taps and the select-all box both flip each BookingProduct's
 * selected flag. They then call enabled and refundableMoney so the confirm button, the detail
 * entry and the bottom price follow the selection. Confirm takes the widest date range over the
 * selected products and starts OrderChangeChooseTimeActivity, and a FinishUpdateChange event
 * closes this screen.
 */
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
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.hotel.model.HotelRefundAbleResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.OrderBottomView;
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.CodeUtil;
import app.util.DecimalUtils;
import com.torbetix.app.utils.Timber;
import kotlin.Unit;
import java.text.DecimalFormat;

/**
 * description：酒店改期函数
 */
public final class OrderChangeActivity extends NetworkTempleteActivity {
    /**
     * Created in the static block; other screens open this one through its start method.
     */
    public static final OrderChangeActivity.Launcher Companion;
    /**
     * Taken from the server response in setupView rather than from the intent, so it stays null
     * until the first load succeeds; it feeds submitCDP and the next screen.
     */
    public String orderId;
    public RoomChooseAdapter mAdapter;
    /**
     * Filled by InvokeSubmitAction just before the date screen opens, with the earliest check-in
     * and latest check-out of the selected products.
     */
    public String checkInData;
    public String checkOutData;
    /**
     * Sum of the parsed service fees of the selected products as of the last refundableMoney call;
     * the detail dialog shows it as text.
     */
    public double serviceFree;
    /**
     * Kept in step by the dialog's onOpen and onClose callbacks, so the detail entry can close an
     * open dialog instead of reopening it.
     */
    public boolean detailDialogIsOpen;
    /**
     * Maps view ids to views for _$_findCachedViewById; created on the first lookup.
     */
    public HashMap viewCache;
    /**
     * Resolved on first read, after the intent is available; getId returns it.
     */
    public final Lazy id;
    /**
     * Holds the NOTICE extra, read on first access and passed on to the date screen.
     */
    public final Lazy bookNotice;

    static {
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
        Companion = new OrderChangeActivity.Launcher(null);
    }

    public OrderChangeActivity() {
        // The lazies read the intent only when first asked, which matters because the constructor
        // runs before the activity has its intent.
        id = LazyKt.lazy(new IdInitializer());
        // the notice list is created lazily here but not kept
        LazyKt.lazy(new NoticeInitializer());
        bookNotice = LazyKt.lazy(new BookNoticeInitializer());
    }

    public static final void _access$enabled(OrderChangeActivity activity, boolean enabled) {
        activity.enabled(enabled);
    }

    public static final ArrayList _access$getBookNotice$p(OrderChangeActivity activity) {
        return activity.getBookNotice();
    }

    public static final String _access$getCheckInData$p(OrderChangeActivity activity) {
        return activity.checkInData;
    }

    public static final String _access$getCheckOutData$p(OrderChangeActivity activity) {
        return activity.checkOutData;
    }

    public static final boolean _access$getDetailDialogIsOpen$p(OrderChangeActivity activity) {
        return activity.detailDialogIsOpen;
    }

    public static final RoomChooseAdapter _access$getMAdapter$p(OrderChangeActivity activity) {
        return activity.mAdapter;
    }

    public static final String _access$getOrderId$p(OrderChangeActivity activity) {
        return activity.orderId;
    }

    public static final double _access$getServiceFree$p(OrderChangeActivity activity) {
        return activity.serviceFree;
    }

    public static final void _access$refundableMoney(OrderChangeActivity activity) {
        activity.refundableMoney();
    }

    public static final void _access$setCheckInData$p(OrderChangeActivity activity, String checkInData) {
        activity.checkInData = checkInData;
    }

    public static final void _access$setCheckOutData$p(OrderChangeActivity activity, String checkOutData) {
        activity.checkOutData = checkOutData;
    }

    public static final void _access$setDetailDialogIsOpen$p(OrderChangeActivity activity, boolean isOpen) {
        activity.detailDialogIsOpen = isOpen;
    }

    public static final void _access$setMAdapter$p(OrderChangeActivity activity, RoomChooseAdapter adapter) {
        activity.mAdapter = adapter;
    }

    public static final void _access$setOrderId$p(OrderChangeActivity activity, String orderId) {
        activity.orderId = orderId;
    }

    public static final void _access$setServiceFree$p(OrderChangeActivity activity, double serviceFree) {
        activity.serviceFree = serviceFree;
    }

    public static final void _access$submitCDP(OrderChangeActivity activity, List cdp) {
        activity.submitCDP(cdp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_room_choose_refund;
    }

    @Override
    public void initView() {
        // Creates mAdapter, which initListener dereferences, so this has to run first.
        setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new RoomChooseAdapter(recyclerView, false);
        recyclerView.setAdapter(this.mAdapter);
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
    }

    @Override
    public void initListener() {
        ((CompoundButton) _$_findCachedViewById(R.id.selectedAll)).setOnCheckedChangeListener(new CheckedChangeListener(this));
        // Item taps toggle one product and then resync the select-all box, the button and the
        // price.
        this.mAdapter.setOnItemClickListener(new AdapterItemClickListener(this.mAdapter, this));
        // Confirm and the detail entry both go through onClick2 with 1000 as its second argument.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.confirmView), 1000L, new InvokeSubmitAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.orderDetail), 1000L, new InvokeDetailDialogAction(this));
        ((HotelRefundDialogView) _$_findCachedViewById(R.id.detail)).setOnStateChangeListener(new RefundDialogCallback(this));
    }

    @Override
    public void setupView(int status, boolean isRefresh, BaseResponse response) {
        // The response is cast to BaseResponse2 holding a HotelRefundAbleResponse; null data
        // leaves the screen as it is.
        HotelRefundAbleResponse data = (HotelRefundAbleResponse) ((BaseResponse2) response).getData();
        if (data == null) {
            return;
        }
        // From here on the order id is the server's, not the intent's.
        this.orderId = data.getOrder_id();
        // Nothing to change: say so and close.
        if (data.getProduct_list() == null || data.getProduct_list().isEmpty()) {
            ToastUtils.show(CodeUtil.getString(R.string.hotel_order_no_refund_list));
            finish();
        } else {
            // The price and button are not recomputed here; they update on the first toggle.
            this.mAdapter.setData((List) data.getProduct_list());
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the bottom price from every selected product. Example: money "200" and "150" with
     * fees "10" and null give a sum of 350 and a fee of 10; serviceFree becomes 10, and if
     * subtractPrice returns the difference the bar shows 340.00, because the pattern 0.00# prints
     * two to three decimals.
     */
    public final void refundableMoney() {
        // The total shown is the product money minus the service fees.
        double sum = 0.0;
        double fee = 0.0;
        for (Object item : this.mAdapter.getData()) {
            BookingProduct product = (BookingProduct) item;
            if (product.isSelected()) {
                // Only the fee parse is guarded; the product money has to be a numeric string or
                // this call throws.
                sum += Double.parseDouble(product.getProductMoney());
                // A null, empty or non-numeric service fee counts as no fee.
                try {
                    fee += Double.parseDouble(product.getServiceFee());
                } catch (NumberFormatException | NullPointerException e) {
                }
            }
        }
        // Stored before the subtraction so the dialog can show the fee on its own.
        this.serviceFree = fee;
        sum = DecimalUtils.subtractPrice(sum, fee);
        ((OrderBottomView) _$_findCachedViewById(R.id.bottomView)).setPrice(new DecimalFormat("0.00#").format(sum));
    }

    /**
     * Builds order_id plus change_product_1_id, change_product_2_id and so on from the list index,
     * each valued with the product's title; two products give three keys. The map is only logged.
     */
    public final void submitCDP(List<? extends BookingProduct> cdp) {
        // Products are numbered from 1 in selection order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", this.orderId);
        for (int i = 0; i < cdp.size(); i++) {
            params.put("change_product_" + (i + 1) + "_id", cdp.get(i).getProductTitle());
        }
        Timber.INSTANCE.a("hotel order change products " + params);
    }

    public final void enabled(boolean result) {
        // Called with whether any product is selected, so confirm is clickable only then.
        _$_findCachedViewById(R.id.confirmView).setEnabled(result);
        // With nothing selected, the detail entry is hidden.
        _$_findCachedViewById(R.id.orderDetail).setVisibility(result ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty when the intent had no "id" extra.
     */
    public final String getId() {
        return (String) this.id.getValue();
    }

    @Override
    public void reSubmitData() {
        // Retrying reloads the whole product list.
        requestData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishUpdateChange(FinishUpdateChange event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void retriveIntent() {

    }

    @Override
    public void requestData(boolean var1) {
        // Uses request id 0 and the intent's order id; the error callback only returns Unit.
        fetchData(0, true, ApiClient.INSTANCE.getApi().getHotelRefundAble(getId()), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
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
        // Clears the entries but keeps the map.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final ArrayList<BookNotice> getBookNotice() {
        // Null when the NOTICE extra was absent.
        return (ArrayList<BookNotice>) this.bookNotice.getValue();
    }

    /**
     * Returns the selected products in adapter order, not in the order they were ticked; an empty
     * list means nothing is selected.
     */
    static List<BookingProduct> selectedOf(OrderChangeActivity activity) {
        ArrayList<BookingProduct> selected = new ArrayList<>();
        for (Object item : activity.mAdapter.getData()) {
            if (((BookingProduct) item).isSelected()) {
                selected.add((BookingProduct) item);
            }
        }
        return selected;
    }

    public static final class Launcher {
        static {
            vmppro.init(4043);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context does nothing. The three extra keys must match those read by
         * IdInitializer, NoticeInitializer, BookNoticeInitializer and InvokeSubmitAction.
         */
        public final void start(Context context, String orderId, ArrayList<Notice> notices, ArrayList<BookNotice> bookNotices) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, OrderChangeActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("ORDER_CHANGE_RULE", notices);
            intent.putExtra("NOTICE", bookNotices);
            context.startActivity(intent);
    }
    }

    /**
     * An inner class so it can read the activity's intent; through the lazy it runs at most once.
     */
    final class IdInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(635);
            vmppro.init(634);
        }

        public IdInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Invoke();
    }

        public final String Invoke() {
            String value = getIntent().getStringExtra("id");
            // A null extra becomes an empty string, so getId never returns null.
            return value == null ? "" : value;
    }
    }

    /**
     * Nothing stores the lazy built from this, so it is never evaluated; InvokeSubmitAction reads
     * the same extra directly.
     */
    final class NoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(5771);
            vmppro.init(5770);
        }

        public NoticeInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Invoke();
    }

        public final ArrayList<Notice> Invoke() {
            return (ArrayList<Notice>) getIntent().getSerializableExtra("ORDER_CHANGE_RULE");
    }
    }

    final class BookNoticeInitializer extends Lambda implements Function0 {
        static {
            vmppro.init(47);
            vmppro.init(46);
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
         * Flips the tapped product, then scans every item: all stays true only if each item is
         * selected, and any turns true at the first selected one. Example: three products with two
         * now selected give all false and any true, so the box is unchecked and confirm is
         * enabled.
         */
        public final void onItemClick(View v, BookingProduct data, int position, int viewType) {
            data.setSelected(!data.isSelected());
            boolean all = true;
            boolean any = false;
            for (Object item : this.adapter.getData()) {
                all = all && ((BookingProduct) item).isSelected();
                any = any || ((BookingProduct) item).isSelected();
            }
            // Changing isChecked fires the select-all listener too.
            ((CompoundButton) this.activity._$_findCachedViewById(R.id.selectedAll)).setChecked(all);
            // Redraws every row after the selection change.
            this.adapter.notifyDataSetChanged();
            // Must run after the flags change so the button and the price reflect this tap.
            OrderChangeActivity._access$enabled(this.activity, any);
            OrderChangeActivity._access$refundableMoney(this.activity);
    }

        @Override
        public void onItemClick(View v, Object data, int position, int viewType) {
            // Casts the untyped adapter callback and passes it to the typed overload.
            onItemClick(v, (BookingProduct) data, position, viewType);
    }
    }

    public static final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public final OrderChangeActivity activity;

        static {
            vmppro.init(2954);
        }

        public CheckedChangeListener(OrderChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton var1, boolean var2) {
            RoomChooseAdapter adapter = OrderChangeActivity._access$getMAdapter$p(this.activity);
            boolean allSelected = true;
            for (Object item : adapter.getData()) {
                allSelected = allSelected && ((BookingProduct) item).isSelected();
            }
            // Checking selects all; unchecking clears all only when every item was selected.
            if (var2 || allSelected) {
                for (Object item : adapter.getData()) {
                    ((BookingProduct) item).setSelected(var2);
                }
                adapter.notifyDataSetChanged();
            }
            // Recounted after any bulk change so the button and the price match the new flags.
            boolean any = false;
            for (Object item : adapter.getData()) {
                any = any || ((BookingProduct) item).isSelected();
            }
            OrderChangeActivity._access$enabled(this.activity, any);
            OrderChangeActivity._access$refundableMoney(this.activity);
    }
    }

    /**
     * Mirrors the detail dialog's state on this screen.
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
        public void onClose() {
            // Closing restores the details icon and the white status bar; opening swaps in the
            // down arrow and a transparent bar.
            OrderChangeActivity._access$setDetailDialogIsOpen$p(this.activity, false);
            ((TextView) this.activity._$_findCachedViewById(R.id.orderDetail)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CodeUtil.getDrawable(R.drawable.ic_ticket_details), null);
            this.activity.setWhiteImmersionBar(this.activity._$_findCachedViewById(R.id.titleBar));
    }

        @Override
        public void onOpen() {
            OrderChangeActivity._access$setDetailDialogIsOpen$p(this.activity, true);
            ((TextView) this.activity._$_findCachedViewById(R.id.orderDetail)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CodeUtil.getDrawable(R.drawable.ic_arrow_down), null);
            this.activity.setTransparentImmersionBar(this.activity._$_findCachedViewById(R.id.titleBar));
    }
    }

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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            // Nothing selected means no dialog.
            List<BookingProduct> selected = selectedOf(this.activity);
            if (selected.isEmpty()) {
                return;
            }
            HotelRefundDialogView detail = (HotelRefundDialogView) this.activity._$_findCachedViewById(R.id.detail);
            // Toggles using the flag kept by RefundDialogCallback.
            if (OrderChangeActivity._access$getDetailDialogIsOpen$p(this.activity)) {
                detail.hide();
            } else {
                // The fee is passed as String.valueOf of the double, so 10 becomes "10.0".
                detail.show(selected, String.valueOf(OrderChangeActivity._access$getServiceFree$p(this.activity)));
            }
    }
    }

    /**
     * Calls reSubmitData, which reloads the product list.
     */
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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        public final void Invoke() {
            this.activity.reSubmitData();
    }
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
        public Object invoke() {
            Invoke();
            return Unit.INSTANCE;
    }

        /**
         * Goes on only with at least one selected product.
         */
        public final void Invoke() {
            List<BookingProduct> selected = selectedOf(this.activity);
            if (selected.isEmpty()) {
                return;
            }
            // The stay to change runs from the earliest check-in to the latest check-out (yyyy-MM-dd).
            String checkIn = selected.get(0).getCheckInDate();
            String checkOut = selected.get(0).getCheckOutDate();
            // String compareTo orders zero-padded yyyy-MM-dd text the same way as the dates.
            // Example: stays from day 03 to 05 and from day 02 to 04 of one month give a range
            // from day 02 to day 05.
            for (BookingProduct product : selected) {
                if (product.getCheckInDate().compareTo(checkIn) < 0) {
                    checkIn = product.getCheckInDate();
                }
                if (product.getCheckOutDate().compareTo(checkOut) > 0) {
                    checkOut = product.getCheckOutDate();
                }
            }
            OrderChangeActivity._access$setCheckInData$p(this.activity, checkIn);
            OrderChangeActivity._access$setCheckOutData$p(this.activity, checkOut);
            // Only logs the selection before the date screen opens.
            OrderChangeActivity._access$submitCDP(this.activity, selected);
            // The select-all state travels as changeAll and later decides FULL or PARTIAL; the
            // rule list is read from the intent again because this screen keeps no copy of it.
            OrderChangeChooseTimeActivity.Companion.start(this.activity, selected, OrderChangeActivity._access$getOrderId$p(this.activity), checkIn, checkOut,
                    (ArrayList<Notice>) this.activity.getIntent().getSerializableExtra("ORDER_CHANGE_RULE"),
                    ((CompoundButton) this.activity._$_findCachedViewById(R.id.selectedAll)).isChecked(), OrderChangeActivity._access$getBookNotice$p(this.activity));
    }
    }
}
