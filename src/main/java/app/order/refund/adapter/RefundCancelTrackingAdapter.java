/*
 * Lists an order's refund, cancel and change records and, when a row is clicked, sends analytics
 * events and opens the matching detail screen. updateOrderInfo stores the order type code and CDP
 * info and then hands the list to setData, and setExpanded stores a flag that is passed on to the
 * general detail screen. The click handler reads these fields from the adapter when it runs, not
 * when the row is bound, so later updates also affect rows already on screen. Each click logs one
 * event chosen by record type, possibly a second chosen by order type code, and then navigates by
 * order type code.
 */
package app.order.refund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundPackageDetailActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.RefundCancelData;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class RefundCancelTrackingAdapter extends BaseRecyclerAdapter<RefundCancelData> {
    /**
     * Order type code that selects the second analytics event and the target detail screen. It
     * starts empty, which matches no case, so on a fresh adapter a click logs only the first event
     * and opens RefundCancelDetailActivity.
     */
    public String orderTypeCode;
    /**
     * Passed only to RefundCancelDetailActivity.start, not to the photo-pass or package screens.
     */
    public boolean expanded;
    /**
     * Supplies the order_type and order_status values in every click event except the package one.
     * When it is null, those values are logged as null.
     */
    public OrderDetailResponse.ToCDP toCdpInfo;

    public RefundCancelTrackingAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.orderTypeCode = "";
    }

    public final void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    /**
     * The fields are assigned before setData so that rows bound from the new list already see the
     * new code and CDP info. A null typeCode makes the click handler skip both the order-type
     * event and the special screens.
     */
    public final void updateOrderInfo(ArrayList<RefundCancelData> refundList, String typeCode, OrderDetailResponse.ToCDP toCDP) {
        this.orderTypeCode = typeCode;
        this.toCdpInfo = toCDP;
        setData(refundList);
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int type) {
        return com.torbetix.app.R.layout.item_order_cancel_refund;
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, final RefundCancelData data, int position, int type) {
        TextView textView;
        View view;
        // A null row gets neither text nor a click handler.
        if (data == null) {
            return;
        }
        if (holder != null && (textView = (TextView) holder.findView(R.id.name)) != null) {
            textView.setText(data.getName());
        }
        // Without a holder or itemView there is nothing to attach the click to. The name has
        // already been set where possible.
        if (holder == null || (view = holder.itemView) == null) {
            return;
        }
        // Click handler that captures this row's data. As a zero-argument Kotlin function it can
        // be passed to onClick2, and invoke delegates to invoke_2 and returns Unit.
        final class RefundDetailOpener extends Lambda<Unit> implements Function0<Unit> {

            RefundDetailOpener() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                Analytics analytics;
                Pair[] pairArr;
                // The first event depends only on the record type: exactly 1 logs the
                // change/upgrade form event, and anything else, including null, logs the refund
                // form event. Both carry the record id under change_upgrade_order_id.
                if (data.getType() != null && data.getType().intValue() == 1) {
                    Analytics analytics2 = Analytics.INSTANCE;
                    Pair[] pairArr2 = new Pair[4];
                    pairArr2[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                    pairArr2[1] = TuplesKt.to("change_upgrade_order_id", data.getId());
                    OrderDetailResponse.ToCDP toCDP = RefundCancelTrackingAdapter.this.toCdpInfo;
                    pairArr2[2] = TuplesKt.to("order_type", toCDP != null ? toCDP.getOrder_type_name() : null);
                    OrderDetailResponse.ToCDP toCDP2 = RefundCancelTrackingAdapter.this.toCdpInfo;
                    pairArr2[3] = TuplesKt.to("order_status", toCDP2 != null ? toCDP2.getStatus_name() : null);
                    analytics2.onEvent("click_change_upgrade_order_details_change_or_upgrade_form", "", MapsKt.mapOf(pairArr2), false, false);
                } else {
                    Analytics analytics3 = Analytics.INSTANCE;
                    Pair[] pairArr3 = new Pair[4];
                    pairArr3[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                    pairArr3[1] = TuplesKt.to("change_upgrade_order_id", data.getId());
                    OrderDetailResponse.ToCDP toCDP3 = RefundCancelTrackingAdapter.this.toCdpInfo;
                    pairArr3[2] = TuplesKt.to("order_type", toCDP3 != null ? toCDP3.getOrder_type_name() : null);
                    OrderDetailResponse.ToCDP toCDP4 = RefundCancelTrackingAdapter.this.toCdpInfo;
                    pairArr3[3] = TuplesKt.to("order_status", toCDP4 != null ? toCDP4.getStatus_name() : null);
                    analytics3.onEvent("click_change_upgrade_order_details_refund_form", "", MapsKt.mapOf(pairArr3), false, false);
                }
                String typeCode = RefundCancelTrackingAdapter.this.orderTypeCode;
                if (typeCode != null) {
                    // Switching on hashCode and then re-checking equals in each case is how a
                    // string switch compiles. Only the exact codes "1" to "5" and "11" log a
                    // second event, and any other code logs nothing here.
                    switch (typeCode.hashCode()) {
                        case 49:
                            if (typeCode.equals("1")) {
                                Analytics analytics4 = Analytics.INSTANCE;
                                Integer type = data.getType();
                                // Here type 0 means refund and everything else, including null,
                                // means change/upgrade, which differs from the first event's test.
                                // A record with type 2 therefore logs the refund form event first
                                // and the change/upgrade form event here.
                                String string = (type != null && type.intValue() == 0) ? "click_tickets_order_details_refund_form" : "click_tickets_order_details_change_upgrade_form";
                                Pair[] pairArr4 = new Pair[4];
                                pairArr4[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                // The order-type events carry the record id under refund_order_id,
                                // not change_upgrade_order_id as in the first event.
                                pairArr4[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP5 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr4[2] = TuplesKt.to("order_type", toCDP5 != null ? toCDP5.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP6 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr4[3] = TuplesKt.to("order_status", toCDP6 != null ? toCDP6.getStatus_name() : null);
                                analytics4.onEvent(string, "", MapsKt.mapOf(pairArr4), false, false);
                                break;
                            }
                            break;
                        case 50:
                            if (typeCode.equals("2")) {
                                Analytics analytics5 = Analytics.INSTANCE;
                                Pair[] pairArr5 = new Pair[4];
                                pairArr5[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                pairArr5[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP7 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr5[2] = TuplesKt.to("order_type", toCDP7 != null ? toCDP7.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP8 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr5[3] = TuplesKt.to("order_status", toCDP8 != null ? toCDP8.getStatus_name() : null);
                                // Codes "2" and "3" log the same event name and never look at the
                                // record type.
                                analytics5.onEvent("click_seasoncard_or_annualcard_order_details_refund_form", "", MapsKt.mapOf(pairArr5), false, false);
                                break;
                            }
                            break;
                        case 51:
                            if (typeCode.equals("3")) {
                                Analytics analytics6 = Analytics.INSTANCE;
                                Pair[] pairArr6 = new Pair[4];
                                pairArr6[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                pairArr6[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP9 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr6[2] = TuplesKt.to("order_type", toCDP9 != null ? toCDP9.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP10 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr6[3] = TuplesKt.to("order_status", toCDP10 != null ? toCDP10.getStatus_name() : null);
                                analytics6.onEvent("click_seasoncard_or_annualcard_order_details_refund_form", "", MapsKt.mapOf(pairArr6), false, false);
                                break;
                            }
                            break;
                        case 52:
                            if (typeCode.equals("4")) {
                                Analytics analytics7 = Analytics.INSTANCE;
                                Integer type2 = data.getType();
                                // Same refund versus change/upgrade choice as code "1", using this
                                // code's own event names.
                                String string2 = (type2 != null && type2.intValue() == 0) ? "click_viptickets_order_details_refund_form" : "click_viptickets_order_details_change_upgrade_form";
                                Pair[] pairArr7 = new Pair[4];
                                pairArr7[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                pairArr7[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP11 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr7[2] = TuplesKt.to("order_type", toCDP11 != null ? toCDP11.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP12 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr7[3] = TuplesKt.to("order_status", toCDP12 != null ? toCDP12.getStatus_name() : null);
                                analytics7.onEvent(string2, "", MapsKt.mapOf(pairArr7), false, false);
                                break;
                            }
                            break;
                        case 53:
                            if (typeCode.equals("5")) {
                                Analytics analytics8 = Analytics.INSTANCE;
                                Integer type3 = data.getType();
                                String string3 = (type3 != null && type3.intValue() == 0) ? "click_expresspasses_order_details_refund_form" : "click_expresspasses_order_details_change_upgrade_form";
                                Pair[] pairArr8 = new Pair[4];
                                pairArr8[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                pairArr8[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP13 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr8[2] = TuplesKt.to("order_type", toCDP13 != null ? toCDP13.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP14 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr8[3] = TuplesKt.to("order_status", toCDP14 != null ? toCDP14.getStatus_name() : null);
                                analytics8.onEvent(string3, "", MapsKt.mapOf(pairArr8), false, false);
                                break;
                            }
                            break;
                        case 1568:
                            if (typeCode.equals("11")) {
                                Analytics analytics9 = Analytics.INSTANCE;
                                Integer type4 = data.getType();
                                // Same type-0 test again. A null type picks the change/upgrade
                                // name here as well.
                                String string4 = (type4 != null && type4.intValue() == 0) ? "click_multiple_tickets_order_details_refund_form" : "click_multiple_tickets_order_details_change_upgrade_form";
                                Pair[] pairArr9 = new Pair[4];
                                pairArr9[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                                pairArr9[1] = TuplesKt.to("refund_order_id", data.getId());
                                OrderDetailResponse.ToCDP toCDP15 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr9[2] = TuplesKt.to("order_type", toCDP15 != null ? toCDP15.getOrder_type_name() : null);
                                OrderDetailResponse.ToCDP toCDP16 = RefundCancelTrackingAdapter.this.toCdpInfo;
                                pairArr9[3] = TuplesKt.to("order_status", toCDP16 != null ? toCDP16.getStatus_name() : null);
                                analytics9.onEvent(string4, "", MapsKt.mapOf(pairArr9), false, false);
                                break;
                            }
                            break;
                    }
                }
                // Navigation: "12" opens the photo-pass detail screen, "package" logs one more
                // event and opens the package refund screen, and every other code, including null,
                // falls through to the general refund/cancel detail screen.
                String detailTypeCode = RefundCancelTrackingAdapter.this.orderTypeCode;
                if (detailTypeCode != null) {
                    int hashCode = detailTypeCode.hashCode();
                    // Only the two hashes paired with equals checks are special. A code that
                    // shares one of these hashes but has different text fails equals and falls
                    // through to the default screen.
                    if (hashCode != -807062458) {
                        if (hashCode == 1569 && detailTypeCode.equals("12")) {
                            PhotoPassRefundCancelDetailActivity.Companion launcher = PhotoPassRefundCancelDetailActivity.Companion;
                            // The adapter's RecyclerView supplies the context used to start each
                            // detail screen.
                            RecyclerView recyclerView = RefundCancelTrackingAdapter.this.getRecyclerView();
                            Context context2 = recyclerView.getContext();
                            // The photo-pass screen receives only the record id, without the
                            // original order id.
                            launcher.start(context2, data.getId(), null);
                            return;
                        }
                    } else if (detailTypeCode.equals("package")) {
                        analytics = Analytics.INSTANCE;
                        pairArr = new Pair[4];
                        pairArr[0] = TuplesKt.to("order_id", data.getOriginal_order_id());
                        // The package event uses fixed literal order_type and order_status labels
                        // instead of toCdpInfo, so it is logged the same way whatever CDP info was
                        // set.
                        pairArr[1] = TuplesKt.to("order_type", "打包商品");
                        pairArr[2] = TuplesKt.to("order_status", "已确认");
                        pairArr[3] = TuplesKt.to("refund_order_id", data.getId());
                        analytics.onEvent("click_package_order_details_refund_form", "", MapsKt.mapOf(pairArr), false, false);
                        RefundPackageDetailActivity.Companion launcher2 = RefundPackageDetailActivity.Companion;
                        RecyclerView recyclerView2 = RefundCancelTrackingAdapter.this.getRecyclerView();
                        Context context3 = recyclerView2.getContext();
                        // The package screen receives both the record id and the original order
                        // id.
                        launcher2.start(context3, data.getId(), data.getOriginal_order_id(), null, false);
                        return;
                    }
                }
                // Worked case: code "4" with record type 0 logs the refund form event, then
                // click_viptickets_order_details_refund_form, and then reaches this launch with
                // the current expanded flag.
                RefundCancelDetailActivity.Companion launcher3 = RefundCancelDetailActivity.Companion;
                RecyclerView recyclerView3 = RefundCancelTrackingAdapter.this.getRecyclerView();
                Context context4 = recyclerView3.getContext();
                launcher3.start(context4, data.getId(), data.getOriginal_order_id(), null, false, RefundCancelTrackingAdapter.this.expanded);
            }
        }
        // The handler is attached to the whole row view, so a tap anywhere on the item runs it.
        ViewUtilsKt.onClick2(view, 1000L, new RefundDetailOpener());
    }
}
