/*
 * Bridges web pages to the TalkingData SDK (TCAgent). A page calls in by loading a URL that starts
 * with "talkingdata"; execute decodes it, reads functionName and arguments from the JSON after the
 * prefix, and calls the private method of that name taking (Activity, JSONArray) by reflection,
 * except getDeviceId, which also needs the WebView to answer the page's JavaScript. currPageName
 * holds the page opened by onPage or onPageBegin, so onPage, onPageEnd and the attachLastPage
 * methods can end or restart it. initCodeless hands the page platform and API level after a delay.
 * One shared instance comes from getInstance.
 */
package com.torbetix.app.behavior;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tendcloud.tenddata.TCAgent;

import f.g.a.g.h.h.k_2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkingDataHTML {
    
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    public static volatile TalkingDataHTML talkingDataHTML = null;
    /**
     * 页面活动 - 开始时记录的页面名称
     */
    public String currPageName = null;

    public static TalkingDataHTML getInstance() {
        // The unlocked check skips synchronisation once the instance exists; the second check
        // inside the lock stops two threads both creating one.
        if(talkingDataHTML == null) {
            synchronized (TalkingDataHTML.class) {
                if (talkingDataHTML == null) {
                    talkingDataHTML = new TalkingDataHTML();
                }
            }
        }
        return talkingDataHTML;
    }

    /**
     * 地点
     */
    @SuppressWarnings("unused")
    private void setLocation(Activity activity, JSONArray arguments) {
    }

    /**
     * 页面活动 - 切换：结束上一个页面并开始新页面
     */
    @SuppressWarnings("unused")
    private void onPage(Activity activity, JSONArray arguments) throws JSONException {
        // Reached only through execute's reflection, so the name and the (Activity, JSONArray)
        // signature must match functionName; getString(0) on an empty array throws JSONException,
        // which execute catches.
        String pageName = arguments.getString(0);
        String lastPageName = this.currPageName;
        // A null name means no page is open, so the first switch only starts one.
        if (lastPageName != null) {
            TCAgent.onPageEnd(activity, lastPageName);
        }
        this.currPageName = pageName;
        TCAgent.onPageStart(activity, this.currPageName);
    }

    /**
     * 页面活动 - 进入
     */
    @SuppressWarnings("unused")
    private void onPageBegin(Activity activity, JSONArray arguments) throws JSONException {
        // Overwrites currPageName without ending the page that was open.
        String pageName = arguments.getString(0);
        this.currPageName = pageName;
        TCAgent.onPageStart(activity, this.currPageName);
    }

    /**
     * 页面活动 - 结束
     */
    @SuppressWarnings("unused")
    private void onPageEnd(Activity activity, JSONArray arguments) throws JSONException {
        String pageName = arguments.getString(0);
        TCAgent.onPageEnd(activity, pageName);
        // Cleared whatever name was ended, even if it differs from currPageName.
        this.currPageName = null;
    }

    /**
     * 事件
     */
    @SuppressWarnings("unused")
    private void onEvent(Activity activity, JSONArray arguments) throws JSONException {
        String eventId = arguments.getString(0);
        // The event methods pass the application context, unlike the page methods, which pass the
        // activity.
        TCAgent.onEvent(activity.getApplicationContext(), eventId);
    }

    /**
     * 事件
     */
    @SuppressWarnings("unused")
    private void onEventWithLabel(Activity activity, JSONArray arguments) throws JSONException {
        String eventId = arguments.getString(0);
        String eventLabel = arguments.getString(1);
        TCAgent.onEvent(activity.getApplicationContext(), eventId, eventLabel);
    }

    /**
     * 事件
     */
    @SuppressWarnings("unused")
    private void onEventWithParameters(Activity activity, JSONArray arguments) throws JSONException {
        String eventId = arguments.getString(0);
        String eventLabel = arguments.getString(1);
        String parameterMapString = arguments.getString(2);
        // Malformed JSON gives an empty map, so the event is still sent, without parameters.
        Map<String, Object> parameterMap = toMap(parameterMapString);
        TCAgent.onEvent(activity.getApplicationContext(), eventId, eventLabel, parameterMap);
    }

    private Map<String, Object> toMap(String jsonString) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Nested objects and arrays are stored as JSONObject or JSONArray values, not
            // converted.
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object value = jsonObject.get(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    
    /**
     * 处理以 talkingdata 开头的 URL，按 functionName 反射调用本类中的同名方法
     */
    public boolean execute(Activity activity, String url, WebView webView) {
        // The prefix is 12 characters; "talkingdata:%7B...%7D" decodes to "talkingdata:{...}" and
        // substring(12) leaves the JSON.
        String prefix = "talkingdata:";
        if (url != null && url.startsWith("talkingdata")) {
            try {
                // The one-argument decode uses the platform default charset and turns '+' into a
                // space.
                String decodedUrl = URLDecoder.decode(url);
                int prefixLength = prefix.length();
                String jsonString =  decodedUrl.substring(prefixLength);
                JSONObject argumentsObject = new JSONObject(jsonString);
                String functionName = argumentsObject.getString("functionName");
                JSONArray arguments = argumentsObject.getJSONArray("arguments");
                if ("getDeviceId".equals(functionName)) {
                    talkingDataHTML.getDeviceId(activity,arguments,webView);
                } else {
                    Class<?>[] argumentTypes = {Activity.class, JSONArray.class};
                    Class<?> clazz = TalkingDataHTML.class;
                    // An unknown name throws NoSuchMethodException, which the catch below
                    // swallows.
                    Method method = clazz.getDeclaredMethod(functionName, argumentTypes);
                    Object[] args = {activity, arguments};
                    method.invoke(this, args);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // true is returned once the prefix matched, even when the call failed, so the caller
            // treats the URL as handled.
            return true;
        }
        // false lets the caller load the URL normally.
        return false;
    }

    private void getDeviceId(Activity activity, JSONArray arguments, WebView webView) throws JSONException {
        String deviceId = TCAgent.getDeviceId(activity.getApplicationContext());
        String callback = arguments.getString(0);
        // With callback "cb" and id "abc" this builds "javascript:cb('abc')".
        String jsString = "javascript:" + callback + "('" + deviceId + "')";
        k_2.a(webView, jsString);
        webView.loadUrl(jsString);
    }

    public void initCodeless(final WebView webView) throws JSONException, IOException {
        // API level as text, sent to the page as "version".
        String osVersion = Build.VERSION.SDK_INT + "";
        final JSONObject metaData = new JSONObject();
        metaData.put("platform", "android");
        metaData.put("version", osVersion);
        // The script runs 500 ms later on the WebView's thread, not at once.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String script = "window." + "talkingdata" + ".onload(" + metaData.toString() + ")";
                // The try/catch keeps a page without window.talkingdata from raising a script
                // error.
                String jsString = String.format("javascript:(function(){try{%s}catch(e){}})()", script);
                k_2.a(webView, jsString);
                webView.loadUrl(jsString);
                String jsString1 = "javascript:window.TDHybridJS2NativeObject.onPageFinished()";
                k_2.a(webView, jsString1);
                webView.loadUrl(jsString1);
            }
        }, 500L);
    }

    /**
     * 手动向TalkingdataApi发送页面开始事件
     */
    public void attachLastPageStartEvent(Activity activity) {
        // isEmpty covers both null and "", so nothing is sent when no page is open.
        if (!TextUtils.isEmpty(this.currPageName)) {
            TCAgent.onPageStart(activity, this.currPageName);
        }
    }

    /**
     * 手动向TalkingdataApi发送页面结束事件
     */
    public void attachLastPageEndEvent(Activity activity) {
        if (!TextUtils.isEmpty(this.currPageName)) {
            TCAgent.onPageEnd(activity, this.currPageName);
            // Clearing the name makes a second call do nothing.
            this.currPageName = null;
        }
    }
}
