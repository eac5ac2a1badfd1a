/*
 * Binds cart calculation detail entries into a RecyclerView row with three text views. It shows
 * the cleaned product name with its quantity, the formatted unit price with the same quantity, and
 * a service fee line that is visible only when the fee reads as a positive number. Each view is
 * fetched from the holder and skipped when absent, so a layout may leave any of them out.
 */
package app.cart.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.ticket.model.CartCalculationResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.TextFormatter;

import kotlin.text.StringsKt;

public final class CartDetailItemBinder
        extends BaseRecyclerAdapter<CartCalculationResponse.CartCalculationDetail> {
    public CartDetailItemBinder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_ticket_detail_menu_recycler;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CartCalculationResponse.CartCalculationDetail item, int position, int viewType) {
        // A null item leaves every view of the row as it was; nothing is cleared.
        if (item == null) {
            return;
        }
        // mask 6: both flags take their default values
        String productName = TextFormatter.INSTANCE.replaceSymbolTokens(item.getName(), false, true);
        if (holder != null) {
            TextView textView = holder.getView(R.id.name);
            if (textView != null) {
                String ticketDetails = AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, productName, item.getQuantity());
                textView.setText(ticketDetails);
            }
        }
        if (holder != null) {
            TextView textView2 = holder.getView(com.torbetix.app.R.id.ticket_order_detail_type);
            if (textView2 != null) {
                String ticketAmount = AppNative.getString(com.torbetix.app.R.string.ticket_ticket_amount, item.getPrice());
                String ticketDetails = AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, ticketAmount, item.getQuantity());
                textView2.setText(ticketDetails);
            }
        }
        if (holder == null) {
            return;
        }
        TextView textView3 = holder.getView(com.torbetix.app.R.id.service_fee);
        if (textView3 == null) {
            return;
        }
        String serveFee = item.getService_fee();
        double serveFeeValue = (serveFee == null ? null : StringsKt.toDoubleOrNull(serveFee)) == null ? 0.0 : Double.parseDouble(serveFee);
        textView3.setVisibility(serveFeeValue <= 0.0 ? View.GONE : View.VISIBLE);
        // The label is built from the raw fee string rather than the parsed number, and it is set
        // even when the row is hidden.
        String serveFeeStr = AppNative.getString(com.torbetix.app.R.string.refund_choose_product_service_fee_menu, item.getService_fee());
        textView3.setText(serveFeeStr);
    }


}
