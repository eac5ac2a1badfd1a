/*
 * Reacts to a list response for one map tab. On success it feeds the returned list to both the
 * bottom card pager adapter and the marker controller. On any other response it passes null to
 * both. When built with a POI id, a success also selects that POI, shows the card pager and
 * scrolls it to the selected index. All collaborators are fixed at construction, so one observer
 * serves one tab and at most one target POI.
 */
package com.torbetix.app.indoormap.model;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.hotel.indoormap.roomlist.IndoorCardPagerAdapter;
import app.hotel.indoormap.roomlist.IndoorMapFragmentPagerAdapter;
import app.indoor.marker.IndoorMarkerController;

public final class IndoorMapListObserver implements Observer<ApiResponse<? extends IndoorMapListResponse>> {

    @NotNull
    public final IndoorMapTabType type;


    @Nullable
    public final String poiId;

    @NotNull
    public final ViewPager map_btm_card_view_pager;

    @NotNull
    public final IndoorMarkerController mapSupportMapFragment;

    @NotNull
    public final IndoorCardPagerAdapter indoorMapBtmCardViewPagerAdapter;

    @NotNull
    public final IndoorMapFragmentPagerAdapter indoorMapListViewPagerAdapter;

    public IndoorMapListObserver(@NotNull IndoorMapTabType type, @Nullable String poiId, @NotNull ViewPager map_btm_card_view_pager,
                                 @NotNull IndoorMarkerController mapSupportMapFragment, @NotNull IndoorCardPagerAdapter indoorMapBtmCardViewPagerAdapter,
                                 @NotNull IndoorMapFragmentPagerAdapter indoorMapListViewPagerAdapter) {
        super();
        this.type = type;
        this.poiId = poiId;
        this.map_btm_card_view_pager = map_btm_card_view_pager;
        this.mapSupportMapFragment = mapSupportMapFragment;
        this.indoorMapBtmCardViewPagerAdapter = indoorMapBtmCardViewPagerAdapter;
        this.indoorMapListViewPagerAdapter = indoorMapListViewPagerAdapter;

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(@NotNull ApiResponse<? extends IndoorMapListResponse> response) {
        // Any response that is not an ApiSuccessResponse takes the else branch.
        if (response instanceof ApiSuccessResponse) {
            // Body and data are dereferenced without checks on the way to getList, so a success
            // must carry both. The card adapter is updated before the markers in both paths.
            indoorMapBtmCardViewPagerAdapter.updateData(type, ((ApiSuccessResponse<? extends IndoorMapListResponse>) response).getBody().getData().getList());
            if (poiId != null) {
                mapSupportMapFragment.setTabAndItems(type, ((ApiSuccessResponse<? extends IndoorMapListResponse>) response).getBody().getData().getList());
                // Comes after setTabAndItems, and getSelectedIndex is read only after this call,
                // so the pager scrolls to whatever index this selection leaves.
                mapSupportMapFragment.selectPoiById(poiId);
                map_btm_card_view_pager.setVisibility(View.VISIBLE);
                // Moves the card pager to the marker controller's selected index, keeping the
                // shown card in step with the selected marker.
                map_btm_card_view_pager.setCurrentItem(mapSupportMapFragment.getSelectedIndex());
            } else {
                mapSupportMapFragment.setTabAndItems(type, ((ApiSuccessResponse<? extends IndoorMapListResponse>) response).getBody().getData().getList());
            }
        } else {
            // Null is passed as the list to both collaborators. The POI id is ignored and the
            // pager's visibility is left unchanged.
            mapSupportMapFragment.setTabAndItems(type, null);
            indoorMapBtmCardViewPagerAdapter.updateData(type, null);
        }

    }
}
