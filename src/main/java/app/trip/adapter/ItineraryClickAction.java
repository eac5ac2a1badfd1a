/*
 * Wraps a click on a journey's view button as a no-argument Kotlin function. invokeAction first
 * sends the analytics event with the item's material id and title, then posts an
 * OnItemTripClickEvent for the journey on the default EventBus.
 */
package app.trip.adapter;

import com.torbetix.app.trip.OnItemTripClickEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Click action of a journey's view button: tracks the click and posts an
 * {@link OnItemTripClickEvent} for the journey.
 */
public final class ItineraryClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final TripPlanResponse.TripPlanJourneyList item;

    public ItineraryClickAction(TripPlanResponse.TripPlanJourneyList tripPlanJourneyList) {
        super(0);
        this.item = tripPlanJourneyList;
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        Analytics.INSTANCE.onEvent("click_my_itinerary_list_itinerary_view", "", MapsKt.mapOf(TuplesKt.to("material_id", this.item.getMaterial_id()), TuplesKt.to("title", this.item.getTitle())), false, false);
        EventBus eventBus = EventBus.getDefault();
        String journey_id = this.item.getJourney_id();
        // As in the card action, a null journey id is posted as an empty string, and both click
        // actions pass the same constant 2.
        eventBus.post(new OnItemTripClickEvent(journey_id != null ? journey_id : "", this.item.getTitle(), 2));
    }
}
