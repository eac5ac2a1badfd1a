/*
 * Zero-argument callback run when a journey card's bottom strip is tapped; it asks for a date
 * picker by posting a ShowDatePickerEvent on the default EventBus, but only while the owning
 * adapter's plan type is 1. It reads planType from the adapter at call time, so a setData call
 * between binding and tap changes whether anything happens.
 */
package app.trip.adapter;

import com.torbetix.app.trip.ShowDatePickerEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class JourneyDatePickerAction
extends Lambda
implements Function0 {
    public final TripJourneyAdapter adapter;
    public final TripPlanResponse.TripPlanJourneyList item;

    public JourneyDatePickerAction(TripPlanResponse.TripPlanJourneyList tripPlanJourneyList, TripJourneyAdapter tripJourneyAdapter, BaseViewHolder2 holder) {
        super(0);
        this.item = tripPlanJourneyList;
        this.adapter = tripJourneyAdapter;
    }

    @Override
    public Object invoke() {
        showDatePicker();
        return Unit.INSTANCE;
    }

    public final void showDatePicker() {
        Integer planType = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        // A null type, or types 0 and 2, leave the call as a no-op.
        if (planType != null && planType == 1) {
            String journeyId = this.item.getJourney_id();
            // A null journey id is sent as an empty string, so the event never carries a null id.
            EventBus.getDefault().post(new ShowDatePickerEvent(journeyId == null ? "" : journeyId, this.item.getTitle()));
        }
    }
}
