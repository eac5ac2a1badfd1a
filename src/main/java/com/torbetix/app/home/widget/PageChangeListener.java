/*
 * Logs a show_home_land_story analytics event with the cover URL of each page that the theme pager
 * selects.
 */
package com.torbetix.app.home.widget;

import com.torbetix.app.home.model.HomeResponse;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;

public final class PageChangeListener implements OnCyclePageChangedListener {

    public final HomeResponse.ThemeStory story;

    public PageChangeListener(HomeResponse.ThemeStory data) {
        this.story = data;
    }

    @Override
    public final void onPageSelected(int position) {
        ArrayList<String> backImg = story.getBack_img();
        if (backImg != null) {
            Analytics.INSTANCE.onEvent("show_home_land_story", MapsKt.mapOf(
                    TuplesKt.to("cover_url", backImg.get(position))
            ));
        }
    }
}
