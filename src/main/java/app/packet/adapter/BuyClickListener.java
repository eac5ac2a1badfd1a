/*
 * Forwards a click on a packet row's buy button to the adapter's clickBuy callback, passing the
 * row's product data.
 */
package app.packet.adapter;

import android.view.View;

import com.torbetix.app.packet.model.PacketDetailResponse;

import app.common.adapter.BaseViewHolder2;
import f.g.a.g.h.h.h_2;

public final class BuyClickListener implements View.OnClickListener {
    public final PacketDetailResponse.ProductInfoData $item;
    public final PacketDetailAdapter this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        h_2.a(this, view);
        // The callback is read from the adapter at click time and receives the item captured when
        // the row was bound.
        this.this$0.getClickBuy().invoke(this.$item);
    }

    public BuyClickListener(PacketDetailResponse.ProductInfoData productInfoData, PacketDetailAdapter packetDetailAdapter, BaseViewHolder2 holder) {
        this.$item = productInfoData;
        this.this$0 = packetDetailAdapter;
    }
}
