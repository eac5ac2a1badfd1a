/*
 * Binds each cart calculation detail into one row with three lines: the ticket name with its
 * quantity, the price with its quantity, and the service fee. The name is customName when the
 * owner has set a non-empty one through setCustomName; otherwise it is the detail's own name after
 * TextFormatter.replaceSymbolTokens. customName is read at bind time, so a change shows only on
 * rows bound afterwards. getItemLayoutId returns the same layout for every view type.
 */
package app.ticket.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.ticket.model.CartCalculationResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.TextFormatter;

public final class CartDetailAdapter extends BaseRecyclerAdapter<CartCalculationResponse.CartCalculationDetail> {
    /**
     * A null or empty value lets each row fall back to its own detail name; any other value
     * replaces the name on every bound row.
     */
    public String customName;

    public CartDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public final void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CartCalculationResponse.CartCalculationDetail data, int position, int viewType) {
        String name;
        // A null detail binds nothing, so the row keeps whatever its views already show.
        if (data != null) {
            String str = this.customName;
            if (str == null || str.length() == 0) {
                name = TextFormatter.INSTANCE.replaceSymbolTokens(data.getName(), false, true);
            } else {
                name = this.customName;
            }
            if (holder != null) {
                // R.id.name comes from the imported com.taobao.weex.R, while the other ids come
                // from com.torbetix.app.R.
                holder.setText2(R.id.name, AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, new Object[]{name, data.getQuantity()}));
            }
            if (holder != null) {
                TextView textView = holder.getView(com.torbetix.app.R.id.PriceView);
                if (textView != null) {
                    // The price is first wrapped by ticket_ticket_amount. That string then fills
                    // the same two-slot order_detail_ticket_info format as the name line, paired
                    // with the quantity.
                    textView.setText(AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, new Object[]{AppNative.getString(com.torbetix.app.R.string.ticket_ticket_amount, new Object[]{data.getPrice()}), data.getQuantity()}));
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(com.torbetix.app.R.id.service_fee);
                if (textView != null) {
                    String service_fee = data.getService_fee();
                    // Visibility is set before the text, and the text is set even when the view is
                    // hidden, so an empty fee gives a GONE view that still holds the formatted
                    // template.
                    textView.setVisibility((service_fee == null || service_fee.length() == 0) ? View.GONE : View.VISIBLE);
                    textView.setText(AppNative.getString(com.torbetix.app.R.string.refund_choose_product_service_fee_menu, new Object[]{data.getService_fee()}));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_ticket_detail_menu_recycler;
    }
}
