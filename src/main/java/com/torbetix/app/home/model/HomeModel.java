/*
 * Holds one home list entry. type selects the kind, and only the fields filled in by the matching
 * HomeModelUtil factory are set. The others stay null.
 */
package com.torbetix.app.home.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HomeModel {

    /**
     * Every Appcore field starts at its default.
     */
    public HomeResponse.Appcore appcore = new HomeResponse.Appcore();

    /**
     * Set only for travel entries built by createTravels.
     */
    public ArrayList<HomeRecommendResponse.HomeRecommendData> homeRecommendList;

    public List<HomeResponse.Navigation> navigation;

    /**
     * Set for block entries, such as restaurant or hotel, built from one recommend_list element.
     */
    public HomeResponse.RecommendList recommendList;

    /**
     * Set together with navigation only on the navigation entry.
     */
    public HomeResponse.ThemeStory themeStory;

    /**
     * Defaults to 0, so an entry built with no setter reads as TYPE_NAVIGATION. Block entries
     * carry keys such as 500 or 501 rather than the plain HomeItemType value.
     */
    public int type;

    public final HomeResponse.Appcore getAppcore() {
        return appcore;
    }

    public final ArrayList<HomeRecommendResponse.HomeRecommendData> getHomeRecommendList() {
        return this.homeRecommendList;
    }

    public final List<HomeResponse.Navigation> getNavigation() {
        return navigation;
    }

    public final HomeResponse.RecommendList getRecommendList() {
        return recommendList;
    }

    public final HomeResponse.ThemeStory getThemeStory() {
        return themeStory;
    }

    public final int getType() {
        return type;
    }

    public final void setAppcore(HomeResponse.Appcore appcore) {
        this.appcore = appcore;
    }

    public final void setHomeRecommendList(ArrayList<HomeRecommendResponse.HomeRecommendData> homeRecommendList) {
        this.homeRecommendList = homeRecommendList;
    }

    public final void setNavigation(List<HomeResponse.Navigation> navigation) {
        this.navigation = navigation;
    }

    public final void setRecommendList(HomeResponse.RecommendList recommendList) {
        this.recommendList = recommendList;
    }

    public final void setThemeStory(HomeResponse.ThemeStory themeStory) {
        this.themeStory = themeStory;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
