/*
 * Observes a facility-list API response and pushes its result for one facility type into both the
 * map fragment and the bottom card pager adapter. A successful response supplies its body's data
 * list to both. Any other response sends null to both.
 */
package com.torbetix.app.map.model;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;

import androidx.lifecycle.Observer;

import app.map.listcard.FacilityPagerAdapter;
import app.map.support.MapSupportFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 1,如果有网络请求就用设施数据更新地图和列表页
 * 2,如果无网络请求或者请求失败,就清空地图和列表页
 */
public final class MapListObserver implements Observer<ApiResponse<? extends MapListResponse>> {


    public final FacilityType type;
    public final MapSupportFragment mapSupportMapFragment;
    public final FacilityPagerAdapter mapBtmCardViewPagerAdapter;

    public MapListObserver(FacilityType type, MapSupportFragment mapSupportMapFragment, FacilityPagerAdapter mapBtmCardViewPagerAdapter) {
        super();
        this.type = type;
        this.mapSupportMapFragment = mapSupportMapFragment;
        this.mapBtmCardViewPagerAdapter = mapBtmCardViewPagerAdapter;
    }

    /**
     * When the 1 bit of defaultMask is set, the type argument is ignored and RIDE is used; a mask
     * of 1, for example, yields a RIDE observer.
     */
    public MapListObserver(FacilityType type, MapSupportFragment mapSupportMapFragment, FacilityPagerAdapter mapBtmCardViewPagerAdapter, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? FacilityType.RIDE : type, mapSupportMapFragment, mapBtmCardViewPagerAdapter);
    }

    @Override
    public void onChanged(ApiResponse<? extends MapListResponse> response) {
        if (response instanceof ApiSuccessResponse) {
            // Both targets receive the same list under this.type, so the map and the card list
            // show the same facilities.
            this.mapSupportMapFragment.setData(this.type, ((ApiSuccessResponse<? extends MapListResponse>) response).getBody().getData().getList());
            this.mapBtmCardViewPagerAdapter.updateItems(this.type, ((ApiSuccessResponse<? extends MapListResponse>) response).getBody().getData().getList());
        } else {
            this.mapSupportMapFragment.setData(this.type, null);
            this.mapBtmCardViewPagerAdapter.updateItems(this.type, null);
        }

    }
}
