package app.trip.adapter;

import com.torbetix.app.trip.OnItemTripClickEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.analytics.Analytics;

import i.TuplesKt;
import i.Unit;
import i.e0.c.Function0;
import i.e0.d.Lambda;
import i.y.k0;

import l.a.a.EventBus;

/**
 * Click action of a journey's view button: tracks the click and posts an
 * {@link OnItemTripClickEvent} for the journey.
 */
public final class ItineraryClickAction extends Lambda implements Function0<Unit> {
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

    /**
     * Tracks first, then posts the event; a null journey id is sent as an empty string.
     */
    public final void invokeAction() {
        Analytics.trackEvent$default(Analytics.instance, "click_my_itinerary_list_itinerary_view", "", k0.b(TuplesKt.to("material_id", this.item.getMaterial_id()), TuplesKt.to("title", this.item.getTitle())), false, false, 24, null);
        EventBus eventBus = EventBus.e();
        String journey_id = this.item.getJourney_id();
        // The trailing 2 is passed unchanged by both click actions in this file set.
        eventBus.b(new OnItemTripClickEvent(journey_id != null ? journey_id : "", this.item.getTitle(), 2));
    }
}
