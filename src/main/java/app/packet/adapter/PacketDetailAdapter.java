/*
 * Binds each package option row: formatted price, a nested list of the products it contains,
 * title, price subtext, an intro button and a buy button. The two buttons report back through the
 * clickInfo and clickBuy callbacks given to the constructor, and their listeners read those
 * callbacks from the adapter when clicked. buyEnabled is one flag shared by all rows;
 * setBuyEnabled stores it and rebinds everything so each buy button picks it up.
 */
package app.packet.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.packet.model.PacketDetailResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PacketDetailAdapter extends BaseRecyclerAdapter<PacketDetailResponse.ProductInfoData> {
    public final Function1<PacketDetailResponse.ProductInfoData, Unit> clickBuy;
    public final Function1<PacketDetailResponse.ProductInfoData, Unit> clickInfo;
    /**
     * Starts true in the constructor and is applied to the buy button of each row bound with a
     * non-null item.
     */
    public boolean buyEnabled;

    public final Function1<PacketDetailResponse.ProductInfoData, Unit> getClickBuy() {
        return this.clickBuy;
    }

    public final Function1<PacketDetailResponse.ProductInfoData, Unit> getClickInfo() {
        return this.clickInfo;
    }

    @Override // app.alarm.adapter.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_packet_two;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, PacketDetailResponse.ProductInfoData productInfoData, int position, int p) {
        if (productInfoData != null) {
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_packet_two_price);
                if (textView != null) {
                    TextFormatter textFormatter = TextFormatter.INSTANCE;
                    Context context = textView.getContext();
                    // The colour resources and sizes are passed straight to formatPacketPrice, and
                    // the context is the price view's own.
                    textView.setText(textFormatter.formatPacketPrice(context, productInfoData.getAmount(), R.color.color_text_333333, R.color.color_text_757575, 14, 12, 14));
                }
            }
            if (holder != null) {
                RecyclerView recyclerView = holder.getView(R.id.item_packet_two_recycler);
                if (recyclerView != null) {
                    Context context2 = recyclerView.getContext();
                    // A fresh layout manager and PacketContentAdapter are set on every bind, so a
                    // recycled row never keeps the previous row's products.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context2));
                    ViewGroup group = getRecyclerView();
                    Context context3 = group.getContext();
                    // The left column width is computed from the outer recycler view's context,
                    // not the nested one's.
                    PacketContentAdapter packetContentAdapter = new PacketContentAdapter(recyclerView, productInfoData.getItemLeftWidth(context3));
                    packetContentAdapter.setData(productInfoData.getProduct_info());
                    recyclerView.setAdapter(packetContentAdapter);
                }
            }
            if (holder != null) {
                holder.setText3(R.id.item_packet_two_title, productInfoData.getTitle());
                if (holder != null) {
                    holder.setText2(R.id.item_packet_two_price_sub, LanguageHelper.getPriceSubText());
                }
            }
            if (holder != null) {
                holder.setOnClickListener(R.id.item_packet_two_intro, new InfoClickListener(productInfoData, this, holder));
            }
            if (holder != null) {
                holder.setOnClickListener(R.id.item_packet_two_sure, new BuyClickListener(productInfoData, this, holder));
            }
            if (holder != null) {
                // This is set on every bind, so a recycled row shows the current flag rather than
                // the one it had when last bound.
                holder.findView(R.id.item_packet_two_sure).setEnabled(this.buyEnabled);
            }
        }
    }

    public final void setBuyEnabled(boolean enabled) {
        this.buyEnabled = enabled;
        // notifyDataSetChanged rebinds all rows, and that rebind is what applies the new flag to
        // buttons already on screen.
        notifyDataSetChanged();
    }

    public PacketDetailAdapter(RecyclerView recyclerView, Function1<? super PacketDetailResponse.ProductInfoData, Unit> clickInfo, Function1<? super PacketDetailResponse.ProductInfoData, Unit> clickBuy) {
        super(recyclerView);
        this.clickInfo = (Function1<PacketDetailResponse.ProductInfoData, Unit>) clickInfo;
        this.clickBuy = (Function1<PacketDetailResponse.ProductInfoData, Unit>) clickBuy;
        this.buyEnabled = true;
    }
}
