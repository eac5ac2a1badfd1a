/*
 * Binds each product inside a package to a row with image, title, a type-dependent subtitle and
 * quantity. getSubtitle picks the subtitle from the product type and briefing, and onBindItem
 * writes all four fields once both the item and the holder are present.
 */
package app.packet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.packet.model.PacketDetailResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

public final class PacketProductAdapter extends BaseRecyclerAdapter<PacketDetailResponse.ProductInfoItem> {

    // Hotels show their briefing, tickets their ticket type; anything else a blank.
    public final String getSubtitle(PacketDetailResponse.ProductInfoItem item) {
        String it;
        // item must be non-null, which onBindItem checks before calling.
        String value = item.getType();
        String blank = " ";
        // A null type, and every unmatched or incomplete case below, returns a single space rather
        // than null.
        if (value == null) {
            return blank;
        }
        // The switch matches on the string's hash and each case confirms with equals, so a
        // different string sharing a hash still falls to the blank.
        switch (value.hashCode()) {
            case -1464689989:
                if (!value.equals("express_ticket")) {
                    return blank;
                }
                PacketDetailResponse.ProductSrcData product_briefing = item.getProduct_briefing();
                // express_ticket and ticket both show the briefing's type. For example, a ticket
                // whose briefing is null returns the single space.
                if (product_briefing != null && (it = product_briefing.getType()) != null) {
                    return it;
                }
                return blank;
            case -873960692:
                if (!value.equals("ticket")) {
                    return blank;
                }
                PacketDetailResponse.ProductSrcData product_briefing2 = item.getProduct_briefing();
                if (product_briefing2 != null && (it = product_briefing2.getType()) != null) {
                    return it;
                }
                return blank;
            case 99467700:
                if (!value.equals("hotel")) {
                    return blank;
                }
                PacketDetailResponse.ProductSrcData product_briefing3 = item.getProduct_briefing();
                // Only hotels use the briefing text instead of its type.
                if (product_briefing3 != null && (it = product_briefing3.getBriefing()) != null) {
                    return it;
                }
                return blank;
            default:
                return blank;
        }
    }

    @Override // app.alarm.adapter.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_packet_one;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, PacketDetailResponse.ProductInfoItem productInfoItem, int position, int p) {
        if (productInfoItem != null && holder != null) {
            holder.setImageUrl(R.id.item_packet_one_src, productInfoItem.getProduct_image());
            if (holder != null) {
                holder.setText3(R.id.item_packet_one_title, productInfoItem.getProduct_title());
                if (holder != null) {
                    holder.setText3(R.id.item_package_one_subtitle, getSubtitle(productInfoItem));
                    if (holder != null) {
                        ViewGroup group = getRecyclerView();
                        // The quantity goes into order_center_number as its format argument,
                        // resolved with the outer recycler view's context.
                        holder.setText3(R.id.item_package_one_num, group.getContext().getString(R.string.order_center_number, productInfoItem.getProduct_num()));
                    }
                }
            }
        }
    }

    public PacketProductAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
