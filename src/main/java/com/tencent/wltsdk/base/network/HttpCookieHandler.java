package com.tencent.wltsdk.base.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies come only from CookiesKt.globalCookies, matched by substring of the request URL.
 */
public final class HttpCookieHandler implements CookieJar {

    // Response cookies are not stored; only the global cookies are sent
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A copy taken under the map's lock, so a cookie set meanwhile cannot break the loop.
        Map<String, String> cookies;
        synchronized (CookiesKt.getGlobalCookies()) {
            cookies = new LinkedHashMap<>(CookiesKt.getGlobalCookies());
        }
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The first entry whose key appears anywhere in the URL wins, in the map's insertion
            // order. An empty value is skipped, and the next entry is tried.
            if (url.toString().contains(key) && value.length() > 0) {
                List<Cookie> list = new ArrayList<>();
                for (String part : Arrays.asList(value.split(";", -1))) {
                    // Parts that OkHttp cannot parse for this URL are dropped silently.
                    Cookie cookie = Cookie.parse(url, part);
                    if (cookie != null) {
                        list.add(cookie);
                    }
                }
                return list;
            }
        }
        return Collections.emptyList();
    }
}
