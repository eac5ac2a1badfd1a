/*
 * Runs when a packet list card is tapped. It logs a click_package_list_card analytics event with
 * the card's title, its one-based position and the package level name, then opens the packet
 * detail screen for the card's id. PacketListAdapter creates one per bind and passes the same row
 * object as both data and item.
 */
package app.packet.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.packet.model.PacketListResponse;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.packet.format.PackageTypes;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

public final class PacketCardClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PacketListResponse.PacketListData $data;
    public final PacketListAdapter this$0;
    public final int $position;
    public final PacketListResponse.PacketListData $item;

    public final void invokeClick() {
        String id = this.$data.getId();
        // Without an id nothing happens: no event is logged and no screen is opened.
        if (id != null) {
            // The index is one-based, so the card at position 0 is reported as 1.
            Analytics.INSTANCE.onEvent("click_package_list_card", MapsKt.mapOf(TuplesKt.to("material_title", this.$data.getTitle()), TuplesKt.to("index", Integer.valueOf(this.$position + 1)), TuplesKt.to("package_type", PackageTypes.INSTANCE.getPackageLevelName(this.$item.getType()))));
            // The context comes from the adapter's recycler view through its static accessor.
            RecyclerView recyclerView = PacketListAdapter.access$getRecyclerView(this.this$0);
            android.content.Context context = recyclerView.getContext();
            PacketDetailActivity.Companion.start(context, id, this.$item.getType(), false);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }

    public PacketCardClickAction(PacketListResponse.PacketListData data, PacketListAdapter packetListAdapter, BaseViewHolder2 holder, int position, PacketListResponse.PacketListData item) {
        super(0);
        this.$data = data;
        this.this$0 = packetListAdapter;
        this.$position = position;
        this.$item = item;
    }
}
