/*
 * Handles a tap on a scene item. handleClick, which invoke runs, chooses a ticket detail screen
 * from the scene item's material type and then its ticket type. It starts that screen with the
 * ticket item's material id, using the adapter's RecyclerView context, and then logs the tap with
 * the id, title and 1-based index. The log is sent whichever branch runs, including when no screen
 * opens.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Opens the ticket detail page that fits the scene item and logs the click. */
public final class SceneTicketClick extends Lambda implements Function0 {
    /**
     * Read for its material type and ticket type to choose the screen.
     */
    public final MallResponse.RecommendItem sceneItem;
    public final MallSceneAdapter adapter;
    /**
     * Supplies the material id and title. MallSceneAdapter passes the same object here as it does
     * for sceneItem.
     */
    public final MallResponse.RecommendItem ticketItem;
    public final int position;

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        // Only a material type equal to "MultiplePark" goes on to the ticket-type check. Any other
        // value, null included, opens the quick ticket detail screen.
        if (Intrinsics.areEqual(this.sceneItem.getMaterial_type(), "MultiplePark")) {
            String ticket_type = this.sceneItem.getTicket_type();
            if (ticket_type != null) {
                // A string switch in which each branch checks the hash first and then confirms
                // with equals, so only an exact name picks a screen. A null ticket type, or one
                // matching neither name, opens nothing, but the click is still logged.
                int hashCode = ticket_type.hashCode();
                if (hashCode != -2098894102) {
                    if (hashCode == 334225601 && ticket_type.equals("STATIC_MULTIPLE")) {
                        FixedLimitTicketDetailActivity.Companion fixedLimitTicketDetailCompanion = FixedLimitTicketDetailActivity.Companion;
                        ViewGroup recyclerView = this.adapter.getRecyclerView();
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                        Context context = recyclerView.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "recyclerView.context");
                        String material_id = this.ticketItem.getMaterial_id();
                        // A null material id is sent as an empty string, as in the other two
                        // branches.
                        fixedLimitTicketDetailCompanion.launch(context, material_id != null ? material_id : "", false);
                    }
                } else if (ticket_type.equals("ROLLING_MULTIPLE")) {
                    ScrollLimitTicketDetailActivity.Companion launcher = ScrollLimitTicketDetailActivity.Companion;
                    ViewGroup recyclerView = this.adapter.getRecyclerView();
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                    Context context2 = recyclerView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "recyclerView.context");
                    String material_id = this.ticketItem.getMaterial_id();
                    launcher.start(context2, material_id != null ? material_id : "", false);
                }
            }
        } else {
            QuickTicketDetailActivity.Companion launcher2 = QuickTicketDetailActivity.Companion;
            ViewGroup recyclerView = this.adapter.getRecyclerView();
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            Context context3 = recyclerView.getContext();
            String material_id = this.ticketItem.getMaterial_id();
            if (material_id == null) {
                material_id = "";
            }
            launcher2.start(context3, material_id);
        }
        Analytics analytics = Analytics.INSTANCE;
        // Logged after navigation. The index is position plus one, so the first item sends "1".
        Analytics.a(analytics, "click_mall_combined_goods", "", MapsKt.mapOf(new Pair[]{TuplesKt.to("material_id", this.ticketItem != null ? this.ticketItem.getMaterial_id() : null), TuplesKt.to("material_title", this.ticketItem != null ? this.ticketItem.getTitle() : null), TuplesKt.to("index", String.valueOf(this.position + 1))}), false, false, 24, (Object) null);
    }

    /**
     * The holder argument is accepted but not stored.
     */
    public SceneTicketClick(MallResponse.RecommendItem recommendItem, MallSceneAdapter mallSceneAdapter, BaseViewHolder2 baseViewHolder2, MallResponse.RecommendItem recommendItem2, int i) {
        super(0);
        this.sceneItem = recommendItem;
        this.adapter = mallSceneAdapter;
        this.ticketItem = recommendItem2;
        this.position = i;
    }
}
