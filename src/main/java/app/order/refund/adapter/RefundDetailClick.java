/*
 * Click action for hotel refund rows: logs one analytics event for the clicked record and then
 * opens either the hotel change detail screen or the hotel refund detail screen.
 * RefundCancelClickAdapter creates one per bound row, and the stored adapter is used only to reach
 * its RecyclerView's context at click time.
 */
package app.order.refund.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.order.detail.model.RefundCancelData;
import com.torbetix.app.order.refund.HotelChangeDetailActivity;
import com.torbetix.app.order.refund.HotelRefundDetailActivity;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefundDetailClick extends Lambda<Unit> implements Function0<Unit> {
    public final RefundCancelData data;
    public final RefundCancelClickAdapter adapter;

    public final void invoke_2() {
        Analytics analytics = Analytics.INSTANCE;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = TuplesKt.to("order_id", this.data.getOriginal_order_id());
        Integer type = this.data.getType();
        // Record type 1 picks the first fixed literal for refund_type, and any other value or null
        // picks the second. The same test decides which screen opens below.
        pairArr[1] = TuplesKt.to("refund_type", (type != null && type.intValue() == 1) ? "改签" : "退款");
        pairArr[2] = TuplesKt.to("refund_order_id", this.data.getId());
        analytics.onEvent("click_hotel_order_details_refund_form", "", MapsKt.mapOf(pairArr), false, false);
        Integer type2 = this.data.getType();
        // Type 1 opens HotelChangeDetailActivity and returns early. Otherwise, including a null
        // type, HotelRefundDetailActivity opens with the record id.
        if (type2 != null && type2.intValue() == 1) {
            HotelChangeDetailActivity.Companion hotelChangeLauncher = HotelChangeDetailActivity.Companion;
            RecyclerView recyclerView = RefundCancelClickAdapter.recyclerViewOf(this.adapter);
            Context context = recyclerView.getContext();
            hotelChangeLauncher.start(context, this.data.getId(), null, false);
            return;
        }
        HotelRefundDetailActivity.Companion hotelRefundLauncher = HotelRefundDetailActivity.Companion;
        RecyclerView recyclerView2 = RefundCancelClickAdapter.recyclerViewOf(this.adapter);
        Context context2 = recyclerView2.getContext();
        hotelRefundLauncher.start(context2, this.data.getId(), null, false);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * super(0) declares a zero-argument function. The data and adapter are kept for invoke_2,
     * which runs on every click of the row.
     */
    public RefundDetailClick(RefundCancelData data, RefundCancelClickAdapter refundCancelClickAdapter, BaseViewHolder2 holder) {
        super(0);
        this.data = data;
        this.adapter = refundCancelClickAdapter;
    }
}
