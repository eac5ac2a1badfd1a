/*
 * Handles a tap on a mall ticket row in two steps: it logs a click event, then opens a detail
 * screen chosen by the item's material type. Each screen is launched with the Context of the
 * adapter's list view. Four material types are recognised, and MultiplePark is further split by
 * ticket type. A null or unknown material type ends in a placeholder toast. A MultiplePark item
 * with no matching ticket type returns silently.
 */
package app.mall.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;

import app.alarm.ToastUtils;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MallTicketClickAction extends Lambda implements Function0 {
    /**
     * The row's data and its zero-based position, both fixed when the row was bound.
     */
    public final MallResponse.RecommendItem item;
    /**
     * Kept only to reach the list view, whose Context starts each screen.
     */
    public final MallTicketAdapter adapter;
    public final int index;

    public MallTicketClickAction(MallResponse.RecommendItem recommendItem, MallTicketAdapter mallTicketAdapter, BaseViewHolder2 baseViewHolder2, int index) {
        super(0);
        this.item = recommendItem;
        this.adapter = mallTicketAdapter;
        this.index = index;
    }

    @Override
    public Object invoke() {
        trackAndOpen();
        return Unit.INSTANCE;
    }

    public final void trackAndOpen() {
        // The event is logged before any navigation, so it is sent even when no screen opens. The
        // index is reported one-based: position 0 sends "1".
        Analytics.INSTANCE.onEvent("click_mall_ticket", "", MapsKt.mapOf(TuplesKt.to("material_id", this.item.getMaterial_id()), TuplesKt.to("material_title", this.item.getTitle()), TuplesKt.to("material_type", this.item.getMaterial_type()), TuplesKt.to("index", String.valueOf(this.index + 1))), false, false);
        String material_type = this.item.getMaterial_type();
        // A null type skips the switch and falls through to the toast at the end.
        if (material_type != null) {
            switch (material_type) {
                case "single_express": {
                    QuickTicketActivity.Companion launcher = QuickTicketActivity.Companion;
                    RecyclerView recyclerView = MallTicketAdapter.access$getListView(this.adapter);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    Context context = recyclerView.getContext();
                    String material_id = this.item.getMaterial_id();
                    // A missing material id is passed as an empty string rather than null. Every
                    // launcher gets the same false flag.
                    launcher.start(context, material_id != null ? material_id : "", false);
                    return;
                }
                case "ticket": {
                    TicketDetailActivity.Companion companion = TicketDetailActivity.Companion;
                    RecyclerView recyclerView2 = MallTicketAdapter.access$getListView(this.adapter);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
                    Context context2 = recyclerView2.getContext();
                    String material_id2 = this.item.getMaterial_id();
                    companion.start(context2, material_id2 != null ? material_id2 : "", false);
                    return;
                }
                // The type strings do not match the screen names: "quick_ticket" opens
                // MeldaLinDetailActivity, while "single_express" opens QuickTicketActivity.
                case "quick_ticket": {
                    MeldaLinDetailActivity.Launcher companion2 = MeldaLinDetailActivity.Companion;
                    RecyclerView recyclerView3 = MallTicketAdapter.access$getListView(this.adapter);
                    Intrinsics.checkNotNullExpressionValue(recyclerView3, "recyclerView");
                    Context context3 = recyclerView3.getContext();
                    String material_id3 = this.item.getMaterial_id();
                    companion2.start(context3, material_id3 != null ? material_id3 : "", false);
                    return;
                }
                // This case needs a ticket type. A null ticket type returns with no toast.
                case "MultiplePark": {
                    String ticket_type = this.item.getTicket_type();
                    if (ticket_type == null) {
                        return;
                    }
                    // Only a ticket type that passes the hash test and equals STATIC_MULTIPLE or
                    // ROLLING_MULTIPLE opens a screen. Any other value returns without the toast
                    // that unknown material types get.
                    int hashCode = ticket_type.hashCode();
                    if (hashCode != -2098894102) {
                        if (hashCode != 334225601 || !ticket_type.equals("STATIC_MULTIPLE")) {
                            return;
                        }
                        FixedLimitTicketDetailActivity.Companion launcher2 = FixedLimitTicketDetailActivity.Companion;
                        RecyclerView listView = MallTicketAdapter.access$getListView(this.adapter);
                        Intrinsics.checkNotNullExpressionValue(listView, "recyclerView");
                        Context context4 = listView.getContext();
                        // The two MultiplePark branches also check the Context for null, which the
                        // three cases above do not.
                        Intrinsics.checkNotNullExpressionValue(context4, "recyclerView.context");
                        String material_id4 = this.item.getMaterial_id();
                        launcher2.launch(context4, material_id4 != null ? material_id4 : "", false);
                        return;
                    } else if (ticket_type.equals("ROLLING_MULTIPLE")) {
                        ScrollLimitTicketDetailActivity.Companion launcher3 = ScrollLimitTicketDetailActivity.Companion;
                        RecyclerView listView2 = MallTicketAdapter.access$getListView(this.adapter);
                        Intrinsics.checkNotNullExpressionValue(listView2, "recyclerView");
                        Context context5 = listView2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context5, "recyclerView.context");
                        String material_id5 = this.item.getMaterial_id();
                        launcher3.start(context5, material_id5 != null ? material_id5 : "", false);
                        return;
                    } else {
                        return;
                    }
                }
                default:
                    break;
            }
        }
        // Reached only for a null or unrecognised material type; every matched case returns before
        // this line.
        ToastUtils.INSTANCE.showToast(R.string.todo);
    }
}
