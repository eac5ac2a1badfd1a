/*
 * Builds the request for a walking route between two coordinates, plugging into the search SDK's
 * route planning flow through buildParameters, checkParams, getUrl and getResultClass.
 * createParams serializes each endpoint: it first tests the point against an indoor boundary
 * polygon and appends fixed indoor fields when the point falls inside. The destination POI is sent
 * only when non-empty.
 */
package com.torbetix.app.map.model;

import android.text.TextUtils;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.util.Point2;
import app.util.PolygonFence;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OutdoorWalkingParam extends RoutePlanningParam {
    public final LatLng from;
    public final LatLng to;
    public final String toPOI;

    public OutdoorWalkingParam(LatLng from, LatLng to, String toPOI) {
        super();
        this.from = from;
        this.to = to;
        this.toPOI = toPOI;
    }

    /**
     * When the 4 bit of defaultMask is set, toPOI is replaced by an empty string, which
     * buildParameters then leaves out of the request.
     */
    public OutdoorWalkingParam(LatLng from, LatLng to, String toPOI, int defaultMask, DefaultConstructorMarker marker) {
        this(from, to, (defaultMask & 4) != 0 ? "" : toPOI);
    }

    @Override
    public RequestParams buildParameters() {
        RequestParams params = new RequestParams();
        params.put("from", this.createParams(this.from));
        params.put("to", this.createParams(this.to));
        if (!TextUtils.isEmpty(this.toPOI)) {
            params.put("to_poi", this.toPOI);
        }
        return params;
    }

    @Override
    public boolean checkParams() {
        // Only the two coordinates are required; toPOI may be null or empty.
        return this.from != null && this.to != null;
    }

    public final String createParams(LatLng latlng) {
        if (this.isInDoor(latlng)) {
            return this.locationToParamsString(latlng) + ",1100001844770,F1,我的位置";
        }
        String locationToParamsString = this.locationToParamsString(latlng);
        return locationToParamsString;
    }

    public final LatLng getFrom() {
        return this.from;
    }

    @Override
    public <T extends BaseObject> Class<T> getResultClass() {
        return (Class) WalkingResultObject.class;
    }

    @Override
    public String getUrl() {
        return "https://apis.map.qq.com/ws/indoor/direction/walking";
    }

    public final LatLng getTo() {
        return this.to;
    }

    /**
     * Builds and loads the indoor polygon anew on every call, so a single buildParameters repeats
     * this work once per endpoint. The point is passed as latitude then longitude.
     */
    public final boolean isInDoor(LatLng position) {
        PolygonFence.PolygonBuilder polygonFence = new PolygonFence.PolygonBuilder();
        polygonFence.loadIndoorBorder();
        return polygonFence.build().isInsideFence(new Point2(position.latitude, position.longitude));
    }
}
