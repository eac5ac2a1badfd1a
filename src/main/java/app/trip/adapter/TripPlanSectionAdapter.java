/*
 * Outer RecyclerView adapter whose rows are whole trip plans, each shown by a TripPlanListView
 * inside the item_trip layout. onBindItem picks the section title from the plan type: 0 gets the
 * my-plans title, 2 the history title, and any other or null type the recommended title. Only the
 * recommended row receives a computed flag, from hasFewMyJourneys, which scans this same adapter's
 * items for the type 0 plan; the other two rows call showPlan$default and compute nothing.
 */
package app.trip.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripPlanModel;
import com.torbetix.app.trip.model.TripPlanResponse;
import com.torbetix.app.trip.widget.TripPlanListView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class TripPlanSectionAdapter
extends BaseRecyclerAdapter<TripPlanModel> {
    public TripPlanSectionAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Context context = recyclerView.getContext();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every section uses the same row layout.
        return R.layout.item_trip;
    }

    /**
     * Returns true when the plan of type 0 has fewer than two journeys.
     */
    public final boolean hasFewMyJourneys() {
        // Stops at the first type 0 plan; any later type 0 plans are ignored.
        Iterable items = this.getItems();
        TripPlanModel myPlan = null;
        if (items != null) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                TripPlanModel candidate = (TripPlanModel) iterator.next();
                Integer type = candidate.getType();
                if (type == null || type != 0) continue;
                myPlan = candidate;
                break;
            }
        }
        // No type 0 plan, or one with a null list, counts as 0 journeys, so the result is true.
        int size = 0;
        if (myPlan != null) {
            ArrayList<TripPlanResponse.TripPlanJourneyList> list = myPlan.getList();
            if (list != null) {
                size = list.size();
            }
        }
        // E.g. one journey gives 1 < 2, true; two or more give false.
        return size < 2;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TripPlanModel model, int position, int viewType) {
        TripPlanListView listView;
        if (model == null) {
            return;
        }
        Integer type = model.getType();
        // A null type fails both checks and falls to the recommended branch.
        if (type == null || type != 0) {
            if (type == null || type != 2) {
                if (holder == null) {
                    return;
                }
                if ((listView = (TripPlanListView) holder.getView(R.id.item_trip_list_view)) != null) {
                    String title = CodeUtil.getString(R.string.trip_plan_recommended);
                    // The flag is recomputed on every bind of this row by scanning all items, so
                    // it reflects the current list, including the type 0 plan's size.
                    listView.showPlan(title, model, this.hasFewMyJourneys());
                    return;
                }
            } else {
                if (holder == null) {
                    return;
                }
                if ((listView = (TripPlanListView) holder.getView(R.id.item_trip_list_view)) != null) {
                    String title = CodeUtil.getString(R.string.trip_plan_history);
                    TripPlanListView.showPlan$default(listView, title, model, false, 4, null);
                    return;
                }
            }
        } else {
            if (holder == null) {
                return;
            }
            if ((listView = (TripPlanListView) holder.getView(R.id.item_trip_list_view)) != null) {
                String title = CodeUtil.getString(R.string.trip_plan_my);
                TripPlanListView.showPlan$default(listView, title, model, false, 4, null);
            }
        }
    }
}
