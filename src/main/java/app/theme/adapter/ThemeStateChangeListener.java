/*
 * Logs an analytics event each time a theme introduction expands or collapses. Each event is
 * tagged with the adapter's themeId and the sourceTag current at that moment.
 */
package app.theme.adapter;

import com.torbetix.app.theme.model.ThemeModel;
import com.torbetix.app.widget.TextViewExpandableAnimation;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ThemeStateChangeListener implements TextViewExpandableAnimation.OnStateChangeListener {
    public final ThemeDetailAdapter adapter;

    public ThemeStateChangeListener(ThemeModel themeModel, ThemeDetailAdapter adapter, BaseViewHolder2 holder, ThemeModel item) {
        // Only the adapter is kept; it supplies both values at the time of each event.
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(boolean isExpended) {
        String eventName;
        Analytics analytics = Analytics.INSTANCE;
        // true sends the retract event and false sends the spread event. The only payload is ID
        // and title, with no index or item fields.
        if (isExpended) {
            eventName = "click_stroy_detail_retract";
        } else {
            eventName = "click_stroy_detail_spread";
        }
        analytics.onEvent(eventName, MapsKt.mapOf(TuplesKt.to("ID", ThemeDetailAdapter.access$getThemeId$p(this.adapter)), TuplesKt.to("title", this.adapter.getSourceTag())));
    }
}
