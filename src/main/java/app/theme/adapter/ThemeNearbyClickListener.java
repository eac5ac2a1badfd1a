/*
 * Logs an analytics event when a nearby item on a theme page is tapped, and does nothing else. The
 * index selects an item from the list captured when the section was bound. That item's material
 * id, type and title are sent together with the adapter's themeId and the sourceTag current at
 * click time.
 */
package app.theme.adapter;

import com.torbetix.app.theme.model.ThemeDetailResponse;
import com.torbetix.app.theme.model.ThemeModel;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ThemeNearbyClickListener extends Lambda implements Function1 {
    /**
     * Null when the nearby section had no list; every click is then ignored.
     */
    public final ArrayList itemList;

    public final ThemeDetailAdapter adapter;

    public ThemeNearbyClickListener(ArrayList items, ThemeDetailAdapter adapter, BaseViewHolder2 holder, ThemeModel item) {
        super(1);
        this.itemList = items;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object index) {
        // The callback delivers the index boxed, so it is unboxed through Number.
        onItemClick(((Number) index).intValue());
        return Unit.INSTANCE;
    }

    public final void onItemClick(int index) {
        if (this.itemList != null && this.itemList.size() > 0) {
            // The index must fall inside the list: only a null or empty list is skipped, and get
            // throws for an out-of-range index. The index is logged as given, zero-based.
            Object entry = this.itemList.get(index);
            Intrinsics.checkNotNullExpressionValue(entry, "themeItemList[it]");
            ThemeDetailResponse.ThemeDetailRecommendItem themeDetailRecommendItem = (ThemeDetailResponse.ThemeDetailRecommendItem) entry;
            Analytics.INSTANCE.onEvent("click_stroy_detail_nearby", MapsKt.mapOf(TuplesKt.to("ID", ThemeDetailAdapter.access$getThemeId$p(this.adapter)), TuplesKt.to("title", this.adapter.getSourceTag()), TuplesKt.to("index", Integer.valueOf(index)), TuplesKt.to("material_type", themeDetailRecommendItem.getMaterial_type()), TuplesKt.to("material_id", themeDetailRecommendItem.getMaterial_id()), TuplesKt.to("material_title", themeDetailRecommendItem.getTitle())));
        }
    }
}
