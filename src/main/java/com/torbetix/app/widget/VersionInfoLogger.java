/*
 * Builds the debug log text for the update dialog on demand: invoke serializes the stored
 * VersionInfo to JSON with a new Gson and prefixes it with "data -> ".
 */
package com.torbetix.app.widget;

import com.torbetix.app.network.model.AppInfoResponse;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VersionInfoLogger extends Lambda implements Function0 {
    public final AppInfoResponse.VersionInfo info;

    @Override
    public final String invoke() {
        return "data -> " + new Gson().toJson(this.info);
    }

    public VersionInfoLogger(AppInfoResponse.VersionInfo versionInfo) {
        super(0);
        this.info = versionInfo;
    }
}
