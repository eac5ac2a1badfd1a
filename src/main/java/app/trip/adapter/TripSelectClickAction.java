/*
 * Handles a click on a row's add/subtract button. toggle flips the item's add flag, swaps the
 * button icon to match, logs an analytics event carrying the item's material id and title, and
 * posts a TripSelectItemEvent on the default EventBus. invoke runs toggle and returns Unit, so the
 * object serves as a no-argument Kotlin function.
 */
package app.trip.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

public final class TripSelectClickAction extends Lambda implements Function0 {
    public final TripSelectItemData $item;
    public final AppCompatImageView $view;

    public TripSelectClickAction(TripSelectItemData dataVar, AppCompatImageView appCompatImageView) {
        super(0);
        this.$item = dataVar;
        this.$view = appCompatImageView;
    }

    @Override
    public Object invoke() {
        toggle();
        return Unit.INSTANCE;
    }

    public final void toggle() {
        // The event name reflects the state before the click. An item that was added logs the _add
        // event and ends with isAdd false and the subtract icon.
        if (this.$item.isAdd()) {
            this.$item.setAdd(false);
            this.$view.setImageResource(R.drawable.ic_trip_subtract);
            Analytics analytics = Analytics.INSTANCE;
            analytics.onEvent("click_itinerary_select_item_card_add", "", MapsKt.mapOf(TuplesKt.to("material_id", this.$item.getMaterial_id()), TuplesKt.to("title", this.$item.getTitle())), false, false);
        } else {
            this.$item.setAdd(true);
            this.$view.setImageResource(R.drawable.ic_trip_add);
            Analytics analytics2 = Analytics.INSTANCE;
            analytics2.onEvent("click_itinerary_select_item_card_sub", "", MapsKt.mapOf(TuplesKt.to("material_id", this.$item.getMaterial_id()), TuplesKt.to("title", this.$item.getTitle())), false, false);
        }
        // The event is posted after the flag changes, so it carries the new isAdd value.
        EventBus.getDefault().post(new TripSelectItemEvent(this.$item, this.$item.isAdd()));
    }
}
