/*
 * Shows a list of refund reasons and hands the chosen one to the next step. Companion.start puts
 * ids, rules and book notices in the intent, and lazy suppliers read them back on first use.
 * initView builds the list and wires the item and text listeners, initListener wires reset and
 * confirm, and those helper classes reach the activity's fields through static accessor methods.
 * The screen closes when a FinishReasonForReturn event arrives on the main thread.
 */
package com.torbetix.app.hotel;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.torbetix.app.R;
import com.torbetix.app.widget.TitleBar;
import app.util.CodeUtil;
import app.extensions.ViewUtilsKt;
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
 * Screen for choosing a return reason. The fields, lazy suppliers and
 * static accessors give the helper classes access to its state.
 */
public final class ReasonForReturnActivity extends NetworkTempleteActivity {
    /**
     * Holds start, the entry point that builds the intent this screen reads.
     */
    public static final Companion Companion;

    /**
     * Created on the first cached lookup and maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * Each Lazy runs its supplier once, on the first getValue, and returns that same value
     * afterwards, so the intent is read at first use rather than at construction.
     */
    public final Lazy idProvider = LazyKt.lazy(new IdSupplier());
    public final Lazy orderIdProvider = LazyKt.lazy(new OrderIdSupplier());
    /**
     * Starts empty, so submitting the free-text row before anything is typed finds a blank reason.
     */
    public String otherReason = "";
    /**
     * Null until initView assigns it, which is why ResetAction and SubmitAction check it.
     */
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
        Companion = new Companion(null);
    }

    public static final ArrayList _access$getBookNotice$p(ReasonForReturnActivity activity) {
        return activity.getBookNotice();
    }

    public static final String _access$getId$p(ReasonForReturnActivity activity) {
        return activity.getId();
    }

    public static final RefundReasonAdapter _access$getMAdapter$p(ReasonForReturnActivity activity) {
        return activity.mAdapter;
    }

    public static final String _access$getOrderId$p(ReasonForReturnActivity activity) {
        return activity.getOrderId();
    }

    public static final String _access$getOtherReason$p(ReasonForReturnActivity activity) {
        return activity.otherReason;
    }

    public static final ArrayList _access$getRule$p(ReasonForReturnActivity activity) {
        return activity.getRule();
    }

    public static final void _access$setMAdapter$p(ReasonForReturnActivity activity, RefundReasonAdapter adapter) {
        activity.mAdapter = adapter;
    }

    public static final void _access$setOtherReason$p(ReasonForReturnActivity activity, String value) {
        activity.otherReason = value;
    }

    /**
     * Unchecked cast of whatever the intent held under NOTICE; the value is null when that extra
     * is absent.
     */
    public final ArrayList<BookNotice> getBookNotice() {
        return (ArrayList<BookNotice>) this.bookNoticesProvider.getValue();
    }

    public final ArrayList<Notice> getRule() {
        return (ArrayList<Notice>) this.rulesProvider.getValue();
    }

    /**
     * Never null: IdSupplier maps a missing extra to an empty string.
     */
    public final String getId() {
        return (String) this.idProvider.getValue();
    }

    public final String getOrderId() {
        return (String) this.orderIdProvider.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is made on the first lookup; a view not found is stored as null, and because
        // null fails the check below, it is searched for again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reason_for_return;
    }

    @Override
    public void initListener() {
        // Wires the reset and confirm views to their actions through onClick2 with 1000L; both
        // actions take this activity to reach its state.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.resetView), 1000L, new ReasonForReturnActivity$ResetAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.confirmView), 1000L, new ReasonForReturnActivity$SubmitAction(this));
    }

    @Override
    public void initView() {
        // The title bar is looked up twice; the second lookup is served from the view cache.
        setWhiteImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar));
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setBackIconBlack();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The text-change listener lets the adapter push typed text into otherReason.
        RefundReasonAdapter adapter = new RefundReasonAdapter(recyclerView, new ReasonForReturnActivity$OtherReasonChangeListener(this));
        // Order matters: the free-text reason must stay last, since the item listener and
        // SubmitAction both treat index size() - 1 as the typed reason.
        ArrayList<String> reasons = new ArrayList<>();
        reasons.add(CodeUtil.getString(R.string.refund_choose_reason_plan_change));
        reasons.add(CodeUtil.getString(R.string.refund_choose_reason_repeat));
        reasons.add(CodeUtil.getString(R.string.refund_choose_reason_other));
        adapter.setData(reasons);
        // The click listener gets the adapter directly, while the button actions reach it through
        // mAdapter, set below.
        adapter.setItemClickListener(new ReasonForReturnActivity$ItemClickListener(adapter, this));
        recyclerView.setAdapter(adapter);
        // Assigned last, so mAdapter becomes non-null only once the list is fully set up.
        this.mAdapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus delivers this in MAIN thread mode, so finish runs on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishReasonForReturn(FinishReasonForReturn event) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean z) {

    }

    @Override
    public void retriveIntent() {

    }

    @Override
    public void setupView(int i2, boolean z, BaseResponse baseResponse) {

    }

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
         * Does nothing for a null context. idFirst becomes ORDER_ID_FOR_RETURN, read by
         * IdSupplier, and idSecond becomes ORDER_ID, read by OrderIdSupplier; the two lists go in
         * as Serializable extras, read back by RulesSupplier and BookNoticesSupplier.
         */
        public final void start(Context context, String idFirst, ArrayList<Notice> rules, ArrayList<BookNotice> bookNotices, String idSecond) {
            if (context != null) {
                Intent intent = new Intent(context, ReasonForReturnActivity.class);
                intent.putExtra("ORDER_ID_FOR_RETURN", idFirst);
                intent.putExtra("ORDER_CHANGE_RULE", rules);
                intent.putExtra("NOTICE", bookNotices);
                intent.putExtra("ORDER_ID", idSecond);
                context.startActivity(intent);
            }
    }
    }

    /**
     * An inner, non-static class, so getIntent is the enclosing activity's; it runs once, through
     * idProvider.
     */
    final class IdSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(3261);
            vmppro.init(3260);
        }

        public IdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return supply();
        }

        public final String supply() {
            String value = getIntent().getStringExtra("ORDER_ID_FOR_RETURN");
            return value == null ? "" : value;
        }
    }

    final class OrderIdSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(3609);
            vmppro.init(3608);
        }

        public OrderIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return supply();
        }

        public final String supply() {
            String value = getIntent().getStringExtra("ORDER_ID");
            return value == null ? "" : value;
        }
    }

    final class RulesSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(4665);
            vmppro.init(4664);
        }

        public RulesSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return supply();
        }

        /**
         * Returns null when the extra is absent; the generic cast is unchecked, so a list of
         * another element type fails only when an element is used.
         */
        public final ArrayList<Notice> supply() {
            return (ArrayList<Notice>) getIntent().getSerializableExtra("ORDER_CHANGE_RULE");
        }
    }

    final class BookNoticesSupplier extends Lambda implements Function0 {
        static {
            vmppro.init(2762);
            vmppro.init(2761);
        }

        public BookNoticesSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return supply();
        }

        public final ArrayList<BookNotice> supply() {
            return (ArrayList<BookNotice>) getIntent().getSerializableExtra("NOTICE");
        }
    }

    public ReasonForReturnActivity() {
    }
}
