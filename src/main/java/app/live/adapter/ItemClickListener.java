/*
 * Handles a tap on one live-list card: it logs a click event carrying the card's material id and
 * title, then opens the live detail screen for that material id. The card item and the owning
 * adapter are captured when the adapter binds the row. The adapter is used only to reach its
 * RecyclerView's context for starting the screen.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torbetix.app.live.LiveDetailActivity;
import com.torbetix.app.live.model.LiveListResponse;

import f.g.a.g.h.h.h_2;

import app.analytics.Analytics;
import app.common.adapter.BaseViewHolder2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 项目点击监听器
 */
public final class ItemClickListener implements View.OnClickListener {
    public final LiveListResponse.LiveListDataList $item;
    public final LiveListAdapter adapter;

    public ItemClickListener(LiveListResponse.LiveListDataList liveListDataList, LiveListAdapter liveListAdapter, BaseViewHolder2 itemViewHolder, LiveListResponse.LiveListDataList liveListDataList2) {
        this.$item = liveListDataList;
        this.adapter = liveListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        h_2.a(this, view);
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to("material_id", this.$item.getMaterial_id());
        pairArr[1] = TuplesKt.to("title", this.$item.getTitle());
        // Logging happens before navigation, so each tap records the event first.
        Analytics.a(Analytics.INSTANCE, "click_live_broadcast_list_card", "", MapsKt.mapOf(pairArr), false, false, 24, null);
        LiveDetailActivity.Companion companion = LiveDetailActivity.Companion;
        ViewGroup recyclerView = LiveListAdapter.recyclerViewOf(this.adapter);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        String materialId = this.$item.getMaterial_id();
        // A null material id is passed on as an empty string, so the start call never receives
        // null.
        companion.start(context, materialId != null ? materialId : "");
    }
}
