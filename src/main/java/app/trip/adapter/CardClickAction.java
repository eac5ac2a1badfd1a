/*
 * Wraps a click on a journey history card as a no-argument Kotlin function: invoke runs
 * invokeAction and returns Unit. invokeAction posts an OnItemTripClickEvent on the default
 * EventBus, then has the owning TripHistoryAdapter log the click through sendTrackClick.
 */
package app.trip.adapter;

import com.torbetix.app.trip.OnItemTripClickEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Click action of a journey card: posts an {@link OnItemTripClickEvent} and tracks the click.
 */
public final class CardClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final TripPlanResponse.TripPlanJourneyList item;
    public final TripHistoryAdapter adapter;

    public CardClickAction(TripPlanResponse.TripPlanJourneyList tripPlanJourneyList, TripHistoryAdapter tripHistoryAdapter, BaseViewHolder2 holder) {
        // The Lambda base is given the function's arity, and zero matches Function0.
        super(0);
        this.item = tripPlanJourneyList;
        this.adapter = tripHistoryAdapter;
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        EventBus eventBus = EventBus.getDefault();
        String journey_id = this.item.getJourney_id();
        // A null journey id is replaced by an empty string, so the event is never built with null.
        if (journey_id == null) {
            journey_id = "";
        }
        eventBus.post(new OnItemTripClickEvent(journey_id, this.item.getTitle(), 2));
        this.adapter.sendTrackClick("click_itinerary_history_list_card", this.item.getMaterial_id(), this.item.getTitle());
    }
}
