/*
 * Mutable holder for one mall list row, where type says which payload field is filled.
 * MallModelUtil sets navigation for type 2, sceneAggregation plus an empty navigation list for 3,
 * tickets for 4, and vip for both 5 and 6. Fields that are not set stay null, and type stays 0 for
 * a block it does not recognize.
 */
package com.torbetix.app.mall.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class MallModel {
    public int type;
    /**
     * For type 6, hotel rows, this also holds the hotel list.
     */
    public MallResponse.RecommendList vip;
    public MallResponse.RecommendList tickets;
    public List<MallResponse.Navigation> navigation;
    public MallResponse.RecommendList sceneAggregation;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final MallResponse.RecommendList getVip() {
        return vip;
    }

    public final void setVip(MallResponse.RecommendList vip) {
        this.vip = vip;
    }

    public final MallResponse.RecommendList getTickets() {
        return tickets;
    }

    public final void setTickets(MallResponse.RecommendList tickets) {
        this.tickets = tickets;
    }

    public final List<MallResponse.Navigation> getNavigation() {
        return navigation;
    }

    public final void setNavigation(List<MallResponse.Navigation> navigation) {
        this.navigation = navigation;
    }

    public final MallResponse.RecommendList getSceneAggregation() {
        return sceneAggregation;
    }

    public final void setSceneAggregation(MallResponse.RecommendList sceneAggregation) {
        this.sceneAggregation = sceneAggregation;
    }
}
