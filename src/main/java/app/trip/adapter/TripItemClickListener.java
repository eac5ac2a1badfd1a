/*
 * Click listener for the label button on a journey card, branching on the adapter's plan type at
 * click time. For type 1 it logs a select analytics event and posts a ShowDatePickerEvent; for any
 * other or null type it logs a view event and posts an OnItemTripClickEvent. Both paths send the
 * card's material id and title to analytics and replace a null journey id with an empty string
 * before posting.
 */
package app.trip.adapter;

import android.view.View;

import com.torbetix.app.trip.OnItemTripClickEvent;
import com.torbetix.app.trip.ShowDatePickerEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

import f.g.a.g.h.h.h_2;

public final class TripItemClickListener
implements View.OnClickListener {
    public final TripJourneyAdapter adapter;
    public final TripPlanResponse.TripPlanJourneyList item;

    public TripItemClickListener(TripPlanResponse.TripPlanJourneyList tripPlanJourneyList, TripJourneyAdapter tripJourneyAdapter, BaseViewHolder2 holder) {
        this.item = tripPlanJourneyList;
        this.adapter = tripJourneyAdapter;
    }

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        Integer planType = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        if (planType != null && planType == 1) {
            TripPlanResponse.TripPlanJourneyList journey = this.item;
            Analytics.INSTANCE.onEvent("click_my_itinerary_list_itinerary_select", "", MapsKt.mapOf(TuplesKt.to("material_id", journey.getMaterial_id()), TuplesKt.to("title", journey.getTitle())), false, false);
            EventBus eventBus = EventBus.getDefault();
            String journeyId = this.item.getJourney_id();
            journeyId = journeyId != null ? journeyId : "";
            eventBus.post(new ShowDatePickerEvent(journeyId, this.item.getTitle()));
            // Returns early so a type 1 click never also logs the view event or posts the item
            // click event.
            return;
        }
        Analytics.INSTANCE.onEvent("click_my_itinerary_list_itinerary_view", "", MapsKt.mapOf(TuplesKt.to("material_id", this.item.getMaterial_id()), TuplesKt.to("title", this.item.getTitle())), false, false);
        EventBus eventBus = EventBus.getDefault();
        String journeyId = this.item.getJourney_id();
        if (journeyId == null) {
            journeyId = "";
        }
        TripPlanResponse.TripPlanJourneyList tripPlanJourneyList = this.item;
        String title = tripPlanJourneyList.getTitle();
        // This path is only reached when the type is not 1, so the default of 1 only applies when
        // planType is null.
        Integer currentType = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        int type;
        if (currentType != null) {
            type = currentType;
        } else {
            type = 1;
        }
        eventBus.post(new OnItemTripClickEvent(journeyId, title, type));
    }
}
