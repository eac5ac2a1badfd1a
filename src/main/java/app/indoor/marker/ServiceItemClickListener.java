/*
 * Click handler for a single service-filter row. On a tap it writes the item's title into both
 * labels, stores the row position as the dialog's selected index, sends an analytics event tagged
 * by map or list mode, and then dismisses the dialog.
 */
package app.indoor.marker;

import android.view.View;
import android.widget.TextView;

import com.torbetix.app.indoormap.model.IndoorMapModeType;
import com.torbetix.app.indoormap.model.IndoorMapServiceResponse;

import app.analytics.Analytics;
import f.g.a.g.h.h.ClickTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ServiceItemClickListener implements View.OnClickListener {
    public final ServiceFilterDialog dialog;
    public final IndoorMapServiceResponse.Item item;
    public final IndoorMapModeType mode;
    public final int position;
    public final TextView serviceLabel;
    public final TextView serviceLabelList;

    /**
     * selectedPosition is accepted but not stored; only the row's own position matters on a tap.
     */
    public ServiceItemClickListener(int position, IndoorMapServiceResponse.Item item, ServiceFilterDialog serviceFilterDialog, int selectedPosition, TextView serviceLabel, TextView serviceLabelList, IndoorMapModeType mode) {
        this.position = position;
        this.item = item;
        this.dialog = serviceFilterDialog;
        this.serviceLabel = serviceLabel;
        this.serviceLabelList = serviceLabelList;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ClickTracker.trackClick(this, view);
        this.serviceLabel.setText(this.item.getTitle());
        this.serviceLabelList.setText(this.item.getTitle());
        // The position counts the "all" entry at 0, so 0 means no specific service.
        this.dialog.setSelectedIndex(this.position);
        // The MAP mode logs the map event name and any other mode logs the list one; both send the
        // item's ID and title as parameters.
        Analytics.INSTANCE.onEvent(this.mode == IndoorMapModeType.MAP ? "click_indoor_map_service_classification" : "click_indoor_map_service_list_classification", "", MapsKt.mapOf(TuplesKt.to("ID", this.item.getId()), TuplesKt.to("title", this.item.getTitle())), false, false);
        // Dismissal happens last, after the labels, selection and event are already updated.
        this.dialog.dismiss();
    }
}
