/*
 * Binds booking products into refund selection rows, reusing the order-detail row layout. Title
 * and money get a fixed " × 1" suffix. The service fee line appears only when its text parses to a
 * positive number, and then the raw fee string, not the parsed value, is formatted into the string
 * resource.
 */
package app.hotel.roomorder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.hotel.adapter.BookingProduct;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows booking products with their service fee for refund product rows.
 */
public final class RefundProductAdapter extends BaseRecyclerAdapter<BookingProduct> {
    public RefundProductAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, BookingProduct data, final int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        AppTextView view = holder.getView(R.id.orderTitle);
        Intrinsics.checkNotNullExpressionValue(view, "holder.getView<AppTextView>(R.id.orderTitle)");
        view.setText(data.getProductTitle() + " × 1");
        ((AppTextView) holder.getView(R.id.orderInfo)).setText(data.getProductInfo());
        ((AppTextView) holder.getView(R.id.offsetMoney)).setText(data.getProductMoney() + " × 1");
        TextView textView = holder.getView(R.id.orderMoney);
        // If getView yields null for the fee view, the whole fee step is skipped.
        if (textView != null) {
            // A null, empty or non-numeric service fee hides the label.
            if (parseServiceFee(data.getServiceFee()) > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(AppNative.getString(R.string.refund_choose_product_service_fee_menu, new Object[]{data.getServiceFee()}));
            } else {
                // INVISIBLE rather than GONE keeps the label's space reserved in the row.
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns the fee text into a number only for the visibility check; for example "12.5" gives
     * 12.5 and shows the line, while "0.00" or "-3" give at most 0 and hide it.
     */
    private static double parseServiceFee(String fee) {
        if (fee == null) {
            return 0;
        }
        try {
            return Double.parseDouble(fee);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_room_order_detail_list;
    }
}
