/*
 * Handles a tap on a theme pager page. It logs click_home_land_story with the tapped page's cover
 * URL, then opens ThemeListActivity from the pager's context.
 */
package com.torbetix.app.home.widget;

import android.view.View;

import com.torbetix.app.home.model.HomeResponse;
import com.torbetix.app.theme.ThemeListActivity;

import app.alarm.cycle.ItemClickListener;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;

public final class ThemeItemClickListener implements ItemClickListener {

    public final HomeThemeViewPager pager;
    public final HomeResponse.ThemeStory story;

    public ThemeItemClickListener(HomeThemeViewPager pager, HomeResponse.ThemeStory story) {
        this.pager = pager;
        this.story = story;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // As in PageChangeListener, position indexes back_img. When that list is null only the
        // event is skipped, and the activity still starts.
        ArrayList<String> backImg = story.getBack_img();
        if (backImg != null) {
            Analytics.INSTANCE.onEvent("click_home_land_story", MapsKt.mapOf(
                    TuplesKt.to("cover_url", backImg.get(position))
            ));
        }
        ThemeListActivity.Companion.start(pager.getContext());
    }
}
