/*
 * Zero-argument callback run when a whole journey card is tapped: it posts an
 * OnItemTripClickEvent, logs an analytics event chosen by plan type, and for plan type 1 writes a
 * browsing history entry. The plan type is read from the adapter three separate times at call
 * time, and the steps run in that order: event first, then tracking, then the database write.
 */
package app.trip.adapter;

import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity;
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType;
import com.torbetix.app.browsinghistory.model.DbController;
import com.torbetix.app.trip.OnItemTripClickEvent;
import com.torbetix.app.trip.model.TripPlanResponse;

import app.common.adapter.BaseViewHolder2;
import app.util.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class JourneyItemClickAction
extends Lambda
implements Function0 {
    public final TripJourneyAdapter adapter;
    public final TripPlanResponse.TripPlanJourneyList item;

    public JourneyItemClickAction(TripPlanResponse.TripPlanJourneyList tripPlanJourneyList, TripJourneyAdapter tripJourneyAdapter, BaseViewHolder2 holder) {
        super(0);
        this.item = tripPlanJourneyList;
        this.adapter = tripJourneyAdapter;
    }

    @Override
    public Object invoke() {
        onItemClick();
        return Unit.INSTANCE;
    }

    public final void onItemClick() {
        EventBus eventBus = EventBus.getDefault();
        String journeyId = this.item.getJourney_id();
        if (journeyId == null) {
            journeyId = "";
        }
        TripPlanResponse.TripPlanJourneyList tripPlanJourneyList = this.item;
        String title = tripPlanJourneyList.getTitle();
        Integer type = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        // A null plan type is reported as 1, so the event always carries an int type.
        eventBus.post(new OnItemTripClickEvent(journeyId, title, type != null ? type : 1));
        type = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        // Type 0 and type 2 log different event names; type 1 or null logs nothing here.
        if (type != null && type == 0) {
            TripJourneyAdapter.access$trackClick(this.adapter, "click_my_itinerary_list_card", this.item.getMaterial_id(), this.item.getTitle());
        } else if (type != null && type == 2) {
            TripJourneyAdapter.access$trackClick(this.adapter, "click_itinerary_history_list_card", this.item.getMaterial_id(), this.item.getTitle());
        }
        type = TripJourneyAdapter.access$getPlanType$p(this.adapter);
        // Only type 1 cards are recorded in browsing history, through a controller built from the
        // adapter's context.
        if (type != null && type == 1) {
            DbController dbController = DbController.getInstance(TripJourneyAdapter.access$getContext$p(this.adapter));
            BrowsingHistoryEntity entity = new BrowsingHistoryEntity();
            entity.detail_id = this.item.getJourney_id();
            TripPlanResponse.TripPlanJourneyList journey = this.item;
            // Uses the cover image when the background image string is empty, e.g. background ""
            // with a cover URL stores the cover URL.
            entity.image = journey.getBackground_image().length() == 0 ? journey.getCover_image() : journey.getBackground_image();
            entity.title = this.item.getTitle();
            entity.date = DateHelper.instance.b("yyyy-MM-dd");
            entity.month = DateHelper.instance.b("yyyy-MM");
            // typeName is looked up from the same fixed label that is stored in type on the next
            // line.
            entity.typeName = BrowsingHistpryType.INSTANCE.getName("推荐行程");
            entity.type = "推荐行程";
            dbController.insertOrReplace(entity);
        }
    }
}
