/*
 * Connects the Unity player activity to app services: it keeps the activity so the game can be
 * closed, and passes user-info, environment, event and page-tracking calls on to AppSessionHelper,
 * logging each one. UnityMain.onCreate sets the static instance, so it stays null until the first
 * activity is created.
 */
package com.torbetix.app.unity;

import com.tencent.tpns.baseapi.base.util.Logger;

import app.util.AppSessionHelper;

public class UnityBridge
{
    public UnityMain unityActivity;
    public static UnityBridge instance;

    public UnityBridge(UnityMain activity)
    {
        this.unityActivity = activity;
    }

    public int currentServerConfigType() {
        return AppSessionHelper.getBuildEnvironment();
    }

    public void closeGame()
    {
        unityActivity.finish();
    }

    public String returnSomeStrToUnity(String param)
    {
        // The argument is ignored, and the same constant string is always returned.
        String log = "From Java";
        return log;
    }

    public String getUserInfo() {
        // buildQrCodeInfo is called twice, once for the log and once for the return value.
        Logger.d("UnityBridge getUserInfo", AppSessionHelper.instance.buildQrCodeInfo());
        return AppSessionHelper.instance.buildQrCodeInfo();
    }

    public void reportData(String eventKey, String channel, String attribute) {
        Logger.d("UnityBridge reportData", eventKey);
        AppSessionHelper.onEvent(eventKey, null, channel, attribute);
    }

    public void tracePageBegin(String name) {
        Logger.d("UnityBridge trackPageBegin", name);
        AppSessionHelper.trackPage(name, true);
    }

    public void tracePageEnd(String name) {
        Logger.d("UnityBridge trackPageEnd", name);
        AppSessionHelper.trackPage(name, false);
    }
}
