/*
 * Keeps cookies per URL in one synchronized map and mirrors them to the WebView CookieManager and
 * to registered listeners. setCookie stores the whole value string in the map under the URL and
 * sends each non-blank ';' part to the WebView store. HttpCookieHandler later sends map entries
 * whose key appears in a request URL. removeAllCookies clears all three stores, while removeCookie
 * only drops the map entry.
 */
package com.tencent.wltsdk.base.network;

import android.os.Build;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class CookiesKt {
    public static final Map<String, String> globalCookies = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final List<ThirdCookieManagerListener> thirdCookieManagerList = new ArrayList<>();

    public static final void registerThirdCookieManager(ThirdCookieManagerListener third) {
        if (!thirdCookieManagerList.contains(third)) {
            thirdCookieManagerList.add(third);
        }
    }

    public static final Map<String, String> getGlobalCookies() {
        return globalCookies;
    }

    public static final void setCookie(String url, String value) {
        // Example: "a=1; b=2" sends "a=1" and " b=2" to the WebView; limit -1 keeps trailing empty
        // parts, which the blank check then skips.
        for (String part : Arrays.asList(value.split(";", -1))) {
            if (!StringsKt.isBlank(part)) {
                CookieManager.getInstance().setCookie(url, part);
            }
        }
        globalCookies.put(url, value);
        for (ThirdCookieManagerListener third : thirdCookieManagerList) {
            third.setCookie(url, value);
        }
    }

    public static final void removeCookie(String url) {
        globalCookies.remove(url);
    }

    public static final void removeAllCookies() {
        globalCookies.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(removed -> {
            });
        } else {
            // noinspection deprecation
            CookieManager.getInstance().removeAllCookie();
        }
        for (ThirdCookieManagerListener third : thirdCookieManagerList) {
            third.removeAllCookies();
        }
    }
}
