/*
 * Binds coupon change quantity entries into the ticket detail row layout that the cart binders
 * also use. The name row shows the cleaned SKU name alone, capped at one line in compact layouts
 * and two otherwise. A second row shows the formatted price with the quantity, and a third shows a
 * service fee read from the serve price. Views missing from the holder are skipped one by one, and
 * a missing holder or fee view ends binding early.
 */
package app.coupon.change;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.text.StringsKt;

public final class CouponChangeItemBinder
        extends BaseRecyclerAdapter<CouponChangeNumResponse.CouponChangeNumData> {
    public CouponChangeItemBinder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_ticket_detail_menu_recycler;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CouponChangeNumResponse.CouponChangeNumData item, int position, int scrollState) {
        if (item == null) {
            return;
        }
        // Both branches set the line cap and an end ellipsis on every bind, so a reused row always
        // picks up the current layout mode; they differ only in allowing one line or two.
        if (LanguageHelper.isCompactLayout()) {
            if (holder != null) {
                TextView textView = holder.getView(R.id.name);
                if (textView != null) {
                    textView.setMaxLines(1);
                }
            }
            if (holder != null) {
                TextView textView2 = holder.getView(R.id.name);
                if (textView2 != null) {
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } else {
            if (holder != null) {
                TextView textView3 = holder.getView(R.id.name);
                if (textView3 != null) {
                    textView3.setMaxLines(2);
                }
            }
            if (holder != null) {
                TextView textView4 = holder.getView(R.id.name);
                if (textView4 != null) {
                    textView4.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
        // mask 6: both flags take their default values
        String productName = TextFormatter.INSTANCE.replaceSymbolTokens(item.getSku_name(), false, true);
        if (holder != null) {
            TextView textView5 = holder.getView(R.id.name);
            if (textView5 != null) {
                // Unlike the cart binders, the name row carries no quantity; the quantity appears
                // only on the price row below.
                textView5.setText(productName);
            }
        }
        if (holder != null) {
            TextView textView6 = holder.getView(com.torbetix.app.R.id.ticket_order_detail_type);
            if (textView6 != null) {
                String ticketAmount = AppNative.getString(com.torbetix.app.R.string.ticket_ticket_amount, item.getPrice());
                String ticketDetails = AppNative.getString(com.torbetix.app.R.string.order_detail_ticket_info, ticketAmount, item.getQuantity());
                textView6.setText(ticketDetails);
            }
        }
        if (holder == null) {
            return;
        }
        TextView textView7 = holder.getView(com.torbetix.app.R.id.service_fee);
        if (textView7 == null) {
            return;
        }
        String serveFee = item.getServe_price();
        double serveFeeValue = (serveFee == null ? null : StringsKt.toDoubleOrNull(serveFee)) == null ? 0.0 : Double.parseDouble(serveFee);
        // A zero, negative or unparsable fee hides the row.
        textView7.setVisibility(serveFeeValue <= 0.0 ? View.GONE : View.VISIBLE);
        // The label uses the original fee string, so it is set even while the row is hidden.
        String serveFeeStr = AppNative.getString(com.torbetix.app.R.string.refund_choose_product_service_fee_menu, item.getServe_price());
        textView7.setText(serveFeeStr);
    }


}
