/*
 * Describes an indoor walking route request from one point to another, with an optional
 * destination POI id. getUrl, buildParameters, getResultClass and checkParams supply the endpoint,
 * the query, the IndoorRoutePlanResponse type and the validity check that a RoutePlanningParam is
 * asked for.
 */
package com.torbetix.app.indoormap.model;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;
import com.tencent.lbssearch.object.param.RoutePlanningParam;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndoorWalkingParam extends RoutePlanningParam {

    public final String from;
    public final String to;
    public final String poiId;

    public IndoorWalkingParam(String from, String to, String poiId) {
        super();

        this.from = from;
        this.to = to;
        this.poiId = poiId;

    }

    // Default-argument constructor: bit 2 of the mask means poiId was omitted
    public IndoorWalkingParam(String from, String to, String poiId, int mask, DefaultConstructorMarker constructorMarker) {
        this(from, to, (mask & 4) != 0 ? "" : poiId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseObject> Class<T> getResultClass() {
        // The double cast through raw Class is needed to return IndoorRoutePlanResponse under the
        // method's generic signature, and it is unchecked.
        return (Class<T>) (Class) IndoorRoutePlanResponse.class;
    }

    @Override
    public RequestParams buildParameters() {
        RequestParams params = new RequestParams();
        params.put("from", this.from);
        params.put("to", this.to);
        // to_poi is sent only when poiId is neither null nor empty. The omitted-argument
        // constructor stores an empty string, so a request built through it goes out without
        // to_poi.
        CharSequence charSequence = this.poiId;
        boolean isEmpty = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            params.put("to_poi", this.poiId);
        }
        return params;
    }

    @Override
    public boolean checkParams() {
        // Only from and to are required; poiId may be null or empty.
        if (this.from != null && this.to != null) {
            return true;
        }
        return false;
    }

    public final String getFrom() {
        return from;
    }

    public final String getTo() {
        return to;
    }

    @Override
    public String getUrl() {
        return "https://apis.map.qq.com/ws/indoor/direction/walking";
    }
}
