/*
 * Wraps one boundary string as a Tencent LBS search parameter object. buildParameters turns it
 * into request parameters and adds a key. checkParams accepts every instance.
 */
package com.torbetix.app.indoormap.model;

import com.tencent.lbssearch.object.RequestParams;
import com.tencent.lbssearch.object.param.ParamObject;

import org.jetbrains.annotations.NotNull;

/**
 * 收集并构筑室内页面参数
 *
 */
public final class IndoorExploreParam implements ParamObject {

    @NotNull
    public final String boundary;

    @NotNull
    public final String getBoundary() {
        return boundary;
    }

    public IndoorExploreParam(@NotNull String boundary) {
        super();
        this.boundary = boundary;
    }

    @Override
    @NotNull
    public RequestParams buildParameters() {
        RequestParams params = new RequestParams();
        // The floor name is fixed, so every request asks for floor F1 whatever boundary is given.
        params.put("floor_name", "F1");
        params.put("boundary", boundary);
        params.put("key", "YOUR_TENCENT_LBS_KEY");
        return params;
    }

    @Override
    public boolean checkParams() {
        // Returns true without inspecting the boundary, so it is sent exactly as passed to the
        // constructor.
        return true;
    }
}
