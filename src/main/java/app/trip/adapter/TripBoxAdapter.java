/*
 * Binds each selected trip entry in a bag list to a row with a title and a delete button. The
 * title goes through TextFormatter before display. Tapping delete logs an analytics event and
 * posts a TripBoxItemEvent carrying the item on the default EventBus. It then removes the row from
 * the adapter's own data list and redraws every row.
 */
package app.trip.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripSelectItemData;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.TextFormatter;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class TripBoxAdapter extends BaseRecyclerAdapter<TripSelectItemData> {
    public TripBoxAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout, whatever the view type.
        return R.layout.item_trip_box;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final TripSelectItemData item, final int position, int extra) {
        // The title is bound only when both item and holder exist, but the delete button below is
        // still wired when only the item is null.
        if (!(item == null || holder == null)) {
            TextView titleView = holder.findView(R.id.box_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
            }
        }
        AppCompatImageView appCompatImageView = holder != null ? holder.findView(R.id.box_delete) : null;
        if (appCompatImageView != null) {
            // The handler captures item and position at bind time; because deletion calls
            // notifyDataSetChanged, visible rows are rebound and get handlers holding their new
            // positions.
            ViewUtilsKt.onClick2(appCompatImageView, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    deleteItem();
                    return Unit.INSTANCE;
                }

                // Logs the click, announces the removed item and drops it from the list.
                public final void deleteItem() {
                    Analytics analytics = Analytics.INSTANCE;
                    // Both values become null when the item is null, and the event is still sent
                    // with the keys material_id and title.
                    Pair<String, ? extends Object>[] pairArr = new Pair[2];
                    TripSelectItemData tripSelectItemData = item;
                    pairArr[0] = TuplesKt.to("material_id", tripSelectItemData != null ? tripSelectItemData.getMaterial_id() : null);
                    TripSelectItemData tripSelectItemData2 = item;
                    pairArr[1] = TuplesKt.to("title", tripSelectItemData2 != null ? tripSelectItemData2.getTitle() : null);
                    analytics.onEvent("click_itinerary_bag_sub", "", MapsKt.mapOf(pairArr), false, false);
                    // The event carries the item itself rather than its position, and it is posted
                    // before the list changes.
                    EventBus.getDefault().post(new TripBoxItemEvent(item));
                    TripBoxAdapter.this.getData().remove(position);
                    // A full refresh replaces the positions captured by other rows' handlers when
                    // they rebind; for example, deleting row 0 of 3 makes the old row 1 rebind as
                    // position 0.
                    TripBoxAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
